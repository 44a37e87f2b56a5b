package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;

/**
 * Model used by the editor to bind edited artifacts to adapters and to send the resulting commands
 * to the config manager.
 */
public interface ICMPAOModel
    extends ICMPModel
{
    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**************************
     * accessors
     **************************/

    public AdministeredObjectAdapter getArtifactAdapterFor(IMBDAElement editedArtifact);
    
    /**
     * Reverse of getArtifactAdapterFor: maps an adapter back to the element being edited for it.
     */
    public IMBDAElement getEditedArtifactFor(AdministeredObjectAdapter artifactAdapter);
    
    // tell the model to add the subcomponent to its children
    public void add(AdministeredObjectAdapter editedSubcomponent, IMBDAElement cmpSubcomponent);
    
    /**
     * The undoable flag states whether the removal may later be reverted.
     */
    public void remove(AdministeredObjectAdapter editedSubcomponent, boolean undoable);
    
    /**
     * unsendLastCommandToCMP retracts the most recent command sent through this method.
     */
    public void sendCommandToCMP(IArtifactCommand command);
    
    public void unsendLastCommandToCMP();
    
    public ConfigManagerAdapter getConfigManager();
    
    /**************************
     *  methods
     **************************/
    
    /**
     * 
     * @param editedArtifact artifact being edited in the editor
     * @param adapter subject adapter to which the edited object is expected to be simultaneously bound
     * @throws CMPAPIPropertyNotInitializedException
     */
    public void initEditedArtifact(IMBDAElement editedArtifact, AdministeredObjectAdapter adapter) throws
                                                                                                   CMPAPIPropertyNotInitializedException;

    public void refreshEditedProperties(IMBDAElement editedArtifact, AdministeredObjectAdapter adapter) throws
                                                                                                        CMPAPIPropertyNotInitializedException;

    /**
     * isBufferingModeAllowed and areAllResponsesReceived report on command buffering and on
     * outstanding responses from the config manager.
     */
    public boolean isBufferingModeAllowed();
    
    public boolean areAllResponsesReceived();
    
    /*
     * this method should be called once after initEditedArtifact() to
     * indicate that the properties bags of all sub-artifact have been initalized
     * and that it is safe to recompute diff and fire property change. 
     */
    public void refreshEditedArtifact(IMBDAElement editedArtifact);
    
    /*
     * Tells the model to not expect more responses
     */
    public void stopListeningToResponses();
    
    /**
     * Looks up an edited artifact by type and name instead of by adapter.
     */
    public IMBDAElement getEditedArtifactFor(String type, String name);

    public boolean editorHasChanged();
    
    public boolean receivesNotifications();


}
