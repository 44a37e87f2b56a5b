/*
 * Lets the user pick a folder and runs SearchLogic on it together with the view's content
 * provider. The folder comes from a directory dialog. The search then runs as a workspace
 * operation inside a progress dialog, on a background thread and with a cancel button.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.Constants;
import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.SearchLogic;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class supplies VARPG's Search action
 * 
 * 
 */
public class SearchButtonAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the SearchButtonAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public SearchButtonAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("search.button.name")); //$NON-NLS-1$
		setImageDescriptor(VARPGPlugin.getPlugin().getImageObject(Constants.ICON_SEARCH));
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("search.button.desc")); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the SearchButtonAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		DirectoryDialog dd = new DirectoryDialog(VARPGPlugin.getPlugin().getShell());
		dd.setMessage(VARPGPlugin.getPlugin().getResourceKey("search.button.text")); //$NON-NLS-1$
		String path = dd.open();
		if (path == null) {
			return; // User cancelled out of dialog
		}

		// sl is final so that the anonymous operation below can capture it.
		final SearchLogic sl = new SearchLogic(path, fContentProvider);

		// Any failure or cancellation, including exceptions wrapped by the progress dialog, is
		// dropped by the catch below, so the user sees no error.
		try {
			WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
				protected void execute(IProgressMonitor monitor) throws CoreException {
					sl.run(monitor);
				}
			};
			// The first true forks the operation off the UI thread and the second makes it
			// cancelable; the dialog's progress monitor is what reaches SearchLogic.run.
			new ProgressMonitorDialog(VARPGPlugin.getPlugin().getShell()).run(true, true, op);
		} catch (Throwable e) {
			// Something went wrong running the operation. Just ignore
			// this.
		}
	}

}
