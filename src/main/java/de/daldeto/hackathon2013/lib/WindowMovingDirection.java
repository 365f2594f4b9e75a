package de.daldeto.hackathon2013.lib;

/**
 * Direction in which a window is moved.
 */
public enum WindowMovingDirection
{
	UP, DOWN
}
