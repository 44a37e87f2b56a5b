package com.ibm.etools.ocb;

/**
 * The OCMHack class provides no-op hooks that mark disabled debug code.
 */
public class OCMHack {

	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/**
	 * Wrapper for disabled debug code
	 */

	public static void fixMe() {
		// default implementation ignored
	}

	/**
	 * Text is accepted only to mark the disabled code; it is discarded.
	 */
	public static void fixMe(String text) {
		// default implementation ignored
	}

}
