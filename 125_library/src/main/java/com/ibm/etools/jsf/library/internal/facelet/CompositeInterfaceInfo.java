/*
 * Holds the name, display name and short description of a composite interface, fixed at
 * construction and read through getters.
 */
package com.ibm.etools.jsf.library.internal.facelet;

/** The composite:interface of a Facelet composite component. */
public class CompositeInterfaceInfo {
	/**
	 * Any of the three may be null; nothing checks them.
	 */
	private final String name, displayName, shortDescription;

	public CompositeInterfaceInfo(String name, String displayName, String shortDescription) {
		this.name = name;
		this.displayName = displayName;
		this.shortDescription = shortDescription;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public String getShortDescription() { return shortDescription; }
}
