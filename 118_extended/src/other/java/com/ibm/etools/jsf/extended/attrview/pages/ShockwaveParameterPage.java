/*
 * Parameter property page for the extended playerShockwave tag; it inherits ParameterPage behavior
 * and supplies that tag name, a title from Messages and the Shockwave help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class ShockwaveParameterPage extends ParameterPage{

	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;

	public ShockwaveParameterPage() {
		super();
		tagName = EXTENDED_PREFIX+"playerShockwave"; //$NON-NLS-1$
	}
	protected String getTitle() {
		return TITLE;
	}
	public String getHelpId() {
		return "shockwavePlayer"; //$NON-NLS-1$
	}
}
