package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * The FlowStackFrame is a small class used to provide a lightweight representation of a stackframe. It contains
 * the bare minimum required to identify or display a stackframe (in a debugging perspective).
 * Since the stackframe memory objects are only created by the execution node Host engine, the stackframes
 * are not explorable in a workbench even if the stackframe is a reference to an existing object (the FlowInstance
 * used to identify the stackframe or the flow name are not reference to an exiting object that a workbench
 * can use).
 * 
 */
public class FlowStackFrame 
	implements Serializable 
{
	private static final String copyrightNotice =  
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"(c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/** The generated serial version ID */
	static final long serialVersionUID = 2102398576892151122l;

	/** A parent stackframe - ie. the previous stackframe in the callstack (node, block, sub-flow) */
	public static final int PARENT 	= 0;	
	/** A block stackframe - ie. a real stackframe created by a block (Compute, Database...) */
	public static final int BLOCK 	= 1;
	/** A sub-flow stackframe - ie. a stackframe which is created by a wait (real stackframe) */
	public static final int SUBFLOW = 2;

	/** The reference to the flow instance handle which family is owning the stackframe */
	protected FlowInstance parentFlowInstance;

	/** The reference to the flow handle which is contained inside the stackframe context */
	protected FlowType containedFlow;

	/** The name (instance name) of the stackframe */
    protected String name;

    /** The type of stackframe - ie. created by a sub-flow, a execution group block or a built-in block */
    protected int type;

    /** The array of objects representing all the stackframe data */
    protected Object[] data;



	/**
	 * Initialise the lightweight stackframe with its initial name. Use getName for display.
	 * initial name for a block is 'parentName.containedFlowName' (eg. F.myCustomCompute)
	 * 
	 * @param parentFlowInstance Flow instance of the parent stackframe
	 * @param containedFlow Flow attached to the stackframe 
	 * @param name name of the stack frame
	 * @param data array of objects representing all the stackframe data
	 * @param type Type of stackframe - ie. created by a sub-flow, a execution group block or a built-in block
	 * @exception DebugCoreException Thrown if the flow instance is null
	 */
	public FlowStackFrame(
		FlowInstance parentFlowInstance,
		FlowType containedFlow,
		String name,
		Object[] data,
		int type) throws DebugCoreException 
	{
		if (parentFlowInstance == null) {
			throw new DebugCoreException(DebugCoreException.NULL_FLOW_INSTANCE);
		}
		this.parentFlowInstance = parentFlowInstance;
		this.containedFlow = containedFlow;
		this.name = name;
      	this.data = data;
      	this.type = type;
	}

	/**
	 * Return the stackframe name.
	 * 
	 * @return the stackframe name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the flow referenced within the stackframe (can be null if a node is in a pass through). 
	 * 
	 * @return the flow referenced by the stackframe
	 */
	public FlowType getContainedFlow() {
		return containedFlow;
	}

	/**
	 * Get the stackframe data - ie. all the buffer used by the Composite parser classes - i.e. Parent, Root,
	 * Body, LastChild, Element.
	 * 
	 * @return stackframe data
	 */
	public Object[] getData() 
	{
		return data;
	}

	/**
	 * Get the parent flow instance reference of the stackframe
	 * 
	 * @return a reference to the parent stackframe
	 */
	public FlowInstance getParentFlowInstance() {
		return this.parentFlowInstance;
	}

	/**
	 * Returns the type of stackframe (ie. created by a sub-flow, a execution group block or a built-in block)
	 * 
	 * @return the type of stackframe
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * Set the data of a flow stackframe - ie. all the buffer used by the composite parser classes - i.e. Parent, Root,
	 * Body, LastChild, Element.
	 * 
	 * @param data Data contained in the stackframe (can be null)
	 */
	public void setData(Object[] data)	{
		this.data = data;
	}

	/**
	 * Set the Name of a flow stackframe. Normally used at creation time (direct call not recommended)
	 * 
	 * @param name stackframe name
	 */
	public void setName(String name)	{
		this.name = name;
	}

	/**
	 * Available only for debugging purpose
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[FlowStackFrame->Name:"+this.getName()+",Type:"+this.getType()+"]";
	}
}
