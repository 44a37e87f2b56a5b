/*
 * Packages the project file selected in the view by launching system\fvdipack.exe, a path that
 * VARPGRunner prefixes with the install location, with the project as its only argument. The
 * label, tooltip and description come from resource keys, and a context help id is attached. run
 * acts only when the first selected element is a ProjectFile.
 */
package com.ibm.etools.iseries.varpg.internal.actions;

import com.ibm.etools.iseries.varpg.VARPGPlugin;
import com.ibm.etools.iseries.varpg.internal.view.ViewContentProvider;
import com.ibm.etools.iseries.varpg.model.ProjectFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.PlatformUI;

/**
 * This class supplies VARPG's Package action
 * 
 * 
 */
public class PackageAction extends SelectionListenerAction {

	private ViewContentProvider fContentProvider;

	/**
	 * Constructs the PackageAction
	 * 
	 * @param prv
	 *            the ViewContentProvider
	 */
	public PackageAction(ViewContentProvider prv) {
		super(VARPGPlugin.getPlugin().getResourceKey("package.name")); //$NON-NLS-1$
		setToolTipText(VARPGPlugin.getPlugin().getResourceKey("package.desc")); //$NON-NLS-1$
		setDescription(VARPGPlugin.getPlugin().getResourceKey("package.desc")); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, "com.ibm.etools.iseries.varpg.packagedesc"); //$NON-NLS-1$
		this.fContentProvider = prv;
	}

	/**
	 * Running the PackageAction
	 * 
	 * @see org.eclipse.ui.actions.SelectionListenerAction#run()
	 */
	public void run() {
		IStructuredSelection sel = getStructuredSelection();
		Object obj = sel.getFirstElement();
		// A null or non-ProjectFile first element ends the action quietly.
		if (!(obj instanceof ProjectFile)) {
			return;
		}

		ProjectFile p = (ProjectFile) obj;
		// Run VARPG
		VARPGRunner r = new VARPGRunner("system\\fvdipack.exe", p, null); //$NON-NLS-1$
		// Launch failures are swallowed inside VARPGRunner, so nothing reports an error here.
		r.run();
	}
}
