/*
 * Stand-in for IBM's z/OS projects view (com.ibm.ftt.projects.view), which no registry serves.
 * Only the members the project calls are present.
 */
package com.ibm.ftt.projects.view;

/** Texts of the z/OS project views and wizards. */
public class ProjectViewResources {
	/** Label of the z/OS system chooser of the new z/OS project wizard page. */
	public static String NewPBProjectWizardPage_system = "System:"; //$NON-NLS-1$

	/** Label of the high-level qualifier chooser of the new z/OS project wizard page. */
	public static String NewPBProjectWizardPage_directory = "High-level qualifier:"; //$NON-NLS-1$
}
