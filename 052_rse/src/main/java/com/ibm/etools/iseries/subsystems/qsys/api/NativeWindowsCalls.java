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
}
