/*
 * Holds one composite attribute's name, display name, description, type and required flag, all
 * fixed at construction.
 */
package com.ibm.etools.jsf.library.internal.facelet;

/** One composite:attribute of a Facelet composite component (texts as the page gives them). */
public class CompositeAttributeInfo {
	/**
	 * required stays a string as written in the page, so a caller must parse it itself; null is
	 * kept as given.
	 */
	private final String name, displayName, description, type, required;

	public CompositeAttributeInfo(String name, String displayName, String description, String type, String required) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.type = type;
		this.required = required;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public String getDescription() { return description; }
	public String getType() { return type; }
	public String getRequired() { return required; }
}
