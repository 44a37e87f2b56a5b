/*
 * Stand-in for the maker's z/OS RSE subsystems (com.ibm.etools.zos.*), part of the z/OS host access
 * that no part holds and no registry serves. No z/OS host is reachable here.
 */
package com.ibm.etools.zos.subsystem.uss;

import org.eclipse.rse.services.files.IFileService;

/** The configuration of z/OS UNIX (USS) file subsystems. */
public class USSFileSubSystemConfiguration {
	/** A file service is a z/OS UNIX one when its class says so (USS in its simple name). */
	public static boolean isUSSFileService(IFileService service) {
		return service != null && service.getClass().getSimpleName().toUpperCase().indexOf("USS") >= 0; //$NON-NLS-1$
	}
}
