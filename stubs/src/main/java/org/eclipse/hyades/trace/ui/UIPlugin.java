/*
 * Stand-in for Eclipse TPTP's trace user interface plug-in (org.eclipse.hyades.trace.ui), which no
 * registry serves: its preferences, where the project and monitor of imported logs are kept.
 * Only the members the project calls are present.
 */
package org.eclipse.hyades.trace.ui;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

/** The trace UI plug-in: its preference store, with TPTP's default project and monitor. */
public class UIPlugin
{
    private static final UIPlugin plugin = new UIPlugin();

    private final IPreferenceStore store = new PreferenceStore();

    private UIPlugin()
    {
        store.setDefault("prj_name", "ProfileProject"); //$NON-NLS-1$ //$NON-NLS-2$
        store.setDefault("mon_name", "DefaultMonitor"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static UIPlugin getDefault()
    {
        return plugin;
    }

    public IPreferenceStore getPreferenceStore()
    {
        return store;
    }
}
