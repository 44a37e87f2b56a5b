package com.ibm.etools.dynamicgui.properties;

/** A property whose value is one of a set: each value shown by its label. */
public class CustomEnumerationProperty extends CustomProperty {

	private final String[] labels;
	private final Object[] values;

	public CustomEnumerationProperty(String key, String label, String[] labels, Object[] values) {
		super(key, label);
		this.labels = labels == null ? new String[0] : labels;
		this.values = values == null ? new Object[0] : values;
	}

	public String[] getLabels() {
		return labels;
	}

	public Object[] getValues() {
		return values;
	}
}
