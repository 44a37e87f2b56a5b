/*
 * Opens each search-result entry in the current selection in an editor, replacing the inherited
 * edit behaviour. The run loop walks the selection and takes the file of each
 * RemoteIndexSearchResult as an IAdaptable. It hands that file to the shared EditorOpener, then
 * moves on to the next element even when opening fails.
 */
package com.ibm.etools.mvs.remote.search.ui.actions;

import com.ibm.etools.remote.search.model.RemoteIndexSearchResult;
import com.ibm.ftt.rse.mvs.client.ui.MVSClientUIResources;
import com.ibm.ftt.rse.mvs.client.ui.actions.SystemMVSEditFilesAction;
import com.ibm.ftt.ui.resources.core.editor.EditorOpener;
import com.ibm.ftt.ui.resources.core.editor.EditorOpenerException;

import java.util.Iterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class RemoteIndexSearchEditMVSFilesAction extends SystemMVSEditFilesAction {

	/**
	 * Constructor for RemoteIndexSearchEditMVSFilesAction.
	 */
	public RemoteIndexSearchEditMVSFilesAction(String text, String tooltip, Shell shell) {
		super(text, tooltip, shell);
	}
	
	public void run() {
		IStructuredSelection selection = getSelection();
		Iterator<?> elements = selection.iterator();
		while (elements.hasNext()) {
			Object element = elements.next();
			// Other element types are skipped without notice, so a mixed selection opens only its
			// search results.
			if (element instanceof RemoteIndexSearchResult) {
				final IAdaptable resource = ((RemoteIndexSearchResult) element).getFile();
				try {
					EditorOpener.getInstance().open(resource);
				} catch (EditorOpenerException editorOpenerException) {
					SystemBasePlugin.logError("*** com.ibm.etools.mvs.remote.search.ui.RemoteIndexSearchEditMVSFilesAction#run(): could not open resource " + element.toString(), editorOpenerException); //$NON-NLS-1$
					// The error dialog uses the workbench display's active shell, not the shell
					// given to the constructor, and shows the status carried by the exception.
					ErrorDialog.openError(
						PlatformUI.getWorkbench().getDisplay().getActiveShell(),
						null,
							NLS.bind(MVSClientUIResources.MVSFileResourceAdapter_CouldNotOpenEditor, element),
							editorOpenerException.getStatus());
				} catch (Exception e) {
					// Any other failure is only logged, without the exception itself, and no
					// dialog appears.
					SystemBasePlugin.logError("*** com.ibm.etools.mvs.remote.search.ui.RemoteIndexSearchEditMVSFilesAction#run(): could not open resource " + element.toString()); //$NON-NLS-1$
				}
			}
		}
	}
}
