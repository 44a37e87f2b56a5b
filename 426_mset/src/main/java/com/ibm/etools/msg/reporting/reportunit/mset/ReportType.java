/*
 * Defines the report kinds as fixed instances. Each instance's text comes from a plugin property.
 * DEFAULT is the same object as DETAILED, so comparing by identity or by toString treats the two
 * alike.
 */
package com.ibm.etools.msg.reporting.reportunit.mset;

import com.ibm.etools.msg.reporting.reportunit.mset.messages.PluginProperties;

/**
 * ReportType class
 */
 public class ReportType {
	final static String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n \u00a9 Copyright Example Corp."; //$NON-NLS-1$
	private final String reportType;
	
	/**
	 * Report type details
	 */
	public static final ReportType DETAILED = new ReportType(PluginProperties.getString("ReportUnit_typeDetailed")); //$NON-NLS-1$
	
	/**
	 * Default report type
	 */
	public static final ReportType DEFAULT = DETAILED;

	private ReportType(String type) {
		this.reportType = type;
	}
	
	@Override
	public String toString() {
		return this.reportType;
	}
}
