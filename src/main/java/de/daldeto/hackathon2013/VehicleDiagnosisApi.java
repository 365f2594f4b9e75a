/*
 * Implements the vehicle diagnosis interface on top of the SmartDiag interpreter. Each read method
 * looks up a named measurement once, keeps it in a field, and reads it through that measurement's
 * own ECU; the three control methods send IO-control messages to the ECU named "Door". Lookup is
 * lazy and layered: getMeasurement loads the "Measurements" data list, which loads the vehicle
 * data, which creates the SmartDiagAPI, and each layer is kept in a field so later calls skip it.
 * A failed lookup leaves its field null, so the next call retries it. Public methods catch lookup
 * and read exceptions, log them through SmartDiagLogger and fall back to zero, an empty string or
 * an UNDEFINED/UNKNOWN default.
 */
package de.daldeto.hackathon2013;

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
import de.daldeto.smartdiag.interpreter.ISmartDiagEcu;
import de.daldeto.smartdiag.interpreter.ISmartDiagMeasurement;
import de.daldeto.smartdiag.interpreter.ISmartDiagValue;
import de.daldeto.smartdiag.interpreter.ISmartDiagVehicleData;
import de.daldeto.smartdiag.interpreter.SmartDiagAPI;
import de.daldeto.smartdiag.interpreter.SmartDiagDatalistType;
import de.daldeto.smartdiag.interpreter.SmartDiagException;
import de.daldeto.smartdiag.interpreter.SmartDiagLogger;
import de.daldeto.smartdiag.interpreter.SmartDiagUdsEcu;

import java.util.List;
import java.util.Map;

public class VehicleDiagnosisApi implements IVehicleDiagnosisApi
{
	/**
	 * Created on first use inside getVehicleData; every other lookup reaches the vehicle through
	 * it.
	 */
	SmartDiagAPI				mSmartDiagApi;

	/**
	 * Shared by getDatalist and getEcu, so whichever of them runs first fills it and the other
	 * reuses it.
	 */
	ISmartDiagVehicleData		mVehicleData;

	SmartDiagUdsEcu				mEngineControler;
	SmartDiagUdsEcu				mDashBoard;
	/**
	 * Set by the first successful getEcu("Door") in any of the three control methods and reused by
	 * all of them afterwards.
	 */
	SmartDiagUdsEcu				mDoorControler;

	/**
	 * The "Measurements" list; every getMeasurement call scans it from the start.
	 */
	List<ISmartDiagMeasurement>	mDatalist;

	/**
	 * Each measurement field below belongs to one public read method and stays null until that
	 * method's first successful lookup.
	 */
	ISmartDiagMeasurement		mAirTemp;
	ISmartDiagMeasurement		mOilTemp;
	ISmartDiagMeasurement		mCoolantTemp;
	ISmartDiagMeasurement		mClock;
	ISmartDiagMeasurement		mDate;
	ISmartDiagMeasurement		mLight;
	ISmartDiagMeasurement		mFuelReserve;
	ISmartDiagMeasurement		mFuelNeedlePosition;
	ISmartDiagMeasurement		mEngineRpm;
	ISmartDiagMeasurement		mVehicleSpeed;
	ISmartDiagMeasurement		mAcceleratorPosition;
	ISmartDiagMeasurement		mSteeringWheelPosition;
	ISmartDiagMeasurement		mVin;
	ISmartDiagMeasurement		mFuelType;
	ISmartDiagMeasurement		mRange;
	ISmartDiagMeasurement		mBeltState;
	ISmartDiagMeasurement		mDoorState;

	/**
	 * Logs the message before building the exception, and callers write "throw
	 * createException(...)", so each lookup failure reaches the log even when a public method
	 * later swallows the exception.
	 */
	private Exception createException( String message )
	{
		SmartDiagLogger.putLine( message );
		return new Exception( message );
	}

	/**
	 * Maps one 4-bit belt code from readBeltState: 2 is CLOSED and 3 is OPEN (unlike the door
	 * mapping), and codes 4 to 15 fall to UNDEFINED.
	 */
	private BeltState intToBeltState( int intState )
	{
		BeltState ret;
		switch ( intState )
		{
		case 0:
			ret = BeltState.NOT_AVAILABLE;
			break;

		case 1:
			ret = BeltState.ERROR;
			break;

		case 2:
			ret = BeltState.CLOSED;
			break;

		case 3:
			ret = BeltState.OPEN;
			break;

		default:
			ret = BeltState.UNDEFINED;
			break;
		}

		return ret;
	}

	/**
	 * Maps one 2-bit door code from readDoorStates: 0 is OPEN and 1 is CLOSED. Because the caller
	 * masks to two bits, only the value 3 reaches the UNDEFINED default.
	 */
	private DoorState intToDoorState( int intState )
	{
		DoorState ret;
		switch ( intState )
		{
		case 0:
			ret = DoorState.OPEN;
			break;

		case 1:
			ret = DoorState.CLOSED;
			break;

		case 2:
			ret = DoorState.NOT_AVAILABLE;
			break;

		default:
			ret = DoorState.UNDEFINED;
			break;
		}

		return ret;
	}

	/**
	 * Returns the first vehicle-data entry whose display name equals displayName exactly, creating
	 * the API object on first call; throws if the list is empty, contains a null, or has no match.
	 */
	private ISmartDiagVehicleData getVehicleData( String displayName ) throws Exception
	{
		SmartDiagLogger.putLine( "Methode getVehicleData will now try to retrieve vehicle data \"" + displayName + "\"." );

		ISmartDiagVehicleData ret = null;

		if ( mSmartDiagApi == null )
		{
			mSmartDiagApi = new SmartDiagAPI();
		}

		if ( mSmartDiagApi == null )
			throw createException( "Could not create SmartDiagAPI in methode getVehicleData!" );

		// An empty list is reported separately from "no match" so the log shows whether the API
		// found any vehicle at all.
		List<ISmartDiagVehicleData> vehicleDatas = mSmartDiagApi.getVehicleDatas();
		if ( vehicleDatas.size() == 0 )
			throw createException( "Could not create vehicle data in methode getVehicleData!" );

		for ( ISmartDiagVehicleData actVehicleData : vehicleDatas )
		{
			// A null entry aborts the whole search here, whereas getMeasurement and getEcu skip
			// null entries and keep looking.
			if ( actVehicleData == null )
				throw createException(
						"Invalid vehicle data found within created vehicle datas in methode getVehicleData!" );

			if ( actVehicleData.getDisplayName().equals( displayName ) )
			{
				SmartDiagLogger.putLine( "Found vehicle information \"" + displayName + "\"." );
				ret = actVehicleData;
				break;
			}
		}

		if ( ret == null )
			throw createException( "Could not find vehcle data\"" + displayName + "\" in methode getVehicleData!" );

		SmartDiagLogger.putLine( "Methode getVehicleData retrieved vehicle data.\"" + displayName + "\"." );
		return ret;
	}

	/**
	 * Finds a measurement data list by name in the map of SD_MEASUREMENT lists of the vehicle,
	 * loading the vehicle data first if no earlier call has done so.
	 */
	private List<ISmartDiagMeasurement> getDatalist( String displayName ) throws Exception
	{
		SmartDiagLogger.putLine( "Methode getDatalist will now try to retrieve data list \"" + displayName + "\"." );

		List<ISmartDiagMeasurement> ret = null;

		if ( mVehicleData == null )
		{
			// The same hard-coded display name is used in getEcu, so both paths always resolve to
			// the same vehicle-data entry.
			mVehicleData = getVehicleData( "VW Passat" );
		}

		Map<String, List<ISmartDiagMeasurement>> datalists = mVehicleData
				.getDatalists( SmartDiagDatalistType.SD_MEASUREMENT );
		if ( datalists.size() == 0 )
			throw createException( "Could not create datalists in methode getDataList!" );

		// The map is keyed by data list display name; a missing key gives null, which is turned
		// into an exception.
		ret = datalists.get( displayName );
		if ( ret == null )
			throw createException( "Could not find data list\"" + displayName + "\" in methode getDataList!" );

		SmartDiagLogger.putLine( "Methode getDatalist retrieved data list \"" + displayName + "\"." );
		return ret;
	}

	/**
	 * Finds a measurement by exact display name in the "Measurements" list. The list is fetched
	 * once and cached in mDatalist; the found measurement is not cached here but by the calling
	 * read method.
	 */
	private ISmartDiagMeasurement getMeasurement( String displayName ) throws Exception
	{
		SmartDiagLogger.putLine( "Methode getMeasurement will now try to retrieve measurement \"" + displayName + "\"." );

		ISmartDiagMeasurement ret = null;

		if ( mDatalist == null )
		{
			mDatalist = getDatalist( "Measurements" );
		}

		// Guards the cached list rather than only the fresh result, since getDatalist itself
		// throws instead of returning null.
		if ( mDatalist == null )
			throw createException( "Could not find datalist \"Measurements\" in methode getMeasurement!" );

		if ( mDatalist.size() == 0 )
			throw createException( "Datalist \"Measurements\" is empty in methode getMeasurement!" );

		for ( ISmartDiagMeasurement actMeasurement : mDatalist )
		{
			// Null entries are logged and skipped so one bad entry does not hide a valid
			// measurement later in the list.
			if ( actMeasurement == null )
			{
				SmartDiagLogger.putLine( "Invalid measurement found in methode getMeasurement!" );
				continue;
			}

			if ( actMeasurement.getDisplayName().equals( displayName ) )
			{
				SmartDiagLogger.putLine( "Found measurement \"" + displayName + "\"." );
				ret = actMeasurement;
				break;
			}
		}

		if ( ret == null )
			throw createException( "Could not find measurement \"" + displayName + "\" in datalist in methode getMeasurement!" );

		SmartDiagLogger.putLine( "Methode getMeasurement retrieved measurement \"" + displayName + "\"." );
		return ret;
	}

	/**
	 * Returns the first ECU whose display name matches and that is a SmartDiagUdsEcu, since the
	 * control methods need sendIOControl from that class.
	 */
	private SmartDiagUdsEcu getEcu( String displayName ) throws Exception
	{
		SmartDiagLogger.putLine( "Methode getEcu will now try to retrieve ecu \"" + displayName + "\"." );

		SmartDiagUdsEcu ret = null;

		if ( mVehicleData == null )
		{
			mVehicleData = getVehicleData( "VW Passat" );
		}

		List<ISmartDiagEcu> ecus = mVehicleData.getAvailableEcus();
		if ( ecus.size() == 0 )
			throw createException( "Could not retrieve ecus in methode getEcu!" );

		for ( ISmartDiagEcu actEcu : ecus )
		{
			if ( actEcu == null )
			{
				SmartDiagLogger.putLine( "Invalid ecu found in methode getEcu!" );
				continue;
			}

			if ( actEcu.getDisplayName().equals( displayName ) )
			{
				SmartDiagLogger.putLine( "Found ecu \"" + displayName + "\"." );
				// A matching ECU without UDS support is logged and the loop continues, so a later
				// UDS ECU with the same name can still be returned.
				if ( actEcu instanceof SmartDiagUdsEcu )
				{
					ret = (SmartDiagUdsEcu) actEcu;
					break;
				}
				else
				{
					SmartDiagLogger.putLine( "Found ecu \"" + displayName
							+ "\", but it does not support UDS protocol. Ignoring ecu." );
				}
			}
		}

		if ( ret == null )
			throw createException( "Could not find ecu \"" + displayName + "\" in methode getEcu!" );

		SmartDiagLogger.putLine( "Methode getEcu retrieved ecu \"" + displayName + "\"." );
		return ret;
	}

	/**
	 * Throws only for a null measurement or a measurement without an ECU. A failed read and a
	 * non-numeric value both return 0, so callers cannot tell them apart from a real reading of 0.
	 */
	private int readIntMeasurement( String displayName, ISmartDiagMeasurement measurement ) throws Exception
	{
		if ( measurement == null )
			throw createException( "Could not read invalid measurement \"" + displayName
					+ "\" in methode readIntMeasurement." );

		ISmartDiagEcu ecu = measurement.getEcu();
		if ( ecu == null )
			throw createException( "Invalid  ecu for measurement \"" + displayName
					+ "\" in methode readIntMeasurement." );

		ISmartDiagValue value = null;
		try
		{
			// The read goes through the ECU that owns the measurement, not through one of the
			// cached ECU fields.
			value = ecu.readMeasurement( measurement );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readIntMeasurement: " + e.toString() );
		}

		if ( value == null )
		{
			SmartDiagLogger.putLine( "Failed to read measurement \"" + displayName
					+ "\" in methode readIntMeasurement." );
			return 0;
		}

		if ( value.isNumeric() )
		{
			return value.getNumeric().intValue();
		}
		else
		{
			SmartDiagLogger.putLine( "Measurement \"" + displayName
					+ "\" returend wrong value type in methode readIntMeasurement." );
			return 0;
		}
	}

	/**
	 * Same flow as readIntMeasurement, but numeric values are converted with floatValue and every
	 * failure returns 0.0f.
	 */
	private float readFloatMeasurement( String displayName, ISmartDiagMeasurement measurement ) throws Exception
	{
		if ( measurement == null )
			throw createException( "Could not read invalid measurement \"" + displayName
					+ "\" in methode readFloatMeasurement." );

		ISmartDiagEcu ecu = measurement.getEcu();
		if ( ecu == null )
			throw createException( "Invalid  ecu for measurement \"" + displayName
					+ "\" in methode readFloatMeasurement." );

		ISmartDiagValue value = null;
		try
		{
			value = ecu.readMeasurement( measurement );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readFloatMeasurement: " + e.toString() );
		}

		if ( value == null )
		{
			SmartDiagLogger.putLine( "Failed to read measurement \"" + displayName
					+ "\" in methode readFloatMeasurement." );
			return 0.0f;
		}

		if ( value.isNumeric() )
		{
			return value.getNumeric().floatValue();
		}
		else
		{
			SmartDiagLogger.putLine( "Measurement \"" + displayName
					+ "\" returend wrong value type in methode readFloatMeasurement." );
			return 0.0f;
		}
	}

	/**
	 * Same flow as readIntMeasurement, but it accepts only values for which hasString() is true;
	 * every failure returns an empty string.
	 */
	private String readStringMeasurement( String displayName, ISmartDiagMeasurement measurement ) throws Exception
	{
		if ( measurement == null )
			throw createException( "Could not read invalid measurement \"" + displayName
					+ "\" in methode readStringMeasurement." );

		ISmartDiagEcu ecu = measurement.getEcu();
		if ( ecu == null )
			throw createException( "Invalid  ecu for measurement \"" + displayName
					+ "\" in methode readStringMeasurement." );

		ISmartDiagValue value = null;
		try
		{
			value = ecu.readMeasurement( measurement );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readStringMeasurement: " + e.toString() );
		}

		if ( value == null )
		{
			SmartDiagLogger.putLine( "Failed to read measurement \"" + displayName
					+ "\" in methode readStringMeasurement." );
			return "";
		}

		if ( value.hasString() )
		{
			return value.getString();
		}
		else
		{
			SmartDiagLogger.putLine( "Measurement \"" + displayName
					+ "\" returend wrong value type in methode readStringMeasurement." );
			return "";
		}
	}

	/**
	 * Pattern shared by all the read methods below: resolve the measurement once into its field,
	 * returning the default if the lookup fails, then read it on every call and fall back to the
	 * default if the read fails.
	 */
	@Override
	public float readEnvironmentTemperature()
	{
		float ret = 0.0f;
		String displayName = "Aussentemperatur angezeigt";

		if ( mAirTemp == null )
		{
			try
			{
				mAirTemp = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mAirTemp );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readEnvironmentTemperature: " + e.toString() );
		}

		return ret;
	}

	@Override
	public float readEngineOilTemperature()
	{
		float ret = 0.0f;
		String displayName = "Oeltemperatur Motor";

		if ( mOilTemp == null )
		{
			try
			{
				mOilTemp = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mOilTemp );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readEngineOilTemperature: " + e.toString() );
		}

		return ret;
	}

	/**
	 * Decodes a packed time; if the lookup fails the result is 00:00, and a failed read also
	 * leaves timeVal at 0 and gives 00:00.
	 */
	@Override
	public VehicleTime readClock()
	{
		VehicleTime ret = new VehicleTime( 0, 0 );
		String displayName = "Uhrzeit";

		if ( mClock == null )
		{
			try
			{
				mClock = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return ret;
			}
		}

		int timeVal = 0;
		try
		{
			timeVal = readIntMeasurement( displayName, mClock );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readClock: " + e.toString() );
		}

		// Minutes are the low byte and hours the next byte: 0x0A1E gives minutes 0x1E = 30 and
		// hours 0x0A = 10. Bits above 15 are ignored.
		int minutes = timeVal & 0xFF;
		int hours = (timeVal & 0xFF00) / 0x100;

		ret.setMinutes( minutes );
		ret.setHours( hours );

		return ret;
	}

	@Override
	public VehicleDate readDate()
	{
		VehicleDate ret = new VehicleDate( 0, 0, 0 );
		String displayName = "Datum";

		if ( mDate == null )
		{
			try
			{
				mDate = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return ret;
			}
		}

		// Stays 0 if the read throws, which decodes to day 0, month 0, year 0, the same as the
		// lookup-failure default.
		int dateVal = 0;
		try
		{
			dateVal = readIntMeasurement( displayName, mDate );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readDate: " + e.toString() );
		}

		// Day is the low byte, month the second byte and year the upper word. Example: 0x07DD0C1F
		// gives day 31, month 12, year 2013.
		int day = dateVal & 0xFF;
		int month = (dateVal & 0xFF00) / 0x100;
		int year = (dateVal & ~0xFFFF) / 0x10000;

		ret.setDay( day );
		ret.setMonth( month );
		ret.setYear( year );

		return ret;
	}

	/**
	 * Same lookup-then-read pattern, with no scaling applied to the float.
	 */
	@Override
	public float readEnvironmentelLightValue()
	{
		float ret = 0.0f;
		String displayName = "Phototransistor";

		if ( mLight == null )
		{
			try
			{
				mLight = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mLight );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readEnvironmentelLightValue: " + e.toString() );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readFuelTankReserve()
	{
		float ret = 0.0f;
		String displayName = "Fuel reserve total";

		if ( mFuelReserve == null )
		{
			try
			{
				mFuelReserve = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mFuelReserve );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readFuelTankReserve." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readFuelTankNeedlePosition()
	{
		float ret = 0.0f;
		String displayName = "Zeigerposition Tanknadel";

		if ( mFuelNeedlePosition == null )
		{
			try
			{
				mFuelNeedlePosition = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mFuelNeedlePosition );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readFuelTankNeedlePosition." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readEngineCoolantTemperature()
	{
		float ret = 0.0f;
		String displayName = "Engine coolant temperature";

		if ( mCoolantTemp == null )
		{
			try
			{
				mCoolantTemp = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mCoolantTemp );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readEngineCoolantTemparture." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readEngineRpm()
	{
		float ret = 0.0f;
		String displayName = "Engine RPM";

		if ( mEngineRpm == null )
		{
			try
			{
				mEngineRpm = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mEngineRpm );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readEngineRpm." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readVehicleSpeed()
	{
		float ret = 0.0f;
		String displayName = "Vehicle Speed Sensor";

		if ( mVehicleSpeed == null )
		{
			try
			{
				mVehicleSpeed = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mVehicleSpeed );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readVehicleSpeed." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readAcceleratorPedalPosition()
	{
		float ret = 0.0f;
		String displayName = "Accelerator Pedal Position";

		if ( mAcceleratorPosition == null )
		{
			try
			{
				mAcceleratorPosition = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mAcceleratorPosition );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readAcceleratorPedalPosition." );
		}

		return ret;
	}

	/**
	 * Same pattern; the value is passed through as read.
	 */
	@Override
	public float readSteeringWheelPosition()
	{
		float ret = 0.0f;
		String displayName = "Lenkradwinkel";

		if ( mSteeringWheelPosition == null )
		{
			try
			{
				mSteeringWheelPosition = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			ret = readFloatMeasurement( displayName, mSteeringWheelPosition );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readSteeringWheelPosition." );
		}

		return ret;
	}

	/**
	 * Same pattern with readStringMeasurement, so both lookup and read failures return an empty
	 * string.
	 */
	@Override
	public String readVehicleIdentificationNumber()
	{
		String ret = "";
		String displayName = "Vehicle Identification Number";

		if ( mVin == null )
		{
			try
			{
				mVin = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return "";
			}
		}

		try
		{
			ret = readStringMeasurement( displayName, mVin );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readVehicleIdentificationNumber." );
		}

		return ret;
	}

	/**
	 * Reads an integer code and maps 1 to 15 onto FuelType constants. A failed read returns 0,
	 * which also lands on UNKNOWN.
	 */
	@Override
	public FuelType readFuelType()
	{
		FuelType ret = FuelType.UNKNOWN;
		String displayName = "Fuel Type";

		if ( mFuelType == null )
		{
			try
			{
				mFuelType = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return ret;
			}
		}

		try
		{
			int type = readIntMeasurement( displayName, mFuelType );
			switch ( type )
			{

			// Code 0 shares the default branch, so 0, negative codes and codes above 15 all give
			// UNKNOWN.
			case 0:
			default:
				ret = FuelType.UNKNOWN;
				break;

			case 1:
				ret = FuelType.GASOLINE;
				break;

			case 2:
				ret = FuelType.METHANOL;
				break;

			case 3:
				ret = FuelType.ETHANOL;
				break;

			case 4:
				ret = FuelType.DIESEL;
				break;

			case 5:
				ret = FuelType.LPG;
				break;

			case 6:
				ret = FuelType.CNG;
				break;

			case 7:
				ret = FuelType.PROPANE;
				break;

			case 8:
				ret = FuelType.BATTERY;
				break;

			case 9:
				ret = FuelType.BIFUEL_GASOLINE;
				break;

			case 10:
				ret = FuelType.BIFUEL_MEHTHANOL;
				break;

			case 11:
				ret = FuelType.BIFUEL_ETHANOL;
				break;

			case 12:
				ret = FuelType.BIFUEL_LPG;
				break;

			case 13:
				ret = FuelType.BIFUEL_CNG;
				break;

			case 14:
				ret = FuelType.BIFUEL_PROPANE;
				break;

			case 15:
				ret = FuelType.BIFUEL_BATTERY;
				break;
			}
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readFuelType." );
		}

		return ret;
	}

	/**
	 * Returns only the low 16 bits of the integer reading, as a float.
	 */
	@Override
	public float readRange()
	{
		float ret = 0.0f;
		String displayName = "Reichweite";

		if ( mRange == null )
		{
			try
			{
				mRange = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return 0.0f;
			}
		}

		try
		{
			int rangeVal = readIntMeasurement( displayName, mRange );
			// The mask drops the upper word: a reading of 0x101F4 gives 0x01F4 = 500. A failed
			// read returns 0, which stays 0.
			ret = (rangeVal & 65535);

		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readRange." );
		}

		return ret;
	}

	/**
	 * Decodes three 4-bit belt codes from one integer reading. All three start as UNDEFINED and
	 * stay so if the lookup or read fails.
	 */
	@Override
	public PassengerBeltStates readBeltState()
	{
		PassengerBeltStates ret = new PassengerBeltStates( BeltState.UNDEFINED, BeltState.UNDEFINED, BeltState.UNDEFINED );
		String displayName = "Status Gurt Fond";

		if ( mBeltState == null )
		{
			try
			{
				mBeltState = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return ret;
			}
		}

		try
		{
			int beltVal = readIntMeasurement( displayName, mBeltState );
			// Driver side is bits 8-11, middle bits 12-15 and passenger side bits 0-3. Example
			// 0x3202 gives driver 2 (CLOSED), middle 3 (OPEN) and passenger 2 (CLOSED). Bits 4-7
			// are not read.
			int driverSideVal = (beltVal & 0x0F00) / 0x100;
			int middleVal = (beltVal & 0xF000) / 0x1000;
			int passengerSideVal = beltVal & 0x0F;

			ret.setDriverSideState( intToBeltState( driverSideVal ) );
			ret.setMiddleState( intToBeltState( middleVal ) );
			ret.setPassengerSideState( intToBeltState( passengerSideVal ) );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readBeltState." );
		}

		return ret;
	}

	/**
	 * Decodes 2-bit door codes from one integer reading into a fresh DoorStates, which is returned
	 * unchanged if the lookup fails.
	 */
	@Override
	public DoorStates readDoorStates()
	{
		DoorStates ret = new DoorStates();
		String displayName = "Status Tueren";

		if ( mDoorState == null )
		{
			try
			{
				mDoorState = getMeasurement( displayName );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Measurement \"" + displayName + "\" not available" );
				return ret;
			}
		}

		try
		{
			// Each door uses two bits: trunk bits 0-1, bonnet 2-3, driver 8-9, passenger 10-11,
			// driver rear 12-13, passenger rear 14-15. Example 0x0401 gives passenger 1 (CLOSED),
			// trunk 1 (CLOSED) and 0 (OPEN) for the others.
			int doorVal = readIntMeasurement( displayName, mDoorState );
			int driverSideVal = (doorVal & 0x0300) / 0x100;
			int passengerSideVal = (doorVal & 0x0C00) / 0x400;
			int driverSideRearVal = (doorVal & 0x3000) / 0x1000;
			int passengerSideRearVal = (doorVal & 0xC000) / 0x4000;
			int trunkVal = doorVal & 0x03;
			int bonnetVal = (doorVal & 0x0C) / 0x04;
			int flapVal = (doorVal & 0x30) / 0x10;
			int rearScreenVal = (doorVal & 0xC0) / 0x40;

			ret.setDriverSideState( intToDoorState( driverSideVal ) );
			ret.setPassengerSideState( intToDoorState( passengerSideVal ) );
			ret.setDriverSideRearState( intToDoorState( driverSideRearVal ) );
			ret.setPassengerSideRearState( intToDoorState( passengerSideRearVal ) );
			ret.setTrunkState( intToDoorState( trunkVal ) );
			ret.setBonnetState( intToDoorState( bonnetVal ) );
		}
		catch ( Exception e )
		{
			SmartDiagLogger.putLine( "Exception while reading measurement \"" + displayName
					+ "\" in methode readDoorStates." );
		}

		return ret;
	}

	/**
	 * Resolves the "Door" ECU on first use, then sends one IO-control message. If the lookup fails
	 * nothing is sent, and a send failure is only logged.
	 */
	@Override
	public void setDriverSideDoor( boolean locked )
	{
		if ( mDoorControler == null )
		{
			try
			{
				mDoorControler = getEcu( "Door" );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Ecu \"Doors\" can not be found in function setDriverSideDoor." );
				return;
			}
		}

		// Five-byte payload; locked and unlocked differ only in byte 2 (0x01 versus 0x03).
		byte[] controlMessage = new byte[5];
		controlMessage[0] = (byte) 0x03;
		controlMessage[1] = (byte) 0xFF;

		if ( locked )
		{
			controlMessage[2] = (byte) 0x01;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}
		else
		{
			controlMessage[2] = (byte) 0x03;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}

		try
		{
			// Sent with the fixed identifier 0x403, unlike the mirror and window methods, which
			// choose the identifier by direction.
			mDoorControler.sendIOControl( 0x403L, controlMessage );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while sending IOControl message to vehicle in function setDriverSideDoor." );
		}
	}

	/**
	 * Resolves the shared "Door" ECU like setDriverSideDoor, then sends an IO-control message
	 * whose identifier depends on the direction.
	 */
	@Override
	public void moveDriverSideMirror( MirrorMovingDirection direction )
	{
		if ( mDoorControler == null )
		{
			try
			{
				mDoorControler = getEcu( "Door" );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Ecu \"Doors\" can not be found in function moveDriverWindow." );
				return;
			}
		}

		// All four branches build the same payload, so only the identifier sent with it depends on
		// the direction.
		byte[] controlMessage = new byte[5];
		int id = 0;
		if ( direction == MirrorMovingDirection.RIGHT )
		{
			id = 0x408;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}
		else if ( direction == MirrorMovingDirection.LEFT )
		{
			id = 0x409;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}
		else if ( direction == MirrorMovingDirection.UP )
		{
			id = 0x40A;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}
		else
		{
			id = 0x40B;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}

		try
		{
			mDoorControler.sendIOControl( id, controlMessage );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while sending IOControl message to vehicle in function setDriverSideDoor." );
		}
	}

	/**
	 * Same ECU lookup and send flow as the mirror method: UP uses identifier 0x401 and any other
	 * value, including null, uses 0x402, both with the same payload.
	 */
	@Override
	public void moveDriverWindow( WindowMovingDirection direction )
	{
		if ( mDoorControler == null )
		{
			try
			{
				mDoorControler = getEcu( "Door" );
			}
			catch ( Exception e )
			{
				SmartDiagLogger.putLine( "Ecu \"Doors\" can not be found in function moveDriverWindow." );
				return;
			}
		}

		byte[] controlMessage = new byte[5];
		int id = 0;
		if ( direction == WindowMovingDirection.UP )
		{
			id = 0x401;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}
		else
		{
			id = 0x402;
			controlMessage[0] = (byte) 0x03;
			controlMessage[1] = (byte) 0x01;
			controlMessage[2] = (byte) 0x00;
			controlMessage[3] = (byte) 0x00;
			controlMessage[4] = (byte) 0x00;
		}

		// A send failure is logged and the method returns normally, so callers get no signal that
		// the window did not move.
		try
		{
			mDoorControler.sendIOControl( id, controlMessage );
		}
		catch ( SmartDiagException e )
		{
			SmartDiagLogger.putLine( "Exception while sending IOControl message to vehicle in function setDriverSideDoor." );
		}
	}
}
