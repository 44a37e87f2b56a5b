package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Filter;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Filter state for one table, giving lazily created simple and custom editors; values are kept
 * through the relational tag data.
 */
public class FilterData {
	private CustomFilterData fCustomFilterData;

	private SimpleFilterData fSimpleFilterData;
	private IRelationalTagData fRelationalTagData;

	private Table fTable;
	private boolean fSimpleQuery = true;

	public FilterData(Table table, IRelationalTagData relationalTagData) {
		super();
		fTable = table;
		fRelationalTagData = relationalTagData;
	}

	public SimpleFilterData getSimpleFilterData() {
		if (fSimpleFilterData == null)
			fSimpleFilterData = new SimpleFilterData(this);
		return fSimpleFilterData;
	}

	public CustomFilterData getCustomFilterData() {
		if (fCustomFilterData == null)
			fCustomFilterData = new CustomFilterData(this);
		return fCustomFilterData;
	}

	/**
	 * Removes all filter variables and values added for this table if any.
	 *  
	 */

	public void clearFilterValues() {
		// Each argument is removed from the value maps only; the Filter's own argument list is
		// left unchanged.
		Filter filter = getTable().getFilter();
		if (filter != null) {
			Iterator iter = filter.getFilterArguments().iterator();
			while (iter.hasNext()) {
				FilterArgument filterArg = (FilterArgument) iter.next();
				removeFilter(filterArg);
			}
		} else
			return;
	}

	/**
	 * Returns the value of the filter value specified by the given
	 * FilterArgument. Returns null if there is not filter value type data for
	 * the given FilterArgument.
	 * 
	 * @param filterArg
	 * @return String the filter value
	 *  
	 */
	public String getFilterValue(FilterArgument filterArg) {
		return getRelationalTagData().getFilterValue(filterArg);
	} 

	void setFilterValue(FilterArgument filterArg, String filterValue) {
		getRelationalTagData().setFilterValue(filterArg, filterValue);
	}

	/**
	 * Removes the filter arguments if any.
	 * 
	 * @param filterArg
	 *  
	 */
	public void removeFilter(FilterArgument filterArg) {
		getRelationalTagData().removeFilter(filterArg);

	}

	public IRelationalTagData getRelationalTagData() {
		return fRelationalTagData;
	}

	/**
	 * @return Returns the table.
	 */
	public Table getTable() {
		return fTable;
	}

	public static List/* String */ getColsList(Table table) {
		// Initial capacity 6 is a size hint only; the list grows for wider tables.
		List/* string */list = new ArrayList/* string */(6);
		for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
			Column col = (Column) iter.next();
			list.add(col.getName());
		}
		return list;
	}

	public static Column getCol(Table table, String colName) {
		for (Iterator iter = table.getColumns().iterator(); iter.hasNext();) {
			Column col = (Column) iter.next();
			// Matching ignores case, so the first column whose name matches that way wins; null
			// when none match.
			if (col.getName().equalsIgnoreCase(colName))
				return col;
		}
		return null;
	}
	
	public void updateSimpleFilterData() {
		getSimpleFilterData().updateSimpleFilterData();
	}
	
	public void updateCustomFilterData() {
		getCustomFilterData().updateCustomFilterData();
	}

	/**
	 * Always true here, since nothing shown changes the flag.
	 */
	public boolean isSimpleQuery() {
		return fSimpleQuery;
	}
	public String getELValuePrefix()	{
	    return "${"; //$NON-NLS-1$
	}
}
