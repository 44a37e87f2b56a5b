/*
 * Parameter page for the decorate tag: it sets tagName and supplies the shared add-parameter title
 * to the base parameter page.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.pages.ui;

import com.ibm.etools.jsf.facelet.internal.nls.Messages;

public class DecorateParameterPage extends FaceletParameterPage {
	
	private static final String TITLE = Messages.ParameterPage_AddParam_10;
	
	public DecorateParameterPage() {
		super();
		this.tagName = FACELETS_PREFIX + "decorate"; //$NON-NLS-1$
	}

	protected String getTitle() {
		return TITLE;
	}
}
