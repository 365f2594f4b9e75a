/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry of the interpreter. The vehicle file holds one line a measurement: vehicle, datalist,
 * ECU, measurement and the value the ECU answers, split by ";"; a line starting with "#" is a
 * comment.
 */
public class SmartDiagAPI
{
	/**
	 * Reads the vehicle file and returns its vehicles in file order.
	 */
	public List<ISmartDiagVehicleData> getVehicleDatas()
	{
		List<ISmartDiagVehicleData> ret = new ArrayList<>();
		Path file = Paths.get( System.getProperty( "smartdiag.vehicle", "stubs/vehicle.txt" ) );
		List<String[]> lines = readLines( file );

		Set<String> vehicleNames = new LinkedHashSet<>();
		for ( String[] line : lines )
		{
			vehicleNames.add( line[0] );
		}

		for ( String vehicleName : vehicleNames )
		{
			ret.add( new SmartDiagVehicleData( file, vehicleName, lines ) );
		}

		return ret;
	}

	/**
	 * Returns the lines of the vehicle file that are no comment, each split into its five fields.
	 * A file that cannot be read is logged and gives no line.
	 */
	static List<String[]> readLines( Path file )
	{
		List<String[]> ret = new ArrayList<>();
		try
		{
			for ( String line : Files.readAllLines( file ) )
			{
				if ( !line.isBlank() && !line.startsWith( "#" ) )
					ret.add( line.split( ";", 5 ) );
			}
		}
		catch ( IOException e )
		{
			SmartDiagLogger.putLine( "Could not read vehicle file \"" + file + "\": " + e );
		}

		return ret;
	}
}
