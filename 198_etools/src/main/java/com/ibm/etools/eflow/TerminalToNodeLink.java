/*
 * Connection that also records its source OutTerminal, both as an object and by name.
 */
package com.ibm.etools.eflow;

public interface TerminalToNodeLink extends Connection {

	public abstract String getSourceTerminalName();
	public abstract void setSourceTerminalName(String value);
	public abstract OutTerminal getSourceTerminal();
	public abstract void setSourceTerminal(OutTerminal value);

}
