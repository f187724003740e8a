package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * <p>An ASN.1 <i>INTEGER</i> type with a (lower & upper) bounded value.</p> 
 * <p>The bound values are used to (possibly) restrict the set of values to be read/written on a PER stream
 * and can be accessed by extending classes.</p>
 * @internal
 */
public class BoundedIntegerType extends Asn1IntegerType {
	
/**
 * Tells us if the lowerBound has been declared
 * @internal
 */
	private boolean lowerDefined = false;
	
/**
 * The lower bound of the value domain of this type.
 * @internal
 */
	private long lowerBound;

/**
 * Tells us if the upperBound has been declared
 * @internal
 */
	private boolean upperDefined = false;
	
/**
 * The upper bound of the value domain of this type.
 * @internal
 */
	private long upperBound;
	
/**
 * Tells us if this type can change (is extensible)
 * @internal
 */
	private boolean extensible = false;
	
    /**
    * Attribute default constructor.
    */
    public BoundedIntegerType() {
        // No bounds and not extensible, so every value is in the root set.
        super();
    }

/** Constructor.
* @param lowerBoundVal The lower bound of the type.
*/
    public BoundedIntegerType(long lowerBoundVal) {
        // Lower bound only. upperBound stays 0 and upperDefined stays false.
        super();
        lowerDefined = true;
        lowerBound = lowerBoundVal;
    }

/** Constructor.
* @param lowerBoundVal The lower bound of the type.
* @param upperBoundVal The upper bound of the type.
* @param isExtensible If this type is extensible.
*/
    public BoundedIntegerType(long lowerBoundVal, long upperBoundVal, boolean isExtensible) {
        super();
        lowerDefined = true;
        lowerBound = lowerBoundVal;
        upperDefined = true;
        upperBound = upperBoundVal;
        // extensible can only be set together with both bounds.
        extensible = isExtensible;
    }

/**
 * Checks the current value availability in the defined value set.
 * @return <code>true</code> if the value is in the defined value set, <code>false</code> otherwise.
 * @internal
 */
    protected boolean __isInRootValueSet() {
        boolean result = false;
        // Bounds are inclusive, and a missing bound is unlimited on that side. Example: bounds 1
        // and 59 accept 1 and 59 but not 0.
        if (lowerDefined && upperDefined) {
            result = ((lowerBound <= longValue()) && (longValue() <= upperBound));
        } else if (lowerDefined) {
            result = (lowerBound <= longValue());
        } else if (upperDefined) {
            result = (longValue() <= upperBound);
        } else {
            result = true;
        }
        return result;
    }

/**
 * Checks if this typed object is PER extensible.
 * @return <code>true</code> if this object can be processed using PER extension rules, <code>false</code> otherwise.
 * @internal
 */
    protected boolean __isPerConstraintExtensible() {
        // When true, this object can be processed using PER extension rules.
        return extensible;
    }

/**
 * Returns the lower bound value of the domain of this type.
 * @return the lower bound value of the domain of this type.
 * @see #isLowerBoundDefined
 */
    public long getLowerBound() {
        // Returns 0 when no lower bound is defined, so check isLowerBoundDefined first.
        return lowerBound;
    }

/**
 * Returns the upper bound value of the domain of this type.
 * @return the upper bound value of the domain of this type.
 * @see #isUpperBoundDefined
 */
    public long getUpperBound() {
        // Returns 0 when no upper bound is defined, so check isUpperBoundDefined first.
        return upperBound;
    }

/**
 * Returns <code>true</code> if the lower bound value of the domain of the type has been defined, <code>false</code> otherwise.
 * @return <code>true</code> if the lower bound value of the domain of the type has been defined, <code>false</code> otherwise.
 * @see #getLowerBound
 */
    public boolean isLowerBoundDefined() {
        return lowerDefined;
    }

/**
 * Returns <code>true</code> if the upper bound value of the domain of the type has been defined, <code>false</code> otherwise.
 * @return <code>true</code> if the upper bound value of the domain of the type has been defined, <code>false</code> otherwise.
 * @see #getUpperBound
 */
    public boolean isUpperBoundDefined() {
        return upperDefined;
    }
    
}
