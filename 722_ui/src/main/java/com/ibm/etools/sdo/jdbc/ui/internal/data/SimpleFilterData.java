package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Filter;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The basic (by columns) filter of a table: a list of column conditions joined by AND or OR. The
 * table's Filter is written from them: its predicate and the arguments of its variables.
 */
public class SimpleFilterData implements ICommonFilterData {
	private FilterData fFilterData;
	private List/* RelationalSingleColumnConditionData */ fConditions = new ArrayList();
	/** The predicate last written from the conditions. */
	private String fWrittenPredicate;

	public SimpleFilterData(FilterData filterData) {
		fFilterData = filterData;
	}

	public FilterData getFilterData() {
		return fFilterData;
	}

	public Table getTable() {
		return getFilterData().getTable();
	}

	/** The conditions, in order. */
	public List getConditions() {
		return fConditions;
	}

	public void addCondition(RelationalSingleColumnConditionData condition) throws MediatorException {
		fConditions.add(condition);
		updateMetadata();
	}

	public void removeCondition(RelationalSingleColumnConditionData condition) throws MediatorException {
		fConditions.remove(condition);
		updateMetadata();
	}

	public void replaceCondition(RelationalSingleColumnConditionData oldCondition, RelationalSingleColumnConditionData newCondition) throws MediatorException {
		int index = fConditions.indexOf(oldCondition);
		if (index != -1) {
			fConditions.set(index, newCondition);
			updateMetadata();
		}
	}

	/** Moves a condition one place up or down. */
	public void moveCondition(boolean moveUp, RelationalSingleColumnConditionData condition) throws MediatorException {
		int index = fConditions.indexOf(condition);
		int newIndex = moveUp ? index - 1 : index + 1;
		if (index != -1 && newIndex >= 0 && newIndex < fConditions.size()) {
			fConditions.set(index, fConditions.get(newIndex));
			fConditions.set(newIndex, condition);
			updateMetadata();
		}
	}

	/** The predicate the conditions make, and their arguments added to the list given. */
	public String buildPredicate(List arguments) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < fConditions.size(); i++) {
			RelationalSingleColumnConditionData condition = (RelationalSingleColumnConditionData) fConditions.get(i);
			FilterArgument[] args = condition.constructSingleQueryAndOperand(buf, i < fConditions.size() - 1);
			arguments.addAll(Arrays.asList(args));
		}
		return buf.toString().trim();
	}

	/**
	 * Writes the conditions into the table's Filter: no conditions, no Filter.
	 */
	public void updateMetadata() throws MediatorException {
		List arguments = new ArrayList();
		String predicate = buildPredicate(arguments);
		if (predicate.length() == 0) {
			getTable().setFilter(null);
		} else {
			if (getTable().getFilter() == null) {
				Filter filter = MetadataFactory.eINSTANCE.createFilter();
				getTable().setFilter(filter);
			}
			getTable().getFilter().setPredicate(predicate);
			getTable().getFilter().getFilterArguments().clear();
			getTable().getFilter().getFilterArguments().addAll(arguments);
		}
		fWrittenPredicate = predicate;
		IRelationalTagData tagData = getFilterData().getRelationalTagData();
		if (tagData != null) {
			tagData.notifyWDOPageDataNodeChanged();
		}
	}

	/**
	 * Keeps the conditions while the table's Filter is the one they wrote; a Filter changed
	 * elsewhere (the custom filter) cannot be shown as conditions, so they are dropped.
	 */
	public void updateSimpleFilterData() {
		Filter filter = getTable().getFilter();
		String predicate = filter == null || filter.getPredicate() == null ? "" : filter.getPredicate().trim(); //$NON-NLS-1$
		String written = fWrittenPredicate == null ? "" : fWrittenPredicate; //$NON-NLS-1$
		if (!predicate.equals(written)) {
			fConditions.clear();
			fWrittenPredicate = null;
		}
	}

	/** True when the table's Filter is not the one the conditions wrote. */
	public boolean isCustomized() {
		Filter filter = getTable().getFilter();
		String predicate = filter == null || filter.getPredicate() == null ? "" : filter.getPredicate().trim(); //$NON-NLS-1$
		return predicate.length() > 0 && fConditions.isEmpty();
	}

	public Iterator iterator() {
		return fConditions.iterator();
	}
}
