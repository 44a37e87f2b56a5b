/*
 * Opens the job-log import wizard for the job picked in the workbench. run first calls the
 * inherited getJobInformation, which reads the current selection into the shared job and
 * connection fields, and then stops if that selection was rejected. Otherwise it builds an
 * ISeriesLogImportWizard from those fields and opens it in a dialog while a busy cursor shows.
 */
package com.ibm.etools.iseries.logging.adapter.integration.actions;

import com.ibm.etools.iseries.logging.adapter.IISeriesLogAdapterConstant;
import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ui.ISeriesLogImportWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;

/**
 * The UI interface to support importing job log from an iSeries host to
 * local file system.
 */

public class JobLogConvertActionDelegate extends JobLogConvertBaseActionDelegate implements
                                                                                IActionDelegate,
                                                                                    IISeriesLogAdapterConstant,
                                                                                    IISeriesLogIntegrationConstant {

  public static final String  copyright    = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

  public JobLogConvertActionDelegate() {
    super();
  }
  
  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action) {

    // Must come before isValidObjectSelected, because this call recomputes the validity flag;
    // without it the check would read the result left by the previous run.
    getJobInformation();
    if (!isValidObjectSelected()) {
      return;
    }

    BusyIndicator.showWhile(null, new Runnable() {

      /*
       * (non-Javadoc)
       * @see java.lang.Runnable#run()
       */
      public void run() {

        // fileFolder and fileName are passed as they stand: neither this class nor its base class
        // assigns them, so the wizard gets their initial null unless something else set them.
        ISeriesLogImportWizard wizard = new ISeriesLogImportWizard(hostName, jobName, jobUser, jobNumber,
                                                                   fileFolder, fileName, logParserID, iSeriesConnection);
        // BusyIndicator.showWhile runs the runnable on the calling UI thread, so
        // Display.getCurrent() is not null here and supplies the parent shell.
        WizardDialog dialog = new WizardDialog(Display.getCurrent().getActiveShell(), wizard);
        // A WizardDialog blocks on open by default, so the busy indicator stays until the user
        // closes the wizard.
        dialog.open();

      }
    });

  }

}
