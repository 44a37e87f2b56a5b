/*
 * Wizard page with one text field for the remote host of the server it is given. Each edit of the
 * field writes straight through to that server, and the page counts as complete only while the
 * field is non-empty. The host defaults to localhost and is pushed into both the field and the
 * server when the control is built. For Next, the page falls back to the parent wizard when its
 * own wizard has no further page.
 */
package com.ibm.etools.serverattach.internal.wizard;

import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ServerWizardPage extends WizardPage {

	/**
	 * Default host used to prefill the field; the shown code sets it only in the constructor.
	 */
	private String host;

	protected Text hostTextField;
	protected AbstractServer serverInstance;
	protected IWizard parentWizard;
	private static final String IBMCopyRight =
		"(C) Copyright Example Vendor 2002, 2003."
			+ " All rights reserved."; //$NON-NLS-1$

	/**
	 * ServerWizardPage constructor.
	 * @param name The name of the page
	 */
	protected ServerWizardPage(String name, AbstractServer server, IWizard wizard) {
		super(name);

		serverInstance = server;
		parentWizard = wizard;

		host = new String("localhost"); //$NON-NLS-1$

		// Title and description come from the plugin's resource lookup with %-prefixed keys.
		setTitle(RemoteServerAttachPlugin.getResource("%instanceWizardPageTitleG")); //$NON-NLS-1$
		setDescription(RemoteServerAttachPlugin.getResource("%instanceWizardPageDesc")); //$NON-NLS-1$
		setImageDescriptor(RemoteServerAttachPlugin.getImageDescriptor("serverWizard")); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// One column, so the label sits above the text field.
		layout.numColumns = 1;
		composite.setLayout(layout);

		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);

		// Host

		Label label = new Label(composite, SWT.LEFT);
		label.setText(RemoteServerAttachPlugin.getResource("%instanceWizardPageControl_host")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);

		hostTextField = new Text(composite, SWT.SINGLE | SWT.BORDER);
		// FILL_HORIZONTAL lets the host field stretch with the page width.
		data = new GridData(GridData.FILL_HORIZONTAL);
		hostTextField.setLayoutData(data);

		// Keeps the server's host and the page completion in step with the text
		hostTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				String hst = hostTextField.getText();
				// Clearing the field only marks the page incomplete; the server keeps its last
				// non-empty host. For example, erasing "localhost" leaves the server's host as
				// "localhost" while Next and Finish are disabled.
				if (hst != null && !hst.equals("")) { //$NON-NLS-1$
					serverInstance.setRemoteHost(hostTextField.getText());
					setPageComplete(true);
				} else
					setPageComplete(false);
			}
		});

		//Workbench help
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(
			hostTextField,
			"com.ibm.etools.serverattach.instance_editor_host"); //$NON-NLS-1$

		// The constructor always sets host, so this branch runs every time. setText also fires the
		// modify listener, so the page starts complete. The server must be non-null by this point.
		if (host != null) {
			hostTextField.setText(host);
			serverInstance.setRemoteHost(host);
		}
		setControl(composite);
	}

	/**
	 * @see IWizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		IWizardPage page = super.getNextPage();
		// Falls back to the parent wizard, passing this page, only when a parent was given.
		if (page == null && parentWizard != null) {
			page = parentWizard.getNextPage(this);
		}

		return page;
	}
}
