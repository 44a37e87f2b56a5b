// Written for the flow debugger (the ESQL debug protocol that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.mft.esql.core;

import java.io.Serializable;

/** The ESQL call stack of a paused flow instance. */
public class CallStack implements Serializable {
	static final long serialVersionUID = 1L;
	protected CallStackFrame[] stackframes;

	public CallStack(CallStackFrame[] stackframes) { this.stackframes = stackframes; }
	public CallStackFrame[] getStackframes() { return stackframes; }
}
