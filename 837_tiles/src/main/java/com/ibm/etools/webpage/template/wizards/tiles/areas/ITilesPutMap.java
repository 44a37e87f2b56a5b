package com.ibm.etools.webpage.template.wizards.tiles.areas;

import java.util.Map;

/**
 * The mapping of a Tiles definition's put areas to the content put into them, as the Tiles
 * template wizards and dialogs collect it.
 */
public interface ITilesPutMap {
	/** The put values (area name to content) for the given page file, or the default ones for null. */
	Map getPutValues(Object file);
}
