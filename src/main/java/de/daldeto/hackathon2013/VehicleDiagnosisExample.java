/*
 * Demonstrates the diagnosis API with one VehicleDiagnosisApi that serves every call. It first
 * reads the gauges one by one, then the clock and date, the identity, fuel type and range, and
 * last the belt and door snapshots. Each value is printed on its own line. Only after all reads
 * does it send the three driver-side commands.
 */
package de.daldeto.hackathon2013;

import de.daldeto.hackathon2013.lib.DoorStates;
import de.daldeto.hackathon2013.lib.IVehicleDiagnosisApi;
import de.daldeto.hackathon2013.lib.MirrorMovingDirection;
import de.daldeto.hackathon2013.lib.PassengerBeltStates;
import de.daldeto.hackathon2013.lib.VehicleDate;
import de.daldeto.hackathon2013.lib.VehicleTime;
import de.daldeto.hackathon2013.lib.WindowMovingDirection;

/**
 * The caller's part: reads every value of the vehicle, then locks the driver's door and moves
 * the driver's mirror and window once each. The readings go to standard output, the log of
 * SmartDiag to standard error.
 */
public class VehicleDiagnosisExample
{
	/**
	 * Prints every reading on a line of its own, then sends the three commands.
	 */
	public static void main( String[] args )
	{
		IVehicleDiagnosisApi api = new VehicleDiagnosisApi();

		// Each read is a separate call on the api. Per the tests, a reading the vehicle lacks, or
		// one whose value has the wrong type, comes back as 0 rather than failing, so a zero here
		// may mean missing data.
		System.out.println( "Environment temperature: " + api.readEnvironmentTemperature() );
		System.out.println( "Engine oil temperature: " + api.readEngineOilTemperature() );
		System.out.println( "Engine coolant temperature: " + api.readEngineCoolantTemperature() );
		System.out.println( "Engine rpm: " + api.readEngineRpm() );
		System.out.println( "Vehicle speed: " + api.readVehicleSpeed() );
		System.out.println( "Accelerator pedal position: " + api.readAcceleratorPedalPosition() );
		System.out.println( "Steering wheel position: " + api.readSteeringWheelPosition() );
		System.out.println( "Fuel tank reserve: " + api.readFuelTankReserve() );
		System.out.println( "Fuel tank needle position: " + api.readFuelTankNeedlePosition() );
		System.out.println( "Environmental light value: " + api.readEnvironmentelLightValue() );

		VehicleTime time = api.readClock();
		// %02d pads both fields to two digits, so 9 hours and 5 minutes prints 09:05; a missing
		// clock reading gives 00:00.
		System.out.println( String.format( "Clock: %02d:%02d", time.getHours(), time.getMinutes() ) );
		VehicleDate date = api.readDate();
		// Unlike the clock, the date is not padded and runs day, month, year, so 5, 3, 2013 prints
		// 5.3.2013.
		System.out.println( "Date: " + date.getDay() + "." + date.getMonth() + "." + date.getYear() );

		System.out.println( "Vehicle identification number: " + api.readVehicleIdentificationNumber() );
		System.out.println( "Fuel type: " + api.readFuelType() );
		System.out.println( "Range: " + api.readRange() );

		PassengerBeltStates belts = api.readBeltState();
		System.out.println( "Belt driver side: " + belts.getDriverSideState() );
		System.out.println( "Belt middle: " + belts.getMiddleState() );
		System.out.println( "Belt passenger side: " + belts.getPassengerSideState() );

		DoorStates doors = api.readDoorStates();
		System.out.println( "Door driver side: " + doors.getDriverSideState() );
		System.out.println( "Door passenger side: " + doors.getPassengerSideState() );
		System.out.println( "Door driver side rear: " + doors.getDriverSideRearState() );
		System.out.println( "Door passenger side rear: " + doors.getPassengerSideRearState() );
		System.out.println( "Trunk: " + doors.getTrunkState() );
		System.out.println( "Bonnet: " + doors.getBonnetState() );

		// true asks for the lock. The tests show that a vehicle with no ECU named Door gets none
		// of these three requests.
		api.setDriverSideDoor( true );
		api.moveDriverSideMirror( MirrorMovingDirection.LEFT );
		api.moveDriverWindow( WindowMovingDirection.DOWN );
	}
}
