package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * MessageTypes MESSAGE-ID-AND-TYPE ::= {
 *   {MapData IDENTIFIED BY mapData} | {SPAT IDENTIFIED BY signalPhaseAndTimingMessage} |
 *   {SignalRequestMessage IDENTIFIED BY signalRequestMessage} |
 *   {SignalStatusMessage IDENTIFIED BY signalStatusMessage}, ... }
 * <p>
 * with mapData DSRCmsgID ::= 18, signalPhaseAndTimingMessage 19, signalRequestMessage 29 and
 * signalStatusMessage 30.
 */
public class MessageTypes_objectSet {

  /**
   * Parallel to typeNames. The last entry of both arrays is a sentinel that is never matched.
   */
  public static final Asn1IntegerType[] ids = {
    new Asn1IntegerType(18),
    new Asn1IntegerType(19),
    new Asn1IntegerType(29),
    new Asn1IntegerType(30),
    null
  };

  public static final String[] typeNames = {
    "org.solsavan.generated.dsrc.MapData",
    "org.solsavan.generated.dsrc.SPAT",
    "org.solsavan.generated.dsrc.SignalRequestMessage",
    "org.solsavan.generated.dsrc.SignalStatusMessage",
    null
  };
}
