package com.ibm.etools.unix.cobol.projects;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;

/**
 * Holds context help ids. Each one is combined with HELP_PREFIX before being registered with the
 * workbench help system.
 */
public class CblHelp {

    public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009.";
	
    /**
     * Every help id is this prefix plus one of the names below, for example
     * "com.ibm.etools.unix.cobol.projects.BuildOptionsPage". These strings have to match the
     * context ids declared in the help contributions.
     */
    public static String HELP_PREFIX = "com.ibm.etools.unix.cobol.projects.";

    public static String BuildOptionsPage = "BuildOptionsPage";
    public static String DefaultCopybookLocationPage = "DefaultCopybookLocationPage";
    public static String CobolPreferenceGeneral = "CobolPreferenceGeneral";
    public static String CobolPreferenceBuildOptions = "CobolPreferenceBuildOptions";
    public static String CobolPreferenceDefaultCopybookLocation = "CobolPreferenceDefaultCopybookLocation";
    public static String CobolPreferencePageTemplate = "CobolPreferencePageTemplate";
    public static String CobolPreferenceTemplateDialog = "CobolPreferenceTemplateDialog";
    public static String CobolPreferenceTemplateVariableDialog = "CobolPreferenceTemplateVariableDialog";
    public static String CobolPreferenceMargins = "CobolPreferenceMargins";
    public static String CobolPreferenceSourceFormat = "CobolPreferenceSourceFormat";
    public static String NewCobolFileWizard = "NewCobolFileWizard";
    public static String NewCobolProjectWizard = "NewCobolProjectWizard";
    public static String NewCobolProjectsWizard = "NewCobolProjectsWizard";
    public static String BuildOptionsWizardPage = "BuildOptionsWizardPage";    
    public static String DefaultCopybookLocationWizardPage = "DefaultCopybookLocationWizardPage";    
    public static String RemoteProjectsLocationWizardPage = "RemoteProjectsLocationWizardPage";


    /**
	 * Call this method to set the contextual help for a class
	 * @param c	 Control or Dialog to get help
     * @param id the ID of the context help to use
	 */
	public static void setHelp(Control c, String id)
	{
		    // Null or disposed controls are ignored, because help cannot be attached to them.
		    if (c == null || c.isDisposed()) return;

			PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+id);
 
	}	

	/**
	 * Call this method to set the contextual help for a class
	 * @param c	IAction to get help
     * @param id the ID of the context help to use
	 */
	public static void setHelp(IAction c, String id)
	{
			// Unlike the Control and MenuItem overloads, this one does not check for null.
			PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+id);
	}	

	 


	/**
	 * Call this method to set the contextual help for a class
	 * @param c	MenuItem to get help
     * @param id the ID of the context help to use
	 */
	public static void setHelp(MenuItem c, String id)
	{
		   if (c == null || c.isDisposed()) return;

		PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+id);
	}	

}
