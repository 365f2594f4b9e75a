/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * Thrown when an ECU does not answer.
 */
public class SmartDiagException extends Exception
{
	/**
	 * Creates the exception with its message.
	 */
	public SmartDiagException( String message )
	{
		super( message );
	}
}
