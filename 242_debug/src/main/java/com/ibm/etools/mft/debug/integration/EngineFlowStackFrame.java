package com.ibm.etools.mft.debug.integration;

import com.ibm.etools.mft.debug.command.core.DebugCoreException;
import com.ibm.etools.mft.debug.command.core.FlowInstance;
import com.ibm.etools.mft.debug.command.core.FlowPoint;
import com.ibm.etools.mft.debug.command.core.FlowType;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A stack frame for a flow. It is typed as PARENT, BLOCK or SUBFLOW and holds its parent flow
 * instance.
 */
public class EngineFlowStackFrame extends SuperStackFrame implements Serializable{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 
	/**
	 * Generated serial version UID
	 */
	static final long serialVersionUID = 2010516413652303414L;
	
	/**
	 * These values are what getType returns for the three frame kinds.
	 */
	static public final int PARENT = 0;
	static public final int BLOCK = 1;	
	static public final int SUBFLOW = 2;
	
	/*-------------------
	 *Fields
	 *-------------------*/
	/**
	 * frame type (PARENT, BLOCK or SUBFLOW)
	 */
	protected int type; 
	
	protected String name; 
	
	/**
	 * containedFlow for a flowpoint
	 */
	protected FlowType containedFlow;
	
	/**
	 * parentFlowInstance
	 */
	protected FlowInstance parentFlowInstance;
	
	protected FlowPoint flowPoint;
	
	protected Object[] data; 
	/*-----------------
	 *Ctor
	 *----------------*/
	/**
	 * Ctor with specified parameters.
	 * @param flowInstance
	 * @param parentFlowInstance
	 * @param containedFlow
	 * @param name
	 * @param data
	 * @param type
	 * @throws DebugCoreException
	 */
	public EngineFlowStackFrame(FlowInstance flowInstance, FlowInstance parentFlowInstance, 
									FlowType containedFlow, String name, Object[] data, int type, int stackFrameNumber) throws DebugCoreException {
		// The superclass checks the flow instance and frame number first. Only then is the parent
		// instance checked.
		super(flowInstance, stackFrameNumber, null);
		if ( parentFlowInstance != null ) {
			this.parentFlowInstance = parentFlowInstance;
		}
		else {
			// The message is the same as the one for a null flow instance, so the text alone does
			// not show which argument was null.
			throw new DebugCoreException("Flow instance object is NULL"); 
		}
		// The contained flow, name and type are stored without checks, and each may be null or any
		// value.
		this.containedFlow = containedFlow;
		this.name = name; 
		this.type = type;  
	}

	/**
	 * Ctor with specified parameters.
	 * @param flowInstance
	 * @param parentFlowInstance
	 * @param containedFlow
	 * @param name
	 * @param data
	 * @param type
	 * @throws DebugCoreException
	 */
	public EngineFlowStackFrame(FlowInstance flowInstance, FlowInstance parentFlowInstance, 
									FlowType containedFlow, String name, Object[] data, int type, int stackFrameNumber,  SourceDebugInfo sourceDebugInfo) throws DebugCoreException {
		// Same checks as the other constructor, but this one also keeps the source debug info.
		super(flowInstance, stackFrameNumber, sourceDebugInfo);
		if ( parentFlowInstance != null ) {
			this.parentFlowInstance = parentFlowInstance;
		}
		else {
			throw new DebugCoreException("Flow instance object is NULL"); 
		}
		this.containedFlow = containedFlow;
		this.name = name; 
		this.type = type; 
	}

	
	/*--------------------
	 *Methods
	 *-------------------*/
	
	
	/**
	 * Getter method for name
	 * @return name
	 */
	public String getName() {
		return name;
	}
	
	/** 
	 * Getter method for containedFlow instance.
	 * @return containedFlow
	 */
	public FlowType getContainedFlow() {
		return containedFlow;
	}

	/**
	 * Getter method for parentFlowInstance
	 * @return parentFlowInstance
	 */
	public FlowInstance getParentFlowInstance(){
		return parentFlowInstance;
	}
	
	/**
	 * Getter method for the type
	 * @return type
	 */
	public int getType(){
		return type; 
	}
	
	/**
	 * Setter method for name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public FlowPoint getFlowPoint() {
		return flowPoint;
	}

	public void setFlowPoint(FlowPoint flowPoint) {
		this.flowPoint = flowPoint;
	}

	/**
	 * True only if at least one element of data is non-null.
	 */
	public boolean hasData() {
		if (data == null) {
			return false;
		}
		Vector namelist = new Vector();
		for (int i = 0; i < data.length; i++) {
			if (data[i] != null) {
				namelist.add(data[i]);
			}
		}
		if (namelist.size() == 0) {
			return false;
		}
		return true;
	}

	/**
	 * A null array gives null rather than an empty list. Null elements are dropped, and order is
	 * kept.
	 */
	public List getDataList() {
		if (data == null) {
			return null;
		}
		ArrayList namelist = new ArrayList();
		for (int i = 0; i < data.length; i++) {
			if (data[i] != null) {
				namelist.add(data[i]);
			}
		}
		return namelist;
	}
	
    public Object[] getData() {
        return data;
    }

    public void setData(Object[] variableData) {
        this.data = variableData;
    }

}
