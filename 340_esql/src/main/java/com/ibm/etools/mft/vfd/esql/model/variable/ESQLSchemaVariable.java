package com.ibm.etools.mft.vfd.esql.model.variable;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.model.ESQLStackFrame;

import org.eclipse.debug.core.model.IVariable;

/**
 * Represents the Schema variable containing variable(s).
 */
public class ESQLSchemaVariable extends ESQLModificationVariable {
	
    public static final String copyright =
    		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - " +
    		"All Rights Reserved. " +
			"US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
			"GSA ADP Schedule Contract with Northwind Labs";

    // The Schema name for the Schema variable
    public String fName = null; 

	/**
	 * Default constructor
	 * 
	 * @param stackframe stack frame
	 * @param underlyingVariable underlying variable as an Object, wraps this variable
	 * @param esqlVariableType kind of the variable
	 */
	public ESQLSchemaVariable(ESQLStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable, esqlVariableType);
		// Captured once from the frame; getName may later replace an empty name.
		fName = stackframe.getCallStackFrame().getSchemaName(); 
	}
	
	
	/**
	 * Adds a variable to this Group variable.  Does nothing if underlying variable not
	 * a GroupVariablesObject instance.
	 * @param variable Variable to add.
	 */
	public void addVariable(IVariable variable) {
		if (fUnderlyingVariable != null && fUnderlyingVariable instanceof GroupVariablesObject) {
			((GroupVariablesObject)fUnderlyingVariable).addVariable(variable);
		}		
	}
	
	/**
	 * Return the name of the variable
	 * 
	 * @see org.eclipse.debug.core.model.IVariable#getName()
	 */	
	public String getName() {
		if (fName == null) {
		    // With no schema name, a localized label followed by a colon is shown instead.
		    return ESQLDebugPlugin.getDefault().getResourceString("ESQL_Schema") +":";
		}
		// An empty schema name is stored as "default", so later calls return "default" without
		// this check.
		if (fName.equals("")) {
			fName = "default";
		}
		return fName;
	}
}
