package com.ibm.etools.portal.internal.themeskin.attrview.folders;

import com.ibm.etools.portal.internal.themeskin.attrview.WPSAttributesViewFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Folder of the portal theme/skin tags: its pages are the portal pages its descriptor names.
 */
public class WPSFolder extends HTMLFolder {

	protected HTMLPage createPage(HTMLPageDescriptor pageDescriptor) {
		return WPSAttributesViewFactory.createPage(pageDescriptor);
	}
}
