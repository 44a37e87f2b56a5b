// The Agent Controller client (com.ibm.etools.logging.tracing.common), written in the part that holds its package family:
// a command carrying a string of the agent's own format (tag 26).
package com.ibm.etools.logging.tracing.common;

public class CustomCommand extends CommandElement {

	private String data;
	private byte[] binaryData;
	private String agentName;

	public CustomCommand() {
		super(26);
	}

	public String getData() {
		return data != null || binaryData == null ? data : new String(binaryData);
	}

	public void setData(String data) {
		this.data = data;
		this.binaryData = null;
	}

	public void setData(byte[] data) {
		this.binaryData = data;
		this.data = null;
	}

	public byte[] getDataBinary() {
		return binaryData != null || data == null ? binaryData : data.getBytes();
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}
}
