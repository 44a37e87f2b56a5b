/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.preferences;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/** The web service wizards' server and runtime preferences, kept in the instance scope. */
public class PersistentServerRuntimeContext
{
    private final IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("org.eclipse.jst.ws.consumption.ui"); //$NON-NLS-1$

    public void setValue(String key, String value)
    {
        preferences.put(key, value);
    }

    public String getValue(String key)
    {
        return preferences.get(key, null);
    }
}
