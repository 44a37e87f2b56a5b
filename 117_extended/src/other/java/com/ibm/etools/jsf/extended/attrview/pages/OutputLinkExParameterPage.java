/*
 * Parameter page for outputLinkEx tags. It inherits its behaviour from ParameterPage and supplies
 * only the tag name and the tab title returned by getTitle.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;

public class OutputLinkExParameterPage extends ParameterPage{

	private static final String TITLE = Messages.UI_PROPPAGE_Datagrid_OutputLinkEx_Parameter_1; 

	public OutputLinkExParameterPage() {
		super();

		this.tagName = EXTENDED_PREFIX + "outputLinkEx"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}	
}
