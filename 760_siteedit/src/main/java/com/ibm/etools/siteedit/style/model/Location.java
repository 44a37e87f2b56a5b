/*
 * Four fixed side constants. The private constructor allows no other instances, so identity
 * comparison works, and toString returns the lowercase name.
 */
package com.ibm.etools.siteedit.style.model;

/**
 * Location enumeration: top, bottom, left and right.
 * 
 * 
 */
public class Location {
	private final String name;

	private Location(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
	
	public static final Location TOP = new Location("top");
	public static final Location BOTTOM = new Location("bottom");
	public static final Location LEFT = new Location("left");
	public static final Location RIGHT = new Location("right");
}
