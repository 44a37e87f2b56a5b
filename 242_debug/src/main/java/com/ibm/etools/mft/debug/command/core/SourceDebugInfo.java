package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class contains source debug information
 * 
 * @generated
 */
public class SourceDebugInfo implements Serializable{
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	static final long serialVersionUID = -3332512134400369816L;
	

	/**
	 * Specifies a flow point 
	 * 
	 * @generated
	 */
	protected FlowPoint fCurrentFlowPoint;
	
	/**
	 * Specifies a flow point
	 * 
	 * @generated
	 */
	protected FlowPoint fFlowPoint;
	
	/**
	 * Debug information map: Key is class identifier as a String,
	 * and value is a set of the method names of that class
	 * 
	 * @generated NOT
	 */
	protected Map fClassInfo;
	
	/**
	 * Specifies whether the thread can step into a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	protected boolean fCanStepIn = false;
	
	/**
	 * Specifies whether the thread can step over a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	protected boolean fCanStepOver = false;
	
	/**
	 * The associated thread name.
	 * 
	 * @generated NOT
	 */
	protected String fThreadName = Thread.currentThread().getName();
	
	/** 
	 * The flow instance 
	 * 
	 * @generated NOT
	 */
	private FlowInstance fFlowInstance;

	/**
	 * Creates a SourceDebugInfo instance.
	 * @generated NOT
	 */
	public SourceDebugInfo() {
		this.fClassInfo = new HashMap(3);
	}
	    
	/** 
	 * Gets the flow instance 
	 * 
	 * @generated NOT
	 */
	public FlowInstance getFlowInstance() {
		return fFlowInstance;
	}

	/**
	 * Sets the flow instance
	 * 
	 * @generated NOT
	 */
	public void setFlowInstance(FlowInstance aFlowInstance) {
		fFlowInstance = aFlowInstance;
	}

	/**
	 * Sets the current flow point.
	 * 
	 * @generated
	 */
	public void setCurrentFlowPoint(FlowPoint aFlowPoint) {
		fCurrentFlowPoint = aFlowPoint;
	}

	/**
	 * Gets the current flow point.
	 * 
	 * @generated
	 */
	public FlowPoint getCurrentFlowPoint() {
		return fCurrentFlowPoint;
	}

	/**
	 * Gets the flow point contained in this object.
	 * 
	 * @generated
	 */
	public FlowPoint getFlowPoint() {
		return fFlowPoint;
	}

	/**
	 * Sets the flow point that is contained in this object.
	 * 
	 * @generated
	 */
	public void setFlowPoint(FlowPoint flowPoint) {
		fFlowPoint = flowPoint;
	}

	/**
	 * Adds a method to the debug information contained in this object.
	 * 
	 * @generated NOT
	 */
	public void addMethod(String className, String methodName) {
		if (className != null && methodName != null) {
			Set methods = null;
			if (!fClassInfo.containsKey(className)) {
				methods = new HashSet(5);
				fClassInfo.put(className, methods);
			}
			else {
				methods = (HashSet) fClassInfo.get(className);
			}	
			methods.add(methodName);
		}
	}
	
	/**
	 * Gets the classes in this object.
	 * 
	 * @generated NOT
	 */
	public Set getClasses() {
		return fClassInfo.keySet();
	}
	
	/**
	 * Gets the methods in this object.
	 * 
	 * @generated NOT
	 */
	public Set getMethods(String className) {
		Set retVal = null;
		if (className != null && fClassInfo.containsKey(className)) {
			retVal = (Set) fClassInfo.get(className); 
		}	
		return retVal;
	}

	/**
	 * Checks whether this object is empty.
	 * 
	 * @generated NOT
	 */
	public boolean isEmpty() {
		return fClassInfo.isEmpty();
	}

	/**
	 * Gets whether the thread can step into a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	public boolean getCanStepIn() {
		return fCanStepIn;
	}

	/**
	 * Sets whether the thread can step into a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	public void setCanStepIn(boolean aCanStepIn) {
		fCanStepIn = aCanStepIn;
	}

	/**
	 * Gets whether the thread can step over a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	public boolean getCanStepOver() {
		return fCanStepOver;
	}

	/**
	 * Sets whether the thread can step over a subroutine/function call.
	 * 
	 * @generated NOT
	 */
	public void setCanStepOver(boolean aCanStepOver) {
		fCanStepOver = aCanStepOver;
	}

	/**
	 * Gets the thread name.
	 * 
	 * @generated NOT
	 */
	public String getThreadName() {
		return fThreadName;
	}
	
	/**
	 * Sets the thread name.
	 * 
	 * @generated NOT
	 */
	public void setThreadName(String aFlowThreadName){
		fThreadName = aFlowThreadName;
	
	}

	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		return "[SourceDebugInfo->Thread:" + this.getThreadName() + ",Class:" + this.getClasses() + "," + this.getFlowPoint() + "]";
	}
}
