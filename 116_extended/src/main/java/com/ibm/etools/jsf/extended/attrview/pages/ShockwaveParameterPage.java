package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.ParameterPage;
import com.ibm.etools.jsf.extended.ResourceHandler;

/**
 * This is the page for the Shockwave parameters section
 * 
 */
public class ShockwaveParameterPage extends ParameterPage {

	// Statics
	private static final String TITLE = ResourceHandler
			.getString("UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1"); //$NON-NLS-1$

	/**
	 * Shares the generic player parameter title, but targets the Shockwave player tag.
	 */
	public ShockwaveParameterPage() {
		super();

		tagName = EXTENDED_PREFIX + "playerShockwave"; //$NON-NLS-1$
	}

	/**
	 * The title is resolved once, when the class loads.
	 */
	protected String getTitle() {
		return TITLE;
	}
}
