/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * Kind of a datalist.
 */
public enum SmartDiagDatalistType
{
	SD_MEASUREMENT
}
