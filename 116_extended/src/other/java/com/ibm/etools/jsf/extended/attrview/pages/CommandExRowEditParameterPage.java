/*
 * Parameter page for the extended row-edit command tag. It reuses the generic parameter editor
 * with its own tag name and a localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class CommandExRowEditParameterPage extends ParameterPage {

	private static final String TITLE = ResourceHandler.getString("UI_PROPPAGE_Datagrid_RowEdit_Parameter_1"); // $NON-NLS-1$

	public CommandExRowEditParameterPage() {
		super();
		tagName = EXTENDED_PREFIX + "commandExRowEdit"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
