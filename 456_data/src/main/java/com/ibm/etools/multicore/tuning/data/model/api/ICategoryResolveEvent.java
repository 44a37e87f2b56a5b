package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * Reports the outcome of a category resolve. Depending on which resolve call produced it, only one
 * of the two result getters returns a value.
 */
public interface ICategoryResolveEvent {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/**
	 * Tells success from failure. The success case covers both full and partial resolves, as
	 * ICategoryResolver describes.
	 */
	public static enum EventType { RESOLVE_SUCCESS, RESOLVE_FAIL };
	
	/**
	 * Get event type
	 */
	public EventType getEventType();
	
	/**
	 * Get a single category result. May return null if list type is invoked. 
	 */
	public ICategoryResult getCategoryResult();

	/**
	 * Get category result list. May return null if single is invoked.
	 */
	public ArrayList<ICategoryResult> getCategoryResults();

	
}
