/*
 * Parameter page for the extended row-action tag: it keeps ParameterPage behaviour, sets tagName
 * and supplies a localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class CommandExRowActionParameterPage extends ParameterPage {
	
	private static final String TITLE = ResourceHandler
			.getString("UI_PROPPAGE_Datagrid_RowAction_Parameter_1");

	public CommandExRowActionParameterPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExRowAction";
	}

	protected String getTitle() {
		return TITLE;
	}
}
