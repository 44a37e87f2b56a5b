/*
 * Carries the changed filter set and an int code for the kind of change; TuiFilterSet builds one
 * and passes the same instance to every registered listener.
 */
package com.ibm.etools.tui.filters;

/**
 * The type of event being fired by the ITuiFilterSet when it changes.
 *
 */
public class TuiFilterSetChangeEvent {
	
	/**
	 * TuiFilterSet sends type 0 when its filter list is replaced, and type 8 when the active
	 * filter name becomes a different non-null value.
	 */
	public static final int TYPE_FILTER_SET_CHANGED = 0;
	public static final int TYPE_FILTER_ADDED = 1;	
	public static final int TYPE_FILTER_CHANGED = 2;
	public static final int TYPE_FILTER_DELETED = 4;	
	public static final int TYPE_ACTIVE_FILTER_CHANGED = 8;
	
	
	private ITuiFilterSet filterSet;
	private int type;
	
	public TuiFilterSetChangeEvent(ITuiFilterSet filterSet, int type) {
		super();
		this.filterSet = filterSet;
		this.type = type;
	}
	
	public ITuiFilterSet getFilterSet() {
		return filterSet;
	}

	public void setFilterSet(ITuiFilterSet filterSet) {
		this.filterSet = filterSet;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
