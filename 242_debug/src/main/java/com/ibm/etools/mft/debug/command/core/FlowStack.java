package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * The flow stack represents a stack of flow frames on a given flow. This is a reference to the parent flow
 * and the stack data. The flow stack is used within the FlowStackContainer to identify the flow which
 * has just encountered a breakpoint, or a listener, or which is beign stepped. The stackframes contained
 * within the stack are populated with their initial value.
 * 
 */
public class FlowStack
	implements Serializable 
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The version ID of this class */
	static final long serialVersionUID = 2183839773588670153l;
	
	/** The stack flow instance */
	protected FlowInstance flowInstance;

	/** The frame stack with the top of the stack indexed at 0 */
	protected FlowStackFrame[] stackframes;

	/**
	 * Initialise a new flow callstack
	 * 
	 * @param flowInstance Flow instance identifying the flow holding the stack 
	 * @param frames The stack frames of the stack. The top of the stack is indexed by 0.
	 * The element having the index *index* in the stack (tab) represent the stack level *index*.
	 * @exception DebugCoreException Thrown if the flow instance or the flow stack is null
	 */
	public FlowStack(FlowInstance flowInstance, FlowStackFrame[] frames) throws DebugCoreException 
	{
		if (flowInstance == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_INSTANCE);
		}
		if (frames == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_STACK);
		}
		this.flowInstance = flowInstance;
		this.stackframes = frames;
	}

	/**
	 * Return the flow instance
	 * 
	 * @return the flow instance
	 */
	public FlowInstance getFlowInstance() {
		return flowInstance;
	}

	/**
	 * Returns the stack frames. 
	 * The top of the stack is indexed by 0.
	 * The element having the index *index* in the stack (tab) represent the stack level *index*.
	 * 
	 * @return the stack frames
	 */
	public FlowStackFrame[] getStackFrames() {
		return stackframes;
	}

	/**
	 * Available only for debugging purpose
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		String result = "[FlowStack->"+this.getFlowInstance();
		for (int i=0; i < this.getStackFrames().length;i++)		
			result += ","+i+":"+this.getStackFrames()[i];  
		
		return result+"]";
	}
}
