/*
 * Opens the component's active web site configuration file in the site designer editor, run as a
 * workspace-modifying operation. execute wraps the single open step in a 1000-unit progress task.
 */
package com.ibm.etools.siteedit.wizards.composer;

import com.ibm.etools.siteedit.internal.core.util.WebComponentUtil;
import com.ibm.etools.siteedit.wizards.msg.IMsgComposer;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class OpenSiteEditorComposer extends WorkspaceModifyOperation implements IMsgComposer {
	private IVirtualComponent component;

	public OpenSiteEditorComposer(IVirtualComponent comp) {
		super();
		this.component = comp;
	}
	/**
	 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		try {
			monitor.beginTask(PROGRESS_STATE_OPEN_SITE, 1000);
			processOpenSiteFile();

			monitor.worked(1000);
		} finally {
			// done runs in finally, so the monitor is closed even when opening fails.
			monitor.done();
		}
	}

	/**
	 * ファイルを開く
	 */
	private void processOpenSiteFile() throws InterruptedException, PartInitException {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow wWindow = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage wPage = wWindow.getActivePage();

		IFile f = WebComponentUtil.getActiveWebSiteConfigFile(component);
		// A missing config file is reported as an InterruptedException carrying the not-found
		// message, which execute passes on to its caller.
		if (f == null) {
			throw new InterruptedException(ERROR_SITE_FILE_NOT_FOUND);
		}
		// With no active page, the file is looked up but nothing is opened and no error is raised.
		if (wPage != null) {
			FileEditorInput input = new FileEditorInput(f);
			wPage.openEditor(input, "com.ibm.etools.siteedit.site.editor.WebSiteDesigner");
		}
	}
}
