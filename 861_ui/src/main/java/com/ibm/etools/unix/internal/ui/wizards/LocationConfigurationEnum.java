/*
 * Holds three location configuration codes; getSelection always returns the standard local project
 * code, 1.
 */
package com.ibm.etools.unix.internal.ui.wizards;

public abstract class LocationConfigurationEnum {
	static final int STANDARD_LOCAL_PROJECT = 1;
	static final int MOUNTED_DRIVE = 2;
	static final int REMOTE_PROJECT = 3;
	
	public int getSelection() {
		return STANDARD_LOCAL_PROJECT;
	}
}
