package com.ibm.etools.iwd.core.internal.preferences;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * The IWD tools' preferences: workspace values (instance scope of com.ibm.etools.iwd.core), each
 * with its default and its type (Integer, Boolean or String), and the per-project application model
 * folder (project scope).
 */
public class IWDPreferenceStore {

	public static final String PLUGIN_ID = "com.ibm.etools.iwd.core"; //$NON-NLS-1$
	/** Project preference naming the folder that holds the project's application models. */
	public static final String APPLICATION_MODEL_FOLDER = "application.model.folder"; //$NON-NLS-1$
	public static final String DEFAULT_APPLICATION_MODEL_FOLDER = "applicationModel"; //$NON-NLS-1$

	private static final Map<String, Object> DEFAULTS = new HashMap<String, Object>();
	static {
		DEFAULTS.put("iwd.default.version", "3.0"); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("ping.interval", Integer.valueOf(15)); //$NON-NLS-1$
		DEFAULTS.put("ping.timeout", Integer.valueOf(10)); //$NON-NLS-1$
		DEFAULTS.put("app.sync.check.interval", Integer.valueOf(60)); //$NON-NLS-1$
		DEFAULTS.put("operation.timeout", Integer.valueOf(300)); //$NON-NLS-1$
		DEFAULTS.put("start.timeout", Integer.valueOf(600)); //$NON-NLS-1$
		DEFAULTS.put("stop.timeout", Integer.valueOf(600)); //$NON-NLS-1$
		DEFAULTS.put("start.app.on.publish", Boolean.TRUE); //$NON-NLS-1$
		DEFAULTS.put("connect.after.workbench.starts.up", Boolean.FALSE); //$NON-NLS-1$
		DEFAULTS.put("publishing.includes.source.files", Boolean.FALSE); //$NON-NLS-1$
		DEFAULTS.put("export.source.files", Boolean.FALSE); //$NON-NLS-1$
		DEFAULTS.put("save.artifacts.info", Boolean.TRUE); //$NON-NLS-1$
		// read by the preference page and the import/export wizards; no file gives their defaults, so they
		// take a preference store's own (empty text, the first format, off)
		DEFAULTS.put("app.default.folder", ""); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("acquire.search.filter", ""); //$NON-NLS-1$ //$NON-NLS-2$
		DEFAULTS.put("default.import.format", Integer.valueOf(0)); //$NON-NLS-1$
		DEFAULTS.put("default.export.format", Integer.valueOf(0)); //$NON-NLS-1$
		DEFAULTS.put("include.associations", Boolean.FALSE); //$NON-NLS-1$
	}

	private IWDPreferenceStore() {
	}

	/**
	 * The value of one preference: the stored one, else its default; null for a name that has no
	 * default and was never stored.
	 */
	public static Object getValue(String name) {
		Object defaultValue = DEFAULTS.get(name);
		Preferences node = node();
		String stored = node == null ? null : node.get(name, null);
		if (stored == null) {
			return defaultValue;
		}
		if (defaultValue instanceof Integer) {
			try {
				return Integer.valueOf(stored.trim());
			} catch (NumberFormatException e) {
				return defaultValue;
			}
		}
		if (defaultValue instanceof Boolean) {
			return Boolean.valueOf(stored.trim());
		}
		return stored;
	}

	/** All preferences that have a default, with their current values. */
	public static HashMap<String, Object> getValues() {
		HashMap<String, Object> values = new HashMap<String, Object>();
		for (String name : DEFAULTS.keySet()) {
			values.put(name, getValue(name));
		}
		return values;
	}

	/** All preferences that have a default, with their defaults. */
	public static HashMap<String, Object> getDefaultValues() {
		return new HashMap<String, Object>(DEFAULTS);
	}

	/**
	 * Stores the values of the preferences that have a default (a value equal to its default is
	 * removed from the store, so the default holds) and flushes the store.
	 */
	public static void saveValues(Map<String, Object> values) {
		Preferences node = node();
		if (node == null || values == null) {
			return;
		}
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			if (!DEFAULTS.containsKey(entry.getKey())) {
				continue;
			}
			Object value = entry.getValue();
			if (value == null || value.equals(DEFAULTS.get(entry.getKey()))) {
				node.remove(entry.getKey());
			} else {
				node.put(entry.getKey(), value.toString());
			}
		}
		try {
			node.flush();
		} catch (BackingStoreException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	/**
	 * The project-relative name of the folder holding the project's application models (the
	 * project's setting, else the default); with create, the folder is made when missing.
	 */
	public static String getApplicationModelFolder(IProject project, boolean create) {
		String folderName = IWDCoreUtil.getPreferences(project).get(APPLICATION_MODEL_FOLDER, DEFAULT_APPLICATION_MODEL_FOLDER);
		if (create && project.isAccessible()) {
			IFolder folder = project.getFolder(folderName);
			if (!folder.exists()) {
				try {
					folder.create(true, true, null);
				} catch (CoreException e) {
					CoreLogger.getDefault().logException(e);
				}
			}
		}
		return folderName;
	}

	private static Preferences node() {
		try {
			return InstanceScope.INSTANCE.getNode(PLUGIN_ID);
		} catch (RuntimeException e) {
			// no workspace (outside the platform): the defaults hold
			return null;
		}
	}
}
