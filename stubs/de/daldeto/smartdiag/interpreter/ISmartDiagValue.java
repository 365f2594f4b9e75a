/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * The value an ECU answers: a number or a text.
 */
public interface ISmartDiagValue
{
	/**
	 * Tells whether the value is a number.
	 */
	boolean isNumeric();

	/**
	 * Returns the number, or null for a text.
	 */
	Number getNumeric();

	/**
	 * Tells whether the value is a text.
	 */
	boolean hasString();

	/**
	 * Returns the text, or null for a number.
	 */
	String getString();
}
