package com.ibm.etools.webpage.template.editor.internal.attrview;

import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/** Attributes view page of a page template tag; subclasses set tagNames to the tags they edit. */
public abstract class PageTemplatePage extends HTMLPage {
	public PageTemplatePage(String title) {
		super(title);
	}
}
