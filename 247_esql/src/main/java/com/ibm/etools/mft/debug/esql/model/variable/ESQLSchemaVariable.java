package com.ibm.etools.mft.debug.esql.model.variable;

import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.model.ESQLUIStackFrame;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;

import org.eclipse.debug.core.model.IVariable;

/**
 * The group of the schema-level variables of an ESQL stack frame, named after the frame's schema. Written after the
 * older ESQL debugger's 340_esql vfd.esql.model.variable.ESQLSchemaVariable.
 */
public class ESQLSchemaVariable extends ESQLModificationVariable {

	/** The schema name of the frame. */
	public String fName = null;

	public ESQLSchemaVariable(ESQLUIStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable, esqlVariableType);
		fName = stackframe.getSchemaName();
	}

	/** Adds a variable to the group. */
	public void addVariable(IVariable variable) {
		if (fUnderlyingVariable instanceof GroupVariablesObject) {
			((GroupVariablesObject) fUnderlyingVariable).addVariable(variable);
		}
	}

	public String getName() {
		if (fName == null) {
			return ESQLDebugPlugin.getDefault().getResourceString("ESQL_Schema") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// an empty schema name is the default schema
		if (fName.equals("")) { //$NON-NLS-1$
			fName = "default"; //$NON-NLS-1$
		}
		return fName;
	}
}
