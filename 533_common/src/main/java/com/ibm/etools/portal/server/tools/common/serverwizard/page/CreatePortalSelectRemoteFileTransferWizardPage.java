/*
 * Wizard page that creates a remote file transfer connection data resource and, after a successful
 * finish, looks the created connection data up again from its workspace resource. The optional id
 * narrows which connection factories are offered, and a flag stops a second finish from running
 * while one is in progress.
 */
package com.ibm.etools.portal.server.tools.common.serverwizard.page;

import com.ibm.etools.rft.ConnectionDataCreationManager;
import com.ibm.etools.rft.RFTPluginGraphicResources;
import com.ibm.etools.rft.RemoteFileTransferPlugin;
import com.ibm.etools.rft.ResourceManager;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.util.Logger;

import java.util.List;

import org.eclipse.core.resources.IResource;

/**
 * Create a RFT object
 */
public class CreatePortalSelectRemoteFileTransferWizardPage extends CreationPortalWizardPage {
  /**
   * When null, every registered connection data factory is offered; otherwise only the factories
   * for this one id are offered.
   */
  protected String      id;
  protected IConnectionData connectionData;
  private boolean isFinishing = false;

  public CreatePortalSelectRemoteFileTransferWizardPage(String pageName,String selectedId) {
    super(pageName);
    setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("rftWiz"));
    id = selectedId;
    setTitle(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardTitle"));
    setDescription(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));
    setMessage(RemoteFileTransferPlugin.getResourceStr("L-CreateSelectRFTWizardDescription"));
  }

  public IEditableElement createEditableElement(String path) {
    return ConnectionDataCreationManager.getInstance().createConnectionData(path);
  }

  public String getExtension() {
    return "rft";
  }

  public List getFactories() {
    if(id == null)
       return ConnectionDataCreationManager.getInstance().getConnectionDataFactories();
    else
       return ConnectionDataCreationManager.getConnectionDataFactories(new String[]{id});
  }

  public List getInstances() {
    ConnectionDataCreationManager.getInstance();
    return ResourceManager.getInstance().getConnectionDataLst();
  }

  public boolean performFinish() {
    //Eliminate any performFinish that executes before the previous one has completed
    if (isFinishing)
    	return true;
    	
    try {
    	isFinishing = true;
        boolean f = super.performFinish();
        if (f) {
          try {
            IResource resource = getResource();
            // A lookup failure is only logged and leaves connectionData unchanged; the return
            // value still reflects the parent's result.
            connectionData = ResourceManager.getInstance().getConnectionData(resource);
          } catch (Exception e) {
    		    Logger.println(0, this, "performFinish()", "Cannot find the connection data.", e);
          }
        }
        return f;
    } finally {
      // Reset in finally so an exception from the parent finish does not leave later finishes
      // permanently skipped.
      isFinishing = false;
    }
  }
}
