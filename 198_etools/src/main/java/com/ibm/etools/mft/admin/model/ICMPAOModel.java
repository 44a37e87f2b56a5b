package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;

/**
 * Editor-side model that pairs Config Manager artifact adapters with their edited artifacts and
 * routes editor commands to the Config Manager.
 */
public interface ICMPAOModel extends ICMPModel {
	// Specifies the copyright notice.
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	/**
	 * Gets the artifact adapter of the configuration manager. 
	 * @param ref - the edited artifact that is part of this model
	 */
	public AdministeredObjectAdapter getArtifactAdapterFor(IMBDAElement ref);
	
	/**
	 * Gets the artifact of the configuration manager. 
	 * @param ref - the artifact of the configuration manager that can be affected by this model
	 */
	public IMBDAElement getEditedArtifactFor(AdministeredObjectAdapter ref);
	
	/**
	 * Add an artifact adapter of the configuration manager to the model. Create the edited artifact associated with it. 
	 * @param ref - the artifact adapter of the configuration manager
	 */
	public void add(AdministeredObjectAdapter ref, IMBDAElement editedArtifact);
		
	/**
	 * remove an artifact of the configuration manager from the model.
	 * @param ref - the adapter of the configuration manager to be removed from the model
	 * @param removeArtifactAdapter - whether to remove the actual artifact adapter.
	 */
	public void remove(AdministeredObjectAdapter ref, boolean removeArtifactAdapter);

	/**
	 * Send a command from the editor to the config manager. 
	 * @param cmd - the command to be sent to the config manager
	 */
	public void sendCommandToCMP(IArtifactCommand cmd);
	
	/**
	 * Unsend the last command sent to the config manager. 
	 */
	public void unsendLastCommandToCMP();
	
	/**
	 * Returns the config manager reference. 
	 */
	public ConfigManagerAdapter getConfigManager();
	
	
	/**
	 * Initialize the configuration manager edited property attached to editedArtifact. 
	 * 
	 * @param editedArtifact -  an artifact that is edited 
	 * @param cmpArtifact - the artifact adapter that corresponds to the model of the configuration manager  
	 * 
	 */
	public void initEditedArtifact(IMBDAElement  editedArtifact, AdministeredObjectAdapter cmpArtifact) throws CMPAPIPropertyNotInitializedException;
	
	/**
	 * Refresh the configuration manager edited property attached to editedArtifact. 
	 * 
	 * @param editedArtifact -  an artifact that is edited 
	 * @param cmpArtifact - the artifact adapter that corresponds to the model of the configuration manager  
	 * 
	 */
	public void refreshEditedProperties(IMBDAElement  editedArtifact, AdministeredObjectAdapter cmpArtifact) throws CMPAPIPropertyNotInitializedException;
	
	/**
	 * Returns whether buffering mode is allowed.
	 *      
	 */
	public boolean isBufferingModeAllowed();
	

	/**
	 * Returns whether the CMP model has received all the possible notifications from the CMP. 
	 * 
	 */
	public boolean areAllResponsesReceived();

	/**
	 * Refresh the configuration manager edited property attached to edited artifact
	 * add child subcomponents that might have been added.
	 * 
	 * @param editedArtifact -  an artifact that is edited 
	 */
	public void refreshEditedArtifact(IMBDAElement editedArtifact);
	
	/**
	 * Stops listening for responses which indicate that the CMP model has been refreshed.
	 */
	public void stopListeningToResponses();
	
	/**
	 * Gets the edited artifact adapter given the cmp parent object type and parent object name. 
	 * @param cmpObjectType - the cmp object type
	 * @param cmpObjectName - the cmp object name
	 */
	public IMBDAElement  getEditedArtifactFor(String cmpObjectType, String cmpObjectName);
	
	/**
	 * Returns whether the CM model has been changed. 
	 */
	public boolean editorHasChanged();
	
	/**
	 * Returns whether the CM model is a live model, receiving notifications.
	 */
	public boolean receivesNotifications();

}
