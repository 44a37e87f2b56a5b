package com.ibm.etools.mft.vfd.esql.model.variable;

import com.ibm.etools.mft.vfd.esql.model.ESQLDebugElement;
import com.ibm.etools.mft.vfd.esql.model.ESQLDebugTarget;
import com.ibm.etools.mft.vfd.esql.model.ESQLStackFrame;
import com.ibm.etools.mft.vfd.esql.model.ESQLThread;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.Node;
import com.ibm.etools.vfd.mft.message.NodeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * A stack frame variable's value that can contain sub-variables
 */
public class ESQLValue extends ESQLDebugElement implements IValue {

	public static final String copyright =
"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs";


	/**
	 * The variable corresponding to this value.
	 */
	private ESQLVariable fVariable;	
    /**
     * Underlying value
     */
    private Object fUnderlyingValue;	
    
	/**
	 * The list of child variables corresponding to this variable.
	 */
	protected List fVariableList;
   
	
	/**
	 * Allocation flag.  Becomes false once the owning debug target is no longer available.
	 */
	private boolean fAllocated = true;
	

	/**
	 * Creates an ESQL value of the parent ESQLVariable
	 * 
	 * @param variable parent ESQLVariable
	 * @param value a value object
	 */
	public ESQLValue(ESQLVariable variable, Object value) {
		// Parent and target are passed as null; allocation is instead derived through the owning
		// variable in isAllocated.
		super(null, null);
		// Set fields
		fVariable= variable;
		fUnderlyingValue = value;
	}
	

	/**
	 * @see com.ibm.etools.mft.vfd.esql.model.ESQLDebugElement#getLabel()
	 */
	public String getLabel() {
		return getName();
	}
    

	public String getReferenceTypeName() throws DebugException {
		return fVariable.getReferenceTypeName();
	}
    

	public String getValueString() throws DebugException {
		String returnVal = "null";
		// The shown string comes from the owning variable's node, not from fUnderlyingValue, and
		// is "null" for non-node variables.
		if (fVariable != null && fVariable.getVariable() instanceof Node) {
			Node node = (Node)(fVariable.getVariable());
			returnVal = NodeUtils.valueToString(node);
		}	
		return returnVal;
	}
    
	/**
	 * @see org.eclipse.debug.core.model.IValue#getVariables()
	 */	
	public IVariable[] getVariables() throws DebugException {
		List list = getVariablesList();
		return (IVariable[]) list.toArray(new IVariable[list.size()]);
	}
    

	/**
	 * Returns the variables contained within this variable.
	 * @return Returns the variables contained within this variable.
	 * @throws DebugException if this method fails.
	 */
	public List getVariablesList() throws DebugException {
		// Once the debug target is gone, no children are built, even if a list was cached earlier.
		if ( !isAllocated() ) {
			return Collections.EMPTY_LIST;
		}
		// The list is built once and then reused, so children added to the underlying node later
		// are not seen.
		if (fVariableList != null) {
			return fVariableList;
		}

		// Need to allocate variable list
		Object[] list = fVariable.getChildren();
		if (list != null) {
			    fVariableList = new ArrayList();
				for (int i = 0; i < list.length; i++) {
					// Raw nodes are wrapped as plain ESQLVariable, which is read-only; existing
					// IVariables are kept as they are and any other child is dropped.
					if (list[i] instanceof INode) {
						ESQLVariable newVariable = new ESQLVariable((ESQLStackFrame) fVariable.getStackFrame(), list[i]);												
						fVariableList.add(newVariable);
					}
					else if (list[i] instanceof IVariable) {
						fVariableList.add(list[i]);
					}
				}
				return fVariableList;
		}
		else {
			// Null children, for example from a leaf value, give an empty list and leave the cache
			// unset.
			return Collections.EMPTY_LIST;
		}
	}
	

	/**
	 * Verify whether this variable has any children
	 * @return true, if there are sub-variables under this variable, otherwise false
	 * @throws DebugException if this method fails.
	 */
	public boolean hasVariables() throws DebugException {
		// This reads the children again instead of using the cached list, so it can disagree with
		// getVariablesList.
		Object[] list = fVariable.getChildren();
		if (list == null) {
			return false;
		}
		else if (list.length > 0) {
			return true;
		}
		else {
			return false;
		}		
	}
    
	/**
	 * Indicates whether this value is still allocated.  While allocated, the flag is
	 * refreshed from the availability of the debug target that owns the variable's
	 * stack frame and thread.
	 * @return the allocation state of this element
	 */
	public boolean isAllocated() throws DebugException {
		//if element is allocated, check if its parent has been allocated
		if ( fAllocated && fVariable != null && ((ESQLDebugElement)fVariable).getParent() != null) {
			ESQLDebugElement esqlStackFrame = (ESQLStackFrame)((ESQLDebugElement)fVariable).getParent();
			if (esqlStackFrame != null && esqlStackFrame.getParent() != null) {
				ESQLDebugElement esqlThread = (ESQLThread)esqlStackFrame.getParent();
				if (esqlThread != null && esqlThread.getParent() != null) {
					ESQLDebugTarget debugTarget = (ESQLDebugTarget)esqlThread.getParent();
					// Once this is false it stays false, because the outer test skips the refresh
					// when fAllocated is false.
					fAllocated = debugTarget.isAvailable();			
				}
			}
		}
		return fAllocated;
	}
	
	
	/**
	 * Return the string value of the underlying value if it is a node, otherwise an empty string.
	 */
	public String getName() {
		String nodeValue = "";
		if (fUnderlyingValue instanceof INode) {
			nodeValue = NodeUtils.valueToString((INode)fUnderlyingValue);
		}
		// A value that is not a node gives an empty label.
		return nodeValue;
	}
	
	/**
	 * Return the underlying object that represents the value of the variable held by this ESQLValue instance.
	 */
	public Object getUnderlyingValue() {
		return fUnderlyingValue;
	}
	
	/**
	 * Set the object that will represent the value of the variable held by this ESQLValue instance.
	 * @param o Object to set as value.
	 */
	public void setValue(Object o) {
		fUnderlyingValue = o;
	}
	
}
