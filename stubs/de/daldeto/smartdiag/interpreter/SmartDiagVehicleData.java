/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A vehicle of the vehicle file, with its measurement datalists and its ECUs in file order.
 */
class SmartDiagVehicleData implements ISmartDiagVehicleData
{
	private final String								mDisplayName;
	private final Map<String, List<ISmartDiagMeasurement>>	mDatalists	= new LinkedHashMap<>();
	private final List<ISmartDiagEcu>					mEcus;

	/**
	 * Builds the vehicle of this name from the lines of the vehicle file.
	 */
	SmartDiagVehicleData( Path file, String displayName, List<String[]> lines )
	{
		mDisplayName = displayName;

		Map<String, ISmartDiagEcu> ecus = new LinkedHashMap<>();
		for ( String[] line : lines )
		{
			if ( !line[0].equals( displayName ) )
				continue;

			ISmartDiagEcu ecu = ecus.computeIfAbsent( line[2], ecuName -> new SmartDiagUdsEcu( file, displayName, ecuName ) );
			mDatalists.computeIfAbsent( line[1], datalistName -> new ArrayList<>() )
					.add( new SmartDiagMeasurement( line[3], ecu ) );
		}
		mEcus = new ArrayList<>( ecus.values() );
	}

	@Override
	public String getDisplayName()
	{
		return mDisplayName;
	}

	/**
	 * Returns the measurement datalists, the only type the file holds.
	 */
	@Override
	public Map<String, List<ISmartDiagMeasurement>> getDatalists( SmartDiagDatalistType type )
	{
		return mDatalists;
	}

	@Override
	public List<ISmartDiagEcu> getAvailableEcus()
	{
		return mEcus;
	}
}
