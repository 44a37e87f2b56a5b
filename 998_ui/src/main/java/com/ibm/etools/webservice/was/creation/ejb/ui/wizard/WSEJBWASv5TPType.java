/*
 * Describes the server/runtime choice for creating a web service from a stateless session EJB: it
 * decides whether a workbench selection is usable, which projects to offer and which wizard pages
 * to show. processSelection and getProjects both start from handlesSelection, which asks whether
 * exactly one EnterpriseBean is selected. getFragment builds a three-step page sequence whose
 * fragments share one JavaWSDLParameter instance. Server and runtime labels and the
 * module-required flags are plain state that callers set and read back.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBHandlerTask;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.Log;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPBeanConfigFragment;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPBeanConfigPage;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPMappingsFragment;
import com.ibm.etools.webservice.was.creation.ui.wizard.beans.WebServiceTPMappingsTaskFactory;

import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WSEJBWASv5TPType implements WebServiceServerRuntimeType
{
  /**
   * The labels are only stored and returned; nothing in this class reads them itself.
   */
  private String serverName_;
  private String runtimeName_;
  /**
   * The flags stay false until a caller sets them; this class never changes them on its own.
   */
  private boolean isWebModuleRequired_;
  private boolean isEJBModuleRequired_;

  public String getName()
  {
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WS_NAME_EJBWAS5TP");
  }

  public String getDescription()
  {
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WS_DESC_EJBWAS5TP");
  }

  /**
   * @see WebServiceServerRuntimeType#getServerLabel()
   */
  public String getServerLabel() {
    return serverName_;
  }

  /**
   * @see WebServiceServerRuntimeType#setServerLabel(String)
   */
  public void setServerLabel(String label) {
    serverName_ = label;
  }

  /**
   * @see WebServiceServerRuntimeType#getRuntimeLabel()
   */
  public String getRuntimeLabel() {
    return runtimeName_;
  }

  /**
   * @see WebServiceServerRuntimeType#setRuntimeLabel(String)
   */
  public void setRuntimeLabel(String label) {
    runtimeName_ = label;
  }

  /**
   * @see WebServiceServerRuntimeType#getWebServiceTypeLabel()
   */
  public String getWebServiceTypeLabel() {
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_EJB_TP");
  }

  /**
   * @see WebServiceServerRuntimeType#isWebModuleRequired()
   */
  public boolean isWebModuleRequired() {
    return isWebModuleRequired_;
  }

  /**
   * @see WebServiceServerRuntimeType#setWebModuleRequired(boolean)
   */
  public void setWebModuleRequired(boolean flag) {
    isWebModuleRequired_ = flag;
  }

  /**
   * @see WebServiceServerRuntimeType#isEJBModuleRequired()
   */
  public boolean isEJBModuleRequired() {
    return isEJBModuleRequired_;
  }

  /**
   * @see WebServiceServerRuntimeType#setEJBModuleRequired(boolean)
   */
  public void setEJBModuleRequired(boolean flag) {
    isEJBModuleRequired_ = flag;
  }


  /**
   * True only for a one-element selection holding an EnterpriseBean; the instanceof test is
   * already false for a null element.
   */
  public boolean handlesSelection(IStructuredSelection selection)
  {
    if (selection != null && selection.size() == 1) {
      Object o = selection.getFirstElement();
      return (o != null && o instanceof EnterpriseBean);
    }
    return false;
  }

  /**
   * Checks run in order: a null or empty selection is OK; one non-bean element is an error; one
   * bean that is not a session bean, or whose session type value is not 1, is an error naming the
   * bean class. Any other case, including two or more elements, reaches the success status. In
   * each Status the first argument is the severity and the third, always IStatus.OK, is the code.
   */
  public IStatus processSelection(IStructuredSelection selection) {
    if (selection == null || selection.size() == 0) {
      return new Status(IStatus.OK, "com.ibm.etools.webservice.was.creation.ejb.ui", IStatus.OK, "", null);
    } 
    else if (selection.size() == 1 && !handlesSelection(selection)) {
      Log.write(this, "processSelection", 1, "Cannot process selection");
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ejb.ui", IStatus.OK, WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_CANNOT_PROCESS_SELECTION"), null);
    }
    else if (selection.size() == 1 && handlesSelection(selection)) {
      Object obj1 = selection.getFirstElement();
      EnterpriseBean ejb = (EnterpriseBean)obj1;
      if (!ejb.isSession()) {
        Log.write(this, "processSelection", 1, "Selected EJB is not session EJB.");
        return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ejb.ui", IStatus.OK, WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_EJB_NOT_SESSION", new String [] {ejb.getEjbClassName()}), null);
      }
      // session type value 1 denotes a stateless session bean
      else if (((Session)ejb).getSessionType().getValue() != 1) {
        Log.write(this, "processSelection", 1, "Selected EJB is not stateless EJB.");
        return new Status(IStatus.ERROR, "com.ibm.etools.webservice.was.creation.ejb.ui", IStatus.OK, WebServiceWasCreationEJBUIPlugin.getMessage("%MSG_EJB_NOT_STATELESS", new String [] {ejb.getEjbClassName()}), null);
      }
    }
    Log.write(this, "processSelection", 1, "Successfully processed selection.");
    return new Status(IStatus.OK, "com.ibm.etools.webservice.was.creation.ejb.ui", IStatus.OK, "", null);
  }

  /**
   * Without a single selected bean, every workspace project is offered. With one, the EAR projects
   * containing the bean's project are found, and the web projects of all of them are gathered
   * without duplicates. For example, if EARs A and B both include web project W and B also has V,
   * the result holds W once and V once.
   */
  public IProject[] getProjects(IStructuredSelection selection)
  {
   if (!handlesSelection(selection))
   {
    // return all projects in the workspace
    return ResourceUtils.getWorkspaceRoot().getProjects();
   }
   else
   {
    // only obtain projects related to the specified selection
    EnterpriseBean ejb = (EnterpriseBean) selection.getFirstElement();
    IProject project = J2EEUtils.getProjectFromEJB(ejb);
    EARNatureRuntime[] earProjects = J2EEUtils.getEJBEARProjects(project);
    Vector webprojects = new Vector();
    for (int i = 0; i < earProjects.length; i++)
    {
      mergeVectors(webprojects,J2EEUtils.getWebProjects(earProjects[i]));
    }
    return J2EEUtils.getIProjectsFromJ2EENatures(webprojects);
   }
  }

  // Adds the elements of newVec that totalVec does not contain yet.
  private void mergeVectors(Vector totalVec, Vector newVec)
  {  
    // Keeps first-seen order; contains compares with equals.
    for (Enumeration e1 = newVec.elements(); e1.hasMoreElements(); )
    {  
      Object newObj = e1.nextElement();
      if (!totalVec.contains(newObj))
      {  
        totalVec.addElement(newObj);
      }
    }
  }
  /**
   * The one JavaWSDLParameter goes to every fragment and to the mappings task factory, so all of
   * them work on the same settings. The mappings page is wrapped in a BooleanFragment whose
   * condition asks the config page whether mappings are enabled, so configPage.getPage() must
   * already return a WebServiceTPBeanConfigPage whenever the condition is evaluated.
   */
  public WizardFragment getFragment(Model model) {
    JavaWSDLParameter javaParameter = new JavaWSDLParameter();
    WebServiceTPBeanConfigFragment configPage = new WebServiceTPBeanConfigFragment(model, javaParameter);
    // This mappings fragment gets kind 0, whereas the WSDL-based runtime type passes 1 to its own
    // mappings fragment.
    WizardFragment mappingsPage = new WebServiceTPMappingsFragment(model, javaParameter, (byte) 0);
    BooleanFragment booleanFragment = new BooleanFragment(mappingsPage, null, new Condition(){
      public boolean evaluate(Object data){
        return ((WebServiceTPBeanConfigPage)configPage.getPage()).isMappingsPageEnabled();
      }
    }, null, new WebServiceTPMappingsTaskFactory(javaParameter, model));

    // The class page is added first, then the config page, then the optional mappings page, whose
    // condition reads the config page that precedes it.
    SequenceFragment fragment = new SequenceFragment(null, null); 
    WebServiceTPEJBClassFragment classFragment = new WebServiceTPEJBClassFragment(model, javaParameter);
    fragment.add(classFragment);
    fragment.add(configPage);
    fragment.add(booleanFragment);
    return fragment;
  }

  public Task getSelectionHandlerTask(IStructuredSelection selection)
  {
    return new WebServiceEJBHandlerTask(selection);
  }

  /**
   * String conversion shows the same localized text as getName.
   */
  public String toString() {
    return getName();
  }
}
