/*
 * Stores and reads per-project DOH settings as project-scoped Eclipse preferences under the
 * plug-in's node, keyed by the names in IDohCoreConstants. Plain strings are saved as they are.
 * Properties maps are flattened into one string by getStreamFromProperties and rebuilt by
 * getPropertiesFromStream on read. Each persist call flushes the node, so the value is written out
 * at once rather than left pending.
 */
package com.ibm.etools.webtools.doh.core.internal;

import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.service.prefs.BackingStoreException;

public class DohSettings {
	
	private static final String BLANK = "";
	private static final String VALUE_SEPARATOR = ",";
	private static final String MAPPING_SEPARATOR = ";";
	
	/**
	 * Returns null when the key has never been stored. Callers such as DohModelUtil rely on that
	 * null to choose their defaults.
	 */
	private static String getProjectDohSetting(IProject project, String name) {
		IScopeContext context = new ProjectScope(project);
		IEclipsePreferences pref = context.getNode(Activator.PLUGIN_ID);
		return pref.get(name, null);
	}
	
	/**
	 * If the flush fails, the exception is only printed and the caller is not told.
	 */
	public static void persistProjectDohSetting(IProject project, String name, String value) {
		IScopeContext context = new ProjectScope(project);
		IEclipsePreferences pref = context.getNode(Activator.PLUGIN_ID);
		pref.put(name, value);
		try {
			pref.flush();
		} catch (BackingStoreException e) {
			e.printStackTrace();
		}
	}

	public static String getDohTestRoot(IProject project) {
		return getProjectDohSetting(project, IDohCoreConstants.DOH_TEST_ROOT);
	}
	
	public static void persistDohTestRoot(IProject project, String value) {
		persistProjectDohSetting(project, IDohCoreConstants.DOH_TEST_ROOT, value);
	}

	public static Properties getDohTestModulePathMappings(IProject project) {
		return getPropertiesFromStream(getProjectDohSetting(project, IDohCoreConstants.DOH_TEST_MODULE_PATH_MAPPINGS));
	}
	
	public static void persistDohTestModulePathMappings(IProject project, Properties value) {
		persistProjectDohSetting(project, IDohCoreConstants.DOH_TEST_MODULE_PATH_MAPPINGS, getStreamFromProperties(value));
	}

	public static String getDohRunnerPath(IProject project) {
		return getProjectDohSetting(project, IDohCoreConstants.DOH_RUNNER_PATH);
	}
	
	public static void persistDohRunnerPath(IProject project, String value) {
		persistProjectDohSetting(project, IDohCoreConstants.DOH_RUNNER_PATH, value);
	}

	public static String getLastUsedDohModule(IProject project) {
		return getProjectDohSetting(project, IDohCoreConstants.LAST_USED_DOH_MODULE);
	}
	
	public static void persistLastUsedDohModule(IProject project, String value) {
		persistProjectDohSetting(project, IDohCoreConstants.LAST_USED_DOH_MODULE, value);
	}

	public static Properties getDohModuleList(IProject project) {
		return getPropertiesFromStream(getProjectDohSetting(project, IDohCoreConstants.DOH_MODULE_LIST));
	}
	
	public static void persistDohModuleList(IProject project, Properties value) {
		persistProjectDohSetting(project, IDohCoreConstants.DOH_MODULE_LIST, getStreamFromProperties(value));
	}
	
	/**
	 * Rebuilds a map from the flattened form. Entries are split at semicolons, then each entry at
	 * commas, and the first two pieces become key and value; for example "a,x;b,y;" gives {a=x,
	 * b=y}, because split drops the trailing empty entry. A null or blank string gives an empty
	 * map.
	 */
	private static Properties getPropertiesFromStream(String stream) {
		Properties props = new Properties();
		if ((stream != null) && (!stream.trim().equals(BLANK))) {
			String[] mappings = stream.split(MAPPING_SEPARATOR);
			for (int i = 0; i < mappings.length; i++) {
				String[] property = mappings[i].split(VALUE_SEPARATOR);
				props.setProperty(property[0], property[1]);
			}
		}
		return props;
	}
	
	/**
	 * Writes each entry as key, comma, value, semicolon, so {a=x} becomes "a,x;", and an empty map
	 * gives the empty string. Entry order follows the Properties key set and is not fixed, so two
	 * saves of equal maps may produce different strings.
	 */
	private static String getStreamFromProperties(Properties props) {
		String stream = BLANK;
		for (Object key : props.keySet()) {
			stream += key + VALUE_SEPARATOR + props.getProperty((String)key) + MAPPING_SEPARATOR;
		}
		return stream;
	}
}
