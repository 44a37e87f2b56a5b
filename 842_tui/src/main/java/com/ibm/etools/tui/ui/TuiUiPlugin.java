package com.ibm.etools.tui.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.BundleContext;

/**
 * The text user interface's UI services: the working preference store of each editor plug-in (by
 * plug-in id: its instance-scope preferences unless one was set), the TUI's own preference store
 * and its image registry. The activator of the TUI bundle (com.ibm.etools.tui, which the TUI UI
 * fragment 844_ui joins); outside a running platform a plain instance serves.
 */
public class TuiUiPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.tui.ui"; //$NON-NLS-1$

	private static TuiUiPlugin instance;

	private final Map<String, IPreferenceStore> workingStores = new HashMap<String, IPreferenceStore>();
	private ImageRegistry imageRegistry;

	public TuiUiPlugin() {
		synchronized (TuiUiPlugin.class) {
			instance = this;
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		synchronized (TuiUiPlugin.class) {
			instance = this;
		}
	}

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

	private static TuiResourceBundle resourceBundle;

	/** The TUI's own messages. */
	public static synchronized TuiResourceBundle getResourceBundle() {
		if (resourceBundle == null)
			resourceBundle = new TuiResourceBundle();
		return resourceBundle;
	}

	/**
	 * The TUI's image of a path under icons/ (made once, kept in the image registry); the "missing image"
	 * image when the bundle has no such icon.
	 */
	public static Image getImage(String path) {
		ImageRegistry registry = getDefault().getImageRegistry();
		synchronized (registry) {
			Image image = registry.get(path);
			if (image == null) {
				ImageDescriptor d = getDefault().getBundle() == null ? null : imageDescriptorFromPlugin(getDefault().getBundle().getSymbolicName(), "icons/" + path); //$NON-NLS-1$
				registry.put(path, d != null ? d : ImageDescriptor.getMissingImageDescriptor());
				image = registry.get(path);
			}
			return image;
		}
	}

	public synchronized ImageRegistry getImageRegistry() {
		if (imageRegistry == null)
			imageRegistry = new ImageRegistry();
		return imageRegistry;
	}
}
