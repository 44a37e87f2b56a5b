// Written for the flow debugger (the engine command protocol that no part holds): the members its callers use.
package com.ibm.etools.vfd.comm.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Several commands sent to the engine at once. */
public class CommandEnvelope implements Serializable {
	static final long serialVersionUID = 1L;
	protected List commands = new ArrayList();

	public void addCommand(DebugCommand command) { commands.add(command); }
	public List getCommands() { return commands; }
}
