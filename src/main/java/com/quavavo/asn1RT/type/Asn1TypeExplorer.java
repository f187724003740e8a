/*
 * Navigates a decoded ASN.1 value tree as a cursor with a current node and a stack of (parent,
 * child index) entries. gotoFirstChild pushes an entry, gotoNextSibling advances the index of the
 * top entry, gotoParent pops it and gotoRoot clears the stack. When seeAllSyntaxNodes is false,
 * absent optional components are skipped, and unknown extensions always follow the declared
 * components as simulated open types. Post-decoding SEQUENCE OF and SET OF elements can be wrapped
 * and decoded only when resolved, and decoding errors turn into simulated nodes carrying an error
 * text and are recorded in exception. The node getters read a cache that cacheNodeInfo refreshes
 * only when the current node changes.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.interfaces.IAsn1Type;
import com.quavavo.asn1RT.interfaces.IAsn1TypeExplorer;
import com.quavavo.asn1RT.util.Stack;

import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * This class provide the ability to explore an Asn1Type
 */
public class Asn1TypeExplorer implements IAsn1TypeExplorer {

    /**
     * Shared stateless enumeration returned by getChildrenEnumeration for leaf nodes; it never has
     * elements and nextElement throws.
     */
    private static final Enumeration<IAsn1Type> EMPTY_ENUMERATION = new Enumeration<IAsn1Type>() {
        @Override
        public boolean hasMoreElements() {
            return false;
        }

        @Override
        public IAsn1Type nextElement() {
            throw new NoSuchElementException("No more elements");
        }
    };

    /** the root node */
    private Asn1Type typeInstance;

    /** the current node of the explorer */
    private Asn1Type currentNode;

    /** whether the last navigation reached a node */
    private boolean currentNodeFound = false;

    /** stack of navigation through the object hierarchy */
    private Stack stack = new Stack();

    /** see the syntax nodes */
    private boolean seeAllSyntaxNodes = false;

    /** The last decoding or validation exception met. If null, decoding is ok. */
    private Exception exception;

    /**
     * Leaves the root and the current node null, so navigation finds nothing until setTypeInstance
     * is called.
     */
    public Asn1TypeExplorer() {
        exception = null;
    }

    /**
     * @param typeInstance The {@link IAsn1Type} root to explore.
     */
    public Asn1TypeExplorer(Asn1Type typeInstance) {
        // setTypeInstance also clears the exception, the node cache and the stack, and then
        // positions the explorer on the root.
        this.setTypeInstance(typeInstance);
    }

    /**
     * @param typeInstance The {@link IAsn1Type} root to explore.
     * @param seeAllSyntaxNodes see the nodes not present. If false, don't
     * 						 see the optional not present field
     */
    public Asn1TypeExplorer(Asn1Type typeInstance, boolean seeAllSyntaxNodes) {
        this.setTypeInstance(typeInstance);
        // The flag is set after gotoRoot has already run inside setTypeInstance; gotoRoot does not
        // read it, so the flag only affects later navigation.
        this.setSeeAllSyntaxNodes(seeAllSyntaxNodes);
    }

    /** Returns the number of visible children (declared or unknown), given the {@link #seeAllSyntaxNodes} flag. */
    private int countChildren(Asn1ConstructedType t) {
        // This count must match what ConstructedEnumeration.nextElement yields, because
        // hasMoreElements compares returned elements against it. Example: 4 components with 2
        // defined and 1 unknown extension gives 3 when the flag is false and 5 when it is true.
        int n = 0;
        for (int i = 0; i < t.length(); i++) {
            if (seeAllSyntaxNodes || t.__isComponentDefined(i)) n++;
        }
        List<byte[]> unknownExtensions = t.getUnknownExtensions();
        if (unknownExtensions != null) n += unknownExtensions.size();
        return n;
    }

    /** Returns the actual root type. */
    private Asn1Type getRootType() {
        return typeInstance;
    }

    /**
     * Returns element at the given index.
     * If an exception occurs, the caused exception is propagated in this object
     * and a type simulating the exception is returned.
     */
    private Asn1Type getElementAt(Asn1ConstructedOfType t, int index) {
        // Elements are decoded eagerly here, unlike PostDecodingComponentWrapper.
        try {
            return t.__getElementAt(index);
        } catch (final Asn1Exception e) {
            // On failure the error is kept and a simulated node with null names and the error text
            // as value is returned, so navigation can continue and getNodeAsString shows only that
            // text.
            this.exception = e;
            return new SimulatedAsn1Type(null, null, describeError(e));
        }
    }

    /**
     * Returns the type carried by the given object if it is one of the supported types,
     * or else a simulated type holding its printable value.
     */
    private Asn1Type unwrapValue(Asn1Type t) {
        // Callers pass only nodes accepted by isContainingValue, so t is not null here.
        Asn1Type result = null;
        if (t instanceof Asn1OpenType) {
            result = ((Asn1OpenType) t).typeValue();
        } else if (t instanceof Asn1OctetStringType) {
            result = ((Asn1OctetStringType) t).__getType();
        } else if (t instanceof Asn1BitStringType) {
            result = ((Asn1BitStringType) t).__getType();
        }
        // When the wrapper holds no embedded type, a simulated node showing the wrapper's
        // printable value is returned instead, so callers always get a non-null child.
        return result != null ? result : new SimulatedAsn1Type(null, null, t.getPrintableValue());
    }

    /** Returns the current node, replacing post-decoding element wrappers with the actual element. */
    private Asn1Type resolveCurrentNode() {
        // Callers store the result back into currentNode, so after a successful decode the lazy
        // wrapper is replaced by the real element.
        Asn1Type result = this.currentNode;
        if (result instanceof PostDecodingComponentWrapper) result = ((PostDecodingComponentWrapper) result).resolveElement();
        return result;
    }

    /** Returns a description message for the given exception. */
    private static String describeError(Exception e) {
        // Example: a validation exception with message "x" gives "[validation error = x]"; any
        // other exception gives "[decoding error = x]".
        return (e instanceof Asn1ValidationException ? "[validation error = " : "[decoding error = ") + e.getMessage() + "]";
    }

    /** Returns whether the given type carries an embedded type (open type, or containing octet or bit string). */
    private boolean isContainingValue(Asn1Type t) {
        // Open types always count as containing a value; octet and bit strings count only when
        // they report a contained type.
        if (t instanceof Asn1OpenType) return true;
        if (t instanceof Asn1OctetStringType) return ((Asn1OctetStringType) t).__isContainingType();
        if (t instanceof Asn1BitStringType)  return ((Asn1BitStringType) t).__isContainingType();
        return false;
    }

    /** Enumeration over the visible children of a constructed type. */
    private class ConstructedEnumeration implements Enumeration<IAsn1Type> {
        /** index of the current parsed element */
        private int index = 0;
        /** number of elements */
        private int nbResult = 0;
        /** number of returned elements */
        private int nbReturnedResult = 0;

        private Asn1ConstructedType parent;

        /**
         * The visible count is taken once here and then drives hasMoreElements.
         */
        ConstructedEnumeration(Asn1ConstructedType parent) {
            this.parent = parent;
            nbResult = countChildren(parent);
        }

        /**
         * Get the next element (a node hierarchy)
         * @see Enumeration#nextElement()
         */
        public IAsn1Type nextElement() {
        	// index is shared between the declared range and the extension range, where index
        	// minus parent.length() is the position in the unknown extension list.
        	if (!hasMoreElements()) throw new NoSuchElementException();
        	Asn1Type current = null;
        	// Skips components that getVisibleComponent reports as null, meaning absent when
        	// seeAllSyntaxNodes is false. Example: length 3, component 1 absent, 2 extensions and
        	// the flag false yield components 0 and 2, then extensions 0 and 1 at indexes 3 and 4.
        	while (index < parent.length() && current == null) {
        		current = getVisibleComponent(parent, index, seeAllSyntaxNodes);
                index++;
        	}
        	List<byte[]> unknownExtensions = parent.getUnknownExtensions();
        	if (unknownExtensions != null) {
    	        // Reached only when no declared component was found; each extension is wrapped in
    	        // a new simulated open type on every call.
    	        while (index < parent.length() + unknownExtensions.size() && current == null) {
    	        	current = new SimulatedUnknownExtensionOpenType(unknownExtensions.get(index - parent.length()));
    	            index++;
    	        }
        	}
            // Thrown if the scan reaches the end before the precomputed count is used up.
            if (current == null) throw new NoSuchElementException();
        	nbReturnedResult += 1;
        	return current;
        }

        /**
         * Indicates if more elements are available
         * @see Enumeration#hasMoreElements()
         */
        public boolean hasMoreElements() {
            // Ends after nbResult elements, not when index reaches the end of the parent.
            return nbReturnedResult < nbResult;
        }
    }

    /** Enumeration over the elements of a constructed-of type. */
    private class ConstructedOfEnumeration implements Enumeration<IAsn1Type> {
        /** index of the current parsed element */
        private int index = 0;
        /** number of elements */
        private int nbResult = 0;

        private Asn1ConstructedOfType parent;

        private boolean postDecoding;
        private boolean firstIsLeaf = true;
        private Asn1Type firstElement = null;

        ConstructedOfEnumeration(Asn1ConstructedOfType parent) {
            this.parent = parent;
            // Post-decoding is read once, and the element count is fixed at construction.
            postDecoding = parent.__isPostDecoding();
            nbResult = this.parent.nbElements();
            if (postDecoding) {
                // A throwaway element instance is created only to learn the element kind and its
                // names. Leaf elements are decoded immediately, and other elements are handed out
                // as lazy wrappers.
                firstElement = parent.newAsn1Type();
                firstIsLeaf = isLeafType(firstElement);
            }
        }

        /**
         * Get the next element (a node hierarchy)
         * @see Enumeration#nextElement()
         */
        public IAsn1Type nextElement() {
            if (!hasMoreElements()) {
                throw new NoSuchElementException();
            }
            // index++ passes the pre-increment index to the wrapper or getElementAt, so the first
            // call returns element 0.
            return postDecoding && !firstIsLeaf ?
                    new PostDecodingComponentWrapper(parent, index++, firstElement.getTypeName(), firstElement.getReferenceTypeName()) :
                    getElementAt(parent, index++);
        }

        /**
         * Indicates if more elements are available
         * @see Enumeration#hasMoreElements()
         */
        public boolean hasMoreElements() {
            return index < nbResult;
        }
    }


    /** Placeholder type holding only names and a printable value; any other use throws. */
    private class SimulatedAsn1Type extends Asn1Type {

        private final String typeName;

        private final String referenceTypeName;

        private String printableValue;

        SimulatedAsn1Type(String typeName, String referenceTypeName, String printableValue) {
            this.typeName = typeName;
            this.referenceTypeName = referenceTypeName;
            this.printableValue = printableValue;
        }

        /**
         * Every unsupported operation on a simulated node throws a RuntimeException with this
         * fixed message.
         */
        private void throwUnsupported() { throw new RuntimeException("PostDecodingComponentWrapper"); }

        /**
         * Encoding, decoding, validation, reset and equals all throw. Only the names and the
         * printable value can be used.
         */
        protected Asn1Type __getDefaultInstance() { throwUnsupported(); return null; }
        protected boolean __hasDefaultInstance() { throwUnsupported(); return false; }
        protected void __read(Asn1TypeBerReader reader, boolean explicit, boolean withTag, long length) { throwUnsupported(); }
        protected void __read(Asn1TypeJSONerReader reader) { throwUnsupported(); }
        protected void __read(Asn1TypePerReader reader) { throwUnsupported(); }
        protected void __read(Asn1TypeXerReader reader) { throwUnsupported(); }
        protected void __readValue(Asn1TypeXerReader reader, String tagName) { throwUnsupported(); }
        protected void __setTypeValue(Asn1Type type) { throwUnsupported(); }
        protected void __write(Asn1TypeBerWriter writer) { throwUnsupported(); }
        protected void __write(Asn1TypeBerWriter writer, int tagOrdinal, int tagClass) { throwUnsupported(); }
        protected void __write(Asn1TypeJSONerWriter writer) { throwUnsupported(); }
        protected void __write(Asn1TypePerWriter writer) { throwUnsupported(); }
        protected void __write(Asn1TypeXerWriter writer) { throwUnsupported(); }
        protected String __writeValue(Asn1TypeXerWriter writer) { throwUnsupported(); return null; }

        public boolean equals(Object object) { throwUnsupported(); return false; }
        public String getPrintableValue() { return printableValue; }
        public String getReferenceTypeName() { return referenceTypeName; }
        /**
         * Simulated nodes have no smart value, so getNodeSmartValue returns null for them.
         */
        public String[] getSmartValue() { return null; }
        public String getTypeName() { return typeName; }
        public void resetType() { throwUnsupported(); }
        public void validate() { throwUnsupported(); }

        /**
         * Used by PostDecodingComponentWrapper to put the error text in place of the missing
         * value.
         */
        protected void setSimulatedValue(String printableValue) { this.printableValue = printableValue; }

    }

    /**
     * Wrapper for the current node, to be used for post-decoding SEQUENCE OF and SET OF elements
     * so that they are decoded only on-demand.
     */
    private class PostDecodingComponentWrapper extends SimulatedAsn1Type {

        private final Asn1ConstructedOfType parent;

        private final int index;

        PostDecodingComponentWrapper(Asn1ConstructedOfType parent, int index,
                String typeName, String referenceTypeName) {

            // The printable value stays null unless resolution fails.
            super(typeName, referenceTypeName, null);
            this.parent = parent;
            this.index = index;
        }

        /**
         * Decodes the element on demand. On success the decoded element is returned and
         * resolveCurrentNode substitutes it for this wrapper.
         */
        Asn1Type resolveElement() {
            try {
                return parent.__getElementAt(index);
            } catch (final Asn1Exception e) {
                // On failure the error is recorded and the wrapper keeps the error text as its
                // value.
                exception = e;
                setSimulatedValue(describeError(e));
                // The cache may still hold this same wrapper with a null value; clearing it makes
                // the next getter read the error text.
                clearNodeInfo();
                // Returning itself keeps the wrapper as the current node, and it counts as a leaf.
                return this;
            }
        }

    }

    /** Wrapper simulating a constructed type failing when decoding. */
    private class SimulatedErrorType extends Asn1SequenceType {

        Asn1Type wrappedType;

        public SimulatedErrorType(Asn1Type wrappedType, Exception exception) {
            this.wrappedType = wrappedType;
            // Component 0 is the given, possibly partial, value and component 1 is a simulated
            // node with the error text. Both are marked defined so they appear even when
            // seeAllSyntaxNodes is false.
            __setComponentTypeInstance(0, wrappedType);
            __setComponentIsDefined(0);
            __setComponentTypeInstance(1, new SimulatedAsn1Type(null, null, describeError(exception)));
            __setComponentIsDefined(1);
        }

        /**
         * Fixed to two root components, matching the two slots filled by the constructor.
         */
        protected int __getNbRootComponents() { return 2; }
        protected void __initialize() { __initializeComponents(2); }

        /**
         * Example: a wrapped type named "Foo" gives "[error in Foo]". When the type name is null,
         * the wrapped reference type name is used instead.
         */
        public String getReferenceTypeName() { return wrapError(wrappedType.getTypeName() != null ? wrappedType.getTypeName() : wrappedType.getReferenceTypeName()); }
        /**
         * A null type name makes getNodeAsString start with the reference name and makes
         * matchesNodeName match against it.
         */
        public String getTypeName() { return null; }
    }

    /** Wrapper simulating an open type carrying an unknown extension. */
    private class SimulatedUnknownExtensionOpenType extends Asn1OpenType {

        public SimulatedUnknownExtensionOpenType(byte[] bytes) {
            // Holds the raw bytes of one unknown extension.
            super(bytes);
        }

        /**
         * The fixed marker is reported as the type name, while the reference name is the open
         * type's own type name from the superclass.
         */
        public String getReferenceTypeName() { return super.getTypeName(); }
        public String getTypeName() { return "-unknownExtension-"; }

    }

    /**
     * Strings describing the node held in cachedNode; all are null when no node is cached.
     */
    private class NodeInfos {
        public String typeName;
        public String referenceType;
        public String value;
        public String[] smartValue;
    }

    private static String wrapError(String name) {
        // Example: "Foo" becomes "[error in Foo]".
        return "[error in " + name + "]";
    }

    private NodeInfos nodeInfos = new NodeInfos();

    /**
     * Node whose descriptions are in nodeInfos, compared by identity; null means nothing is
     * cached.
     */
    private Asn1Type cachedNode;

    /**
     * Returns false, with the cache cleared, when there is no current node. Otherwise it
     * recomputes only if currentNode is a different object from cachedNode.
     */
    private boolean cacheNodeInfo() {
        if (currentNode!=null) {
            if (currentNode!=cachedNode) {
                clearNodeInfo();
                nodeInfos.typeName = currentNode.getTypeName();
                // For nodes that contain an embedded value, only the names are cached; value and
                // smartValue stay null, so getNodeAsString shows no "= value" part.
                if (isContainingValue(currentNode)) {
                    nodeInfos.referenceType = currentNode.getReferenceTypeName();
                } else {
                    // all the type with a known referenceType and a value
                    nodeInfos.referenceType = currentNode.getReferenceTypeName();
                    nodeInfos.value = currentNode.getPrintableValue();
                    nodeInfos.smartValue = currentNode.getSmartValue();
                }
                cachedNode = currentNode;
            }
            return true;
        } else {
            clearNodeInfo();
            return false;
        }
    }

    /**
     * A leaf is neither constructed, nor a collection, nor a wrapper of an embedded value.
     */
    private boolean isLeafType(Asn1Type t) {
        if (t instanceof Asn1ConstructedType) return false;
        if (t instanceof Asn1ConstructedOfType) return false;
        return !isContainingValue(t);
    }

    /**
     * Also resets cachedNode, so the next getter rebuilds the cache even for the same node.
     */
    private void clearNodeInfo() {
        nodeInfos.typeName = null;
        nodeInfos.referenceType = null;
        nodeInfos.value = null;
        nodeInfos.smartValue = null;
        cachedNode = null;
    }

    /**
     * With includeNotDefined false, an absent component gives null, which callers treat as
     * skipped. With it true, the instantiated instance is returned, and callers still skip a null
     * result.
     */
    protected static Asn1Type getVisibleComponent(Asn1ConstructedType type, int index, boolean includeNotDefined) {
        if (!includeNotDefined) {
            return type.__isComponentDefined(index) ? type.__getDefinedComponentTypeInstance(index) : null;
        } else {
            return type.__getInstantiatedComponentTypeInstance(index);
        }
    }

    /**
     * Last decoding or validation error met. It is cleared only by setTypeInstance or the default
     * constructor.
     */
    public Exception getException() {
        return exception;
    }

    /** @see IAsn1TypeExplorer#getChildrenEnumeration() */
    public Enumeration<IAsn1Type> getChildrenEnumeration() {
        // Resolving first makes a lazy element decode before its children are listed. The stack
        // and currentNodeFound are not changed.
        Asn1Type node = resolveCurrentNode();
        currentNode = node;
        if (node instanceof Asn1ConstructedType) return new ConstructedEnumeration((Asn1ConstructedType) node);
        if (node instanceof Asn1ConstructedOfType) return new ConstructedOfEnumeration((Asn1ConstructedOfType) node);
        // A wrapper of an embedded value has exactly one child: the embedded type, or a simulated
        // node holding its printable value.
        if (isContainingValue(node)) return new Enumeration<IAsn1Type>() {
            // currentNode is the same object as node here; the field initializers run when the
            // enumeration is created.
            private Asn1Type element = unwrapValue(currentNode);
            private boolean hasElement = element != null;
            public boolean hasMoreElements() { return hasElement; }
            public IAsn1Type nextElement() {
                if (!hasElement) throw new NoSuchElementException();
                hasElement = false;
                return element;
            }
        };
        return EMPTY_ENUMERATION;
    }

    /** @see IAsn1TypeExplorer#getNodeAsNameRef() */
    public String getNodeAsNameRef() {
        // Example: type name "a" with reference name "INTEGER" gives "a INTEGER". With no type
        // name only the reference name is used.
        cacheNodeInfo();
        String result;
        StringBuilder sb = new StringBuilder();
        if (nodeInfos.typeName!=null) {
            sb.append(nodeInfos.typeName).append(" ");
        }
        result = sb.append(nodeInfos.referenceType).toString();
        return result;
    }

    /** @see IAsn1TypeExplorer#getNodeAsString() */
    public String getNodeAsString() {
        // Example: "id", "INTEGER" and "5" give "id INTEGER = 5". An error-only simulated node
        // gives just its error text without " = ".
        cacheNodeInfo();
        StringBuilder arm = new StringBuilder();

        if ( nodeInfos.typeName != null ) {
            arm.append(nodeInfos.typeName);
        }
        if (nodeInfos.referenceType != null) {
            if (nodeInfos.typeName != null) {
                arm.append(" ");
            }
            arm.append(nodeInfos.referenceType);
        }
        if (nodeInfos.value!=null) {
            if (arm.length() > 0) {
                arm.append(" = ");
            }
            arm.append(nodeInfos.value);
        }
        return arm.toString();
    }

    /** Returns the reference type name of the current node. */
    public String getNodeReferenceTypeName() {
        // Each getter refreshes the cache first so it reflects the current node.
        cacheNodeInfo();
        return nodeInfos.referenceType;
    }

    /** @see IAsn1TypeExplorer#getNodeSmartValue() */
    public String[] getNodeSmartValue() {
        cacheNodeInfo();
        return nodeInfos.smartValue;
    }

    /** Returns the current node. */
    public Asn1Type getNodeType() {
        // Returns currentNode without resolving it, so it may still be a lazy wrapper.
        cacheNodeInfo();
        return currentNode;
    }

    /** Returns the type name of the current node. */
    public String getNodeTypeName() {
        cacheNodeInfo();
        return nodeInfos.typeName;
    }

    /** Returns the printable value of the current node. */
    public String getNodeTypeValue() {
        cacheNodeInfo();
        return nodeInfos.value;
    }

    /** Returns whether the nodes not present are seen. */
    public boolean getSeeAllSyntaxNodes() {
        return seeAllSyntaxNodes;
    }

    /** @see IAsn1TypeExplorer#getTypeInstance() */
    public IAsn1Type getTypeInstance() {
        return typeInstance;
    }

    /** @see IAsn1TypeExplorer#gotoFirstChild() */
    public boolean gotoFirstChild() {

        // Assumes failure, then resolves the current node so a lazy element is decoded before its
        // children are read.
        currentNodeFound = false;
        Asn1Type currentType = resolveCurrentNode();
        currentNode = currentType;

        // The constructed branch is taken only for these three classes, each of which is cast to
        // Asn1ConstructedType below.
        if (currentType instanceof Asn1SequenceType || currentType instanceof Asn1ChoiceType || currentType instanceof Asn1SetType) {

            // Constructed type
            Asn1ConstructedType constructed = (Asn1ConstructedType) currentNode;
            int i = 0;
            // Stops at the first visible component and pushes the parent with that index, so
            // gotoNextSibling resumes after it.
            while (!currentNodeFound && i < constructed.length()) {
                Asn1Type comp = getVisibleComponent(constructed, i, seeAllSyntaxNodes);
                if (comp != null) {
                    // position i is a declared component
                    stack.push(new StackItem(currentNode, i));
                    currentNode = comp;
                    currentNodeFound = true;
                }
                i += 1;
            }
            // go to the first unknown extension (if any)
            List<byte[]> unknownExtensions = constructed.getUnknownExtensions();
            if (unknownExtensions != null) {
                // Runs only when no declared component is visible, and at most once since it sets
                // the found flag. Example: length 3, all absent, flag false and 1 extension give i
                // = 3, a pushed index 3 and extension 0.
                while (!currentNodeFound && i < constructed.length() + unknownExtensions.size()) {
                    stack.push(new StackItem(currentNode, i));
                    currentNode = new SimulatedUnknownExtensionOpenType(unknownExtensions.get(i - constructed.length()));
                    currentNodeFound = true;
                    i += 1;
                }
            }
        } else if (currentType instanceof Asn1ConstructedOfType) {

            // Constructed of type
            Asn1ConstructedOfType constructedOf = (Asn1ConstructedOfType) currentNode;
            boolean mustReset = false;
            // For an empty collection with all nodes visible, __getMatchingElement is called.
            // mustReset then makes clear() run after the child, if any, has been taken.
            if (seeAllSyntaxNodes) {
                if (constructedOf.size()==0) {
                    constructedOf.__getMatchingElement();
                    mustReset = true;
                }
            }
            // Pushes index 0 and decodes the element eagerly. A decoding error still counts as
            // found, with a simulated error node.
            if (constructedOf.nbElements() > 0) {
                stack.push(new StackItem(currentNode,0));
                currentNode = getElementAt(constructedOf, 0);
                currentNodeFound = true;
            }
            if (mustReset) {
                constructedOf.clear();
            }
        } else if (isContainingValue(currentType)) {

            // Wrapper type
            Asn1Type value = unwrapValue(currentNode);
            if (value != null) {
                stack.push(new StackItem(currentNode,0));
                currentNode = value;
                currentNodeFound = true;
            }
        } else {

            // Leaf type
            currentNodeFound = false;
        }
        return currentNodeFound;
    }

    /** @see IAsn1TypeExplorer#gotoNextSibling() */
    public boolean gotoNextSibling() {
        // The top stack entry is read without popping. On success only its index and currentNode
        // change, and on failure currentNode is left as it was.
        currentNodeFound = false;
        if (!stack.empty()) {
            StackItem si = (StackItem) stack.peek();
            Asn1Type parentNode = si.getAsn1Type();
            if (parentNode instanceof Asn1SequenceType || parentNode instanceof Asn1ChoiceType || parentNode instanceof Asn1SetType) {
                // Constructed type
                Asn1ConstructedType constructed = (Asn1ConstructedType) parentNode;
                // Resumes after the stored index. If that index is already in the extension range,
                // the declared loop is skipped. Example: length 3, 2 extensions and a stored index
                // 3 give position 4, which is extension 1.
                int position = si.getIndexOfCurrentChild()+1;
                while (!currentNodeFound && position < constructed.length()) {
                    Asn1Type child = getVisibleComponent(constructed, position, seeAllSyntaxNodes);
                    if (child!=null) {
                        // position is a declared component
                        currentNode = child;
                        si.setIndexOfCurrentChild(position);
                        currentNodeFound=true;
                    }
                    position += 1;
                }
                // go to the first unknown extension (if any)
                List<byte[]> unknownExtensions = constructed.getUnknownExtensions();
                if (unknownExtensions != null) {
                    // Visits at most one extension per call, since it sets the found flag.
                    while (!currentNodeFound && position < constructed.length() + unknownExtensions.size()) {
                        currentNode = new SimulatedUnknownExtensionOpenType(unknownExtensions.get(position - constructed.length()));
                        si.setIndexOfCurrentChild(position);
                        currentNodeFound = true;
                        position += 1;
                    }
                }
            } else if (parentNode instanceof Asn1ConstructedOfType) {
                 // Constructed of type
                Asn1ConstructedOfType constructedOf = (Asn1ConstructedOfType) parentNode;
                boolean mustReset = false;
                // Same temporary __getMatchingElement and clear() pairing as in gotoFirstChild.
                if (seeAllSyntaxNodes) {
                    if (constructedOf.size()==0) {
                        constructedOf.__getMatchingElement();
                        mustReset = true;
                    }
                }
                // The next element is decoded eagerly, and the index in the stack entry is
                // advanced to it.
                if (si.getIndexOfCurrentChild()+1 < constructedOf.nbElements()) {
                    currentNode = getElementAt(constructedOf, si.getIndexOfCurrentChild()+1);
                    si.setIndexOfCurrentChild(si.getIndexOfCurrentChild()+1);
                    currentNodeFound = true;
                }
                if (mustReset) {
                    constructedOf.clear();
                }
            } else {
                // A wrapper of an embedded value has a single child, so it has no sibling.
                currentNodeFound = false;
            }
        } else {
            currentNodeFound = false;
        }
        return currentNodeFound;
    }

    /** @see IAsn1TypeExplorer#gotoNode(String) */
    public boolean gotoNode(String referencePath) {
        // The starting node is resolved and saved so it can be restored if the path does not
        // match.
        Asn1Type saveCurrentNode = resolveCurrentNode();
        currentNode = saveCurrentNode;
        currentNodeFound = false;
        // For a null or empty path, false is returned and the current node is kept.
        if (referencePath==null) return false;
        StringTokenizer st = new StringTokenizer(referencePath, ".");
        if (!st.hasMoreTokens()) return false;
        // The first token must match the current node itself; each later token names a child, and
        // "*" matches any node.
        if (!matchesNodeName(st.nextToken())) return false;
        currentNodeFound = true;
        int pushedDepth = 0;
        while (st.hasMoreTokens() && currentNodeFound) {
            String searchedChildName = st.nextToken();
            // pushedDepth counts each descent so that a failed search can pop exactly those stack
            // entries.
            if (gotoFirstChild()) {
                pushedDepth++;
                // Siblings are matched by their cached names, so lazy wrappers are matched without
                // being decoded. gotoNextSibling clears the found flag when the siblings run out.
                while (currentNodeFound && !matchesNodeName(searchedChildName)) {
                    gotoNextSibling();
                }
            } // end of if gotoFirstChild
        } // end of while
        // Example: from the root, "Root.a.b" matches the root, then finds child a, then finds b
        // among a's children. If any token is not found or tokens remain, the explorer returns to
        // the start node with its original stack.
        if (st.hasMoreTokens() || !currentNodeFound) {
            currentNodeFound = false;
            currentNode = saveCurrentNode;
            while (pushedDepth-- > 0) {
                stack.pop();
            }
        }
        return currentNodeFound;
    }

    private boolean matchesNodeName(String expectedName) {
        // Without a current node nothing matches. A node with a type name is matched on it,
        // otherwise on its reference type name.
        if (!cacheNodeInfo()) return false;
        if ("*".equals(expectedName)) return true;
        return nodeInfos.typeName != null ? nodeInfos.typeName.equals(expectedName) : expectedName.equals(nodeInfos.referenceType);
    }

    /** @see IAsn1TypeExplorer#gotoParent() */
    public boolean gotoParent() {
        // The popped parent becomes the current node. At the root this returns false and leaves
        // the current node unchanged.
        boolean success = !stack.empty();
        if (success) {
            StackItem si = (StackItem) stack.pop();
            currentNode = si.getAsn1Type();
        }
        currentNodeFound = success;
        return currentNodeFound;
    }

    /** @see IAsn1TypeExplorer#gotoRoot() */
    public boolean gotoRoot() {
        currentNode = getRootType();
        // Clears the whole stack; a null root makes this return false.
        stack.removeAllElements();
        currentNodeFound = currentNode != null;
        return currentNodeFound;
    }

    /** @see IAsn1TypeExplorer#isCurrentNode() */
    public boolean isCurrentNode() {
        // Reports the result of the last navigation call; getters and getChildrenEnumeration do
        // not change it.
        return currentNodeFound;
    }

    /** @see IAsn1TypeExplorer#isLeaf() */
    public boolean isLeaf() {
        // Resolving first decodes a lazy element. A wrapper whose decoding failed stays current
        // and counts as a leaf.
        currentNode = resolveCurrentNode();
        return isLeafType(currentNode);
    }

    /** Sets whether the nodes not present are seen. */
    public void setSeeAllSyntaxNodes(boolean seeAllSyntaxNodes) {
        // Applies to later navigation and enumerations; the current node and the stack are left
        // unchanged.
        this.seeAllSyntaxNodes = seeAllSyntaxNodes;
    }

    /** @see IAsn1TypeExplorer#setTypeInstance(IAsn1Type) */
    public void setTypeInstance(IAsn1Type typeInstance) {
        // A value that is not an Asn1Type fails this cast with a ClassCastException.
        this.typeInstance = (Asn1Type) typeInstance;
        currentNode = null;
        exception = null;
        // Drops the cache of the previous tree before gotoRoot positions the explorer on the new
        // root.
        clearNodeInfo();
        this.gotoRoot();
    }

    /** @see IAsn1TypeExplorer#setTypeInstance(IAsn1Type, Exception) */
    public void setTypeInstance(IAsn1Type typeInstance, Exception exception) {
        // With an exception, the root becomes a two-child error node holding the given value and
        // the error text, and the exception is kept for getException.
        if (exception != null) this.typeInstance = new SimulatedErrorType((Asn1Type) typeInstance, exception);
        else this.typeInstance = (Asn1Type) typeInstance;
        currentNode = null;
        this.exception = exception;
        clearNodeInfo();
        this.gotoRoot();
    }

    /**
     * Inner class for the Stack
     */
    class StackItem {

        /**
         * Parent node of the child being visited.
         */
        private Asn1Type asn1Type;

        /**
         * Position of the visited child. Values at or above the parent's length denote unknown
         * extensions, and collections and wrappers use indexes from 0.
         */
        private int indexOfCurrentChild;

        /**
         * Constructor of the StackItem
         */
        public StackItem(Asn1Type asn1Type, int indexOfCurrentChild) {
            this.asn1Type = asn1Type;
            this.indexOfCurrentChild = indexOfCurrentChild;
        }

        /**
         * @return Returns the asn1Type
         */
        public Asn1Type getAsn1Type() {
            return asn1Type;
        }

        /**
         * @return Returns the indexOfCurrentChild.
         */
        public int getIndexOfCurrentChild() {
            return indexOfCurrentChild;
        }

        /**
         * @param indexOfCurrentChild The indexOfCurrentChild to set.
         */
        public void setIndexOfCurrentChild(final int indexOfCurrentChild) {
            // Updated in place by gotoNextSibling, so the entry stays on the stack while siblings
            // are visited.
            this.indexOfCurrentChild = indexOfCurrentChild;
        }

    }

}
