/*
 * Holds the logical name and namespace of one referenced resource, as collected by
 * ReferencedFilesList.
 */
package com.ibm.etools.msg.reporting.reportunit.msgmap;

public class ReferencedFile {

	static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Example Corp 2004, 2011.";  // $NON-NLS-1$
	
	private String logicalName = null;
	private String nameSpace = null;

	
	public ReferencedFile(String logicalName, String nameSpace) {
		this.logicalName=logicalName;
		this.nameSpace=nameSpace;
	}
	
	/**
	 * Returns this same instance, not a copy.
	 */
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
