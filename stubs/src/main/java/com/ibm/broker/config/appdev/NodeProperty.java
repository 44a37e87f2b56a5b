// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a property of a node (name, value type, value, default, configurable, compiler).
package com.ibm.broker.config.appdev;

public class NodeProperty {

	/** The value types of a node property. */
	public enum Type { STRING, BOOLEAN, INTEGER, DECIMAL, ENUMERATION }

	private final String propertyName;
	private Type type = Type.STRING;
	private Object value;
	private Object defaultValue;
	private boolean configurable;
	private String compiler;

	public NodeProperty(String name, Type type, boolean configurable, Object value, Object defaultValue) {
		this.propertyName = name;
		this.type = type;
		this.configurable = configurable;
		this.value = value;
		this.defaultValue = defaultValue;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Type getPropertyValueType() {
		return type;
	}

	public Object getPropertyValue() {
		return value;
	}

	public Object getPropertyDefaultValue() {
		return defaultValue;
	}

	public boolean isConfigurable() {
		return configurable;
	}

	public String getCompiler() {
		return compiler;
	}

	public void setCompiler(String compiler) {
		this.compiler = compiler;
	}
}
