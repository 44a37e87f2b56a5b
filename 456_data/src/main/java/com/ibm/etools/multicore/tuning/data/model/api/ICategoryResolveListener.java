package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * Callback registered through ICategoryResolver.addListener.
 */
public interface ICategoryResolveListener {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	

	/**
	 * This method is called when an category resolve event occurs
	 * 
	 * @event the resolve event
	 */	
	public void handleCategoryResolveEvent(ICategoryResolveEvent event);
}
