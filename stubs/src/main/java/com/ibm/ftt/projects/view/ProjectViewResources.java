/*
 * Stand-in for the maker's z/OS projects view (com.ibm.ftt.projects.view), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.projects.view;

/** Texts of the z/OS project views and wizards. */
public class ProjectViewResources {
	/** Label of the z/OS system chooser of the new z/OS project wizard page. */
	public static String NewPBProjectWizardPage_system = "System:"; //$NON-NLS-1$

	/** Label of the high-level qualifier chooser of the new z/OS project wizard page. */
	public static String NewPBProjectWizardPage_directory = "High-level qualifier:"; //$NON-NLS-1$

	/** Label above the property group table of the z/OS project wizards. */
	public static String NewSubprojectWizardPage_selectPropertyGroup = "Select the property group to use:"; //$NON-NLS-1$

	/** Error of the z/OS project wizards when no z/OS system is connected. */
	public static String NewPBProjectWizardPage_noRemoteSystems = "No connected z/OS system is available."; //$NON-NLS-1$

	/** Error of the z/OS project wizards when no high-level qualifier is known or entered. */
	public static String NewPBProjectWizardPage_noRemoteHLQs = "No high-level qualifier is available for the system."; //$NON-NLS-1$
}
