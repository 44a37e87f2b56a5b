/*
 * Defines the wizard for creating a Web service. init gets the page flow's root fragment from
 * WebServiceRootFragmentFactory.createServerRoot, installs it in a fragment manager, and then runs
 * the base init. addPages adds no pages itself. Instead it sets flags on the model's
 * WebServiceElement: it requests web project startup and turns off UDDI launch, proxy code
 * generation and the test proxy.
 */
package com.ibm.etools.webservice.creation.ui.wizard;

import com.ibm.etools.webservice.consumption.datamodel.common.WebServiceElement;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceRootFragmentFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager;
import com.ibm.etools.webservice.creation.ui.plugin.WebServiceCreationUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

/**
 * WebServiceServerWizard is the wizard for creating a web service.
 */

public class WebServiceServerWizard extends WebServiceWizard {
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  public WebServiceServerWizard() {
    super();

    setWindowTitle(WebServiceCreationUIPlugin.getMessage("%WIZARD_TITLE_WSS"));
    setNeedsProgressMonitor(true);
  }

  /**
   * Configures the web service element of the model for server creation.
   */
  public void addPages() {
    WebServiceElement element = WebServiceElement.getWebServiceElement(getModel());
    // Only these four flags are written; every other element setting keeps whatever value the
    // model already holds.
    element.setWebProjectStartupRequested(true);
    element.setUddiLaunchEnabled(false);
    element.setProxyCodegenEnabled(false);
    element.setTestProxyEnabled(false);
  }

  /**
   * Returns true so that the wizard shows Back and Next buttons.
   */
  public boolean needsPreviousAndNextButtons() {
    return true;
  }

  public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
    // Now build the Web Service wizard
    WebServiceRootFragmentFactory factory = new WebServiceRootFragmentFactory();
    WizardFragment topFragment = factory.createServerRoot(this);
    setFragmentManager(new WizardFragmentManager(topFragment, false, this));
    super.init(aWorkbench, aSelection);
  }

  protected ImageDescriptor getBannerImageDescriptor() {
    return WebServiceCreationUIPlugin.getImageDescriptor("icons/full/wizban/webservices_wiz.gif");
  }

}
