package com.ibm.etools.webtools.cea.scriptgrammar.core.widget;

/**
 * Groups widgets; a description returns its categories from getCategories.
 */
public interface IWidgetCategory {

	/** return the id of the category */
	public abstract String getId();

	/** return the localized label of the category */
	public abstract String getLabel();

}
