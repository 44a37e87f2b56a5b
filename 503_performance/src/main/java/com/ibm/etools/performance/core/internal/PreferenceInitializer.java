/*
 * Writes the default-scope values that getPreferenceIntValue falls back to: monitoring off, and
 * critical, serious and normal heap thresholds of 95, 90 and 85 percent.
 */
package com.ibm.etools.performance.core.internal;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class PreferenceInitializer extends AbstractPreferenceInitializer
{
    public void initializeDefaultPreferences()
    {
        IEclipsePreferences prefs = DefaultScope.INSTANCE.getNode(InternalUtil.getBundleId());

        // Off by default, values MUST be in seconds.
        prefs.putInt(InternalUtil.P_MONITOR_INTERVAL, 0);

        // percentages
        prefs.putInt(InternalUtil.P_CRITICAL_THRESHOLD, 95);
        // MemoryMonitor checks critical first, then serious, then normal. These must descend for
        // every level to be reachable.
        prefs.putInt(InternalUtil.P_SERIOUS_THRESHOLD, 90);
        prefs.putInt(InternalUtil.P_NORMAL_THRESHOLD, 85);

        try
        {
            prefs.flush();
        }
        catch (BackingStoreException e)
        {
           e.printStackTrace();
        }
    }
}
