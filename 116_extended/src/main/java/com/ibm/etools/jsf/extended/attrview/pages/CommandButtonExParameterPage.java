/*
 * Parameter page for the extended command button tag: it keeps ParameterPage behaviour, sets
 * tagName and supplies a localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class CommandButtonExParameterPage extends ParameterPage {
	private static final String TITLE = ResourceHandler
			.getString("UI_PROPPAGE_Datagrid_CommandButtonEx_Parameter_1");

	public CommandButtonExParameterPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExButton";
	}

	protected String getTitle() {
		return TITLE;
	}
}
