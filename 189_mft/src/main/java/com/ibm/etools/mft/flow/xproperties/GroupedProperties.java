package com.ibm.etools.mft.flow.xproperties;

/**
 * Implemented by properties that are shown under an inner group heading.
 */
public interface GroupedProperties {

	/*
	 * Returns the header of the inner group the property belongs to.
	 */
public String getInnerGroupHeader();
}
