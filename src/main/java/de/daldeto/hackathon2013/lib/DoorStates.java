package de.daldeto.hackathon2013.lib;

/**
 * States of the four doors, the trunk and the bonnet; each UNDEFINED until it is set.
 */
public class DoorStates
{
	private DoorState	mDriverSideState		= DoorState.UNDEFINED;
	private DoorState	mPassengerSideState		= DoorState.UNDEFINED;
	private DoorState	mDriverSideRearState	= DoorState.UNDEFINED;
	private DoorState	mPassengerSideRearState	= DoorState.UNDEFINED;
	private DoorState	mTrunkState				= DoorState.UNDEFINED;
	private DoorState	mBonnetState			= DoorState.UNDEFINED;

	/**
	 * Returns the state of the driver's door.
	 */
	public DoorState getDriverSideState()
	{
		return mDriverSideState;
	}

	/**
	 * Sets the state of the driver's door.
	 */
	public void setDriverSideState( DoorState state )
	{
		mDriverSideState = state;
	}

	/**
	 * Returns the state of the passenger's door.
	 */
	public DoorState getPassengerSideState()
	{
		return mPassengerSideState;
	}

	/**
	 * Sets the state of the passenger's door.
	 */
	public void setPassengerSideState( DoorState state )
	{
		mPassengerSideState = state;
	}

	/**
	 * Returns the state of the rear door on the driver's side.
	 */
	public DoorState getDriverSideRearState()
	{
		return mDriverSideRearState;
	}

	/**
	 * Sets the state of the rear door on the driver's side.
	 */
	public void setDriverSideRearState( DoorState state )
	{
		mDriverSideRearState = state;
	}

	/**
	 * Returns the state of the rear door on the passenger's side.
	 */
	public DoorState getPassengerSideRearState()
	{
		return mPassengerSideRearState;
	}

	/**
	 * Sets the state of the rear door on the passenger's side.
	 */
	public void setPassengerSideRearState( DoorState state )
	{
		mPassengerSideRearState = state;
	}

	/**
	 * Returns the state of the trunk.
	 */
	public DoorState getTrunkState()
	{
		return mTrunkState;
	}

	/**
	 * Sets the state of the trunk.
	 */
	public void setTrunkState( DoorState state )
	{
		mTrunkState = state;
	}

	/**
	 * Returns the state of the bonnet.
	 */
	public DoorState getBonnetState()
	{
		return mBonnetState;
	}

	/**
	 * Sets the state of the bonnet.
	 */
	public void setBonnetState( DoorState state )
	{
		mBonnetState = state;
	}
}
