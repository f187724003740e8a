package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;

/**
 * A PER time-specific SEQUENCE type whose components are given by component ids.
 * @see OptionalSequenceType
 * @internal
 */
public class ComponentSequenceAdapter extends OptionalSequenceType {

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param nbRootComponents The number of components.
* @param nbOptDefComponents The number of optional or default components.
*/
    public ComponentSequenceAdapter(Asn1TimeType timeType, int nbRootComponents, int nbOptDefComponents) {
        super(timeType, nbRootComponents, nbOptDefComponents);
    }

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param nbRootComponents The number of root components.
* @param nbOptDefComponents The number of optional or default components.
* @param rootContext Passed on to the components as their root context flag.
*/
    public ComponentSequenceAdapter(Asn1TimeType timeType, int nbRootComponents, int nbOptDefComponents, boolean rootContext) {
        super(timeType, nbRootComponents, nbOptDefComponents, rootContext);
    }
}
