/*
 * Parameter page for the outputLinkEx tag with a fixed localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class OutputLinkExParameterPage extends ParameterPage {

	private static final String TITLE =
			ResourceHandler.getString("UI_PROPPAGE_Datagrid_OutputLinkEx_Parameter_1");

	public OutputLinkExParameterPage() {
		super();
		tagName = (new StringBuffer()).append(EXTENDED_PREFIX).append("outputLinkEx").toString();
	}

	protected String getTitle() {
		return TITLE;
	}
}
