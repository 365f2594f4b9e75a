/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

import java.nio.file.Path;

/**
 * A UDS ECU of the vehicle file. It answers a measurement with the value that the file holds at
 * that moment, and logs each IO control request that it puts on the bus.
 */
public class SmartDiagUdsEcu implements ISmartDiagEcu
{
	private final Path		mFile;
	private final String	mVehicleName;
	private final String	mDisplayName;

	/**
	 * Creates the ECU of this name in the vehicle of the file.
	 */
	SmartDiagUdsEcu( Path file, String vehicleName, String displayName )
	{
		mFile = file;
		mVehicleName = vehicleName;
		mDisplayName = displayName;
	}

	@Override
	public String getDisplayName()
	{
		return mDisplayName;
	}

	/**
	 * Reads the vehicle file again and returns the measurement's value. It throws when the value
	 * is empty or the file no longer holds the measurement on this ECU.
	 */
	@Override
	public ISmartDiagValue readMeasurement( ISmartDiagMeasurement measurement ) throws SmartDiagException
	{
		for ( String[] line : SmartDiagAPI.readLines( mFile ) )
		{
			if ( line[0].equals( mVehicleName ) && line[2].equals( mDisplayName )
					&& line[3].equals( measurement.getDisplayName() ) )
			{
				String value = line.length > 4 ? line[4].trim() : "";
				if ( value.isEmpty() )
					break;

				return new SmartDiagValue( value );
			}
		}

		throw new SmartDiagException( "Ecu \"" + mDisplayName + "\" does not answer measurement \""
				+ measurement.getDisplayName() + "\"." );
	}

	/**
	 * Puts the UDS request InputOutputControlByIdentifier (service 0x2F) with this id and these
	 * control bytes on the bus, here the log: e.g. "Door <- 2F 04 03 03 FF 01 00 00".
	 */
	public void sendIOControl( long id, byte[] controlMessage ) throws SmartDiagException
	{
		StringBuilder request = new StringBuilder( mDisplayName + " <- 2F" );
		request.append( String.format( " %02X %02X", ( id >> 8 ) & 0xFF, id & 0xFF ) );
		for ( byte controlByte : controlMessage )
		{
			request.append( String.format( " %02X", controlByte ) );
		}

		SmartDiagLogger.putLine( request.toString() );
	}
}
