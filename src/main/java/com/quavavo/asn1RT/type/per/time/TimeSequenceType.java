package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;
import com.quavavo.asn1RT.util.BitString;

/**
 * A PER time-specific SEQUENCE type.
 * @internal
 */
abstract public class TimeSequenceType extends Asn1SequenceType {

/**
 * The time value read from or written to the PER stream.
 * @internal
 */
    protected Asn1TimeType timeType = null;

/**
 * The number of root components.
 * @internal
 */
    private int rootCount = 0;

/**
 * The number of optional or default components.
 * @internal
 */
    private int optDefLength = 0;

/**
 * The optional/default components descriptor.
 * @internal
 */
    protected BitString optDefBits = null;

/** Constructor.
* @param timeType The ASN.1 TIME type
* @param nbRootComponents The number of root components.
* @param nbOptDefComponents The number of optional or default components.
*/
    public TimeSequenceType(Asn1TimeType timeType, int nbRootComponents, int nbOptDefComponents) {
        super();
        this.timeType = timeType;
        rootCount = nbRootComponents;
        optDefLength = nbOptDefComponents;
        // Runs during construction, before subclass field initializers. timeType, rootCount and
        // optDefLength must already be set.
        initialize();
    }

/**
 * Declares the components and sets up the optional/default descriptor.
 * @internal
 */
    private void initialize() {
        // optDefBits stays null when there are no optional or default components.
        __initializeComponents(rootCount);
        if (optDefLength > 0) {
            optDefBits = new BitString(optDefLength);
        }
        // This subclass hook is called from the constructor. A subclass field assigned in
        // setOptionalComponents must not have an initializer, since the initializer runs
        // afterwards and overwrites it.
        setOptionalComponents();
    }

/**
 * Returns the root component count.
 * @return The root child tags count as defined in the ASN.1 schema.
 * @internal
 */
    protected int __getNbRootComponents() {
        return rootCount;
    }

/**
 * Returns the optional/default components descriptor.
 * @return The bit string representing the default tag.
 * @internal
 */
    protected BitString __getRootOptDefDescriptor() {
        return optDefBits;
    }

/**
 * Returns the component at the given index, creating it if needed.
 * @param n1 index.
 * @return The component of the current type at the given root index.
 * @internal
 */
    protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int n1) {
        // Creates the component on first access and caches it.
        Asn1Type type = getAsn1Type(n1);
        if (type == null) {
            type = createComponent(n1);
            __setComponentTypeInstance(n1, type);
        }
        return type;
    }

/**
 * Reads this typed object from the given PER reader.
 * @param perInputStream The reader to use.
 * @throws Asn1Exception If the read operation fails.
 * @internal
 */
    protected void __read(Asn1TypePerReader perInputStream) throws Asn1Exception {
        super.__read(perInputStream);
        try {
            // afterRead sees only the components decoded by super.__read. Absent optional ones
            // remain undefined.
            afterRead();
        } catch (ClassCastException e) {
            throw new Asn1Exception(64, e.getMessage() + " for type <" + timeType.getClass().getName() + ">");
        }
    }

/**
 * Writes this typed object to the given PER writer.
 * @param perOutputStream The writer to use.
 * @throws Asn1Exception If the write operation fails.
 * @internal
 */
    protected void __write(Asn1TypePerWriter perOutputStream) throws Asn1Exception {
        // beforeWrite decides which components exist, and the superclass encodes only those.
        beforeWrite();
        super.__write(perOutputStream);
    }

/**
 * Creates the component at the given index.
 * @param n2 index.
 * @return The ASN.1 type instance for the given index.
 * @internal
 */
    abstract protected Asn1Type createComponent(int n2);

/**
 * Declares which components are optional.
 * @internal
 */
    abstract protected void setOptionalComponents();

/**
 * Called before writing; selects the components to write from the time value.
 * @internal
 */
    abstract protected void beforeWrite();

/**
 * Called after reading; copies the read components into the time value.
 * @internal
 */
    protected void afterRead() {
    }
}
