// The Agent Controller client (com.ibm.etools.logging.tracing.common), written in the part that holds its package family:
// a command carrying a string of the agent's own format (tag 26).
package com.ibm.etools.logging.tracing.common;

public class CustomCommand extends CommandElement {

	private String data;

	public CustomCommand() {
		super(26);
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
