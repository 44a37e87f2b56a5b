package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.attrview.pages.AccessibilityPageBase;

public class FileUploadAccessibilityPage extends AccessibilityPageBase {

	public FileUploadAccessibilityPage() {
		super();
		tagName = EXTENDED_PREFIX + "fileupload"; //$NON-NLS-1$
	}

	//override
	protected void createAlt() {
		// no alt attribute for this component
	}
	
	//override
	public String getHelpId() {
		return ("fileUpload"); //$NON-NLS-1$
	}

}
