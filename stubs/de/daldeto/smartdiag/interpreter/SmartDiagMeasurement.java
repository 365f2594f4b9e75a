/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

/**
 * A measurement of the vehicle file.
 */
class SmartDiagMeasurement implements ISmartDiagMeasurement
{
	private final String		mDisplayName;
	private final ISmartDiagEcu	mEcu;

	/**
	 * Creates the measurement of this name that the ECU answers.
	 */
	SmartDiagMeasurement( String displayName, ISmartDiagEcu ecu )
	{
		mDisplayName = displayName;
		mEcu = ecu;
	}

	@Override
	public String getDisplayName()
	{
		return mDisplayName;
	}

	@Override
	public ISmartDiagEcu getEcu()
	{
		return mEcu;
	}
}
