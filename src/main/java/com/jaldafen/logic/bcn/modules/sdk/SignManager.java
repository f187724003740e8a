/*
 * Converts each batch of SDK sign messages into display objects for in-vehicle signage and
 * flexible-infrastructure lanes. It filters them by service availability, duplicate ids and
 * repeated ZBE in/out types. Each updateMessages call rebuilds the list that getMessages returns,
 * while the last accepted ZBE type is remembered across calls. Messages reaching the service check
 * are registered with LoggingManager as model 5 actions: 1 when shown, and 6, printed at once,
 * when the service is off. Repeated flexible-infrastructure ids are merged into the first message
 * by adding their lanes and rebuilding its spoken text.
 */
package com.jaldafen.logic.bcn.modules.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.bundles.BundlesHelper;
import com.jaldafen.logic.bcn.utils.converters.SignConverter;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.logging.AppLoggingIviAction;
import com.jaldafen.model.domain.SignMessage;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_LaneStatus;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.util.ArrayList;
import java.util.List;

public class SignManager {

    /**
     * The same list object is cleared and refilled by every update, so anyone holding it sees it
     * change.
     */
    private List<MessageBO> newMsgsList;
    private Context context;
    private VehicleTypeEnum vehicleType;
    /**
     * Ids accepted in the current batch, used to spot repeats within one update.
     */
    List<Long> currentMsgIds = new ArrayList<>(2);
    private Boolean existingZBEvent = false;
    /**
     * Id and type of the last ZBE in/out message accepted by isNewZBEtype; it is not reset between
     * updates.
     */
    private Pair<Long, SignTypeEnum> lastZBEtype = null;
    SharedPreferences sharedPreferences;

    public SignManager(Context context, VehicleTypeEnum vehicleType) {
        newMsgsList = new ArrayList<>(2);
        Log.i("test", "SignManager: new instance");
        this.context = context;
        this.vehicleType = vehicleType;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }


    /**
     * Rebuilds the message list from the SDK messages, discarding duplicated message ids
     * @param sdkList List of sign messages coming from SDK
     */
    public void updateMessages(List<SignMessage> sdkList, Location location) {
        // Only per-batch state is reset here, while lastZBEtype survives, so a repeated type is
        // caught across batches as well.
        newMsgsList.clear();
        currentMsgIds.clear();
        existingZBEvent = false;
        Log.i("test", "SignManager:updateMessages " + sdkList.size());
        for (SignMessage sdkMsg : sdkList) {
            MessageBO msgBO = SignConverter.build().fromSdkObjectToBO(context, sdkMsg, location);
            if (msgBO instanceof InVehicleSignageMsg) {
                Log.i("test", "Msg: instanceof InVehicleSignageMsg");
                InVehicleSignageMsg msg = (InVehicleSignageMsg) msgBO;
                Log.i("test", msg.toString());
                // The id is checked before the service, so a repeated signage id is dropped
                // without being logged.
                if (!currentMsgIds.contains(sdkMsg.getId())) {
                    // Check if IVS service is available
                    if (isServiceAvailable(msgBO.getService())) {
                        // Only one ZBE in/out message per update is kept, and a ZBE type repeated
                        // by a different message is skipped
                        SignTypeEnum signTypeEnum = msg.getRightInfoType();

                        // Order matters here: isDuplicatedZbeEvent sets the flag before
                        // isNewZBEtype runs. The first ZBE in a batch therefore claims the slot
                        // even when it is then skipped as a repeated type, and every later ZBE in
                        // that batch is skipped as well.
                        if (signTypeEnum != null && signTypeEnum.isZbeInOut() &&
                                (isDuplicatedZbeEvent() || !isNewZBEtype(msgBO.getId(), signTypeEnum))) {
                            Log.i("test", "skipping");
                            continue;
                        }
                        newMsgsList.add(msgBO);
                        currentMsgIds.add(msgBO .getId());
                        // Action 1 marks the sign as shown.
                        registerModel5Action(msgBO, 1);

                    } else {
                        // Action 6, printed immediately, marks a sign suppressed because the
                        // service is off for this vehicle type or in the user settings.
                        registerModel5Action(msgBO, 6);
                        LoggingManager.logApplicationActionEvent( msgBO.getId());
                        Log.i("test", ServicesEnum.IVS.name() + " is not enabled for " + vehicleType.name() + "user type");
                    }
                } else {
                    Log.i("test", "WarningManager:Discarded msgId: " + sdkMsg.getId() + " . Duplicated rx msg.");
                }

            }  else if (msgBO instanceof FlexibleInfrastructureMsg){
                Log.i("fi", "RX FI message: " + msgBO.toString());
                // Flexible infrastructure checks the service before the id, the reverse of the
                // signage branch.
                if (isServiceAvailable(msgBO.getService())) {
                    if (!currentMsgIds.contains(sdkMsg.getId())) {
                        newMsgsList.add(msgBO);
                        currentMsgIds.add(msgBO.getId());
                    } else {
                        // Finds the accepted message with the same id and merges the new lanes
                        // into it; the repeat itself is not added to the list.
                        for ( int i = 0; i < newMsgsList.size(); i++){
                            if ( newMsgsList.get(i).getId().equals(sdkMsg.getId())){
                                FlexibleInfrastructureMsg fiMsg = (FlexibleInfrastructureMsg) msgBO;
                                if ( fiMsg.getLanesInfo() != null && fiMsg.getLanesInfo().size() > 0){
                                    FlexibleInfrastructureMsg existingFiMsg = (FlexibleInfrastructureMsg) newMsgsList.get(i);
                                    for (InVehicleSignageMsg laneI :  fiMsg.getLanesInfo()){
                                        existingFiMsg.addLaneInfo(laneI);
                                    }
                                    // Spoken text is rebuilt from all merged lanes, naming only
                                    // open ones. Example: open lanes 1 and 3 give the right-lane
                                    // text, the "and" text, the left-lane text, then the "open"
                                    // text, separated by spaces.
                                    String textToSpeech = "";
                                    for (InVehicleSignageMsg laneI :  existingFiMsg.getLanesInfo()){
                                        if (laneI.getRightInfoType().equals(SignTypeEnum.LANE_OPEN)){
                                            if (!textToSpeech.isEmpty()){
                                                textToSpeech += context.getResources().getString(R.string.and) + " ";
                                            }
                                            textToSpeech += getStringFromLaneNumber(laneI.getRelevantLane()) + " ";
                                        }
                                    }
                                    existingFiMsg.setTextToSpeech(textToSpeech + context.getResources().getString(R.string.open));
                                }
                            }
                        }
                    }
                    // Also runs for repeated ids, so each merged message refreshes the stored
                    // action.
                    registerModel5Action(msgBO, 1);
                } else {
                    registerModel5Action(msgBO, 6);
                    LoggingManager.logApplicationActionEvent( msgBO.getId());
                    Log.i("test", ServicesEnum.FI.name() + " is not enabled for " + vehicleType.name() + "user type");
                }

            }  else {
                Log.i("test", "Invalid sign msg type");
            }
        }
    }

    public List<MessageBO> getMessages() {
        return newMsgsList;
    }

    /**
     * Returns false only on the first call since the last reset; every call leaves the flag set.
     */
    private boolean isDuplicatedZbeEvent(){
        if (existingZBEvent) return true;
        existingZBEvent = true;
        return false;
    }

    /**
     * Rejects the type when it equals the recorded type but comes from a different id; otherwise
     * it records this id and type and accepts. Example: after id 10 with type T, id 11 with T is
     * rejected and the record stays on 10, while id 10 with T is accepted again.
     */
    private boolean isNewZBEtype(Long msgBOId, SignTypeEnum signTypeEnum){
        if (signTypeEnum != null && lastZBEtype != null
                && !lastZBEtype.first.equals(msgBOId)
                && lastZBEtype.second == signTypeEnum ){
            return false;
        }
        lastZBEtype = new Pair<>(msgBOId, signTypeEnum);
        return true;
    }


    /**
     * The vehicle type's bundle must include the service, and the preference named after the
     * service must be on; an unset preference counts as on.
     */
    private boolean isServiceAvailable(ServicesEnum service) {
        return BundlesHelper.isServiceAvailable(vehicleType, service) && sharedPreferences.getBoolean(service.name(), true);
    }

    /**
     * Lanes 1, 2 and 3 map to right, centre and left text, and any other number gives an empty
     * string, which still gets a trailing space in the spoken text.
     */
    private String getStringFromLaneNumber(int laneNumber){
        switch(laneNumber){
            case 1: return context.getResources().getString(R.string.right_lane);
            case 2: return context.getResources().getString(R.string.center_lane);
            case 3: return context.getResources().getString(R.string.left_lane);
            default: return "";
        }
    }

    /**
     * Builds a model 5 action for the message and hands it, with the message id and action, to
     * LoggingManager.registerAppLogginEvent.
     */
    private void registerModel5Action(MessageBO msgBO,Integer actionId){
        AppLoggingIviAction appLoggingIviAction = new AppLoggingIviAction(msgBO.getId(), 5L);

        switch (msgBO.getService()){
            case FI:
                // One awareness entry per lane, carrying the lane number, a status derived from
                // the lane's sign type, and its distance.
                for (InVehicleSignageMsg laneI :  ((FlexibleInfrastructureMsg)msgBO).getLanesInfo()){

                    appLoggingIviAction.setModel5Awareness(actionId, Log_HmiPriority.RELEVANT,
                            laneI.getRelevantLane(), null, null, Log_LaneStatus.getLaneStatusFromIviType(laneI.getRightInfoType()), "", laneI.getDistance().doubleValue(),
                            null, Log_WarningSound.BEEP);

                }
                break;
            default:

                // Signage fills either the max-speed slot or the advised-speed slot according to
                // its sign type, leaving the other null, and sends its text as hex.
                appLoggingIviAction.setModel5Awareness(actionId, Log_HmiPriority.RELEVANT, null,
                        ((InVehicleSignageMsg)msgBO).getRightInfoType().equals(SignTypeEnum.MAX_SPEED) ? ((InVehicleSignageMsg)msgBO).getSpeed().intValue() : null,
                        ((InVehicleSignageMsg)msgBO).getRightInfoType().equals(SignTypeEnum.ADVISED_SPEED) ? ((InVehicleSignageMsg)msgBO).getSpeed().intValue() : null,
                        null, UnitsConverter.build().textToHex(msgBO.getText()), ((InVehicleSignageMsg)msgBO).getDistance().doubleValue(),
                        null, Log_WarningSound.BEEP_AND_VOICE);

                break;
        }

        LoggingManager.registerAppLogginEvent( msgBO.getId(), 5, actionId, appLoggingIviAction);
    }
}
