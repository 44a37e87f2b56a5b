// The palette model's palette entry (plug-in com.ibm.etools.palette, held by no part; written for the build, moved
// here from the stubs module): the common type of palette categories and items, shown by its label. Only the members
// the built callers use.
package com.ibm.etools.palette.model;

public interface PaletteData {

	/** @return the label the palette shows for the entry */
	String getLabel();
}
