/*
 * Defines a wizard whose page flow is a Web service fragment followed by a DADX configuration
 * fragment, both built on the wizard's shared model. The constructor sets the title and asks for a
 * progress monitor. init assembles the fragment sequence and installs it in a fragment manager
 * before calling the base init.
 */
package com.ibm.etools.webservice.creation.ui.wizard;

import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager;
import com.ibm.etools.webservice.consumption.ui.wizard.dadx.WebServiceDadxConfigFragment;
import com.ibm.etools.webservice.creation.ui.plugin.WebServiceCreationUIPlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;

public class WebServiceDadxGroupWizard extends WebServiceWizard {
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  public WebServiceDadxGroupWizard() {
    super();

    setWindowTitle(WebServiceCreationUIPlugin.getMessage("%WIZARD_TITLE_DADX"));
    setNeedsProgressMonitor(true);
  }

  public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
    // Now build the Web Service wizard

    SequenceFragment topFragment = new WebServiceWizardFragment(getModel());
    // The DADX configuration fragment is added to the top sequence and is given the same model
    // object that getModel() returns.
    topFragment.add(new WebServiceDadxConfigFragment(getModel()));
    setFragmentManager(new WizardFragmentManager(topFragment, false, this));
   

    super.init(aWorkbench, aSelection);
  }

  /**
   * Always returns true, asking for Back and Next buttons in this wizard.
   */
  public boolean needsPreviousAndNextButtons() {
    return true;
  }

  protected ImageDescriptor getBannerImageDescriptor() {
    return WebServiceCreationUIPlugin.getImageDescriptor("icons/full/wizban/DADX_wiz.gif");
  }

}
