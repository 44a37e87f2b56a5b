/*
 * Own gap (the generation info node's property, held by no part): written from its callers (Node and the
 * node edit composite). Only the members they use.
 */
package com.ibm.etools.sfm.generator;

/** A named string property of a generation info node; one left on its default is not written out. */
public class NodeProperty {
	private final String name;
	private String value;
	private boolean useDefault;
	private String displayName;

	public NodeProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/** The name shown for the property, or null when it has none (callers then use their resource string). */
	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public boolean isUseDefault() {
		return useDefault;
	}

	public void setUseDefault(boolean useDefault) {
		this.useDefault = useDefault;
	}
}
