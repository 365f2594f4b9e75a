/*
 * Checks VehicleDiagnosisApi against a vehicle file on disk. setUp points the smartdiag.vehicle
 * property at a fresh temporary file and captures standard error; each test then writes the lines
 * it needs and calls the api. Readings are checked against the returned values, and commands
 * against the request text that SmartDiagUdsEcu logs. Because that ECU rereads the file for every
 * measurement, a test may rewrite the file between calls on the same api.
 */
package de.daldeto.hackathon2013;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.daldeto.hackathon2013.lib.BeltState;
import de.daldeto.hackathon2013.lib.DoorState;
import de.daldeto.hackathon2013.lib.DoorStates;
import de.daldeto.hackathon2013.lib.FuelType;
import de.daldeto.hackathon2013.lib.IVehicleDiagnosisApi;
import de.daldeto.hackathon2013.lib.MirrorMovingDirection;
import de.daldeto.hackathon2013.lib.PassengerBeltStates;
import de.daldeto.hackathon2013.lib.VehicleDate;
import de.daldeto.hackathon2013.lib.VehicleTime;
import de.daldeto.hackathon2013.lib.WindowMovingDirection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs each reading and command through a new VehicleDiagnosisApi against a vehicle file that the
 * test writes; a command's result is the request that SmartDiag logs on standard error.
 */
public class VehicleDiagnosisApiTest
{
	@Rule
	public TemporaryFolder			mFolder	= new TemporaryFolder();

	private Path					mVehicleFile;
	private PrintStream				mStandardError;
	/**
	 * Collects everything written to standard error while setUp's redirect is in place, including
	 * each IO control request.
	 */
	private ByteArrayOutputStream	mLog	= new ByteArrayOutputStream();
	/**
	 * Built when JUnit creates the instance for a test, before setUp sets the property, so the
	 * tests pass only if the api looks up the vehicle file at call time.
	 */
	private IVehicleDiagnosisApi	mApi	= new VehicleDiagnosisApi();

	@Before
	public void setUp() throws IOException
	{
		mVehicleFile = mFolder.newFile( "vehicle.txt" ).toPath();
		System.setProperty( "smartdiag.vehicle", mVehicleFile.toString() );
		mStandardError = System.err;
		// SmartDiagLogger looks up System.err on every call, so its lines land in mLog; autoflush
		// makes each println visible at once.
		System.setErr( new PrintStream( mLog, true ) );
	}

	@After
	public void tearDown()
	{
		System.setErr( mStandardError );
		System.clearProperty( "smartdiag.vehicle" );
	}

	/**
	 * Writes the measurements, each "ECU;measurement;value", as the "VW Passat"'s datalist
	 * "Measurements".
	 */
	private void writeVehicle( String... measurements ) throws IOException
	{
		List<String> lines = new ArrayList<>();
		for ( String measurement : measurements )
		{
			// The fixed first two fields put every line in vehicle VW Passat and datalist
			// Measurements. The reader splits at most five fields, so a value keeps any further
			// semicolons.
			lines.add( "VW Passat;Measurements;" + measurement );
		}
		// Files.write with no options truncates, so each call replaces the whole vehicle rather
		// than adding to it.
		Files.write( mVehicleFile, lines );
	}

	/**
	 * Asserts the six door states, driver side to bonnet.
	 */
	private void assertDoorStates( DoorStates doors, DoorState driverSide, DoorState passengerSide,
			DoorState driverSideRear, DoorState passengerSideRear, DoorState trunk, DoorState bonnet )
	{
		assertEquals( driverSide, doors.getDriverSideState() );
		assertEquals( passengerSide, doors.getPassengerSideState() );
		assertEquals( driverSideRear, doors.getDriverSideRearState() );
		assertEquals( passengerSideRear, doors.getPassengerSideRearState() );
		assertEquals( trunk, doors.getTrunkState() );
		assertEquals( bonnet, doors.getBonnetState() );
	}

	@Test
	public void readsTemperaturesEngineFuelAndLight() throws IOException
	{
		// 0x58 is 88, and the coolant reading is expected to be that number unscaled.
		writeVehicle( "Dashboard;Aussentemperatur angezeigt;21.5", "Engine;Oeltemperatur Motor;92",
				"Engine;Engine coolant temperature;0x58", "Engine;Engine RPM;850", "Engine;Vehicle Speed Sensor;50",
				"Engine;Accelerator Pedal Position;12.5", "Steering;Lenkradwinkel;-30",
				"Dashboard;Fuel reserve total;7.5", "Dashboard;Zeigerposition Tanknadel;64",
				"Dashboard;Phototransistor;340" );

		assertEquals( 21.5f, mApi.readEnvironmentTemperature(), 0.0f );
		assertEquals( 92.0f, mApi.readEngineOilTemperature(), 0.0f );
		assertEquals( 88.0f, mApi.readEngineCoolantTemperature(), 0.0f );
		assertEquals( 850.0f, mApi.readEngineRpm(), 0.0f );
		assertEquals( 50.0f, mApi.readVehicleSpeed(), 0.0f );
		assertEquals( 12.5f, mApi.readAcceleratorPedalPosition(), 0.0f );
		assertEquals( -30.0f, mApi.readSteeringWheelPosition(), 0.0f );
		assertEquals( 7.5f, mApi.readFuelTankReserve(), 0.0f );
		assertEquals( 64.0f, mApi.readFuelTankNeedlePosition(), 0.0f );
		assertEquals( 340.0f, mApi.readEnvironmentelLightValue(), 0.0f );
	}

	@Test
	public void readsClock() throws IOException
	{
		// 0x0C1E holds 0x0C = 12 in its high byte and 0x1E = 30 in its low byte, expected back as
		// 12:30.
		writeVehicle( "Dashboard;Uhrzeit;0x0C1E" );

		VehicleTime time = mApi.readClock();
		assertEquals( 12, time.getHours() );
		assertEquals( 30, time.getMinutes() );
	}

	@Test
	public void readsDate() throws IOException
	{
		// 0x07DD0C1F splits into 0x07DD = 2013, 0x0C = 12 and 0x1F = 31, expected as year, month
		// and day.
		writeVehicle( "Dashboard;Datum;0x07DD0C1F" );

		VehicleDate date = mApi.readDate();
		assertEquals( 31, date.getDay() );
		assertEquals( 12, date.getMonth() );
		assertEquals( 2013, date.getYear() );
	}

	@Test
	public void readsVehicleIdentificationNumber() throws IOException
	{
		writeVehicle( "Engine;Vehicle Identification Number;WVWZZZ3CZDE012345" );

		assertEquals( "WVWZZZ3CZDE012345", mApi.readVehicleIdentificationNumber() );
	}

	@Test
	public void readsFuelTypeAndUnknownCode() throws IOException
	{
		// 4 and 10 are the ordinals of DIESEL and BIFUEL_MEHTHANOL in FuelType. 16 is past its
		// last constant and gives UNKNOWN.
		writeVehicle( "Engine;Fuel Type;4" );
		assertEquals( FuelType.DIESEL, mApi.readFuelType() );

		writeVehicle( "Engine;Fuel Type;10" );
		assertEquals( FuelType.BIFUEL_MEHTHANOL, mApi.readFuelType() );

		writeVehicle( "Engine;Fuel Type;16" );
		assertEquals( FuelType.UNKNOWN, mApi.readFuelType() );
	}

	@Test
	public void readsRangeFromLow16Bits() throws IOException
	{
		// 0x102EE leaves 0x02EE = 750 once bit 16 is masked off, so the higher bits must not reach
		// the range.
		writeVehicle( "Dashboard;Reichweite;0x102EE" );

		assertEquals( 750.0f, mApi.readRange(), 0.0f );
	}

	@Test
	public void readsBeltStates() throws IOException
	{
		// Expected to give OPEN, CLOSED and ERROR, the states whose BeltState ordinals are 3, 2
		// and 1.
		writeVehicle( "Airbag;Status Gurt Fond;0x2301" );

		PassengerBeltStates belts = mApi.readBeltState();
		assertEquals( BeltState.OPEN, belts.getDriverSideState() );
		assertEquals( BeltState.CLOSED, belts.getMiddleState() );
		assertEquals( BeltState.ERROR, belts.getPassengerSideState() );
	}

	@Test
	public void readsDoorStates() throws IOException
	{
		writeVehicle( "Door;Status Tueren;0x4906" );

		assertDoorStates( mApi.readDoorStates(), DoorState.CLOSED, DoorState.NOT_AVAILABLE, DoorState.OPEN,
				DoorState.CLOSED, DoorState.NOT_AVAILABLE, DoorState.CLOSED );
	}

	@Test
	public void locksAndUnlocksDriverSideDoor() throws IOException
	{
		// This line only makes an ECU named Door exist; without one, no request is sent.
		writeVehicle( "Door;Status Tueren;0x5505" );

		mApi.setDriverSideDoor( true );
		mApi.setDriverSideDoor( false );

		String log = mLog.toString();
		// After 2F comes the id 0x0403 as two bytes, then the control bytes; lock and unlock
		// differ only in the third control byte, 01 versus 03.
		assertTrue( log.contains( "Door <- 2F 04 03 03 FF 01 00 00" ) );
		assertTrue( log.contains( "Door <- 2F 04 03 03 FF 03 00 00" ) );
	}

	@Test
	public void movesDriverSideMirror() throws IOException
	{
		writeVehicle( "Door;Status Tueren;0x5505" );

		mApi.moveDriverSideMirror( MirrorMovingDirection.RIGHT );
		mApi.moveDriverSideMirror( MirrorMovingDirection.LEFT );
		mApi.moveDriverSideMirror( MirrorMovingDirection.UP );
		mApi.moveDriverSideMirror( MirrorMovingDirection.DOWN );

		String log = mLog.toString();
		// Each direction has its own id, 0x0408 to 0x040B for RIGHT, LEFT, UP and DOWN, all with
		// control bytes 03 01 00 00 00.
		assertTrue( log.contains( "Door <- 2F 04 08 03 01 00 00 00" ) );
		assertTrue( log.contains( "Door <- 2F 04 09 03 01 00 00 00" ) );
		assertTrue( log.contains( "Door <- 2F 04 0A 03 01 00 00 00" ) );
		assertTrue( log.contains( "Door <- 2F 04 0B 03 01 00 00 00" ) );
	}

	@Test
	public void movesDriverWindow() throws IOException
	{
		writeVehicle( "Door;Status Tueren;0x5505" );

		mApi.moveDriverWindow( WindowMovingDirection.UP );
		mApi.moveDriverWindow( WindowMovingDirection.DOWN );

		String log = mLog.toString();
		// Window ids are 0x0401 for UP and 0x0402 for DOWN, with the same control bytes as the
		// mirror.
		assertTrue( log.contains( "Door <- 2F 04 01 03 01 00 00 00" ) );
		assertTrue( log.contains( "Door <- 2F 04 02 03 01 00 00 00" ) );
	}

	@Test
	public void missingMeasurementGivesDefaults() throws IOException
	{
		// The vehicle exists but lacks every measurement read below, so each must fall back: 0, an
		// empty string, UNKNOWN, UNDEFINED and a 0:00 clock.
		writeVehicle( "Dashboard;Reichweite;750" );

		assertEquals( 0.0f, mApi.readEngineRpm(), 0.0f );
		assertEquals( "", mApi.readVehicleIdentificationNumber() );
		assertEquals( FuelType.UNKNOWN, mApi.readFuelType() );
		assertEquals( BeltState.UNDEFINED, mApi.readBeltState().getDriverSideState() );
		assertDoorStates( mApi.readDoorStates(), DoorState.UNDEFINED, DoorState.UNDEFINED, DoorState.UNDEFINED,
				DoorState.UNDEFINED, DoorState.UNDEFINED, DoorState.UNDEFINED );
		VehicleTime time = mApi.readClock();
		assertEquals( 0, time.getHours() );
		assertEquals( 0, time.getMinutes() );
	}

	@Test
	public void missingVehicleIsLookedUpAgainOnNextCall() throws IOException
	{
		// A vehicle of another name gives 0. The same api must then find VW Passat after the
		// rewrite, so a failed lookup may not be cached.
		Files.write( mVehicleFile, List.of( "VW Golf;Measurements;Dashboard;Reichweite;750" ) );
		assertEquals( 0.0f, mApi.readRange(), 0.0f );

		writeVehicle( "Dashboard;Reichweite;750" );
		assertEquals( 750.0f, mApi.readRange(), 0.0f );
	}

	@Test
	public void silentEcuGivesZeroAndOpenDoors() throws IOException
	{
		// Both measurements exist with empty values, so SmartDiagUdsEcu throws. Unlike a missing
		// measurement, this must give every door OPEN, the first DoorState constant.
		writeVehicle( "Engine;Engine RPM;", "Door;Status Tueren;" );

		assertEquals( 0.0f, mApi.readEngineRpm(), 0.0f );
		assertDoorStates( mApi.readDoorStates(), DoorState.OPEN, DoorState.OPEN, DoorState.OPEN, DoorState.OPEN,
				DoorState.OPEN, DoorState.OPEN );
	}

	@Test
	public void wrongValueTypeGivesDefaults() throws IOException
	{
		// SmartDiagValue takes idle as text and 12345 as a number, so each reading gets the wrong
		// type and falls back to its default.
		writeVehicle( "Engine;Engine RPM;idle", "Engine;Vehicle Identification Number;12345" );

		assertEquals( 0.0f, mApi.readEngineRpm(), 0.0f );
		assertEquals( "", mApi.readVehicleIdentificationNumber() );
	}

	@Test
	public void outOfRangeCodesGiveUndefined() throws IOException
	{
		// Only the passenger belt and the trunk keep a defined state; every other field must come
		// out UNDEFINED rather than fail.
		writeVehicle( "Airbag;Status Gurt Fond;0x4F02", "Door;Status Tueren;0xFFFE" );

		PassengerBeltStates belts = mApi.readBeltState();
		assertEquals( BeltState.UNDEFINED, belts.getDriverSideState() );
		assertEquals( BeltState.UNDEFINED, belts.getMiddleState() );
		assertEquals( BeltState.CLOSED, belts.getPassengerSideState() );
		assertDoorStates( mApi.readDoorStates(), DoorState.UNDEFINED, DoorState.UNDEFINED, DoorState.UNDEFINED,
				DoorState.UNDEFINED, DoorState.NOT_AVAILABLE, DoorState.UNDEFINED );
	}

	@Test
	public void carWithoutDoorEcuSendsNothing() throws IOException
	{
		writeVehicle( "Dashboard;Reichweite;750" );

		mApi.setDriverSideDoor( true );
		mApi.moveDriverSideMirror( MirrorMovingDirection.UP );
		mApi.moveDriverWindow( WindowMovingDirection.UP );

		// Each request line contains " <- ", so its absence shows that none of the three commands
		// reached the log.
		assertFalse( mLog.toString().contains( " <- " ) );
	}
}
