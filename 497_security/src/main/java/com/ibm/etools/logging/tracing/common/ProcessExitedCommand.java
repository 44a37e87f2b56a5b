// The Agent Controller client (com.ibm.etools.logging.tracing.common), written for the flow debugger
// (it sends and reads these commands).
package com.ibm.etools.logging.tracing.common;

/** The controller tells that an agent's process has exited (tag 5). */
public class ProcessExitedCommand extends CommandElement {
	public ProcessExitedCommand() {
		super(5);
	}
}
