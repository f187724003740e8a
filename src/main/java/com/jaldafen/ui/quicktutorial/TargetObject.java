/*
 * Declares an empty public class with no members of its own.
 */
package com.jaldafen.ui.quicktutorial;

public class TargetObject {
}
