package com.ibm.etools.iseries.core;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.datalocation.Location;

/**
 * Facts about the Windows install of the development tools (helper-written: only the members the
 * VARPG tools call). The install folder is the folder the workbench runs from; the CODE tools
 * count as installed on Windows when that folder holds their "system" folder (where the VARPG
 * programs are run from).
 */
public class NativeWindowsCalls
{
    private NativeWindowsCalls()
    {
    }

    /**
     * Returns the install folder of the tools (the workbench's install location) as a native path,
     * or null when the platform has none.
     */
    public static String getWDTInstallDirectory()
    {
        Location location = Platform.isRunning() ? Platform.getInstallLocation() : null;
        URL url = location == null ? null : location.getURL();
        if (url == null || !"file".equals(url.getProtocol()))
            return null;
        return new File(url.getPath()).getAbsolutePath();
    }

    /**
     * Returns true on Windows when the install folder holds the CODE tools' "system" folder.
     */
    public static boolean isCODEInstalled()
    {
        if (!System.getProperty("os.name", "").startsWith("Windows"))
            return false;
        String home = getWDTInstallDirectory();
        return home != null && new File(home, "system").isDirectory();
    }

    /** The value of an environment variable of the workbench process; null when it is not set. */
    public static String getEnvironmentVariable(String name)
    {
        return System.getenv(name);
    }
}
