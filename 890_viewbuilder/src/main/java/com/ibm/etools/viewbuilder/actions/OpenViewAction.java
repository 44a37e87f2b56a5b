/*
 * Opens each selected view in the view editor. updateSelection rebuilds a vector of the selected
 * views and enables the action only when every non-resource element is a view. run walks a copy of
 * that vector, finds the workspace file behind each view's resource, and opens it on the page
 * captured at selection time. An element that fails to open gets an error dialog.
 */
package com.ibm.etools.viewbuilder.actions;

import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.viewbuilder.ViewBuilderPlugin;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.ide.IDE;

public class OpenViewAction extends SelectionListenerAction {
	public static final String copyright =
		"(c) Copyright Sample Vendor Inc. 2000, 2001, 2002.";
	/**
	 * Views collected by the last updateSelection; run reads them.
	 */
	private Vector selectionVector;
	IWorkbenchPage wbPage;
	public static final String ID =
		"com.ibm.etools.viewbuilder.actions.OpenViewAction";

	public OpenViewAction() {
		super(ViewBuilderPlugin.getVBString("_UI_ACTION_MENU_OPEN_VIEW"));

		setToolTipText(
			ViewBuilderPlugin.getVBString("_UI_ACTION_MENU_OPEN_TOOLTIP"));
		setImageDescriptor(
			ViewBuilderPlugin.getPlugin().getImageDescriptor("open"));
		selectionVector = new Vector();
	}
	/**
	 * Executes this action.
	 */
	public void run() {
		Resource res = null;
		String editorId = null;

		// Walking a copy means a clear from updateSelection cannot disturb the loop.
		Vector v = (Vector) (selectionVector.clone());
		Iterator it = v.iterator();
		while (it.hasNext()) {
			Object theElement = it.next();
			if (theElement instanceof RDBView) {
				res = ((RDBView) theElement).eResource();
				editorId = "com.ibm.etools.viewbuilder.ViewBuilder";
			}
			if (res != null && editorId != null) {
				// A failure opening one view is reported in a dialog, and the loop goes on to the
				// next element.
				try {
					// Open the file
					IFile theFile = null;
					// A resource that is already a workspace file is used directly. Otherwise the
					// helper looks up the file behind the EMF resource.
					if (res instanceof IResource)
						theFile = (IFile) res;
					else {
						theFile =
							WorkbenchResourceHelper.getFile(
								res);
					}
					IDE.openEditor(wbPage, theFile, editorId);
				}
				catch (Exception e) {
					// Pop-up an error dialog
					MessageDialog
						.openError(
							wbPage.getWorkbenchWindow().getShell(),
							ViewBuilderPlugin.getVBString(
								"_UI_ERROR_DIALOG_TITLE"),
							e.getMessage());
				}
			}
		}

	}
	public String getID() {
		return ID;
	}
	public boolean updateSelection(IStructuredSelection ssel) {
		// Cleared before the superclass check, so a rejected selection leaves no stale views.
		selectionVector.clear();
		wbPage =
			PlatformUI
				.getWorkbench()
				.getActiveWorkbenchWindow()
				.getActivePage();
		if (!super.updateSelection(ssel))
			return false;
		Iterator it = getSelectedNonResources().iterator();
		while (it.hasNext()) {
			Object element = it.next();
			// Any non-view element disables the action at once, leaving the vector partly filled.
			// A selection with no non-resource elements still enables it with an empty vector.
			if (!(element instanceof RDBView))
				return false;
			else
				selectionVector.addElement(element);
		}
		return true;
	}
}
