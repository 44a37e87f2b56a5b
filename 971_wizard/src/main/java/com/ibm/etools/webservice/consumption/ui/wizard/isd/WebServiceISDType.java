/*
 * Describes the ISD web service type to the wizard. Its name and description come from plugin
 * messages, the server and runtime labels and the module-required flags are plain fields set by
 * callers, and handlesSelection accepts only a single resource that passes ISDResourceFilter.
 * getFragment builds the page sequence: ISD selection, EJB or bean configuration, bean methods,
 * and then the mapping pages. One shared condition picks the branches by asking whether the
 * model's provider type is an EJB provider. isEJBProvider returns true only when the EJB UI plugin
 * is installed and the provider type equals one of three EJB provider class names.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.isd;

import com.ibm.etools.common.util.Condition;
import com.ibm.etools.webservice.command.Task;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.etools.webservice.consumption.common.ISDResourceFilter;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ISDElement;
import com.ibm.etools.webservice.consumption.datamodel.deploymentmodel.ProviderElement;
import com.ibm.etools.webservice.consumption.ui.plugin.Log;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.BooleanFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceMappingsFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceServerRuntimeType;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanConfigFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMappingsTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMethodsFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.beans.WebServiceBeanMethodsPage;
import com.ibm.etools.webservice.consumption.ui.wizard.ejb.WebServiceEJBConfigFragment;
import com.ibm.etools.webservice.datamodel.Model;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WebServiceISDType implements WebServiceServerRuntimeType {
    private ISDResourceFilter filter_ = new ISDResourceFilter();
    public static final String EJBPluginId = "com.ibm.etools.webservice.ejb.ui";
    private String serverName_, runtimeName_;
    /**
     * Both flags stay false until their setters are called.
     */
    private boolean isWebModuleRequired_, isEJBModuleRequired_;

  public String getName() {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_ISD");
  }

  public String getDescription() {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_DESC_ISD");
  }

  public String getServerLabel() {
    return serverName_;
  }

  public void setServerLabel(String serverName) {
    serverName_ = serverName;
  }

  public String getRuntimeLabel() {
    return runtimeName_;
  }

  public void setRuntimeLabel(String runtimeName) {
    runtimeName_ = runtimeName;
  }

  public String getWebServiceTypeLabel() {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_ISD");
  }

  public boolean isWebModuleRequired() {
    return isWebModuleRequired_;
  }

  public void setWebModuleRequired(boolean isRequired) {
    isWebModuleRequired_ = isRequired;
  }

  public boolean isEJBModuleRequired() {
    return isEJBModuleRequired_;
  }

  public void setEJBModuleRequired(boolean isRequired) {
    isEJBModuleRequired_ = isRequired;
  }

  public boolean handlesSelection(IStructuredSelection selection) {
    // A null selection, an empty one or a multi-element selection is rejected before the filter is
    // consulted.
    return ((selection != null) && (selection.size() == 1) && filter_.accepts(selection.getFirstElement()));
  }

  public IStatus processSelection(IStructuredSelection selection) {
    Log.write(this, "processSelection", 1, "Entering ...");

    if (handlesSelection(selection)) {
      // The OK status carries an empty message. The error case uses the localized not-supported
      // message.
      return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.ui", 0, "", null);
    }
    return new Status(IStatus.ERROR, "com.ibm.etools.webservice.consumption.ui", 0, WebServiceConsumptionUIPlugin.getMessage("%MSG_SELECTION_NOT_SUPPORTED"), null);
  }

  public IProject[] getProjects(IStructuredSelection selection) {
    // The selection is ignored, and every project in the workspace is returned.
    return ResourceUtils.getWorkspaceRoot().getProjects();
  }

  // 
  // Returns a fragment containing the UI pages for the Web Service ISD
  //process  
  public WizardFragment getFragment(Model model) {
    SequenceFragment seq = new SequenceFragment(null, null);

    //Get the fragments
    WebServiceISDSelectionFragment fragment = new WebServiceISDSelectionFragment(model);
    WebServiceEJBConfigFragment ejbConfig = new WebServiceEJBConfigFragment(model);
    //Conditions to determine which fragments should be displayed
    Condition condition1 = new Condition() {
      // Returns false for a null model or a missing provider element, so non-EJB branches are the
      // default whenever provider data is absent.
      public boolean evaluate(Object obj) {
        boolean result = false;
        Model m = (Model) obj;
        if (m != null) {
          ProviderElement provElement = ProviderElement.getProviderElement((ISDElement.getServerISDElement(m)));      
          if ((provElement != null)){
            result = isEJBProvider(provElement.getProviderType());               
          }
        }
        return result;        
      }
    };
    // condition1 is shared by this fragment, beanEjbFragment and earFragment. The EJB config page,
    // the bean config variant (byte 1 versus 0) and the mappings variant (byte 4 versus 0)
    // therefore all switch on the same EJB-provider test.
    BooleanFragment ejbConfigFragment = new BooleanFragment(ejbConfig, null, condition1, model, null);
    
    // Create a Beans version of this page so it can be used by the 
    //BeansMethodSelection page and the BeanMappings page
    WebServiceBeanConfigFragment ejbBeanConfig = new WebServiceBeanConfigFragment(model, (byte) 1);
    
    WebServiceBeanConfigFragment beanConfig = new WebServiceBeanConfigFragment(model, (byte) 0);
    
    WebServiceBeanMethodsFragment methodFragment = new WebServiceBeanMethodsFragment(model);
    WebServiceMappingsFragment mapNoEar = new WebServiceMappingsFragment(model, (byte) 4);
    BooleanFragment mapNoEarFragment = new BooleanFragment(mapNoEar, null, new Condition() {
      public boolean evaluate(Object obj) {
        // The condition reads methodFragment's page each time it is evaluated, so whether the
        // mappings page shows depends on what the user chose on the bean methods page.
        WebServiceBeanMethodsPage methodPage = (WebServiceBeanMethodsPage) methodFragment.getPage();
        return methodPage.isMappingsPageEnabled();
      }
    }, null, new WebServiceBeanMappingsTaskFactory((byte) 4, model));
    WebServiceMappingsFragment mapEar = new WebServiceMappingsFragment(model, (byte) 0);
    BooleanFragment mapEarFragment = new BooleanFragment(mapEar, null, new Condition() {
      public boolean evaluate(Object obj) {
        WebServiceBeanMethodsPage methodPage = (WebServiceBeanMethodsPage) methodFragment.getPage();
        return methodPage.isMappingsPageEnabled();
      }
    }, null, new WebServiceBeanMappingsTaskFactory((byte) 0, model));
    // Two choices are nested: condition1 picks the mappings variant, and inside each variant the
    // methods page decides whether mappings are shown at all.
    BooleanFragment earFragment = new BooleanFragment(mapNoEarFragment, mapEarFragment, condition1, model, null);
    BooleanFragment beanEjbFragment;
    
    beanEjbFragment = new BooleanFragment(ejbBeanConfig, beanConfig, condition1, model, null);
    
    // Add the fragments    
    seq.add(fragment);
    seq.add(ejbConfigFragment);
    seq.add(beanEjbFragment);
    seq.add(methodFragment);
    seq.add(earFragment);
    
    return seq;
  }

  public Task getSelectionHandlerTask(IStructuredSelection selection) {
    // Each call builds a new handler task for the given selection.
    return new WebServiceISDHandlerTask(selection);
  }

  public String toString() {
    // Lists of types show the localized display name.
    return getName();
  }

  
  public boolean isEJBProvider(String provType){
    boolean result = false;
	  
    // The EJB provider types count only when the EJB UI plugin is present in the registry.
    if (Platform.getPluginRegistry().getPluginDescriptor(WebServiceISDType.EJBPluginId) != null) {
      // Matching is by exact string, and a null provider type yields false.
      if (provType != null && (provType.equals("com.ibm.soap.providers.WASEntityEJBProvider") ||
                               provType.equals("com.ibm.soap.providers.WASStatefulEJBProvider") ||
                               provType.equals("com.ibm.soap.providers.WASStatelessEJBProvider"))){
	result = true;                                
      }
    }
    return result;
  }
  
} //--WebServiceISDType-//
