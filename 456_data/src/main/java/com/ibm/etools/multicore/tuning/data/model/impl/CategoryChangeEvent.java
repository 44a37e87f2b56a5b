package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryChangeEvent;

import java.util.ArrayList;

/**
 * Implementation of the change event
 */

public class CategoryChangeEvent implements ICategoryChangeEvent
{
	public static final String copyright = "(c) Copyright Sample Vendor 2011."; //$NON-NLS-1$
	
	private EventType _eventType;						///< Type of change event
	private ArrayList<ICategory> _categories;			///< List of affected categories

	
	/**
	 * Construct a change event for a single category
	 * 
	 * \param eventType The type of event to create.
	 * \param category The affected category.
	 */
	public CategoryChangeEvent(EventType eventType, ICategory category)
	{
		// Wraps the single category in a new one-element list.
		_categories = new ArrayList<ICategory>();
		_eventType = eventType;
		_categories.add(category);		
	}

	/**
	 * Construct a change event for multiple categories
	 *
	 * \param eventType The type of event to create.
	 * \param categories The affected categories.
	 */
	public CategoryChangeEvent(EventType eventType, ArrayList<ICategory> categories)
	{
		_eventType = eventType;
		// The caller's list is kept as is, not copied, and may be null.
		_categories = categories;
	}

	/**
	 * {@inheritDoc}
	 */
	
    public EventType getEventType()
    {
    	return _eventType; 
    }
	
    /**
     * {@inheritDoc}
     */
    
    public ICategory getCategory()
    {
    	// Returns the first affected category, or null when the list is null or empty.
    	return (_categories != null && _categories.size() > 0) ? _categories.get(0) : null;
    }

	/**
	 * {@inheritDoc}
	 */
	
    public ArrayList<ICategory> getCategories()
    {
    	return _categories;
    }

}
