/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * A measurement of a datalist, read from its ECU.
 */
public interface ISmartDiagMeasurement
{
	/**
	 * Returns the measurement's name.
	 */
	String getDisplayName();

	/**
	 * Returns the ECU that answers the measurement.
	 */
	ISmartDiagEcu getEcu();
}
