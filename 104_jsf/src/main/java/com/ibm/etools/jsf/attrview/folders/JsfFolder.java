package com.ibm.etools.jsf.attrview.folders;

import com.ibm.etools.jsf.attrview.JsfAttributesViewFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Written for the build (in no part): the attributes view folder of a JSF tag. Its pages are made by
 * JsfAttributesViewFactory from the page descriptors of its folder descriptor; the tag libraries'
 * folders override createPage (their own factories) and canUseStylePage.
 */
public class JsfFolder extends HTMLFolder {

	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		return JsfAttributesViewFactory.createPage(pageDesc);
	}
}
