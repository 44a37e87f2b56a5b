package com.ibm.etools.portal.server.tools.common.xmlaccess.delegate;

/**
 * One attribute of an XML access delegate, declared in the delegate's extension (id, label, type, default)
 * and holding the user's current value as text.
 */
public class XMLAccessDelegateAttribute {
	private String id;
	private String label;
	private String type;
	private String defaultValue;
	private String stringValue;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getLabel() { return label; }
	public void setLabel(String label) { this.label = label; }
	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	public String getStringValue() { return stringValue; }
	public void setStringValue(String stringValue) { this.stringValue = stringValue; }

	/** "true" in any case gives true; anything else false. */
	public boolean getBooleanValue() {
		return Boolean.valueOf(stringValue).booleanValue();
	}

	/** The value as a decimal integer; a value that is not one gives 0. */
	public int getIntValue() {
		try {
			return Integer.parseInt(stringValue.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
