package com.ibm.etools.mft.vfd.esql.model.variable;

import com.ibm.etools.mft.vfd.esql.ESQLDebugPlugin;
import com.ibm.etools.mft.vfd.esql.model.ESQLDebugElement;
import com.ibm.etools.mft.vfd.esql.model.ESQLStackFrame;
import com.ibm.etools.mft.vfd.esql.model.ESQLThread;
import com.ibm.etools.vfd.core.FlowInstance;
import com.ibm.etools.vfd.mft.esql.core.ESQLCoreException;
import com.ibm.etools.vfd.mft.message.INode;
import com.ibm.etools.vfd.mft.message.IValueNode;
import com.ibm.etools.vfd.mft.message.NameValueNode;
import com.ibm.etools.vfd.mft.message.NodeUtils;
import com.ibm.etools.vfd.mft.message.ValueNode;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IValue;

/**
 * An ESQL variable whose kind (constant, scalar, scalar reference or tree reference
 * of a schema, module or routine) decides whether its value may be modified.
 */
public class ESQLModificationVariable extends ESQLVariable {
	
    public static final String copyright =
    		"Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. " +   
			  "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " +
			  "GSA ADP Schedule Contract with Northwind Labs";


	// Define constants to indicate variable type
	public final static int SCHEMA_CONSTANT = 0;
	/**
	 * Values 1 to 4 are module kinds and 5 to 8 routine kinds; the subclasses and
	 * supportsValueModification test these exact values, so renumbering changes which variables
	 * can be edited.
	 */
	public final static int MODULE_CONSTANT = 1;		
	public final static int MODULE_SCALAR = 2;			
	public final static int MODULE_SCALAR_REFERENCE = 3;
	public final static int MODULE_TREE_REFERENCE = 4;		
	public final static int ROUTINE_CONSTANT = 5;
	public final static int ROUTINE_SCALAR = 6;
	public final static int ROUTINE_SCALAR_REFERENCE = 7;
	public final static int ROUTINE_TREE_REFERENCE = 8;
	
	// Stores the variable type to differentiate between Constant, Scalar, Scalar Reference and Tree Reference.
	protected int fEsqlVariableType;

	/**
	 * Default constructor
	 * 
	 * @param stackframe stack frame
	 * @param underlyingVariable underlying variable
	 * @param esqlVariableType kind of the variable, one of the type constants
	 */
	public ESQLModificationVariable(ESQLStackFrame stackframe, Object underlyingVariable, int esqlVariableType) {
		super(stackframe, underlyingVariable);
		fEsqlVariableType = esqlVariableType;
	}
	
	/**
	 * Returns whether this variable can have its value modified from DDE. 
	 * 
	 * @return whether this variable can have its value modified from DDE.
	 */
	public boolean supportsValueModification() {
		// Constants and routine tree references cannot be modified.
		if ((fEsqlVariableType == ESQLModificationVariable.ROUTINE_TREE_REFERENCE)			
			|| (fEsqlVariableType == ESQLModificationVariable.SCHEMA_CONSTANT)
			|| (fEsqlVariableType == ESQLModificationVariable.MODULE_CONSTANT)
			|| (fEsqlVariableType == ESQLModificationVariable.ROUTINE_CONSTANT)) {
			// The kind is checked before anything else, so a constant or routine tree reference
			// stays read-only whatever it wraps.
			return false;
		}
		
		// A value node holding an ESQLCoreException is not modifiable.
		if ((fUnderlyingVariable instanceof IValueNode) &&
			 (((IValueNode) fUnderlyingVariable).getNodeValue() instanceof ESQLCoreException )) {
			// A node whose value is an ESQLCoreException holds a failed read rather than data, so
			// it is not offered for editing.
			return false;
		}
		
		// Groups of variables are not modifiable; any other underlying variable is.
		return ( (fUnderlyingVariable != null) && !(fUnderlyingVariable instanceof GroupVariablesObject) );		
	}	
	
	/**
	 * Sets the value of the variable
	 * 
	 * @param expression expression value
	 * @throws DebugException if this method fails.
	 */
	public void setValue(String expression) throws DebugException {
		// Anything that is not an INode, such as a group of variables, is silently ignored rather
		// than rejected.
		if (fUnderlyingVariable instanceof INode) {
		    // Nothing is sent and no event fires unless NodeUtils accepts the expression for this
		    // node.
		    if (NodeUtils.verifyUpdateValue((INode)fUnderlyingVariable, expression)) {
		    	// Only value-bearing nodes refresh the cached ESQLValue; this assumes fValue was
		    	// already created by getValue, otherwise this line fails on null.
		    	if (fUnderlyingVariable instanceof ValueNode || fUnderlyingVariable instanceof NameValueNode) {
		    		fValue.setValue( ((IValueNode)fUnderlyingVariable).getNodeValue() );
		    	}
	    	
		    	// The parent chain must be stack frame, then thread; the casts fail for any other
		    	// arrangement.
		    	ESQLThread esqlThread = (ESQLThread)((ESQLStackFrame)getParent()).getParent();
				FlowInstance flowInstance = esqlThread.getFlowInstance();
				int stackIndex = ((ESQLStackFrame)getParent()).getCallStackFrame().getStackFrameNumber();
				// The update is sent with the frame's call stack number so the engine applies it
				// to that frame of the flow instance.
				ESQLDebugPlugin.getDefault().getESQLDebugEngine().getDebugCommandSender().sendUpdateVariableCommand( flowInstance, fUnderlyingVariable, stackIndex );
		    	// CONTENT is fired only after the command is sent, so views refresh against the
		    	// updated value.
		    	fireChangeEvent( DebugEvent.CONTENT );
		    }    
		}	
	}
		

	public void setValue(IValue value) throws DebugException {
		// Both setValue forms funnel through the string form, so the same checks apply.
		setValue(value.getValueString());
	}
	

	public boolean verifyValue(String expression) {
		// Always accepts; the real check happens in setValue through NodeUtils.verifyUpdateValue.
		return true;
	}
	

	public boolean verifyValue(IValue value) {
		return true;
	}
	
	public int getEsqlVariableType() {
		return fEsqlVariableType;
	}
	

}
