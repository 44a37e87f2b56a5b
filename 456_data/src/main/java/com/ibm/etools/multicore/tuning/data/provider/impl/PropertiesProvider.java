package com.ibm.etools.multicore.tuning.data.provider.impl;

import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;

import java.util.Properties;

/** A data element holding properties read from a collected file. */
public class PropertiesProvider implements IDataStreamElement {
	private final Properties _properties;

	public PropertiesProvider(Properties properties) {
		_properties = properties;
	}

	public Properties getProperties() {
		return _properties;
	}

	public Object getDataProvider() {
		return this;
	}
}
