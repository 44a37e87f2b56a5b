package com.ibm.etools.mft.debug.esql.model.variable;

import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.model.ESQLUIStackFrame;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;

import org.eclipse.debug.core.model.IVariable;

/**
 * The group of the module-level variables of an ESQL stack frame, named after the frame's module. Written after the
 * older ESQL debugger's 340_esql vfd.esql.model.variable.ESQLModuleVariable.
 */
public class ESQLModuleVariable extends ESQLModificationVariable {

	/** The module name of the frame. */
	public String fName = null;

	public ESQLModuleVariable(ESQLUIStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable, esqlVariableType);
		fName = stackframe.getModuleName();
	}

	/** Adds a variable to the group. */
	public void addVariable(IVariable variable) {
		if (fUnderlyingVariable instanceof GroupVariablesObject) {
			((GroupVariablesObject) fUnderlyingVariable).addVariable(variable);
		}
	}

	public String getName() {
		if (fName == null) {
			return ESQLDebugPlugin.getDefault().getResourceString("ESQL_Module") + ":"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return fName;
	}
}
