package com.ibm.etools.mft.runtime.core.cmp;

/**
 * Thrown when an execution group is already in use.
 */
public class ExecutionGroupInUseException extends Exception {

	private static final long serialVersionUID = -2117994745030185846L;
	private String execGroupName = null;
	
	/**
	 * The name may be null; getExecGroupName returns whatever was passed in.
	 */
	public ExecutionGroupInUseException( String execGroupName ) {
		super();
		
		this.execGroupName = execGroupName;
	}
	
	public String getExecGroupName() {
		return this.execGroupName;
	}
}
