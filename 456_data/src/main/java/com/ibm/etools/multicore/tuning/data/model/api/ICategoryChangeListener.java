package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * The listener interface for receiving category change events. The class that
 * is interested in processing a category change event implements this
 * interface, and the object created with that class is registered with a
 * component using the component's ICategoryManager methods. When the
 * category change event occurs, the object's handleCategoryChangeEvent method gets invoked.
 */
public interface ICategoryChangeListener {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	/**
	 * This method is called when an category change event occurs
	 */	
	public void handleCategoryChangeEvent(ICategoryChangeEvent event);

}
