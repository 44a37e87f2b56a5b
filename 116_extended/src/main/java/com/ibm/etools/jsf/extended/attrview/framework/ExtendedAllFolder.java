/*
 * Overrides createPage so that every page descriptor this All folder receives is turned into a
 * page by ExtendedAttributesViewFactory.createAllPage.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class ExtendedAllFolder extends JsfAllFolder {
	
	public ExtendedAllFolder() {
		super();
	}
	protected HTMLPage createPage(HTMLPageDescriptor pageDescriptor) {
		return ExtendedAttributesViewFactory.createAllPage(pageDescriptor);
	}
}
