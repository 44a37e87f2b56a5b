package com.ibm.etools.portal.internal.preference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

/**
 * Portal designer preferences kept in the preference node of the portal plug-in.
 */
public class PortalDesignerPreferenceManager {

	/** The portal plug-in's id (PortalPlugin.PLUGIN_ID). */
	private static final String NODE = "com.ibm.etools.portal"; //$NON-NLS-1$

	/** Preference key of the locale the designer shows portal resources in; empty = the platform's. */
	public static final String LOCALE = "locale"; //$NON-NLS-1$

	private static PortalDesignerPreferenceManager instance;

	public static synchronized PortalDesignerPreferenceManager getDefault() {
		if (instance == null)
			instance = new PortalDesignerPreferenceManager();
		return instance;
	}

	private final List<ViewUpdateListener> viewUpdateListeners = new ArrayList<ViewUpdateListener>();

	private IEclipsePreferences.IPreferenceChangeListener localeListener;

	/** the listener is told (updateViews) whenever the locale preference changes */
	public synchronized void addViewUpdateListener(ViewUpdateListener listener) {
		if (localeListener == null) {
			localeListener = new IEclipsePreferences.IPreferenceChangeListener() {
				public void preferenceChange(IEclipsePreferences.PreferenceChangeEvent event) {
					if (LOCALE.equals(event.getKey()))
						fireViewUpdate();
				}
			};
			InstanceScope.INSTANCE.getNode(NODE).addPreferenceChangeListener(localeListener);
		}
		if (!viewUpdateListeners.contains(listener))
			viewUpdateListeners.add(listener);
	}

	public synchronized void removeViewUpdateListener(ViewUpdateListener listener) {
		viewUpdateListeners.remove(listener);
	}

	private void fireViewUpdate() {
		List<ViewUpdateListener> list;
		synchronized (this) {
			list = new ArrayList<ViewUpdateListener>(viewUpdateListeners);
		}
		for (Iterator<ViewUpdateListener> iter = list.iterator(); iter.hasNext();)
			iter.next().updateViews();
	}

	public String getLocale() {
		return Platform.getPreferencesService().getString(NODE, LOCALE, "", null); //$NON-NLS-1$
	}
}
