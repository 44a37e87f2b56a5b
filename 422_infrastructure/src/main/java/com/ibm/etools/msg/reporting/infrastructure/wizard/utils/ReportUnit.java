package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import java.util.ArrayList;

import org.eclipse.core.runtime.IConfigurationElement;

/**
 * The ReportUnit class represents a report engine. It provides the functions to
 * retrieve the supported: - name of compilable file extensions - report types
 */

public class ReportUnit {

	static final String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Acme Ltd. 2004, 2008.";
	
	private final String REPORT_UNIT_DISPLAYNAME_ATTRIBUTE = "displayName"; 
	private final String RESOURCE_ELEMENT = "resource";
	private final String RESOURCE_HANDLER_ATTRIBUTE = "resourceHandler";
	private final String RESOURCE_EXTENSION_ATTRIBUTE = "fileExtension";
	private final String RESOURCE_NATURE_ATTRIBUTE = "projectNature"; 
	private final String RESOURCE_HANDLER_MAIN = "main"; 
	private final String REPORT_TYPE_NAME_ATTRIBUTE = "name"; 
	private final String REPORT_TYPE_ELEMENT = "reportType";
	private final String REPORT_UNIT_CLASS = "class";

	private boolean isMain = false;
	private boolean isSelected = false;
	private String className = ""; 
	/**
	 * The first constructor sets this to true and the second to false.
	 */
	private boolean isExistent = true;; //it is created as "true" by default but set to new value in the constructor
	private ReportTypeSet reportTypeSet = null;
	private ReportType selectedReportType = null;
	/**
	 * Never changed in this class, so getReportTypesSelection always returns -1.
	 */
	private int reportTypesSelection = -1;
	private String supportedFileExtensions[] = null;
	private String supportedProjectNatures[] = null;
    private String reportUnitName = null;


	public ReportUnit(IConfigurationElement unitElement) {
		isExistent = true;
		// A unit counts as main only when it has exactly one resource child and that child's
		// handler is "main", ignoring case.
		isMain = findMain(unitElement);
		isSelected = isMain; //If the unit is main make it selected
		reportUnitName = unitElement.getAttribute(REPORT_UNIT_DISPLAYNAME_ATTRIBUTE);
		// With no reportType children the type set stays null, so getReportTypeSet() can return
		// null for such units.
		ArrayList reportTypes = findReportTypes(unitElement);
		if (reportTypes.size() > 0) {
			// This constructor leaves selectedReportType null even though the set selects index 0.
			reportTypeSet = new ReportTypeSet(reportTypes, 0);
		}
		// Retrieve the class name
		className = unitElement.getAttribute(REPORT_UNIT_CLASS);
		// Retrieve the supported file extensions
		supportedFileExtensions = getFileExtensions(unitElement);
		// Retrieve the supported project natures
		supportedProjectNatures = getProjectNatures(unitElement);
		return;
	}
	
	//Creates a not existent unit that is not backed by an extension point
	public ReportUnit(String reportUnitName, String initialReportTypeName) {
		isExistent = false;
		isSelected = true;
		this.reportUnitName = reportUnitName;
		//Create the single, not existent report type
		ArrayList reportTypes = new ArrayList();
		reportTypes.add(new ReportType(initialReportTypeName,false));
		
		// The list always holds one type, so the size check below builds the same set a second
		// time.
		reportTypeSet = new ReportTypeSet(reportTypes, 0);
				 
		if (reportTypes.size() > 0) {
			reportTypeSet = new ReportTypeSet(reportTypes, 0);
		}
		// Unlike the extension constructor, this one copies the set's selected type onto the unit.
		setSelectedReportType(reportTypeSet.getSelectedReportType());
		return;
	}
	
	public boolean isMain() {
		return isMain;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	/**
	 * This methods returns the supported report types.
	 * 
	 * @return ReportTypeSet
	 */
	public ReportTypeSet getReportTypeSet() {
		return reportTypeSet;
	}
	
	
	
	/**
	 * This method sets the selected report type
	 * 
	 * @param reportType
	 * 
	 */
	 public void setSelectedReportType( ReportType reportType){
		 selectedReportType = reportType;	
	 }
	 
	 public ReportType getSelectedReportType(){
		 return selectedReportType;			 
	 }
	
	
	/**
	 * This method return the currently selected report type
	 * 
	 * @return int
	 * 
	 */
	public int getReportTypesSelection() {
		return reportTypesSelection;
	}

	
	/**
	 * This method returns the name of this unit
	 * 
	 * @return String
	 */
	public String getReportUnitName() {
		return reportUnitName;
	}
	
	/**
	 * This method returns the class name of this report unit 
	 * 
	 * @return String
	 */
	public String getUnitClassName() {
		return className;
	}

	/**
	 * This method returns the supported file extensions for this unit
	 * 
	 * @return String[]
	 */
	public String[] getSupportedFileExtensions() {
		return supportedFileExtensions;
	}

	public String[] getSupportedProjectNatures() {
		return supportedProjectNatures;
	}

	private boolean findMain(IConfigurationElement element) {
		IConfigurationElement resources[] = element.getChildren(RESOURCE_ELEMENT);
		boolean isMain = false;
		if (resources.length == 1) {
			String resourceHandler = resources[0].getAttribute(RESOURCE_HANDLER_ATTRIBUTE);
			// A resource without a resourceHandler attribute gives null here, and toLowerCase then
			// throws NullPointerException.
			resourceHandler = resourceHandler.toLowerCase();
			if (resourceHandler.equals(RESOURCE_HANDLER_MAIN.toLowerCase())) {
				isMain = true;
			}
		} else {
			isMain = false;
		}
		return isMain;
	}

	private ArrayList findReportTypes(IConfigurationElement unitElement) {
		IConfigurationElement reportTypeChildren[] = unitElement.getChildren(REPORT_TYPE_ELEMENT);
		ArrayList reportTypes = new ArrayList();

		for (int i = 0; i < reportTypeChildren.length; i++) {
			String reportTypeName = reportTypeChildren[i].getAttribute(REPORT_TYPE_NAME_ATTRIBUTE);
			ReportType type = new ReportType(reportTypeName,true);
			reportTypes.add(type);
		}
		return reportTypes;
	}

	/**
	 * Lowercases every extension so later matching ignores case; resources without the attribute
	 * are skipped, so the result may be empty but is never null.
	 */
	private String[] getFileExtensions(IConfigurationElement element) {
		ArrayList fileExtensions = new ArrayList();
		IConfigurationElement resourceElements[] = element.getChildren("resource");

		for (int i = 0; i < resourceElements.length; i++) {
			String fileExtension = resourceElements[i].getAttribute(RESOURCE_EXTENSION_ATTRIBUTE);
			if (fileExtension != null)
				fileExtensions.add(fileExtension);
		}

		Object[] settemp = fileExtensions.toArray();
		String fileExtensionsArray[] = new String[settemp.length];
		for (int i = 0; i < settemp.length; i++) {
			fileExtensionsArray[i] = ((String) settemp[i]).toLowerCase();
		}

		return fileExtensionsArray;
	}

	/**
	 * Same as getFileExtensions but for project natures: skips missing attributes and lowercases,
	 * so "MyNature" becomes "mynature".
	 */
	private String[] getProjectNatures(IConfigurationElement element) {
		ArrayList projectNatures = new ArrayList();
		IConfigurationElement resourceElements[] = element.getChildren("resource");

		for (int i = 0; i < resourceElements.length; i++) {
			String projectNature = resourceElements[i].getAttribute(RESOURCE_NATURE_ATTRIBUTE);
			if (projectNature != null)
				projectNatures.add(projectNature);
		}

		Object[] settemp = projectNatures.toArray();
		String projectNaturesArray[] = new String[settemp.length];
		for (int i = 0; i < settemp.length; i++) {
			projectNaturesArray[i] = ((String) settemp[i]).toLowerCase();
		}

		return projectNaturesArray;
	}

	 /**
	  * Sets whether this unit is the main unit
	  * @param isMain
	  */
	public void setMain(boolean isMain) {
		this.isMain = isMain;
	}


	public boolean isExistent() {
		return isExistent;
	}

	
}
