package com.ibm.etools.qev.registry;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * EventCategoryDefinition
 */

public class EventCategoryDefinition {
    /**
     * Icon keys are looked up in the plugin image registry by EventDefinition; a null key here
     * makes those lookups come back empty.
     */
    private String setIconKey;
    private String unsetIconKey;
	private String categoryID;
	private String displayName;
	/**
	 * Events are kept in insertion order and duplicates are not rejected, so adding the same
	 * definition twice lists it twice.
	 */
	private ArrayList events = new ArrayList();
	
	/**
	 * Constructor for EventCategoryDefinition.
	 */
	public EventCategoryDefinition() {
		super();
	}

	/**
	 * Returns the categoryID value.
	 * @return String
	 */
	public String getCategoryID() {
		return categoryID;
	}

	/**
	 * Returns the display name for the category.
	 * @return String
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the categoryID value.
	 * categoryID Item to set
	 */
	public void setCategoryID(String categoryID) {
		this.categoryID = categoryID;
	}

	/**
	 * Sets the displayName for the category.
	 * displayName Item to set
	 */
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Gets an iterator listing the events related to the category.
	 * @return Iterator
	 */
	public Iterator getEvents() {
		// The iterator is live over the internal list, so calling remove on it changes this
		// category, and adding an event while iterating fails fast.
		return events.iterator();
	}
	
	public void addEvent(EventDefinition newEvent) {
		events.add(newEvent);
	}

	/**
	 * @return the key to the image to use when an event of this category is set.
	 */
	public String getSetIconKey() {
		return setIconKey;
	}

	/**
	 * @return the key to the image to use when an event of this category is unset.
	 */
	public String getUnsetIconKey() {
		return unsetIconKey;
	}

	/**
	 * @param string the key to the image to use when an event of this category is set.
	 */
	public void setSetIconKey(String string) {
		setIconKey = string;
	}

	/**
	 * @param string the key to the image to use when an event of this category is unset.
	 */
	public void setUnsetIconKey(String string) {
		unsetIconKey = string;
	}

}
