// The palette model's palette category (plug-in com.ibm.etools.palette, held by no part; written for the build): a
// drawer of the palette holding its items in order. Only the members the built callers use.
package com.ibm.etools.palette.model;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

public interface PaletteCategoryData extends PaletteData {

	/** @return the items of the category in their order; the list itself, so callers may change it */
	List<PaletteItemData> getChildren();

	void add(PaletteItemData item);

	/** Inserts the item at the index of the children list. */
	void add(PaletteItemData item, int index);

	void remove(PaletteItemData item);

	boolean isInitiallyOpen();

	void setInitiallyOpen(boolean initiallyOpen);

	boolean isInitiallyPinned();

	void setInitiallyPinned(boolean initiallyPinned);

	/** @return the plug-in relative path of the category's small icon, or null */
	String getSmallIconName();

	/** @return the plug-in relative path of the category's large icon, or null */
	String getLargeIconName();

	/** @return the plug-in.xml element the category was read from, or null */
	IConfigurationElement getIConfigurationElement();
}
