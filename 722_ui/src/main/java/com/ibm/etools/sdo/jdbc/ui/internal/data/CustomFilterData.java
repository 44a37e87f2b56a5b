package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Filter;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edits the raw SQL predicate and its user-defined arguments for one table, keeping cached copies
 * that updateMetadata writes back to the table's Filter.
 */
public class CustomFilterData implements ICommonFilterData {
	private FilterData filterData;

	// The raw SQL String
	private String fCustomFilter;

	// List of filter arguments (FilterArgument) - user-defined
	private List/* FilterArgument */ fFilterArgs;

	public CustomFilterData(FilterData filterData) {
		super();
		this.filterData = filterData;
	}

	
	public IRelationalTagData getRelationalTagData() {
		return getFilterData().getRelationalTagData();
	}

	
	public FilterData getFilterData() {
		return filterData;
	}

	
	public Table getTable() {
		return getFilterData().getTable();
	}

	/**
	 * Pushes the cached predicate and arguments into the table's Filter, creating one if absent; a
	 * blank predicate drops the Filter entirely, arguments included.
	 */
	public void updateMetadata() throws MediatorException {

		MetadataFactory factory = MetadataFactory.eINSTANCE;

		// set predicate of the Filter and the FilterArguments to Table
		if (getTable().getFilter() == null) {
			Filter queryInf = factory.createFilter();
			getTable().setFilter(queryInf);
		}
		
		// Cleared before the predicate check so stale arguments never survive, even when the
		// Filter is then replaced or removed.
		getTable().getFilter().getFilterArguments().clear();
		String predicate = getPredicate();
		// A predicate of only whitespace counts as empty, so "  " removes the filter node just
		// like null.
		if (predicate == null || predicate.trim().equals("")) //$NON-NLS-1$
			getTable().setFilter(null); // if custom filter is empty,remove the filter node
		else {
			getTable().getFilter().setPredicate(
				getPredicate());
			// iterate through the FilterArgumentList and put each user-defined
			// FilterArgument in the list
			if (getFilterArguments() != null) {
				// The Filter's list becomes a second holder of the same FilterArgument objects
				// held in the cache.
				getTable().getFilter().getFilterArguments().addAll(
					(List) getFilterArguments());
			}
		}
		// signal that contents have changed
		getRelationalTagData().notifyWDOPageDataNodeChanged();

	}
	/**
	 * Returns the filterArgument list. User should not modify the list.
	 */
	public List/* FilterArgument */ getFilterArguments() {
		// Built once from the table's current Filter and reused until updateCustomFilterData
		// resets it, so later table changes are not seen until then.
		if (fFilterArgs == null) {
			fFilterArgs = new ArrayList/* FilterArgument */();
			if (getTable().getFilter() != null
				&& getTable().getFilter().getFilterArguments() != null
				&& getTable().getFilter().getFilterArguments().size() > 0) {
				Iterator iter =
					getTable().getFilter().getFilterArguments().iterator();
				FilterArgument origFilterArg = null;
				while (iter.hasNext()) {
					origFilterArg = (FilterArgument) iter.next();
					fFilterArgs.add(origFilterArg);
				}
			}
		}
		return fFilterArgs;
	}

	/**
	 * Note: Use getFilterArguments() to get the List of filter arguments. Use
	 * this function to add new filter arguments to the list.
	 */
	private boolean addFilterArgument(FilterArgument arg, String filterValue) throws MediatorException {
		// The value is recorded even when add returns false, but metadata is only rewritten when
		// the list changed.
		boolean ret = getFilterArguments().add(arg);
		getFilterData().setFilterValue(arg, filterValue);
		if (ret)
			updateMetadata();
		return ret;
	}

	public boolean removeFilterArgument(FilterArgument arg) throws MediatorException {
		// Values are dropped only for arguments actually in the list; an unknown argument leaves
		// everything untouched.
		boolean ret = getFilterArguments().remove(arg);
		if (ret) {
			getFilterData().removeFilter(arg);
			updateMetadata();
		}
		return ret;
	}

	public boolean editFilterArgument(FilterArgument arg, String filterValue) throws MediatorException {
		// The value and metadata are updated whether or not the argument is in the list; the
		// return only reports membership.
		boolean ret = getFilterArguments().contains(arg);
		// if filter variable name changes, changes variable name to values map
		getFilterData().setFilterValue(arg, filterValue);
		updateMetadata();
		return ret;
	}

	/**
	 * Moves filter argument in filter arguments list up or down by one. The
	 * argument must not be the first in the list when moving up, nor the last
	 * when moving down.
	 * 
	 * @param moveUp
	 *            boolean if true means up, otherwise down.
	 * @param arg
	 *            The filter argument
	 * @return boolean always true.
	 */
	public boolean moveFilterArgument(boolean moveUp, FilterArgument arg) throws MediatorException {
		// An argument not in the list gives index -1; moving past either end throws
		// IndexOutOfBoundsException from get.
		int index = getFilterArguments().indexOf(arg);
		int newIndex = (moveUp) ? index - 1 : index + 1;
		Object element = getFilterArguments().get(newIndex);
		getFilterArguments().set(newIndex, arg);
		getFilterArguments().set(index, element);
		updateMetadata();
		return true;
	}


	public String getPredicate() {
		// Loaded lazily from the Filter; a null Filter keeps this null so the next call tries
		// again.
		if (fCustomFilter == null && getTable().getFilter() != null) {
			fCustomFilter = getTable().getFilter().getPredicate();
		}
		return fCustomFilter;
	}

	/**
	 * Updates the metadata if saveQueryInfo is true.
	 */
	public void signalValueChanged(boolean saveQueryInfo) throws MediatorException {
		if (saveQueryInfo) {
			// update the metadata with newly added filter argument
			updateMetadata();
		}
	}

	public void setPredicate(String predicate) throws MediatorException {

		// check if predicate is null and if the
		// fCustomFilter is not the predicate value
		if (predicate == null && fCustomFilter != predicate) {
			fCustomFilter = predicate;
			updateMetadata();
		}
		// we don't have to check if fCustomFilter is null here. We already
		// know that predicate is not null
		// in here. we are doing non-null comparison.
		else if (predicate != null && !predicate.equals(fCustomFilter)) {
			fCustomFilter = predicate;
			updateMetadata();
		}
		// nothing has changed, no metadata update
	}

	/**
	 * Builds a new argument with the mapped data type; the label is converted through ColumnNode
	 * before storage.
	 */
	public void addFilterArgument(
		String filterVariableName,
		String variableType,
		String filterValue) throws MediatorException {
		
		MetadataFactory factory = MetadataFactory.eINSTANCE;

		FilterArgument filterArg = factory.createFilterArgument();
		filterArg.setName(filterVariableName);
		filterArg.setType(ColumnNode.getWDODataTypeForLabel(variableType));
		addFilterArgument(filterArg, filterValue);
	}

	/**
	 * Drops both caches so the next getters reread the table's Filter.
	 */
	public void updateCustomFilterData() {
		fFilterArgs = null;
		fCustomFilter = null;
	}
}
