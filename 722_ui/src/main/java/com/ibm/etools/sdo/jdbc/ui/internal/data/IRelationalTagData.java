/*
 * Defines the data behind a relational tag: connection and query data, a FilterData per table, and
 * filter values keyed by FilterArgument. FilterData sends its value writes and removals through
 * setFilterValue and removeFilter here, and CustomFilterData calls notifyWDOPageDataNodeChanged at
 * the end of each metadata update.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.data.ITagRegionData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

public interface IRelationalTagData extends ITagRegionData {
	public IConnectionData getConnectionData();
	public IQueryData getQueryData();
	public FilterData getFilterData(Table table);
	/**
	 * Removal works on one argument, on all arguments of a table, or on every table;
	 * FilterData.clearFilterValues calls removeFilter once for each argument.
	 */
	public void removeFilter(FilterArgument filterArg);
	public void removeFilters(Table table);
	public void removeAllFilters();
	public void setConnectionData(IConnectionData connectionData);
	public void setFilterValue(FilterArgument filterArg, String filterValue);
	public Shell getShell();
	public void setShell(Shell shell);

	/**
	 * @return the Status
	 */
	public IStatus loadMetadata();
	public IStatus validateMetadata();
	public void addDefaultFilter();
	/**
	 * Set/Reset the FileBrowsed flag to true/false
	 * @param booleanValue
	 */
	public void setFileBrowsed(boolean booleanValue);

	/**
	 * Return true if Metadata File has been browsed
	 * @return isFileBrowsed value
	 */
	public boolean isFileBrowsed();
	public ISDOData getSDOData();
	public void notifyWDOPageDataNodeChanged() throws MediatorException;
	public boolean isAnyFilterArguments();
	
	public void setConnectionId(String connectionId) throws Exception;
	
	public Image getRootTableImage();
}
