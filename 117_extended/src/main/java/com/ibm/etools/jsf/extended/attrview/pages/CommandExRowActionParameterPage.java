/*
 * Parameter page for the extended commandExRowAction tag; it keeps the ParameterPage behavior and
 * supplies only the tag name and a localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

/**
 * Row Command (Action) - Parameter
 * 
 * commandExRowAction
 */
public class CommandExRowActionParameterPage extends ParameterPage {
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_RowAction_Parameter_1; 

	public CommandExRowActionParameterPage() {
		super();
		tagName = new StringBuilder(EXTENDED_PREFIX).append("commandExRowAction").toString();   //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
