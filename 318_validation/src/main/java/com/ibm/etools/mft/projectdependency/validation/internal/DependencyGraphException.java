/*
 * Unchecked exception for graph failures, carrying a numeric type code that callers compare with
 * constants such as CYCLIC_GRAPH_DETECTED, plus optional message arguments.
 */
package com.ibm.etools.mft.projectdependency.validation.internal;

public class DependencyGraphException extends RuntimeException {
    public final static String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved." +
    		" Use, duplication or disclosure restricted by contract with Example Corp.".intern(); //$NON-NLS-1$
	
    private static final long serialVersionUID = 1L;
	
    public static final int CYCLIC_GRAPH_DETECTED = 1;   
	
    private int fType;
    private String[] fMsgArgs = null;
	
	public DependencyGraphException(int type, String msg) {
		// Defaults the message arguments to an empty array rather than null.
		this(type, msg, new String[0]);
	}
	
	public DependencyGraphException(int type, String msg, String[] msgArgs) {
		super(msg);
		fType = type;
		fMsgArgs = msgArgs;
	}
	
	public int getType() {
		return fType;
	}
	
	public String[] getMsgArgs() {
		return fMsgArgs;
	}
}
