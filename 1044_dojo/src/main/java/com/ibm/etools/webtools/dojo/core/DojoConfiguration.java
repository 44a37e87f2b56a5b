package com.ibm.etools.webtools.dojo.core;

import java.util.List;

/**
 * A preset selection of a Dojo source's elements the project setup offers (the Dojo core plug-in is in no part;
 * written with the members the setup pages call). The configuration named "minimal" holds what must always be
 * installed.
 */
public class DojoConfiguration {

	private final String name;
	private final String label;
	private final int sortOrder;
	private final List<DojoElement> dojoElements;

	public DojoConfiguration(String name, String label, int sortOrder, List<DojoElement> dojoElements) {
		this.name = name;
		this.label = label;
		this.sortOrder = sortOrder;
		this.dojoElements = dojoElements;
	}

	public String getName() {
		return name;
	}

	public String getLabel() {
		return label;
	}

	/** @return the place of this configuration in the presets menu, lowest first */
	public int getSortOrder() {
		return sortOrder;
	}

	/** @return the elements of the source tree this configuration selects */
	public List<DojoElement> getDojoElements() {
		return dojoElements;
	}
}
