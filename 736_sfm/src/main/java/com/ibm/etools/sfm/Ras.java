package com.ibm.etools.sfm;

/**
 * Ras adds only the startup entry point; the debug option readers and trace calls it uses come
 * from RasDebug and RasTrace.
 */
public class Ras extends RasTrace {
        
	/**
	 * Initializes debugging and, if debugging is on, tracing.
	 */
	public static void initialize() {
		try {
			// setup sfm debugging info
			if (initializeDebugFlag()) {
				// Trace setup runs only when the root debug option is set and the trace directory
				// could be made.
				initializeTrace();
			}
			
		} catch (Error e) {
			// An Error raised during setup is printed and swallowed, so startup goes on without
			// tracing.
			System.out.println("Ras initialize ERROR");
			e.printStackTrace(System.out);
		}
	}
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor " +  //$NON-NLS-1$
		"AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government " + //$NON-NLS-1$
		"Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
		"Schedule Contract with Sample Vendor."; //$NON-NLS-1$

}
