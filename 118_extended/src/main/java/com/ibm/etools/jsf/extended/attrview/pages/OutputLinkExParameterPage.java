/*
 * Supplies the parameter page for the extended outputLinkEx tag by reusing the generic parameter
 * page with this tag name, a localized title and the outputLinkEx help id.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class OutputLinkExParameterPage extends ParameterPage {	
	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_OutputLinkEx_Parameter_1; 

	public OutputLinkExParameterPage() {
		super();
		tagName = new StringBuffer().append(EXTENDED_PREFIX)
				.append("outputLinkEx").toString();
	}

	protected String getTitle() {
		return TITLE;
	}

	public String getHelpId() {
		return "outputLinkEx";
	}
}
