/*
 * Runs the selected project as Java by launching fvdeapln.exe with the project path followed by
 * the /JAVA switch. This is the same tool RunWindowsAction starts without a switch. Construction
 * sets the localized label, tooltip, description and context help. run acts only when the first
 * selected element is a ProjectFile.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class supplies VARPG's Run Java action
 * 
 * 
 */
public class RunJavaAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the RunJavaAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public RunJavaAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("run.java.name")); //$NON-NLS-1$
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("run.java.desc")); //$NON-NLS-1$
		setDescription(VARPGPlugin.getPlugin().getResourceKey("run.java.desc")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.runjavadesc"); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the RunJavaAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		if (!(obj instanceof ProjectFile)) {
			return;
		}

		ProjectFile p = (ProjectFile) obj;
		// Run VARPG
		String[] parms = new String[1];
		// VARPGRunner puts extra arguments after the project path, so the command is the install
		// path plus fvdeapln.exe, then the project path, then /JAVA.
		parms[0] = "/JAVA"; //$NON-NLS-1$

		VARPGRunner r = new VARPGRunner("fvdeapln.exe", p, parms); //$NON-NLS-1$
		r.run();
	}
}
