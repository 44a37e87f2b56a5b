package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;

/**
 * The item page for the Select One Listbox.
 */
public class SelectOneListboxItemsPage extends SelectItemsPage
{
	/**
	 * Resolved once when the class loads, so every instance shares the same title.
	 */
	private static final String TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_SelectOneListbox_Options_1");

	protected String getTableTitle()
	{
		return TABLE_TITLE;
	}

}
