/*
 * Parameter page for the extended playerRealPlayer tag; getTitle returns a title held in a static
 * field from a message constant.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class RealPlayerParameterPage extends ParameterPage {
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;

	public RealPlayerParameterPage() {
		super();
		tagName = EXTENDED_PREFIX + "playerRealPlayer"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
