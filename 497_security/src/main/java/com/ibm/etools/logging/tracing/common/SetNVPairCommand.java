// The Agent Controller client (com.ibm.etools.logging.tracing.common), written in the part that holds its package family:
// a command setting a typed name/value pair on the agent (tag 25).
package com.ibm.etools.logging.tracing.common;

public class SetNVPairCommand extends CommandElement {

	private String type;

	public SetNVPairCommand() {
		super(25);
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
