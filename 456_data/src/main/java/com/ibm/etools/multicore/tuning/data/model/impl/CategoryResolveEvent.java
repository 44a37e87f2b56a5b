/*
 * Carries an event type and a list of category results to listeners. The single-result constructor
 * wraps its argument in a new list, while the list constructor keeps the list it is given, so
 * later changes to that list show through the event.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResolveEvent;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;

import java.util.ArrayList;

/**
 * Class that describes a category resolve event. It can contains category
 * results that are being added or removed.
 * 
 */
public class CategoryResolveEvent implements ICategoryResolveEvent {

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	private EventType _eventType;

	private ArrayList<ICategoryResult> _categoryResults = new ArrayList<ICategoryResult>();

	public CategoryResolveEvent(EventType eventType,
			ICategoryResult categoryResult) {
		_eventType = eventType;
		_categoryResults.add(categoryResult);
	}

	public CategoryResolveEvent(EventType eventType,
			ArrayList<ICategoryResult> categoryResults) {
		_eventType = eventType;
		_categoryResults = categoryResults;
	}

	public EventType getEventType() {
		return _eventType;
	}

	public ICategoryResult getCategoryResult() {
		// Returns the first result, or null when the list is empty or, through the list
		// constructor, null.
		if (_categoryResults != null && _categoryResults.size() > 0)
			return _categoryResults.get(0);

		return null;
	}

	public ArrayList<ICategoryResult> getCategoryResults() {
		return _categoryResults;
	}
}
