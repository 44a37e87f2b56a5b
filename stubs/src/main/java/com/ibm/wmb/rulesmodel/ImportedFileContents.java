/*
 * Stand-in for the maker's decision service model (com.ibm.wmb.rulesmodel, the bound classes of a
 * decision service .rules document), which no registry serves. Plain beans holding the values; only
 * the members the project calls are present.
 */
package com.ibm.wmb.rulesmodel;

/** The encoded contents of a file imported into a decision service (e.g. a rule application jar in base64). */
public class ImportedFileContents {

	protected String value;
	protected String fileName;
	protected String encoding;

	public String getValue() { return value; }
	public void setValue(String value) { this.value = value; }
	public String getFileName() { return fileName; }
	public void setFileName(String value) { this.fileName = value; }
	public String getEncoding() { return encoding; }
	public void setEncoding(String value) { this.encoding = value; }
}
