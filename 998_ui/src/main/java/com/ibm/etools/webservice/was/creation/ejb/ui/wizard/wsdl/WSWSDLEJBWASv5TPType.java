/*
 * Describes the server/runtime choice for building a session EJB skeleton from an existing WSDL
 * document. A selection counts only when it has one element that the WSDL resource filter accepts,
 * and processSelection turns that test directly into an OK or ERROR status. getFragment chains a
 * WSDL consumption step, a skeleton config page and an optional mappings page, which share one
 * JavaWSDLParameter, with the first two also sharing one WebServicesParserExt. Labels and module
 * flags are plain state kept for callers.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.WSDLResourceFilter;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.wsdl.WebServiceWSDLHandlerTask;
import com.ibm.etools.webservice.consumption.ui.wsil.WSDLConsumptionFragment;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.discovery.core.util.WebServicesParserExt;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.creation.ejb.ui.plugin.WebServiceWasCreationEJBUIPlugin;
import com.ibm.etools.webservice.was.creation.ui.wizard.wsdl.WSDLConsumptionTaskFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WSWSDLEJBWASv5TPType implements WebServiceServerRuntimeType {

  /**
   * Each type object has its own filter; handlesSelection asks it whether the single selected
   * element is acceptable.
   */
  private WSDLResourceFilter filter_ = new WSDLResourceFilter();
  private String serverName_;
  private String runtimeName_;
  private boolean isWebModuleRequired_;
  private boolean isEJBModuleRequired_;

  public WSWSDLEJBWASv5TPType()
  {
  }

  public String getName()
  {
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WS_NAME_WSDLEJBWAS5TP");
  }

  public String getDescription()
  {
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WS_DESC_WSDLEJBWAS5TP");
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
    return WebServiceWasCreationEJBUIPlugin.getMessage("%WEBSERVICETYPE_NAME_WSDL_EJB_TP");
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


   public boolean handlesSelection(IStructuredSelection selection)
  {
    return selection != null && selection.size() == 1 && filter_.accepts(selection.getFirstElement());
  }

  /**
   * Unlike the EJB-based type, a null or empty selection gives ERROR here, because
   * handlesSelection is false for it; both statuses carry the consumption UI plugin id.
   */
  public IStatus processSelection(IStructuredSelection selection) {
    if (handlesSelection(selection)) {
      return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", IStatus.OK, "", null);
    } else {
      return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", IStatus.OK, WebServiceConsumptionUIPlugin.getMessage("%MSG_SELECTION_NOT_SUPPORTED"), null); 
    }
  }

  /**
   * The selection is ignored, so every workspace project is offered in all cases.
   */
  public IProject[] getProjects(IStructuredSelection selection)
  {
    // return all projects in the workspace
    return ResourceUtils.getWorkspaceRoot().getProjects();
  }

  /**
   * The parser instance is handed to both the WSDL consumption fragment and the config fragment,
   * so the two steps work with the same parser. The mappings page appears only when the config
   * page reports mappings enabled, which requires configPage.getPage() to be a
   * WebServiceEJBSkeletonTPConfigPage whenever the condition is evaluated.
   */
  public WizardFragment getFragment(Model model) {
    JavaWSDLParameter javaParameter = new JavaWSDLParameter();
    WebServicesParserExt parser = new WebServicesParserExt();
    WebServiceEJBSkeletonTPConfigFragment configPage = new WebServiceEJBSkeletonTPConfigFragment(model, javaParameter, parser);
    WizardFragment mappingsPage = new WebServiceEJBSkeletonMappingsFragment(model, javaParameter, (byte) 1);
    BooleanFragment booleanFragment = new BooleanFragment(mappingsPage, null, new Condition(){
      public boolean evaluate(Object data){
        return ((WebServiceEJBSkeletonTPConfigPage)configPage.getPage()).isMappingsPageEnabled();
      }
    }, null, new WebServiceEJBSkeletonMappingsTaskFactory(javaParameter, model));

    // WSDL consumption is added first, then the config page, then the conditional mappings page,
    // whose condition reads the config page that precedes it.
    SequenceFragment fragment = new SequenceFragment(null, null);
    WSDLConsumptionFragment wsdlFragment = new WSDLConsumptionFragment(model, new WSDLConsumptionTaskFactory(model, javaParameter), parser);
    fragment.add(wsdlFragment);
    fragment.add(configPage);
    fragment.add(booleanFragment);
    return fragment;
  }

  public Task getSelectionHandlerTask(IStructuredSelection selection)
  {
    return new WebServiceWSDLHandlerTask(selection);
  }

  /**
   * String conversion shows the localized name from getName.
   */
  public String toString() {
    return getName();
  }
}
