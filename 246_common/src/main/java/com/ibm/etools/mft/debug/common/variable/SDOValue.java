/*
 * Holds the current object of an SDO variable as a leaf debug value, with no debug target and no
 * children. Its type name, text and allocation state are all derived from the held object at the
 * moment they are asked for, so setFValue changes what the views show.
 */
package com.ibm.etools.mft.debug.common.variable;

import com.ibm.etools.mft.debug.common.core.WBIDebugElement;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 * The value of an SDOVariable: the local object held for the SDO attribute or element.
 */
public class SDOValue extends WBIDebugElement implements IValue {

	private final SDOVariable fVariable;

	private Object fValue;

	public SDOValue(SDOVariable variable, Object value) {
		// Passes null, so this value belongs to no debug target.
		super(null);
		fVariable = variable;
		fValue = value;
	}

	public Object getFValue() {
		return fValue;
	}

	public void setFValue(Object value) {
		fValue = value;
	}

	public SDOVariable getVariable() {
		return fVariable;
	}

	public String getReferenceTypeName() throws DebugException {
		// The runtime class name of the held object, such as java.lang.String.
		return fValue == null ? null : fValue.getClass().getName();
	}

	/** The value as text; "null" for no value. */
	public String getValueString() throws DebugException {
		return String.valueOf(fValue);
	}

	public boolean isAllocated() throws DebugException {
		return fValue != null;
	}

	/**
	 * A leaf: it never has child variables.
	 */
	public IVariable[] getVariables() throws DebugException {
		return new IVariable[0];
	}

	public boolean hasVariables() throws DebugException {
		return false;
	}
}
