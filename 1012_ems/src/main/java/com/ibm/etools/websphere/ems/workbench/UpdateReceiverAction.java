package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.UpdateReceiverDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provides an action based implementation of Update Receiver, for the workbench window variant.
 */

public class UpdateReceiverAction extends CMMWorkbenchWindowAction {

  private static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * Provide the implementation of run for the Update Receiver action.
   */
  public void run(IAction actionInterface) {

    // false selects the workbench window variant; UpdateReceiverPopupMenu passes true.
    UpdateReceiverDialog dialog = new UpdateReceiverDialog(false);
    // Initialise from the current selection before the wizard dialog is created.
    dialog.init(getWorkbench(),getCurrentSelection());
	WizardDialog cmmWizard = new WizardDialog(activeWindow.getShell(),dialog);
	cmmWizard.create();
	cmmWizard.open();
  }



}
