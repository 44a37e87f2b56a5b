package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is the collaboration class for the configuration data
 * that a user must supply to the SimpleBuilder build style extension.
 */
public class SimpleConfiguration extends BuildStyleConfiguration
{
  // Constants 
	public static final String Copyright =
	"(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
 /**
  * Data fields for build style configuration
  */
	private boolean autoPush = false;
	/**
	 * The empty default leaves a new configuration incomplete until a build command is set or
	 * loaded.
	 */
	private String buildCommand = "";
	
   /**
    * This method indicates whether this configuration's information
    * is complete and thus usable.
    */
	public boolean isComplete()
	{
	    // All required data must be present
	if (buildCommand == null)
	    return false;
	// Only an empty command is rejected; a command of spaces still counts as complete here.
	if (buildCommand.length() == 0)
	    return false;
	    return true;
	}
   /**
    * This method indicates that the current configuration information should be
    * saved to the given project.  It is then loaded from this project by the
    * <fref id="BuildActionDelegate.getConfiguration"/> if not already present.
    */
    public void saveTo(RBProject project)
    {
        // These property keys must match the ones read in loadFrom and in SubmitBuildCommand, or
        // saved settings will not be found.
        project.setModelProperty("com.ibm.etools.iseries.remotebuild.examples.BuildCommand", buildCommand);
        // The flag is stored as the text "true" or "false"; SubmitBuildCommand compares it
        // case-sensitively with "true".
        project.setModelProperty("com.ibm.etools.iseries.remotebuild.examples.AutoPush", autoPush?"true":"false");
        // The properties are saved right after setting, so the build action sees them when it
        // reads the project.
        project.saveModelProperties();
    }
   /**
    * This method indicates that the user-supplied configuration information
    * from a given project should be loaded as the current configuration information.
    * This method is called from the <fref id="BuildActionDelegate.getConfiguration"/> method
    * only if there is not already configuration information.
    */
    public void loadFrom(RBProject project)
    {
        String temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.examples.BuildCommand");
        // A missing property keeps the current value instead of overwriting it with null.
        if (temp != null)
            buildCommand = temp;
        temp = project.getModelProperty("com.ibm.etools.iseries.remotebuild.examples.AutoPush");
        if (temp != null)
            autoPush = temp.equalsIgnoreCase("true");
    }
   /**
    * This method indicates that the current configuration information should be
    * saved as the default configuration.
    */
    public void saveDefaults()
    {
        // Defaults go to plugin preferences under the same keys as the project properties.
        Preferences store = ExamplesPlugin.getDefault().getPluginPreferences();
        store.setValue("com.ibm.etools.iseries.remotebuild.examples.BuildCommand", buildCommand);
        store.setValue("com.ibm.etools.iseries.remotebuild.examples.AutoPush", autoPush);
    }
   /**
    * This method indicates that the default configuration information
    * should be loaded as the current configuration information.
    * This method is called from the <fref id="BuildActionDelegate.getConfiguration"/> only
    * if there is not already configuration information.
    */
    public void loadDefaults()
    {
        Preferences store = ExamplesPlugin.getDefault().getPluginPreferences();
        // When no default is stored, the preference store's default value is used.
        buildCommand = store.getString("com.ibm.etools.iseries.remotebuild.examples.BuildCommand");
        autoPush = store.getBoolean("com.ibm.etools.iseries.remotebuild.examples.AutoPush");
    }
   /**
    * Trivial setter and getter methods for the data fields
    */
    public void setBuildCommand(String value) { buildCommand = value; }
    public String getBuildCommand() { return buildCommand; }
    public void setAutoPush(boolean value) { autoPush = value; };
    public boolean isAutoPush() { return autoPush; }
    /**
     * This method is called by the system to perform whatever configuration
     * is necessary to gather user input for this configuration.  The method
     * should be written in such a way that user input is gathered from the
     * user interface, and then that input is written to this object.
     */
    public void configure(Shell parent, boolean fromPropertyPage)
    {
        // Get a configuration dialog
        SimpleConfigurationDialog dialog = new SimpleConfigurationDialog(parent, this);
        // Let the user configure
        dialog.open();
    }
}
