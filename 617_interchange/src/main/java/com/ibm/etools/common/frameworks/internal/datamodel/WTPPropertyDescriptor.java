package com.ibm.etools.common.frameworks.internal.datamodel;

/**
 * A valid value of a property with the text shown for it (the value itself when none is given).
 */
public class WTPPropertyDescriptor {

	private final Object propertyValue;
	private final String propertyDescription;

	public WTPPropertyDescriptor(Object propertyValue) {
		this(propertyValue, null);
	}

	public WTPPropertyDescriptor(Object propertyValue, String propertyDescription) {
		this.propertyValue = propertyValue;
		this.propertyDescription = propertyDescription;
	}

	public Object getPropertyValue() {
		return propertyValue;
	}

	public String getPropertyDescription() {
		if (propertyDescription != null)
			return propertyDescription;
		return propertyValue == null ? "" : propertyValue.toString(); //$NON-NLS-1$
	}

	/** One descriptor a value; none for null values. */
	public static WTPPropertyDescriptor[] createDescriptors(Object[] values) {
		if (values == null)
			return new WTPPropertyDescriptor[0];
		WTPPropertyDescriptor[] descriptors = new WTPPropertyDescriptor[values.length];
		for (int i = 0; i < values.length; i++)
			descriptors[i] = new WTPPropertyDescriptor(values[i]);
		return descriptors;
	}
}
