package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.model.PaletteItemData;

import java.util.Map;

/**
 * The page editor palette's view of a tag item (written for the build: in no part; the palette's TagData
 * implements it): the tag a drop action inserts, its taglib URI and the item's properties (attribute values,
 * "preferredprefix").
 */
public interface PaletteItemInfo extends PaletteItemData {

	/** @return the name of the tag the item inserts */
	String getTagName();

	/** @return the URI of the tag library of the tag, or null for an HTML tag */
	String getTaglibUri();

	/** @return the item's properties, name to value */
	Map getProperties();
}
