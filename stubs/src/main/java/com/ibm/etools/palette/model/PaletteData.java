// Stand-in for the page designer palette framework's palette entry (interface com.ibm.etools.palette.model.PaletteData,
// plug-in com.ibm.etools.palette, held by no part): the common type of palette categories and items, shown by its
// label. Only the members the built callers use.
package com.ibm.etools.palette.model;

public interface PaletteData {

	/** @return the label the palette shows for the entry */
	String getLabel();
}
