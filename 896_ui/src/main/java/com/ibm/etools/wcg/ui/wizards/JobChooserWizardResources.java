/*
 * Holds the translated strings for the job chooser wizard. NLS fills each public static field from
 * the messages bundle entry whose key matches the field name.
 */
package com.ibm.etools.wcg.ui.wizards;

import org.eclipse.osgi.util.NLS;

public class JobChooserWizardResources extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.wcg.ui.wizards.messages"; //$NON-NLS-1$
	
	public static String JobArtifactChooserWizardPage_0;
	public static String JobArtifactChooserWizardPage_1;
	public static String JobArtifactChooserWizardPage_2;
	public static String JobArtifactChooserWizardPage_3;
	public static String JobArtifactChooserWizardPage_4;
	public static String JobArtifactChooserWizardTitle;
	public static String JobArtifactChooserWizardDesc;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, JobChooserWizardResources.class);
	}
	
	/**
	 * Only static fields are used, so the class is never instantiated.
	 */
	private JobChooserWizardResources() {}

}
