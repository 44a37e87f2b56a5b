/*
 * Opens the CMP descriptor editor on the project's weblogic-cmp-rdbms-jar.xml. getDescriptor looks
 * for the file in the project's wls70 folder first and then in its wls61 folder. selectionChanged
 * enables the action only while such a file exists, and run looks the file up again, so a file
 * removed in between is skipped.
 */
package com.ibm.etools.weblogic.ui.action;

import com.ibm.etools.j2ee.common.presentation.CommonEditorPlugin;
import com.ibm.etools.weblogic.ejb.editor.WeblogicCmpEntityEditorPart;
import com.ibm.etools.weblogic.internal.Log;
import com.ibm.etools.weblogic.internal.action.WeblogicWorkbenchWindowActionDelegate;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PartInitException;

/**
 * Action delegate added to menu.
 */
public class OpenWeblogicCmpEntityEditorAction extends WeblogicWorkbenchWindowActionDelegate {

	/**
	 * File name looked up inside each of the two release folders.
	 */
	public static final String DESCRIPTOR = "weblogic-cmp-rdbms-jar.xml";

	/**
	 * Create an instance of a <code>OpenWeblogicCmpEntityEditorAction</code>.
	 */
	public OpenWeblogicCmpEntityEditorAction() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		IFile descriptor = getDescriptor();
		if (descriptor != null) {

			try {
				// The editor id is passed explicitly, so the file opens in the CMP entity editor
				// rather than in the default editor for its type.
				CommonEditorPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getActivePage().openEditor(descriptor, WeblogicCmpEntityEditorPart.EDITOR_ID);
			} catch (PartInitException pie) {
				// A failed open is only logged; the user gets no other feedback.
				Log.major("Unable to open editor.", pie);
			}
		}

	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action, selection);
		// Enablement follows the same lookup that run uses, so the menu item is disabled when
		// there is no project or neither folder holds the file.
		action.setEnabled(getDescriptor() != null);
	}

	protected IFile getDescriptor() {
		IContainer project = getProject();
		if (project != null) {
			// When both folders hold the file, the wls70 copy is returned, e.g.
			// wls70/weblogic-cmp-rdbms-jar.xml wins over wls61/weblogic-cmp-rdbms-jar.xml.
			IFile descriptor = project.getFile(new Path("wls70").append(DESCRIPTOR));
			if (descriptor != null && descriptor.exists()) {
				return descriptor;
			}
			descriptor = project.getFile(new Path("wls61").append(DESCRIPTOR));
			if (descriptor != null && descriptor.exists()) {
				return descriptor;
			}
		}
		return null;	
	}
}
