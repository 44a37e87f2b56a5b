package com.ibm.etools.mft.vfd.esql.model.variable;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.model.ESQLDebugElement;
import com.ibm.etools.mft.vfd.esql.model.ESQLStackFrame;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.IValueNode;
import com.ibm.etools.vfd.mft.message.NameNode;
import com.ibm.etools.vfd.mft.message.NameValueNode;
import com.ibm.etools.vfd.mft.message.ValueNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;
import org.eclipse.debug.core.model.IVariable;

/**
 *  An ESQL Variable.  Variables lie within ESQLStackFrame objects.
 */
public class ESQLVariable extends ESQLDebugElement implements IVariable {


	public static final String copyright =
		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Northwind Labs";


    /**
     * Value
     */
    protected ESQLValue fValue;
    /**
     * Cached copy of underlying variable or group of variables.
     */
    protected Object fUnderlyingVariable;
    
    /**
     * Boolean indicating whether the variable has changed since the last time
     * the user inspected it.
     */
    protected boolean fHasChanged = false;
    
	/**
	 * Default constructor.
	 * @param stackframe stackframe of this variable 
	 * @param underlyingVariable the variable itself
	 */
	public ESQLVariable(ESQLStackFrame stackframe, Object underlyingVariable) {
		super(stackframe, stackframe.getDebugTarget());

		fUnderlyingVariable = underlyingVariable;
	}    

	/**
	 * @see com.ibm.etools.mft.vfd.esql.model.ESQLDebugElement#getLabel()
	 */
	public String getLabel() {
		// No label is supplied here; views use getName and getValue instead.
		return null;
	}

	/**
	 * Returns the value of this variable, reusing the cached value while the
	 * underlying value is unchanged.
	 */
	public IValue getValue() throws DebugException {
	    // Returns null when nothing can be read, so callers must handle a missing value.
	    Object currValue = getCurrentValue();
	    
	    if (currValue == null) {
	        return null;
	    }
	    
	    // Check the cached value
	    if (fValue == null) { 
	        fValue = new ESQLValue(this, currValue);  
	    }
	    else {
	        Object oldValue = fValue.getUnderlyingValue();
	        // Identity is checked first to avoid an equals call; a GroupVariablesObject equals
	        // nothing, so only the same instance keeps the cache.
	        if (currValue == oldValue) {
	            return fValue;
	        }
	        else if ( (oldValue == null) || (currValue == null) ) {
	            fValue = new ESQLValue(this, currValue);
	        }
	        else if (!oldValue.equals(currValue)) {
	            // A new ESQLValue drops the cached child list, so children are rebuilt for the
	            // changed value.
	            fValue = new ESQLValue(this, currValue);
	        }	        
	    }
		return fValue;
	}
    

	/**
	 * Return the name of the variable
	 * 
	 * @see org.eclipse.debug.core.model.IVariable#getName()
	 */	
	public String getName() throws DebugException {
	    String retVal = "";
	    
	    if (fUnderlyingVariable instanceof NameValueNode) {
	        // NameValueNode is checked before NameNode so that a node of both kinds takes its name
	        // from here.
	        retVal = ((NameValueNode)fUnderlyingVariable).getNodeName();
	    } 
	    else if (fUnderlyingVariable instanceof NameNode) {
	        retVal = ((NameNode)fUnderlyingVariable).getNodeName();
	    }
	    return retVal;
	}
    

	public String getReferenceTypeName() throws DebugException {
		String retVal = "";
		
		if (fUnderlyingVariable instanceof IValueNode) {
			// The type comes only from value nodes; groups and name-only nodes report an empty
			// type.
			retVal = ((IValueNode)fUnderlyingVariable).getNodeValueType();
		}
		return retVal;
	}
    

	public boolean hasValueChanged() throws DebugException {
		return fHasChanged;
	}
    
	
	/**
	 * Value modification is not supported by this variable.
	 * 
	 * @param expression expression value
	 * @throws DebugException always, since value modification is not supported
	 */
	public void setValue(String expression) throws DebugException {
		// notSupported is expected to throw, so this method never completes normally.
		notSupported(
			ESQLDebugPlugin.getDefault().getResourceString(
				"ESQLVariable.does_not_support_value_modification"));
	}
    
	/**
	 * Value modification is not supported by this variable.
	 * 
	 * @param value new value
	 * @exception DebugException always, since value modification is not supported
	 * @see org.eclipse.debug.core.model.IVariable#setValue(IValue)
	 */
	public void setValue(IValue value) throws DebugException {
		notSupported(
			ESQLDebugPlugin.getDefault().getResourceString(
				"ESQLVariable.does_not_support_value_modification"));
	}    

	/**
	 * @see org.eclipse.debug.core.model.IVariable#supportsValueModification()
	 */
	public boolean supportsValueModification() {
		// The base variable is read-only; ESQLModificationVariable overrides this.
		boolean retVal = false;
		return retVal;
	}    

	/**
	 * @see org.eclipse.debug.core.model.IVariable#verifyValue(String)
	 */
	public boolean verifyValue(String expression) throws DebugException {
		return false;
	}
    

	/**
	 * @see org.eclipse.debug.core.model.IVariable#verifyValue(IValue)
	 */
	public boolean verifyValue(IValue value) throws DebugException {
		return false;
	}
    
	/**
	 * Returns the stack frame in which this variable is found.
	 * @return parent stack frame.
	 */
	public ESQLStackFrame getStackFrame() {
		return (ESQLStackFrame)getParent();
	}
	
	/**
	 * Returns the current value, as an Object, of this variable instance, or null if value
	 * cannot be retrieved from underlying variable.
	 * @return value of underlying object as Object instance
	 */
	protected Object getCurrentValue() {
	    Object retVal = null;
	    
	    if (fUnderlyingVariable instanceof NameValueNode) {
	        retVal = ((NameValueNode)fUnderlyingVariable).getNodeValue();
	    } 
	    else if (fUnderlyingVariable instanceof ValueNode) {
	        retVal = ((ValueNode)fUnderlyingVariable).getNodeValue();
	    }
	    // This is not an else branch, so for a node that is both a value and a name node, the name
	    // replaces the value.
	    if ( fUnderlyingVariable instanceof NameNode ) {
	    	retVal = ((NameNode)fUnderlyingVariable).getNodeName();
	    }
	    if ( fUnderlyingVariable instanceof GroupVariablesObject) {
	    	// A group is its own value, giving a non-null value so that groups still show
	    	// children.
	    	retVal = (GroupVariablesObject)fUnderlyingVariable;
	    }
	    return retVal;
	}
	
	/**
	 * Returns the child elements held under this variable: the children of a node,
	 * or the variables of a group.  Returns null for any other underlying variable.
	 * @return child 'variables'
	 */
	public Object[] getChildren() {
		Object[] retVal = null;
		if (fUnderlyingVariable == null) {
			return retVal;
		}
		if (fUnderlyingVariable instanceof INode) {
			// The children are copied into a new array, so the result does not change as the node
			// changes.
			Enumeration enumeration = ((INode)fUnderlyingVariable).children().elements();
			List list = new ArrayList();
			while (enumeration.hasMoreElements()) {
				list.add(enumeration.nextElement());
			}
		    retVal = list.toArray();
		}
		else if (fUnderlyingVariable instanceof GroupVariablesObject) {
			// The group returns a fresh array each time; an empty group gives a zero-length array,
			// not null.
			retVal = ((GroupVariablesObject)fUnderlyingVariable).getVariables();
		}
		return retVal;
	}
	
	/**
	 * Return the underlying variable contained in this object.  This could be a group variable.
	 * @return underlying variable
	 */
	public Object getVariable() {
		return fUnderlyingVariable;
	}
}
