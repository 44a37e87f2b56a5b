package com.ibm.etools.mft.pattern.install;

import com.ibm.security.auth.module.NTSystem;

/**
 * Utility class for identifying OS and user authority.
 */
public final class OSUtils {

	private static final String OS_WINDOWS	= "Windows";
	public static final String OS_WINDOWS_VISTA	= "Windows Vista";
	public static final String OS_WINDOWS_7	= "Windows 7";
	
	private static final String WINDOWS_ADMIN_GROUP = "S-1-5-32-544"; //$NON-NLS-1$
	private static final String OS_LINUX = "Linux";


	// cache the OS value
	private static String OS = null;
	
	
	/**
	 * Get the operating system's name.
	 * @return the value of the os.name system property
	 */
	public static String getOSName() {
		// Cached after the first read, so later changes to os.name are not seen; unsynchronized,
		// but concurrent callers only repeat the same read.
		if (OS == null)
			OS = System.getProperty("os.name");
		return OS;
	}
	
	/**
	 * Verify if this is a Windows platform.
	 * @return true if the OS name starts with "Windows"
	 */
	public static boolean isWindows() {
		return getOSName().startsWith(OS_WINDOWS);
	}
	
	/**
	 * Verify if this is a Linux platform.
	 * @return true if the OS name starts with "Linux"
	 */
	public static boolean isLinux() {
		return getOSName().startsWith(OS_LINUX);
	}
	
	/**
	 * Verify if the OS matches the specified variation
	 * @param variation
	 * 		if null, returns false.
	 * @return true if the OS name equals the variation
	 */
	public static boolean isWindows(String variation) {
		if (variation == null)
			return false;
		// Exact, case-sensitive match on the whole name, unlike isWindows(), which only checks the
		// prefix.
		return variation.equals(getOSName());
	}	
		
	/**
	 * Verify if user has administrative authority for the current platform.
	 * @return 
	 * true if user has administrative authority.
	 */
	public static boolean isWindowsAdminUser() {
		// check if has admin privilege
		NTSystem ntSystem = new NTSystem();
		String[] userGroups = ntSystem.getGroupIDs();
		// An empty group list counts as administrator. A null list passes this test and then
		// throws NullPointerException in the loop below.
		if (userGroups != null && userGroups.length == 0) {
			// no user groups reported: assume an elevated administrator
			return true;
		}
		
		// otherwise look for the administrators group
		for (String group : userGroups) {
			// Matches the well-known SID of the built-in Administrators group, compared as an
			// exact string.
			if (group.equals(WINDOWS_ADMIN_GROUP))
				return true;
		}
		
		return false;
	}


	
}
