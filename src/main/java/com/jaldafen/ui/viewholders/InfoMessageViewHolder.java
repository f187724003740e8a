/*
 * Base holder for the message cards: it keeps the root view it was given, returns it from
 * getContainerView and defines two fixed message text sizes.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for rendering a message.
 *
 */
public class InfoMessageViewHolder extends RecyclerView.ViewHolder {

    public final static int MESSAGE_TEXT_LARGE = 25;
    public final static int MESSAGE_TEXT_SMALL = 19;

    private final View containerView;

    public InfoMessageViewHolder(View containerView) {
        super(containerView);
        this.containerView = containerView;
    }

    public View getContainerView() {
        return containerView;
    }

}
