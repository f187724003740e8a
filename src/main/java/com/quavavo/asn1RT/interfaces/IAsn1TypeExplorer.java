package com.quavavo.asn1RT.interfaces;

import java.util.Enumeration;

/**
 * Navigation through the tree of an ASN.1 value. The explorer has a current node, moved by the
 * goto methods, which return whether a node was reached.
 */
public interface IAsn1TypeExplorer {

	/**
	 * @return the children of the current node
	 */
	Enumeration<IAsn1Type> getChildrenEnumeration();

	/**
	 * @return the name and the reference type name of the current node
	 */
	String getNodeAsNameRef();

	/**
	 * @return the current node as text: name, reference type name and value
	 */
	String getNodeAsString();

	/**
	 * @return the other readings of the value of the current node, or null
	 */
	String[] getNodeSmartValue();

	/**
	 * @return the root value being explored
	 */
	IAsn1Type getTypeInstance();

	boolean gotoFirstChild();

	boolean gotoNextSibling();

	/**
	 * Goes to the node named by a path of node names separated by '.', starting with the
	 * current node.
	 * @param referencePath the path
	 * @return whether the node was found
	 */
	boolean gotoNode(String referencePath);

	boolean gotoParent();

	boolean gotoRoot();

	/**
	 * @return whether the last navigation reached a node
	 */
	boolean isCurrentNode();

	/**
	 * @return whether the current node has no children
	 */
	boolean isLeaf();

	/**
	 * Sets the root value to explore and goes to it.
	 * @param typeInstance the root value
	 */
	void setTypeInstance(IAsn1Type typeInstance);

	/**
	 * Sets the root value to explore, with the exception met while decoding it, and goes to it.
	 * @param typeInstance the root value
	 * @param exception the decoding exception, or null
	 */
	void setTypeInstance(IAsn1Type typeInstance, Exception exception);
}
