package com.ibm.etools.msg.reporting.reportunit.java;

import com.ibm.etools.msg.reporting.reportunit.java.messages.PluginProperties;

/**
 * The report unit's supported report types (the types of report that the report
 * unit is able to generate)
 *
 */
public class ReportType {

	final static String COPYRIGHT = "Confidential \r\n Source Materials \r\n 0000-000 \r\n (C) Copyright Example Co. 2006, 2011."; //$NON-NLS-1$

	/** Used when documenting at detailed functional level */
	public static final ReportType DETAILED = new ReportType(
			PluginProperties.getString("ReportUnit_typeDetailed")); //$NON-NLS-1$

	/** The default report type */
	public static final ReportType DEFAULT = DETAILED;

	private final String reportType;

	/**
	 * Constructor
	 * 
	 * @param _reportType
	 *            The report type
	 */
	private ReportType(String _reportType) {
		reportType = _reportType;
	}

	/**
	 * Get a String that describes report type
	 * 
	 * @return a String that describes report type
	 */
	@Override
	public String toString() {
		return reportType;
	}


}
