/*
 * Stand-in for the SmartDiag diagnostic interpreter and the car, which cannot be had here: the car
 * is the text file that the system property "smartdiag.vehicle" names (by default stubs/vehicle.txt).
 */
package de.daldeto.smartdiag.interpreter;

import java.math.BigDecimal;

/**
 * A value of the vehicle file: a decimal or 0x hex number is numeric, any other text a string.
 */
class SmartDiagValue implements ISmartDiagValue
{
	private Number	mNumeric;
	private String	mString;

	/**
	 * Parses the value's text.
	 */
	SmartDiagValue( String text )
	{
		if ( text.matches( "0[xX][0-9a-fA-F]+" ) )
			mNumeric = Long.parseLong( text.substring( 2 ), 16 );
		else if ( text.matches( "-?[0-9]+(\\.[0-9]+)?" ) )
			mNumeric = new BigDecimal( text );
		else
			mString = text;
	}

	@Override
	public boolean isNumeric()
	{
		return mNumeric != null;
	}

	@Override
	public Number getNumeric()
	{
		return mNumeric;
	}

	@Override
	public boolean hasString()
	{
		return mString != null;
	}

	@Override
	public String getString()
	{
		return mString;
	}
}
