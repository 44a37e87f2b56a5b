/*
 * All-attributes folder that builds each of its pages through
 * FaceletAttributesViewFactory.createAllPage, using the page descriptor it is given.
 */
package com.ibm.etools.jsf.facelet.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

public class FaceletAllFolder extends JsfAllFolder {
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		return FaceletAttributesViewFactory.createAllPage(pageDesc);
	}
}
