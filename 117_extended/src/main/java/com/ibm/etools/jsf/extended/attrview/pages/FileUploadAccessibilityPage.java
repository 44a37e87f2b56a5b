package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

/**
 * Accessibility page for the extended file upload tag.
 */
public class FileUploadAccessibilityPage extends AccessibilityPageBase {

	public FileUploadAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
	}

	/**
	 * Overridden empty so that no alt-text field is created.
	 */
	protected void createAlt() {
		//  no alt text for file upload
	}

	public String getHelpId() {
		return "fileUpload"; //$NON-NLS-1$
	}
}
