package com.ibm.etools.iseries.remotebuild.styles;

import com.ibm.etools.iseries.remotebuild.BuildStyleConfiguration;
import com.ibm.etools.iseries.remotebuild.RBProject;

import org.eclipse.core.runtime.Preferences;
import org.eclipse.swt.widgets.Shell;

/**
 * This class represents the configuration of the Command build style.
 * It keeps track of the parameters specified when the style is used 
 * within an RBProject.  This information is stored in the project's
 * model properties.
 */
public class CommandConfiguration extends BuildStyleConfiguration
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";

	// Auto-push setting
	private boolean autoPush = false;

	// The build command
	private String buildCommand = "";

	/**
	 * Constructor.
	 */
	public CommandConfiguration()
	{
		super();
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration#isComplete()
	 */
	public boolean isComplete()
	{
		// A null command can arrive through setBuildCommand, so it is checked before the length.
		if (buildCommand == null) return false;
		// An empty command is the initial state and means the style has not been configured yet.
		if (buildCommand.length() == 0) return false;
		return true;
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration#saveTo(RBProject)
	 */
	public void saveTo(RBProject project)
	{
		// Both values are stored as strings in the project's model properties; auto-push becomes
		// the literal "true" or "false".
		project.setModelProperty(Constants.PID_BuildCommand, buildCommand);
		project.setModelProperty(Constants.PID_CommandAutoPush, autoPush ? "true" : "false");
		// The properties are persisted at once, so the project keeps a saved configuration after
		// this call.
		project.saveModelProperties();
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration#loadFrom(RBProject)
	 */
	public void loadFrom(RBProject project)
	{
		String temp = project.getModelProperty(Constants.PID_BuildCommand);
		// A missing property keeps the current value instead of clearing it, so loading over a
		// partly saved project keeps the in-memory defaults.
		if (temp != null) buildCommand = temp;
		temp = project.getModelProperty(Constants.PID_CommandAutoPush);
		// Matching ignores case, so "TRUE" also enables auto-push; any other non-null text turns
		// it off.
		if (temp != null) autoPush = temp.equalsIgnoreCase("true");
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration#saveDefaults()
	 */
	public void saveDefaults()
	{
		Preferences store = StylesPlugin.getDefault().getPluginPreferences();
		store.setValue(Constants.PID_BuildCommand, buildCommand);
		// Plugin preferences keep auto-push as a real boolean, while saveTo writes it as text.
		store.setValue(Constants.PID_CommandAutoPush, autoPush);
	}

	/**
	 * @see com.ibm.etools.iseries.remotebuild.IBuildStyleConfiguration#loadDefaults()
	 */
	public void loadDefaults()
	{
		Preferences store = StylesPlugin.getDefault().getPluginPreferences();
		// Unlike loadFrom, this always overwrites both fields with the stored preference values.
		buildCommand = store.getString(Constants.PID_BuildCommand);
		autoPush = store.getBoolean(Constants.PID_CommandAutoPush);
	}

	/**
	 * Set the build command.
	 */
	public void setBuildCommand(String command)
	{
		buildCommand = command;
	}

	/**
	 * Get the build command.
	 */
	public String getBuildCommand() { return buildCommand; }

	/**
	 * Set the auto-push setting.
	 */
	public void setAutoPush(boolean autoPush)
	{
		this.autoPush = autoPush;
	}

	/**
	 * Is auto-push specified?
	 */
	public boolean isAutoPush()
	{
		return autoPush;
	}

	/**
	 * Configure this style.
	 */
	public void configure(Shell shell, boolean forProject)
	{
		CommandConfigurationPropertyDialog dialog =
			new CommandConfigurationPropertyDialog(shell, this);
		// The dialog writes into this configuration only when OK is pressed; the caller still has
		// to save it.
		dialog.open();
	}

}
