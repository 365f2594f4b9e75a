package de.daldeto.hackathon2013.lib;

/**
 * States of the belts on the driver's side, in the middle and on the passenger's side.
 */
public class PassengerBeltStates
{
	private BeltState	mDriverSideState;
	private BeltState	mMiddleState;
	private BeltState	mPassengerSideState;

	/**
	 * Creates the belt states of the three seats.
	 */
	public PassengerBeltStates( BeltState driverSide, BeltState middle, BeltState passengerSide )
	{
		mDriverSideState = driverSide;
		mMiddleState = middle;
		mPassengerSideState = passengerSide;
	}

	/**
	 * Returns the state of the driver's side belt.
	 */
	public BeltState getDriverSideState()
	{
		return mDriverSideState;
	}

	/**
	 * Sets the state of the driver's side belt.
	 */
	public void setDriverSideState( BeltState state )
	{
		mDriverSideState = state;
	}

	/**
	 * Returns the state of the middle belt.
	 */
	public BeltState getMiddleState()
	{
		return mMiddleState;
	}

	/**
	 * Sets the state of the middle belt.
	 */
	public void setMiddleState( BeltState state )
	{
		mMiddleState = state;
	}

	/**
	 * Returns the state of the passenger's side belt.
	 */
	public BeltState getPassengerSideState()
	{
		return mPassengerSideState;
	}

	/**
	 * Sets the state of the passenger's side belt.
	 */
	public void setPassengerSideState( BeltState state )
	{
		mPassengerSideState = state;
	}
}
