// Written for the flow debugger (the engine stack frames that no part holds in this package): the members its callers use.
package com.ibm.etools.vfd.integration;

import java.io.Serializable;

/** The engine stack of a paused flow instance, outermost frame first. */
public class EngineStack implements Serializable {
	static final long serialVersionUID = 1L;
	protected SuperStackFrame[] stackframes;

	public EngineStack(SuperStackFrame[] stackframes) { this.stackframes = stackframes; }
	public SuperStackFrame[] getStackframes() { return stackframes; }
}
