/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * An ECU of the vehicle.
 */
public interface ISmartDiagEcu
{
	/**
	 * Returns the ECU's name.
	 */
	String getDisplayName();

	/**
	 * Asks the ECU for the measurement's value of the moment.
	 */
	ISmartDiagValue readMeasurement( ISmartDiagMeasurement measurement ) throws SmartDiagException;
}
