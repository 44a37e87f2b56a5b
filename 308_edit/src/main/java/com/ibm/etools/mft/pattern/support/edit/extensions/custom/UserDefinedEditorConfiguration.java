package com.ibm.etools.mft.pattern.support.edit.extensions.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The configuration of a user-defined parameter editor, kept as one string in the parameter's
 * editor configuration and in the packaged pattern's editor arguments: the plug-in and class of the
 * author's property editor, its configuration values and the parameters it listens to. The string
 * is one line of <code>key=value</code> entries separated by ';' (parameter ids separated by '|'),
 * with '\' escaping those characters, so it survives an XML attribute unchanged.
 */
public class UserDefinedEditorConfiguration {

	private static final String PLUGIN_ID = "pluginId"; //$NON-NLS-1$
	private static final String CLASS_NAME = "className"; //$NON-NLS-1$
	private static final String CONFIGURATION_VALUES = "configurationValues"; //$NON-NLS-1$
	private static final String SELECTED_PARAMETERS = "selectedParameters"; //$NON-NLS-1$

	private String pluginId = ""; //$NON-NLS-1$
	private String className = ""; //$NON-NLS-1$
	private String configurationValues = ""; //$NON-NLS-1$
	private Set<String> selectedParameters = new TreeSet<String>();

	/**
	 * Reads a configuration string; null or an empty string gives an empty configuration, unknown
	 * keys are ignored.
	 */
	public UserDefinedEditorConfiguration(String configuration) {
		if (configuration == null) {
			return;
		}
		String key = null;
		List<String> segments = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		for (int i = 0; i <= configuration.length(); i++) {
			char c = i < configuration.length() ? configuration.charAt(i) : ';';
			if (c == '\\' && i + 1 < configuration.length()) {
				current.append(configuration.charAt(++i));
			} else if (c == ';') {
				segments.add(current.toString());
				set(key, segments);
				key = null;
				segments.clear();
				current.setLength(0);
			} else if (c == '|') {
				segments.add(current.toString());
				current.setLength(0);
			} else if (c == '=' && key == null) {
				key = current.toString();
				current.setLength(0);
			} else {
				current.append(c);
			}
		}
	}

	private void set(String key, List<String> segments) {
		if (SELECTED_PARAMETERS.equals(key)) {
			for (String id : segments) {
				if (id.length() > 0) {
					selectedParameters.add(id);
				}
			}
			return;
		}
		String value = String.join("|", segments); //$NON-NLS-1$
		if (PLUGIN_ID.equals(key)) {
			pluginId = value;
		} else if (CLASS_NAME.equals(key)) {
			className = value;
		} else if (CONFIGURATION_VALUES.equals(key)) {
			configurationValues = value;
		}
	}

	private static String escape(String value) {
		StringBuilder escaped = new StringBuilder();
		for (char c : value.toCharArray()) {
			if (c == '\\' || c == ';' || c == '|') {
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}

	/** @return the configuration as one string, which the constructor reads back */
	public String getEditorConfiguration() {
		StringBuilder parameters = new StringBuilder();
		for (String id : selectedParameters) {
			parameters.append(parameters.length() == 0 ? "" : "|").append(escape(id)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return new StringBuilder(PLUGIN_ID).append('=').append(escape(pluginId))
				.append(';').append(CLASS_NAME).append('=').append(escape(className))
				.append(';').append(CONFIGURATION_VALUES).append('=').append(escape(configurationValues))
				.append(';').append(SELECTED_PARAMETERS).append('=').append(parameters).toString();
	}

	public String getPluginId() {
		return pluginId;
	}

	public void setPluginId(String pluginId) {
		this.pluginId = pluginId == null ? "" : pluginId; //$NON-NLS-1$
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className == null ? "" : className; //$NON-NLS-1$
	}

	public String getConfigurationValues() {
		return configurationValues;
	}

	public void setConfigurationValues(String configurationValues) {
		this.configurationValues = configurationValues == null ? "" : configurationValues; //$NON-NLS-1$
	}

	/** @return the ids of the parameters whose changes the editor is told about */
	public Set<String> getSelectedParameters() {
		return selectedParameters;
	}

	public void setSelectedParameters(Set<String> selectedParameters) {
		this.selectedParameters = new TreeSet<String>(selectedParameters);
	}
}
