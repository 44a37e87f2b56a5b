package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.UpdateSenderDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Provides an object based implementation of Update Sender, for the active part variant.
 */

public class UpdateSenderPopupMenu extends CmmPopupMenu {

  private static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * Provide the implementation of run for the Update Sender action.
   */
  public void run(IAction actionInterface) {

	// true selects the popup menu variant; UpdateSenderAction passes false.
	UpdateSenderDialog dialog = new UpdateSenderDialog(true);
    // The workbench comes from the part's site, and the cast assumes a structured selection.
    dialog.init(part.getSite().getWorkbenchWindow().getWorkbench(),(IStructuredSelection)selection);
	WizardDialog cmmWizard = new WizardDialog(part.getSite().getShell(),dialog);
	cmmWizard.create();
	cmmWizard.open();
  }



}
