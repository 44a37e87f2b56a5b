/*
 * Parameter page for the extended inputRowSelect tag that reuses the base parameter page. It sets
 * the tag name and returns a title read once from the message bundle into a static constant.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class RowSelectParameterPage extends ParameterPage {

	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_RowSelect_Parameter_1;

	public RowSelectParameterPage() {
		tagName = EXTENDED_PREFIX + "inputRowSelect"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
