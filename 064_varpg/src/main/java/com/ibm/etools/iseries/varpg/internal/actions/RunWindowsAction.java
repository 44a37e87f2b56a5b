/*
 * Runs the selected project as a Windows program by launching fvdeapln.exe with the project path
 * as its only argument. Construction sets the localized texts and context help. run needs a
 * ProjectFile as the first selected element.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class supplies VARPG's Run Windows action
 * 
 *  
 */
public class RunWindowsAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the RunWindowsAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public RunWindowsAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("run.windows.name")); //$NON-NLS-1$
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("run.windows.desc")); //$NON-NLS-1$
		setDescription(VARPGPlugin.getPlugin().getResourceKey("run.windows.desc")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.runwindowsdesc"); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the RunWindowsAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		// An empty selection yields null, which fails this check, so the action ends without
		// launching anything.
		if (!(obj instanceof ProjectFile)) {
			return;
		}

		ProjectFile p = (ProjectFile) obj;
		// Run VARPG
		VARPGRunner r = new VARPGRunner("fvdeapln.exe", p, null); //$NON-NLS-1$
		// VARPGRunner starts the process and returns without waiting for it; a failed start is
		// swallowed there.
		r.run();
	}

}
