package com.ibm.etools.jsf.composite.internal.attrview.framework;

import com.ibm.etools.jsf.attrview.folders.JsfAllFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Supplies CompositeAllPage, specific to Custom Component Configuration 'All' Folder
 */
public class CompositeAllFolder extends JsfAllFolder {
	
	/**
	 * Constructor for CompositeAllFolder.
	 */
	public CompositeAllFolder() {
		super();
	}
	/*
	 * @see HTMLFolder#createPage(HTMLPageDescriptor)
	 */
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		// Always goes through the composite factory, with no fallback, so a failed reflective
		// create gives a null page.
		return CompositeAttributesViewFactory.createAllPage(pageDesc);
	}
}
