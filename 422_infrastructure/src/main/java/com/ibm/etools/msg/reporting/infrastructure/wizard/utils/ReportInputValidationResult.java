package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

/**
 * Instances of this class record the result of a validation of report inputs
 * for a report: whether the input source, the report unit and the report type
 * are specified and valid. The class provides convenient accessor functions to
 * the results of a report inputs validation
 */
public class ReportInputValidationResult {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";
	
	/**
	 * All three flags start false, so a new result reports the input as invalid until each setter
	 * has been called with true.
	 */
	private boolean isReportInputSourceValid = false;
	private boolean isReportUnitValid = false;
	private boolean isReportTypeValid = false;
	 
	
	public ReportInputValidationResult() {
	}
	
	/**
	 * Set the validation status of the given input
	 * @param isSourceValid
	 */
	public void setSourceValid(boolean isSourceValid) {
		isReportInputSourceValid = isSourceValid;
	}
	
	
	/**
	 * Set the validation status of the given report unit
	 * @param isValid
	 */
	public void setUnitValid(boolean isValid) {
		isReportUnitValid = isValid;
	}
	
	/**
	 * Set the validation status of the given report type
	 * @param isValid
	 */
	public void setTypeValid(boolean isValid) {
		isReportTypeValid = isValid;
	}
	
	/**
	 * Return if the report's input source, unit and type are all valid
	 * @return
	 */
	public boolean isReportInputValid() {
		// True only when source, unit and type are all valid; one false flag makes the whole input
		// invalid.
		return (isReportInputSourceValid && isReportUnitValid && isReportTypeValid) ? true : false;
	}

	/**
	 * Return if the report's input source is specified and valid  
	 * @return
	 */
	public boolean isSourceValid() {
		return isReportInputSourceValid;
	}
	
	
	/**
	 * Return if the report's unit is specified and valid  
	 * @return
	 */
	public boolean isUnitValid() {
		return isReportUnitValid;
	}
	
	/**
	 * Return if the report's type is specified and valid  
	 * @return
	 */
	public boolean isTypeValid() {
		return isReportTypeValid;
	}
}
