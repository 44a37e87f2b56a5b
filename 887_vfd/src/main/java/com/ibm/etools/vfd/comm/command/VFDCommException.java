// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

public class VFDCommException extends Exception {
	static final long serialVersionUID = 1L;

	public VFDCommException(String s) {
		super(s);
	}

	public VFDCommException(String s, Throwable cause) {
		super(s, cause);
	}
}
