package com.ibm.etools.mft.vfd.flow.model.variables;

import com.ibm.etools.mft.vfd.flow.model.MFTStackFrame;
import com.ibm.etools.mft.debug.message.INode;
import com.ibm.etools.mft.debug.message.Node;
import com.ibm.etools.mft.debug.message.NodeUtils;
import com.ibm.etools.vfd.model.VFDDebugElement;
import com.ibm.etools.vfd.model.VFDDebugTarget;
import com.ibm.etools.vfd.model.VFDThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * Represents container variable values in flows that are running on engines.
 */

public class FlowValue extends VFDDebugElement implements IValue {

	private Object fUnderlyingValue;
	private FlowVariable fVariable;
	protected List fVariableList;
	private boolean fAllocated = true;

	/**
	 * Creates a new flow value on the given variable, using the underlying
	 * value <code>value</code>.
	 * 
	 * @param variable
	 * @param value
	 */
	public FlowValue(FlowVariable variable, Object value) {
		// The parent and debug target are left null, so isAllocated reaches the target through the
		// variable's stack frame and thread instead.
		super(null, null);
		fVariable = variable;
		fUnderlyingValue = value;
	}

	/**
	 * @see IVFDDebugElement#getLabel()
	 */
	public String getLabel() {
		return getName();
	}

	/**
	 * Returns the name of the value underlying this flow value, if any.
	 * 
	 * @return the name of the value underlying this flow value, if any.
	 */
	public String getName() {
		if (fUnderlyingValue instanceof INode) {
			return NodeUtils.valueToString((INode) fUnderlyingValue);
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * @see IValue#getReferenceTypeName()
	 */
	public String getReferenceTypeName() throws DebugException {
		return fVariable.getReferenceTypeName();
	}

	/**
	 * @see IValue#getValueString()
	 */
	public String getValueString() throws DebugException {	
		if(fVariable == null){
			return "null"; //$NON-NLS-1$
		}
		if (fVariable.getVariable() instanceof Node) {
			return NodeUtils.valueToString((Node) fVariable.getVariable());
		} else {
			return "null"; //$NON-NLS-1$
		}

	}

	/**
	 * @see IValue#getVariables()
	 */
	public IVariable[] getVariables() throws DebugException {
		List list = getVariablesList();
		return (IVariable[])list.toArray(new IVariable[list.size()]);
	}

	/*
	 * @see IValue#getVariables()
	 */
	public List getVariablesList() throws DebugException {
		// Once the debug target is unavailable no children are offered, even if a list was cached
		// earlier.
		if(!isAllocated())
			return Collections.EMPTY_LIST;
		// The child list is built once and reused, so later changes to the node's children are not
		// reflected here.
		if(fVariableList != null)
			return fVariableList;
		// This dereferences fVariable without a null check, unlike getValueString, so a value made
		// with no variable fails here.
		Object[] children = (Object[])fVariable.getChildren();
		if (children != null) {
			fVariableList = new ArrayList();
			for (int i = 0; i < children.length; i++) {
				// Raw message nodes are wrapped in new FlowVariables on the same stack frame;
				// existing IVariables are kept as they are, and any other child type is dropped.
				if (children[i] instanceof INode) {
					FlowVariable var = new FlowVariable(fVariable.getStackFrame(), children[i]);
					fVariableList.add(var);
				} else if (children[i] instanceof IVariable) {
					fVariableList.add(children[i]);
				}
			}
			return fVariableList;
		}
		return Collections.EMPTY_LIST;
	}	

	/**
	 * @see IValue#hasVariables()
	 */
	public boolean hasVariables() throws DebugException {
		// The children are fetched again on each call rather than read from the cached list.
		Object[] children = (Object[])fVariable.getChildren();
		if(children == null)
			return false;
		if (children.length > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 
	 * @see com.ibm.etools.vfd.model.IVFDDebugElement#isAllocated()
	 */
	public boolean isAllocated() throws DebugException {
		// Only an allocated value walks up variable, stack frame, thread and debug target; once
		// the target reports unavailable, fAllocated stays false for good.
		if(fAllocated && fVariable != null){		
			// A missing link anywhere in the parent chain leaves the current state unchanged
			// instead of failing.
			if(fVariable.getParent() == null)
				return fAllocated;
			MFTStackFrame msf = (MFTStackFrame)fVariable.getParent();		
			if(msf == null || msf.getParent() == null)
				return fAllocated;
			VFDThread vfdThread = (VFDThread)msf.getParent();		
			if(vfdThread == null || vfdThread.getParent() == null)
				return fAllocated;
			VFDDebugTarget dTarget = (VFDDebugTarget)vfdThread.getParent();
			fAllocated = dTarget.isAvailable();						
		}
		return fAllocated;
	}
	
	/**
	 * Returns the underlying value for this flow value.
	 * 
	 * @return the underlying value for this flow value.
	 */
	public Object getUnderlyingValue() {
		return fUnderlyingValue;
	}
	
	/**
	 * Sets the underlying flow value.
	 * 
	 * @param underlyingValue
	 */
	public void setValue(Object underlyingValue) {
		fUnderlyingValue = underlyingValue;
	}
	
	/**
	 * Returns the model identifier for flow values
	 */
	 
    public String getModelIdentifier() {
        return "com.ibm.etools.mft.vfd.flow.MFTModelPresentation"; //$NON-NLS-1$
    }

}
