package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.QueryVariableValue;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;

/**
 * A QueryVariable value implementation that also supports the relational specific
 * FilterArgument object.
 *
 */
public class RelationalQueryVariableValue extends QueryVariableValue { 
	
	//filter argument that rep this value
	private FilterArgument arg;
	
	public RelationalQueryVariableValue() {
		super();		
	}
	
	/**
	 * Holds the parsed filter argument so SQL rebuilt from this value reuses the same object
	 * instead of creating a new one.
	 */
	public void setFilterArgument(FilterArgument arg) {
		this.arg = arg;		
	}
	
	public FilterArgument getFilterArgument() {
		return this.arg;
	}
	
}
