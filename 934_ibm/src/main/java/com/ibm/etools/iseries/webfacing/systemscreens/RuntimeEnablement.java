package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.CheckForPlugins;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;
import com.ibm.etools.iseries.webfacing.runtime.platform.J2eeLevel;

public class RuntimeEnablement
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2006.  All Rights Reserved.";
	private boolean adv = false;
	private boolean j2ee = false;
	private boolean wht = false;

	/**
	 * Determine if current web facing environment and license allow for this application to run.
	 * @param wfapp the application whose J2EE level is checked
	 * @param wfclient the client whose connection license is checked
	 * @param protocol the protocol level in use
	 * @return true if the application may run
	 */
	public static boolean isEnabled( WFApplication wfapp, WFClient wfclient, int protocol ) {
		boolean rv = false;

		if ( isJ2EELevelValid( wfapp ) ) {
			if (protocol > 29) {
				if (isAdvanced() || isLicenseEnabled( wfclient, true ) ) {
					rv = true;
				}
			} else {
				if ( isAdvanced() ) {
					rv = true;
				}
			}
		}

		return rv;
	}  

	static boolean isJ2EELevelValid( WFApplication wfapp ) {
		boolean rv = false;
		J2eeLevel j2eelevel = wfapp.getJ2eeLevel();
		if ( j2eelevel.getJ2EELevelNumeric() >= 130 ) rv = true;

		return rv;
	}

	static boolean isLicenseEnabled( WFClient wfclient, boolean showLicMsg ) {
		return wfclient.getConnection().hasLicense(showLicMsg);
	}

	static boolean isAdvanced() { 
		return CheckForPlugins.hasAE();
	}
}
