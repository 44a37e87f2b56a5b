package com.ibm.etools.webtools.wizards.regiondata;

/**
 * One field of a web region's page: the page data lists its fields and acts on the selected ones.
 */
public interface IWTFieldData {

	/** Whether the user chose this field for the generated page. */
	boolean isSelected();

	/** Chooses or drops this field for the generated page. */
	void setSelected(boolean selected);

	/** Key of the field's image in the wizard framework's icons. */
	String getImageKey();

	/** The field's id as the field table shows it. */
	String getDisplayId();

	/** The field's label on the generated page. */
	String getLabel();
}
