/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.creation.ui, org.eclipse.jst.ws.ui), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.preferences;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/** The web service wizards' server and runtime preferences, kept in the instance scope. */
public class PersistentServerRuntimeContext
{
    private static final String PREFERENCE_SERVER = "PREFERENCE_SERVER"; //$NON-NLS-1$
    private static final String SERVER_FACTORY_ID_DEFAULT = "org.eclipse.jst.server.tomcat.50"; //$NON-NLS-1$

    private final IEclipsePreferences preferences = InstanceScope.INSTANCE.getNode("org.eclipse.jst.ws.consumption.ui"); //$NON-NLS-1$

    public void setValue(String key, String value)
    {
        preferences.put(key, value);
    }

    public String getValue(String key)
    {
        return preferences.get(key, null);
    }

    /** The preferred server type: the stored preference, else its default. */
    public String getServerFactoryId()
    {
        String value = getValue(PREFERENCE_SERVER);
        return value != null ? value : getDefaultServerFactoryId();
    }

    /** The default server type (a product customization may set it; Web Tools ships Tomcat 5.0). */
    public String getDefaultServerFactoryId()
    {
        return DefaultScope.INSTANCE.getNode("org.eclipse.jst.ws.consumption.ui").get(PREFERENCE_SERVER, SERVER_FACTORY_ID_DEFAULT); //$NON-NLS-1$
    }
}
