/*
 * Parameter page for the extended playerFlash tag, whose title and help id are set by getTitle and
 * getHelpId.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class FlashPlayerParameterPage extends ParameterPage {

	private static final String TITLE =  Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;
	
	public FlashPlayerParameterPage(){
		super();
		tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}
	
	protected String getTitle() {
		return TITLE;
	}
	
	public String getHelpId() {
		return "flashPlayer"; //$NON-NLS-1$
	}
}
