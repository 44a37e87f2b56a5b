/*
 * Builds every page of the all-attributes folder through the extended factory, with no fallback
 * when it returns null.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class ExtendedAllFolder extends JsfAllFolder {
	
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		return ExtendedAttributesViewFactory.createAllPage(pageDesc);
	}
}
