/*
 * JFace action that opens NewMBServerWizard in a dialog, initialised with the workbench's current
 * selection. The module and the optional id and value arrays go unchanged into the wizard.
 */
package com.ibm.etools.mft.runtime.core.wizards;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.ui.internal.ImageResource;
import com.ibm.wtp.server.ui.internal.ServerUIPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;

/**
 * Action that opens the new server wizard.
 */
public class NewMBServerAction extends Action {
  /**
   * Null when the one-argument constructor is used; passed to the wizard as they are.
   */
  protected String[] ids;
  protected String[] values;

  private IModule fModule;
  /**
   * NewMBServerAction constructor.
   */
  public NewMBServerAction(IModule module) {
    super();
    fModule= module;
    setImageDescriptor(ImageResource.getImageDescriptor("IMG_CTOOL_NEW_SERVER"));
    setText(ServerUIPlugin.getResource("%actionSetNewServer"));
  }

  /**
   * NewMBServerAction constructor.
   */
  public NewMBServerAction(IModule module, String[] id, String[] value) {
    this(module);
    ids = id;
    values = value;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    IWorkbench workbench = PlatformUI.getWorkbench();
    IStructuredSelection sel = null;
    // A selection that is not structured is replaced by the empty structured selection, so init
    // always receives an IStructuredSelection.
    ISelection selection = workbench.getActiveWorkbenchWindow().getSelectionService().getSelection();
    if (selection instanceof IStructuredSelection)
      sel = (IStructuredSelection) selection;
    else
      sel = StructuredSelection.EMPTY;
    
    IWorkbenchWizard wizard = getWizard();
    wizard.init(workbench, sel);
  
    // The dialog uses the active window's shell; the result of open is not used.
    WizardDialog dialog = new WizardDialog(workbench.getActiveWorkbenchWindow().getShell(), wizard);
    dialog.open();
  }

  public IWorkbenchWizard getWizard() {
    
    // A new wizard is built on every call, so each run starts fresh.
    return new NewMBServerWizard(fModule,ids, values);
  }
}
