/*
 * Stand-in for Eclipse Web Tools server tools UI's New Server wizard
 * (org.eclipse.wst.server.ui.internal.wizard.NewServerWizard), which no registry serves at the
 * release the project builds against. One page lists the server types the server core knows;
 * finishing creates and saves a server of the chosen type. Only the members the project calls.
 */
package org.eclipse.wst.server.ui.internal.wizard;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;

public class NewServerWizard extends Wizard implements INewWizard {
	private IServerType[] types = new IServerType[0];
	private List list;

	public NewServerWizard() {
		setWindowTitle("New Server"); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		IServerType[] t = ServerCore.getServerTypes();
		types = t != null ? t : new IServerType[0];
	}

	public void addPages() {
		addPage(new WizardPage("server") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				list = new List(parent, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL);
				for (IServerType type : types)
					list.add(type.getName());
				setControl(list);
			}
		});
	}

	public boolean performFinish() {
		int i = list == null ? -1 : list.getSelectionIndex();
		if (i < 0)
			return false;
		try {
			types[i].createServer(null, null, null).save(false, null);
			return true;
		} catch (CoreException e) {
			((WizardPage) getPages()[0]).setErrorMessage(e.getMessage());
			return false;
		}
	}
}
