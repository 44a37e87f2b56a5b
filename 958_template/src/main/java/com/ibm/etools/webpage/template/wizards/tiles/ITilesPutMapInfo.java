package com.ibm.etools.webpage.template.wizards.tiles;

import com.ibm.etools.webpage.template.wizards.tiles.areas.ITilesPutMap;

import java.util.List;
import java.util.Map;

/**
 * This class specifies put map to support default map.
 */
public interface ITilesPutMapInfo extends ITilesPutMap {
	/**
	 * Sets the default map for non-realized instance.
	 * 
	 * @param definitionName the definition name
	 * @param putValues the default map
	 * @param putAreaNames the area names that are specified in
	 *            <code>putValues</code>.
	 */
	void setDefaultPutValues(String definitionName, Map putValues, List putAreaNames);
	
	/**
	 * Sets the map for realized instance.
	 * Sets the map for specific JSP file.
	 * 
	 * @param file file
	 * @param putValues the default map
	 */
	void setPutValuesForFile(Object file, Map putValues);
}
