/*
 * Creates a message set inside an existing project. addPages adds a message set page and then a
 * physical format page. On Finish, performFinish takes the folder handle from the first page and
 * runs the creation as a workspace modify operation through the wizard container. It then updates
 * the perspective and, if the message set file exists, selects it and opens it in an editor. A
 * creation failure is shown to the user and traced, and Finish still closes the wizard.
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

/**
 * This wizard is for creating a new Message Set within an existing project.
 */
public class NewMessageSetWizard extends NewMessageSetAbstractWizard {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(NewMessageSetWizard.class, "WBIMessageModel");

    private NewMessageSetWizardPage fNewMessageSetPage;

    /**
     * @see IWorkbenchWizard#init(IWorkbench, IStructuredSelection)
     */
    @Override
    public void init(IWorkbench aWorkbench, IStructuredSelection aSelection) {
        super.init(aWorkbench, aSelection);
        setDefaultPageImageDescriptor(MSGEditorPlugin.getPlugin().getImageDescriptor("icons/full/wizban/new_msgset_wiz.gif")); //$NON-NLS-1$
        setWindowTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizard.Title")); //$NON-NLS-1$
    }

    /**
     * Adds pages of Message Set as well as Physical Format Pages.
     */
    public void addPages() {
        // The message set page is added first so that it comes before the physical format page.
        fNewMessageSetPage = new NewMessageSetWizardPage(fSelection);
        fNewMessageSetPage.setTitle(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Title")); //$NON-NLS-1$
        fNewMessageSetPage.setDescription(MSGEditorPlugin.getMSGString("Messages.NewMsgSetWizardPage.Desc")); //$NON-NLS-1$
        addPage(fNewMessageSetPage);
        addPhysicalFormatPage();
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. We will create an operation and run it using wizard as execution context.
     */
    @Override
    public boolean performFinish() {
        // Returns true whether creation succeeded or not, so the wizard always closes; the editor
        // opens only if fMSetFile then names an existing file.
        createMessageSet(fNewMessageSetPage.getMessageSetFolderHandle());
        BasicNewProjectResourceWizard.updatePerspective(fConfigElement);
        if (fMSetFile != null && fMSetFile.exists()) {
            selectAndReveal(fMSetFile);
            WorkbenchUtil.openEditor(fMSetFile);
        }
        return true;
    }

    /**
     * The folder is final because the anonymous operation below captures it; a null handle returns
     * without any message or trace.
     */
    private void createMessageSet(final IFolder msetFolder) {
        if (msetFolder == null) {
            return;
        }
        // create the new operation
        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            protected void execute(IProgressMonitor monitor) throws CoreException {
                // Five units of work, all reported by worked(5) after the chosen creation call
                // returns.
                monitor.beginTask("", 5); //$NON-NLS-1$
                IFolder baseMSetFolder = fNewMessageSetPage.getBaseMessageSet();
                // If a base message set was chosen on the page, the new set is derived from that
                // folder; otherwise a fresh one is built. Both paths pass the page's namespace
                // choice.
                if (baseMSetFolder != null) {
                    createMessageSet(monitor, msetFolder, baseMSetFolder, fNewMessageSetPage.useNamespaces());
                } else {
                    createMessageSet(monitor, msetFolder, fNewMessageSetPage.useNamespaces());
                }
                monitor.worked(5);
                monitor.done();
            }
        };

        // run the operation
        try {
            // The first argument, false, runs the operation in the calling thread rather than a
            // forked one; the second, true, lets the user cancel. An exception from execute
            // arrives wrapped in an InvocationTargetException.
            getContainer().run(false, true, op);
            return;
        } catch (InvocationTargetException exe) {
            // report on the error to the user interface
            if (exe.getTargetException() instanceof CoreException) {
                CoreException coreExe = (CoreException) exe.getTargetException();
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
                Object[] rParms = {msetFolder.getName()};
                CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe, coreExe.getStatus());
            } else {
                String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
                Object[] rParms = {msetFolder.getName()};
                CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
            }
            // The trace records both the wrapper and its target exception.
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe, exe.getTargetException() }); //$NON-NLS-1$
            return;
        } catch (Exception exe) {
            String title = CoreModelUtilitiesPlugin.getMSGString("MSGModel.CreateMSetError.Title"); //$NON-NLS-1$
            Object[] rParms = {msetFolder.getName()};
            CoreModelUtilitiesPlugin.getPlugin().postError(118, title, null, rParms, exe);
            tc.error(new StringBuilder("performFinish(), Error creating Message Set ").append(msetFolder.getFullPath().toOSString()).toString(), new Object[] { exe }); //$NON-NLS-1$
            return;
        }
    }
}
