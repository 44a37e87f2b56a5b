/*
 * Workbench action that tracks the file under the current selection and, when run, opens the
 * remove-annotation dialog for it. Nothing opens until a selection has resolved to a file.
 */
package com.ibm.etools.pattern.capture.annotation.core.actions;

import com.ibm.etools.pattern.capture.annotation.core.dialogs.AnnotateRemovePropertyVariabilityDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionDelegate;

public class RemoveAnnotationAction extends ActionDelegate{
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	/**
	 * Holds the last file seen. Selections that do not resolve to a file do not reset it.
	 */
	IFile selectedFile;
	public void run(IAction action) {
		if (selectedFile != null){
			// Index 0 maps to OK, which the dialog's buttonPressed uses as the signal to remove
			// and save.
			AnnotateRemovePropertyVariabilityDialog dialog = new AnnotateRemovePropertyVariabilityDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "Remove annotation...", null, "Select an annotation to remove...", MessageDialog.INFORMATION, new String[]{IDialogConstants.OK_LABEL,IDialogConstants.CANCEL_LABEL}, 0);
			dialog.setSelectedFile(selectedFile);
			dialog.open();
		}
	}

	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && selection instanceof IStructuredSelection){
			Object obj = ((IStructuredSelection)selection).getFirstElement();
			// Elements that adapt to IFile are accepted as well as direct IFile instances.
			if (obj instanceof IAdaptable)
				obj = ((IAdaptable)obj).getAdapter(IFile.class);
			if (obj instanceof IFile){
				selectedFile = (IFile) obj;
			}
		}
	}
}
