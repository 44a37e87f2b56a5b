/*
 * Parameter page for the extended requestLink tag; getTitle returns a title taken from a message
 * constant.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class RequestLinkParameterPage extends ParameterPage {
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_RequestLink_Parameter_1;

	public RequestLinkParameterPage() {
		super();
		tagName = EXTENDED_PREFIX + "requestLink"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
