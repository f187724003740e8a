package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * The PER time year (YEAR-ENCODING choice), component id 3.
 * @see YearChoiceType
 * @internal
 */
public class YearAdapter extends YearChoiceType {

/** Constructor.
* @param timeType The ASN.1 TIME type
*/
    public YearAdapter(Asn1TimeType timeType) {
        super(timeType);
    }
}
