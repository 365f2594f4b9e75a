package de.daldeto.hackathon2013.lib;

/**
 * State of one door, the trunk or the bonnet.
 */
public enum DoorState
{
	OPEN, CLOSED, NOT_AVAILABLE, UNDEFINED
}
