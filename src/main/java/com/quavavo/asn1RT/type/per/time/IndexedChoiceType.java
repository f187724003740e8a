package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * A PER time-specific CHOICE type using index value lookup to decide a choice alternative.
 * @internal
 */
public class IndexedChoiceType extends TimeChoiceType {

/**
 * The tag id used to look up the selected choice.
 * @internal
 */
    private final int rootTag;

/**
 * The component id of each alternative.
 * @internal
 */
    private int[] componentIds = null;

/**
 * Whether the alternatives are extensible.
 * @internal
 */
    private boolean extensible = false;

/** Default constructor.
* @param timeType The timeType item.
* @param componentIndexes The list of alternative indexes to be used to lookup the selected choice.
* @param rootTagId The ASN.1 tag id for this component (used to lookup the selected choice).
* @param isExtensible If this choice is extensible.
*/
    public IndexedChoiceType(final Asn1TimeType timeType, final int[] componentIndexes, final int rootTagId, boolean isExtensible) {
        // The array length fixes the root count. componentIds is assigned after super(), which
        // works because components are created only on demand.
        super(timeType, componentIndexes.length);
        componentIds = componentIndexes;
        rootTag = rootTagId;
        extensible = isExtensible;
    }

/**
 * Finds the root index of the component with the given id.
 * @param n2 The id the component.
 * @return The index ot the component in the root.
 * @internal
 */
    private final int indexOfId(final int n2) {
        int i = 0;
        // Linear search. With duplicate ids, the first index wins.
        while ((i < __getNbRootComponents()) && (componentIds[i] != n2)) {
            i++;
        }
        if (i == __getNbRootComponents()) {
            // An id not in componentIds raises IllegalArgumentException, not Asn1Exception.
            throw new IllegalArgumentException("PER Time Type : can not find choice component index - bad component ID argument");
        }
        return i;
    }

/**
 * Creates the component at the given index.
 * @param i The index of the component.
 * @return The ASN.1 time type componnent at the gven index.
 * @internal
 */
    protected Asn1Type createComponent(int i) {
        Asn1Type type = null;
        
        // Indexes outside the root give null.
        if (i < __getNbRootComponents()) {
            type = PerTimeEncoder.createComponentAdapter(
            		PerTimeEncoder.selectPointByField(timeType, rootTag, componentIds[i]), 
            		componentIds[i], 
            		extensible);
        }
        
        return type;
    }

/**
 * Selects the alternative matching the time value.
 * @internal
 */
    protected void beforeWrite() {
        // Maps the alternative id chosen for the time value to its position in componentIds.
        newAsn1Type(indexOfId(PerTimeEncoder.selectChoiceIndex(timeType, rootTag)));
    }
}
