// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a property of a message flow, user-defined or promoted from a node, with its type
// and default value.
package com.ibm.broker.config.appdev;

public class FlowProperty {

	/** The value types of a flow property. */
	public enum Type { STRING, BOOLEAN, INTEGER, DECIMAL, DATE, TIME, DATETIME }

	private final String propertyName;
	private final boolean userDefined;
	private boolean configurable = true;
	private Type type = Type.STRING;
	private Object defaultValue;

	public FlowProperty(String name, boolean userDefined) {
		this.propertyName = name;
		this.userDefined = userDefined;
	}

	public String getName() {
		return propertyName;
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public boolean isConfigurable() {
		return configurable;
	}

	public void setConfigurable(boolean configurable) {
		this.configurable = configurable;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
