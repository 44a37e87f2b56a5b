package com.ibm.etools.web.ui.nls;

/** Button labels of the web descriptor editors (the ones the portlet editor's sections use). */
public final class WebUIResourceHandler {
	public static final String NEW_BUTTON_LABEL = "New..."; //$NON-NLS-1$

	private WebUIResourceHandler() {
	}
}
