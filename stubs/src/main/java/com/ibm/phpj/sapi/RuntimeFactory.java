// Stand-in for the PHP runtime for Java (com.ibm.phpj, the maker's; its native library ships in the
// bundle com.ibm.etools.mft.pattern.support.php.runtime, not here): makes configurations and runtimes.
// The configuration is read for real (php.ini syntax); a runtime cannot be made here, since the PHP engine is not installed: createRuntime fails
// saying so.
package com.ibm.phpj.sapi;

import com.ibm.phpj.xapi.ConfigurationService;
import com.ibm.phpj.xapi.ConfigurationSettings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeFactory {

	private RuntimeFactory() {
	}

	/**
	 * Reads a php.ini: "key = value" lines, ";" comments, "[section]" headers; quotes around a value
	 * are dropped.
	 */
	public static ConfigurationService createConfigurationService(InputStream in) throws IOException {
		final Map<String, String> values = new LinkedHashMap<String, String>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() == 0 || line.startsWith(";") || line.startsWith("[")) {
				continue;
			}
			int eq = line.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			String value = line.substring(eq + 1).trim();
			if (value.length() >= 2 && value.charAt(0) == '"' && value.charAt(value.length() - 1) == '"') {
				value = value.substring(1, value.length() - 1);
			}
			values.put(line.substring(0, eq).trim(), value);
		}
		final Settings settings = new Settings();
		return new ConfigurationService() {
			public ConfigurationSettings getConfigurationSettings() {
				return settings;
			}

			public void setOverride(String key, String value) {
				values.put(key, value);
			}

			public String getValue(String key) {
				return values.get(key);
			}
		};
	}

	/**
	 * @throws SAPIException always: the PHP engine (its native library, found through the system
	 *             property xapic.library.path) is not part of this program
	 */
	public static RuntimeManager createRuntime(ConfigurationService configuration, boolean useSharedEngine) throws SAPIException {
		throw new SAPIException("The PHP runtime is not installed (no PHP engine in " //$NON-NLS-1$
				+ System.getProperty("xapic.library.path") + ")"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static final class Settings implements ConfigurationSettings {
		String sapiName;
		String sapiPrettyName;
		boolean htmlOutput = true;

		public void setSAPIName(String name) {
			sapiName = name;
		}

		public void setSAPIPrettyName(String name) {
			sapiPrettyName = name;
		}

		public void setHtmlOutput(boolean html) {
			htmlOutput = html;
		}
	}
}
