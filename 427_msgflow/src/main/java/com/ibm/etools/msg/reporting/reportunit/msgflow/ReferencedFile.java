/*
 * Holds the logical name and namespace of one resource entry that ReferencedFilesList reads from
 * XML. Both values can be replaced through setters, and getReferencedFilesElement returns this
 * same instance.
 */
package com.ibm.etools.msg.reporting.reportunit.msgflow;

public class ReferencedFile {
	static final String COPYRIGHT =
		"Example Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" © Copyright Example Corp. 2004, 2008."; //$NON-NLS-1$

	private String logicalName;

	private String nameSpace;

	public ReferencedFile(String logicalName, String nameSpace) {
		this.logicalName = logicalName;
		this.nameSpace = nameSpace;
	}

	public ReferencedFile getReferencedFilesElement() {
		return this;
	}

	public String getLogicalName() {
		return logicalName;
	}

	public void setLogicalName(String logicalName) {
		this.logicalName = logicalName;
	}

	public String getNameSpace() {
		return nameSpace;
	}

	public void setNameSpace(String nameSpace) {
		this.nameSpace = nameSpace;
	}

}
