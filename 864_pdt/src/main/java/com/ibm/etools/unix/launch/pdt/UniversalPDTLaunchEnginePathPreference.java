package com.ibm.etools.unix.launch.pdt;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The debug engine path the user specified in the launch preferences for one connection
 * (used when the engine group preference is "engineSpecify").
 */
public class UniversalPDTLaunchEnginePathPreference
{
    /** Key prefix of a connection's engine path; the connection alias name follows it. */
    public static final String ENGINE_PATH_PREFIX = "com.ibm.etools.unix.launch.pdt.preference.enginePath."; //$NON-NLS-1$

    private final IPreferenceStore store;

    public UniversalPDTLaunchEnginePathPreference(IPreferenceStore store)
    {
        this.store = store;
    }

    /** The engine path set for the connection, or null when none is set. */
    public String getPreferenceEnginePath(String connectionAliasName)
    {
        if (store == null || connectionAliasName == null)
            return null;
        String path = store.getString(ENGINE_PATH_PREFIX + connectionAliasName);
        return path == null || path.trim().length() == 0 ? null : path.trim();
    }
}
