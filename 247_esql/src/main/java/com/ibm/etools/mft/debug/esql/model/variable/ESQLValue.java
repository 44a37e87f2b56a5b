package com.ibm.etools.mft.debug.esql.model.variable;

import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.internal.model.MBDebugTarget;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.NodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * The value of an ESQLVariable: its text and its child variables. Written after 248_flow's FlowValue and the
 * older ESQL debugger's 340_esql vfd.esql.model.variable.ESQLValue.
 */
public class ESQLValue extends MBDebugElement implements IValue {

	private ESQLVariable fVariable;

	private Object fUnderlyingValue;

	protected List fVariableList;

	private boolean fAllocated = true;

	public ESQLValue(ESQLVariable variable, Object value) {
		super(variable, variable.getDebugTarget());
		fVariable = variable;
		fUnderlyingValue = value;
	}

	public String getReferenceTypeName() throws DebugException {
		return fVariable.getReferenceTypeName();
	}

	public String getValueString() throws DebugException {
		String returnVal = "null"; //$NON-NLS-1$
		if (fVariable.getVariable() instanceof INode) {
			returnVal = NodeUtils.valueToString((INode) fVariable.getVariable());
		}
		return returnVal;
	}

	public IVariable[] getVariables() throws DebugException {
		List list = getVariablesList();
		return (IVariable[]) list.toArray(new IVariable[list.size()]);
	}

	/** The child variables: a variable for each child node, the group's own variables as they are. */
	public List getVariablesList() throws DebugException {
		if (!isAllocated()) {
			return Collections.EMPTY_LIST;
		}
		if (fVariableList != null) {
			return fVariableList;
		}
		Object[] list = fVariable.getChildren();
		if (list == null) {
			return Collections.EMPTY_LIST;
		}
		fVariableList = new ArrayList();
		for (int i = 0; i < list.length; i++) {
			if (list[i] instanceof INode) {
				fVariableList.add(new ESQLVariable(fVariable.getStackFrame(), list[i]));
			} else if (list[i] instanceof IVariable) {
				fVariableList.add(list[i]);
			}
		}
		return fVariableList;
	}

	public boolean hasVariables() throws DebugException {
		Object[] list = fVariable.getChildren();
		return list != null && list.length > 0;
	}

	/** False once the frame's debug target is no longer available. */
	public boolean isAllocated() throws DebugException {
		if (fAllocated) {
			IDebugTarget target = fVariable.getDebugTarget();
			if (target instanceof MBDebugTarget) {
				fAllocated = ((MBDebugTarget) target).isAvailable();
			}
		}
		return fAllocated;
	}

	public String getModelIdentifier() {
		return fVariable.getModelIdentifier();
	}

	public Object getUnderlyingValue() {
		return fUnderlyingValue;
	}

	public void setValue(Object o) {
		fUnderlyingValue = o;
	}
}
