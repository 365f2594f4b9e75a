package de.daldeto.hackathon2013.lib;

/**
 * State of one seat belt.
 */
public enum BeltState
{
	NOT_AVAILABLE, ERROR, CLOSED, OPEN, UNDEFINED
}
