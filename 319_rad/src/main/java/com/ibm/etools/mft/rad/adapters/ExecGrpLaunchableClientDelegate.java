/*
 * Client side of the execution group launch: it accepts any launchable of the execution group type
 * and, when launched, does no work and reports success.
 */
package com.ibm.etools.mft.rad.adapters;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.server.core.model.ILaunchable;
import com.ibm.etools.server.core.model.ILaunchableClientDelegate;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Client delegate for execution group launchables.
 */
public class ExecGrpLaunchableClientDelegate implements ILaunchableClientDelegate, RADConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public boolean supports(ILaunchable launchable) {
		return launchable instanceof ExecGroupLaunchable;
	}

	/**
	 * Nothing is kept from the launchable, so the result of launch does not depend on whether init
	 * was called first.
	 */
	public void init(ILaunchable launchable) {
	}

	/**
	 * Returns an OK status with an empty message and no exception on every call, tagged with the
	 * plugin's identifier.
	 */
	public IStatus launch() {
		// nothing to launch, always succeeds
		IStatus status = new Status(IStatus.OK, "com.ibm.etools.mft.rad", IStatus.OK, "", null);
		return status;
	}
}
