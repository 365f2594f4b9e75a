/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

import java.util.List;
import java.util.Map;

/**
 * The description of one vehicle: its datalists and its ECUs.
 */
public interface ISmartDiagVehicleData
{
	/**
	 * Returns the vehicle's name.
	 */
	String getDisplayName();

	/**
	 * Returns the datalists of this type by name.
	 */
	Map<String, List<ISmartDiagMeasurement>> getDatalists( SmartDiagDatalistType type );

	/**
	 * Returns the vehicle's ECUs.
	 */
	List<ISmartDiagEcu> getAvailableEcus();
}
