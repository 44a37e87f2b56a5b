package com.ibm.etools.annotations.core.properties;

/**
 * A member of an annotation that holds one value (a String, a boxed primitive, a class or
 * enumeration name, as the Java model gives it).
 */
public class SingleValueArgumentProperty {

	private final String name;

	private final Object value;

	public SingleValueArgumentProperty(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}
}
