/*
 * Stand-in for the Data Tools Platform's connection UI (org.eclipse.datatools.connectivity.ui),
 * which neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.datatools.connectivity.internal.ui.wizards;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.datatools.connectivity.ConnectionProfileException;
import org.eclipse.datatools.connectivity.IConnectionProfileProvider;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.internal.ConnectionProfileManager;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The new connection profile wizard: one page choosing the kind of profile (the providers the
 * filters let through, as CPWizardNodes) and naming it; Finish creates the profile.
 */
public class NewCPWizard extends Wizard {
	private final ViewerFilter[] filters;
	private final String parentProfile;
	private ListViewer kinds;
	private Text name;

	public NewCPWizard(ViewerFilter[] filters, String parentProfile) {
		this.filters = filters == null ? new ViewerFilter[0] : filters;
		this.parentProfile = parentProfile;
		setWindowTitle("New Connection Profile"); //$NON-NLS-1$
	}

	/** The profile kinds offered: a node per provider that every filter selects. */
	public CPWizardNode[] getNodes() {
		List nodes = new ArrayList();
		for (Iterator it = ConnectionProfileManager.getInstance().getProviders().values().iterator(); it.hasNext();) {
			CPWizardNode node = new CPWizardNode((IConnectionProfileProvider) it.next());
			boolean selected = true;
			for (int i = 0; i < filters.length; i++)
				selected &= filters[i].select(null, null, node);
			if (selected)
				nodes.add(node);
		}
		return (CPWizardNode[]) nodes.toArray(new CPWizardNode[nodes.size()]);
	}

	public void addPages() {
		addPage(new WizardPage("profileType", "Connection Profile Type", null) { //$NON-NLS-1$ //$NON-NLS-2$
			public void createControl(Composite parent) {
				Composite composite = new Composite(parent, SWT.NONE);
				composite.setLayout(new GridLayout(2, false));
				CPWizardNode[] nodes = getNodes();
				if (nodes.length == 0)
					setMessage("No connection profile type is available.", WARNING); //$NON-NLS-1$
				kinds = new ListViewer(composite, SWT.SINGLE | SWT.BORDER);
				kinds.getControl().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
				kinds.setContentProvider(ArrayContentProvider.getInstance());
				kinds.setLabelProvider(new CPWizardNode.Labels());
				kinds.setInput(nodes);
				new Label(composite, SWT.NONE).setText("Name:"); //$NON-NLS-1$
				name = new Text(composite, SWT.BORDER);
				name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				kinds.addSelectionChangedListener(e -> getContainer().updateButtons());
				name.addModifyListener(e -> getContainer().updateButtons());
				setControl(composite);
			}

			public boolean isPageComplete() {
				return kinds != null && !kinds.getSelection().isEmpty() && name.getText().trim().length() > 0;
			}
		});
	}

	public boolean performFinish() {
		CPWizardNode node = (CPWizardNode) ((IStructuredSelection) kinds.getSelection()).getFirstElement();
		try {
			ProfileManager.getInstance().createProfile(name.getText().trim(), "", node.getProvider().getId(), //$NON-NLS-1$
					new Properties(), parentProfile == null ? "" : parentProfile); //$NON-NLS-1$
			return true;
		} catch (ConnectionProfileException e) {
			((WizardPage) getPages()[0]).setErrorMessage(e.getMessage());
			return false;
		}
	}
}
