/*
 * Turns SPDP static parking JSON into ParkingStaticInfo records and queues them. parse uses the V1
 * reader when the text contains the static-information key and the V2 reader otherwise. V1 reads a
 * flat object with org.json, while V2 binds the text to a typed model with Moshi and then derives
 * the location and today's opening hours from it. Validity periods, the current weekday and
 * special days are all judged against the injected TimeProvider. Incomplete records are skipped
 * with a warning, and any exception is logged and reported rather than thrown.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.TimeProvider;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.service.parking.NullPrimitiveAdapter;
import com.obvitor.tt2sdk.service.parking.ParkingOpeningHours;
import com.obvitor.tt2sdk.service.parking.models.AccessPoint;
import com.obvitor.tt2sdk.service.parking.models.AccessPointLocation;
import com.obvitor.tt2sdk.service.parking.models.EntryHoursMinutesSeconds;
import com.obvitor.tt2sdk.service.parking.models.EntryTime;
import com.obvitor.tt2sdk.service.parking.models.OpeningTime;
import com.obvitor.tt2sdk.service.parking.models.ParkingFacilityInformation;
import com.obvitor.tt2sdk.service.parking.models.ParkingStaticV2;
import com.obvitor.tt2sdk.service.parking.models.SellingPoint;
import com.obvitor.tt2sdk.service.parking.models.SpecialDays;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParkingStaticParser extends QueuedParser<ParkingStaticInfo, String> {
    private static final String STATIC_KEY = "parkingFacilityStaticInformation";
    private static final long VERSION_2 = 2;
    private static final long VERSION_1 = 1;
    /**
     * Built once in the constructor with NullPrimitiveAdapter registered, and reused for every V2
     * message.
     */
    private final JsonAdapter<ParkingStaticV2> staticAdapter;
    private final TimeProvider clock;

    public ParkingStaticParser(AppLogger context, CloudErrorHandler errorSink, TimeProvider clock) {
        super(context, errorSink);
        this.clock = clock;
        staticAdapter = new Moshi.Builder()
                .add(new NullPrimitiveAdapter())
                .build()
                .adapter(ParkingStaticV2.class);
    }

    private ParkingStaticInfo parseV1(String data, String receivedBy) throws JSONException {
        JSONObject root = new JSONObject(data);
        JSONObject staticInformation = root.getJSONObject(STATIC_KEY);
        String name = staticInformation.getString("name");
        String identifier = staticInformation.getString("identifier");
        // The numeric id is the String hash of the identifier, so the same identifier always maps
        // to the same id.
        long id = identifier.hashCode();
        // V1 carries no hours, so the facility is treated as open all day, 00:00:00 to 23:59:59.
        ParkingOpeningHours openingHours = ParkingOpeningHours.create(0, 0, 0, 23, 59, 59);


        JSONObject geoLocation = staticInformation.getJSONObject("locationForDisplay");
        double latitude = geoLocation.getDouble("latitude");
        double longitude = geoLocation.getDouble("longitude");

        JSONArray tariffArray = staticInformation.optJSONArray("tariff");
        // Tariffs are kept as the raw JSON array text, or as an empty string when the array is
        // absent.
        String tariffs = tariffArray != null ? tariffArray.toString() : "";

        if (name != null) {
            return ParkingStaticInfo.create(id, VERSION_1, identifier, name, AbstractGeoPoint.create(latitude, longitude), tariffs, openingHours, receivedBy);
        } else {
            return null;
        }
    }

    private ParkingStaticInfo parseV2(String data, String receivedBy) throws JSONException, IOException {
        JSONObject root = new JSONObject(data);
        // The text is parsed twice: org.json supplies the raw tariffs array, and Moshi supplies
        // the typed model used for everything else.
        JSONObject staticInformation = root.getJSONObject("parkingFacilityInformation");
        ParkingStaticV2 parkingStatic = staticAdapter.fromJson(data);

        ParkingFacilityInformation openOperations = parkingStatic.getParkingFacilityInformation();
        String name = openOperations.getName();
        String identifier = openOperations.getIdentifier();
        ParkingOpeningHours openingHours = findOpeningHours(openOperations);
        AbstractGeoPoint geoLocation = findLocation(openOperations);
        // Without an identifier no id can be derived, so the record is skipped.
        if (identifier == null) {
            return null;
        }
        long id = identifier.hashCode();

        JSONArray tariffArray = staticInformation.optJSONArray("tariffs");
        String tariffs = tariffArray != null ? tariffArray.toString() : "";

        if (name != null && geoLocation != null && tariffs != null) {
            // The stored source name has every "stat" replaced with "dyn", for example
            // "parking-stat" becomes "parking-dyn".
            return ParkingStaticInfo.create(id, VERSION_2, identifier, name, geoLocation, tariffs, openingHours, receivedBy.replace("stat", "dyn"));
        } else {
            return null;
        }
    }

    @Override
    public void parse(String data, String receivedBy) {
        if (data == null) {
            throw new NullPointerException("SPDP message must not be null");
        }
        // Presence of the V1 key anywhere in the text selects V1; any other text is read as V2.
        boolean isV1Format = data.contains(STATIC_KEY);
        if (isV1Format) {
            context.debug("park: V1 " + receivedBy);
        } else {
            context.debug("park: V2 " + receivedBy);
        }
        try {
            ParkingStaticInfo parkingSpace = (isV1Format) ? parseV1(data, receivedBy) : parseV2(data, receivedBy);
            if (parkingSpace != null) {
                enqueue(parkingSpace);
            } else {
                context.warn("Unable to parse SPDP message due to incomplete data. Message skipped.");
            }
        } catch (Exception e) {
            context.error(e, "Unable to parse SPDP message");
            errorSink.onError(new MessageParsingException("Unable to parse static SPDP message:" + receivedBy, e));
        }
    }

    /**
     * Location priority is: the first vehicle-entrance access point whose first location is inside
     * its validity period; then the first location of the first selling point; then
     * locationForDisplay; otherwise null, which makes parseV2 skip the record. Only the first
     * location of each access point is checked, so an entrance whose first location is out of
     * period is passed over even if later locations are valid.
     */
    private AbstractGeoPoint findLocation(ParkingFacilityInformation parkingFacilityInformation) {
        List<AccessPoint> accessPoints = parkingFacilityInformation.getAccessPoints();
        for (int i = 0; i < accessPoints.size(); i++) {
            AccessPoint accessPoint = accessPoints.get(i);
            if (accessPoint.isVehicleEntrance() &&
                    accessPoint.getAccessPointLocation() != null &&
                    !accessPoint.getAccessPointLocation().isEmpty()) {
                AccessPointLocation ap_location = accessPoint.getAccessPointLocation().get(0);
                if (isValidPeriod(ap_location.getValidityStartOfPeriod(), ap_location.getValidityEndOfPeriod())) {
                    return AbstractGeoPoint.create(ap_location.getLatitude(), ap_location.getLongitude());
                }
            }
        }
        if (parkingFacilityInformation.getSellingPoints() != null &&
                !parkingFacilityInformation.getSellingPoints().isEmpty() &&
                parkingFacilityInformation.getSellingPoints().get(0).getSellingPointLocation() != null &&
                !parkingFacilityInformation.getSellingPoints().get(0).getSellingPointLocation().isEmpty()) {
            AccessPointLocation sellingPointLocation = parkingFacilityInformation.getSellingPoints().get(0).getSellingPointLocation().get(0);
            return AbstractGeoPoint.create(sellingPointLocation.getLatitude(), sellingPointLocation.getLongitude());
        }
        if (parkingFacilityInformation.getLocationForDisplay() != null) {
            return AbstractGeoPoint.create(parkingFacilityInformation.getLocationForDisplay().getLatitude(), parkingFacilityInformation.getLocationForDisplay().getLongitude());
        }
        return null;
    }

    /**
     * Only the first opening time is used. A NullPointerException anywhere, including when no
     * entry time matches today, falls back to all-day hours, and so does an empty list.
     */
    private ParkingOpeningHours findOpeningHours(ParkingFacilityInformation parkingFacilityInformation) {
        try {
            OpeningTime openingTime = parkingFacilityInformation.getOpeningTimes().get(0);
            // An opening time outside its validity period, or one marked open all year, also
            // yields all-day hours.
            if (!isValidPeriod(openingTime.getStartOfPeriod(), openingTime.getEndOfPeriod()) || openingTime.isOpenAllYear()) {
                return ParkingOpeningHours.create(0, 0, 0, 23, 59, 59);
            } else {
                EntryTime openingHours = findEntryTime(openingTime.getEntryTimes(), parkingFacilityInformation.getSpecialDays());
                EntryHoursMinutesSeconds enterFrom = openingHours.getEnterFrom();
                EntryHoursMinutesSeconds enterUntil = openingHours.getEnterUntil();
                return ParkingOpeningHours.create(enterFrom.getHours(), enterFrom.getMinutes(), enterFrom.getSeconds(), enterUntil.getHours(), enterUntil.getMinutes(), enterUntil.getSeconds());
            }
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            context.info("Unable to extract Parking Hours, setting default values");
            return ParkingOpeningHours.create(0, 0, 0, 23, 59, 59);
        }
    }

    /**
     * Both bounds are epoch seconds, and now must be strictly after the start; an end of 0 means
     * no end. For example, start 1000, end 0 and now 2000 is valid, but with end 1500 it is not.
     */
    private boolean isValidPeriod(long startOfPeriod, long endOfPeriod) {
        long now = clock.currentTime().getTime() / 1000;
        return now > startOfPeriod && (endOfPeriod == 0 || now < endOfPeriod);
    }

    /**
     * A matching special day's name replaces the weekday, so an entry time that lists that name
     * wins over one that lists the weekday. Otherwise the weekday is formatted as a US
     * abbreviation such as "Mon". The first entry time whose day names contain the value is
     * returned, and no match gives null.
     */
    private EntryTime findEntryTime(List<EntryTime> entryTimes, List<SpecialDays> specialDays) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("E", Locale.US);
        String currentDayOfWeek;
        String specialDayName = findSpecialDayName(specialDays);
        if (specialDayName != null) {
            currentDayOfWeek = specialDayName;
        } else {
            // abbreviated weekday name of the current date
            currentDayOfWeek = simpleDateFormat.format(clock.currentTime());
        }
        for (int i = 0; i < entryTimes.size(); i++) {
            List<String> dayNames = entryTimes.get(i).getDayNames();
            for (int j = 0; j < dayNames.size(); j++) {
                if (currentDayOfWeek.equals(dayNames.get(j))) {
                    return entryTimes.get(i);
                }
            }
        }
        return null;
    }

    /**
     * Special-day dates are epoch seconds, converted to milliseconds. A date matches when it falls
     * on the same calendar day as now, compared by era, year and day of year in the default time
     * zone. The first matching special day's name is returned, or null when none matches.
     */
    private String findSpecialDayName(List<SpecialDays> specialDays) {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(clock.currentTime());
        Calendar specialDateCal = Calendar.getInstance();
        for (int i = 0; i < specialDays.size(); i++) {
            SpecialDays specialDay = specialDays.get(i);
            List<Long> specialDayDates = specialDay.getSpecialDayDates();
            for (int j = 0; j < specialDayDates.size(); j++) {
                specialDateCal.setTimeInMillis(specialDayDates.get(j) * 1000L);
                if (nowCal.get(Calendar.ERA) == specialDateCal.get(Calendar.ERA) &&
                        nowCal.get(Calendar.YEAR) == specialDateCal.get(Calendar.YEAR) &&
                        nowCal.get(Calendar.DAY_OF_YEAR) == specialDateCal.get(Calendar.DAY_OF_YEAR)) {
                    return specialDay.getSpecialDayName();
                }
            }
        }
        return null;
    }
}
