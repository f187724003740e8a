/*
 * Merges the sign, warning and traffic-light messages from each SDK update into at most two
 * display messages. handleNewMessages passes each category to its own manager, collects their
 * output, sorts it by service priority for the current vehicle type and trims it. When the random
 * baseline is enabled, the same call also decides when to re-roll a random flag. A vehicle type
 * change rebuilds all three managers, so their earlier state is replaced.
 */
package com.jaldafen.logic.bcn;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.modules.sdk.SignManager;
import com.jaldafen.logic.bcn.modules.sdk.TrafficLightManager;
import com.jaldafen.logic.bcn.modules.sdk.WarningManager;
import com.jaldafen.logic.bcn.utils.bundles.BundlesHelper;
import com.jaldafen.logic.bcn.utils.enums.EnumMapper;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.domain.MergedSdkMessageList;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.configuration.VehicleType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Singleton;

public class MessagesManager {

    /**
     * The number of consecutive empty updates after which a stretch of messages is treated as
     * ended.
     */
    private static final int MISSED_MESSAGES_LIMIT = 5;

    Handler handler = new Handler();

    Context context;

    VehicleTypeEnum currentVehicleType = VehicleTypeEnum.PASSENGER_CAR;

    SignManager signManager;
    WarningManager warningManager;
    TrafficLightManager trafficLightManager;


    /**
     * The cap on returned messages; the list is trimmed to it after sorting.
     */
    private int MAX_LIST_SIZE = 2;
    private int previousMessageListSize = 0;
    private Random rand = new SecureRandom();
    /**
     * Counts empty updates seen since messages were last present. It is reset to 0 whenever a
     * non-empty update arrives.
     */
    private int missedMessagesCounter = 0;

    List<MessageBO> msgsList = new ArrayList<>(MAX_LIST_SIZE);


    public void notifyVehicleTypeUpdate(VehicleType vehicleType) {
        Log.i("test", "MessagesManager:notifyVehicleTypeUpdate " + vehicleType);

        // Converts the SDK vehicle type to the app enum, with PASSENGER_CAR as the third argument.
        // The managers are then recreated so they use the new type.
        currentVehicleType = EnumMapper.mapEnums(VehicleTypeEnum.class, vehicleType, VehicleTypeEnum.PASSENGER_CAR);

        initializeManagers();
    }


    public List<MessageBO> handleNewMessages(MergedSdkMessageList msgs, Location currentLoc) {

        /// delete current MsgBos List
        msgsList.clear();
        Log.i("test", "MessagesManager::infoMessageUpdate");

        int size = msgs.size();


        /// Random Baseline
        if (AppUtils.isRandomBaselineEnabled()) {
            // Runs before the size check, so empty updates also advance the miss counter.
            evaluateRandomBaseline(size);
        }


        if (size > 0) {

            /// forward Sdk msgs to specific managers
            signManager.updateMessages(msgs.getSignMessages(), currentLoc);
            warningManager.updateMessages(msgs.getWarningMessages(), currentLoc);
            trafficLightManager.updateMessages(msgs.getTrafficLightMessages(), currentLoc);


            /// reassemble all huds messages
            msgsList.addAll(signManager.getMessages());
            msgsList.addAll(warningManager.getMessages());
            msgsList.addAll(trafficLightManager.getMessages());


            /// sort by service/threat level
            BundlesHelper.sortListByServicePriority(currentVehicleType, msgsList);


            /// keep only the first MAX_LIST_SIZE messages
            if (msgsList.size() > MAX_LIST_SIZE) {
                // For example, five sorted messages give subList(2, 5).clear(), which leaves only
                // the two highest-priority ones.
                msgsList.subList(MAX_LIST_SIZE, msgsList.size()).clear();
            }

            missedMessagesCounter = 0;

        } else {
            LoggingManager.logPreviousEventsRevocation();
        }

        // Returns a new list, so the caller's result is unaffected when msgsList is cleared on the
        // next call.
        return new ArrayList<>(msgsList);
    }


    /**
     * Evaluate Message RandomBaseline
     */
    private void evaluateRandomBaseline(int messageListSize) {

        // The flag is re-rolled only when messages appear after an empty period and no misses are
        // pending. For example, previous=3 followed by five empty updates raises the counter from
        // 1 to 5. At 5 the counter resets and previous becomes 0, so the next non-empty update
        // re-rolls.
        if (messageListSize > 0) {
            if (previousMessageListSize == 0) {
                if (missedMessagesCounter == 0) {
                    int random = setRandomBaselineFlag();

                    Log.i("logging", "Generating random nbr for " + AppUtils.getRandomBaselinePercentage()
                            + "% baseline: " + random);
                }
            }
        }

        if (previousMessageListSize > 0) {

            if (messageListSize == 0) {
                missedMessagesCounter++;
            }
        }

        // While the counter is 0, this also holds, so previousMessageListSize follows every
        // update. Between 1 and 4 misses it keeps its last non-zero value.
        if ((missedMessagesCounter % MISSED_MESSAGES_LIMIT) == 0) {
            missedMessagesCounter = 0;
            previousMessageListSize = messageListSize;
        }
    }


    private int setRandomBaselineFlag() {

        // nextInt(100) yields 0..99, so with < a percentage p enables the flag for p of 100
        // values. For example, p=20 gives 20.
        int result = rand.nextInt(100);
        boolean baseline = result < AppUtils.getRandomBaselinePercentage();

        Log.i("logging", "BaselineFlag enabled: " + baseline);

        AppUtils.setRandomBaselineFlag(baseline);

        return result;
    }

    @Singleton
    public MessagesManager(Context context) {
        this.context = context;
        initializeManagers();
    }


    /**
     * Replaces all three managers with fresh instances for currentVehicleType. The constructor
     * calls it with the PASSENGER_CAR default.
     */
    public void initializeManagers() {
        signManager = new SignManager(context, currentVehicleType);
        warningManager = new WarningManager(context, currentVehicleType);
        trafficLightManager = new TrafficLightManager(context, currentVehicleType);
    }
}
