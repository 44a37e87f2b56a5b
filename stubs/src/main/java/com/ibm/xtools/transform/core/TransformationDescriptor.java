// Stand-in for the maker's model transformation framework (com.ibm.xtools.transform.core), the maker's
// library: a registered transformation: its id, name, properties and the provider that makes it.
package com.ibm.xtools.transform.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class TransformationDescriptor implements ITransformationDescriptor {
	private final String id;
	private final String name;
	private final AbstractTransformationProvider provider;
	private final Map properties = new LinkedHashMap();

	public TransformationDescriptor(String id, String name, AbstractTransformationProvider provider) {
		this.id = id;
		this.name = name;
		this.provider = provider;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public AbstractTransformationProvider getProvider() {
		return provider;
	}

	public void setProperty(final String propertyId, final Object value) {
		properties.put(propertyId, new ITransformationProperty() {
			public String getId() {
				return propertyId;
			}

			public Object getValue() {
				return value;
			}
		});
	}

	public ITransformationProperty getProperty(String propertyId) {
		return (ITransformationProperty) properties.get(propertyId);
	}
}
