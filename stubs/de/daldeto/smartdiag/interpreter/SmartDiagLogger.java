/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * Log of the interpreter, kept apart from a caller's own output on standard error.
 */
public class SmartDiagLogger
{
	/**
	 * Writes the line to standard error.
	 */
	public static void putLine( String line )
	{
		System.err.println( line );
	}
}
