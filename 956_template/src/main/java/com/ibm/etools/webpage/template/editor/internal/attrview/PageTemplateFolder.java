package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/** Attributes view folder of the page template tags (tpl:get, tpl:insert, tpl:put): its pages come from this package. */
public abstract class PageTemplateFolder extends HTMLFolder {
	protected HTMLPage createPage(HTMLPageDescriptor desc) {
		return PageTemplateAttributesViewFactory.createPage(desc);
	}
}
