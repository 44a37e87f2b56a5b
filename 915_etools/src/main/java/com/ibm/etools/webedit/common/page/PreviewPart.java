package com.ibm.etools.webedit.common.page;

/**
 * The preview page of the page editor (HTMLEditDomain.getPreviewPart), a browser showing the page:
 * its toolbar moves back and forward in the browser's history and loads the page again.
 */
public interface PreviewPart {
	void goBack();
	void goForward();
	void load();
}
