package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.proppage.core.PageSpec;

public class WdoPageSpec extends PageSpec {
	
	protected String pageClassName;
	
	/**
	 * Class constructor specifying the page's name, description, tooltip, set of categories and page class.
	 * @param label  Name of the page.
	 * @param description Description of the page.
	 * @param tooltip Tooltip for the page.
	 * @param categories Set of catagories for the page.
	 * @param pageClassName Fully qualified name of the page class.
	 */
	public WdoPageSpec(String label, String description, String tooltip, String[] categories, String pageClassName) {
		super(label, description, tooltip, categories);
		this.pageClassName = pageClassName;
	}
	
	/**
	 * @param label
	 * @param description
	 * @param tooltip
	 * @param categories
	 * @param attributes
	 * @param pageClassName
	 */
	public WdoPageSpec(String label, String description, String tooltip, String[] categories, String[] attributes, String pageClassName) {
		super(label, description, tooltip, categories, attributes);
		this.pageClassName = pageClassName;
	}

    /*
     * Creates the page instance described by this spec.
     */	
	public AttributesPage createNewPage()
	{
		// Returns null when the class cannot be loaded or instantiated, and then setSpec throws
		// NullPointerException; a class that is not an AttributesPage throws ClassCastException.
		AttributesPage page = (AttributesPage) instanciateViewer();
		page.setSpec(this);
		return page;
	}

	protected Object instanciateViewer() {
		Object obj = null;
		try {
			// Loading errors are swallowed here and show up only as a null result.
			obj = Class.forName(pageClassName).newInstance();
		} catch (InstantiationException ie) {
		} catch (IllegalAccessException iae) {
		} catch (ClassNotFoundException cnf) {
		} 
		return obj;
	}

	
}
