package com.ibm.etools.webtools.wizards.util;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;

import com.ibm.etools.webtools.wizards.regiondata.IWTRegionData;

/**
 * File system checks of the web region wizards.
 */
public class FileSystemUtil {

	private FileSystemUtil() {
	}

	/**
	 * Checks that a file name prefix can start the names of the region's generated files.
	 * @return null when the prefix is usable, else the reason it is not
	 */
	public static String validateFileNames(String prefix, IWTRegionData data) {
		if (prefix == null || prefix.length() == 0) {
			return ResourcesPlugin.getWorkspace().validateName("", IResource.FILE).getMessage(); //$NON-NLS-1$
		}
		IStatus status = ResourcesPlugin.getWorkspace().validateName(prefix, IResource.FILE);
		return status.isOK() ? null : status.getMessage();
	}
}
