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
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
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

/**
 * Wizard page for the SSL setting, an optional ASP group and the connection CCSID. Its values are
 * written to the host only in applyValues, and only when the subsystem's connector service is a
 * ToolboxConnectorService.
 */
public class IBMiConnectionConfigurationPage extends
		AbstractSystemNewConnectionWizardPage {

	
	/**
	 * The CCSID combo is limited to this many characters. Nothing here checks that the text is
	 * numeric.
	 */
	private static final int MAX_CCSID_LENGTH = 5;  // maximum number of digits in a CCSID
	
	
	private Composite page;
	private IBMiConnectionSSLConfigurationForm form;
	private Control formControl;
	
	private Button setASPButton;

	/**
	 * Runs verify() only when the selected widget is the ASP checkbox, so the combo's enabled
	 * state always follows the checkbox.
	 */
	private class ASPButtonSelectionAdapter extends SelectionAdapter {
		/**
		 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.eclipse.swt.events.SelectionEvent)
		 */
		public void widgetSelected(SelectionEvent e) {
			Widget widget = e.widget;
			if (widget instanceof Button) {
				if (widget == setASPButton) {
					verify();
				}
			}
		}
	}
	
	/**
	 * <p>The SystemHistoryCombo to hold the name of the auxiliary storage pool group (ASP)</p>
	 */
	private SystemHistoryCombo aspNameCombo;

	/**
	 * Revalidates on every keystroke, so the error message and page completeness stay current
	 * while the user types.
	 */
	private class ASPNameModifyListener implements ModifyListener {
		public void modifyText(ModifyEvent e) {
			verify();
		}
	}

	/**
	 * <p>The validator for ASP Group (aka ASP Device) names</p>
	 */
	private ValidatorQSYSAspDev aspNameValidator;
	
	/**
	 * <p>The SystemHistoryCombo to hold the CCSID for the connection to use</p>
	 */
	private SystemHistoryCombo ccsidCombo;


	
	/**
	 * Constructor for IBMiConnectionConfigurationPage
	 */
	public IBMiConnectionConfigurationPage(IWizard wizard, ISubSystemConfiguration parentFactory, IBMiNewConnectionWizardPage ncPage) {
		// The ncPage argument is accepted but not stored or used.
		super(wizard, parentFactory, parentFactory.getId(), IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_PAGE_TITLE, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_PAGE_DESCRIPTION);
	}

	/**
	 * Create the contents of the wizard page: the SSL configuration form,
	 * the ASP group checkbox and name, and the connection CCSID.
	 */
	public Control createContents(Composite parent) {

		// undo GridLayout settings from parent, as we do not need them here
		GridLayout layout = (GridLayout)parent.getLayout();
		// Zeroes the left margin that the parent layout inherited so this page lines up with the
		// wizard edge.
		layout.marginLeft = 0;
		parent.setLayout(layout);
		GridData gridData = new GridData();
		gridData.horizontalIndent = 0;
		parent.setLayoutData(gridData);
		
		// main composite filling wizard page...
		int nbrColumns = 2;
		page = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		layout = (GridLayout)page.getLayout();
		layout.marginLeft = 0;
		page.setLayout(layout);
		gridData = new GridData();
		// The value 32 is passed as the horizontal alignment for every widget on this page.
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		page.setLayoutData(gridData);
		
		// SSL configuration form
		form = new IBMiConnectionSSLConfigurationForm(page.getShell(), getMessageLine());
		formControl = form.createContents(page);

		// checkbox to enable setting the ASP group
		setASPButton = SystemWidgetHelpers.createCheckBox(page, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_LABEL, null);
		setASPButton.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_TIP);
		gridData = new GridData();
		gridData.grabExcessHorizontalSpace = true;
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 2;
		setASPButton.setLayoutData(gridData);
		setASPButton.addSelectionListener(new ASPButtonSelectionAdapter());
		
		// ASP name...
		
		// create and initialize label...
		Label aspNameLabel = SystemWidgetHelpers.createLabel(page, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_LABEL, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);
		gridData = new GridData();
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		aspNameLabel.setLayoutData(gridData);
		
		// create and initialize combo...
		aspNameCombo = new SystemHistoryCombo(page, SWT.NULL, "com.ibm.etools.iseries.rse.ui.aspgrp", false); //$NON-NLS-1$
		aspNameCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);
		aspNameCombo.setAutoUpperCase(true);
		// Ten characters is the longest ASP name accepted. setAutoUpperCase keeps the typed text
		// in upper case.
		aspNameCombo.setTextLimit(10);
		gridData = new GridData();
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		gridData.minimumWidth = 140;
		aspNameCombo.setLayoutData(gridData);
		// Starts disabled because the checkbox starts unchecked. verify() enables the combo when
		// the box is checked.
		aspNameCombo.setEnabled(false);
		aspNameCombo.getAccessible().addAccessibleListener(
			new AccessibleAdapter() {
				// Screen readers use the tooltip text as both the accessible name and the help.
				public void getName(AccessibleEvent e) {getHelp(e);}
				public void getHelp(AccessibleEvent e) {e.result = aspNameCombo.getToolTipText();}
			}
		);
		
		// The validator must exist before the modify listener is added, because verify() calls it
		// through validateASPName.
		aspNameValidator = new ValidatorQSYSAspDev();
		aspNameCombo.addModifyListener(new ASPNameModifyListener());
		
		// CCSID name...
		
		// create and initialize label...
		Label ccsidToUseLabel = SystemWidgetHelpers.createLabel(page, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_LABEL, IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);
		gridData = new GridData();
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		ccsidToUseLabel.setLayoutData(gridData);
		
		// create and initialize combo...
		ccsidCombo = new SystemHistoryCombo(page, SWT.NULL, "com.ibm.etools.iseries.rse.ui.connectionCCSID", false); //$NON-NLS-1$
		ccsidCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);
		ccsidCombo.setTextLimit(MAX_CCSID_LENGTH);
		gridData = new GridData();
		gridData.horizontalAlignment = 32;
		gridData.horizontalIndent = 0;
		gridData.horizontalSpan = 1;
		gridData.grabExcessHorizontalSpace = true;
		gridData.minimumWidth = 140;
		ccsidCombo.setLayoutData(gridData);
		ccsidCombo.getAccessible().addAccessibleListener(
			new AccessibleAdapter() {
				public void getName(AccessibleEvent e) {getHelp(e);}
				public void getHelp(AccessibleEvent e) {e.result = ccsidCombo.getToolTipText();}
			}
		);
		
		// Prefills the CCSID combo only when a non-empty default exists. Otherwise the field is
		// left blank.
		String dftCCSID = IBMiConnection.getDefaultCCSID();
		if (dftCCSID != null && dftCCSID.length() > 0) {
			ccsidCombo.setText(dftCCSID);
		}
		
		// associate help with parent composite
		SystemWidgetHelpers.setCompositeHelp(
			parent, "com.ibm.etools.iseries.rse.ui.serverConnectionWizardPage"); //$NON-NLS-1$

		return page;

	}

	/**
	 * @see   org.eclipse.rse.ui.wizards.AbstractSystemConnectionWizardPage#getInitialFocusControl()
	 */
    protected Control getInitialFocusControl() {
        // Focus goes to the SSL form first.
        return formControl;
    }
	
	/**
	 * Enable the ASP name combo per the checkbox and validate the ASP name.
	 */
	private void verify() {
		boolean isButtonSelected = setASPButton.getSelection();
		aspNameCombo.setEnabled(isButtonSelected);
		if (isButtonSelected) {
			// the button is selected so we need to validate the
			// name of the ASP group
			SystemMessage message = validateASPName();
			if (message == null) {
				// all is well
				clearErrorMessage();
				setPageComplete(true);
			}
			else {
				// display the problem to the user
				setErrorMessage(message);
				setPageComplete(false);
			}
		}
		else {
			// the button is not selected (the checkbox for ASP group)
			// so there is no need to have this panel validate the
			// name of the ASP group
			clearErrorMessage();
			setPageComplete(true);
		}
	}
	
	/**
	 * Nothing is saved here. The values are written to the connection in applyValues.
	 */
	public boolean performFinish() {
		return true;
	}

	/**
	 * Save the connection data.
	 * @return always true
	 */
	public boolean applyValues(ISubSystem ss) 
	{
		// If createContents never ran, the widgets do not exist, so the method returns without
		// saving anything.
		if (page == null)
			return true;

		IConnectorService service = ss.getConnectorService();
		// The SSL flag is set for any connector service. The ASP and CCSID values are set only for
		// the toolbox service.
		service.setIsUsingSSL(form.getUseSSL());
		
		if (service instanceof ToolboxConnectorService) {
			IHost conn = ss.getHost();
			// If the ASP group checkbox is checked, set the ASP group from
			// the field, otherwise clear it
			if (setASPButton.getSelection()) {
				String aspGroup = getASPName();
				setASPName(conn, aspGroup);
			}
			else {
				// A cleared checkbox writes null, which removes any ASP group already stored on
				// the connection.
				setASPName(conn, null);
			}
			
			// The trimmed CCSID is stored even if it is empty.
			String connectionCCSID = ccsidCombo.getText().trim();
			setConnectionCCSID(conn, connectionCCSID);
		}

		return true;
		
	}
	
	/**
	 * Get the ASP name
	 * 
	 * @return the ASP name
	 */
	private String getASPName() 
	{
		// Trims and upper-cases the text so that validation and saving see the same value. For
		// example, " iasp1 " becomes "IASP1".
		String name = aspNameCombo.getText().trim();
		name = NlsUtil.toUpperCase(name);
		return name;
	}
	
	/**
	 * Sets the ASP name
	 * 
	 * @param aspName the name of the auxiliary storage pool group
	 */
	private void setASPName(IHost host, String aspName)
	{
		IBMiConnection connection = IBMiConnection.getConnection(host);
		connection.setAuxiliaryStoragePoolName(aspName);
	}

	/**
	 * Sets the connection CCSID
	 * 
	 * @param connectionCCSID the connection CCSID to use
	 */
	private void setConnectionCCSID(IHost host, String connectionCCSID)
	{
		IBMiConnection connection = IBMiConnection.getConnection(host);
		connection.setConnectionCCSID(connectionCCSID);
	}

	/**
	 * Validate the ASP name
	 * 
	 * @return the warning/error message, or null if the name is valid
	 */
	public SystemMessage validateASPName() 
	{
		// Validates the normalized name, not the raw combo text.
		String input = getASPName();
		SystemMessage errorMessage = aspNameValidator.validate(input);
		return errorMessage;
	}
	
}
