package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * A PER time-specific CHOICE type.
 * @internal
 */
abstract public class TimeChoiceType extends Asn1ChoiceType {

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

/** Default constructor.
* @param timeType The timeType item.
* @param nbRootComponents The number of components.
*/
     public TimeChoiceType (Asn1TimeType timeType, int nbRootComponents) {
        // Fields are assigned only after super() returns, so initComponents is called here rather
        // than by the superclass. rootCount must be set before it.
        super();
        this.timeType = timeType;
        rootCount = nbRootComponents;
        initComponents();
    }

/**
 * Declares the root components of this choice.
 * @internal
 */
    private void initComponents() {
        // Only declares the slots. Components are created on demand by __instantiateTypeByIndex.
        __initializeComponents(rootCount);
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
 * Returns the component at the given index, creating it if needed.
 * @param n1 index.
 * @return The component of the current type at the given root index.
 * @internal
 */
    protected com.quavavo.asn1RT.type.Asn1Type __instantiateTypeByIndex(int n1) {
        // Creates a component on first access and caches it, so later calls return the same
        // instance.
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
        // afterRead runs only once the superclass has decoded the selected alternative.
        super.__read(perInputStream);
        try {
            afterRead();
        } catch (ClassCastException e) {
            // A ClassCastException from a hook is reported as Asn1Exception code 64 naming the
            // time class. timeType must be non-null here.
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
        // beforeWrite must run first, because it instantiates the alternative that the superclass
        // then encodes.
        beforeWrite();
        super.__write(perOutputStream);
    }

/**
 * Called before writing; selects the components to write from the time value.
 * @internal
 */
    protected void beforeWrite() {
    }

/**
 * Called after reading; copies the read components into the time value.
 * @internal
 */
    protected void afterRead() {
    }

/**
 * Creates the component at the given index.
 * @param i The index component.
 * @return The ASN.1 type instance for the given index.
 * @internal
 */
    abstract protected Asn1Type createComponent(int i);
}
