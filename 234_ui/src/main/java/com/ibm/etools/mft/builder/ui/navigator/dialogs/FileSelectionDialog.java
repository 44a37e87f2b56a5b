/*
 * Limits the shared resource tree dialog to files. Each selection change from the base viewer
 * enables OK only while the first selected element adapts to an IFile. That way the base okPressed
 * returns a file and never a folder or project.
 */
package com.ibm.etools.mft.builder.ui.navigator.dialogs;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Shell;

public class FileSelectionDialog extends AbstractResourceSelectionDialog {

	static public final String copyright = "Licensed Material - Property of Example Corp. - All Rights Reserved.";

	/**
	 * Constructor
	 * 
	 * @param parentShell
	 * @param root -
	 *            The input of the tree viewer
	 * @param contentProvider -
	 *            The content provider of the tree viewer
	 * @param title
	 */
	public FileSelectionDialog(Shell parentShell, Object root, IContentProvider contentProvider, IStructuredSelection selection, String title, String message) {
		// Delegates with no nature or resource lists and hideClosedProjects false.
		this(parentShell, root, false, null, contentProvider, null, selection, title, message);			
	}
	
	public FileSelectionDialog(Shell parentShell, Object root, boolean hideClosedProjects, String [] projectNaturesToShow, IContentProvider contentProvider, String [] resourcesToShow, IStructuredSelection selection, String title, String message) {
		super(parentShell, root, hideClosedProjects, projectNaturesToShow, contentProvider, resourcesToShow, selection, title, message);					
	}
		
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection sel = event.getSelection();
		
		// An empty selection disables OK and returns early, since there is no element to adapt.
		if (sel.isEmpty()) {
			this.getButton(IDialogConstants.OK_ID).setEnabled(false);
			return;
		}
		
		// A selection that is not structured leaves the button state unchanged.
		if (sel instanceof IStructuredSelection) {
			Object element = ((IStructuredSelection)sel).getFirstElement();
			
			IResource res = getAdaptedResource(element);
	
			// Folders, projects and elements with no IResource adapter (null) all fail this test
			// and disable OK.
			if (res instanceof IFile) {
				this.getButton(IDialogConstants.OK_ID).setEnabled(true);
			} else {
				this.getButton(IDialogConstants.OK_ID).setEnabled(false);
			}
			
		}
	}
}
