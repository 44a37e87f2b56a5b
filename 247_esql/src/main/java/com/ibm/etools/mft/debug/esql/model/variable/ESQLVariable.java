package com.ibm.etools.mft.debug.esql.model.variable;

import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.model.ESQLUIStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBDebugElement;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameNode;
import com.ibm.etools.mft.debug.message.NameValueNode;
import com.ibm.etools.mft.debug.message.ValueNode;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * A variable of an ESQL stack frame (ESQLUIStackFrame): a node of the message tree or of the variable lists the
 * engine sends, or a group of variables. Read-only; ESQLModificationVariable allows changes. Written for the
 * members ESQLUIStackFrame uses, after 248_flow's FlowVariable and the older ESQL debugger's variable
 * (340_esql vfd.esql.model.variable.ESQLVariable).
 */
public class ESQLVariable extends MBDebugElement implements IVariable {

	protected ESQLValue fValue;

	protected Object fUnderlyingVariable;

	protected boolean fHasChanged = false;

	public ESQLVariable(ESQLUIStackFrame stackframe, Object underlyingVariable) {
		super(stackframe, stackframe.getDebugTarget());
		fUnderlyingVariable = underlyingVariable;
	}

	public IValue getValue() throws DebugException {
		Object currValue = getCurrentValue();
		if (currValue == null) {
			return null;
		}
		if (fValue == null) {
			fValue = new ESQLValue(this, currValue);
		} else {
			Object oldValue = fValue.getUnderlyingValue();
			if (currValue == oldValue) {
				return fValue;
			} else if (oldValue == null || !oldValue.equals(currValue)) {
				fValue = new ESQLValue(this, currValue);
			}
		}
		return fValue;
	}

	public String getName() throws DebugException {
		String retVal = ""; //$NON-NLS-1$
		if (fUnderlyingVariable instanceof NameValueNode) {
			retVal = ((NameValueNode) fUnderlyingVariable).getNodeName();
		} else if (fUnderlyingVariable instanceof NameNode) {
			retVal = ((NameNode) fUnderlyingVariable).getNodeName();
		}
		return retVal;
	}

	public String getReferenceTypeName() throws DebugException {
		String retVal = ""; //$NON-NLS-1$
		if (fUnderlyingVariable instanceof IValueNode) {
			retVal = ((IValueNode) fUnderlyingVariable).getNodeValueType();
		}
		return retVal;
	}

	public boolean hasValueChanged() throws DebugException {
		return fHasChanged;
	}

	public void setValue(String expression) throws DebugException {
		notSupported();
	}

	public void setValue(IValue value) throws DebugException {
		notSupported();
	}

	public boolean supportsValueModification() {
		return false;
	}

	public boolean verifyValue(String expression) throws DebugException {
		return false;
	}

	public boolean verifyValue(IValue value) throws DebugException {
		return false;
	}

	/** The stack frame this variable belongs to. */
	public ESQLUIStackFrame getStackFrame() {
		return (ESQLUIStackFrame) getParent();
	}

	public String getModelIdentifier() {
		return getStackFrame().getModelIdentifier();
	}

	/**
	 * The value of the underlying node (its name for a name node), or the group itself; null when there is none.
	 */
	protected Object getCurrentValue() {
		Object retVal = null;
		if (fUnderlyingVariable instanceof NameValueNode) {
			retVal = ((NameValueNode) fUnderlyingVariable).getNodeValue();
		} else if (fUnderlyingVariable instanceof ValueNode) {
			retVal = ((ValueNode) fUnderlyingVariable).getNodeValue();
		}
		if (fUnderlyingVariable instanceof NameNode) {
			retVal = ((NameNode) fUnderlyingVariable).getNodeName();
		}
		if (fUnderlyingVariable instanceof GroupVariablesObject) {
			retVal = fUnderlyingVariable;
		}
		return retVal;
	}

	/**
	 * The children of the underlying node, or the variables of a group; null for anything else.
	 */
	public Object[] getChildren() {
		Object[] retVal = null;
		if (fUnderlyingVariable instanceof INode) {
			Enumeration enumeration = ((INode) fUnderlyingVariable).children().elements();
			List list = new ArrayList();
			while (enumeration.hasMoreElements()) {
				list.add(enumeration.nextElement());
			}
			retVal = list.toArray();
		} else if (fUnderlyingVariable instanceof GroupVariablesObject) {
			retVal = ((GroupVariablesObject) fUnderlyingVariable).getVariables();
		}
		return retVal;
	}

	/** The underlying node or group of variables. */
	public Object getVariable() {
		return fUnderlyingVariable;
	}

	private void notSupported() throws DebugException {
		throw new DebugException(new Status(IStatus.ERROR, ESQLDebugPlugin.getDefault().getPluginId(),
				DebugException.NOT_SUPPORTED,
				ESQLDebugPlugin.getDefault().getResourceString("ESQLVariable.does_not_support_value_modification"), //$NON-NLS-1$
				null));
	}
}
