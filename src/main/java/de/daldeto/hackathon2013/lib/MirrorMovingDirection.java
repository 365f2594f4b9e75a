package de.daldeto.hackathon2013.lib;

/**
 * Direction in which a side mirror is moved.
 */
public enum MirrorMovingDirection
{
	RIGHT, LEFT, UP, DOWN
}
