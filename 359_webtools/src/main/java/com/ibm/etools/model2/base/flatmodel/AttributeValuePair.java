package com.ibm.etools.model2.base.flatmodel;

/**
 * An attribute of a tag region: its name and its value as written (quotes included).
 */
public class AttributeValuePair {

	private final String name;
	private final String value;

	public AttributeValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	/**
	 * The value without its surrounding quotes.
	 */
	public String getValueText() {
		if (value == null)
			return null;
		String v = value.trim();
		if (v.length() >= 2) {
			char c = v.charAt(0);
			if ((c == '"' || c == '\'') && v.charAt(v.length() - 1) == c)
				return v.substring(1, v.length() - 1);
		}
		return v;
	}
}
