/*
 * Holds an immutable, ordered list of model filters; an empty list means no filtering, and two
 * criteria are equal when their filters are equal in the same order.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.data.model.api.IModelFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The model filters the user chose for a hotspots tree; no filter matches everything.
 */
public final class FilterCriteria {

	/**
	 * Shared instance for no filters; it equals any criteria built from an empty collection.
	 */
	private static final FilterCriteria EMPTY = new FilterCriteria(Collections.<IModelFilter>emptyList());

	private final List<IModelFilter> modelFilters;

	public FilterCriteria(Collection<? extends IModelFilter> modelFilters) {
		// Copying before wrapping keeps later changes to the caller's collection out of this
		// object, and the list getModelFilters returns cannot be modified.
		this.modelFilters = Collections.unmodifiableList(new ArrayList<IModelFilter>(modelFilters));
	}

	public static FilterCriteria empty() {
		return EMPTY;
	}

	public List<IModelFilter> getModelFilters() {
		return modelFilters;
	}

	public boolean alwaysMatchesEverything() {
		return modelFilters.isEmpty();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FilterCriteria && modelFilters.equals(((FilterCriteria) o).modelFilters);
	}

	@Override
	public int hashCode() {
		return modelFilters.hashCode();
	}
}
