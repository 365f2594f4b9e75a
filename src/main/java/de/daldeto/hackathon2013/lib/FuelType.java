package de.daldeto.hackathon2013.lib;

/**
 * Fuel type of the vehicle; UNKNOWN when the code is not known.
 */
public enum FuelType
{
	UNKNOWN, GASOLINE, METHANOL, ETHANOL, DIESEL, LPG, CNG, PROPANE, BATTERY, BIFUEL_GASOLINE, BIFUEL_MEHTHANOL,
	BIFUEL_ETHANOL, BIFUEL_LPG, BIFUEL_CNG, BIFUEL_PROPANE, BIFUEL_BATTERY
}
