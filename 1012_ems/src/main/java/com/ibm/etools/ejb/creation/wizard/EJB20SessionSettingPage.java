/*
 * Adds remote and local client view checkboxes to the session page, which EJB20CreationWizard
 * reads when it writes a session bean's interfaces and descriptor entry.
 */
package com.ibm.etools.ejb.creation.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * The EJB 2.0 session bean page: also which client views (remote, local) the bean gets.
 */
public class EJB20SessionSettingPage extends EJBSessionSettingPage {

	public Button remoteClientViewButton;
	public Button localClientViewButton;

	public EJB20SessionSettingPage(String pageName) {
		super(pageName);
	}

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = super.createTopLevelComposite(parent);
		Group group = new Group(composite, SWT.NONE);
		group.setText("Client views"); //$NON-NLS-1$
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		remoteClientViewButton = new Button(group, SWT.CHECK);
		remoteClientViewButton.setText("Remote client view"); //$NON-NLS-1$
		// Remote starts checked and local unchecked, so by default the bean gets the remote view
		// only.
		remoteClientViewButton.setSelection(true);
		localClientViewButton = new Button(group, SWT.CHECK);
		localClientViewButton.setText("Local client view"); //$NON-NLS-1$
		return composite;
	}

	/**
	 * True while the controls are not yet created, matching the checked default;
	 * hasLocalClientView is false in that case.
	 */
	public boolean hasRemoteClientView() {
		return remoteClientViewButton == null || remoteClientViewButton.getSelection();
	}

	public boolean hasLocalClientView() {
		return localClientViewButton != null && localClientViewButton.getSelection();
	}
}
