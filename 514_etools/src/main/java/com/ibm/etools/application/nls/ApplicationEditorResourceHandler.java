package com.ibm.etools.application.nls;

/** Menu labels of the descriptor editors' outline (the ones the portlet editor's outline uses). */
public final class ApplicationEditorResourceHandler {
	public static final String OPEN_WITH_MENU_LABEL_UI_ = "Open With"; //$NON-NLS-1$
	public static final String OPEN_TO_EAR_SOURCE_PAGE_MENU_LABEL_UI_ = "Source"; //$NON-NLS-1$

	private ApplicationEditorResourceHandler() {
	}
}
