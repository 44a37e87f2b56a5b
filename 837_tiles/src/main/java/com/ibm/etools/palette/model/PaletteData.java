// The palette model's palette entry (plug-in com.ibm.etools.palette, held by no part; written for the build, moved
// here from the stubs module): the common type of palette categories and items, known by its id, shown by its label
// and description, placed by its preferred offset among its siblings. Only the members the built callers use.
package com.ibm.etools.palette.model;

public interface PaletteData {

	String getId();

	/** @return the label the palette shows for the entry */
	String getLabel();

	void setLabel(String label);

	String getDescription();

	void setDescription(String description);

	boolean isVisible();

	void setVisible(boolean visible);

	/** @return the entry's position among its siblings as a decimal number, or null when it has none */
	String getPreferredOffset();

	void setPreferredOffset(String preferredOffset);
}
