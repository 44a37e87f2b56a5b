/*
 * Parameter page for the playerGenericPlayer tag, supplying ParameterPage with the tag name, a
 * title and a help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class GenericPlayerParameterPage extends ParameterPage {

	public GenericPlayerParameterPage() {
		super();
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("playerGenericPlayer").toString(); //$NON-NLS-1$
	}

    /**
     * Resolved once, when the class is initialized, from the extended message bundle.
     */
    private final static String TITLE = Messages.UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;
	
	protected String getTitle() { return TITLE; }
	
	public String getHelpId() {
		return "genericPlayer"; //$NON-NLS-1$
	}	
}
