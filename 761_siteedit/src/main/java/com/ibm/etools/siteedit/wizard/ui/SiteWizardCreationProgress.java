/*
 * Runs site creation as a workspace-modifying operation. The constructor builds a
 * SiteWizardComposer from the template info and project, and it captures the active workbench
 * window and page. execute passes the progress monitor to the composer. On success it opens the
 * generated site file in an editor; otherwise it shows an error dialog on the given shell.
 */
package com.ibm.etools.siteedit.wizard.ui;

import com.ibm.etools.siteedit.wizard.main.IWebSiteTemplateInfo;
import com.ibm.etools.siteedit.wizard.main.MessageUtil;
import com.ibm.etools.siteedit.wizard.main.SiteWizardComposer;
import com.ibm.etools.webedit.core.WebProject;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class SiteWizardCreationProgress extends WorkspaceModifyOperation implements IRunnableWithProgress {
    private SiteWizardComposer composer;
    private Shell shell;
    private IWorkbenchWindow wWindow;
    private IWorkbenchPage wPage;

    public SiteWizardCreationProgress(IWebSiteTemplateInfo params, WebProject project, Shell shell) {
        this.composer = new SiteWizardComposer(params, project);
        // getActiveWorkbenchWindow returns null off the UI thread, which would make the next line
        // throw, so construct this operation on the UI thread.
        this.wWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        // The page is read once here; if it is null, openSiteFile skips opening the editor without
        // reporting it.
        this.wPage = wWindow.getActivePage();
        this.shell = shell;
    }

    @Override
    protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
        if (composer.execute(monitor)) {
            openSiteFile(composer.getSiteFile());
        } else {
            MessageBox mb = new MessageBox(this.shell);
            mb.setText(MessageUtil.getString("WSW_PROGRAM.NAME"));
            mb.setMessage(MessageUtil.getString("WSW.MSG.FatalError"));
            mb.open();
        }
    }

    /**
     * Returns true when the editor opened or there was no page; it returns false only on
     * PartInitException, and execute ignores the result.
     */
    private boolean openSiteFile(IFile siteFile) {
        try {
            if (this.wPage != null) {
                org.eclipse.ui.ide.IDE.openEditor(this.wPage, siteFile);
            }
            return true;
        } catch (PartInitException e) {
            e.printStackTrace();
            return false;
        }
    }
}
