package com.ibm.etools.jsf.internal.attrview.generic;

import com.ibm.etools.jsf.attrview.folders.JsfFolder;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

/**
 * A folder to display generic JSF-lite properties.
 *  
 */
public class GenericFolder extends JsfFolder {

	/**
	 * Instantiates the page class named by the descriptor; returns null if
	 * the page cannot be created.
	 */
	protected HTMLPage createPage(HTMLPageDescriptor pageDesc) {
		// Loads the page class by name through this class's loader. A class that is missing or
		// cannot be instantiated yields null instead of an exception.
		String className = pageDesc.getClassName();
		HTMLPage page = null;
		Class pageClass;
		try {
			pageClass = Class.forName(className);
			page = (HTMLPage) pageClass.newInstance();
			page.setName(pageDesc.getName());
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		return page;
	}
}
