/*
 * Adds the target InTerminal, both as an object and by name, so both ends of the link name
 * terminals.
 */
package com.ibm.etools.eflow;

public interface TerminalToTerminalLink extends TerminalToNodeLink {

	public abstract String getTargetTerminalName();
	public abstract void setTargetTerminalName(String value);
	public abstract InTerminal getTargetTerminal();
	public abstract void setTargetTerminal(InTerminal value);

}
