/*
 * Defines an export wizard for Web services. The constructor attaches a persistent dialog-settings
 * section. init then records the workbench and selection and picks out a single selected resource.
 * It also builds the page flow as a Web service fragment followed by a UDDI launch fragment and
 * hands it to a fragment manager before delegating to the base wizard's init. The banner image
 * comes from an overridden hook.
 */
package com.ibm.etools.webservice.creation.ui.wizard;

import com.ibm.etools.webservice.consumption.ui.wizard.SequenceFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragmentManager;
import com.ibm.etools.webservice.consumption.ui.wizard.uddi.UDDILaunchFragment;
import com.ibm.etools.webservice.creation.ui.plugin.WebServiceCreationUIPlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Create a Web services Export wizard
 */
public class WSExportWizard extends WebServiceWizard implements IExportWizard {
  public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

  private IWorkbench workbench;
  private IStructuredSelection selection;
  private IResource resource;

  public WSExportWizard() {
    // Retrieve the dialog settings for this wizard.
    IDialogSettings workbenchSettings = ((AbstractUIPlugin) Platform.getPlugin("org.eclipse.ui")).getDialogSettings();
    IDialogSettings section = workbenchSettings.getSection("WSExportWizard");
    if (section == null)
      section = workbenchSettings.addNewSection("WSExportWizard");
    setDialogSettings(section);

  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
   *      org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
    workbench = aWorkbench;
    selection = aSelection;

    setWindowTitle(WebServiceCreationUIPlugin.getMessage("%PAGE_TITLE_WS_EXPORT"));
    setNeedsProgressMonitor(true);

    // Plug-in activation
    WebServiceCreationUIPlugin.getInstance();

    // Set resource from selection
    if (selection != null) {
      // resource is set only when the selection holds exactly one element and that element is an
      // IResource. An empty, multi-element or non-resource selection leaves it null.
      if (selection.size() == 1) {
        Object obj = selection.getFirstElement();
        if (obj != null && obj instanceof IResource)
          resource = (IResource) obj;
      }
    }

    // Now build the Web Service wizard
    SequenceFragment topFragment = new WebServiceWizardFragment(getModel());
    topFragment.add(new UDDILaunchFragment(this, true));
    // The fragment manager is installed first, and then super.init is called with the same
    // workbench and selection.
    setFragmentManager(new WizardFragmentManager(topFragment, false, this));

    super.init(aWorkbench, aSelection);

  }

  protected ImageDescriptor getBannerImageDescriptor() {
    return WebServiceCreationUIPlugin.getImageDescriptor("icons/export_ws_wiz.gif");
  }
}
