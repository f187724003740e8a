/*
 * Holds the shared state and logic of a constructed ASN.1 value whose components are described by
 * an array of ComponentInfo records. Each record keeps the component's name, BER tag, XER tag and
 * flags, its type instance, and a defined flag that marks it present whether or not an instance
 * exists. Decoders walk the components through the __getMatchingComponent overloads, which match
 * by BER tag, name or XER tag and namespace, instantiate the hit, mark it defined and, for ordered
 * types, advance __nextComponentIndex. Before encoding, __fillDescriptors computes presence
 * bitmaps for optional and default root components, for extension additions and for each extension
 * addition group. Subclasses supply instantiation, descriptors, counts and ordering through hooks
 * whose base versions return null, zero or false, and __initializeComponents (plus
 * __initializeExtensionAdditionGroups when groups exist) must run before any index-based call.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for constructed values; root components occupy __components[0 .. __getNbRootComponents()-1]
 * and extension components follow, so an extension component at relative index r lives at
 * __getNbRootComponents() + r.
 */
public abstract class Asn1ConstructedType extends Asn1Type
            {
    /**
     * Linear search returning the first non-null entry whose type name equals typeName, or null
     * when the array is null or nothing matches; null entries are skipped because arrays built by
     * __getXerDefinedComponentTypeInstances are padded with nulls at the end, and typeName itself
     * must not be null since equals is called on it.
     */
    private Asn1Type findComponentByTypeName(Asn1Type[] components, String typeName)
    {
        if (components == null)
            return null;
        for (int i = 0; i < components.length; i++) {
            Asn1Type t = components[i];
            if (t != null) {
                if (typeName.equals(t.getTypeName()))
                    return t;
            }
        }
        return null;
    }

    /**
     * Builds the root presence bitmap with one bit per optional or default root component, in
     * component order; mandatory components consume no bit. Example: root components [mandatory,
     * optional, default, mandatory, optional] map to bits 0, 1 and 2 for components 1, 2 and 4.
     */
    private void fillRootOptDefDescriptor(boolean codeDefaultValues)
    {
        // The base hook returns null, so a type without a root descriptor skips the whole walk.
        BitString optDefDesc = __getRootOptDefDescriptor();
        if (optDefDesc != null) {
            // The descriptor is reused between encodings, so bits from a previous fill are cleared
            // before any is set.
            optDefDesc.clearAll();
            // The bit counter starts at -1 and is bumped before use, so the first optional or
            // default component lands on bit 0.
            int bit = -1;
            for (int i = 0; i < __getNbRootComponents(); i++) {
                // A default component with no instance gets one through
                // __setComponentDefaultInstance, which goes through newAsn1Type and therefore also
                // marks it defined; its bit is then set only when codeDefaultValues is true or its
                // value differs from the default.
                if ((isComponentDefault(i)) || (isComponentOptional(i))) {
                    bit++;
                    // trial to set the type's instance
                    if ((getAsn1Type(i) == null) && (isComponentDefault(i)))
                        __setComponentDefaultInstance(i);
                    // Note that invalid element's value has to be ready before calling isTypeInstanceWithDefaultValue()
                    if (__isComponentDefined(i))
                        if ((codeDefaultValues) ||
                                ((!codeDefaultValues) && (!hasComponentDefaultValue(i))))
                            optDefDesc.setTrue(bit);
                }
            }
        }
    }

    /**
     * Fills the presence bitmap of one extension addition group and tells whether the group should
     * be reported present; startIndex is the group's first component relative to the extension
     * part, so the absolute range is startIndex + nbRoot up to startIndex + nbRoot + group length
     * - 1.
     */
    private boolean fillExtensionAdditionGroupOptDefDescriptor(int extensionAdditionGroup, int startIndex, 
                                                               boolean codeDefaultValues)
    {
        // Any defined component of the group, mandatory ones included, sets packed, even when it
        // takes no bit or its bit stays clear because it holds the default value.
        boolean packed = false; // the extension addition group's optDefDescriptor contains at least one component defined
        BitString optDefDesc = __getExtensionAdditionGroupOptDefDescriptor(extensionAdditionGroup);
        // The descriptor is created lazily with the size registered through
        // __setComponentExtensionAdditionGroup, then reused on later fills.
        if (optDefDesc == null)
            optDefDesc = __newExtensionAdditionGroupOptDefDescriptor(extensionAdditionGroup);
        optDefDesc.clearAll();
        int bit = -1;
        for (int i = startIndex + __getNbRootComponents(); i < startIndex + __getNbRootComponents() +
                 __getExtensionAdditionGroupNbComponents(extensionAdditionGroup); i++) {
            // Optional components take a bit that is set whenever they are defined; the
            // default-instance step only matters for a component flagged both optional and
            // default.
            if (isComponentOptional(i)) {
                bit++;
                // trial to set the type's instance
                if ((getAsn1Type(i) == null) && (isComponentDefault(i)))
                    __setComponentDefaultInstance(i);
                if (__isComponentDefined(i)) {
                    optDefDesc.setTrue(bit);
                    packed = true;
                }
            } else if (isComponentDefault(i)) {
                bit++;
                // Note that invalid element's value has to be ready before calling isTypeInstanceWithDefaultValue()
                if (__isComponentDefined(i)) {
                    if ((codeDefaultValues) ||
                            ((!codeDefaultValues) && (!hasComponentDefaultValue(i))))
                        optDefDesc.setTrue(bit);
                    packed = true;
                }
            } else {
                if (__isComponentDefined(i))
                    packed = true;
            }
        }
        // At this step, if no bit is set in optDefDesc and its length is equal to
        // the number of components in the extension addition group, the
        // optDefDesc has to be removed and the group is not reported as present.
        if ((!optDefDesc.containsTrue()) && (optDefDesc.length() == __getExtensionAdditionGroupNbComponents(extensionAdditionGroup))) {
            __cancelExtensionAdditionGroupOptDefDescriptor(extensionAdditionGroup);
            return false;
        }
        return packed;
    }

    /**
     * Builds the extension bitmap with one bit per extension addition, where a single extension
     * component and a whole extension addition group each count as one addition. Example: relative
     * extension components [e0, g0a, g0b, g0c, e4] with group 0 of length 3 give bit 0 for e0, bit
     * 1 for the group (filled from i=1), a jump to i=3 and then bit 2 for e4 at i=4.
     */
    private void fillExtensionDescriptor(boolean codeDefaultValues)
    {
        BitString extensionDesc = __getExtensionDescriptor();
        if (extensionDesc != null) {
            extensionDesc.clearAll();
            int extensionAdditionGroup = -1;
            int bit = -1;
            // The loop index is relative to the extension part; every absolute access adds
            // __getNbRootComponents().
            for (int i = 0; i < __getNbFlatExtensionComponents(); i++) {
                extensionAdditionGroup = __getComponentExtensionAdditionGroup(i);
                bit++;
                if (extensionAdditionGroup != -1) {
                    // The group's own bitmap is filled here as a side effect, and the addition's
                    // bit is set only when that group reports itself present.
                    if (fillExtensionAdditionGroupOptDefDescriptor(extensionAdditionGroup, i, codeDefaultValues))
                        extensionDesc.setTrue(bit);
                    // Skips the remaining components of the group; together with the loop's i++
                    // the next iteration lands on the first component after the group.
                    i += __getExtensionAdditionGroupNbComponents(extensionAdditionGroup) - 1;
                } else {
                    // trial to set the type's instance
                    if ((getAsn1Type(__getNbRootComponents() + i) == null) && (isComponentDefault(__getNbRootComponents() + i)))
                        __setComponentDefaultInstance(__getNbRootComponents() + i);
                    // Same presence rule as root components: a defined component sets its bit
                    // unless it holds its default value and codeDefaultValues is false.
                    if (__isComponentDefined(__getNbRootComponents() + i))
                        if ((codeDefaultValues) ||
                                ((!codeDefaultValues) && (!hasComponentDefaultValue(__getNbRootComponents() + i))))
                            extensionDesc.setTrue(bit);
                }
            }
            // At this step, if extensionDesc does not contain any bit set to
            // true, and if the last extension component is not part of an
            // extension addition group (extensionAdditionGroup == -1), the
            // extension descriptor has to be removed
            if ((!extensionDesc.containsTrue()) && (extensionAdditionGroup == -1))
                __cancelExtensionDescriptor();
        }
    }
    // unknown extensions
    protected List<byte[]> __unknownExtensions = null;
    // extension addition groups
    private class ExtensionAdditionGroupInfo {

        private int length;
        private int optDefDescriptorSize;
        private BitString optDefDescriptor;

        public ExtensionAdditionGroupInfo() {
            length = 0;
            optDefDescriptorSize = 0;
            optDefDescriptor = null;
        }

        protected void cancelOptDefDescriptor()
        {
            optDefDescriptor = null;
        }

        protected int getLength()
        {
            return length;
        }

        protected BitString getOptDefDescriptor()
        {
            return optDefDescriptor;
        }

        protected int getOptDefDescriptorSize()
        {
            return optDefDescriptorSize;
        }

        /**
         * Replaces any previous descriptor with a new one of optDefDescriptorSize bits, so
         * setOptDefDescriptorSize must have been called first or the bitmap has zero length.
         */
        protected BitString newOptDefDescriptor()
        {
            optDefDescriptor = new BitString(optDefDescriptorSize);
            return optDefDescriptor;
        }

        protected void setLength(int l)
        {
            length = l;
        }

        protected void setOptDefDescriptorSize(int s)
        {
            optDefDescriptorSize = s;
        }
    }

    /**
     * Indexed by extension addition group number; stays null until
     * __initializeExtensionAdditionGroups, and every group accessor indexes it directly.
     */
    private ExtensionAdditionGroupInfo[] extensionAdditionGroupInfos = null;
    // to manage components
    protected class ComponentInfo implements Serializable, Cloneable
    {
        private String name;
        private String xerTag;
        private boolean defaultFlag;
        private boolean optionalFlag;
        private Asn1Type typeInstance;
        private boolean defined;
        private boolean inExtension;
        /**
         * -1 means the component is not part of an extension addition group.
         */
        private int extensionAdditionGroup;
        /**
         * A tagValue of -1 marks the component as untagged for BER matching, which makes
         * __getMatchingComponent ask the component's instance instead of comparing tags.
         */
        private int tagValue;
        private int tagClass;
        private boolean xerUntagged;
        private boolean xerUseUnion;

        public ComponentInfo() {
            defaultFlag = false;
            optionalFlag = false;
            typeInstance = null;
            defined = false;
            inExtension = false;
            extensionAdditionGroup = -1;
            tagValue = -1;
            tagClass = -1;
            xerUntagged = false;
            xerUseUnion = false;
        }

        /**
         * Drops the instance and the presence flag together, so a cancelled component is both
         * absent and uninstantiated.
         */
        protected void cancelTypeInstance()
        {
            typeInstance = null;
            defined = false;
        }

        /**
         * super.clone copies the flags, names and tags; the instance is cloned separately so the
         * copy's component value can change without affecting the original.
         */
        public Object clone() throws CloneNotSupportedException
        {
            // perform a "shallow copy"
            ComponentInfo thisClone = (ComponentInfo)super.clone();
            // perform a "deep copy"
            if (typeInstance != null)
                thisClone.typeInstance = (Asn1Type)typeInstance.clone();
            return thisClone;
        }

        protected int getExtensionAdditionGroup()
        {
            return extensionAdditionGroup;
        }

        protected String getName()
        {
            return name;
        }

        protected int getTagClass()
        {
            return tagClass;
        }

        protected int getTagValue()
        {
            return tagValue;
        }

        protected Asn1Type getTypeInstance()
        {
            return typeInstance;
        }

        protected String getXerTag()
        {
            return xerTag;
        }

        protected boolean isDefault()
        {
            return defaultFlag;
        }

        protected boolean isDefined()
        {
            return defined;
        }

        protected boolean isInExtension()
        {
            return inExtension;
        }

        protected boolean isOptional()
        {
            return optionalFlag;
        }

        /**
         * Non-default components always answer false; a default component without an instance
         * answers true, counting an absent instance as holding the default, otherwise the instance
         * itself decides through __hasDefaultInstance.
         */
        protected boolean isTypeInstanceWithDefaultValue()
        {
            if (defaultFlag) {
                if (typeInstance != null)
                    return typeInstance.__hasDefaultInstance();
                return true;
            }
            return false;
        }

        protected boolean isXerUntagged()
        {
            return xerUntagged;
        }

        protected boolean isXerUseUnion()
        {
            return xerUseUnion;
        }

        protected void resetType()
        {
            if (typeInstance != null)
                typeInstance.resetType();
        }

        /**
         * Only components marked defined are resolved; an instance left on an absent component is
         * skipped.
         */
        protected void resolveContent()
        {
            if (defined) {
                if (typeInstance != null)
                    typeInstance.resolveContent();
            }
        }

        /**
         * Loads the type's default value into the existing instance; typeInstance must already be
         * set, which __setComponentDefaultInstance ensures by calling newAsn1Type first.
         */
        protected void setDefaultInstance()
        {
            typeInstance.__setTypeValue(typeInstance.__getDefaultInstance());
        }

        protected void setDefined(boolean b)
        {
            defined = b;
        }

        protected void setExtensionAdditionGroup(int eag)
        {
            extensionAdditionGroup = eag;
        }

        protected void setIsDefault()
        {
            defaultFlag = true;
        }

        protected void setIsInExtension()
        {
            inExtension = true;
        }

        protected void setIsOptional()
        {
            optionalFlag = true;
        }

        protected void setIsXerUntagged()
        {
            xerUntagged = true;
        }

        protected void setIsXerUseUnion()
        {
            xerUseUnion = true;
        }

        protected void setName(String n)
        {
            name = n;
        }

        protected void setTag(int tv, int tc)
        {
            tagValue = tv;
            tagClass = tc;
        }

        protected void setTypeInstance(Asn1Type t)
        {
            typeInstance = t;
        }

        protected void setXerTag(String s)
        {
            xerTag = s;
        }
    }

    /**
     * One record per component slot, root components first and extension components after them;
     * null until __initializeComponents runs.
     */
    protected ComponentInfo[] __components = null;
    // index of the next component to match while decoding
    protected int __nextComponentIndex;

    /**
     * Creates the list on the first call, so a non-null list built here always holds at least one
     * entry.
     */
    protected void __addUnknownExtension(byte[] u)
    {
        if (__unknownExtensions == null)
            __unknownExtensions = new ArrayList<byte[]>();
        __unknownExtensions.add(u);
    }

    /**
     * Records the identifier s in the XER use-order list; when this type uses use-order the list
     * is component 0, or component 1 when component 0 is the embed-values list, otherwise the call
     * is forwarded to the enclosing type, which must be an Asn1ConstructedType.
     */
    protected void __addXerUseOrderComponent(String s) throws Asn1Exception
    {
        Asn1ConstructedOfType sequenceOf = null;
        if (__isXerUseOrder()) {
            int v = 0;
            if (__isXerEmbedValues())
                v = 1;
            // The component at the chosen slot must be a sequence-of type, and it is marked
            // defined so the order list counts as present.
            sequenceOf = (Asn1SequenceOfType)__instantiateTypeByIndex(v);
            __setComponentIsDefined(v);
            // An element is taken from the order list through __getMatchingElement and its
            // enumerated value is set to the given identifier.
            Asn1EnumeratedType order = (Asn1EnumeratedType)sequenceOf.__getMatchingElement();
            order.setValue(s);
        } else {
            ((Asn1ConstructedType)(__enclosingType))
                .__addXerUseOrderComponent(s);
        }
    }

    protected void __cancelComponentTypeInstance(int index)
    {
        __components[index].cancelTypeInstance();
    }

    protected void __cancelExtensionAdditionGroupOptDefDescriptor
    (int extensionAdditionGroup)
    {
        extensionAdditionGroupInfos[extensionAdditionGroup].cancelOptDefDescriptor();
    }

    protected void __cancelExtensionDescriptor()
    {
    }

    protected boolean __containsXerAnyAttributesComponent()
    {
        return false;
    }

    protected boolean __containsXerAnyElementComponent()
    {
        return false;
    }
    // instantiate the components with untaggedComponent flag set
    protected void __ensureUntaggedComponentsDefined()
    {
        if (__components == null)
            return;
        for (int i = 0; i < __components.length; i++) {
            if ((__components[i].isXerUntagged()) && (!__components[i].isDefined())) {
                if (!__components[i].isOptional()) {
                    // instantiate the component to get its potential 
                    // untagged components
                    Asn1Type type = newAsn1Type(i);
                    if (type instanceof Asn1ConstructedType) {
                        Asn1ConstructedType untaggedConstructed = (Asn1ConstructedType)type;
                        untaggedConstructed.__ensureUntaggedComponentsDefined();
                    }
                }
            }
        }
    }

    /**
     * Root descriptor first, then extension descriptor with its group descriptors;
     * codeDefaultValues true flags components holding their default value as present too.
     */
    protected void __fillDescriptors(boolean codeDefaultValues)
    {
        fillRootOptDefDescriptor(codeDefaultValues);
        fillExtensionDescriptor(codeDefaultValues);
    }

    /**
     * The BER index hooks visit components in array order; an override may return -1 from
     * __getBerNextComponentIndex, which ends the matching loops.
     */
    protected int __getBerFirstComponentIndex()
    {
        return 0;
    }

    protected int __getBerNextComponentIndex(int currentComponentIndex)
    {
        return currentComponentIndex + 1;
    }

    /**
     * relativeIndex counts from the first extension component, so 0 maps to
     * __components[__getNbRootComponents()].
     */
    protected int __getComponentExtensionAdditionGroup(int relativeIndex)
    {
        return __components[relativeIndex + __getNbRootComponents()].getExtensionAdditionGroup();
    }

    /**
     * A default component without an instance is created through __instantiateTypeByIndex, which,
     * unlike newAsn1Type, leaves the defined flag untouched; comparison, hashing and copying rely
     * on this to see default components.
     */
    protected Asn1Type __getDefinedComponentTypeInstance(int index)
    {
        if ((isComponentDefault(index)) && (getAsn1Type(index) == null))
            __instantiateTypeByIndex(index);
        return getAsn1Type(index);
    }

    protected int __getExtensionAdditionGroupNbComponents(int extensionAdditionGroup)
    {
        return extensionAdditionGroupInfos[extensionAdditionGroup].getLength();
    }

    protected BitString __getExtensionAdditionGroupOptDefDescriptor
    (int extensionAdditionGroup)
    {
        return extensionAdditionGroupInfos[extensionAdditionGroup].getOptDefDescriptor();
    }

    protected int __getExtensionAdditionGroupOptDefDescriptorSize(int extensionAdditionGroup)
    {
        return extensionAdditionGroupInfos[extensionAdditionGroup].getOptDefDescriptorSize();
    }

    protected Asn1Type __getExtensionComponentTypeInstance(int index)
    {
        return (Asn1Type)__components[index + __getNbRootComponents()].getTypeInstance();
    }

    protected BitString __getExtensionDescriptor()
    {
        return null;
    }

    /**
     * Returns an instance for inspecting a component, such as reading its type name or XER tag,
     * without leaving a trace: a defined component returns its stored instance; an absent one
     * without instance is instantiated, its reference kept, and the slot cancelled again, so the
     * returned object is detached from the component. An absent component that already holds an
     * instance returns that instance and keeps it.
     */
    protected Asn1Type __getInstantiatedComponentTypeInstance(int index)
    {
        // if the component has an instance then this instance is returned
        if (__isComponentDefined(index))
            return getAsn1Type(index);
        // at this step, the component is not defined, a temporary instance is returned
        Asn1Type t = null;
        // get the component's instance (but its value is not set to default)
        boolean instanceExists = false;
        if (getAsn1Type(index) == null) {
            __instantiateTypeByIndex(index);
            instanceExists = true;
        }
        // get the component's instance (no matter if the type has a default value)
        t = getAsn1Type(index);
        // cancel the instanciation
        if (instanceExists)
            __cancelComponentTypeInstance(index);
        // return a valid instance
        return t;
    }
    /**
     * This procedure is called by type decoder (for the read method).
       When this procedure is called, the type marks the component at the
                given index as defined and instantiates it
     */
    protected Asn1Type __getMatchingComponent(int componentIndex)
    {
        __setComponentIsDefined(componentIndex); // must be done before __instanciateTypeByIndex
        return __instantiateTypeByIndex(componentIndex);
    }
    /**
     * This procedure is called by type decoder (for the read method).
     * When this procedure is called, the type checks if it contains a
     * component with the specified tag, starting at __nextComponentIndex.
     * Untagged components are instantiated to check their own matching instance.
     * When a component matches, it is marked as defined and, for ordered
     * types, __nextComponentIndex is set to the value returned by
     * __getBerNextComponentIndex.
    * @param tag - the tag number to find in the type's components
    * @param tagClass - the tag class to find in the type's components
    * @return an instance of the matching component  or null
    */
    protected Asn1Type __getMatchingComponent(int tag, int tagClass)
    {
        Asn1Type t = null;
        // validate the tag
        if (__components == null)
            return null;
        // Searching starts at __nextComponentIndex, so for ordered types components already passed
        // are never matched again.
        int i = __nextComponentIndex;
        // The loop ends at the end of the array or when the next-index hook returns -1.
        while ((i < __components.length) && (i != -1)) {
            // check if the current component's tag is matching
            if (__components[i].getTagValue() != -1) {
                if ((__components[i].getTagValue() == tag) &&
                        (__components[i].getTagClass() == tagClass))
                    // instantiate the component
                    t = __instantiateTypeByIndex(i);
                else
                    t = null;
            } else {
                // Relies on __instantiateTypeByIndex returning a non-null instance.
                t = __instantiateTypeByIndex(i).__getMatchingInstance(tag, tagClass);
            }
            // at this step, t contains the component's
            // instance if the tag found is valid
            if (t != null) {
                // component found
                // update the merged component's defined flag
                __setComponentIsDefined(i);
                // Example: ordered components tagged 0, 1, 2 with the index at 0 and incoming tag
                // 1 skip component 0, match component 1 and move the index to 2; unordered types
                // leave the index unchanged, so each search restarts at the same slot.
                if (__isOrdered())
                    __nextComponentIndex = __getBerNextComponentIndex(i);
                return t;
            }
            // else, invalid tag => continue loop
            if (__isOrdered())
                i = __getBerNextComponentIndex(i);
            else
                i++;
        }
        return null;
    }
    /**
     * This procedure is called by type decoder (for the read method).
       When this procedure is called, the type checks if it contains a
                component with the specified name, starting at __nextComponentIndex.
       When a component matches, it is instantiated and marked as defined.
     * @param componentName - the component name to find in the type's components
     * @return an instance of the matching component or null
     */
    protected Asn1Type __getMatchingComponent(String componentName)
    {
        // validate the component's name
        if (__components == null)
            return null;
        // The name search always steps by one and never moves __nextComponentIndex, whatever
        // __isOrdered returns.
        int i = __nextComponentIndex;
        while ((i < __components.length) && (i != -1)) {
            Asn1Type t = null;
            // check if the current component's name is matching
            // a component with no declared name goes by the type name of its instance
            String n = __components[i].getName() != null ? __components[i].getName() : __getInstantiatedComponentTypeInstance(i).getTypeName();
            if ((n != null) && (n.equals(componentName)))
                // instantiate the component
                t = __instantiateTypeByIndex(i);
            if (t != null) {
                // component found
                // update the merged component's defined flag
                __setComponentIsDefined(i);
                return t;
            }
            i++;
        }
        return null;
    }

    /**
     * Matching with this overload always advances the ordered index.
     */
    protected Asn1Type __getMatchingComponent(String tag, String uri)
    {
        return __getMatchingComponent(tag, uri, false);
    }
    /**
      When this procedure is called, the type checks if it contains a
                component matching the specified XER tag and namespace uri.
       Untagged components are instantiated to check their own components.
       When a component matches, it is marked as defined.
     * @param tag - the tag name to find in the type's components
     * @param uri - the namespace uri to find in the type's components
     * @param noIncrement - if True, the index for the ordered component will not be incremented
     * @return an instance of the matching component
     */
    protected Asn1Type __getMatchingComponent(String tag, String uri, boolean
        noIncrement)
    {
        Asn1Type t = null;
        // validate the component's tag
        if (__components == null)
            return null;
        int start = __nextComponentIndex;
        // initialize with the Named Value entity Body Starting Point (if needed)
        if (start == 0) {
            if (__isXerEmbedValues())
                if (__isXerUseOrder())
                    start = 2;
                else
                    start = 1;
            else
                if (__isXerUseOrder())
                start = 1;
        }
        int i = start;
        while ((i < __components.length) && (i != -1)) {
            // check if the current untagged component's tag is matching
            if (__components[i].isXerUntagged()) {
                // instantiate the untaggedComponent
                t = __instantiateTypeByIndex(i);
                // A null tag makes any untagged component match without checking its contents.
                if (tag != null)
                    if (!t.__hasMatchingComponent(tag, uri)) // else the t subobject matches with the
                                                             // specified tag
                        t = null;
            } else {
                // a component with no declared XER tag goes by the XER tag of its instance
                String xerTag = __components[i].getXerTag() != null ? __components[i].getXerTag() : __getInstantiatedComponentTypeInstance(i).__getXerTag();
                if (xerTag.equals(tag)) {
                    t = __instantiateTypeByIndex(i);
                    // check namespace uri
                    if ((uri != null) && (uri.length() > 0) && (!uri.equals(t.__getXerNamespaceUri())))
                        t = null;
                } else
                    t = null;
            }
            if (t != null) {
                // component found
                // update the merged component's defined flag
                __setComponentIsDefined(i);
                // With noIncrement true the component is still marked defined but the ordered
                // index stays put, so the same slot can be matched again.
                if (!noIncrement)
                    if (__isOrdered())
                        __nextComponentIndex = __getXerNextComponentIndex(i);
                return t;
            }
            // Unlike the BER search, stepping uses the XER next-index hook for ordered and
            // unordered types alike.
            i = __getXerNextComponentIndex(i);
        }
        return null;
    }

    /**
     * The base counts are zero, which makes the descriptor loops in this class do nothing.
     */
    protected int __getNbFlatExtensionComponents()
    {
        return 0;
    }

    protected int __getNbRootComponents()
    {
        return 0;
    }

    /**
     * The base PER, ordering, extension and XER feature hooks below answer null, false or nothing.
     */
    protected BitString __getPerOptionalityDescriptor()
    {
        return null;
    }

    protected Asn1Type __getRootComponentTypeInstance(int componentIndex)
    {
        return (Asn1Type)__components[componentIndex].getTypeInstance();
    }

    protected BitString __getRootOptDefDescriptor()
    {
        return null;
    }

    protected abstract int __getUniversalTagNumber();

    /**
     * Instantiates components in array order until one reports any-attributes; the hit is marked
     * defined and must be a constructed-of type, while components passed on the way stay
     * instantiated but undefined.
     */
    protected Asn1ConstructedOfType __getXerAnyAttributesComponent()
    {
        Asn1ConstructedOfType xerAnyAttributesComponent = null;
        if (__components == null)
            return null;
        Asn1Type c = null;
        for (int i = 0; i < __components.length; i++) {
            // instantiate the current component
            c = __instantiateTypeByIndex(i);
            if (c.__isXerAnyAttributes()) {
                // set defined flag
                __setComponentIsDefined(i);
                xerAnyAttributesComponent = (Asn1ConstructedOfType)c;
                return xerAnyAttributesComponent;
            }
        }
        return null;
    }

    /**
     * Same scan as for any-attributes, but an untagged component that itself contains an
     * any-element component also counts as the hit.
     */
    protected Asn1Type __getXerAnyElementComponent()
    {
        Asn1Type xerAnyElementComponent = null;
        if (__components == null)
            return null;
        Asn1Type c = null;
        for (int i = 0; i < __components.length; i++) {
            // instantiate the current component
            c = __instantiateTypeByIndex(i);
            if (c.__isXerAnyElement()) {
                // set defined flag
                __setComponentIsDefined(i);
                xerAnyElementComponent = c;
                return xerAnyElementComponent;
            } else if ((c.__isXerUntagged()) && (c.__containsXerAnyElementComponent()))
            {
                // set defined flag
                __setComponentIsDefined(i);
                xerAnyElementComponent = c;
                return xerAnyElementComponent;
            }
        }
        return null;
    }

    /**
     * Returns an array as long as the component array holding the qualifying instances packed at
     * the front in XER order, with nulls after them, or null when no component qualifies. Example:
     * four components with only 0 and 2 defined give [c0, c2, null, null]. Default components
     * without an instance get their default value first, which also marks them defined; with
     * getComponentsWithDefaultValue false, components holding their default value are left out.
     */
    protected Asn1Type[] __getXerDefinedComponentTypeInstances(boolean getComponentsWithDefaultValue)
    {
        Asn1Type[] xerDefinedComponentTypeInstances = null;
        if (__components == null)
            return null;
        Asn1Type defaultComponentTypeInstance;
        int length = __components.length;
        int currentIndex = __getXerFirstComponentIndex();
        int count = 0;
        while ((currentIndex < length) && (currentIndex != -1)) {
            // get the component's instance
            defaultComponentTypeInstance = __components[currentIndex].getTypeInstance();
            // if the component's instance is default, and not previously set
            if ((defaultComponentTypeInstance == null) &&
                    (__components[currentIndex].isDefault()))
                // then set the default instance
                defaultComponentTypeInstance = __setComponentDefaultInstance(currentIndex);
            if (__components[currentIndex].isDefined())
                if ((getComponentsWithDefaultValue) ||
                        ((!getComponentsWithDefaultValue) &&
                         (!__components[currentIndex].isTypeInstanceWithDefaultValue()))) {
                    if (xerDefinedComponentTypeInstances == null) {
                        // initialize defined parameter types to null
                        xerDefinedComponentTypeInstances = new Asn1Type[length];
                        for (int i = 0; i < length; i++)
                            xerDefinedComponentTypeInstances[i] = null;
                    }
                    // defined components are stored one after the other
                    xerDefinedComponentTypeInstances[count++] =
                        defaultComponentTypeInstance;
                }
            currentIndex = __getXerNextComponentIndex(currentIndex);
        }
        return xerDefinedComponentTypeInstances;
    }

    /**
     * Reads without instantiating: returns the first optional, defined component after the
     * reserved slots that is neither an XER attribute nor any-attributes, or null.
     */
    protected Asn1Type __getXerDefinedUseNilOptionalComponent()
    {
        Asn1Type xerDefinedUseNilOptionalComponent = null;
        if (__components == null)
            return null;
        Asn1Type t = null;
        int i = 0;
        // skip the embed-values and use-order components
        if (__isXerEmbedValues())
            if (__isXerUseOrder())
                i = 2;
            else
                i = 1;
        else if (__isXerUseOrder())
            i = 1;
        for (; i < __components.length; i++) {
            // check if the component is optional
            if (__components[i].isOptional()) {
                // get its instance
                if (__components[i].isDefined()) {
                    t = __components[i].getTypeInstance();
                    if ((!t.__isXerAttribute()) && (!t.__isXerAnyAttributes())) {
                        xerDefinedUseNilOptionalComponent = t;
                        break;
                    }
                }
            }
        }
        return xerDefinedUseNilOptionalComponent;
    }

    /**
     * Slot 0 is marked defined before instantiation, in the same order newAsn1Type uses; returns
     * null when embed-values is off.
     */
    protected Asn1ConstructedOfType __getXerEmbedValuesComponent()
    {
        Asn1ConstructedOfType xerEmbedValuesComponent = null;
        if (__isXerEmbedValues()) {
            // instantiate the first component defined as a constructed of type
            __setComponentIsDefined(0);
            xerEmbedValuesComponent =
                (Asn1ConstructedOfType)__instantiateTypeByIndex(0);
        }
        return xerEmbedValuesComponent;
    }

    protected int __getXerFirstComponentIndex()
    {
        return 0;
    }

    protected int __getXerNextComponentIndex(int currentIndex)
    {
        return currentIndex + 1;
    }

    /**
     * Returns the first component whose instance reports itself untagged, marking it defined;
     * components before it stay instantiated but undefined.
     */
    protected Asn1Type __getXerSingleUntaggedComponent()
    {
        Asn1Type xerUntaggedComponent = null;
        if (__components == null)
            return null;
        Asn1Type c = null;
        for (int i = 0; i < __components.length; i++) {
            // instantiate the current component
            c = __instantiateTypeByIndex(i);
            if (c.__isXerUntagged()) {
                // set defined flag
                __setComponentIsDefined(i);
                xerUntaggedComponent = c;
                return xerUntaggedComponent;
            }
        }
        return null;
    }

    /**
     * Unlike the defined variant above, this one instantiates optional components and marks the
     * chosen one defined, so it can return a component that was absent.
     */
    protected Asn1Type __getXerUseNilOptionalComponent()
    {
        Asn1Type xerUseNilOptionalComponent = null;
        if (__components == null)
            return null;
        Asn1Type t = null;
        int i = 0;
        // skip the embed-values and use-order components
        if (__isXerEmbedValues())
            if (__isXerUseOrder())
                i = 2;
            else
                i = 1;
        else if (__isXerUseOrder())
            i = 1;
        for (; i < __components.length; i++) {
            // check if the component is optional
            if (__components[i].isOptional()) {
                // get its instance
                t = __instantiateTypeByIndex(i);
                if ((!t.__isXerAttribute()) && (!t.__isXerAnyAttributes())) {
                    xerUseNilOptionalComponent = t;
                    __setComponentIsDefined(i);
                    break;
                }
            }
        }
        return xerUseNilOptionalComponent;
    }

    /**
     * Reorders the defined components to follow the use-order list, taken from this type or, when
     * this type does not use use-order, from the enclosing one at slot 0 or slot 1 after an
     * embed-values list. Each list identifier is matched by type name against definedComponents,
     * so the result follows list order and repeats an instance if an identifier repeats. An empty
     * list yields null, and an identifier with no match throws Asn1Exception 61.
     */
    protected Asn1Type[] __getXerUseOrderComponentTypeInstances(Asn1Type[] definedComponents) throws Asn1Exception
    {
        // find the container of the use-order element
        Asn1Type[] definedIndexedComponents = null;
        Asn1ConstructedType container;
        int offset;
        if (__isXerUseOrder()) {
            container = this;
            offset = 0;
            if (__isXerEmbedValues())
                offset = 1;
        } else {
            container = (Asn1ConstructedType)__enclosingType;
            offset = 0;
            if (container.__isXerEmbedValues())
                offset = 1;
        }
        // The order list is only instantiated here, not marked defined.
        Asn1ConstructedOfType unorderedSequence = (Asn1SequenceOfType)container.__instantiateTypeByIndex(offset);
        int unorderedSequenceLength = unorderedSequence.size();
        if (unorderedSequenceLength > 0) {
            definedIndexedComponents = new Asn1Type[unorderedSequenceLength];
            int index = 0;
            for (int i = 0; i < unorderedSequenceLength; i++) {
                // get the ordered component's identifier and find the definedComponent
                // whose type name is the same
                Asn1EnumeratedType t = (Asn1EnumeratedType)unorderedSequence.__getElementAt(i);
                String s = t.getIdentifier();
                Asn1Type match = findComponentByTypeName(definedComponents, s);
                if (match != null) {
                    definedIndexedComponents[index] = match;
                    index++;
                } else {
                    throw new Asn1Exception(61, "for component '" + s + "' in type <" +
                    this.getClass().getName() + ">");
                    
                }
            }
        }
        return definedIndexedComponents;
    }

    /**
     * Read-only probe used by enclosing types: it always starts after the reserved slots, whatever
     * __nextComponentIndex holds, returns true on the first match and marks nothing defined,
     * though untagged components and tag hits are instantiated on the way.
     */
    protected boolean __hasMatchingComponent(String tag, String uri)
    {
        if (__components == null)
            return false;
        int start = 0;
        // initialize with the Named Value entity Body Starting Point (if needed)
        if (__isXerEmbedValues())
            if (__isXerUseOrder())
                start = 2;
            else
                start = 1;
        else {
            if (!__isXerUseOrder())
                start = 0;
            else
                start = 1;
        }
        Asn1Type t = null;
        for (int i = start; i < __components.length; i++) {
            Asn1Type valueUntagged = null;
            // check if the current untagged component's tag is matching
            if (__components[i].isXerUntagged()) {
                // instantiate the untaggedComponent
                valueUntagged = __instantiateTypeByIndex(i);
                if (valueUntagged.__hasMatchingComponent(tag, uri)) // the untagged component's subobject matches
                                                                    // with the specified tag
                    return true;
            } else {
                String xerTag = __components[i].getXerTag();
                // Here a component without its own XER tag matches any tag, whereas
                // __getMatchingComponent falls back to the instance's tag.
                if (xerTag == null)
                    return true; // i.e. matches with any tag
                else if (xerTag.equals(tag)) {
                t = __instantiateTypeByIndex(i);
                // check namespace uri
                if ((uri == null) || (uri.length() == 0) || (uri.equals(t.__getXerNamespaceUri())))
                return true;
            }
            }
        }
        return false;
    }
    
    protected void __initBerFirstComponentIndex()
    {
        __nextComponentIndex = 0;
    }

    protected void __initXerFirstComponentIndex()
    {
        __nextComponentIndex = 0;
    }

    protected void __initialize()
    {
    }

    /**
     * Discards any previous component records and resets the decoding index; every index-based
     * method depends on this having run with the full component count, root plus extension.
     */
    protected void __initializeComponents(int nbOfComponents)
    {
        __nextComponentIndex = 0;
        __components = new ComponentInfo[nbOfComponents];
        for (int i = 0; i < __components.length; i++)
            __components[i] = new ComponentInfo();
    }

    /**
     * Must run before __setComponentExtensionAdditionGroup and any group descriptor access, with
     * one slot per group number.
     */
    protected void __initializeExtensionAdditionGroups(int nbOfExtensionAdditionGroups)
    {
        extensionAdditionGroupInfos = new ExtensionAdditionGroupInfo[nbOfExtensionAdditionGroups];
        for (int i = 0; i < extensionAdditionGroupInfos.length; i++)
            extensionAdditionGroupInfos[i] = new ExtensionAdditionGroupInfo();
    }

    /**
     * Base version returns null; subclasses create or return the component instance, and most
     * callers here dereference the result directly.
     */
    protected Asn1Type __instantiateTypeByIndex(int index)
    {
        return null;
    }

    protected boolean __isComponentDefined(int index)
    {
        return __components[index].isDefined();
    }
    // ordering encoding instance
    protected boolean __isOrdered()
    {
        return false;
    }

    protected boolean __isPerOptionalityIn()
    {
        return false;
    }

    protected boolean __isPerTerminatingComponent()
    {
        return false;
    }
    
    /**
     * True only when an extension descriptor exists and has a bit set, so it reflects the
     * descriptor as last filled; in the base class it is always false.
     */
    protected boolean __isValueOutOfRoot()
    {
        return (__getExtensionDescriptor() != null) &&
               (__getExtensionDescriptor().containsTrue());
    }

    /**
     * True only when the enclosing type is constructed and uses both use-order and use-nil.
     */
    protected boolean __isXerEnclosingTypeUseOrder()
    {
        if (__enclosingType == null)
            return false;
        if (__enclosingType instanceof Asn1ConstructedType) {
            Asn1ConstructedType enclosingType =
                (Asn1ConstructedType)__enclosingType;
            return (enclosingType.__isXerUseOrder()) && (enclosingType.__isXerUseNil());
        }
        return false;
    }

    protected boolean __isXerUseNil()
    {
        return false;
    }

    protected boolean __isXerUseOrder()
    {
        return false;
    }

    protected BitString __newExtensionAdditionGroupOptDefDescriptor
    (int extensionAdditionGroup)
    {
        return extensionAdditionGroupInfos[extensionAdditionGroup].newOptDefDescriptor();
    }

    /**
     * Each reader and writer overload hands this object back to the matching codec, which does the
     * actual encoding or decoding.
     */
    protected void __read(Asn1TypeBerReader reader, boolean isExplicitTag, 
                          boolean firstRead, long valueLength) throws Asn1Exception
    {
        reader.__decodeConstructedType(this, isExplicitTag, firstRead, valueLength);
    }

    protected void __read(Asn1TypeJSONerReader reader) throws Asn1Exception
    {
        reader.__decodeConstructedType(this);
    }

    protected void __read(Asn1TypePerReader reader) throws Asn1Exception
    {
        reader.__decodeConstructedType(this);
    }

    protected void __read(Asn1TypeXerReader reader) throws Asn1Exception
    {
        reader.__decodeConstructedType(this);
    }

    protected void __readValue(Asn1TypeXerReader reader, String simpleValue) throws Asn1Exception
    {
        reader.__decodeConstructedValue(this, simpleValue);
    }

    /**
     * A missing instance is created through newAsn1Type, which marks the component defined; an
     * existing instance keeps its defined flag, and in both cases its value becomes the type's
     * default.
     */
    protected Asn1Type __setComponentDefaultInstance(int index)
    {
        if (__components[index].getTypeInstance() == null)
            newAsn1Type(index);
        __components[index].setDefaultInstance();
        return (Asn1Type)__components[index].getTypeInstance();
    }

    /**
     * Called per component; the group's length and descriptor size are written on every call, so
     * all components of a group must pass the same values.
     */
    protected void __setComponentExtensionAdditionGroup(int componentIndex,
                                                        int extensionAdditionGroup,
                                                        int nbComponentsInExtensionAdditionGroup,
                                                        int optDefDescSize)
    {
        __components[componentIndex].setExtensionAdditionGroup(extensionAdditionGroup);
        extensionAdditionGroupInfos[extensionAdditionGroup].setLength(nbComponentsInExtensionAdditionGroup);
        extensionAdditionGroupInfos[extensionAdditionGroup].setOptDefDescriptorSize(optDefDescSize);
    }

    protected void __setComponentIsDefault(int index)
    {
        __components[index].setIsDefault();
    }

    protected void __setComponentIsDefined(int index)
    {
        __components[index].setDefined(true);
    }

    protected void __setComponentIsDefined(int index, boolean b)
    {
        __components[index].setDefined(b);
    }

    protected void __setComponentIsInExtension(int index)
    {
        __components[index].setIsInExtension();
    }

    protected void __setComponentIsOptional(int index)
    {
        __components[index].setIsOptional();
    }

    protected void __setComponentName(int index, String name)
    {
        __components[index].setName(name);
    }

    protected void __setComponentTag(int index, int tagValue, int tagClass)
    {
        __components[index].setTag(tagValue, tagClass);
    }

    /**
     * Storing the instance also points it back at this object as its enclosing type, which the
     * use-order lookups rely on to reach the parent.
     */
    protected void __setComponentTypeInstance(int index,
                                              Asn1Type typeInstance)
    {
        __components[index].setTypeInstance(typeInstance);
        if (typeInstance != null)
            typeInstance.__setEnclosingType(this);
    }

    protected void __setComponentXerIsUntagged(int index)
    {
        __components[index].setIsXerUntagged();
    }

    protected void __setComponentXerIsUseUnion(int index)
    {
        __components[index].setIsXerUseUnion();
    }

    protected void __setComponentXerTag(int index, String xerTag)
    {
        __components[index].setXerTag(xerTag);
    }

    /**
     * Copies v into this value slot by slot over v.length(), so this type must have at least as
     * many components; a component defined in v is instantiated here, receives a copy through
     * __setTypeValue and is marked defined, one absent in v but defined here is reset and
     * unmarked, and one absent in both is left alone. A null v resets the whole value.
     */
    protected void __setConstructedTypeValue(Asn1ConstructedType v)
    {
        if (v == null) {
            resetType(); 
        } else {
            for (int i = 0; i < v.length(); i++) {
                Asn1Type typeInstance = getAsn1Type(i);
                if (v.__isComponentDefined(i)) {
                    // duplicate the component's value (its typeInstance)
                    Asn1Type v1 = v.__getDefinedComponentTypeInstance(i);
                    Asn1Type typeInstanceInV = __instantiateTypeByIndex(i);
                    typeInstanceInV.__setTypeValue(v1);
                    __setComponentIsDefined(i);
                } else if ((__isComponentDefined(i)) && (typeInstance != null)) {
                    // reset the component's value
                    typeInstance.resetType();
                    __setComponentIsDefined(i, false);
                }
            }
            // unknown extensions
            if (v.__unknownExtensions != null) {
                List<byte[]> unknownExtensions = v.__unknownExtensions;
                __unknownExtensions = null;
                // Each unknown extension is copied into a new array so the two values never share
                // byte buffers.
                for (int i = 0; i < unknownExtensions.size(); i++) {
                    byte[] unknownExtension = unknownExtensions.get(i);
                    byte[] uexc = new byte[unknownExtension.length];
                    System.arraycopy(unknownExtension, 0, uexc, 0, unknownExtension.length);
                    __addUnknownExtension(uexc);
                }
            } else
                __unknownExtensions = null;
        }
    }
    // set default value for not already defined untaggedComponents
    protected void __setDefaultForEmptyComponents()
    {
        if (__components == null)
            return;
        for (int i = 0; i < __components.length; i++) {
            if (!__components[i].isDefined()) {
                Asn1Type t = __instantiateTypeByIndex(i);
                if (t.__getDefaultInstance() != null) {
                    __setComponentIsDefined(i);
                    t.__setTypeValue(t.__getDefaultInstance());
                }
            }
        }
    }

    protected void __setPerTerminateInfos(int tagNumber, int tagClass)
    {
    }

    protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception
    {
        writer.__encodeConstructedType(this);
    }

    protected void __write(Asn1TypePerWriter writer) throws Asn1Exception
    {
        writer.__encodeConstructedType(this);
    }

    protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception
    {
        writer.__encodeConstructedType(this);
    }

    protected String __writeValue(Asn1TypeXerWriter writer) throws Asn1Exception
    {
        return writer.__encodeConstructedValue(this);
    }

    /**
     * Component records are cloned one by one, and each record clones its instance, so component
     * values are not shared with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // perform a "shallow copy"
        Asn1ConstructedType thisClone = (Asn1ConstructedType)super.clone();
        // perform a "deep copy" of __components
        if (__components != null) {
            thisClone.__components = new ComponentInfo[__components.length];
            for (int i = 0; i < __components.length; i++)
                thisClone.__components[i] = (ComponentInfo)__components[i].clone();
        }
        // unknown extensions
        thisClone.__unknownExtensions = null;
        if (__unknownExtensions != null) {
            for (int i = 0; i < __unknownExtensions.size(); i++) {
                byte[] unknownExtension = __unknownExtensions.get(i);
                byte[] e = new byte[unknownExtension.length];
                System.arraycopy(unknownExtension, 0, e, 0, unknownExtension.length);
                thisClone.__addUnknownExtension(e);
            }
        }
        return thisClone;
    }

    public Asn1Type getAsn1Type(int index)
    {
        return (Asn1Type)__components[index].getTypeInstance();
    }

    /**
     * Prints each defined component as its type name and printable value, followed by unknown
     * extensions as quoted hex with an H suffix, all inside braces. A default component without an
     * instance gets its default value here, which also marks it defined.
     */
    public String getPrintableValue(String indent, String moreIndent)
    {
        if (__components == null)
            return "{}";
        StringBuilder sb = new StringBuilder();
        sb.append('{');
        for (int i = 0; i < __components.length; i++) {
            Asn1Type t = getAsn1Type(i);
            // get the component's instance (but its value is not set to default)
            if (t == null) {
                if (isComponentDefault(i))
                    t = __setComponentDefaultInstance(i);
            }
            if ((t != null) && (__isComponentDefined(i))) {
                // The builder starts with the opening brace alone, so a length above 1 means an
                // entry was already written and a comma is needed before the next one.
                if (sb.length() > 1)
                sb.append(',');
                sb.append(moreIndent);
                sb.append(indent);
                sb.append("  ");
                sb.append(t.getTypeName());
                sb.append(' ');
                sb.append(t.getPrintableValue(indent + "  ", moreIndent));
            
            }
        }
        // unknown extensions
        if (__unknownExtensions != null) {
            for (int i = 0; i < __unknownExtensions.size(); i++) {
                if (sb.length() > 1)
                sb.append(',');
                sb.append(moreIndent);
                sb.append(indent);
                sb.append("  ");
                sb.append("unknownExtension");
                sb.append(' ');
                sb.append("'" + ByteArray.byteArrayToHexString(__unknownExtensions.get(i), "", -1, true) + "'H");
            }
        }
        sb.append(moreIndent);
        sb.append(indent);
        sb.append('}');
        return "" + sb;
    }

    /**
     * Returns the live list, or null when there are no unknown extensions.
     */
    public List<byte[]> getUnknownExtensions()
    {
        return __unknownExtensions;
    }

    public boolean hasComponentDefaultValue(int index)
    {
        return __components[index].isTypeInstanceWithDefaultValue();
    }

    /**
     * Equal only when both have the same component count and, slot by slot, both are absent or
     * both are defined with equal instances; unknown extensions are not compared. Example: slot 1
     * defined here but absent in t gives false at once.
     */
    public boolean hasEqualValue(Asn1ConstructedType t)
    {
        if (t == null)
            return false;
        if (t.length() == length()) {
            for (int i = 0; i < length(); i++) {
                if (!((t.__isComponentDefined(i)) && (__isComponentDefined(i)))) {
                    // at least one component is undefined
                    if (((!t.__isComponentDefined(i)) && (__isComponentDefined(i))) ||
                            ((t.__isComponentDefined(i)) && (!__isComponentDefined(i))))
                        return false;
                } else
                    // both components are defined
                    if (!(__getDefinedComponentTypeInstance(i)).equals(t.__getDefinedComponentTypeInstance(i)))
                    return false;
            }
            return true;
        }
        return false;
    }

    public boolean hasUnknownExtensions()
    {
        return __unknownExtensions != null;
    }

    /**
     * Uses the 31-based polynomial over defined components only. Example: defined hashes 5 then 7
     * give 31 * (31 * 1 + 5) + 7 = 1123. Skipped slots leave no trace, so a value with only slot 0
     * defined and one with only slot 1 defined, both hashing 5, give the same result.
     */
    public int hashCode()
    {
        if (__components == null)
            return 1;
        int h = 1;
        for (int i = 0; i < __components.length; i++) {
            // only defined components contribute to the hash
            if (__isComponentDefined(i))
                h = 31 * h + __getDefinedComponentTypeInstance(i).hashCode();
        }
        return h;
    }

    public boolean isComponentDefault(int index)
    {
        return __components[index].isDefault();
    }

    public boolean isComponentInExtension(int index)
    {
        return __components[index].isInExtension();
    }

    public boolean isComponentOptional(int index)
    {
        return __components[index].isOptional();
    }

    public boolean isExtensible()
    {
        return false;
    }

    public int length()
    {
        if (__components == null)
            return 0;
        return __components.length;
    }

    /**
     * The public way to create a component so that it counts as present; the instance is produced
     * by the subclass hook.
     */
    public Asn1Type newAsn1Type(int componentIndex)
    {
        __setComponentIsDefined(componentIndex); // must be done before __instantiateTypeByIndex
        return __instantiateTypeByIndex(componentIndex);
    }

    public void removeUnknownExtensions()
    {
        __unknownExtensions = null;
    }

    /**
     * A type default, when present, replaces the whole value; otherwise each instantiated
     * component is reset, with only optional ones becoming absent again, and a default component
     * without instance receives its default value and becomes defined. Components with neither an
     * instance nor a default are left untouched.
     */
    public void resetType()
    {
        __resetCommons();
        __nextComponentIndex = 0;
        setIndefiniteLengthForm(false);
        __unknownExtensions = null;
        if (__getDefaultInstance() != null)
            __setTypeValue(__getDefaultInstance());
        else {
            if (__components != null) {
                for (int i = 0; i < __components.length; i++) {
                    if (getAsn1Type(i) != null) {
                        __components[i].resetType();
                        // optional components become undefined again
                        if (isComponentOptional(i))
                            __setComponentIsDefined(i, false);
                    } else if (isComponentDefault(i))
                        __setComponentDefaultInstance(i);
                }
            }
        }
    }

    public void resolveContent()
    {
        if (__components == null)
            return;
        for (int i = 0; i < __components.length; i++)
            __components[i].resolveContent();
    }

    /**
     * A null component clears the presence flag and empties the slot; a non-null one is marked
     * defined and adopted as a child of this type.
     */
    public void setAsn1Type(Asn1Type component, int index)
    {
        if (component == null) {
            __setComponentIsDefined(index,false);
            component = null;
        } else
            __setComponentIsDefined(index);
        __setComponentTypeInstance(index, component);
    }

    /**
     * Stops at the first absent mandatory root component; components before it have already been
     * validated recursively.
     */
    public void validate() throws Asn1ValidationException
    {
        if (__components == null)
            return;
        for (int i = 0; i < __components.length; i++) {
            // a mandatory root component is missing
            if ((!__isComponentDefined(i)) && (!isComponentOptional(i)) && (!isComponentDefault(i)) && (!isComponentInExtension(i))) {
                // The missing component is instantiated only to obtain its class name for the
                // error code 15 message.
                __instantiateTypeByIndex(i);
                throw new Asn1ValidationException(15, getAsn1Type(i).getClass().getName() + " in type <" +
                this.getClass().getName() + ">");
                
            }
            Asn1Type t = getAsn1Type(i);
            if ((t != null) && (__isComponentDefined(i)))
                t.validate();
        }
    }
}
