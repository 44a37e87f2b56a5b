/*
 * Sets the base operation up to target ClaimServiceEAR and ClaimClientEAR, with their referenced
 * module projects, at a runtime supporting jst.ear at J2EE level 1.4.
 */
package com.ibm.etools.webservice.was.samples.claimsdo;

import com.ibm.etools.webservice.was.samples.EARInfo;
import com.ibm.etools.webservice.was.samples.SetWASServerTargetOperation;

public class ClaimSDOServerTargetingOperation extends SetWASServerTargetOperation {
	public ClaimSDOServerTargetingOperation() {
		EARInfo claimEarInfo = new EARInfo("ClaimServiceEAR");
		EARInfo claimClientEarInfo = new EARInfo("ClaimClientEAR");
		setEARInfos(new EARInfo[] { claimEarInfo, claimClientEarInfo });
		setJ2EELevel("1.4");
	}
}
