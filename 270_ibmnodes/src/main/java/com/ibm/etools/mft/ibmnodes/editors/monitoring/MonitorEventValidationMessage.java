package com.ibm.etools.mft.ibmnodes.editors.monitoring;

/**
 * One warning, error or information message found while validating a node's monitoring events: the
 * message text, the prefix naming the event element it concerns (shown as the section of the problem),
 * the display name of the node and the number of the event row.
 */
public class MonitorEventValidationMessage {

	private String fMessage;
	private String fPrefix;
	private String fNodeName;
	private int fRowNumber;

	public String getMessage() {
		return fMessage;
	}

	public void setMessage(String message) {
		fMessage = message;
	}

	public String getPrefix() {
		return fPrefix;
	}

	public void setPrefix(String prefix) {
		fPrefix = prefix;
	}

	public String getNodeName() {
		return fNodeName;
	}

	public void setNodeName(String nodeName) {
		fNodeName = nodeName;
	}

	public void setRowNumber(int rowNumber) {
		fRowNumber = rowNumber;
	}
}
