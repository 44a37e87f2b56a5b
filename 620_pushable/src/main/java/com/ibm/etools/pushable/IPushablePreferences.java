/*
 * Holds the preference key name for automatic synchronization.
 */
package com.ibm.etools.pushable;

public interface IPushablePreferences
{
	public static final String AUTO_SYNC = "AUTO_SYNC";
	
}
