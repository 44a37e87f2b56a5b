package com.ibm.etools.mft.vfd.esql.model.variable;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.model.ESQLStackFrame;

import org.eclipse.debug.core.model.IVariable;

/**
 * Represents a Module variable containing variable(s).
 */
public class ESQLModuleVariable extends ESQLModificationVariable {

	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. "  
		 +  "US Government Users Restricted Rights - Use,duplication or disclosure restricted by "
		  +  "GSA ADP Schedule Contract with Northwind Labs";


    // Variable Name
    public String fName = null;
   
     
	/**
	 * Default constructor.
	 * @param stackframe stackframe of this variable 
	 * @param underlyingVariable underlying variable as an Object, wraps this variable
	 * @param esqlVariableType kind of the variable
	 */
	public ESQLModuleVariable(ESQLStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable, esqlVariableType);
		// The name comes from the call stack frame at construction time and is not refreshed
		// later.
		fName = stackframe.getCallStackFrame().getModuleName(); 
	}

		
	/**
	 * Adds a variable to this Group variable.
	 * Does nothing if the internal underlying variable is not a GroupVariablesObject instance.
	 * @param variable The variable to add.
	 */
	public void addVariable(IVariable variable) {
		// The instanceof test alone already rules out null; other underlying variables ignore the
		// add.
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
		if(fName == null) {
		    // With no module name, a localized label followed by a colon is shown instead.
		    return ESQLDebugPlugin.getDefault().getResourceString("ESQL_Module") +":";
		}
		return fName;
	}
    
	
}
