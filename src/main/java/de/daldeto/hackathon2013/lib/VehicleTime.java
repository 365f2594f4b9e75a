package de.daldeto.hackathon2013.lib;

/**
 * Time of the vehicle's clock.
 */
public class VehicleTime
{
	private int	mHours;
	private int	mMinutes;

	/**
	 * Creates a time of the given hours and minutes.
	 */
	public VehicleTime( int hours, int minutes )
	{
		mHours = hours;
		mMinutes = minutes;
	}

	/**
	 * Returns the hours.
	 */
	public int getHours()
	{
		return mHours;
	}

	/**
	 * Sets the hours.
	 */
	public void setHours( int hours )
	{
		mHours = hours;
	}

	/**
	 * Returns the minutes.
	 */
	public int getMinutes()
	{
		return mMinutes;
	}

	/**
	 * Sets the minutes.
	 */
	public void setMinutes( int minutes )
	{
		mMinutes = minutes;
	}
}
