package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * A PER time-specific SEQUENCE type.
 * @internal
 */
public class OptionalSequenceType extends TimeSequenceType {

/**
 * The number of components added so far.
 * @internal
 */
    private int componentCount = 0;

/**
 * The tag id of each component.
 * @internal
 */
    private int[] componentTags;

/**
 * The parent index of each component, -1 for none.
 * @internal
 */
    private int[] parentIndexes;

/**
 * The optional index of each component, -1 if mandatory.
 * @internal
 */
    private int[] optionalIndexes;

/**
 * Whether the components are extensible.
 * @internal
 */
    private boolean extensible = false;

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param nbRootComponents The number of components.
* @param nbOptDefComponents The number of optional or default components.
*/
    public OptionalSequenceType(Asn1TimeType timeType, int nbRootComponents, int nbOptDefComponents) {
        // Components must be added after construction, one add call per root component, before any
        // read or write.
        super(timeType, nbRootComponents, nbOptDefComponents);
    }

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param nbRootComponents The number of root components.
* @param nbOptDefComponents The number of optional or default components.
* @param isExtensible If this type is extensible.
*/
    public OptionalSequenceType(Asn1TimeType timeType, int nbRootComponents, int nbOptDefComponents, boolean isExtensible) {
        super(timeType, nbRootComponents, nbOptDefComponents);
        extensible = isExtensible;
    }

/**
 * Registers the next component.
 * @param componentTag The componnt Tag Id.
 * @param parentIndex The parent index.
 * @param optionalIndex The optional index.
 * @internal
 */
    private void addComponent(int componentTag, int parentIndex, int optionalIndex) {
        // Registration order fixes each component's index. More calls than nbRootComponents
        // overflow the arrays.
        if (optionalIndex != -1) {
            // -1 means mandatory. Any other value marks the component optional.
            __setComponentIsOptional(componentCount);
        }
        componentTags[componentCount] = componentTag;
        parentIndexes[componentCount] = parentIndex;
        optionalIndexes[componentCount] = optionalIndex;
        componentCount++;
    }

/**
 * Creates the component at the given index.
 * @param i The index of the component..
 * @return The ASN.1 time type at the given index.
 * @internal
 */
    protected Asn1Type createComponent(int i) {
        Asn1Type type = null;
        
        if (i < __getNbRootComponents()) {
            // Parent -1 attaches the component to timeType itself. Any other value attaches it to
            // the point for that parent index.
            final int parentIndex = parentIndexes[i];
            type = PerTimeEncoder.createComponentAdapter((parentIndex == -1) ? timeType : PerTimeEncoder.getOrCreatePoint(timeType, parentIndex), componentTags[i], extensible);
        }
        
        return type;
    }

/**
 * Allocates the component description arrays.
 * @internal
 */
    protected void setOptionalComponents() {
        // Called from the superclass constructor. These fields have no initializers, so the arrays
        // allocated here survive construction.
        componentTags = new int[__getNbRootComponents()];
        parentIndexes = new int[__getNbRootComponents()];
        optionalIndexes = new int[__getNbRootComponents()];
    }

/**
 * Adds a mandatory component belonging to the given parent.
 * @param componentTag The componnt Tag Id.
 * @param parentIndex The parent index.
 * @internal
 */
    public void addChildComponent(int componentTag, int parentIndex) {
        addComponent(componentTag, parentIndex, -1);
    }

/**
 * Instantiates the mandatory components and the optional ones present in the time value.
 * @internal
 */
    protected void beforeWrite() {
        for (int i = 0; i < __getNbRootComponents(); i++) {
            // A component is written unless it is optional and its optional index is absent from
            // the time value. Mandatory ones are always written.
            if (!(isComponentOptional(i) && !PerTimeEncoder.isOptionalPresent(timeType, optionalIndexes[i]))) {
            		newAsn1Type(i);
            	}
        }
    }

/**
 * Adds a mandatory component.
 * @param componentTag The componnt Tag Id.
 * @internal
 */
    public void addPlainComponent(int componentTag) {
        addComponent(componentTag, -1, -1);
    }

/**
 * Adds an optional component.
 * @param componentTag The componnt Tag Id.
 * @param optionalIndex The optional index.
 * @internal
 */
    public void addOptionalComponent(int componentTag, int optionalIndex) {
        addComponent(componentTag, -1, optionalIndex);
    }

/**
 * Handles the optional components that were not read.
 * @internal
 */
    protected void afterRead() {
        for (int i = 0; i < __getNbRootComponents(); i++) {
            // Only optional components that were not read are passed to checkRecurrence, with
            // their optional index.
            if (isComponentOptional(i) && !__isComponentDefined(i)) {
                PerTimeEncoder.checkRecurrence(timeType, optionalIndexes[i]);
            }
        }
    }
}
