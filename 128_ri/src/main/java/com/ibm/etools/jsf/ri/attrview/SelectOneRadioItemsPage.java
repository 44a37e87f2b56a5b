package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.ri.ResourceHandler;

/**
 * The item page for the Select One Radio.
 */
public class SelectOneRadioItemsPage extends SelectItemsPage
{
	/**
	 * Resolved once when the class loads and shared by every instance.
	 */
	private static final String TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_SelectOneRadio_Options_1");

	protected String getTableTitle()
	{
		return TABLE_TITLE;
	}

}
