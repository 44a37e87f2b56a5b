/*
 * Attributes-view folder for composite tags. Page creation first asks the composite factory, which
 * instantiates the page class named in the descriptor, and falls back to the JSF base folder's
 * creation when that yields null.
 */
package com.ibm.etools.jsf.composite.internal.attrview.folders;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.jsf.composite.internal.attrview.framework.CompositeAttributesViewFactory;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * Specialized CompositeFolder for JSF Composite attributes
 * 
 */
public class CompositeFolder extends JsfFolder {
	
	/**
	 * Constructor for CompositeFolder.
	 */
	public CompositeFolder() {
		super();
	}

	/*
	 * @see JsfFolder#createPage(HTMLPageDescriptor)
	 */
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		HTMLPage page = CompositeAttributesViewFactory.createPage(pageDesc);
		if (page != null) {
			return page;
		}
		// Reached when the descriptor has no class name or the class could not be instantiated.
		return super.createPage(pageDesc);

	}

	/*
	 * @see JsfFolder#canUseStylePage()
	 */
	protected boolean canUseStylePage() {
		// Turns off the style page for composite folders.
		return false;
	}

}
