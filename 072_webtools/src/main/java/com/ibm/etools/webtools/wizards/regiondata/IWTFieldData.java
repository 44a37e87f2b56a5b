package com.ibm.etools.webtools.wizards.regiondata;

/**
 * One field of a web region's page: the page data lists its fields and acts on the selected ones.
 */
public interface IWTFieldData {

	/** Whether the user chose this field for the generated page. */
	boolean isSelected();
}
