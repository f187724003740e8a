package com.jaldafen.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.logging.AppLoggingIviAction;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model6Action;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.util.Locale;

/**
 * Each instance holds a single speed-value text view; all other data goes only into the log
 * records built on bind.
 */
public class IvsViewHolder extends InfoMessageViewHolder {

    private final TextView speedSignValue;

    /**
     * The click listener reads the adapter position at click time; a null listener makes clicks do
     * nothing.
     */
    public IvsViewHolder(final View containerView, final RecyclerViewClickListener listener) {
        super(containerView);
        this.speedSignValue =  containerView.findViewById(R.id.speed_sign_value);
        containerView.setOnClickListener(view -> {
            if(listener != null) {
                listener.onViewClicked(view, getAdapterPosition());
            }
        });
    }


    /**
     * Logs the message description under the "ivs" tag before binding.
     */
    public void bindViewHolder(final InVehicleSignageMsg ivsMsg) {

        android.util.Log.i("test","IvsViewHolder:bindViewHolder");


        android.util.Log.i("ivs", "Description of IVS message");
        android.util.Log.i("ivs", ivsMsg.getDesc());

        long speed = ivsMsg.getSpeed();
        // The speed is formatted with %d under the device's default locale, so digit shapes follow
        // that locale.
        speedSignValue.setText(String.format(Locale.getDefault(), "%d",speed));

        AppLoggingIviAction loggingAction = new AppLoggingIviAction(ivsMsg.getId(), 5l);
        // UnitsConverter.build() runs before textToHex, which turns the sign text into the hex
        // form stored in the record.
        UnitsConverter.build();
        // The speed fills the maximum-speed slot only for MAX_SPEED signs and the advised-speed
        // slot only for ADVISED_SPEED signs; for any other type, both slots are null.
        loggingAction.setModel6Presentation(Log_Model6Action.FIRST_VISUAL.getActionId(),
                Log_HmiPriority.RELEVANT,
                null,
                ivsMsg.getRightInfoType().getServiceCategoryCode(),
                ivsMsg.getRightInfoType().getPictogramCategoryCode(),
                (ivsMsg.getRightInfoType().equals(SignTypeEnum.MAX_SPEED)) ? ivsMsg.getSpeed().intValue() : null,
                (ivsMsg.getRightInfoType().equals(SignTypeEnum.ADVISED_SPEED)) ? ivsMsg.getSpeed().intValue() : null,
                null,
                UnitsConverter.textToHex(ivsMsg.getText()),
                ivsMsg.getDistance().doubleValue(),
                null, Log_WarningSound.BEEP_AND_VOICE);
        // The same record is registered under first visual here and under first audible below, and
        // logApplicationActionEvent for the message id follows each registration.
        LoggingManager.registerAppLogginEvent(ivsMsg.getId(), 6, Log_Model6Action.FIRST_VISUAL.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(ivsMsg.getId());

        //SET SOUND:
        LoggingManager.registerAppLogginEvent(ivsMsg.getId(), 6, Log_Model6Action.FIRST_AUDIBLE.getActionId(), loggingAction);
        LoggingManager.logApplicationActionEvent(ivsMsg.getId());
    }
}
