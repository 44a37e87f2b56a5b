package com.ibm.etools.webtools.dojo.core;

import java.util.List;

/**
 * A group of a Dojo source's elements the project setup can leave out with one check box, e.g. the demos and tests
 * (the Dojo core plug-in is in no part; written with the members the setup pages call).
 */
public class DojoExclusionGroup {

	private final String labelID;
	private final boolean isDefault;
	private final List<DojoElement> excludedComponents;

	public DojoExclusionGroup(String labelID, boolean isDefault, List<DojoElement> excludedComponents) {
		this.labelID = labelID;
		this.isDefault = isDefault;
		this.excludedComponents = excludedComponents;
	}

	/** @return the group's id, also the key of its label */
	public String getLabelID() {
		return labelID;
	}

	/** @return whether the group is left out unless the user includes it */
	public boolean isDefault() {
		return isDefault;
	}

	/** @return the elements of the source tree this group leaves out; empty when the group does not apply */
	public List<DojoElement> getExcludedComponents() {
		return excludedComponents;
	}
}
