/*
 * Stand-in for GMF's diagram preference initializer (org.eclipse.gmf.runtime.diagram.ui.preferences),
 * which no registry serves at a release that runs on the 4.26 platform: sets the defaults of the
 * diagram preference pages in the diagram UI store. Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.diagram.ui.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

public class DiagramPreferenceInitializer extends AbstractPreferenceInitializer
{
    public void initializeDefaultPreferences()
    {
        IPreferenceStore store = getPreferenceStore();
        DiagramsPreferencePage.initDefaults(store);
        AppearancePreferencePage.initDefaults(store);
        ConnectionsPreferencePage.initDefaults(store);
    }

    /** The store the defaults go to: GMF's diagram UI plug-in store. */
    protected IPreferenceStore getPreferenceStore()
    {
        return new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.gmf.runtime.diagram.ui");
    }
}
