package com.ibm.etools.webfacing.definition;

import java.util.Vector;

/* 
 *  This class is the top container class for a project in the workbench.  
 * It has all the information for a project, such as its name, files, 
 * and other data.
 */
public class WebFacingProjectDefinition {
	public static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2008 all rights reserved"); //$NON-NLS-1$

	/**
	 * This field is null until set; its getter does not create a default.
	 */
	private Vector clCommands;

	/**
	 * This stays null until set. buildPackageNames treats null as having no DDS files.
	 */
	private Vector ddsFiles;

	private Vector uimFiles;

	// The name of the project
	private String projectName = null;

	// The web facing version of the project.
	private String projectVersion = null;

	// The web facing release which created the project.
	private String projectRelease = null;

	private String projectJ2EELevel = null;

	// The webfacing project type
	private String projectType = null;

	// A collection of name value pairs containing information about the
	// cascading style sheets imported by the user.
	private Vector styleInfo = null;

	public Vector getClCommands() {
		return clCommands;
	}

	public Vector getDDSFiles() {
		return ddsFiles;
	}

	public Vector getUIMFiles() {
		// A new empty vector is created here and stored on first access, so this getter never
		// returns null unless setUIMFiles stores null.
		if (uimFiles == null)
			uimFiles = new Vector(10, 10);
		return uimFiles;
	}

	/**
	 * This method is used to get the project name.
	 * 
	 * @return java.lang.String The project name.
	 */
	public java.lang.String getProjectName() {
		return projectName;
	}

	/**
	 * This method is used to get the version of the project.
	 * 
	 * @return java.lang.String This version of the project.
	 */

	public java.lang.String getProjectVersion() {
		return projectVersion;
	}

	/**
	 * This method is used to get the release of the Web Facing Converter that
	 * current folder was created with.
	 * 
	 * @return java.lang.String This element stores the release of the Web
	 *         Facing converter that currently project was created with.
	 */

	public java.lang.String getProjectRelease() {
		return projectRelease;
	}

	/**
	 * This method is used to get the j2ee level of the project.
	 * 
	 * @return java.lang.String the j2ee level.
	 */

	public java.lang.String getProjectJ2EELevel() {
		return projectJ2EELevel;
	}

	/**
	 * This method is used to get the style information for the project.
	 * 
	 * @return java.util.Vector Vector of styleInfo.
	 */
	public java.util.Vector getStyleInfo() {
		return styleInfo;
	}

	/**
	 * This method is used to return the type of project.
	 * 
	 * @return java.lang.String The project type.
	 */
	public java.lang.String getProjectType() {
		return projectType;
	}

	public void setClCommands(Vector def) {
		clCommands = def;
	}

	public void setDDSFiles(Vector def) {
		ddsFiles = def;
	}

	public void setUIMFiles(Vector def) {
		// Passing null here resets the list; the next getUIMFiles call replaces it with a new
		// empty vector.
		uimFiles = def;
	}

	/**
	 * This method is used to set the project name.
	 * 
	 * @param newProjectName
	 *            java.lang.String The project name.
	 */
	public void setProjectName(java.lang.String newProjectName) {
		projectName = newProjectName;
	}

	/**
	 * This method is used to set the version of the project.
	 * 
	 * @param newProjectVersion
	 *            java.lang.String The version of the project.
	 */
	public void setProjectVersion(java.lang.String newProjectVersion) {
		projectVersion = newProjectVersion;
	}

	/**
	 * This method is used to set the project type.
	 * 
	 * @param newProjectType
	 *            The project type.
	 */
	public void setProjectType(java.lang.String newProjectType) {
		projectType = newProjectType;
	}

	/**
	 * This method is used to set the style information.
	 * 
	 * @param def
	 *            java.util.Vector The style information.
	 */
	public void setStyleInfo(java.util.Vector def) {
		styleInfo = def;
	}

	/**
	 * This method is used to set the release of the Web Facing Converter that
	 * created the current project.
	 * 
	 * @param newProjectRelease
	 *            java.lang.String This element stores the release of the
	 *            Webfacing Converter that created the current project.
	 */
	public void setProjectRelease(java.lang.String newProjectRelease) {
		projectRelease = newProjectRelease;
	}

	/**
	 * This method is used to set the j2ee level of the project.
	 * 
	 * @param level
	 *            the j2ee level.
	 */
	public void setProjectJ2EELevel(String level) {
		projectJ2EELevel = level;
	}
}
