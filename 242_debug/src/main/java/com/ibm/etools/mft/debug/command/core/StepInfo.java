package com.ibm.etools.mft.debug.command.core;

import java.io.Serializable;

/**
 * This class contains information used to describe how to run from the current 
 * execution point.
 * 
 * @generated
 */
public class StepInfo extends FlowInstanceContainer implements Serializable {

	static final long serialVersionUID = 7523983883252450947L;
	
	private static final String copyrightNotice = "Licensed Materials - Property of IBM (c) Copyright IBM Corp. 2006, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/**
	 * Constant defining the debug command type to execute up to the
	 * next breakpoint
	 * 
	 * @generated
	 */
	 public static final int RUN_TO_NEXT_BP = 0;

	/**
	 * Constant defining the debug command type to execute up to the
	 * completion of the flow execution
	 * 
	 * @generated
	 */
	 public static final int RUN_TO_COMPLETION = 1;

	/**
	 * Constant defining the debug command type to step over portions of code
	 * 
	 * @generated
	 */
	public static final int STEP_OVER = 2;

	/**
	 * Constant defining the debug command type to step over lines of source code
	 * 
	 * @generated
	 */
	public static final int STEP_OVER_SOURCE = 3;
	
	/**
	 * Constant defining the debug command type to step out of portions of code
	 * 
	 * @generated
	 */
	public static final int STEP_OUT = 4;

	/**
	 * Constant defining the debug command type to step into portions of code for 
	 * Java programs
	 * 
	 * @generated
	 */
	public static final int STEP_INTO = 5;

	/**
	 * Constant defining the debug command type to step into portions of source 
	 * code
	 * 
	 * @generated
	 */
	public static final int STEP_INTO_SOURCE = 6;
	
	/**
	 * Constant defining the debug command to step into a broker ESQL statement
	 * @generated
	 */
	public static final int ESQL_STEP_INTO = 7;

	/**
	 * Constant defining the debug command to step out of a broker ESQL statement
	 * and into the statement that called it
	 * @generated
	 */
	public static final int ESQL_STEP_OUT = 8;
	
	/**
	 * Constant defining the debug command to step over a broker ESQL statement
	 * @generated
	 */
	public static final int ESQL_STEP_OVER = 9;
	
	/**
	 * Constant defining the debug command to step over a broker mapping field
	 * @generated
	 */
	public static final int MAPPING_STEP_OVER = 13;

	/**
	 * Constant defining the debug command to step into a broker mapping field
	 * @generated
	 */
	public static final int MAPPING_STEP_INTO = 11;

	/**
	 * Constant defining the debug command to step out of a broker mapping field
	 * @generated
	 */
	public static final int MAPPING_STEP_OUT = 12;
	
	/**
	 * This attribute identifies the resume type of this
	 * object.
	 * 
	 * @generated
	 */
	protected int resumeType;
	
	/**
	 * The flow instance
	 */
	protected FlowInstance flowInstance;

	/**
	 * Creates a StepInfo instance.
	 * @param resumeType The resume type of this object.
	 * 
	 * @throws DebugCommException 
	 * 
	 * @generated
	 */
	public StepInfo(FlowInstance aFlowInstance, int resumeType) throws DebugCommException {
		super(aFlowInstance);
		if (resumeType != RUN_TO_NEXT_BP &&
			resumeType != RUN_TO_COMPLETION &&
			resumeType != STEP_OVER &&
			resumeType != STEP_OVER_SOURCE &&
			resumeType != STEP_INTO &&
			resumeType != STEP_OUT &&
			resumeType != STEP_INTO_SOURCE &&
			resumeType != ESQL_STEP_INTO &&
			resumeType != ESQL_STEP_OUT &&
			resumeType != ESQL_STEP_OVER &&
			resumeType != MAPPING_STEP_INTO &&
			resumeType != MAPPING_STEP_OUT &&
			resumeType != MAPPING_STEP_OVER) {
				throw new DebugCommException("resume type does not exist ");
		}
		this.flowInstance = aFlowInstance;
		this.resumeType = resumeType;
	}

	/**
	 * Gets the resume type of this object.
	 * 
	 * @generated
	 */
	public int getResumeType() {
		return resumeType;
	}
	/**
	 * Gets the flow instance contained in this object.
	 * 
	 * @return FlowInstance
	 * @generated
	 */
	public FlowInstance getFlowInstance() {
		return flowInstance;
	}
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		return "[StepInfo->" + this.getFlowInstance() + ",Resume:" + this.getResumeType() + "]";
	}
}
