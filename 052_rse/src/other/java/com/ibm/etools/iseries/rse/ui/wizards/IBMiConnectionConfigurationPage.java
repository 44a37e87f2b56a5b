package com.ibm.etools.iseries.rse.ui.wizards;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSAspDev;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.AbstractSystemNewConnectionWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Widget;

public class IBMiConnectionConfigurationPage extends AbstractSystemNewConnectionWizardPage {

	/**
	 * Also the text limit of the CCSID combo, so values longer than five characters cannot be
	 * typed.
	 */
	private static final int MAX_CCSID_LENGTH = 5;

	// new connection configuration page for a connection configured
	// w/ SSL (secure socket layer), plus an ASP group selector and a connection CCSID

    private Composite page;
    private IBMiConnectionSSLConfigurationForm form;
    private Control formControl;

	// ASP selection button and combo box
	private Button setASPButton;
	private SystemHistoryCombo aspNameCombo;
	private ValidatorQSYSAspDev aspNameValidator;

	private SystemHistoryCombo ccsidCombo;


		/**
		 * Both listeners call verify, so toggling the check box and typing a name follow the same
		 * enable and validation path.
		 */
		private class ASPButtonSelectionAdapter extends SelectionAdapter {
			public void widgetSelected(SelectionEvent e) {
				Widget widget = e.widget;
				// Only the ASP check box runs verify; events from other widgets are ignored.
				if ( (widget instanceof Button) && (widget == setASPButton) ) {
					verify();
				}
			}
		}

		private class ASPNameModifyListener implements ModifyListener {
			public void modifyText(ModifyEvent e) {
				verify();
			}
		}

	/**
	 * ncPage is accepted but this constructor does not store it.
	 */
	public IBMiConnectionConfigurationPage(IWizard wizard, ISubSystemConfiguration parentFactory, IBMiNewConnectionWizardPage ncPage) {
		super(wizard, parentFactory, parentFactory.getId(), IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_PAGE_TITLE, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_PAGE_DESCRIPTION);
	}

	/**
	 * @see org.eclipse.rse.ui.wizards.AbstractSystemNewConnectionWizardPage#createContents(Composite)
	 */
	public Control createContents(Composite parent)
	{
		// Changes the parent's existing GridLayout in place; this assumes the parent was given a
		// GridLayout.
		GridLayout layout = (GridLayout) parent.getLayout();
		layout.marginLeft = 0;
		parent.setLayout(layout);

		GridData gridData;
		gridData = new GridData();
		gridData.horizontalIndent = 0;
		parent.setLayoutData(gridData);

		int nbrColumns = 2;

		page = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		layout = (GridLayout) page.getLayout();
		layout.marginLeft = 0;
		page.setLayout(layout);

		gridData = new GridData();
		gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		page.setLayoutData(gridData);

		// The form's check box spans both columns of the two-column page and goes above the ASP
		// widgets.
		this.form = new IBMiConnectionSSLConfigurationForm(page.getShell(), getMessageLine());
		formControl = this.form.createContents(page);

		// Add ASP widgets below
		setASPButton = SystemWidgetHelpers.createCheckBox(page,
				IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_LABEL, null);
		setASPButton.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_TIP);

		// Make the check box span both columns
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 2;
		setASPButton.setLayoutData(gridData);

		setASPButton.addSelectionListener(new ASPButtonSelectionAdapter());

		Label aspNameLabel = SystemWidgetHelpers.createLabel(
				page, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_LABEL,
				IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);
		gridData = new GridData();
		gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		aspNameLabel.setLayoutData(gridData);

		aspNameCombo = new SystemHistoryCombo(page, SWT.NONE, "com.ibm.etools.iseries.rse.ui.aspgrp", false);

		aspNameCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);
		// ASP group names are passed on in upper case
		aspNameCombo.setAutoUpperCase(true);
		// Caps input at ten characters, the length the ASP name field allows.
		aspNameCombo.setTextLimit(10);
		gridData = new GridData();
		gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		gridData.minimumWidth = 140;
		aspNameCombo.setLayoutData(gridData);
		// Starts disabled; verify turns it on only while the check box is selected.
		aspNameCombo.setEnabled(false);

		aspNameValidator = new ValidatorQSYSAspDev();
		aspNameCombo.addModifyListener(new ASPNameModifyListener());

		// Add label, and ccsid combo box
		Label ccsidToUseLabel = SystemWidgetHelpers.createLabel(
				page, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_LABEL,
				IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);
		gridData = new GridData();
		gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		ccsidToUseLabel.setLayoutData(gridData);

		ccsidCombo = new SystemHistoryCombo(page, SWT.NONE, "com.ibm.etools.iseries.rse.ui.connectionCCSID", false);

		ccsidCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);
		ccsidCombo.setTextLimit(MAX_CCSID_LENGTH);
		gridData = new GridData();
		gridData.horizontalAlignment=GridData.HORIZONTAL_ALIGN_BEGINNING;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		gridData.minimumWidth = 140;
		ccsidCombo.setLayoutData(gridData);

		SystemWidgetHelpers.setCompositeHelp(parent, "com.ibm.etools.iseries.rse.ui.serverConnectionWizardPage"); //$NON-NLS-1$
		return page;
	}

	/**
	 * Set the initial focus on the first field of the page
	 */
	protected Control getInitialFocusControl()
	{
		return this.formControl;
	}

	/**
	 * Called when validation has changed. Used by ASP name
	 */
	private void verify()
	{
		// The combo's enabled state always follows the check box, so an unchecked box never blocks
		// Finish.
		boolean isButtonSelected = setASPButton.getSelection();
		aspNameCombo.setEnabled(isButtonSelected);
		if (isButtonSelected) {
			SystemMessage message = validateASPName();
			if (message == null) {
				clearErrorMessage();
				setPageComplete(true);
			}
			else {
				setErrorMessage(message);
				setPageComplete(false);
			}
		}
		else {
			// This short cut circuit so if the user fills in an invalid
			// ASP name, then unchecks the button, they aren't prevented
			// from finishing the wizard
			clearErrorMessage();
			setPageComplete(true);
		}
	}

	/**
	 * Called when FINISH button pressed. If you do not want finish to happen, return false.
	 */
	public boolean performFinish()
	{
		return true;
	}

	// ----------------------------------
	// METHODS COMMON TO LOCAL PARTS LAYER
	// ----------------------------------
	/**
	 * Method to apply the remaining widget values to the given subsystem at completion of the wizard page.
	 */
	public boolean applyValues(ISubSystem ss)
	{
		// If the page was never shown the widgets do not exist, so nothing is applied and the
		// wizard is not blocked.
		if (page == null) return true; // page was never constructed!

		IConnectorService cs = ss.getConnectorService();

		cs.setIsUsingSSL(this.form.getUseSSL());

		// Apply ASP name and connection CCSID to the host's connection
		if (cs instanceof ToolboxConnectorService) {
			IHost conn = ss.getHost();
			if (setASPButton.getSelection()) {
				String aspToUse = getASPName();
				setASPName(conn, aspToUse);
			}
			else {
				// Be sure to set to null.
				setASPName(conn, null);
			}

			// An empty CCSID field is passed on as an empty string, not as null.
			String connectionCCSID = ccsidCombo.getText().trim();
			setConnectionCCSID(conn, connectionCCSID);
		}
		return true;
	}

	private String getASPName()
	{
		String name = aspNameCombo.getText().trim();
		// Upper-cases the name even though the combo already upper-cases input, which covers text
		// set by other means.
		name = NlsUtil.toUpperCase(name);
		return name;
	}

	/**
	 * Applies ASP name to host's connection object.
	 */
	private void setASPName(IHost host, String aspName)
	{
		IBMiConnection connection =
			IBMiConnection.getConnection(host);
		connection.setAuxiliaryStoragePoolName(aspName);
	}

	private void setConnectionCCSID(IHost host, String connectionCCSID)
	{
		IBMiConnection connection =
			IBMiConnection.getConnection(host);
		connection.setConnectionCCSID(connectionCCSID);
	}

	/**
	 * Verify if the prospective ASP name is valid.
	 */
	public SystemMessage validateASPName()
	{
		String input = getASPName();
		SystemMessage errorMessage = aspNameValidator.validate(input);
		return errorMessage;
	}

}
