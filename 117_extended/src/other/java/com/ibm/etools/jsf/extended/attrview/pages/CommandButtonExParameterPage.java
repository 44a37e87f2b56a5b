/*
 * Reuses the generic parameter page for the extended command button tag, supplying only the tag
 * name and the page title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class CommandButtonExParameterPage extends ParameterPage {
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_CommandButtonEx_Parameter_1;

	public CommandButtonExParameterPage() {
		tagName = EXTENDED_PREFIX + "commandExButton"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
