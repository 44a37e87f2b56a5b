// The palette model's palette item (plug-in com.ibm.etools.palette, held by no part; written for the build, moved
// here from the stubs module): the item a palette drop action acts for, known by its id and shown by its label,
// placed in its category. Only the members the callers use.
package com.ibm.etools.palette.model;

import org.eclipse.core.runtime.IConfigurationElement;

public interface PaletteItemData extends PaletteData {

	/** @return the category the item belongs to, or null while it is not placed in one */
	PaletteCategoryData getCategory();

	/** @return whether the item is a separator between the items of its category */
	boolean isSeparator();

	/** Adds (or replaces) an attribute of the tag the item inserts. */
	void addTagAttribute(String name, String value);

	/** @return the plug-in relative path of the item's small icon, or null */
	String getSmallIconName();

	/** @return the plug-in relative path of the item's large icon, or null */
	String getLargeIconName();

	/** @return the plug-in.xml element the item was read from, or null */
	IConfigurationElement getIConfigurationElement();
}
