package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

/**
 * ReportType class is used to model Report Type objects needed to Reporting wizard presentation
 *
 */
public class ReportType {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$
	
    private boolean isSelected = false;
 
    /**
     * Overwritten by the constructor, so a null name passed in stays null.
     */
    private String reportTypeName = "";  //$NON-NLS-1$
	
    /**
     * False marks a type named only by the caller with no definition behind it; such types are
     * dropped on normalization.
     */
    private boolean isExistent = true;

    /**
     *
     * @param reportTypeName - Report Type name
     * @param isExistent - true if the report type exists as a report type definition 
     */
    public ReportType(String reportTypeName, boolean isExistent){
    	this.reportTypeName = reportTypeName;
    	this.isExistent = isExistent;
    }

    /**
     * Getter: report type name
     *
     * @return the report type name
     */
    public String getReportTypeName(){
    
        return reportTypeName;
    }
    
    /**
     * Getter: selected true or false
     *
     * @return  value of the <code>selected</code> attribute 
     */
    public boolean isSelected(){
    	return isSelected;
    }

    /** isExistent true or false
     * 
     * @return true if the report type exist as a report engine element definition  
     */
    public boolean isExistent(){
    	return isExistent;
    }
}
