package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

/**
 * Plain holder of one report type name. isSelected is never set in this class, so it stays false.
 */
public class ReportType {
	
	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";
	
	private boolean isSelected = false;
	private String reportTypeName = ""; //$NON-NLS-1$
	private boolean isExistent = true;; //it is created as "true" by default but set to new value in the constructor
	
	/**
	 * Package-private, so only classes in this package create types; a false isExistent marks a
	 * type with no extension behind it.
	 */
	ReportType(String reportTypeName, boolean isExistent){
		this.reportTypeName = reportTypeName;
		this.isExistent  = isExistent;
	}
	
	public String getReportTypeName(){
		return reportTypeName;
	}
	
	public boolean isSelected(){
		return isSelected;
	}
	
	public boolean isExistent(){
		return isExistent;
	}
}
