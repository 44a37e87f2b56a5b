package com.ibm.etools.model2.base.util;

import com.ibm.etools.webtools.packagepreferences.packages.PackageNamePreferences;

import org.eclipse.core.resources.IProject;

/**
 * Package prefix helpers backed by the package name preferences under one shared key.
 */
class Util {
	
	/**
	 * Return the global package prefix.
	 * 
	 * @return String The prefix.
	 */
	public static String getGlobalPackagePrefix() {
		return PackageNamePreferences.getPackageText("com.ibm.etools.struts.global", null); //$NON-NLS-1$
	}

	/**
	 * Return the package prefix.
	 * 
	 * @return String The prefix.
	 */
	public static String getPackagePrefix(IProject aProject) {
		// The same key as the global prefix, looked up for the given project.
		return PackageNamePreferences.getPackageText("com.ibm.etools.struts.global", aProject); //$NON-NLS-1$
	}

	/**
	 * Set the global package prefix.
	 * 
	 * @param aPackagePrefix The prefix.
	 */
	public static void setGlobalPackagePrefix(String aPackagePrefix) {
		// Don't do anything
	}
	
	/**
	 * Set the package prefix.
	 * 
	 * @param aPackagePrefix The prefix.
	 * @param aProject The project to use for the package prefix.
	 */
	public static void setPackagePrefix(IProject aProject, String aPackagePrefix) {
		// Don't do anything
	}
}
