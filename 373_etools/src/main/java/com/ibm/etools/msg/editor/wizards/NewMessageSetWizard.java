/*
 * Creates a message set inside an existing folder through a wizard with two pages: one where the
 * user picks the folder and an optional base message set, and one for physical formats.
 * performFinish reads the folder handle from the first page and runs a single workspace operation.
 * That operation builds the set either by copying a base set or from scratch, using creation
 * methods inherited from the superclass. Failures are posted through the core model plugin and
 * traced, not thrown. The wizard then updates the perspective and opens the set's mset file if it
 * exists.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

public class NewMessageSetWizard extends NewMessageSetAbstractWizard
{
  public static final String copyright =  "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " + //$NON-NLS-1$
          "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
          "US Government Users Restricted Rights - Use," +  //$NON-NLS-1$
          "duplication or disclosure restricted by GSA " + //$NON-NLS-1$
          "ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMessageSetWizard.class, "WBIMessageModel"); //$NON-NLS-1$
  
  // The first wizard page
  NewMessageSetWizardPage fNewMessageSetPage;

  
  /**
   * Constructor for the NewWizard.
   */
  public NewMessageSetWizard()
  {
  }

  /* (non-Javadoc)
   * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
   */
  public void init(IWorkbench aWorkbench, IStructuredSelection currentSelection)
  {
    super.init(aWorkbench, currentSelection);
    // The banner image and window title are resolved through the editor plugin, so they can only
    // be set once the plugin is available.
    setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgset_wiz.gif")); //$NON-NLS-1$
    setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizard.Title")); //$NON-NLS-1$
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  public void addPages()
  {
  	// The first page gets the selection held by the superclass, so it can use what the user had
  	// selected in the workbench.
  	fNewMessageSetPage = new NewMessageSetWizardPage(fSelection);
		fNewMessageSetPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Title")); //$NON-NLS-1$
		fNewMessageSetPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Desc")); //$NON-NLS-1$
		addPage(fNewMessageSetPage);
		
		// Added after the folder page, so the physical format page is the second page shown.
		addPhysicalFormatPage();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish()
  {
    // The handle can be null; createMessageSet then returns without doing anything, and the
    // perspective update and return below still run.
    IFolder msetFolder = fNewMessageSetPage.getMessageSetFolderHandle();
    createMessageSet(msetFolder);

    // Updating the perspective to open up the necessary view
    BasicNewProjectResourceWizard.updatePerspective(fConfigElement);

    // fMSetFile is inherited and may be null or point at a file that was never written, so the
    // editor opens only when the file is really on disk.
    if(fMSetFile != null && fMSetFile.exists())
    {
    	selectAndReveal(fMSetFile);
    	WorkbenchUtil.openEditor(fMSetFile);
    }
    
    // Always true, even if creation failed, because createMessageSet has already reported any
    // error; the wizard closes either way.
    return true;
  }
  
  private void createMessageSet(final IFolder messageSetFolder) {

    if (messageSetFolder == null)
      return;
 
    // The work runs as a WorkspaceModifyOperation so that its resource changes are batched into
    // one workspace operation.
    WorkspaceModifyOperation op = new WorkspaceModifyOperation()
    {
      protected void execute(IProgressMonitor monitor) throws CoreException
      {
        // Five units of work are declared and all reported at once below, after creation has
        // finished.
        monitor.beginTask("", 5); //$NON-NLS-1$
        IFolder baseMessageSet = fNewMessageSetPage.getBaseMessageSet();
        // A chosen base set means the new set is copied from it; otherwise a new set is built from
        // scratch. Both paths pass the namespace option from the page.
        if (baseMessageSet != null) {
          createMessageSet(monitor, messageSetFolder, baseMessageSet, fNewMessageSetPage.useNamespaces());
        }
        else {
          createMessageSet(monitor,messageSetFolder, fNewMessageSetPage.useNamespaces());
        }
        monitor.worked(5);
        monitor.done();
      }
    };

    // run the new message set creation operation
    try
    {
      // fork=false runs the operation in the UI thread, and cancelable=true lets the user cancel
      // it from the progress monitor.
      getContainer().run(false, true, op);
    }
    catch (InvocationTargetException e)
    {
      // A CoreException thrown inside execute arrives wrapped; its status is passed to postError
      // as well, so the error details are shown.
      if (e.getTargetException() instanceof CoreException)
      {
        CoreException ex = (CoreException) e.getTargetException();

        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();

        CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                e,
                ex.getStatus());
      }
      else
      {
        String msg = CoreModelUtilitiesPlugin
                .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
              Object[] params = new Object[1];
              params[0] = messageSetFolder.getName();

        CoreModelUtilitiesPlugin.getPlugin().postError(
                118,
                msg,
                null,
                params,
                e);
      }

      // Both branches above are traced with the wrapper and the wrapped cause, so the trace keeps
      // the root failure.
      tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
          + messageSetFolder.getFullPath().toOSString(),
        new Object[]
        { e, e.getTargetException() });
    }
    catch (Exception e)
    {
      // Covers everything else that run throws, such as InterruptedException when the user
      // cancels.
      String msg = CoreModelUtilitiesPlugin
              .getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] params = new Object[1];
            params[0] = messageSetFolder.getName();

      CoreModelUtilitiesPlugin.getPlugin().postError(
              118,
              msg,
              null,
              params,
              e);

      tc.error("performFinish(), Error creating Message Set " //$NON-NLS-1$
        + messageSetFolder.getFullPath().toOSString(),
        new Object[]
        { e });
    }
  }

}
