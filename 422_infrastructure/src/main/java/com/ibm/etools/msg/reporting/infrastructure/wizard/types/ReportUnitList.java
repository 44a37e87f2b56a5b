package com.ibm.etools.msg.reporting.infrastructure.wizard.types;

/**
 * Class containing information for the New Report Wizard
 *
 */
public class ReportUnitList {

    final static String COPYRIGHT =
            "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Acme Ltd 2004, 2011."; //$NON-NLS-1$


    // ReportUnit
    private ReportUnit [] reportUnits = null;

    // Supported File Extensions
    private String []supportedFileExtensions = null;
   
    // Supported Project Natures
    private String []supportedProjectNatures = null;

    // Index of reportUnit selected in the wizard
    private int selectedReportUnit = 0;
    
    // Names of Report Unit
    private String[] reportUnitNames = new String[0];
    
    // Names of Report Type
    private String[] reportTypeNames = new String[0];

    // Index of reportType selected in the wizard
    private int selectedReportType = 0;
    
   /**
    * Creates the list from the given report units
    * 
    * @param reportUnitList
    */
    public ReportUnitList(ReportUnit [] reportUnitList){
    	// The array is stored as given, not copied, and must not be null.
    	this.reportUnits = reportUnitList;
  
    	// update the Report Unit names list
    	if (this.reportUnits.length > 0)
    		this.reportUnitNames = setReportUnitNames(this.reportUnits);
    }

    public ReportUnit [] getReportUnits(){
        return this.reportUnits;
    }

    public String[] getReportUnitNames(){
        return this.reportUnitNames;
    }
    
    public String[] getReportTypeNames(){
        return this.reportTypeNames;
    }
    
    public String getSelectedReportUnitName(){
    	// With no units the names array is empty, so this throws ArrayIndexOutOfBoundsException;
    	// an out-of-range index set by the setter fails the same way.
    	return this.reportUnitNames[this.selectedReportUnit];
    }
    
    public String getSelectedReportTypeName(){
    	// reportTypeNames is never filled in this class, so this always throws
    	// ArrayIndexOutOfBoundsException.
    	return this.reportTypeNames[this.selectedReportType];
    }

    public int getSelectedReportUnit(){
        return this.selectedReportUnit;
    }
    
    public int getSelectedReportType(){
        return this.selectedReportType;
    }
    
    public void setSelectedReportUnit(int ru){
        this.selectedReportUnit = ru;
    }
    
    public void setSelectedReportType(int rt){
        this.selectedReportType = rt;
    }
    
    public String[] getSupportedFileExtensions(){
    	return supportedFileExtensions;
    }
    
    public String[] getSupportedProjectNatures(){
    	return supportedProjectNatures;
    }
    
   
    /**
     * Return an array including the names of the available report Units
     * @param reportUnits
     * @return list of Strings representing names of report units
     */
    private String[] setReportUnitNames(ReportUnit[] reportUnits){
    	String []temp = new String[reportUnits.length];
    	for (int i = 0; i < reportUnits.length; i++)
    		temp[i] = reportUnits[i].getDisplayName();
    	return temp;
    }
}
