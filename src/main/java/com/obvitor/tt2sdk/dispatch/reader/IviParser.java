/*
 * Converts a decoded IVIM (in-vehicle information message) into an IviMessage and hands it to the
 * queue inherited from QueuedParser. parseMessage splits the IVI's optional containers into
 * geographic location containers and general containers. Location containers become GeoZone
 * geofences through extractGeofences and buildLinePath. General containers become RoadSign objects
 * through buildRoadSigns, which gathers zone ids, lanes, vehicle type, texts and time periods for
 * each ISO 14823 code. The inherited context logger, errorSink and enqueue are the only state the
 * parser touches, and a parse failure is reported to errorSink instead of being thrown.
 */
package com.obvitor.tt2sdk.dispatch.reader;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.data.IviMessage;
import com.obvitor.tt2sdk.lanerestriction.Sign;
import com.obvitor.tt2sdk.lanerestriction.NarrowsLeftSign;
import com.obvitor.tt2sdk.lanerestriction.NarrowsRightSign;
import com.obvitor.tt2sdk.lanerestriction.ClearLeftSign;
import com.obvitor.tt2sdk.lanerestriction.ClearLaneToRight;
import com.obvitor.tt2sdk.lanerestriction.ClearPeakTimeLane;
import com.obvitor.tt2sdk.lanerestriction.ClosureOfTrafficLane;
import com.obvitor.tt2sdk.lanerestriction.WeekDayFlag;
import com.obvitor.tt2sdk.lanerestriction.Detour;
import com.obvitor.tt2sdk.lanerestriction.EndOfAllRestrictions;
import com.obvitor.tt2sdk.lanerestriction.EndOfPeakTimeLane;
import com.obvitor.tt2sdk.lanerestriction.LaneClosed;
import com.obvitor.tt2sdk.lanerestriction.LaneConvergence;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.ProhibitionSign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.SpeedLimitSign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.ObligationSign;
import com.obvitor.tt2sdk.lanerestriction.RoadSign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.ServiceSign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.VehicleRestrictionSign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.InformationSign;
import com.obvitor.tt2sdk.lanerestriction.GeoZone;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.WarningSign;
import com.obvitor.tt2sdk.lanerestriction.TemporalValidity2;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.AdvisorySign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.RegulatorySign;
import com.obvitor.tt2sdk.internal.data.content.lanerestriction.DirectionSign;
import com.obvitor.tt2sdk.lanerestriction.VehicleTypeMapper;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.geometry.GeoVector;
import com.obvitor.tt2sdk.internal.util.GeoMath;
import com.obvitor.tt2sdk.internal.util.PictogramCodes;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.service.sign.MessageText;
import com.quavavo.asn1RT.type.Asn1BitStringType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.ivi.AbsolutePosition;
import org.solsavan.generated.ivi.CompleteVehicleCharacteristics;
import org.solsavan.generated.ivi.DTM;
import org.solsavan.generated.ivi.DeltaPosition;
import org.solsavan.generated.ivi.GeneralIviContainer;
import org.solsavan.generated.ivi.GeographicLocationContainer;
import org.solsavan.generated.ivi.GicPart;
import org.solsavan.generated.ivi.GlcPart;
import org.solsavan.generated.ivi.ISO14823Attributes;
import org.solsavan.generated.ivi.ISO14823Code;
import org.solsavan.generated.ivi.IviContainer;
import org.solsavan.generated.ivi.IviStructure;
import org.solsavan.generated.ivi.PolygonalLine;
import org.solsavan.generated.ivi.RSCode;
import org.solsavan.generated.ivi.SPE;
import org.solsavan.generated.ivi.Text;
import org.solsavan.generated.ivi.TractorCharacteristics;
import org.solsavan.generated.ivi.Zone;
import org.solsavan.generated.ivim_pdu_descriptions.IVIM;

/**
 * Parses ASN1 messages containing IVIM (in-vehicle information) content into sign and geofence data.
 */
public class IviParser extends QueuedParser<IviMessage, IVIM> {

    /**
     * Divisor that turns a km/h value into m/s, for example 90 km/h / 3.6 = 25 m/s.
     */
    private static final double MS_TO_KMH = 3.6;
    /**
     * Divisor that turns a mph value into m/s, for example 60 mph / 2.2369362920544 ≈ 26.8 m/s.
     */
    private static final double MS_TO_MPH = 2.2369362920544;
	
	public static final long ETSI_EPOCH_OFFSET_MS = 1072915200000L; // Milliseconds from the Unix epoch to January 1 2004 00:00:00 UTC
	public static final long TIME_ADJUST_MS = 5000L; // Subtracted from every received timestamp
    /**
     * 120000 ms. computeExpiryTime multiplies it by 5, giving a 10 minute default lifetime.
     */
    public static final long TWO_MINUTES_MS = 2 * 60 * 1000;

	/**
	 * Constructor
	 * @param logger for logging errors and bits of information handling loading and parsing of data.
	 * @param errorSink used for reporting errors to caller
	 */
	public IviParser ( AppLogger logger, CloudErrorHandler errorSink ) {
		super( logger, errorSink );
	}
	
	@Override
	public void parseMessage( IVIM ivim, String encodedPdu ) {
        // This check is outside the try block, so a null message reaches the caller as an
        // exception and is not reported through errorSink.
        if ( ivim == null ) {
            throw new NullPointerException( "IVI message must not be null" );
        }
        try {
			// Pull out the optional containers and split them into geographic location and general containers
            List<IviContainer> containers = getContainers( ivim.getIvi() );
            List<GeographicLocationContainer> locationContainers = filterLocationContainers( containers );
            List<GeneralIviContainer> generalContainers = filterGeneralContainers( containers );
            List<GeoZone> geofences = extractGeofences( locationContainers );
            List<RoadSign> signs = buildRoadSigns( generalContainers );
			// We require zone ids of the first general container part to send a message to the SDK
			if ( ! generalContainers.isEmpty() && ( generalContainers.get(0).size() > 0 ) ) {
				List<Long> ids = getSpecificIds( generalContainers.get(0).getElement(0) );
				if ( ! ids.isEmpty() ) {
                    // Only the first relevance zone id is used to pick the anchor. If no location
                    // container matches it, the anchor passed to IviMessage.create is null.
                    AbstractGeoPoint dataPosition = findAnchorPosition( ids.get(0), locationContainers );
                    // The provider id goes in the upper bits and the IVI identification number in
                    // the low 16 bits. For example, provider 5 and number 7 give 5 << 16 + 7 =
                    // 327687.
                    long id = ((ivim.getIvi().getMandatory().getServiceProviderId().getProviderIdentifierValue() << 16) + ivim.getIvi().getMandatory().getIviIdentificationNumberValue());
                    // The message time is the IVI timestamp converted to Unix epoch milliseconds,
                    // including the fixed 5 second adjustment.
                    long time = toEpochMillis( ivim.getIvi().getMandatory().getTimeStampValue() );
					IviMessage message = IviMessage.create( id, time, geofences, signs, dataPosition,
                            computeExpiryTime(ivim), encodedPdu );
					context.debug("Parsed IVI:"+message.toString());
                    // Only a fully built message reaches the queue. Any exception raised earlier
                    // skips this call.
                    enqueue(message);
				}
			}
		} catch ( Exception exc ) {
			// Every exception thrown while parsing, including one from a missing optional field
			// deep in the structure, ends here. It is both logged and reported as a
			// MessageParsingException wrapping the cause.
			context.error( exc, "Unable to parse IVI message" );
			errorSink.report( new MessageParsingException( "Unable to parse IVI message", exc ) );
		}
    }

    /**
     * Returns 0 in three cases: an IVI status of 2, an IVI status of 3, or a validFrom time still
     * in the future. Otherwise it returns the converted validTo time if present, or now plus 10
     * minutes. Checks run in this order, so a status of 2 wins even when validTo is set.
     */
    private long computeExpiryTime ( IVIM ivim ) {
        long now = TT2Api.getCurrentTime().getTime();

        if ( ivim.getIvi().getMandatory().getIviStatus().longValue() == 2 ) {
            return 0;

        } else if ( ivim.getIvi().getMandatory().getIviStatus().longValue() == 3 ) {
            return 0;

        } else if ( ivim.getIvi().getMandatory().hasValidFrom() &&
                    ( toEpochMillis( ivim.getIvi().getMandatory().getValidFromValue() ) > now ) ) {
            // "now" comes from TT2Api.getCurrentTime and is compared with the converted validFrom
            // time. A message that is not yet valid therefore gets expiry 0 instead of a future
            // time.
            return 0;

        } else if ( ivim.getIvi().getMandatory().hasValidTo() ) {
            return toEpochMillis( ivim.getIvi().getMandatory().getValidToValue() );

        } else {
            // No validTo is present, so the default lifetime applies: TWO_MINUTES_MS * 5 = 600000
            // ms after the current time.
            return now + TWO_MINUTES_MS*5;
        }
    }

    /**
     * Converts an ETSI timestamp (milliseconds since January 1 2004) into epoch milliseconds, minus a fixed adjustment.
     */
    public static long toEpochMillis(long longTimestamp) {
        // Example: an ETSI timestamp of 0 gives 0 + 1072915200000 - 5000 = 1072915195000.
        return longTimestamp + ETSI_EPOCH_OFFSET_MS - TIME_ADJUST_MS;
    }

	/**
	 * Key method for converting IVI messages into sign data
	 * @param generalContainers general IVI containers holding the road sign codes
	 */
	private List<RoadSign> buildRoadSigns(List<GeneralIviContainer> generalContainers) {
		// The list is raw because each branch below yields a different sign type. Elements are
		// added as Object and returned as List<RoadSign>.
		final List signs = new ArrayList<>();
		for ( GeneralIviContainer generalContainer : generalContainers ) {
			// Each part of each general container is handled on its own. The zone ids, lanes and
			// texts read here are shared by every road sign code in that part.
			for (int i = 0; i < generalContainer.size(); i++) {
				GicPart genericLocationContainer = generalContainer.getElement(i);
				List<Long> specificZoneIds = getSpecificIds(genericLocationContainer);
				// Detection zone ids and driver awareness zone ids are merged into one list, while
				// relevance zone ids are kept separately as the specific ids.
				List<Long> zoneIds = getGeneralIds(genericLocationContainer);
				List<Integer> laneNumbers = getLaneNumbers(genericLocationContainer);
				List<MessageText> textMessages = buildMessageTexts(genericLocationContainer);
				GicPart._roadSignCodes roadSignCodes = genericLocationContainer.getRoadSignCodes();
				for (int k = 0; k < roadSignCodes.size(); k++) {
					final RSCode signCode = roadSignCodes.getElement(k);
					// Only codes carrying an ISO 14823 pictogram are turned into signs. Codes of
					// any other kind in the part are skipped without logging.
					if (signCode.getCode().hasIso14823()) {
						final ISO14823Code code = signCode.getCode().getIso14823();
						ISO14823Code._pictogramCode._pictogramCategoryCode iso14823PictogramCategory = code.getPictogramCode().getPictogramCategoryCode();
						List<ISO14823Attributes._element_> attributes = getCodeAttributes( code );
						// The time period comes from the first attribute that carries a DTM. When
						// no attribute has one, temporalValidity stays null.
						ISO14823Attributes._element_ primaryAttribute = findPrimaryAttribute( attributes );
						TemporalValidity2 temporalValidity = null;
						if ( primaryAttribute != null ) {
							temporalValidity = parseTimePeriod(primaryAttribute);
						}
						Object roadSign = null;
						// The predicates are tested in this order and the first match wins. Speed
						// limits are therefore checked before the general sign test. Reordering
						// the chain changes which sign type a category that satisfies several
						// predicates produces.
						if ( PictogramCodes.isSpeedLimit(iso14823PictogramCategory) ) {
                            // SpeedLimitSign and Sign both receive the speed from the first SPE
                            // attribute, already converted to m/s, or 0 when no attribute has a
                            // speed.
                            roadSign = SpeedLimitSign.create(specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                    extractSpeedValue(attributes), getVehicleType(genericLocationContainer), textMessages);
                        }
                        else
                        if ( PictogramCodes.isSign(iso14823PictogramCategory) ) {
							roadSign = Sign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										extractSpeedValue( attributes ), getVehicleType(genericLocationContainer), textMessages );
						}
                        else if ( PictogramCodes.isVehicleRestriction(iso14823PictogramCategory) ) {
							roadSign = VehicleRestrictionSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isTruckRestriction(iso14823PictogramCategory) ) {
							// Truck restrictions ignore the vehicle characteristics of the part
							// and always use VehicleType.HEAVY_TRUCK.
							roadSign = VehicleRestrictionSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									VehicleType.HEAVY_TRUCK, textMessages );
						} else if ( PictogramCodes.isLaneConvergence(iso14823PictogramCategory) ) {
							roadSign = LaneConvergence.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isDetour(iso14823PictogramCategory) ) {
							roadSign = Detour.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isWarning(iso14823PictogramCategory) ) {
							roadSign = WarningSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isObligation(iso14823PictogramCategory) ) {
							roadSign = ObligationSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isNarrowsLeft(iso14823PictogramCategory) ) {
							roadSign = NarrowsLeftSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isNarrowsRight(iso14823PictogramCategory) ) {
							roadSign = NarrowsRightSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isInformation(iso14823PictogramCategory) ) {
							roadSign = InformationSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isClearPeakTimeLane(iso14823PictogramCategory) ) {
							roadSign = ClearPeakTimeLane.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
										getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isEndOfPeakTimeLane(iso14823PictogramCategory) ) {
							roadSign = EndOfPeakTimeLane.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isDirection(iso14823PictogramCategory)) {
                            roadSign = DirectionSign.create(specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                    getVehicleType(genericLocationContainer), textMessages);
                        } else if ( PictogramCodes.isAdvisory(iso14823PictogramCategory)) {
                            roadSign = AdvisorySign.create(specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                    getVehicleType(genericLocationContainer), textMessages);
                        } else if ( PictogramCodes.isProhibition(iso14823PictogramCategory) ) {
                            roadSign = ProhibitionSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                        getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isRegulatory(iso14823PictogramCategory) ) {
                            roadSign = RegulatorySign.create(specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                    getVehicleType(genericLocationContainer), textMessages);
                        } else if ( PictogramCodes.isClearLeft(iso14823PictogramCategory) ) {
							roadSign = ClearLeftSign.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isClearLaneToRight(iso14823PictogramCategory) ) {
							roadSign = ClearLaneToRight.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isLaneClosed(iso14823PictogramCategory) ) {
							roadSign = LaneClosed.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isEndOfAllRestrictions(iso14823PictogramCategory) ) {
							roadSign = EndOfAllRestrictions.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isClosureOfTrafficLane(iso14823PictogramCategory) ) {
							roadSign = ClosureOfTrafficLane.create( specificZoneIds, zoneIds, laneNumbers, temporalValidity,
									getVehicleType(genericLocationContainer), textMessages );
						} else if ( PictogramCodes.isService(iso14823PictogramCategory)) {
                            roadSign = ServiceSign.create(specificZoneIds, zoneIds, laneNumbers, temporalValidity,
                                    getVehicleType(genericLocationContainer), textMessages);
                        }

                        else {
							// An unmatched category is logged and reported, but the loop continues
							// with the remaining codes, so one unknown pictogram does not drop the
							// others.
							context.error(String.format(Locale.getDefault(), "pictogram case not handled: %s", iso14823PictogramCategory));
							errorSink.report( new MessageParsingException(String.format( Locale.getDefault(), "pictogram case not handled: %s", iso14823PictogramCategory ) ) );
						}
						
						// roadSign stays null only on the unhandled branch, so nothing is added
						// for that code.
						if ( roadSign != null ) {
							signs.add( roadSign );
						}
					}
				}
			}
		}
		return signs;
	}

	/**
	 * Convenience method that contains checks on defined attributes before extracting data.
	 * @param genericLocationContainer
	 * @return list of lane numbers (one-based) that this sign applies to.
	 */
	private static List<Integer> getLaneNumbers(GicPart genericLocationContainer) {
		// Returns an empty list when the part defines no applicable lanes.
		List<Integer> lanes = new ArrayList<>();
		if ( genericLocationContainer.isApplicableLanesDefined() ) {
			int nbrLanes = genericLocationContainer.getApplicableLanes().size();
			for (int n = 0; n < nbrLanes; n++) {
				// Lane values in the message are zero-based, and 1 is added to make them
				// one-based. For example, lane value 0 becomes lane 1.
				Integer laneNumber = Long.valueOf(genericLocationContainer.getApplicableLanes().getLaneValue(n) + 1L).intValue();
				lanes.add( laneNumber );
			}
		}
		return lanes;
	}

	/**
	 * Convenience method for discovering sign applicable codes.
	 * @param attributes to scan for an attribute holding a time period.
	 * @return the first attribute holding a time period, or <code>null</code>.
	 */
	public static ISO14823Attributes._element_ findPrimaryAttribute( List<ISO14823Attributes._element_> attributes ) {
		ISO14823Attributes._element_ timePeriod = null;
		Iterator itrAttributes = attributes.iterator();
		while ( itrAttributes.hasNext()) {
			ISO14823Attributes._element_ attribute = (ISO14823Attributes._element_)itrAttributes.next();
			// Returns the first attribute that has a DTM and ignores any later ones.
			if ( attribute.hasDtm() ) {
				timePeriod = attribute;
				break;
			}
		}
		return timePeriod;
	}
	/**
	 * Filters the input list to only contain General IVI containers.
	 * @param iviContainers from which to remove the non-General IVI containers.
	 * @return list of general IVI containers.
	 */
	public static List<GeneralIviContainer> filterGeneralContainers( List<IviContainer> iviContainers ) {
		// The input order is kept, and containers that are not general containers are dropped.
		List<GeneralIviContainer> generalContainers = new ArrayList<>();
		for (IviContainer iviContainer : iviContainers) {
			if (iviContainer.hasGiv()) {
				generalContainers.add(iviContainer.getGiv());
			}
		}
		return generalContainers;
	}
	/**
	 * Filters the input list to only contain Geographic Location Containers (GLC).
	 * @param iviContainers from which to remove the non-Geographic Location Container (GLC) containers.
	 * @return list of geographic location containers.
	 */
	public static List<GeographicLocationContainer> filterLocationContainers(List<IviContainer> iviContainers) {
		// The input order is kept. Both the anchor lookup and the geofence extraction read this
		// list.
		List<GeographicLocationContainer> locationContainers = new ArrayList<>();
		for (IviContainer iviContainer : iviContainers) {
			if ( iviContainer.hasGlc()) {
				locationContainers.add(iviContainer.getGlc());
			}
		}
		return locationContainers;
	}
	/**
	 * Used in determining the location to associate the sign data with.
	 * @param referenceId for which to find the corresponding reference position
	 * @param geographicLocationContainers known geographic containers from the IVI message
	 * @return Absolute latitude and longitude which corresponds to the given reference identifier.
	 */
	private AbstractGeoPoint findAnchorPosition( long referenceId, List<GeographicLocationContainer> geographicLocationContainers ) {
		// Returns the reference position of the first location container whose first part has the
		// given zone id, or null if none matches.
		Iterator itrContainers = geographicLocationContainers.iterator();
		while ( itrContainers.hasNext()) {
			GeographicLocationContainer glc = (GeographicLocationContainer)itrContainers.next();
			if ( referenceId == glc.getParts().getElement(0).getZoneIdValue() ) { // Only the zone id of the first part is compared.
				// The reference position is in 1e-7 degree units, which AbstractGeoPoint.fromE7
				// converts into a point.
				return AbstractGeoPoint.fromE7( glc.getReferencePosition().getLatitude(), glc.getReferencePosition().getLongitude() );
			}
		}
		return null;
	}

	/**
	 * @param vehicleCharacteristics to scan for known truck classes
     * @return operating vehicle type (ex: heavy truck, bus)
	 */
	private VehicleType getVehicleType(GicPart vehicleCharacteristics) {
		// Returns the simple vehicle type of the first equalTo entry in the first characteristics
		// entry that specifies a train and has equalTo. Later entries are not consulted once a
		// match is found.
		if ( vehicleCharacteristics.isVehicleCharacteristicsDefined() ) {
			GicPart._vehicleCharacteristics _vehicle_characteristics = vehicleCharacteristics.getVehicleCharacteristics();
			int sizeVehicle_characteristics = _vehicle_characteristics.size();
			for ( int v=0; v<sizeVehicle_characteristics; v++ ) {
				CompleteVehicleCharacteristics characteristics = _vehicle_characteristics.getElement(v);
				if ( characteristics.isTrainSpecified() ) {
					TractorCharacteristics train = characteristics.getTrainValue();
					if ( train.hasEqualTo() ) {
						return VehicleTypeMapper.fromCode( train.getEqualTo().getElement(0).getSimpleVehicleTypeValue() );
					}
				}
			}
		}
		// When no characteristics match, the code 0 is passed to VehicleTypeMapper, whose mapping
		// decides the default vehicle type.
		return VehicleTypeMapper.fromCode( 0L );
	}
	/**
	 * Collects the optional containers of the IVI structure.
	 * @param ivi which holds the optional containers.
	 * @return comprehensive list of available containers.
	 */
	public static List<IviContainer> getContainers(IviStructure ivi) {
		// Returns an empty list when the IVI has no optional part, which leads parseMessage to
		// produce no message.
		List<IviContainer> containers = new ArrayList<>();
		if ( ivi.hasOptional()) {
			IviStructure._optional optional = ivi.getOptional();
			int nbrOptions = optional.size();
			for ( int o=0; o<nbrOptions; o++ ) {
				containers.add(optional.getElement(o));
			}
		}
		return containers;
	}
	/**
	 * @param genericLocationContainer from the IVI message
	 * @return identifiers for applicable zone ids
	 */
	public static List<Long> getSpecificIds(GicPart genericLocationContainer) {
		// Reads the relevance zone ids. parseMessage uses the first of these ids to find the
		// anchor position.
		List<Long> zoneIds = new ArrayList<>();
		if ( genericLocationContainer.isRelevanceZoneIdsDefined() ) {
			int length = genericLocationContainer.getRelevanceZoneIds().size();
			for (int i = 0; i < length; i++) {
				zoneIds.add( genericLocationContainer.getRelevanceZoneIds().getZoneIdValue(i) );
			}
		}
		return zoneIds;
	}
	/**
	 * @param genericLocationContainer from the IVI message
	 * @return identifiers for applicable zone ids
	 */
	public static List<Long> getGeneralIds(GicPart genericLocationContainer) {
		// Detection ids come first and driver awareness ids follow. Either group is skipped when
		// it is not defined.
		List<Long> zoneIds = new ArrayList<>();
		if ( genericLocationContainer.isDetectionZoneIdsDefined() ) {
			int length = genericLocationContainer.getDetectionZoneIds().size();
			for (int i = 0; i < length; i++) {
				zoneIds.add( genericLocationContainer.getDetectionZoneIds().getZoneIdValue(i) );
			}
		}
		if ( genericLocationContainer.isDriverAwarenessZoneIdsDefined() ) {
			int length = genericLocationContainer.getDriverAwarenessZoneIds().size();
			for (int i = 0; i < length; i++) {
				zoneIds.add( genericLocationContainer.getDriverAwarenessZoneIds().getZoneIdValue(i) );
			}
		}
		return zoneIds;
	}

	/**
	 * @param attribute to check for known speed values
	 * @return meters per second that this ISO-encoded value represents.
	 */
	public static double getSpeedInMetersPerSecond( ISO14823Attributes._element_ attribute ) {
		// Only units 0 (km/h) and 1 (mph) are converted. Any other unit, or an SPE without a
		// value, yields 0. For example, unit 1 with value 50 gives 50 / 2.2369362920544 ≈ 22.35
		// m/s.
		double scalar = 0;
		SPE speed = attribute.getSpe();
		if ( speed.isSpmDefined() && ( speed.getUnit().intValue() == 0 ) ) {
			scalar = (speed.getSpmValue() / MS_TO_KMH); // kph
		} else if ( speed.isSpmDefined() && ( speed.getUnit().intValue() == 1 ) ) {
			scalar = (speed.getSpmValue() / MS_TO_MPH); // mph
		}
		return scalar;
	}

	public static List<ISO14823Attributes._element_> getCodeAttributes( ISO14823Code code ) {

		List<ISO14823Attributes._element_> attributes = new ArrayList<>();
		// Returns an empty list when the code has no attributes. The sign builder then gets no
		// time period and a speed of 0.
		if ( code.hasAttributes() ) {
			ISO14823Code._attributes codeAttributes = code.getAttributes();
			for ( int d=0; d< codeAttributes.size(); d++ ) {
				attributes.add(codeAttributes.getElement(d));
			}
		}
		return attributes;
	}

	/**
	 * Uses the first attribute that carries an SPE, so a second speed attribute is ignored.
	 */
	public static double extractSpeedValue( List<ISO14823Attributes._element_> attributes ) {
		double speed = 0;
		for ( ISO14823Attributes._element_ attr : attributes ) {
			if ( attr.hasSpe() ) {
				speed = getSpeedInMetersPerSecond(attr);
				break;
			}
		}
		return speed;
	}

	/**
	 * Queries the DTM flag and extracts data from the element or <code>null</code>.
	 *
	 * @param attribute to be used to extract a time period from the DTM (date and time)
	 * @return extracted data from the date/time flag or <code>null</code> if not present.
	 */
	public static TemporalValidity2 parseTimePeriod( ISO14823Attributes._element_ attribute ) {
		TemporalValidity2 temporalValidity = null;
		DTM dtm = attribute.getDtm();
		// A time period is built only from hour and minute ranges. A DTM holding only days of the
		// week yields null.
		if (dtm.hasHourMinutes() ) {
			DTM._hourMinutes hourMinutes = dtm.getHourMinutes();
			int startHour = hourMinutes.getStartHourMinutes().getHoursValue();
			int startMinute = hourMinutes.getStartHourMinutes().getMinutesValue();
			int endHour = hourMinutes.getEndHourMinutes().getHoursValue();
			int endMinute = hourMinutes.getEndHourMinutes().getMinutesValue();
			List<WeekDayFlag> validDays = null;
			// Each WeekDayFlag is included when its bit in the day-of-week bit string is set,
			// using the flag's own bit index.
			if ( dtm.hasDayOfWeek() ) {
				Asn1BitStringType dayOfWeek = dtm.getDayOfWeek();
				validDays = new ArrayList<>();
				for ( WeekDayFlag day : WeekDayFlag.values() ) {
					if ( dayOfWeek.get(day.getBitIndex()) ) {
						validDays.add(day);
					}
				}
			} else {
				// With no day-of-week field, the period applies to every WeekDayFlag value.
				validDays = Arrays.asList(WeekDayFlag.values());
			}
			temporalValidity = TemporalValidity2.create(startHour, startMinute, endHour, endMinute, validDays);
		}
		return temporalValidity;
	}

    /**
     * Builds one MessageText per extra text entry, pairing the decoded two-letter language code
     * with the text content.
     */
    private List<MessageText> buildMessageTexts( GicPart locationContainer ) {
        List<MessageText> nativeMessages = new ArrayList<>();
        GicPart._extraText extraText = locationContainer.getExtraText();
        for (int t=0; t<extraText.size(); t++) {
            Text text = extraText.getElement(t);
            nativeMessages.add( MessageText.create( decodeCountryCode(text.getLanguage().byteArrayValue()), text.getTextContent().stringValue() ) );
        }
        return nativeMessages;
    }
	
	private String decodeCountryCode ( byte[] chars ) {
		// The country code is packed as two 5-bit letter values (1 = 'A').
		byte v1 = ( byte )( ( chars[0] & 0xFF ) >> 3 );
		// The first letter v1 is the top 5 bits of byte 0. The second letter v2 is the low 3 bits
		// of byte 0 followed by the top 2 bits of byte 1. For example, bytes 0x08, 0x80 give v1 =
		// 1 and v2 = 2.
		byte v2 = ( byte )( ( ( chars[1] & 0xFF ) >> 6 ) + ( ( chars[0] & 0x07 ) << 2 ) );
		// Adding 64 maps 1 to 'A', so the example bytes 0x08, 0x80 decode to "AB". Only the first
		// two bytes are read.
		return ( Character.toString( ( char )( ( v1 & 0xFF) + 64 ) ) + Character.toString( ( char )( ( v2 & 0xFF) + 64 ) ) );
	}

	/**
	 * Extracts the geofence zones from the segments of the geographic location containers.
	 * @param geofenceContainers geographic location containers from the IVI message
	 * @return list of geofence zones
	 */
	public static List<GeoZone> extractGeofences( List<GeographicLocationContainer> geofenceContainers ) {
		// Each location container contributes one GeoZone per part that has a zone with a segment.
		// Parts without a zone or segment are skipped, as are segments whose path has fewer than
		// two points.
		List<GeoZone> fences = new ArrayList<>();
		for ( GeographicLocationContainer glc : geofenceContainers ) {
            GeographicLocationContainer._parts parts = glc.getParts();
			for (int p = 0; p < parts.size(); p++ ) {
				GlcPart part = parts.getElement(p);
                Double zoneHeading = null;
                if ( part.hasZoneHeading() ) {
                    zoneHeading = ( part.getZoneHeading().longValue() / 10D ); // Value received is in tenth of a degree
                }
				if ( part.hasZone() ) {
					Zone zone = part.getZone();
					if ( zone.hasSegment() ) {
						// Every part of a container uses the container's reference position as the
						// start point of its line.
						ReferencePosition anchor = glc.getReferencePosition();
						PolygonalLine line = zone.getSegment().getLine();
						long zoneId = part.getZoneIdValue();
						GeoPath lineGeoPath = buildLinePath(line, anchor, zoneHeading);
                        // buildLinePath returns null when the line gives no positions after the
                        // anchor, and no fence is created in that case.
                        if ( lineGeoPath != null ) {
                            GeoZone fence = GeoZone.create(zoneId, lineGeoPath);
                            fences.add(fence);
                        }
					}
				}
			}
		}
		return fences;
	}

	/**
	 * The path always starts at the anchor. Delta positions are applied one after another, each
	 * offset from the previous point. Absolute positions are each used as they are. When the line
	 * has neither, only the anchor remains, the size check below fails, and null is returned.
	 */
	public static GeoPath buildLinePath(PolygonalLine line, ReferencePosition anchor, Double heading ) {
        GeoPath lineGeoPath = null;
		List<AbstractGeoPoint> locations = new ArrayList<>();
        AbstractGeoPoint currentLocation = AbstractGeoPoint.fromE7( anchor.getLatitude(), anchor.getLongitude() );
		locations.add( currentLocation );
		if ( line.hasDeltaPositions() ) {
			PolygonalLine._deltaPositions deltaPositions = line.getDeltaPositions();
			DeltaPosition deltaPosition;
			for (int k = 0; k < deltaPositions.size(); k++) {
                deltaPosition = deltaPositions.getElement(k);
                // Offsets accumulate. For example, deltas (+100, 0) and then (+100, 0) place the
                // third point 200 units of 1e-7 degree north of the anchor.
                currentLocation = AbstractGeoPoint.offsetE7(currentLocation, deltaPosition.getDeltaLatitudeValue(), deltaPosition.getDeltaLongitudeValue());
				locations.add( currentLocation );
			}
		} else if ( line.hasAbsolutePositions() ) {
			PolygonalLine._absolutePositions absolutePositions = line.getAbsolutePositions();
			for (int k = 0; k < absolutePositions.size(); k++) {
				AbsolutePosition absolutePosition = absolutePositions.getElement(k);
                // In this branch each element's values are taken as absolute 1e-7 degree
                // coordinates, not as offsets from the previous point.
                currentLocation = AbstractGeoPoint.fromE7(absolutePosition.getDeltaLatitude(), absolutePosition.getDeltaLongitude());
				locations.add( currentLocation );
			}
		}
        // At least two points are needed, because the bearing used for the direction is computed
        // between the first two.
        if ( ! locations.isEmpty() && locations.size() > 1 ) {
            // Determine the direction from the first two points and the heading.
            // If the difference is greater than 90 degrees, the path is taken as descending.
            GeoPath.PathDirection direction = GeoPath.PathDirection.ASCENDING;
            if ( heading != null ) {
                final GeoVector vector1 = GeoVector.between(locations.get(0), locations.get(1));
                final double degreesReceived = heading;
                final double degreesDetermined = vector1.getBearingInDegrees();
                // For example, a heading of 10 degrees from a zone heading of 100, with a first
                // segment whose bearing differs from it by 120 degrees, marks the path DESCENDING.
                // A difference of 90 or less keeps it ASCENDING. With no heading, the path is
                // always ASCENDING.
                if ( GeoMath.angleDifference( degreesDetermined, degreesReceived ) > 90 ) {
                    direction = GeoPath.PathDirection.DESCENDING;
                }
            }
            lineGeoPath = GeoPath.create(locations, direction, 6.0);
        }
		return lineGeoPath;
	}
    
    
}
