/*
 * Builds relative paths to the broker administration scripts, choosing once, when the interface is
 * initialized, between the Windows folder and extension and the Linux ones according to
 * ConfigManagerPlatform.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.common.ConfigManagerPlatform;

public interface CommandConstants {
	public static final String SCRIPTS = "scripts"; //$NON-NLS-1$
	public static final String WIN32 = "win32"; //$NON-NLS-1$
	public static final String LINUX = "linux"; //$NON-NLS-1$
	public static final String WIN32_EXT = ".cmd"; //$NON-NLS-1$
	public static final String LINUX_EXT = ""; //$NON-NLS-1$
	/**
	 * On Windows this is scripts/win32/ and elsewhere scripts/linux/, always with forward slashes.
	 */
	public static final String SCRIPT_FOLDER = SCRIPTS + "/" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32 : LINUX) + "/";
		
	/**
	 * For example, STOP_BROKER is scripts/win32/stopBroker.cmd on Windows and
	 * scripts/linux/stopBroker otherwise, since LINUX_EXT adds no extension.
	 */
	public static final String STOP_BROKER = SCRIPT_FOLDER + "stopBroker" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32_EXT : LINUX_EXT); //$NON-NLS-1$
	public static final String START_BROKER = SCRIPT_FOLDER + "startBroker" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32_EXT : LINUX_EXT); //$NON-NLS-1$
	public static final String DELETE_BROKER = SCRIPT_FOLDER + "deleteBroker" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32_EXT : LINUX_EXT); //$NON-NLS-1$
	public static final String CREATE_BROKER = SCRIPT_FOLDER + "createBroker" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32_EXT : LINUX_EXT); //$NON-NLS-1$
	public static final String CONFIGURE_WINDOWS_SERVICE = SCRIPT_FOLDER + "configureWindowsService" + (ConfigManagerPlatform.isWindowsPlatform() ? WIN32_EXT : LINUX_EXT); //$NON-NLS-1$
}
