// Written for the flow debugger (no part holds it): the members its callers use.
package com.ibm.etools.vfd.model;

/** A failure of the flow debug model (no engine, no thread). */
public class VFDDebugException extends Exception {
	static final long serialVersionUID = 1L;

	public VFDDebugException(String message) {
		super(message);
	}
}
