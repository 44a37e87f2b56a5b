/*
 * Pairs a category with an optional profile query result and reports timing and staleness from
 * them. Both times are read from the query result and fall back to 0.0 when none is set, the name
 * always comes from the category, and staleness combines the category's own state with a flag set
 * on this object.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryResult;
import com.ibm.etools.multicore.tuning.data.model.api.IProfileQueryResultItem;

/**
 * Class that describes a result associated with a category.
 * 
 */
public class CategoryResult extends SimpleTimingModel implements ICategoryResult {

	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$

	private ICategory _category;

	private IProfileQueryResultItem _result;
	
	private boolean _isStale;

	public CategoryResult(ICategory category) {
		// Starts with no query result, so both times read 0.0 until setQueryResult is called.
		this(category, null);
	}

	public CategoryResult(ICategory category, IProfileQueryResultItem result) {
		_category = category;
		_result = result;
	}

	public ICategory getCategory() {
		return _category;
	}

	public IProfileQueryResultItem getQueryResult() {
		return _result;
	}

	public void setQueryResult(IProfileQueryResultItem result) {
		_result = result;
	}

	public Double getTimeSelf() {
		// Converts the result's number to a Double; with no result set, it returns 0.0.
		return _result != null ? _result.getTimeSelf().doubleValue() : 0.0;
	}

	public Double getTimeTotal() {
		return _result != null ? _result.getTimeTotal().doubleValue() : 0.0;
	}

	public String getName() {
		return _category.getName();
	}
	
	public void setStale(boolean isStale)
	{
		_isStale = isStale;
	}
	
	public boolean isStale()
	{
		// True when either the category or this result is marked stale, so setStale(false) cannot
		// clear staleness that comes from the category.
		if(_category.isStale() || _isStale)
		{
			return true;
		}
		else return false;
	}
	
	public void clean()
	{
		// Does nothing when no query result is set.
		if(_result!=null)
			_result.clean();
	}
}
