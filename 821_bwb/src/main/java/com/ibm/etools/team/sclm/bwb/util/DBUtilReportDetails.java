/*
 * Captures the choices made across the four pages of the database utility wizard in one
 * serializable object, so a report setup can be written to a file and read back later. setData
 * reads each page in turn through the four set methods. Those methods copy page values into fields
 * and blank out the values that a chosen option makes irrelevant. saveData writes the object with
 * Java serialization, and readData reads it back through a stream that refuses any class outside a
 * fixed set of name prefixes.
 */
package com.ibm.etools.team.sclm.bwb.util;

import com.ibm.etools.team.sclm.bwb.Wizard.DBUtilWizard;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilAdditionalOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilGeneralOptionPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilMemberInfoPage;
import com.ibm.etools.team.sclm.bwb.pages.DBUtilReportDetailsPage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * members changes it, and readData then returns null for files saved before the change.
 */
public class DBUtilReportDetails implements Serializable {
	public static final String copyright = "Licensed Materials - Property of Example Corp 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * For a given outputLocationType, at most one of selectedProjectName and selectedLocation is
	 * filled; setGeneralOptions leaves the other blank.
	 */
	private String reportName;
	private String outputLocationType;
	private String selectedProjectName;
	private String selectedLocation;	
	
	/**
	 * Each flag travels with its dataset name: when setGeneralOptions finds the option off, the
	 * flag is false and the name is blank.
	 */
	private boolean defaultToDataset = false;
	private boolean tailoredToDataset = false;
	private String  defaultReportDatasetName = ""; //$NON-NLS-1$
	private String  tailoredReportDatasetName = ""; //$NON-NLS-1$
	
	private String projName;
	private String projDef;
	private SclmProject projInfo;
	private String group1;
	private String group2;
	private String group3;
	private String group4;
	private String group5;
	private String group6;
	private String type;
	private String member;
	private String authcode;
	private String changeCode;
	private String changeGroup;
	private String changeUserID;
	private String language;
	
	/**
	 * Initial values stay in place until setAdditionalOptions overwrites them with the page's
	 * values.
	 */
	private String usePrecedenceSystem = "Y"; //$NON-NLS-1$
	private String dataType = "A"; //$NON-NLS-1$
	private String architectureControl = "I"; //$NON-NLS-1$
	
	private String archGroup;
	private String archType;
	private String archMem;
	
	private String scope = "N"; //$NON-NLS-1$
	private String longHeader = "Y"; //$NON-NLS-1$

	private String includeHeaderInfo;
	private String sumNumericFields;
	private String displayReport;
	private String displayTailoredReport;
	
	/**
	 * Filled from the page only when displayTailoredReport is "Y"; otherwise setReportDetails
	 * stores blanks.
	 */
	private String tailoredReportDelim;
	private String tailoredReportExtension;
	private String reportContents;
	private String reportFormat;
	

	/**
	 * Writes dud as a single object to fileLocation, replacing any existing file. It returns true
	 * on success and false on any exception, so callers learn nothing about why a save failed.
	 */
	public static boolean saveData(DBUtilReportDetails dud, String fileLocation ) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileLocation));
			out.writeObject(dud);
			out.flush();
			out.close();
			return true;
		} catch ( Exception e) {
			return false;
		}
	}
	
	
	/**
	 * Returns the stored object, or null if the file is missing or unreadable, holds another type,
	 * or names a class the filter rejects.
	 */
	public static DBUtilReportDetails readData(String fileLocation){
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileLocation)) {
				// Runs for each class descriptor before the class is loaded. A name that
				// isStoredClass rejects aborts the whole read with InvalidClassException, which
				// the outer catch turns into null.
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!isStoredClass(desc.getName()))
						throw new InvalidClassException(desc.getName());
					return super.resolveClass(desc);
				}
			};
			// If the top object is another allowed type, the cast throws ClassCastException, which
			// also ends in null.
			DBUtilReportDetails dub = (DBUtilReportDetails) in.readObject();
			return dub;
		} catch ( Exception e) {
			return null;
		}
	}
	
	/**
	 * Decides from a binary class name whether the class may be loaded. Leading '[' marks are
	 * stripped; one remaining character is a primitive element code and is accepted; an "L...;"
	 * wrapper is unwrapped to the element name. Example: "[[Ljava.lang.String;" becomes
	 * "java.lang.String" and passes, "[I" leaves "I" and passes, and "java.io.File" fails every
	 * prefix.
	 */
	private static boolean isStoredClass(String name) {
		String n = name;
		boolean array = false;
		while (n.startsWith("[")) { //$NON-NLS-1$
			n = n.substring(1);
			array = true;
		}
		if (array) {
			if (n.length() == 1)
				return true;
			if (n.startsWith("L") && n.endsWith(";")) //$NON-NLS-1$ //$NON-NLS-2$
				n = n.substring(1, n.length() - 1);
		}
		// Only the plugin's own package tree and the java.lang and java.util trees pass; a prefix
		// match also admits their subpackages.
		return n.startsWith("com.ibm.etools.team.sclm.bwb.") //$NON-NLS-1$
			|| n.startsWith("java.lang.") //$NON-NLS-1$
			|| n.startsWith("java.util."); //$NON-NLS-1$
	}
	
	/**
	 * Reads the pages in wizard order. Each setter overwrites only its own group of fields, so the
	 * setters can also be called one at a time.
	 */
	public void setData(DBUtilWizard dw) {			
		setGeneralOptions(dw.getGeneralOptionPage());
		setMemberOptions(dw.getMemberInfoPage());
		setAdditionalOptions(dw.getAdditionalInfoPage());
		setReportDetails(dw.getReportDetailsPage());			
	}
	
	/**
	 * outputLocationType decides which location field is kept: "EP" stores the selected project's
	 * name, "LD" stores the selected location, and any other code blanks both.
	 */
	public void setGeneralOptions(DBUtilGeneralOptionPage page) {		
		reportName = page.getReportName();
		outputLocationType = page.outputLocationType();
		
		if ( outputLocationType.equals("EP") ) { //$NON-NLS-1$
			selectedProjectName = page.getSelectedProject().getName();
			selectedLocation = ""; //$NON-NLS-1$			
		} else if (outputLocationType.equals("LD")) { //$NON-NLS-1$
			selectedProjectName = ""; //$NON-NLS-1$
			selectedLocation = page.getSelectedLocation();				
		} else {
			selectedProjectName = ""; //$NON-NLS-1$
			selectedLocation = ""; //$NON-NLS-1$				
		}
		
		// When a dataset option is off, the name is stored as blank rather than taken from the
		// page, so no stale dataset name is kept.
		if ( page.defaultReportToDataset()) {
			defaultToDataset= true;
			defaultReportDatasetName = page.defaultReportOutputDatasetName();
		} else {
			defaultToDataset= false;
			defaultReportDatasetName = ""; //$NON-NLS-1$
		}
		
		if ( page.tailoredReportToDataset()) {
			tailoredToDataset= true;
			tailoredReportDatasetName = page.tailoredReportOutputDatasetName();
		} else {
			tailoredToDataset= false;
			tailoredReportDatasetName = ""; //$NON-NLS-1$
		}			
	}
	
	/**
	 * Copies the member page's values. group2 to group6 become blank when the page returns null,
	 * while group1, type and member are copied as given, null included.
	 */
	public void setMemberOptions(DBUtilMemberInfoPage page) {
		projName = page.getProjName();
		projDef = page.getProjDef();
		projInfo = page.getProjInfo();
		group1 = page.getGroup1();
		group2 = ( page.getGroup2() != null ) ? page.getGroup2() : ""; //$NON-NLS-1$
		group3 = ( page.getGroup3() != null ) ? page.getGroup3() : ""; //$NON-NLS-1$
		group4 = ( page.getGroup4() != null ) ? page.getGroup4() : ""; //$NON-NLS-1$
		group5 = ( page.getGroup5() != null ) ? page.getGroup5() : ""; //$NON-NLS-1$
		group6 = ( page.getGroup6() != null ) ? page.getGroup6() : ""; //$NON-NLS-1$
		type = page.getType();
		member = page.getMember();			
	}
	
	/**
	 * Copies the additional options page and overwrites the initial defaults of
	 * usePrecedenceSystem, dataType, architectureControl, scope and longHeader.
	 */
	public void setAdditionalOptions(DBUtilAdditionalOptionPage page) {
		authcode = page.getAuthcode();
		changeCode = page.getChangeCode();
		changeGroup = page.getChangeGroup();
		changeUserID = page.getChangeUserID();	    
		language = page.getLanguage();
	    usePrecedenceSystem = page.getUsePrecedenceSystem();
	    
	    dataType = page.getDataType();
	    architectureControl = page.getArchtectureControl();
	    
	    // An architecture control of "*" blanks the three architecture fields; any other value
	    // copies them from the page.
	    if (!architectureControl.equals("*")) { //$NON-NLS-1$
	    	archGroup = page.getArchGroup();									
			archType  = page.getArchType();
			archMem   = page.getArchMem();				
	    } else {
	    	archGroup = ""; //$NON-NLS-1$
	    	archType  = ""; //$NON-NLS-1$
	    	archMem   = ""; //$NON-NLS-1$
	    }
	    
	    scope = page.getScope();
	    longHeader = page.getUseLongHeaderName();  		 
	}
	
	/**
	 * Copies the report details page. The four tailored-report fields are read only when
	 * displayTailoredReport equals "Y" exactly; the comparison is case-sensitive, and any other
	 * value blanks them.
	 */
	public void setReportDetails(DBUtilReportDetailsPage page) {
		includeHeaderInfo = page.getIncludeHeaderInfo();
		sumNumericFields = page.getSumNumericFields();
	    displayReport = page.getDisplayReport();
	    
	    displayTailoredReport = page.getDisplayTailoredReport();
	    
	    if ( displayTailoredReport.equals("Y") ) { //$NON-NLS-1$
	    	tailoredReportDelim = page.getTailoredReportDelim();
	    	tailoredReportExtension = page.getTailoredReportExtension();
			reportContents = page.getReportContents();
		    reportFormat = page.getReportFormat();			
		} else {
			tailoredReportDelim = ""; //$NON-NLS-1$
			tailoredReportExtension = ""; //$NON-NLS-1$
			reportContents = ""; //$NON-NLS-1$
			reportFormat = ""; //$NON-NLS-1$
		}	    
	}
	
	/**
	 * Getters return the values as stored. Fields with no initial value stay null until their
	 * page's setter runs.
	 */
	public String getReportName() {
		return reportName;
	}
	public String getOutputLocationType() {
		return outputLocationType;
	}
	public String getSelectedProjectName() {
		return selectedProjectName;
	}
	public String getSelectedLocation() {
		return selectedLocation;
	}	
	public boolean isDefaultToDataset() {
		return defaultToDataset;
	}
	public boolean isTailoredToDataset() {
		return tailoredToDataset;
	}
	public String getDefaultReportDatasetName() {
		return defaultReportDatasetName;
	}
	public String getTailoredReportDatasetName() {
		return tailoredReportDatasetName;
	}
	public String getProjName() {
		return projName;
	}
	public String getProjDef() {
		return projDef;
	}
	public SclmProject getProjInfo() {
		return projInfo;
	}
	public String getGroup1() {
		return group1;
	}
	public String getGroup2() {
		return group2;
	}
	public String getGroup3() {
		return group3;
	}
	public String getGroup4() {
		return group4;
	}
	public String getGroup5() {
		return group5;
	}
	public String getGroup6() {
		return group6;
	}
	public String getType() {
		return type;
	}
	public String getMember() {
		return member;
	}
	public String getAuthcode() {
		return authcode;
	}
	public String getChangeCode() {
		return changeCode;
	}
	public String getChangeGroup() {
		return changeGroup;
	}
	public String getChangeUserID() {
		return changeUserID;
	}
	public String getLanguage() {
		return language;
	}
	public String getUsePrecedenceSystem() {
		return usePrecedenceSystem;
	}
	public String getDataType() {
		return dataType;
	}
	public String getArchitectureControl() {
		return architectureControl;
	}
	public String getArchGroup() {
		return archGroup;
	}
	public String getArchType() {
		return archType;
	}
	public String getArchMem() {
		return archMem;
	}
	public String getScope() {
		return scope;
	}
	public String getLongHeader() {
		return longHeader;
	}
	public String getIncludeHeaderInfo() {
		return includeHeaderInfo;
	}
	public String getSumNumericFields() {
		return sumNumericFields;
	}
	public String getDisplayReport() {
		return displayReport;
	}
	public String getDisplayTailoredReport() {
		return displayTailoredReport;
	}
	public String getTailoredReportDelim() {
		return tailoredReportDelim;
	}
	public String getTailoredReportExtension() {
		return tailoredReportExtension;
	}
	public String getReportContents() {
		return reportContents;
	}
	public String getReportFormat() {
		return reportFormat;
	}	
}
