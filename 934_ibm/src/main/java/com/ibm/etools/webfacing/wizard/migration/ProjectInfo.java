package com.ibm.etools.webfacing.wizard.migration;

import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;

import java.text.DateFormat;
import java.util.Date;

/**
 * This is basic project information.
 */
 
public class ProjectInfo {
		
	public static final String	copyRight = new String("\u00ef\u00bf\u00bd Copyright IBM Corporation 1999-2015 all rights reserved");  //$NON-NLS-1$
	/*
	 * For use when identifying the versions that created this WebFacing project.
	 */
	public static final String	CREATED_V4		 = "4.0";     //$NON-NLS-1$
	public static final String	CREATED_V500	 = "5.0.0";   //$NON-NLS-1$
	public static final String	CREATED_V501	 = "5.0.1";   //$NON-NLS-1$
	public static final String	CREATED_V510	 = "5.1.0";   //$NON-NLS-1$
	public static final String	CREATED_V5101	 = "5.1.0.1"; //$NON-NLS-1$
	public static final String	CREATED_V5102	 = "5.1.0.2"; //$NON-NLS-1$
	public static final String	CREATED_V512	 = "5.1.2";   //$NON-NLS-1$
	public static final String	CREATED_V5121	 = "5.1.2.1"; //$NON-NLS-1$
	public static final String	CREATED_V5122	 = "5.1.2.2"; //$NON-NLS-1$	
	public static final String	CREATED_V5126	 = "5.1.2.6"; //$NON-NLS-1$		
	public static final String	CREATED_V600 	 = "6.0.0"; //$NON-NLS-1$	
	public static final String	CREATED_V6001 	 = "6.0.0.1"; //$NON-NLS-1$	
	public static final String	CREATED_V6002 	 = "6.0.0.2"; //$NON-NLS-1$	
	public static final String	CREATED_V6003 	 = "6.0.0.3"; //$NON-NLS-1$	
	public static final String	CREATED_V601 	 = "6.0.1"; //$NON-NLS-1$	
	public static final String	CREATED_V6011 	 = "6.0.1.1"; //$NON-NLS-1$	
	public static final String	CREATED_V6012 	 = "6.0.1.2"; //$NON-NLS-1$	
	public static final String	CREATED_V6013 	 = "6.0.1.3"; //$NON-NLS-1$					
	public static final String	CREATED_V700 	 = "7.0.0"; //$NON-NLS-1$	
	public static final String	CREATED_V7001 	 = "7.0.0.1"; //$NON-NLS-1$		
	public static final String	CREATED_V7002 	 = "7.0.0.2"; //$NON-NLS-1$		
	public static final String	CREATED_V7006 	 = "7.0.0.6"; //$NON-NLS-1$		
	public static final String	CREATED_V7008 	 = "7.0.0.8"; //$NON-NLS-1$			
	public static final String	CREATED_V710 	 = "7.1.0"; //$NON-NLS-1$				
	public static final String	CREATED_V7101 	 = "7.1.0.1"; //$NON-NLS-1$				
	public static final String	CREATED_V7103 	 = "7.1.0.3"; //$NON-NLS-1$				
	public static final String	CREATED_V7104 	 = "7.1.0.4"; //$NON-NLS-1$				
	public static final String	CREATED_V7105 	 = "7.1.0.5"; //$NON-NLS-1$				
	public static final String	CREATED_V750 	 = "7.5.0"; //$NON-NLS-1$		
	public static final String	CREATED_V7501 	 = "7.5.0.1"; //$NON-NLS-1$	
	public static final String	CREATED_V7502 	 = "7.5.0.2"; //$NON-NLS-1$	
	public static final String	CREATED_V751 	 = "7.5.1"; //$NON-NLS-1$			
	public static final String	CREATED_V7512 	 = "7.5.1.2"; //$NON-NLS-1$	
	public static final String	CREATED_V7513 	 = "7.5.1.3"; //$NON-NLS-1$		
	public static final String	CREATED_V800 	 = "8.0.0"; //$NON-NLS-1$			
	public static final String	CREATED_V8001 	 = "8.0.0.1"; //$NON-NLS-1$	
	public static final String	CREATED_V8002 	 = "8.0.0.2"; //$NON-NLS-1$	
	public static final String	CREATED_V850 	 = "8.5.0"; //$NON-NLS-1$			
	public static final String	CREATED_V8501 	 = "8.5.0.1"; //$NON-NLS-1$	
	public static final String	CREATED_V900 	 = "9.0.0.0"; //$NON-NLS-1$
	public static final String	CREATED_V9001 	 = "9.0.0.1"; //$NON-NLS-1$
	public static final String	CREATED_V950 	 = "9.5.0"; //$NON-NLS-1$											
	
	
	/**
	 * Name of the project before migration; newName is the name it will get.
	 */
	private String name;		// original name
	private String directoryLocation;
	private String newName;	// new name 
	/**
	 * Last modification time in milliseconds since the epoch, as used by java.util.Date.
	 */
	private long longLastMod;	
	private int numOfFiles;
	private boolean deleteOldProject;
	private String EARFile;
	private String j2ee = null;
	private WebFacingProjectDefinition projectDefinition;
	/**
	 * Product and release that created the project (for example "WDSC V5.1.2"), as read from its
	 * configuration.xml; projectState is the migration state found with it (-1 unknown).
	 */
	private String createdBy = ""; //$NON-NLS-1$
	private int projectState = -1;
	
	/**
	 * The file count starts at zero; all other fields stay null or false until their setters are
	 * called.
	 */
	public ProjectInfo(){
		numOfFiles = 0;
	}
	
	public String getDirectoryLocation() {
		return directoryLocation;
	}

	public String getEARFile() {
		return EARFile;
	}
	
	/*
	 * @return J2EE level of the project
	 */
	public String getJ2EELevel() {
		// Returns null until setJ2EELevel is called.
		return j2ee;
	}	
	
	/**
	 * @param directoryLocation
	 */
	public void setDirectoryLocation(String directoryLocation) {
		this.directoryLocation = directoryLocation;
	}
	
	/**
	 * @param delete
	 */
	public void setDeleteOldProject(boolean delete) {
		deleteOldProject = delete;
	}
	
	public boolean getDeleteOldProject() {
		return deleteOldProject;
	}	
	
	public long getLongLastMod() {
		return longLastMod;
	}
	
	/**
	 * @param longLastMod
	 */
	public void setLongLastMod(long longLastMod) {
		this.longLastMod =  longLastMod;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	public String getNewName() {
		return newName;
	}
	
	public void setNewName(String newName) {
		this.newName = newName;
	}	
	
	public int getNumOfFiles() {
		return numOfFiles;
	}
	
	/**
	 * @param numOfFiles
	 */
	public void setNumOfFiles(int numOfFiles) {
		this.numOfFiles = numOfFiles;
	}
	
	/**
	 * Formats longLastMod in the default locale and time zone at MEDIUM style; a value of 0 gives
	 * the epoch.
	 */
	public String getDateString() {
		// create the string for last modification date/time
		Date d = new Date(longLastMod);
		// A new formatter is made on each call because DateFormat instances are not thread-safe.
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
		return df.format(d);
	}
	
	public WebFacingProjectDefinition getProjectDefinition() {
		return projectDefinition;
	}

	/**
	 * @param projectDefinition
	 */
	public void setProjectDefinition(WebFacingProjectDefinition projectDefinition) {
		this.projectDefinition = projectDefinition;
	}
	
	/**
	 * @param filename
	 */
	public void setEARFile(String filename) {
		EARFile = filename;
	}
	
	/**
	 * @param j2ee
	 */
	public void setJ2EELevel(String j2ee) {
		this.j2ee = j2ee;
	}	

	public String getCreatedBy() {
		return createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public int getProjectState() {
		return projectState;
	}

	public void setProjectState(int projectState) {
		this.projectState = projectState;
	}
}
