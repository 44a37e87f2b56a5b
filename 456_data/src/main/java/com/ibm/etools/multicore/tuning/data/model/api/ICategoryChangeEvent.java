package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;

/**
 * The definition of a category change event. An category change event is
 * generated whenever a category is about to change.
 */
public interface ICategoryChangeEvent {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	
	/**
	 * The kind of change being announced. Listeners branch on this value, so adding a constant
	 * means every handler has to handle it.
	 */
	public enum EventType { ADD, REMOVE, DELETE , EDIT , ENABLE, DISABLE };

	/**
	 * The event type (add/remove/delete/edit/enable/disable).
	 */
	public EventType getEventType();

	/**
	 * A category
	 */
	public ICategory getCategory();

	/**
	 * Categories
	 */
	public ArrayList<ICategory> getCategories();

}
