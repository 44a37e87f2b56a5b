package com.ibm.etools.multicore.tuning.views.hotspots.groups;

import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.Collections;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Registry of thread grouping strategies contributed through the extension point, keyed by ID.
 * Strategies are read once, on first call to instance(), so contributions added later are not
 * picked up.
 */
public class ThreadGroupExtensionManager {

	/** Extension point for grouping strategies. */
	private static final String EXTENSION_POINT_ID = "com.ibm.etools.multicore.tuning.views.threadGroupingStrategy";  //$NON-NLS-1$

	/** Name of the strategy element within extension point. */
	private static final String ELEMENT_STRATEGY = "strategy"; //$NON-NLS-1$

	/** The preference ID used to store the currently-selected strategy. */
	private static final String STRATEGY_ID_PREFERENCE_KEY = "com.ibm.etools.multicore.tuning.views.hotspots.groups.strategy";  //$NON-NLS-1$

	/** Singleton instance of the strategy manager. */
	private static ThreadGroupExtensionManager instance;

	/** Map of strategy adapter IDs to the adapter instances. */
	private SortedMap<String, IThreadGroupExtension> extensionMap = new TreeMap<String, IThreadGroupExtension>();

	/** Get the singleton instance. */
	public static synchronized ThreadGroupExtensionManager instance() {
		if(instance == null) {
			instance = new ThreadGroupExtensionManager();
		}
		return instance;
	}

	/** Constructor. */
	private ThreadGroupExtensionManager() {
		loadStrategies();
	}

	/** Load all strategies from the extension point. */
	private void loadStrategies() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IExtensionPoint strategyPoint = registry.getExtensionPoint(EXTENSION_POINT_ID);
		IExtension[] extensions = strategyPoint.getExtensions();
		for(IExtension extension : extensions) {
			IConfigurationElement[] elements = extension.getConfigurationElements();
			for(IConfigurationElement element : elements) {
				String name = element.getName();
				if(ELEMENT_STRATEGY.equals(name)) {
					createStrategyFromElement(element);
				}
			}
		}
	}

	/** Create a strategy from the contribution element. */
	private void createStrategyFromElement(IConfigurationElement element) {
		// Get the ID; if it's not present or is the null strategy ID, punt
		String id = element.getAttribute("id");  //$NON-NLS-1$
		// The null strategy ID is reserved: a contribution using it is ignored so that
		// getExtension always answers it with a fresh NullExtension.
		if(id == null || "com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension".equals(id)) { return; } //$NON-NLS-1$

		// Get the display name, and abort if we don't have one
		String name = element.getAttribute("name");  //$NON-NLS-1$
		if(name == null) { return; }

		// Create the extension class and the configuration UI
		IGroupingStrategy strategy;
		IGroupingStrategyUI strategyUI = null;
		try {
			// Any CoreException from either class drops the whole contribution, so a strategy is
			// never registered with a half-built UI. A class that does not implement the expected
			// interface raises ClassCastException, which is not caught here.
			strategy = (IGroupingStrategy) element.createExecutableExtension("class");  //$NON-NLS-1$
			if(element.getAttribute("ui_class") != null) { //$NON-NLS-1$
				strategyUI = (IGroupingStrategyUI) element.createExecutableExtension("ui_class");  //$NON-NLS-1$
			}
		} catch (CoreException e) {
			Activator.logError(e.getMessage(), e);
			return;
		}

		// Add this thing to the map
		IThreadGroupExtension extension
			= new ThreadGroupExtension(id, name, strategy, strategyUI);
		// A later contribution with the same ID replaces an earlier one. The TreeMap keeps entries
		// in ID order, which becomes the order of the dialog's drop-down.
		extensionMap.put(id, extension);
	}

	/**
	 * Gets a map grouping adapters' IDs to a their
	 * implementations.
	 */
	public Map<String, IThreadGroupExtension> getExtensions() {
		return Collections.unmodifiableMap(extensionMap);
	}

	/** Gets an extension by ID. */
	public IThreadGroupExtension getExtension(String adapterID) {
		// Unknown or null IDs yield a new NullExtension each call rather than null.
		return extensionMap.containsKey(adapterID)
			  ? extensionMap.get(adapterID)
			  : new NullExtension();
	}

	/** Get the current extension to use. */
	public IThreadGroupExtension getCurrentExtension() {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		String adapterID = store.getString(STRATEGY_ID_PREFERENCE_KEY);
		// A stored ID whose plug-in is no longer installed is reset to the null strategy and
		// written back, so the stale value is not looked up again.
		if(!extensionMap.containsKey(adapterID)) {
			adapterID = "com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension"; //$NON-NLS-1$
			setCurrentExtensionID(adapterID);
		}
		return getExtension(adapterID);
	}

	/**
	 * Set the current extension to use. Throws an IllegalArgumentException if the
	 * ID is neither a known extension nor the null extension.
	 */
	public void setCurrentExtensionID(String adapterID) {
		// The null strategy ID is accepted even though it is never in the map; anything else must
		// be a loaded strategy.
		if(adapterID != null && (extensionMap.containsKey(adapterID)
			|| "com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension".equals(adapterID))) { //$NON-NLS-1$
			IPreferenceStore store = Activator.getDefault().getPreferenceStore();
			store.setValue(STRATEGY_ID_PREFERENCE_KEY, adapterID);
		} else {
			throw new IllegalArgumentException(adapterID);
		}
	}

	/**
	 * Responsible for setting the default preference to the null strategy.
    */
	public static class PreferenceInitializer extends AbstractPreferenceInitializer {
		@Override
		public void initializeDefaultPreferences() {
			IPreferenceStore store = Activator.getDefault().getPreferenceStore();
			store.setDefault(
				STRATEGY_ID_PREFERENCE_KEY,
				"com.ibm.etools.multicore.tuning.views.hotspots.groups.NullExtension"); //$NON-NLS-1$
		}
	}
}
