package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.consts.SDOConstants;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tracks filter variable names shared by arguments across all tables, their values, and the
 * parameter nodes that hold them.
 */
public class FilterArgumentsManager implements SDOConstants {
	private Metadata fMetadata;
	
	protected HashMap/* FilterArgument, var name */fFilterArgToVariableNameMap;
	protected HashMap/* var name, FilterArguments list */fVariableNameFilterArgMap =
		new HashMap();
	protected HashMap/* var name,FilterParameter node(getter setter) */fVariableNameNodeMap =
		new HashMap();
	protected HashMap/* var name, value */fVariableNameValueMap = new HashMap();
	/**
	* Creates the set parameter element
	*
	* @param dom
	*            the dom document
	* @param mediatorId
	*            the mediator id
	* @param filterVariableName
	*            the filter variable name
	* @param filterValue
	*            the filter variable value
	* @return Element the setParemeter element
	*/
	public static Element createSetParameterTag(
		Document dom,
		String mediatorId,
		String filterVariableName,
		String filterValue) {
		// Builds an element with id, name and value attributes; the element is not attached to any
		// parent here.
		Element element = dom.createElement("wdo:setFilterParameter"); //$NON-NLS-1$
		element.setAttribute("id", mediatorId); //$NON-NLS-1$
		element.setAttribute("name", filterVariableName); //$NON-NLS-1$
		element.setAttribute("value", filterValue); //$NON-NLS-1$
		return element;
	}
	public interface IFilterParameter {
		public String getId();
		public void setId(String id);
		public String getFilterVariableName();
		public void setFilterVariableName(String filterVariableName);
		public String getFilterVariableValue();
		public void setFilterVariableValue(String filterVariableValue);
		public void delete();
	}
	
	public class SetParameterTag implements IFilterParameter {
		Element fSetParameterTag;
		String filterVariableValue;;
		public SetParameterTag(Element setParameterTag) {
			super();
			fSetParameterTag = setParameterTag; 
		}
		public String getFilterVariableName() {
			return fSetParameterTag.getAttribute("name"); //$NON-NLS-1$
		}
		public void setFilterVariableName(String filterVariableName) {
			fSetParameterTag.setAttribute(
				"name", //$NON-NLS-1$
				filterVariableName);
		}
		public String getFilterVariableValue() {
			return fSetParameterTag.getAttribute("value"); //$NON-NLS-1$
		}
		public void setFilterVariableValue(String filterVariableValue) {
			fSetParameterTag.setAttribute(
				"value", filterVariableValue); //$NON-NLS-1$
		}
		public String getId() {
			return fSetParameterTag.getAttribute("id"); //$NON-NLS-1$
		}
		public void setId(String id) {
			fSetParameterTag.setAttribute("id", id); //$NON-NLS-1$
		}
		public Element getElement() {
			return fSetParameterTag;
		}
		/**
		 * Throws a NullPointerException if the element was never attached or is already detached.
		 */
		public void delete() {
			Node parentNode = getElement().getParentNode();
			parentNode.removeChild(getElement());
		}
		
	}
	/** Constructor */
	public FilterArgumentsManager(boolean updateMode) {
		fFilterArgToVariableNameMap = new HashMap/* FilterArgument, var name */();
	}
	/**
	 * Sets up the filter variable maps by reading the relevant metadata.
	 *  
	 */
	public void setupFilterVariablesMap() {
		initialize();
	}

	/**
	 * Initializes the all the maps which keeps track of filter values and
	 * variable names.
	 *  
	 */
	private void initialize() {
		// Maps are cleared first so arguments from an earlier metadata set never linger.
		fVariableNameValueMap.clear();
		fVariableNameFilterArgMap.clear();
		fFilterArgToVariableNameMap.clear();
		initializeFilterParameters();
		List/* Table */ allTables = getMetadata().getTables();
		Iterator iter = allTables.iterator();
		while (iter.hasNext()) {
			Table table = (Table) iter.next();
			if (table.getFilter() != null)	{
				List/* FilterArgument */ allArgs = table.getFilter().getFilterArguments();
				Iterator iterator = allArgs.iterator();
				while (iterator.hasNext()) {
					FilterArgument filterArg = (FilterArgument)iterator.next();
					// Only arguments whose name already has a value are mapped; right after
					// clearing, the value map is empty, so none are added here.
					if (fVariableNameValueMap.containsKey(filterArg.getName()))	{
						List filterList = (List) fVariableNameFilterArgMap.get(filterArg.getName());
						if (filterList == null) {
							filterList = new ArrayList/* FilterArguments */();
							fVariableNameFilterArgMap.put(filterArg.getName(), filterList);
						}
						filterList.add(filterArg);
						fFilterArgToVariableNameMap.put(filterArg, filterArg.getName());
					}
				}
			}
		}
	}
	
	private Metadata getMetadata() {
		return fMetadata;
	}
	
	/**
	 * Called from setupFilterVariablesMap method so that subclasses can
	 * override this and build set parameter tag map.
	 *  
	 */
	protected void initializeFilterParameters() {
		clearFilterParameters();
	}

	protected void clearFilterParameters() {
		fVariableNameNodeMap.clear();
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
		// Looks up the variable name first; an unmapped argument gives a null value.
		return (String) fVariableNameValueMap.get(fFilterArgToVariableNameMap.get(filterArg));
	}
	
	/**
	 * Removes all filter variables and values added for the given table if any.
	 * 
	 * @param table
	 *  
	 */
	
	public void removeFilters(Table table) {
		if (table.getFilter() != null) {
			Iterator iter =
				table.getFilter().getFilterArguments().iterator();
			while (iter.hasNext()) {
				FilterArgument filterArg = (FilterArgument) iter.next();
				removeFilter(filterArg);
			}
		} else
			return;
	}

	/**
	 * Removes all filter variables and their values
	 *  
	 */
	public void removeAllFilters() {
		Iterator iter = getMetadata().getTables().iterator();
		while (iter.hasNext()) {
			Table table = (Table) iter.next();
			removeFilters(table);
		}
	}

	/**
	 * Removes the filter arguments if any.
	 * 
	 * @param filterArg
	 *  
	 */
	public void removeFilter(FilterArgument filterArg) {
		// Value and parameter node go only when the last argument using the name is removed, since
		// arguments may share one variable.
		fFilterArgToVariableNameMap.remove(filterArg);
		if (fVariableNameFilterArgMap.containsKey(filterArg.getName())) {
			List filterList = (List) fVariableNameFilterArgMap.get(filterArg.getName());
			filterList.remove(filterArg);
			if (filterList.isEmpty()) {
				fVariableNameValueMap.remove(filterArg.getName());
				removeFilterParameter(filterArg.getName());
			}
		}
	}

	private void removeFilterParameter(String filterVariableName) {
		if (fVariableNameNodeMap.containsKey(filterVariableName)) {
			IFilterParameter param = (IFilterParameter) fVariableNameNodeMap.get(filterVariableName);
			param.delete();
			fVariableNameNodeMap.remove(filterVariableName);
		}
	}

	/**
	 * Sets the value of the filter value specified by the given
	 * FilterArgument
	 * 
	 * @param filterArg
	 * @param filterValue
	 *  
	 */
	public void setFilterValue(FilterArgument filterArg, String filterValue) {
		if (fFilterArgToVariableNameMap.containsKey(filterArg)) {
			String oldFilterVariableName = (String) fFilterArgToVariableNameMap.get(filterArg);
			// On a rename, every argument sharing the old name is renamed too, and the value and
			// node move to the new key.
			if (!filterArg.getName().equals(oldFilterVariableName)) {
				List filterList = (List) fVariableNameFilterArgMap.get(oldFilterVariableName);
				if (filterList != null) {
					Iterator iter = filterList.iterator();
					while (iter.hasNext()) {
						FilterArgument otherFilterArg = (FilterArgument)iter.next();
						otherFilterArg.setName(filterArg.getName());
						fFilterArgToVariableNameMap.put(otherFilterArg, filterArg.getName());
						addVariableFilterArgMapping(otherFilterArg);
						// Removing through the iterator empties the old list while its entries
						// move to the new name's list.
						iter.remove();
					}
				}
				if (fVariableNameValueMap.containsKey(oldFilterVariableName)) {
					String oldValue = (String)fVariableNameValueMap.get(oldFilterVariableName);
					fVariableNameValueMap.put(filterArg.getName(), oldValue);
					fVariableNameValueMap.remove(oldFilterVariableName);
					if (fVariableNameNodeMap.containsKey(oldFilterVariableName)) {
						IFilterParameter param = (IFilterParameter)fVariableNameNodeMap.get(oldFilterVariableName);
						param.setFilterVariableName(filterArg.getName());
						fVariableNameNodeMap.remove(oldFilterVariableName);
						fVariableNameNodeMap.put(filterArg.getName(), param);
					} else {
						IFilterParameter param = createFilterParameter(filterArg.getName(), filterValue);
						if (param != null)
							fVariableNameNodeMap.put(filterArg.getName(), param);
					}
				}
			}
			String oldValue = (String)fVariableNameValueMap.get(filterArg.getName());
			// A null value never overwrites a stored one, and an equal value skips the node
			// update.
			if (filterValue != null && !filterValue.equals(oldValue)) {
				fVariableNameValueMap.put(filterArg.getName(), filterValue);
				if (fVariableNameNodeMap.containsKey(filterArg.getName())) {
					IFilterParameter param = (IFilterParameter)fVariableNameNodeMap.get(filterArg.getName());
					param.setFilterVariableValue(filterValue);
				}
			}
		} else {
			// First sight of an argument stores the value even if null, and reuses an existing
			// node of the same name.
			addVariableFilterArgMapping(filterArg);
			fFilterArgToVariableNameMap.put(filterArg, filterArg.getName());
			fVariableNameValueMap.put(filterArg.getName(), filterValue);
			if (fVariableNameNodeMap.containsKey(filterArg.getName())) {
				IFilterParameter param = (IFilterParameter)fVariableNameNodeMap.get(filterArg.getName());
				param.setFilterVariableValue(filterValue);
			} else {
				IFilterParameter param = createFilterParameter(filterArg.getName(), filterValue);
				if (param != null)
					fVariableNameNodeMap.put(filterArg.getName(), param);
			}
		}
	}	

	private void addVariableFilterArgMapping(FilterArgument filterArg) {
		List filterList = (List) fVariableNameFilterArgMap.get(filterArg.getName());
		if (filterList == null) {
			filterList = new ArrayList/* FilterArguments */();
			fVariableNameFilterArgMap.put(filterArg.getName(), filterList);
		}
		filterList.add(filterArg);
	}

	/**
	 * Sets the metadata
	 * @param metadata The metadata to set.
	 */
	public void setMetadata(Metadata metadata) {
		fMetadata = metadata;
	}
	
	public void setNode(Element mediatorTag) {
		
	}
	
	/**
	 * Returns null here, so no node is tracked unless a subclass supplies one.
	 */
	protected IFilterParameter createFilterParameter(String filterVariableName, String filterValue) {
		IFilterParameter param = null;
		return param;
	}
	
public boolean isAnyFilterArguments() {
	return !fFilterArgToVariableNameMap.isEmpty();
}
}
