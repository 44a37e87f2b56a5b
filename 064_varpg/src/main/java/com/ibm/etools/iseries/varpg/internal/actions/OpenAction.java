/*
 * Opens the project file selected in the view by launching the fvdeporg.exe tool through
 * VARPGRunner, with that project and no extra arguments. The constructor sets the localized label,
 * tooltip, description and context help. run reads the first selected element and does nothing
 * unless it is a ProjectFile.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class supplies VARPG's Open action
 * 
 * 
 */
public class OpenAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the OpenAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public OpenAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("open.name")); //$NON-NLS-1$
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("open.desc")); //$NON-NLS-1$
		setDescription(VARPGPlugin.getPlugin().getResourceKey("open.desc")); //$NON-NLS-1$
		// Registers the context help id, so the workbench's help key shows this action's topic.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.opendesc"); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the OpenAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		// An empty selection gives null from getFirstElement, which fails this test, so nothing is
		// launched; with several items selected only the first counts.
		if (!(obj instanceof ProjectFile)) {
			return;
		}

		ProjectFile p = (ProjectFile) obj;
		// Run VARPG
		VARPGRunner r = new VARPGRunner("fvdeporg.exe", p, null); //$NON-NLS-1$
		r.run();
	}
}
