package com.ibm.etools.iseries.perspective;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

import com.ibm.etools.iseries.perspective.internal.util.ISeriesOverlayImageRegistry;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.logging.Logger;
import com.ibm.etools.systems.logging.LoggerFactory;

/**
 * The iSeries projects perspective's shared services: its log ({@link #out}), its texts and the
 * registry of listeners that fill the iSeries navigator's context menu.
 */
public class ISeriesPerspectivePlugin
{
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.perspective"; //$NON-NLS-1$

    /** The listeners told when the navigator's context menu is about to show. */
    public static class MenuRegistry
    {
        private final List listeners = new ArrayList();

        public synchronized void addMenuListener(IMenuListener listener)
        {
            if (!listeners.contains(listener))
                listeners.add(listener);
        }

        public synchronized void removeMenuListener(IMenuListener listener)
        {
            listeners.remove(listener);
        }

        public synchronized IMenuListener[] getMenuListeners()
        {
            return (IMenuListener[]) listeners.toArray(new IMenuListener[listeners.size()]);
        }
    }

    /** The log: the systems framework plug-in's platform log (standard error outside the platform). */
    public static final Logger out = LoggerFactory.getInst(SystemPlugin.getDefault());

    private static final ISeriesPerspectivePlugin instance = new ISeriesPerspectivePlugin();
    private static final String BUNDLE = "com.ibm.etools.iseries.perspective.perspective"; //$NON-NLS-1$

    private final MenuRegistry menuRegistry = new MenuRegistry();
    private IPreferenceStore preferences;
    private ISeriesOverlayImageRegistry overlayImageRegistry;

    public static ISeriesPerspectivePlugin getDefault()
    {
        return instance;
    }

    public MenuRegistry getMenuRegistry()
    {
        return menuRegistry;
    }

    /** The perspective's preferences (instance scope). */
    public IPreferenceStore getPreferenceStore()
    {
        if (preferences == null)
            preferences = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
        return preferences;
    }

    /** The overlay image registry the perspective's plug-ins share (made on first use, on the UI thread). */
    public synchronized ISeriesOverlayImageRegistry getOverlayImageRegistry()
    {
        if (overlayImageRegistry == null)
            overlayImageRegistry = new ISeriesOverlayImageRegistry();
        return overlayImageRegistry;
    }

    /** The text of key, or !key! when there is none. */
    public static String getResourceString(String key)
    {
        try
        {
            return ResourceBundle.getBundle(BUNDLE).getString(key);
        }
        catch (MissingResourceException e)
        {
            return "!" + key + "!"; //$NON-NLS-1$ //$NON-NLS-2$
        }
    }
}
