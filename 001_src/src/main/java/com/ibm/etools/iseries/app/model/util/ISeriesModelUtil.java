package com.ibm.etools.iseries.app.model.util;

/**
 * Helpers for the locations the IBM i collectors record in the application model.
 */
public class ISeriesModelUtil {

	/**
	 * Splits a source location "PROFILE.CONNECTION:subsystemFactoryId:remotePath" into its three
	 * parts (the remote path may itself hold ':'); null when the location is null or has fewer parts.
	 */
	public static String[] splitSourceLocation(String location) {
		if (location == null) return null;
		String[] parts = location.split(":", 3); //$NON-NLS-1$
		return parts.length == 3 ? parts : null;
	}

	/** The library of a binary location "PROFILE.CONNECTION/LIBRARY" (all of it without a '/'). */
	public static String getLibrary(String location) {
		return location == null ? null : location.substring(location.lastIndexOf('/') + 1);
	}

	/** The connection of a binary location "PROFILE.CONNECTION/LIBRARY", or null without a '/'. */
	public static String getHostName(String location) {
		int slash = location == null ? -1 : location.indexOf('/');
		return slash < 0 ? null : location.substring(0, slash);
	}

}
