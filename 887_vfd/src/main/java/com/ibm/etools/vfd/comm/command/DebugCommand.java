// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import java.io.Serializable;

/** A command exchanged with a flow engine's debug agent (serialized Java objects). */
public abstract class DebugCommand implements Serializable {
	static final long serialVersionUID = 1L;
}
