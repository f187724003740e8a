package com.quavavo.asn1RT.util;

/**
 * A last-in-first-out stack of objects. The PER reader and writer keep their
 * enclosing streams on it while an open type is processed, and the type
 * explorer keeps the path to the current node.
 */
public class Stack extends java.util.Stack<Object> {

    private static final long serialVersionUID = 1L;
}
