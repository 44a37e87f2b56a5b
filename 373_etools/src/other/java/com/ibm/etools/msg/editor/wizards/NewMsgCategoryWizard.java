package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Three-page wizard that saves a new message category file. The pages are the category kind and
 * usage, then the folder and file name, then the messages to include.
 */
public class NewMsgCategoryWizard extends NewMSGWizard {
  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMsgCategoryWizard.class,
    "WBIMessageModel");

  // Pages
  private NewMsgCategoryWizardSelectionPage fNewMsgCatSelectionPage;

  private NewMsgCategoryWizardPage fNewMsgCatPage;

  NewMsgCategoryWizardMessageSelectionPage fNewMsgCatMsgSelectPage;

  private ImportOptions fImportOptions;
  
  /**
   * Construct an instance of this class.
   */
  public NewMsgCategoryWizard() {
    super();
  }
  
  /**
   * This method refreshes the list of objects that should be displayed on the
   * message selection page.
   */
  public void refresh() {
	  // Throws NullPointerException before addPages has created the page.
	  fNewMsgCatMsgSelectPage.refresh();
  }

  //
  // Method overridden from parent class
  //
  /**
   * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
   */
  public void init(IWorkbench workbench, IStructuredSelection currentSelection) {
    super.init(workbench, currentSelection);
    setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin()
      .getImageDescriptor("icons/full/wizban/new_msgcatfile_wiz.gif")); //$NON-NLS-1$
    setWindowTitle(MSGEditorPlugin
      .getMSGString("Messages.NewWizard.NewMsgCategory.Title")); //$NON-NLS-1$
  }

  /**
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages() {
    // Create selection page, set up its title and description, and
    // add it.
    fNewMsgCatSelectionPage = new NewMsgCategoryWizardSelectionPage(fSelection);
    fNewMsgCatSelectionPage
      .setTitle(MSGEditorPlugin
        .getMSGString("Messages.NewWizard.NewMsgCategory.Name"));
    fNewMsgCatSelectionPage
      .setDescription(MSGEditorPlugin
        .getMSGString("Messages.NewWizard.NewMsgCategorySelection.Desc"));
    // Pages are added in navigation order, and getNextPage relies on the folder page preceding the
    // message selection page.
    addPage(fNewMsgCatSelectionPage);

    // Create model(folder/category) page, set up its title and
    // description, and add it.
    fNewMsgCatPage = new NewMsgCategoryWizardPage(fSelection);
    fNewMsgCatPage
      .setTitle(MSGEditorPlugin
        .getMSGString("Messages.NewWizard.NewMsgCategory.Name"));
    fNewMsgCatPage
      .setDescription(MSGEditorPlugin
        .getMSGString("Messages.WizardPage.NewMsgCategory.Description"));
    addPage(fNewMsgCatPage);

    // Create message selection page, set up its title and description, and
    // add it.
    fNewMsgCatMsgSelectPage = new NewMsgCategoryWizardMessageSelectionPage(
      fSelection);
    fNewMsgCatMsgSelectPage
      .setTitle(MSGEditorPlugin
        .getMSGString("Messages.NewWizard.NewMsgCategory.Name"));
    fNewMsgCatMsgSelectPage
      .setDescription(MSGEditorPlugin
        .getMSGString("Messages.WizardPage.NewMsgCategory.SelectMessages.Description"));
    addPage(fNewMsgCatMsgSelectPage);

  }

  /*
   * This method is overridden so the message selection page can be primed with
   * the folder, file name, category kind and usage chosen on the earlier pages.
   */
  public IWizardPage getNextPage(IWizardPage page) {
    IWizardPage nextPage = page;

    // Leaving the folder page re-primes the message page with the current choices. Going back and
    // changing them therefore takes effect on the next advance.
    if (page == fNewMsgCatPage)
    {
      fNewMsgCatMsgSelectPage.primeImportOptions(fNewMsgCatPage
        .getSelectedFolder(), fNewMsgCatPage.getFileName(),
        fNewMsgCatSelectionPage.getCategoryKind(), 
        fNewMsgCatSelectionPage.getCategoryUsage());
    }

    nextPage = super.getNextPage(page);
    return nextPage;
  }

  //
  // Methods overridden from parent class
  //

  public boolean performFinish() {

    // Runs before the file handle is built, so the handle carries the corrected file name.
    fNewMsgCatPage.ensureCorrectExtension();

    final IFile file = fNewMsgCatPage.getSelectedFolder().getFile(
      fNewMsgCatPage.getFileName());

    // Create a workspace modify operation to do the actual creation
    // of the message collection resource

    WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
      protected void execute(IProgressMonitor m) throws CoreException {
        try {
          MSGResourceSetHelperFactory.getResourceSetHelper(file).saveEMFFile(m,
            fNewMsgCatMsgSelectPage.getCategory(), file,
            5);
        } catch (Exception e) {
          // Delete the newly created file
          if (file.exists())
            file.delete(false, m);

          // Rethrow the exception...
          if (e instanceof CoreException) {
            throw (CoreException) e;
          }
          // Non-core exceptions are wrapped because execute may only throw CoreException.
          throw new MSGModelCoreException(e.getMessage());
        }
      }

    };

    String errorMsg = CoreModelUtilitiesPlugin
      .getMSGString("MSGModel.CreateCategoryError.Title"); //$NON-NLS-1$

    // Invoke the workspace modify operation via
    // this wizard's container...
    try {
      // Runs in the UI thread (fork=false) and is cancelable. Workspace changes are batched into
      // one operation.
      getContainer().run(false, true, op);
    } catch (InvocationTargetException ite) {
      // Failures arrive wrapped. When the cause is a CoreException, its status is attached to the
      // posted error.
      Throwable e = ite.getTargetException();
      if (e instanceof CoreException) {
        IStatus status = ((CoreException) e).getStatus();
        Object[] msgInserts = { file.getFullPath().toOSString() };
        MSGUtilitiesPlugin.getPlugin().postError(
          126,
          errorMsg, null, msgInserts, ite, status);
      } else {
        Object[] msgInserts = { file.getFullPath().toOSString() };
        MSGUtilitiesPlugin.getPlugin().postError(
          126,
          errorMsg, null, msgInserts, ite);
      }
      tc.error("performFinish(), Error creating Message Collection resource "
        + file.getFullPath().toOSString(), new Object[] { ite, ite.getTargetException() });
    } catch (Exception e) {
      Object[] msgInserts = { file.getFullPath().toOSString() };
      MSGUtilitiesPlugin.getPlugin().postError(
        126,
        errorMsg, null, msgInserts, e);
      tc.error("performFinish(), Error creating Message Collection resource "
        + file.getFullPath().toOSString(), new Object[] { e });
    }

    // Switch perspectives if the wizard requires it.
    updatePerspective();

    if (file != null) {
      // The editor opens only if the file was actually created, so a failed save opens nothing.
      if (file.exists()) {
        selectAndReveal(file);
        // Open an editor on the new file.
        WorkbenchUtil.openEditor(file);
      }
    }
    // Always true: the wizard closes even after a failure, which has already been reported to the
    // user.
    return true;
  }

  public String getCategoryKind()
  {
    // Throws NullPointerException before addPages.
    return fNewMsgCatSelectionPage.getCategoryKind();
  }
}
