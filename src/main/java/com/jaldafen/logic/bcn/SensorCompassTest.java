/*
 * Declares an empty class with no fields or methods.
 */
package com.jaldafen.logic.bcn;

public class SensorCompassTest {
}
