// The palette model's palette item (plug-in com.ibm.etools.palette, held by no part; written for the build, moved
// here from the stubs module): the item a palette drop action acts for, known by its id and shown by its label.
// Only the members the callers use.
package com.ibm.etools.palette.model;

public interface PaletteItemData {

	/** @return the item's id (for a Dojo widget item, the widget's id) */
	String getId();

	/** @return the label the palette shows for the item */
	String getLabel();
}
