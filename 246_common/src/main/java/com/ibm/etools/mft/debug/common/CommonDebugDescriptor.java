package com.ibm.etools.mft.debug.common;

import com.ibm.wbi.debug.channel.WBIDebugDescriptor;

public class CommonDebugDescriptor
{
	/**
	 * The copyright statement for this class.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	// Lazily created descriptor used by the debug framework.
	private static WBIDebugDescriptor instance = null;

	
	/**
	 * Creates the descriptor on first call. If construction throws, the trace is printed, null is
	 * returned, and the next call tries again. No locking, so two first calls on separate threads
	 * may each build one.
	 */
	public static WBIDebugDescriptor getInstance() 
	{
        if (instance == null) {
    		try {
    			// The arguments are the plugin ID, the version string and a one-character flag
    			// passed as it stands.
    			instance = new WBIDebugDescriptor(
                                "com.ibm.wbi.debug",	// plugin ID
                                "6.0", 				// version
                                'E'
                                );
			}
    		catch (Exception e) {
                e.printStackTrace();
    		}
        }
		return instance;
	}

}
