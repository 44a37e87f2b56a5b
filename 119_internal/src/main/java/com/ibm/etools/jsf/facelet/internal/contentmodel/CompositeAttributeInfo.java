/*
 * Holds one attribute of a composite component's interface as an immutable value: the constructor
 * stores the four values and the getters return them unchanged.
 */
package com.ibm.etools.jsf.facelet.internal.contentmodel;

/** One composite:attribute of a composite component's interface (name, type, required, shortDescription). */
public class CompositeAttributeInfo {
	private final String name, type, shortDescription;
	private final boolean required;

	/**
	 * Stores the values as given with no checks, so nulls are kept.
	 */
	public CompositeAttributeInfo(String name, String type, boolean required, String shortDescription) {
		this.name = name;
		this.type = type;
		this.required = required;
		this.shortDescription = shortDescription;
	}

	public String getName() { return name; }
	public String getType() { return type; }
	public boolean isRequired() { return required; }
	public String getShortDescription() { return shortDescription; }
}
