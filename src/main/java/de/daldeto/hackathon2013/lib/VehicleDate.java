package de.daldeto.hackathon2013.lib;

/**
 * Date of the vehicle's clock.
 */
public class VehicleDate
{
	private int	mDay;
	private int	mMonth;
	private int	mYear;

	/**
	 * Creates a date of the given day, month and year.
	 */
	public VehicleDate( int day, int month, int year )
	{
		mDay = day;
		mMonth = month;
		mYear = year;
	}

	/**
	 * Returns the day of the month.
	 */
	public int getDay()
	{
		return mDay;
	}

	/**
	 * Sets the day of the month.
	 */
	public void setDay( int day )
	{
		mDay = day;
	}

	/**
	 * Returns the month.
	 */
	public int getMonth()
	{
		return mMonth;
	}

	/**
	 * Sets the month.
	 */
	public void setMonth( int month )
	{
		mMonth = month;
	}

	/**
	 * Returns the year.
	 */
	public int getYear()
	{
		return mYear;
	}

	/**
	 * Sets the year.
	 */
	public void setYear( int year )
	{
		mYear = year;
	}
}
