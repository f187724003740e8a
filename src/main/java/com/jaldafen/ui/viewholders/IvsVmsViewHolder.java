/*
 * Binds an in-vehicle signage message to a card with up to three text lines and a sign image on
 * each side, then records the display for logging. The constructor looks up the child views once
 * and saves the original colours of both speed labels. bindViewHolder splits the text into lines
 * and sets each side's drawable and speed label. It then registers one logging action, built from
 * the right-hand sign, as the first visual and then the first audible event.
 */
package com.jaldafen.ui.viewholders;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.logging.AppLoggingIviAction;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_LaneStatus;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.textview.AutoSizeTextView;
import com.jaldafen.ui.utils.SignHelpers;

import java.util.Locale;
import java.util.regex.Pattern;

public class IvsVmsViewHolder extends InfoMessageViewHolder {
    private final AutoSizeTextView textLine1;
    private final AutoSizeTextView textLine2;
    private final AutoSizeTextView textLine3;
    private final ImageView leftSign;
    private final ImageView rightSign;
    private final TextView leftSpeedSignValue;
    private final TextView rightSpeedSignValue;
    private final CardView containerView;
    /**
     * Captured in the constructor before any bind recolours the view, so a MAX_SPEED bind can undo
     * the white set by an earlier ADVISED_SPEED bind.
     */
    private final ColorStateList leftSpeedSignDefaultColor;
    private final ColorStateList rightSpeedSignDefaultColor;

    public IvsVmsViewHolder(@NonNull View itemView, RecyclerViewClickListener listener) {
        super(itemView);
        containerView = (CardView) itemView;
        textLine1 = itemView.findViewById(R.id.text_line1);
        textLine2 = itemView.findViewById(R.id.text_line2);
        textLine3 = itemView.findViewById(R.id.text_line3);

        leftSign = itemView.findViewById(R.id.left_sign);
        leftSpeedSignValue = itemView.findViewById(R.id.left_speed_sign_value);
        leftSpeedSignDefaultColor = leftSpeedSignValue.getTextColors();

        rightSign = itemView.findViewById(R.id.right_sign);
        rightSpeedSignValue = itemView.findViewById(R.id.right_speed_sign_value);
        rightSpeedSignDefaultColor = rightSpeedSignValue.getTextColors();

        // The position is read at click time, so a recycled holder reports its current row; with a
        // null listener, clicks do nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onViewClicked(v, getAdapterPosition()); //submits clicked view
            }
        });
    }

    public String toString() {
        return super.toString();
    }

    public void bindViewHolder(InVehicleSignageMsg msg) {

        Log.i("test", "IvsVmsViewHolder:bindViewHolder");

        parseAndDisplayVmsText(msg);


        leftSign.setImageDrawable(SignHelpers.getSignInfoDrawable(leftSign.getContext(), msg.getLeftInfoType()));

        rightSign.setImageDrawable(SignHelpers.getSignInfoDrawable(rightSign.getContext(), msg.getRightInfoType()));

        // A recycled label may still be white from an advised-speed message, hence the colour
        // restore; for example, ADVISED_SPEED with speed 50 shows "50" in white.
        if (msg.getLeftInfoType() == SignTypeEnum.MAX_SPEED) {
            leftSpeedSignValue.setText(String.format(Locale.getDefault(), "%d", msg.getSpeed()));
            leftSpeedSignValue.setTextColor(leftSpeedSignDefaultColor);
            leftSpeedSignValue.setVisibility(View.VISIBLE);

        } else if (msg.getLeftInfoType() == SignTypeEnum.ADVISED_SPEED) {
            leftSpeedSignValue.setText(String.format(Locale.getDefault(), "%d", msg.getSpeed()));
            leftSpeedSignValue.setVisibility(View.VISIBLE);
            leftSpeedSignValue.setTextColor(Color.WHITE);

        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the sign image
            // does not shift.
            leftSpeedSignValue.setVisibility(View.INVISIBLE);

        }

        if (msg.getRightInfoType() == SignTypeEnum.MAX_SPEED) {
            rightSpeedSignValue.setText(String.format(Locale.getDefault(), "%d", msg.getSpeed()));
            rightSpeedSignValue.setTextColor(rightSpeedSignDefaultColor);
            rightSpeedSignValue.setVisibility(View.VISIBLE);
        } else if (msg.getRightInfoType() == SignTypeEnum.ADVISED_SPEED) {
            rightSpeedSignValue.setText(String.format(Locale.getDefault(), "%d", msg.getSpeed()));
            rightSpeedSignValue.setVisibility(View.VISIBLE);
            rightSpeedSignValue.setTextColor(Color.WHITE);
        } else {
            rightSpeedSignValue.setVisibility(View.INVISIBLE);
        }

        // 6 - visual & audible log
        AppLoggingIviAction loggingAction = new AppLoggingIviAction(msg.getId(), 5L);
        // Only the right-hand sign type feeds the log. Its speed fills the first speed slot for
        // MAX_SPEED and the second for ADVISED_SPEED; otherwise both slots are null. The text is
        // logged via textToHex.
        loggingAction.setModel6Presentation(
                Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.RELEVANT,
                msg.getRelevantLane(),
                msg.getRightInfoType().getServiceCategoryCode(),
                msg.getRightInfoType().getPictogramCategoryCode(),
                msg.getRightInfoType().equals(SignTypeEnum.MAX_SPEED) ? msg.getSpeed().intValue() : null,
                msg.getRightInfoType().equals(SignTypeEnum.ADVISED_SPEED) ? msg.getSpeed().intValue() : null,
                Log_LaneStatus.getLaneStatusFromIviType(msg.getRightInfoType()),
                UnitsConverter.build().textToHex(msg.getText()),
                msg.getDistance().doubleValue(), null, Log_WarningSound.BEEP_AND_VOICE);
        // The same action object is registered under both action ids, and each registration is
        // followed by its own logApplicationActionEvent call.
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(msg.getId());
        LoggingManager.registerAppLogginEvent(msg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(msg.getId());
    }

    private void parseAndDisplayVmsText(InVehicleSignageMsg msg) {
        // The pipe is quoted because a bare "|" is regex alternation. The limit of -1 keeps
        // trailing empty fields, so "A|B|" yields three parts.
        final String[] text = msg.getText().split(Pattern.quote("|"),-1);
        // 3 Line text
        if (text.length >= 3) {
            textLine1.setText(text[0]);
            textLine2.setText(text[1]);
            textLine3.setText(text[2]);
        } else {
            textLine1.setText(text[0]);
            textLine2.setText(text.length > 1 ? text[1] : "");
            textLine3.setText("");
        }
    }
}
