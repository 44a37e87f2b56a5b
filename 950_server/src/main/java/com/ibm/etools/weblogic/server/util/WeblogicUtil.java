package com.ibm.etools.weblogic.server.util;

import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WeblogicUtil {
	private static final String LICENSE_FILE = "license.bea"; //$NON-NLS-1$

	/**
	 * Determine if this is a valid BEA Installation Home.
	 */
	public static boolean isBeaHomeValid(String path) {
		// valid means non-null and path contains a "license.bea".
		return isBeaHomeValid(new Path(path));
	}
	
	/**
	 * Determine if this is a valid BEA Installation Home.
	 */
	public static boolean isBeaHomeValid(IPath path) {
		// Valid only when the path is an existing directory holding a "license.bea" file.
		boolean beaHomeValid = false;
		File filePath = null;
		File licensePath = null;

		if (path != null) {
			filePath = path.toFile();
			if (filePath != null && filePath.isDirectory()) {
				licensePath = new File(filePath, LICENSE_FILE);
				beaHomeValid = (licensePath != null)? licensePath.exists() : false;
			}
		}
		return beaHomeValid;
	}
	
	/**
	 * Determine if this is a valid WebLogic Installation Home.
	 */
	public static boolean isWlsHomeValid(String path, IWeblogicVersionHandler versionHandler) {
		// A null String reaches the Path constructor before any null check, so the null guard
		// below only covers the IPath overload.
		return isWlsHomeValid(new Path(path), versionHandler);
	}

	/**
	 * Determine if this is a valid WebLogic Installation Home.
	 */
	public static boolean isWlsHomeValid(IPath path, IWeblogicVersionHandler versionHandler) {
		// Needs an existing directory and a version handler; the handler makes the final decision.
		// A null handler gives false.
		boolean wlsHomeValid = false;
		File filePath = null;

		if (path != null) {
			filePath = path.toFile();
			if (filePath != null && filePath.isDirectory()) {
				wlsHomeValid = (filePath.exists() && (versionHandler != null)) ? 
					versionHandler.verifyInstallPath(path) : false;
			}
		}
		return wlsHomeValid;
	}


	/**
	 * Determine if this is a valid WebLogic Domain Home.
	 */
	public static boolean isDomainHomeValid(String path) {
		return isDomainHomeValid(new Path(path));
	}

	/**
	 * Determine if this is a valid WebLogic Domain Home.
	 */
	public static boolean isDomainHomeValid(IPath path) {
		// Any existing directory counts as a domain home; its contents are not checked.
		boolean domainHomeValid = false;
		File filePath = null;
		 
		if (path != null) {
			filePath = path.toFile();
			if (filePath != null && filePath.isDirectory()) {
				domainHomeValid = filePath.exists();
			}
		}
		return domainHomeValid;
	}
}
