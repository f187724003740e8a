package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * A PER time-specific CHOICE type over a list of component ids.
 * @see IndexedChoiceType
 * @internal
 */
public class TimeChoiceAdapter extends IndexedChoiceType {

/** Constructor.
* @param timeType The timeType item.
* @param componentIds The component id of each alternative.
* @param descriptor The id used to look up the selected alternative.
* @param rootContext Passed on to the alternatives as their root context flag.
*/
    public TimeChoiceAdapter(Asn1TimeType timeType, int[] componentIds, int descriptor, boolean rootContext) {
        super(timeType, componentIds, descriptor, rootContext);
    }
}
