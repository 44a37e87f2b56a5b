// Written for the flow debugger (the vfd.core model that no part holds): the members its callers use.
package com.ibm.etools.vfd.core;

public class VFDCoreException extends Exception {
	static final long serialVersionUID = 1L;
	public static final String NULL_FLOW_ENGINE = "Flow engine object is NULL";
	public static final String NULL_ID = "ID is NULL";
	public static final String NULL_FLOW_INSTANCE = "Flow instance object is NULL";

	public VFDCoreException(String s) {
		super(s);
	}
}
