package com.ibm.etools.portal.internal.palette;

import java.util.Map;

/**
 * Read-only description of a palette item as contributed through the extension point.
 */
public interface PaletteItemInfo {
	
	
	/**
	 * Returns the label for this palette item.
	 * @return the label
	 */

	public String getLabel();
	
	/**
	 * Returns the description of this palette item.
	 * @return the description of this palette item
	 */
	public String getDescription();
	
	/**
	 * Returns the name of the large icon for this palette item.
	 * @return the name of the large icon for this palette item
	 */
	public String getLargeIconName();	

	/**
	 * Returns the name of the small icon for this palette item.
	 * @return the name of the small icon for this palette item
	 */
	public String getSmallIconName();	
	
	/**
	 * Returns the id for this palette item
	 * @return the id for this palette item
	 */
	public String getId();

	public String getCategoryName();

	public String getTagName();

	public String getTaglibUri();

	public boolean isVisible();

	public String getActionId();
	
	/**
	 * Extra name and value pairs taken from property children of the item's attribute elements.
	 */
	public Map getProperties();

}
