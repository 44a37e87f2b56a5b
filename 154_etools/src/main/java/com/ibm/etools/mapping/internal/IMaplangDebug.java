package com.ibm.etools.mapping.internal;

// implemented by classes or blocks within a class useful for debugging
public interface IMaplangDebug {

	// set to true when debugging
	public static boolean debug = false;

}
