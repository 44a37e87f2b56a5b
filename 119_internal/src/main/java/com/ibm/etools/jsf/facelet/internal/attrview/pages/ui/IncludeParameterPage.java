/*
 * Reuses the Facelets parameter page for the include tag, changing only its tag name and the title
 * it shows.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;

public class IncludeParameterPage extends FaceletParameterPage {
	
	private static final String TITLE = Messages.ParameterPage_AddParam_10;

	public IncludeParameterPage() {
		super();
		tagName = FACELETS_PREFIX + "include"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}

}
