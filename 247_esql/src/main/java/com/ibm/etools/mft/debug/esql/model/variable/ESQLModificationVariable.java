package com.ibm.etools.mft.debug.esql.model.variable;

import com.ibm.etools.mft.debug.comm.CommMessageSender;
import com.ibm.etools.mft.debug.command.core.DebugCommException;
import com.ibm.etools.mft.debug.command.esql.core.ESQLCoreException;
import com.ibm.etools.mft.debug.command.esql.core.ESQLVariableContainer;
import com.ibm.etools.mft.debug.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.debug.esql.model.ESQLUIStackFrame;
import com.ibm.etools.mft.debug.internal.model.MBThread;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.IValueNode;
import com.ibm.etools.mft.debug.message.NameValueNode;
import com.ibm.etools.mft.debug.message.NodeUtils;
import com.ibm.etools.mft.debug.message.ValueNode;
import com.ibm.etools.mft.vfd.esql.model.variable.GroupVariablesObject;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;

/**
 * An ESQL variable of one kind (the constants below, the tags ESQLUIStackFrame gives each section of the
 * engine's variable list). Scalars and references can be changed: the new value is sent to the engine as an
 * UPDATE_ESQL_VARIABLE command for the frame. Written after the older ESQL debugger's
 * 340_esql vfd.esql.model.variable.ESQLModificationVariable and 248_flow's FlowVariable.setValue.
 */
public class ESQLModificationVariable extends ESQLVariable {

	// the variable kinds, in the order ESQLUIStackFrame tags them
	public final static int SCHEMA_CONSTANT = 0;
	public final static int MODULE_CONSTANT = 1;
	public final static int MODULE_SCALAR = 2;
	public final static int MODULE_SCALAR_REFERENCE = 3;
	public final static int MODULE_TREE_REFERENCE = 4;
	public final static int ROUTINE_CONSTANT = 5;
	public final static int ROUTINE_SCALAR = 6;
	public final static int ROUTINE_SCALAR_REFERENCE = 7;
	public final static int ROUTINE_TREE_REFERENCE = 8;

	protected int fEsqlVariableType;

	public ESQLModificationVariable(ESQLUIStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable);
		fEsqlVariableType = esqlVariableType;
	}

	public boolean supportsValueModification() {
		// constants and routine tree references can't be changed
		if (fEsqlVariableType == ROUTINE_TREE_REFERENCE || fEsqlVariableType == SCHEMA_CONSTANT
				|| fEsqlVariableType == MODULE_CONSTANT || fEsqlVariableType == ROUTINE_CONSTANT) {
			return false;
		}
		// a node holding a failed read
		if (fUnderlyingVariable instanceof IValueNode
				&& ((IValueNode) fUnderlyingVariable).getNodeValue() instanceof ESQLCoreException) {
			return false;
		}
		return fUnderlyingVariable != null && !(fUnderlyingVariable instanceof GroupVariablesObject);
	}

	public void setValue(String expression) throws DebugException {
		if (fUnderlyingVariable instanceof INode) {
			if (NodeUtils.verifyUpdateValue((INode) fUnderlyingVariable, expression)) {
				if ((fUnderlyingVariable instanceof ValueNode || fUnderlyingVariable instanceof NameValueNode) && fValue != null) {
					fValue.setValue(((IValueNode) fUnderlyingVariable).getNodeValue());
				}
				ESQLUIStackFrame frame = getStackFrame();
				MBThread thread = (MBThread) frame.getThread();
				int stackIndex = frame.getCallStackFrame().getStackFrameNumber();
				try {
					CommMessageSender.getInstance().sendESQLVariableUpdateCommand(thread.getEngineID(),
							new ESQLVariableContainer(thread.getFlowInstance(), fUnderlyingVariable, stackIndex));
				} catch (DebugCommException e) {
					throw new DebugException(new Status(IStatus.ERROR, ESQLDebugPlugin.getDefault().getPluginId(), 0, e.getLocalizedMessage(), e));
				} catch (ESQLCoreException e) {
					throw new DebugException(new Status(IStatus.ERROR, ESQLDebugPlugin.getDefault().getPluginId(), 0, e.getLocalizedMessage(), e));
				}
				fireChangeEvent(DebugEvent.CONTENT);
			}
		}
	}

	public void setValue(IValue value) throws DebugException {
		setValue(value.getValueString());
	}

	public boolean verifyValue(String expression) {
		return true;
	}

	public boolean verifyValue(IValue value) {
		return true;
	}

	public int getEsqlVariableType() {
		return fEsqlVariableType;
	}
}
