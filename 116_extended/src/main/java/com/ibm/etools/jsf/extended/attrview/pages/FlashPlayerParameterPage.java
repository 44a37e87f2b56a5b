/*
 * Parameter page for the extended playerFlash tag: the superclass builds the page, and this class
 * only sets the tag name and gives a localized title.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

public class FlashPlayerParameterPage extends ParameterPage {

	private static final String TITLE = ResourceHandler
			.getString("UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1"); //$NON-NLS-1$

	/**
	 * Constructor for FlashPlayerParameterPage.
	 */
	public FlashPlayerParameterPage() {
		super();
		this.tagName = EXTENDED_PREFIX + "playerFlash"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
    
}
