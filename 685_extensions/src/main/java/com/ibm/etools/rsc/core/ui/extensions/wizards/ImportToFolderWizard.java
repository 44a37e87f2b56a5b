/*
 * Wraps one import page in a wizard that owns the list of selected model objects. The page reads
 * that list back through getSelections, and Finish runs the page's runnable in the wizard
 * container.
 */
package com.ibm.etools.rsc.core.ui.extensions.wizards;

import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

public class ImportToFolderWizard extends Wizard implements INewWizard
{

  private IWorkbench iWorkbench;
  private IStructuredSelection fSelection;
  private String iFolder = "";
  private ImportToFolderWizardPage page;
  private EList selections;

  public static final String copyright =
    "(c) Copyright Acme Software 2000, 2001, 2002.";

  /**
   * Constructor for ImportToFolderWizard.
   */
  public ImportToFolderWizard()
  {
    super();
    setNeedsProgressMonitor(true);
  }

  /**
   * This is the only constructor that sets selections, and the page needs it, since the
   * no-argument one leaves the list null.
   */
  public ImportToFolderWizard(EList selections)
  {
    super();
    setNeedsProgressMonitor(true);
    this.selections = selections;

  }

  /**
   * Adding the page to the wizard.
   */

  public void addPages()
  {
    page = new ImportToFolderWizardPage();
    addPage(page);
  }

  public EList getSelections()
  {
    return selections;
  }

  /**
   * This method is called when 'Finish' button is pressed in the wizard.
   */

  public boolean performFinish()
  {
    try
    {
      // Runs on the UI thread (fork false) and can be cancelled; a failure wrapped by the
      // runnable, or a cancel, lands in the catch below.
      getContainer().run(false, true, page.getRunnable());
    }
    catch (Exception e)
    {
      MessageDialog
        .openError(
          null,
          RSCCoreUIPlugin.getString("CUI_IMPORTPROBLEM_TITLE_UI_"),
          RSCCoreUIPlugin.getString("CUI_IMPORT_ERROR_MSG_UI_"));
      // Returning false keeps the wizard open so the user can change the target and retry.
      return false;
    }
    
    return true;
  }

  /**
  * Sets the default page image; the workbench selection is not used.
  * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
  */
  public void init(IWorkbench aWorkbench, IStructuredSelection selection)
  {
    setDefaultPageImageDescriptor(
      RSCCoreUIPlugin.getRSCCoreUIPlugin().getImageDescriptor(
        "ImportToFolderWiz"));
  }

}
