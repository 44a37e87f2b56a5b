package com.ibm.etools.portlet.eis.codebehind.model;

/**
 * Value object for the EIS access "model"
 */
public class MethodModifyOperation {
	
	public static final short OP_RENAME = 0;
	/**
	 * These are the values for operation.
	 */
	public static final short OP_DELETE = 1;			
	
	public Method targetMethod;
	public short operation;
}
