/*
 * Edits the JAAS authentication entry at a given position by overwriting its alias, user ID,
 * password and description in place with those of a supplied entry. execute saves the four current
 * values in fields before overwriting them, and undo writes those saved values back into the same
 * entry. Both then notify the configuration through fireEditJAASAuthDataEndtry with the index and
 * the changed entry.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

/**
 * A command to edit a JAAS authentication entry in a server configuration.
 */
public class EditJAASEntryCommand extends ConfigurationCommand 
{
	protected int index;
	protected JAASAuthData data;
	protected String oldAlias;
	protected String oldUserID;
	protected String oldPassword;
	protected String oldDescription;
	protected WASConfigurationModel wasModel;

	/**
	 * EditJAASEntryCommand constructor.
	 * 
	 * @param config WASServerConfiguration
	 * @param index int
	 * @param newData JAASAuthData
	 */
	public EditJAASEntryCommand(WASServerConfiguration config, int index, JAASAuthData newData) 
	{
		super(config, WebSpherePluginV51.getResourceStr("L-EditJAASEntry"));
		this.index = index;
		this.data = newData;
		wasModel = config.getConfigModel();
	}

	/**
	 * executes this command.
	 */
	public void execute() 
	{
		// The old values must be read before the setters below run, because the entry is changed
		// in place and its old values would otherwise be lost.
		JAASAuthData oldData = wasModel.getJaasAuthEntry(index);
		oldAlias = oldData.getAlias();
		oldUserID = oldData.getUserId();
		oldPassword = oldData.getPassword();
		oldDescription = oldData.getDescription();

		oldData.setAlias(data.getAlias());
		oldData.setUserId(data.getUserId());
		oldData.setPassword(data.getPassword());
		oldData.setDescription(data.getDescription());
		config.fireEditJAASAuthDataEndtry(index,oldData);
	}
	/**
	 * undoes this command.
	 */
	public void undo() 
	{
		// The entry is looked up again by index, so undo restores whichever entry sits at that
		// position when undo runs.
		JAASAuthData oldData = wasModel.getJaasAuthEntry(index);
		oldData.setAlias(oldAlias);
		oldData.setUserId(oldUserID);
		oldData.setPassword(oldPassword);
		oldData.setDescription(oldDescription);
		config.fireEditJAASAuthDataEndtry(index,oldData);
	}

}
