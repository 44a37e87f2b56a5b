package com.ibm.etools.iseries.util.evfparser;

/**
 * "PROCESSOR version_value output_identifier_char [line_class]"
 */
public class QSYSEventsFileProcessorRecord implements IQSYSEventsFileRecordType {
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved."; //$NON-NLS-1$
	private String version;
	private String outputId;
	private String lineClass;

	@Override
	public String getRecordType() {
		// Must match the keyword that starts this record type.
		return "PROCESSOR"; //$NON-NLS-1$
	}
	/**
	 * @param version compiler version release modification
	 */
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setOutputId(String outputId) {
		this.outputId = outputId;
	}
	
	public String getOutputId() {
		return outputId;
	}
	
	/**
	 * @param lineClass character that indicates the line class value
	 */
	public void setLineClass(String lineClass) {
		this.lineClass = lineClass;
	}
	
	public String getLineClass() {
		return lineClass;
	}
	
	/**
	 * Two spaces follow the keyword and single spaces separate fields. A field that was never set
	 * prints as "null".
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("PROCESSOR"); //$NON-NLS-1$
		buffer.append("  "); //$NON-NLS-1$
		buffer.append(version);
		buffer.append(" "); //$NON-NLS-1$
		buffer.append(outputId);
		buffer.append(" "); //$NON-NLS-1$
		buffer.append(lineClass);		
		return buffer.toString();
	}
}
