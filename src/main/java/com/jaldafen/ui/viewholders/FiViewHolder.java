/*
 * Binds a flexible-infrastructure message to a card with up to four per-lane sign images and a
 * speed value taken from the first lane entry. The constructor gathers the four sign views into
 * laneSigns, indexed 0 to 3 by lane, and wires the click listener. Each bind first clears all four
 * images. It then draws each lane entry's sign into the slot named by its relevant lane and logs a
 * first-visual presentation event for every sign it draws.
 */
package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.logging.AppLoggingIviAction;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_LaneStatus;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FiViewHolder  extends InfoMessageViewHolder {

    private final CardView containerView;
    private List<ImageView> laneSigns;
    private TextView warningText;
    private TextView descriptionText;
    private TextView distance;
    private ImageView sign0, sign1, sign2, sign3;
    private TextView distance_units;
    private TextView speedSignText;



    public FiViewHolder(final View containerView, final RecyclerViewClickListener listener) {
        super(containerView);
        this.containerView = (CardView) containerView;
        this.sign0 = containerView.findViewById(R.id.sign0);
        this.sign1 = containerView.findViewById(R.id.sign1);
        this.sign2 = containerView.findViewById(R.id.sign2);
        this.sign3 = containerView.findViewById(R.id.sign3);
        this.speedSignText = containerView.findViewById(R.id.speed_sign_value);
        // Each index in laneSigns is a lane number, and the list's size of four bounds which lanes
        // can be shown.
        this.laneSigns = new ArrayList<>(4);

        this.laneSigns.add(0, sign0);
        this.laneSigns.add(1, sign1);
        this.laneSigns.add(2, sign2);
        this.laneSigns.add(3, sign3);

        // The position is read at click time, so it reflects the item's current place in the
        // adapter; a null listener makes clicks do nothing.
        containerView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onViewClicked(view, getAdapterPosition());
            }
        });
    }



    public void bindViewHolder(final FlexibleInfrastructureMsg flexibleInfrastructureMsg) {

        android.util.Log.i("test","FiViewHolder: " + flexibleInfrastructureMsg.toString());

        // Expects getLanesInfo to have at least one entry. Only entry 0's speed drives the speed
        // text, which is made INVISIBLE when that speed is null.
        if(flexibleInfrastructureMsg.getLanesInfo().get(0).getSpeed()  != null) {
            speedSignText.setVisibility(View.VISIBLE);
            speedSignText.setText(String.valueOf(flexibleInfrastructureMsg.getLanesInfo().get(0).getSpeed()));
        }else {
            speedSignText.setVisibility(View.INVISIBLE);
        }
        // Clearing every slot first stops a recycled holder from keeping a previous message's
        // signs in lanes that the new message leaves empty.
        for(ImageView laneSign: this.laneSigns) {
            if (laneSign != null) {
                laneSign.setImageDrawable(null);
            }
        }
        for(InVehicleSignageMsg sign: flexibleInfrastructureMsg.getLanesInfo()) {
            // Entries whose relevant lane is 4 or more are skipped. When two entries name the same
            // lane, the later image replaces the earlier one, but both entries are logged.
            if(sign.getRelevantLane()<this.laneSigns.size()) {

                ImageView laneSign = laneSigns.get(sign.getRelevantLane());
                if (laneSign != null) {
                    laneSign.setImageDrawable(AppUtils.getSignDrawable(laneSign.getContext(), sign));

                    // Each drawn sign gets its own record. It holds relevant priority, the lane
                    // number, the sign type's category codes, a lane status derived from that
                    // type, an empty text, the sign's distance and a beep sound.
                    AppLoggingIviAction loggingAction = new AppLoggingIviAction(flexibleInfrastructureMsg.getId(), 5l);
                    loggingAction.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(),
                            Log_HmiPriority.RELEVANT, sign.getRelevantLane(),
                            sign.getRightInfoType().getServiceCategoryCode(),
                            sign.getRightInfoType().getPictogramCategoryCode(),
                            null, null, Log_LaneStatus.getLaneStatusFromIviType(sign.getRightInfoType()),
                            "",sign.getDistance().doubleValue(),
                            null, Log_WarningSound.BEEP);
                    LoggingManager.registerAppLogginEvent(flexibleInfrastructureMsg.getId(), 6,
                            Log_Model6Action.FIRST_VISUAL.getActionId(), loggingAction);
                    LoggingManager.logApplicationActionEvent(flexibleInfrastructureMsg.getId());
                }
            }
        }
    }
}
