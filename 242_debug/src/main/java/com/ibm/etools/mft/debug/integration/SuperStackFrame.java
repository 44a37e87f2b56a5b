package com.ibm.etools.mft.debug.integration;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The base for all stack frames. It holds the flow instance, the frame number, a type string and
 * the source debug info.
 */
public abstract class SuperStackFrame implements Serializable{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 
	/**
	 * Generated Serial Version UID
	 */
	static final long serialVersionUID = 5867139154126538492L;;
	/**
	 * The current stack frame number.
	 */
	protected int stackFrameNumber;
	
	/**
	 * The stack frame type
	 */
	protected String stackFrameType;
	
	protected FlowInstance flowInstance;
	
	/**
	 * compiled source
	 */
	protected SourceDebugInfo sourceDebugInfo; 
    
	/*-------------------------
	 * Constructors
	 *-------------------------*/
	protected SuperStackFrame(FlowInstance flowInstance, int stackFrameNumber, SourceDebugInfo sourceDebugInfo) throws  DebugCoreException{
		// A frame is never built without a flow instance. The check throws before any field is
		// set.
		if ( flowInstance != null ) {
			this.flowInstance = flowInstance;
		}
		else {
			throw new DebugCoreException("Flow instance object is NULL"); 
		}

		// Zero is accepted, and only negative numbers are rejected.
		if ( stackFrameNumber >= 0 )  
			this.stackFrameNumber = stackFrameNumber;
		else
			throw new DebugCoreException("stack frame number is wrong"); 
		// Source debug info may be null. Frames built without it get null from getSourceDebugInfo.
		this.sourceDebugInfo=sourceDebugInfo;
	}
    /**
     * Subclasses hold their own data array. hasData and getDataList look only at its non-null
     * elements.
     */
    public abstract Object[] getData();

    public abstract void setData(Object[] data);
    
	public abstract boolean hasData();
	public abstract List getDataList();
	/*--------------------------
	 * Methods
	 *-------------------------*/
	/**
	 * Getter type for flowInstance
	 * @return flowInstance
	 */
	public FlowInstance getFlowInstance() {
		return flowInstance;
	}

	/**
	 * Setter method for flowInstance
	 * @param flowInstance
	 */
	public void setFlowInstance(FlowInstance flowInstance) {
		// Unlike the constructor, this accepts null.
		this.flowInstance = flowInstance;
	}

	/**
	 * Get the stackframe number.
	 * @return stackframe number
	 */
	public int getStackFrameNumber() {
		return stackFrameNumber;
	}
	
	/**
	 * set the stackframe number
	 * @param number
	 */
	public void setStackFrameNumber(int number) {
		// Unlike the constructor, this accepts any value, including negatives.
		this.stackFrameNumber = number;
	}
	
	/**
	 * Getter method of the stack frame type.
	 * @return stackFrameType
	 */
	public String getStackFrameType() {
		return stackFrameType;
	}
	
	/**
	 * Set the stack frame type.
	 * @param type
	 */
	public void setStackFrameType(String type) {
		this.stackFrameType = type;
	}

	/**
	 * get compiled source
	 * @return
	 */
	public SourceDebugInfo getSourceDebugInfo() {
		return sourceDebugInfo;
	}

	/**
	 * set compiled source
	 * @param sourceDebugInfo
	 */
	public void setSourceDebugInfo(SourceDebugInfo sourceDebugInfo) {
		this.sourceDebugInfo = sourceDebugInfo;
	}
}
