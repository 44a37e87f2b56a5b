package com.ibm.etools.tui.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The text user interface's UI services: the working preference store of each editor plug-in (by
 * plug-in id: its instance-scope preferences unless one was set), the TUI's own preference store
 * and its image registry.
 */
public class TuiUiPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.tui.ui"; //$NON-NLS-1$

	private static TuiUiPlugin instance;

	private final Map<String, IPreferenceStore> workingStores = new HashMap<String, IPreferenceStore>();
	private ImageRegistry imageRegistry;

	public static synchronized TuiUiPlugin getDefault() {
		if (instance == null)
			instance = new TuiUiPlugin();
		return instance;
	}

	public static TuiUiPlugin getInstance() {
		return getDefault();
	}

	/** The preference store the editor of the given plug-in works with. */
	public synchronized IPreferenceStore getWorkingPreferenceStore(String pluginId) {
		IPreferenceStore store = workingStores.get(pluginId);
		if (store == null) {
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, pluginId);
			workingStores.put(pluginId, store);
		}
		return store;
	}

	/** Makes the given store the one the editor of the given plug-in works with. */
	public synchronized void setWorkingPreferenceStore(String pluginId, IPreferenceStore store) {
		workingStores.put(pluginId, store);
	}

	/** The TUI's own preferences. */
	public IPreferenceStore getPreferenceStore() {
		return getWorkingPreferenceStore(PLUGIN_ID);
	}

	public synchronized ImageRegistry getImageRegistry() {
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		return imageRegistry;
	}
}
