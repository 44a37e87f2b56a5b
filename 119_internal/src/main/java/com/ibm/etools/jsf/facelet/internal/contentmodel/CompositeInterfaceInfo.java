/*
 * Holds a composite component's interface as an immutable value: the constructor stores name,
 * display name and description, and the getters return them unchanged.
 */
package com.ibm.etools.jsf.facelet.internal.contentmodel;

/** The composite:interface of a composite component (name, displayName, shortDescription). */
public class CompositeInterfaceInfo {
	private final String name, displayName, shortDescription;

	/**
	 * Stores the values as given with no checks, so nulls are kept.
	 */
	public CompositeInterfaceInfo(String name, String displayName, String shortDescription) {
		this.name = name;
		this.displayName = displayName;
		this.shortDescription = shortDescription;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public String getShortDescription() { return shortDescription; }
}
