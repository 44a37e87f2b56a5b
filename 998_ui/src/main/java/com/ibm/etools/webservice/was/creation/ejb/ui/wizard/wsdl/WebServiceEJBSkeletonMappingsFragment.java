/*
 * Wraps the Java-to-WSDL mappings page as a wizard fragment that has no tasks of its own. It keeps
 * the model, the shared JavaWSDLParameter and a kind byte; the page receives the parameter and the
 * kind, while the model is only carried along into clones.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.wizard.wsdl;

import com.ibm.etools.webservice.consumption.ui.wizard.NullWizardTaskFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.was.consumption.common.JavaWSDLParameter;
import com.ibm.etools.webservice.was.consumption.ui.wizard.WebServiceTPMappingsPage;

public class WebServiceEJBSkeletonMappingsFragment extends PageFragment
{
  private Model model_;
  private byte kind_;
  private JavaWSDLParameter javaParameter_;
  
  public WebServiceEJBSkeletonMappingsFragment(Model model, JavaWSDLParameter javaParameter, byte kind)
  {
    model_ = model;
    kind_ = kind;
    javaParameter_ = javaParameter;
  }
  
  /**
   * Clones share the same model and parameter objects and keep the same kind.
   */
  public Object clone()
  {
    return new WebServiceEJBSkeletonMappingsFragment(model_, javaParameter_, kind_);  
  }
  
  public WizardTaskFactory getTaskFactory()
  {  
    return new NullWizardTaskFactory();
  }
 
  public TaskWizardPage createPage()
  {
    return new WebServiceTPMappingsPage(javaParameter_, kind_);
  }
}
