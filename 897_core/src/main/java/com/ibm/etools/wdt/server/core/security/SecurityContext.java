package com.ibm.etools.wdt.server.core.security;

import com.ibm.etools.wdt.server.core.internal.security.RoleMappingFile;
import com.ibm.etools.wdt.server.core.internal.security.SecurityFile;

import org.eclipse.core.runtime.IPath;

/**
 * Bundles the security file and the role mapping file of one server location.
 */
public class SecurityContext {
	private SecurityFile securityFile;
	private RoleMappingFile roleMappingFile;

	/**
	 * Security context class containing all security related model and utility classes
	 * 
	 * @param serverLocation
	 *            location of the server runtime
	 */
	public SecurityContext(IPath serverLocation) {
		securityFile = new SecurityFile(serverLocation);
		// The security file is created first because the role mapping file is built with a
		// reference to it.
		roleMappingFile = new RoleMappingFile(serverLocation, securityFile);
	}

	public SecurityFile getSecurityModel() {
		return securityFile;
	}

	public RoleMappingFile getRoleMappingModel() {
		return roleMappingFile;
	}

}
