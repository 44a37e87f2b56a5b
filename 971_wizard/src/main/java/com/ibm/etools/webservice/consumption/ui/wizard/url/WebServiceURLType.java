/*
 * Describes the URL-based web service type to the wizard. It supplies a localized name and
 * description, holds server and runtime labels and module-required flags set by callers, and
 * builds the configuration fragment for a given model. It accepts every selection, so
 * processSelection returns an OK status. It offers all workspace projects whatever the selection,
 * and it provides no selection-handler task.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.url;

import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The WebServiceType for URL based web services.
 */
public class WebServiceURLType implements WebServiceServerRuntimeType
{
  /**
   * Plain holders for the labels and flags; they are null or false until the matching setter runs.
   */
  private String serverName_;
  private String runtimeName_;
  private boolean isWebModuleRequired_;
  private boolean isEJBModuleRequired_;

  /**
   * @see WebServiceServerRuntimeType#getName()
   */
  public String getName()
  {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_URL");
  }

  /**
   * @see WebServiceServerRuntimeType#getDescription()
   */
  public String getDescription()
  {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_DESC_URL");
  }

  /**
   * @see WebServiceServerRuntimeType#getServerLabel()
   */
  public String getServerLabel() 
  {
    return serverName_;
  }

  /**
   * @see WebServiceServerRuntimeType#setServerLabel(String)
   */
  public void setServerLabel(String label)
  {
    serverName_ = label;
  }

  /**
   * @see WebServiceServerRuntimeType#getRuntimeLabel()
   */
  public String getRuntimeLabel()
  {
    return runtimeName_;
  }

  /**
   * @see WebServiceServerRuntimeType#setRuntimeLabel(String)
   */
  public void setRuntimeLabel(String label)
  {
    runtimeName_ = label;
  }

  /**
   * @see WebServiceServerRuntimeType#getWebServiceTypeLabel()
   */
  public String getWebServiceTypeLabel() 
  {
    // Uses the same message key as getName, so the type label and the name are always identical.
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_URL");
  }

  /**
   * @see WebServiceServerRuntimeType#isWebModuleRequired()
   */
  public boolean isWebModuleRequired()
  {
    return isWebModuleRequired_;
  }

  /**
   * @see WebServiceServerRuntimeType#setWebModuleRequired(boolean)
   */
  public void setWebModuleRequired(boolean isRequired)
  {
    isWebModuleRequired_ = isRequired;
  }

  /**
   * @see WebServiceServerRuntimeType#isEJBModuleRequired()
   */
  public boolean isEJBModuleRequired()
  {
    return isEJBModuleRequired_;
  }

  /**
   * @see WebServiceServerRuntimeType#setEJBModuleRequired(boolean)
   */
  public void setEJBModuleRequired(boolean isRequired)
  {
    isEJBModuleRequired_ = isRequired;
  }

  /**
   * @see WebServiceServerRuntimeType#handlesSelection(IStructuredSelection)
   */
  public boolean handlesSelection(IStructuredSelection selection)
  {
    // Accepts any selection, including an empty one, without inspecting it.
    return true;
  }

  /**
   * @see WebServiceServerRuntimeType#processSelection(IStructuredSelection)
   */
  public IStatus processSelection(IStructuredSelection selection)
  {
	// Because handlesSelection returns true, this yields an OK status with an empty message.
	if(handlesSelection(selection))
	{
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0,"",null);
	}
	return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0,WebServiceConsumptionUIPlugin.getMessage("%MSG_SELECTION_NOT_SUPPORTED"),null);	          
  }
  
  /**
   * @see WebServiceServerRuntimeType#getProjects(IStructuredSelection)
   */
  public IProject[] getProjects(IStructuredSelection selection)
  {
    // The selection is ignored; every project in the workspace root is returned.
    return ResourceUtils.getWorkspaceRoot().getProjects();
  }
  
  /**
   * @see WebServiceServerRuntimeType#getFragment(Model)
   */
  public WizardFragment getFragment(Model model)
  {
    // A new fragment is built on each call and bound to the model passed in.
    return new WebServiceURLConfigFragment(model);
  }
  
  /**
   * @see WebServiceServerRuntimeType#getSelectionHandlerTask(IStructuredSelection)
   */
  public Task getSelectionHandlerTask(IStructuredSelection selection)
  {
	// Returns null: this type supplies no task for handling the selection.
	return null; 
  }
  
  /**
   * @see Object#toString()
   */
  public String toString()
  {
    // Makes string conversion show the same localized name as getName.
    return getName();
  }
}
