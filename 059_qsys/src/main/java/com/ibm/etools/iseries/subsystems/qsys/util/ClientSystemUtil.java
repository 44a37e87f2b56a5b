package com.ibm.etools.iseries.subsystems.qsys.util;

//this utility class is available for the entire client system. It provides information about
//local system settings
public class ClientSystemUtil {
	
	/**
	 * Results are computed once on first query and cached in these fields for the life of the JVM;
	 * the check is not synchronized.
	 */
	private static boolean systemCheckDone = false;
	private static boolean isLinux = false;
	/**
	 * Defaults to Windows; only an os.name starting with "Linux" clears it, so any other OS such
	 * as macOS reports as Windows.
	 */
	private static boolean isWindows = true;
	private static boolean is64BitMode = false;
	
	private static void checkClientOS(){
		if (!systemCheckDone) {
			String osName = System.getProperty("os.name");
			if (osName != null && osName.startsWith("Linux")) {
				isLinux = true;
				isWindows = false;
				
			}
		    // A missing or non-"64" value leaves is64BitMode false, so an unknown JVM is treated
		    // as 32-bit.
		    String bitModeSunOrIBM = System.getProperty("sun.arch.data.model"); //this is the property used by SUN and IBM
		    if(bitModeSunOrIBM != null) {
		    	if (bitModeSunOrIBM.equals("64")) {
		    		is64BitMode = true;
		    	}
		    }
		    systemCheckDone = true;
		}
	}
	
	public static boolean isLinuxClient() {
		checkClientOS();
		return (isLinux);
	}
	
	public static boolean isWindowsClient() {
		checkClientOS();
		return (isWindows);
	}
	
	public static boolean is64BitModeClient() {
		checkClientOS();
		return (is64BitMode);
	}

	/** Whether the client runs on macOS (os.name starts with "Mac"). */
	public static boolean isMacClient()
	{
		String osName = System.getProperty("os.name"); //$NON-NLS-1$
		return osName != null && osName.startsWith("Mac"); //$NON-NLS-1$
	}

	/** The active shell of the display, or null when no shell of this application is active. */
	public static org.eclipse.swt.widgets.Shell getActiveShell()
	{
		return org.eclipse.swt.widgets.Display.getDefault().getActiveShell();
	}
}
