/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.persistence.IRSEPersistenceManager;
import org.eclipse.rse.persistence.IRSEPersistenceProvider;

/** The RSE core: hands out the one system registry. */
public class RSECorePlugin
{
    private static final ISystemRegistry registry = new org.eclipse.rse.internal.core.model.SystemRegistry();

    private static final IRSECoreRegistry coreRegistry = new RSECoreRegistry();

    static
    {
        // the connection to this machine, which RSE defines on its first start (getLocalHost answers it)
        ((org.eclipse.rse.internal.core.model.SystemRegistry) registry).createHost(
                coreRegistry.getSystemTypeById(IRSESystemType.SYSTEMTYPE_LOCAL_ID), "Local", "localhost", ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    public static ISystemRegistry getTheSystemRegistry()
    {
        return registry;
    }

    private static final RSECorePlugin plugin = new RSECorePlugin();

    private final PluginPreferenceStore store = new PluginPreferenceStore("org.eclipse.rse.core"); //$NON-NLS-1$

    private static final IRSEPersistenceManager persistenceManager = new IRSEPersistenceManager()
    {
        public IStatus migrateProfile(ISystemProfile profile, IRSEPersistenceProvider provider, boolean delete)
        {
            return new Status(IStatus.ERROR, "org.eclipse.rse.core", "no persistence provider to migrate " //$NON-NLS-1$ //$NON-NLS-2$
                    + profile.getName() + " to is installed here"); //$NON-NLS-1$
        }
    };

    /** The IP address of this machine, or of the loopback interface when it has no other. */
    public static String getLocalMachineIPAddress()
    {
        try
        {
            return java.net.InetAddress.getLocalHost().getHostAddress();
        }
        catch (java.net.UnknownHostException e)
        {
            return java.net.InetAddress.getLoopbackAddress().getHostAddress();
        }
    }

    public static RSECorePlugin getDefault()
    {
        return plugin;
    }

    /** RSE is ready as soon as it is loaded here. */
    public static void waitForInitCompletion() throws InterruptedException
    {
    }

    public static IRSEPersistenceManager getThePersistenceManager()
    {
        return persistenceManager;
    }

    public IPath getStateLocation()
    {
        return store.getStateLocation();
    }

    public Preferences getPluginPreferences()
    {
        return store.getPluginPreferences();
    }

    public void savePluginPreferences()
    {
        store.savePluginPreferences();
    }

    /** The registry of system types. */
    public static IRSECoreRegistry getTheCoreRegistry()
    {
        return coreRegistry;
    }

    /** Initialization phases isInitComplete is asked about. */
    public static final int INIT_INITIALIZER = 0;
    public static final int INIT_MODEL = 1;
    public static final int INIT_ALL = 2;

    /** Whether RSE's initialization reached the phase: every phase is done once RSE is loaded here. */
    public static boolean isInitComplete(int phase)
    {
        return phase >= INIT_INITIALIZER && phase <= INIT_ALL;
    }

    /**
     * Tells the listener of each initialization phase, at once: every phase is complete once RSE
     * is loaded here.
     */
    public static void addInitListener(IRSEInitListener listener)
    {
        for (int phase = INIT_INITIALIZER; phase <= INIT_ALL; phase++)
            listener.phaseComplete(phase);
    }

    public static void removeInitListener(IRSEInitListener listener)
    {
    }

    /** The one system registry (as getTheSystemRegistry). */
    public ISystemRegistry getSystemRegistry()
    {
        return registry;
    }

    /** Whether the connection registry is up: here it always is. */
    public static boolean isTheSystemRegistryActive()
    {
        return true;
    }

    /** The log of RSE's core (the platform log). */
    public org.eclipse.core.runtime.ILog getLog()
    {
        return org.eclipse.core.runtime.Platform.getLog(RSECorePlugin.class);
    }
}
