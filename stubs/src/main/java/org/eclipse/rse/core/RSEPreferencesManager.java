/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import org.eclipse.core.runtime.Preferences;

/** The user ids RSE remembers: per connection key and, as defaults, per system type. */
public class RSEPreferencesManager
{
    private static Preferences store()
    {
        return RSECorePlugin.getDefault().getPluginPreferences();
    }

    /** Remembers the user id of a connection (key: profile.connection). */
    public static void setUserId(String key, String userId)
    {
        store().setValue("userid." + key, userId); //$NON-NLS-1$
        RSECorePlugin.getDefault().savePluginPreferences();
    }

    /** Remembers the user id used for connections of a system type that have none of their own. */
    public static void setDefaultUserId(IRSESystemType systemType, String userId)
    {
        if (systemType == null)
            return;
        store().setValue("defaultUserId." + systemType.getId(), userId); //$NON-NLS-1$
        RSECorePlugin.getDefault().savePluginPreferences();
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    private static final java.util.Set<String> disabledSystemTypes = new java.util.HashSet<String>();

    public static void setIsSystemTypeEnabled(IRSESystemType systemType, boolean enabled)
    {
        if (systemType == null)
            return;
        if (enabled)
            disabledSystemTypes.remove(systemType.getId());
        else
            disabledSystemTypes.add(systemType.getId());
    }

    public static boolean getIsSystemTypeEnabled(IRSESystemType systemType)
    {
        return systemType == null || !disabledSystemTypes.contains(systemType.getId());
    }
}
