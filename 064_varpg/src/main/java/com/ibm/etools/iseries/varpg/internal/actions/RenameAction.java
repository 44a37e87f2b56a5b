/*
 * Renames the project file selected in the view by launching the fvderen.exe tool through
 * VARPGRunner, which passes the full project path as the tool's only argument. Construction sets
 * the localized texts and a context help id. run does nothing unless the first selected element is
 * a ProjectFile.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class supplies VARPG's Rename action
 * 
 * 
 */
public class RenameAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the RenameAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public RenameAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("rename.name")); //$NON-NLS-1$
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("rename.desc")); //$NON-NLS-1$
		setDescription(VARPGPlugin.getPlugin().getResourceKey("rename.desc")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.renamedesc"); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the RenameAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		// Guards the cast below: null from an empty selection, or any other element type, returns
		// without launching.
		if (!(obj instanceof ProjectFile)) {
			return;
		}

		ProjectFile p = (ProjectFile) obj;
		// Run VARPG
		VARPGRunner r = new VARPGRunner("fvderen.exe", p, null); //$NON-NLS-1$
		r.run();
	}
}
