package de.daldeto.hackathon2013.lib;

/**
 * Reads a vehicle's gauges and commands the driver's door lock, mirror and window.
 */
public interface IVehicleDiagnosisApi
{
	/**
	 * Returns the displayed outside temperature.
	 */
	float readEnvironmentTemperature();

	/**
	 * Returns the engine oil temperature.
	 */
	float readEngineOilTemperature();

	/**
	 * Returns the time of the vehicle's clock.
	 */
	VehicleTime readClock();

	/**
	 * Returns the date of the vehicle's clock.
	 */
	VehicleDate readDate();

	/**
	 * Returns the ambient light value.
	 */
	float readEnvironmentelLightValue();

	/**
	 * Returns the fuel reserve.
	 */
	float readFuelTankReserve();

	/**
	 * Returns the position of the fuel gauge's needle.
	 */
	float readFuelTankNeedlePosition();

	/**
	 * Returns the engine coolant temperature.
	 */
	float readEngineCoolantTemperature();

	/**
	 * Returns the engine speed.
	 */
	float readEngineRpm();

	/**
	 * Returns the vehicle speed.
	 */
	float readVehicleSpeed();

	/**
	 * Returns the accelerator pedal position.
	 */
	float readAcceleratorPedalPosition();

	/**
	 * Returns the steering wheel angle.
	 */
	float readSteeringWheelPosition();

	/**
	 * Returns the vehicle identification number.
	 */
	String readVehicleIdentificationNumber();

	/**
	 * Returns the fuel type.
	 */
	FuelType readFuelType();

	/**
	 * Returns the remaining range.
	 */
	float readRange();

	/**
	 * Returns the states of the belts.
	 */
	PassengerBeltStates readBeltState();

	/**
	 * Returns the states of the doors, the trunk and the bonnet.
	 */
	DoorStates readDoorStates();

	/**
	 * Locks or unlocks the driver's door.
	 */
	void setDriverSideDoor( boolean locked );

	/**
	 * Moves the driver's side mirror in the given direction.
	 */
	void moveDriverSideMirror( MirrorMovingDirection direction );

	/**
	 * Moves the driver's window in the given direction.
	 */
	void moveDriverWindow( WindowMovingDirection direction );
}
