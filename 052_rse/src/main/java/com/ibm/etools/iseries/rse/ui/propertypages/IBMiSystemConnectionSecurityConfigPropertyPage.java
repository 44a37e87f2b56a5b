/*
 * Edits three settings of an IBM i host: whether the connector service uses SSL, an optional
 * auxiliary storage pool name, and a connection CCSID. createContentArea lays out the SSL form,
 * the ASP check box with its name combo, and the CCSID combo. initialize then loads the current
 * values from the host's ToolboxConnectorService and its IBMiConnection. Toggling the ASP check
 * box or typing in the ASP combo runs verify, which sets the page's error message and validity.
 * performOk writes SSL to the connector service and the ASP and CCSID values to the
 * IBMiConnection.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSAspDev;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.propertypages.SystemBasePropertyPage;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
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

/**
 * This is invoked by the system when the user chooses the Properties option
 * on a System-based connection.
 */
public class IBMiSystemConnectionSecurityConfigPropertyPage extends SystemBasePropertyPage
{
    /**
     * Holds the SSL check box. It must be created before initialize sets its selection.
     */
    private IBMiSystemConnectionSSLForm form;

    /**
     * When unchecked, the ASP combo is disabled and performOk stores null as the ASP name.
     */
    private Button setASPButton;
    private SystemHistoryCombo aspNameCombo;
    private ValidatorQSYSAspDev aspNameValidator;
    
    private SystemHistoryCombo ccsidCombo;
    
    /**
     * Maximum number of characters that can be typed into the CCSID combo.
     */
    private static final int MAX_CCSID_LENGTH = 5;    
    
    /**
     * Constructor for the system connection property page.
     */
    public IBMiSystemConnectionSecurityConfigPropertyPage()
    {
        super();
    }
    
    /** 
     * Creates the contents of this propertyPage
     */
    protected Control createContentArea(Composite parent) 
    {
    	// Expects the parent to use a GridLayout. Its left margin is zeroed so the page lines up
    	// flush left.
    	GridLayout layout = (GridLayout)parent.getLayout();
    	layout.marginLeft = 0;
    	parent.setLayout(layout);
    	GridData gridData = new GridData();
    	gridData.horizontalIndent = 0;
    	parent.setLayoutData(gridData);   

    	// Two columns: check boxes span both, and each entry row puts its label in the first
    	// column and its combo in the second.
    	int nbrColumns= 2;
        Composite page = SystemWidgetHelpers.createComposite(parent, nbrColumns);
        layout = (GridLayout)page.getLayout();
        layout.marginLeft = 0;
        page.setLayout(layout);
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        page.setLayoutData(gridData);

        // SSL check box
        form = new IBMiSystemConnectionSSLForm(getMessageLine());
        // The form adds its SSL check box straight into this page composite, spanning both
        // columns.
        form.createContents(page);
        
        // ASP check box (top level, no indent)...
        setASPButton = SystemWidgetHelpers.createCheckBox(page,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_LABEL,
                        null);        
        setASPButton.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_SET_ASP_GROUP_TIP);        
        gridData = new GridData();
        gridData.grabExcessHorizontalSpace = true;
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        gridData.horizontalSpan = 2;
        setASPButton.setLayoutData(gridData);
        // The check box was created with no listener; this adapter runs verify whenever it is
        // toggled.
        setASPButton.addSelectionListener(new ASPButtonSelectionAdapter());
        
        // ASP name entry field....
        Label aspNameLabel = SystemWidgetHelpers.createLabel(page,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_LABEL,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);        
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        gridData.horizontalSpan = 1;
        aspNameLabel.setLayoutData(gridData);        
               
        // Input is forced to upper case and capped at 10 characters; getASPName upper-cases again
        // when reading.
        aspNameCombo = new SystemHistoryCombo(page, SWT.NONE, "com.ibm.etools.iseries.rse.ui.aspgrp", false); //$NON-NLS-1$
        aspNameCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_ASP_NAME_TIP);
        aspNameCombo.setAutoUpperCase(true);
        aspNameCombo.setTextLimit(10);
        
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        gridData.horizontalSpan = 1;
        gridData.grabExcessHorizontalSpace = true;
        gridData.minimumWidth = 140;
        aspNameCombo.setLayoutData(gridData);
        
        aspNameValidator = new ValidatorQSYSAspDev();

        // CCSID name entry field....
        Label ccsidToUseLabel = SystemWidgetHelpers.createLabel(page,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_LABEL,
                        IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);        
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        gridData.horizontalSpan = 1;
        ccsidToUseLabel.setLayoutData(gridData);
        
        // The CCSID combo has no validator and no listener; whatever is typed is trimmed and
        // stored on OK.
        ccsidCombo = new SystemHistoryCombo(page, SWT.NONE, "com.ibm.etools.iseries.rse.ui.connectionCCSID", false); //$NON-NLS-1$
        ccsidCombo.setToolTipText(IBMiUIResources.RESID_NEW_CONNECTION_CONFIG_CCSID_NAME_TIP);
        ccsidCombo.setTextLimit(MAX_CCSID_LENGTH);
        
        gridData = new GridData();
        gridData.horizontalAlignment = GridData.HORIZONTAL_ALIGN_BEGINNING;
        gridData.horizontalIndent = 0;
        gridData.horizontalSpan = 1;
        gridData.grabExcessHorizontalSpace = true;
        gridData.minimumWidth = 140;
        ccsidCombo.setLayoutData(gridData);
        
        // Runs after every widget exists, since it writes into the form and both combos.
        initialize();

        SystemWidgetHelpers.setCompositeHelp(parent, "com.ibm.etools.iseries.rse.ui.serverConnectionPropertyPage");
        return parent;
	}

    /**
     * Verifies the page contents on OK being pressed.
     * @see org.eclipse.rse.ui.propertypages.SystemBasePropertyPage#verifyPageContents()
     */
    protected boolean verifyPageContents()
    {
    	return true;
    }

    /**
     * Loads the current settings for every ToolboxConnectorService found on the host, so if there
     * are several, the last one's values remain. With none, the check boxes and combos keep their
     * created state.
     */
    private void initialize()
    {
        IHost conn = (IHost) getElement();
        IConnectorService[] cs = conn.getConnectorServices();
        if (cs != null)
        {
            for (int i = 0; i < cs.length; i++)
            {
                if (cs[i] != null & cs[i] instanceof ToolboxConnectorService)
                {
                    form.setSSLIsChecked(cs[i].isUsingSSL());
                    String aspName = getASPName(conn);
                    // A null stored name means no ASP is set: the box is cleared, and the combo is
                    // emptied and disabled.
                    if (aspName == null)
                    {
                    	setASPButton.setSelection(false);
                    	setASPName(""); //$NON-NLS-1$
                    	aspNameCombo.setEnabled(false);
                    }
                    else
                    {
                    	setASPButton.setSelection(true);
                    	setASPName(aspName);
                    	aspNameCombo.setEnabled(true);
                    }
                    
                    // A null CCSID shows as an empty combo, which performOk later saves as an
                    // empty string.
                    String connectionCCSID = getConnectionCCSID(conn);
                    if (connectionCCSID == null)
                    {                    	
                    	ccsidCombo.setText(""); //$NON-NLS-1$
                    	ccsidCombo.clearTextSelection();
                    }
                    else
                    {                    	
                    	ccsidCombo.setText(connectionCCSID);
                    	ccsidCombo.clearTextSelection();
                    }
                    
                }
            }
        }
        // Registered only after the initial text is written, so loading the values does not run
        // verify.
        aspNameCombo.addModifyListener(
            new ASPNameModifyListener());
    }
    
    /**
     * Keeps the combo's enabled state in step with the check box and gates the page. An invalid
     * name while the box is checked sets the error message and marks the page invalid. An
     * unchecked box always makes the page valid.
     */
    private void verify()
    {
    	boolean isButtonSelected = setASPButton.getSelection(); 
    	aspNameCombo.setEnabled(isButtonSelected);
    	if (isButtonSelected)
    	{
    		SystemMessage message = validateASPName();
    		if (message == null)
    		{
    			clearErrorMessage();
    			setValid(true);
    		}
    		else
    		{
    			setErrorMessage(message);
    			setValid(false);
    		}
    	}
    	else
    	{
    		clearErrorMessage();
    		setValid(true);
    	}
    }

    /**
     * Called when user presses OK button. Performs
     * update of model on save.
     * @see org.eclipse.jface.preference.IPreferencePage#performOk()
     */
    public boolean performOk() 
    {
        // Only the first ToolboxConnectorService is updated, since the method returns right after
        // handling it. SSL is committed to that service, and the ASP and CCSID values go to the
        // host's IBMiConnection.
        IHost conn = (IHost) getElement();
        IConnectorService[] cs = conn.getConnectorServices();
        if (cs != null)
        {
            for (int i = 0; i < cs.length; i++)
            {
                if (cs[i] != null & cs[i] instanceof ToolboxConnectorService)
                {
                    cs[i].setIsUsingSSL(form.isSSLChecked());
                    cs[i].commit();
                    
                    // The stored name is trimmed and upper-cased. An unchecked box clears it with
                    // null even if the combo holds text.
                    if (setASPButton.getSelection())
                    	setASPName(conn, getASPName());
                    else
                    	setASPName(conn, null);
                    
                    // The trimmed text is stored, so a blank combo saves an empty string rather
                    // than null.
                    String connectionCCSID = ccsidCombo.getText().trim();
                    setConnectionCCSID(conn, connectionCCSID);

                    return true;
                }
            }
            // Every path returns true, so this page never blocks OK.
            return true;
        }
        return true;
    }    

    private class ASPButtonSelectionAdapter extends SelectionAdapter
    {    	
    	@Override
		public void widgetSelected(SelectionEvent e)
    	{
    		Widget widget = e.widget;
    		if (widget instanceof Button)
    		{
    			// Reacts only to the ASP check box itself.
    			if (widget == setASPButton)
    			{
    				verify();
    			}
    		}
    		
    	}
    }
    
    /**
     * Reads the typed name trimmed and upper-cased, so " asp1 " becomes "ASP1". The same value is
     * used for validation and for saving.
     */
    private String getASPName()
    {
    	String name = aspNameCombo.getText().trim();
    	name = NlsUtil.toUpperCase(name);
    	return name;
    }
    /**
     * The String form of setASPName and the no-argument getASPName work on the combo. The IHost
     * overloads read and write the stored name through the host's IBMiConnection.
     */
    private void setASPName(String name)
    {
    	aspNameCombo.setText(name);
    	aspNameCombo.clearTextSelection();
    }
    private String getASPName(IHost host)
    {
    	IBMiConnection connection = IBMiConnection.getConnection(host);
    	return connection.getAuxiliaryStoragePoolName();
    }    
    private void setASPName(IHost host, String aspName)
    {
    	IBMiConnection connection = IBMiConnection.getConnection(host);
    	connection.setAuxiliaryStoragePoolName(aspName);
    }    
    /**
     * Validates the entered ASP name; returns null if it is valid.
     */
    public SystemMessage validateASPName()
    {
        // Validation sees the same normalized text that performOk would store.
        String input = getASPName();
        SystemMessage errorMessage = aspNameValidator.validate(input);
        return errorMessage;
    }
    
    /**
     * Runs verify on every edit to the ASP combo.
     */
    private class ASPNameModifyListener implements ModifyListener
    {
    	@Override
    	public void modifyText(ModifyEvent e)
    	{
    		verify(); 
    	}    	
    }

    /**
     * The CCSID is read from and written to the IBMiConnection as a string and is never parsed as
     * a number here.
     */
    private String getConnectionCCSID(IHost host)
    {
    	IBMiConnection connection = IBMiConnection.getConnection(host);
    	return connection.getConnectionCCSID();
    }
    private void setConnectionCCSID(IHost host, String connectionCCSID)
    {
    	IBMiConnection connection = IBMiConnection.getConnection(host);
    	connection.setConnectionCCSID(connectionCCSID);
    }    
    
    /**
     * Empty: this page does nothing with the subsystem configuration it is given.
     */
    public void setSubSystemConfiguration(ISubSystemConfiguration factory) {}

}
