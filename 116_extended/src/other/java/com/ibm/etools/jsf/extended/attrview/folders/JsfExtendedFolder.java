package com.ibm.etools.jsf.extended.attrview.folders;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAttributesViewFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * JsfExtendedFolder - Converts JSF HTMLPageDescriptors into JsfPages.
 *
 */
public class JsfExtendedFolder extends JsfFolder {
	/*
	 * Uses the page from the extended factory, or the inherited one if the
	 * factory has none for the descriptor.
	 */
	protected HTMLPage createPage(HTMLPageDescriptor descriptor) {
		// A null result means the extended factory has no page for this descriptor.
		JsfPage jsfPage = ExtendedAttributesViewFactory.createPage(descriptor);
		if (jsfPage != null) {
			return jsfPage;
		} else {
			// Falls back to the inherited JSF page creation so standard components still get
			// pages.
			return super.createPage(descriptor);
		}
	}
}
