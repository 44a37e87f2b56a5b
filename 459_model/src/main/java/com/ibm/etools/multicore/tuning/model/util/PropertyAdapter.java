package com.ibm.etools.multicore.tuning.model.util;

import com.ibm.etools.multicore.tuning.model.Activator;

import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * Reads and writes the typed properties of a model element (session.props, activity.props) through
 * {@link PropertyConverter}s. A null value is not written; a missing required property is an error.
 */
public class PropertyAdapter {

	private final Properties properties;

	public PropertyAdapter() {
		this(new Properties());
	}

	public PropertyAdapter(Properties properties) {
		this.properties = properties;
	}

	public Properties getProperties() {
		return properties;
	}

	public Set<String> keySet() {
		return properties.stringPropertyNames();
	}

	public void saveProperty(String key, String value) {
		if (value != null)
			properties.setProperty(key, value);
	}

	public <T> void saveProperty(String key, T value, PropertyConverter<T> converter) {
		if (value != null)
			properties.setProperty(key, converter.toProperty(value));
	}

	/** The required property of that key. */
	public String loadProperty(String key) throws CoreException {
		return loadProperty(key, false);
	}

	/** The property of that key; null when it is optional and missing. */
	public String loadProperty(String key, boolean optional) throws CoreException {
		String value = properties.getProperty(key);
		if (value == null && !optional)
			throw new CoreException(Activator.notFound(key));
		return value;
	}

	public <T> T loadProperty(String key, PropertyConverter<T> converter) throws CoreException {
		return loadProperty(key, converter, false);
	}

	public <T> T loadProperty(String key, PropertyConverter<T> converter, boolean optional) throws CoreException {
		String value = loadProperty(key, optional);
		return value == null ? null : converter.fromProperty(value);
	}
}
