package com.ibm.etools.iseries.subsystems.qsys.api;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * Facts about the Windows install of the tools, as the QSYS member adapters ask them: the CODE tools count as
 * installed on Windows when the install folder holds their "system" folder.
 */
public class NativeWindowsCalls
{
	private NativeWindowsCalls()
	{
	}

	public static boolean isCODEInstalled()
	{
		if (!System.getProperty("os.name", "").startsWith("Windows")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return false;
		Location location = Platform.isRunning() ? Platform.getInstallLocation() : null;
		if (location == null || location.getURL() == null || !"file".equals(location.getURL().getProtocol())) //$NON-NLS-1$
			return false;
		return new File(new File(location.getURL().getPath()), "system").isDirectory(); //$NON-NLS-1$
	}

	/** The Windows directory (%SystemRoot%, else %windir%); null off Windows. */
	public static String getWindowsDirectory()
	{
		String dir = System.getenv("SystemRoot"); //$NON-NLS-1$
		return dir != null ? dir : System.getenv("windir"); //$NON-NLS-1$
	}

	/*
	 * The CODE communications calls live in the Windows evfcons library, which is not part of this build:
	 * they fail as an unloaded native method does (UnsatisfiedLinkError, which their callers catch and log).
	 */
	public static int evfRegisterServer(String alias, String hostName, String userId, String password, String curlib, String[] libl)
	{
		throw new UnsatisfiedLinkError("evfcons native library is not available"); //$NON-NLS-1$
	}

	public static int evfDeregisterServer(String alias)
	{
		throw new UnsatisfiedLinkError("evfcons native library is not available"); //$NON-NLS-1$
	}

	public static void unloadEvfconsDLL()
	{
		throw new UnsatisfiedLinkError("evfcons native library is not available"); //$NON-NLS-1$
	}
}
