package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.UpdateMDBDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provides an object based implementation of Update MDB, for the active part variant.
 */

public class UpdateMDBPopupMenu extends CmmPopupMenu {

  private static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * Provide the implementation of run for the Update MDB action.
   */
  public void run(IAction actionInterface) {

	// true selects the popup menu variant; the window action passes false.
	UpdateMDBDialog dialog = new UpdateMDBDialog(true);
    // The cast assumes the popup was invoked on a structured selection and fails otherwise.
    dialog.init(part.getSite().getWorkbenchWindow().getWorkbench(),(IStructuredSelection)selection);
	WizardDialog cmmWizard = new WizardDialog(part.getSite().getShell(),dialog);
	cmmWizard.create();
	cmmWizard.open();
  }



}
