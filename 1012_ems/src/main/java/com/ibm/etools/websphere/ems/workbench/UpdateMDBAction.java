package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.UpdateMDBDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provides an action based implementation of Update MDB, for the workbench window variant.
 */

public class UpdateMDBAction extends CMMWorkbenchWindowAction {

  private static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * Provide the implementation of run for the Update MDB action.
   */
  public void run(IAction actionInterface) {

    // false selects the workbench window variant of the dialog; the popup menu class passes true.
    UpdateMDBDialog dialog = new UpdateMDBDialog(false);
    // init must come before the dialog is wrapped, so the wizard starts from the current workbench
    // selection.
    dialog.init(getWorkbench(),getCurrentSelection());
	WizardDialog cmmWizard = new WizardDialog(activeWindow.getShell(),dialog);
	cmmWizard.create();
	cmmWizard.open();
  }



}
