/*
 * Opens, for each selected WebFacing project or element, the file webfacing.statistics from that
 * project's config folder in an editor of the active workbench page. run maps each selection item
 * to its project and asks findFile for the file. The editor registry supplies the default editor
 * for the file name, falling back to the workbench default. Failures are logged through WFTrace
 * and not shown to the user.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.model.IWebFacingElement;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;

public class ViewLogAction extends SelectionListenerAction {
	private static final String copyRight = new String(
			"(C) Copyright Acme Tools 1999-2003 all rights reserved"); //$NON-NLS-1$
	public static final String ID = "org.eclipse.workbench.OpenFileAction"; //$NON-NLS-1$

	public ViewLogAction() {
		super(WebFacingView.com_ibm_etools_webfacing_ui_actions_ViewLogAction_log_title);
		setToolTipText(WebFacingView.com_ibm_etools_webfacing_ui_actions_ViewLogAction_log_desc);
	}

	protected boolean ensureFileLocal(IFile file) {
		// To improve performance we could check first if file is local.
		return true;
	}

	public String getID() {
		return ID;
	}

	public void run() {
		try {
			IWorkbenchPage p = WebFacingPlugin.getPlugin().getWorkbench()
					.getActiveWorkbenchWindow().getActivePage();
			// Without an active page there is nowhere to open an editor, so the action does
			// nothing.
			if (p == null) {
				return;
			}
			Iterator iter = getStructuredSelection().iterator();
			while (iter.hasNext()) {
				IWebFacingProject prj = null;
				Object o = iter.next();
				// Items that are neither projects nor elements leave prj null and are skipped.
				if (o instanceof IWebFacingProject)
					prj = (IWebFacingProject) o;
				else if (o instanceof IWebFacingElement) {
					IWebFacingElement e = (IWebFacingElement) o;
					prj = e.getWebfacingProject();
				}
				if (prj != null) {
					// If findFile returns null, getName throws and the catch below logs it; since
					// the try wraps the whole loop, later selected items are not opened.
					IFile file = findFile(prj.getProject());
					IEditorRegistry registry = WorkbenchPlugin.getDefault()
							.getEditorRegistry();
					IEditorDescriptor descriptor = registry
							.getDefaultEditor(file.getName());
					if (descriptor == null) {
						descriptor = registry.getDefaultEditor();
					}

					p.openEditor(new FileEditorInput(file), descriptor.getId(),
							true);
				}
			}
		} catch (Exception e) {
			WFTrace.logError("ViewLogAction.run()", e);
		}
	}

	/**
	 * A missing config folder or a wrong resource type throws inside the try and yields null after
	 * logging; a missing statistics file yields null directly.
	 */
	private IFile findFile(IProject prj) {
		try {
			// The statistics log lives in the project's config folder
			IFolder cF = (IFolder) prj.findMember("config"); //$NON-NLS-1$
			IFile xF = (IFile) cF.findMember("webfacing.statistics");//$NON-NLS-1$
			return xF;
		} catch (Exception e) {
			WFTrace.logError("ViewLogAction.findFile()", e);
		}
		return null;
	}

	public boolean updateSelection(IStructuredSelection s) {
		return super.updateSelection(s);
	}
}
