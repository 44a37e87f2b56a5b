package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite;

import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * WebSphere Settings wizard
 * 
 */

@SuppressWarnings({ "restriction" })
public class WebSphereSettingsWizardComposite extends AbstractWASServerWizardComposite {
	
	protected Text txtInstallLocation;
	protected boolean updating = false;
	// Set by isPageComplete() once the base class reports the page complete, and cleared by
	// initializeValues() when the admin host name changes. While true, initializeValues() leaves
	// the RMI, SOAP and security controls alone for a remote host, so re-entering the page does
	// not wipe what the user entered.
	private boolean pageRevisitFlag = false; // set once the page is complete; keeps remote settings from being reset

	// Admin host name seen by the last initializeValues() call; a mismatch is what clears
	// pageRevisitFlag.
	private String lastHostName = null;		
	
	protected WebSphereSettingsWizardComposite(Composite parent, IWizardHandle wizard) {
		super(parent, wizard);

		wizard.setTitle(Messages.WebSphereSettingsWizardComposite_0);
		wizard.setDescription(Messages.WebSphereSettingsWizardComposite_1);
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#createControl()
	 */
	public void createControl() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		setLayout(layout);
		setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		// register this UI with ContextHelp database
		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(this, "com.ibm.ws.ast.st.common.ui.sewi0000"); //$NON-NLS-1$

		GridData data = null;

		/**
		 *  "Server Connection" is a management scope
		 */
		// Note: if creating 2nd color group on page, should differentiate.  right sided label? or color coded strip?
		Group curGroup =  createGroup(this, WebSphereServerCommonUIPlugin.getResourceStr("L-ServerConnection")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curGroup.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		curGroup.setLayout(layout);
		
		/**
		 *  "Auto-connection" radio button
		 */
		autoRadioButton = createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-AUTOConnection"), SWT.RADIO);  //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		autoRadioButton.setLayoutData(data);
		autoRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Update ConnectionType state in the server model 
				wasServer.setIsAutoConnectionTypeEnabled(autoRadioButton.getSelection());
                // Update connectors per currently 'Auto' detected
                if (autoRadioButton.getSelection()) {
                    // Switching to auto asks the server adapter to re-detect ports and shows the
                    // detected SOAP and ORB values. Setting the text fires their modify listeners,
                    // which validate again.
                    IWPServer wpServer = (IWPServer) serverWc.loadAdapter(IWPServer.class, null);
                    wpServer.refreshPorts();
                    soapConnectorPortNumTextField.setText(Integer.toString(wpServer.getSoapConnectorPortNum()));
                    orbBootstrapPortNumTextField.setText(Integer.toString(wpServer.getOrbBootstrapPortNum()));
                }
				// Update the connection type controls
				connTypeTable.setEnabled(false);
				validateConnectionTypeSelected();
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();				
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();		
				// Only the auto branch re-syncs the selected connection types, since auto
				// detection may have changed which ones apply.
				updateSelectedConnectionTypes();
			}
		});  	
		helpSystem.setHelp(autoRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");  //$NON-NLS-1$
		
		/**
		 *  "Manual connection" button
		 */
		manualRadioButton = createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-MANUALConnection"), SWT.RADIO);		 //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		manualRadioButton.setLayoutData(data);	 
		manualRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Update ConnectionType state in the server model 
				wasServer.setIsAutoConnectionTypeEnabled(!manualRadioButton.getSelection());
				
				// Update the connection type controls
				connTypeTable.setEnabled(true);
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();				
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();				
 		        validateConnectionTypeSelected();
 			}	
		});  
		helpSystem.setHelp(manualRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");  //$NON-NLS-1$

		/**
		 *  Connection type table
		 */
		// Determine if the server supports IPC
        boolean supportsIPC = isWizardServerVersion7orLater() && isLocalhost;
        
		// Create the connection type table
		connTypeTable = new Table(curGroup, SWT.MULTI | SWT.BORDER);
	    TableLayout tLayout = new TableLayout();
		
	   	// Set layout and grid
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		data.widthHint = 100;
		connTypeTable.setLayoutData(data);	

		// Set table lines and header visible
		connTypeTable.setLinesVisible(true);
		connTypeTable.setHeaderVisible(true);

		// Set the column header labels for the table
		String[] columns = new String[] { 
						WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnectionType"),   //$NON-NLS-1$
						WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderPort"),  			  //$NON-NLS-1$
						WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderDefaultPort"),	   //$NON-NLS-1$
						WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnTypeDescription")}; //$NON-NLS-1$  // Access client description
		for (int i = 0; i < columns.length; i++) {
			// Create the table columns
			TableColumn column = new TableColumn(connTypeTable, SWT.NONE);
			column.setText(columns[i]);
		}
	    tLayout.addColumnData(new ColumnWeightData(50,50, true));	// "Connection Types" column weight 
	    tLayout.addColumnData(new ColumnWeightData(35,35, true));	// "Port" column weight 
	    tLayout.addColumnData(new ColumnWeightData(35,35, true));	// "Default Ports" column weight
	    tLayout.addColumnData(new ColumnWeightData(100,100, true)); // "Description" column weight
		connTypeTable.setLayout(tLayout); 		
		
		// Create and populate a table with the configured connection types,
		// their associated ports, and the Access Client side framework 
		numSupportedConnTypes = supportsIPC ? 3 : 2;
		buttonVector = new Vector<Button>( numSupportedConnTypes );
		textVector   = new Vector<Text >( numSupportedConnTypes );
		defaultPortVector = new Vector<String>( numSupportedConnTypes );
		descriptionVector = new Vector<String>( numSupportedConnTypes );
		
  		// 1.1.  IPC communication 
		if(supportsIPC){
			ipcCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-IPCConnection2"), SWT.CHECK);		//$NON-NLS-1$
			ipcCheckbox.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Update ConnectionType state in the server model 
					wasServer.updateServerSelectedConnectionTypes("IPC", ipcCheckbox.getSelection()); //$NON-NLS-1$
					
					// Update the connection type controls
					validateConnectionTypeSelected();
					updateIPCConnectorPortTextState();
					validateIPCConnectorPortNum();
				}
			});	buttonVector.add(ipcCheckbox);
			helpSystem.setHelp(ipcCheckbox, "com.ibm.ws.ast.st.common.ui.iege0033"); //$NON-NLS-1$
			
			// Configure control	
			ipcConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
			textVector.add(ipcConnectorPortNumTextField);
			ipcConnectorPortNumTextField.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent me) {
					validateIPCConnectorPortNum();
				}
			});
			helpSystem.setHelp(ipcConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0016"); //$NON-NLS-1$

			// Set the widget text values 
			defaultPortVector.add("9633"); //$NON-NLS-1$
			descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-IPCDescription"));		 //$NON-NLS-1$
		}
		
		// 1.2.  RMI communication
		rmiCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-RMIConnection2"), SWT.CHECK);			 //$NON-NLS-1$
		rmiCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Update ConnectionType state in the server model 
				wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
				
				// Update the connection type controls
				validateConnectionState();
				validateConnectionTypeSelected();
				updateOrbBootstrapPortTextState();
				validateOrbBootstrapPortNum();
			}
		}); buttonVector.add(rmiCheckbox);
		helpSystem.setHelp(rmiCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0011"); //$NON-NLS-1$
		
		// Configure control	
		orbBootstrapPortNumTextField = new Text(connTypeTable, SWT.NONE);
		textVector.add(orbBootstrapPortNumTextField);
		orbBootstrapPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				validateConnectionState();
				validateOrbBootstrapPortNum();
			}
		});
		helpSystem.setHelp(orbBootstrapPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0013"); //$NON-NLS-1$

		// Set the widget text values
		defaultPortVector.add("2809"); //$NON-NLS-1$
		descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-RMIDescription"));		 //$NON-NLS-1$
	
		// 1.3.  SOAP communication
		soapCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPConnection2"), SWT.CHECK);				 //$NON-NLS-1$
		soapCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Update ConnectionType state in the server model 
				wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
				
				// Update the connection type controls
				validateConnectionState();
				validateConnectionTypeSelected();
				updateSoapConnectorPortTextState();
				validateSoapConnectorPortNum();
			}
		});	buttonVector.add(soapCheckbox);
		helpSystem.setHelp(soapCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0012" ); //$NON-NLS-1$
		
		// Configure control	
		soapConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
		textVector.add(soapConnectorPortNumTextField);
		soapConnectorPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				validateConnectionState();
				validateSoapConnectorPortNum();
			}
		});	
		helpSystem.setHelp(soapConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0014"); //$NON-NLS-1$

		// Set the widget text values
		defaultPortVector.add("8880"); //$NON-NLS-1$
		descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPDescription"));		 //$NON-NLS-1$

		// Create the table items
		tableItems = new TableItem[numSupportedConnTypes];
		for (int i =  0; i < tableItems.length; i++) {
			tableItems[i] = new TableItem(connTypeTable, SWT.NONE);
			// Column 0 holds the checkbox and column 1 the port text field, both placed with
			// TableEditors. Columns 2 and 3 are plain text from the default-port and description
			// vectors.
			for (int j = 0; j < columns.length; j++){
				// Add the button and text controls for the supported Connection Types.
				if(j == 0){ // Connection type check button
					TableEditor editor = new TableEditor(connTypeTable);
					Button button = (Button) buttonVector.get(i);
					button.setBackground(connTypeTable.getBackground());
				    button.pack();
				    // The editor is sized to the packed widget, so the checkbox label and port
				    // field are not clipped to the column width.
				    editor.minimumWidth = button.getSize().x;
				    editor.horizontalAlignment = SWT.LEFT;
				    editor.setEditor(button, tableItems[i], j);				
				}else if(j == 1){	// Port text controls
					TableEditor editor = new TableEditor(connTypeTable);
					Text text = (Text) textVector.get(i);
				    text.pack();
				    editor.minimumWidth = text.getSize().x;
				    editor.minimumHeight = text.getSize().y;
					editor.setEditor(text, tableItems[i], j);
				}
				else if(j == 2){	// default port text
					tableItems[i].setText(j,	(String) defaultPortVector.get(i));
				} else // Set the table items for Access Client  
					tableItems[i].setText(j,	(String) descriptionVector.get(i));
				// Packing every column after each cell fills the columns to their content, which
				// replaces the sizes from the weights set above.
				connTypeTable.getColumn(j).pack();
			} // column item				
		} // table item	
		connTypeTable.pack();					

		// Check if the user wants to run the WebSphere
		// application with the data in the Eclipse workspace
		isRunServerWithWorkspaceResourcesCheckbox = new Button(this, SWT.CHECK);
		isRunServerWithWorkspaceResourcesCheckbox.setText(WebSphereServerCommonUIPlugin.getResourceStr("L-IsRunServerWithWorkspaceResources2")); //$NON-NLS-1$
		isRunServerWithWorkspaceResourcesCheckbox.getSelection();
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isRunServerWithWorkspaceResourcesCheckbox.setLayoutData(data);
		isRunServerWithWorkspaceResourcesCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				wasServer.setIsRunServerWithWorkspaceResources(isRunServerWithWorkspaceResourcesCheckbox.getSelection());
				// Turning workspace resources on or off always resets the auto publish time to 5,
				// whichever way the box was changed.
				int autoPublishTime = 5;
				wasServer.setAutoPublishTime(autoPublishTime);
			}
		});
		helpSystem.setHelp(isRunServerWithWorkspaceResourcesCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0003"); //$NON-NLS-1$

		// Check whether security is enabled
		isSecurityEnabledCheckbox = createButton(this, WebSphereServerCommonUIPlugin.getResourceStr("L-IsSecurityEnabled2"), SWT.CHECK); //$NON-NLS-1$
		isSecurityEnabledCheckbox.getSelection();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		isSecurityEnabledCheckbox.setLayoutData(data);
		isSecurityEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Runs before the model is updated, so any enabling of the user id and password
				// controls happens before the new security flag is stored.
				handleSetEnableSecurity();
				wasServer.setIsSecurityEnabled(isSecurityEnabledCheckbox.getSelection());
			}
		});
		helpSystem.setHelp(isSecurityEnabledCheckbox, "com.ibm.ws.ast.st.common.ui.iege0003"); //$NON-NLS-1$

		Label curLabel = createLabel(this, Messages.WebSphereSettingsWizardComposite_11);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curLabel.setLayoutData(data);
		// Index 0 is the section label, 1 the user id label and 2 the password label; slot 3 is
		// not filled here.
		securityLabels = new Label[4];
		securityLabels[0] = curLabel;

		// Username
		curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityUserId2")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 40;
		curLabel.setLayoutData(data);
		securityLabels[1] = curLabel;

		securityUserIdText = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityUserIdText.setLayoutData(data);
		securityUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Each keystroke writes the value to the model before validating, so the model
				// always holds what the field shows, even while it is invalid.
				wasServer.setSecurityUserId(securityUserIdText.getText());
				validateSecurityUserId();
			}
		});
		helpSystem.setHelp(securityUserIdText, "com.ibm.ws.ast.st.common.ui.iege0004"); //$NON-NLS-1$

		// Password
		curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityPasswd2")+":"); //$NON-NLS-1$ //$NON-NLS-2$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 40;
		curLabel.setLayoutData(data);
		securityLabels[2] = curLabel;
 		securityPasswdText = new Text(this, SWT.BORDER | SWT.PASSWORD);
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityPasswdText.setLayoutData(data);
		securityPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				wasServer.setSecurityPasswd(securityPasswdText.getText());
				validateSecurityUserPasswd();
			}
		});
		helpSystem.setHelp(securityPasswdText, "com.ibm.ws.ast.st.common.ui.sewi0010"); //$NON-NLS-1$

		// Fields are filled from the model before the first validation, so the starting error
		// state reflects the stored ports rather than empty fields.
		initializeValues();
		validateConnectionState();
		validateOrbBootstrapPortNum();
		validateSoapConnectorPortNum();		
		
		Dialog.applyDialogFont(this);
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#initializeValues()
	 */
	protected void initializeValues() {
		// Without a server working copy or server model there is nothing to load, and all controls
		// keep their creation defaults.
		if (serverWc == null || wasServer == null) {
			return;
		}
		
		//	Initialize - current admin host name
		String curHostName = wasServer.getServerAdminHostName();
		
		try{
			// Any failure while restoring the workspace-resources state is ignored so that the
			// rest of the page still initializes.
			updateRunWithWorkspaceResourcesState();
		} catch(Throwable t) {
			// ignored
		}

		// detect if predominate hostname changed
		if(  (curHostName == null)
		  || (!curHostName.equals(this.lastHostName)) ){
			this.lastHostName = curHostName;
			// A null host name always counts as a change, so a server with no admin host name
			// never keeps its revisit state and its remote settings are cleared on every
			// initialization.
			pageRevisitFlag = false;	// yes; re-enable detection
		}
		
		isLocalhost = SocketUtil.isLocalhost(wasServer.getServerAdminHostName());	
		
		// Initialize ConnectionType values
		initializeAutoConnectionRadio();
		
		if (ipcCheckbox != null) {
			// IPC is only selected for a local host even if the server lists it as supported; the
			// model is then synced to the checkbox value rather than to the supported list.
			ipcCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("IPC") && isLocalhost ); //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("IPC", ipcCheckbox.getSelection()); //$NON-NLS-1$
		}
		if (ipcConnectorPortNumTextField != null){
			if (isLocalhost) {
				int curPort = wasServer.getIPCConnectorPortNum();
				// A negative port from the model means unset, so the field falls back to the same
				// default shown in the Default Port column, for example 9633 for IPC.
				ipcConnectorPortNumTextField.setText(String.valueOf(curPort < 0 ? 9633 : curPort));
			} else {
				// ipcCheckbox is non-null whenever the IPC text field exists, because
				// createControl() creates both under the same supportsIPC test.
				ipcCheckbox.setSelection(false);
				ipcConnectorPortNumTextField.setText(""); //$NON-NLS-1$
			}
		}
		
		if (rmiCheckbox != null){
			rmiCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("RMI") ); //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
		}					
		if (orbBootstrapPortNumTextField != null) {
			if (isLocalhost) {
				int curPort = wasServer.getOrbBootstrapPortNum();
				orbBootstrapPortNumTextField.setText(String.valueOf(curPort < 0 ? 2809 : curPort));
			} else {
				// detected remote or fresh...so clear & disabled
				if (!pageRevisitFlag) {
					rmiCheckbox.setSelection(false);
					orbBootstrapPortNumTextField.setEnabled(false);
					wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
				}
			}							
		}
		
		if (soapCheckbox != null){
			soapCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("SOAP") ); //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
		}								
		if (soapConnectorPortNumTextField != null) {
			if (isLocalhost) {
				int curPort = wasServer.getSoapConnectorPortNum();
				soapConnectorPortNumTextField.setText(String.valueOf(curPort < 0 ? 8880 : curPort));
			} else {
				// detected remote or fresh...so clear & disabled
				if (!pageRevisitFlag) {
					soapCheckbox.setSelection(false);
					soapConnectorPortNumTextField.setEnabled(false);
					wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
				}
			}							
		}

		// A local host always forces security on and the development-optimized setting, even on a
		// revisit, while a remote host only clears security on a first visit.
		if (isLocalhost) {
			// when running local, enable and default on with the predetermined settings
			isSecurityEnabledCheckbox.setSelection(true);
			wasServer.setIsSecurityEnabled(true);
			wasServer.setIsOptimizedForDevelopmentEnv(true);
		} else {
			// detected remote or fresh...so clear & disabled
			if (!pageRevisitFlag) {
				isSecurityEnabledCheckbox.setSelection(false);
				securityUserIdText.setText("");							 //$NON-NLS-1$
				securityPasswdText.setText("");							 //$NON-NLS-1$
			}			
		}

		// Set the enable/disable status of the connector port number fields
		updateOrbBootstrapPortTextState();
		updateSoapConnectorPortTextState();
		updateIPCConnectorPortTextState();
	
		// Set the enable/disable status of the Connection Type controls
		updateConnectionTypeControls();
		
		// Runs before the stored user id and password are written into the fields, so those fields
		// already have their enabled state when filled.
		handleSetEnableSecurity();

		if (wasServer.getSecurityUserId() != null && securityUserIdText != null )
			securityUserIdText.setText(wasServer.getSecurityUserId());

		if (wasServer.getSecurityPasswd() != null && securityPasswdText != null )
			securityPasswdText.setText(wasServer.getSecurityPasswd());	
		
		// Value may have been touched by user
		IWPServer wpServer = (IWPServer) serverWc.loadAdapter(IWPServer.class, null);
		if (wpServer != null) {
			wpServer.refreshPorts();	
	    }
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#getProfileNames()
	 */
	protected String[] getProfileNames() {
		// This page does not list profiles, so the profile hooks below return nothing and do
		// nothing.
		return null;
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#loadProfiles(java.lang.String)
	 */
	protected void loadProfiles(String wasInstallPath) {
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#getProfileIndex(java.lang.String)
	 */
	protected int getProfileIndex(String curProfileName) {
		return 0;
	}
	
	protected void handleProfileNameChanged(int curProfileIndex, boolean isChangeRelatedSettings, boolean isSetSecurity, IProgressMonitor monitor) {
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#validate()
	 */
	protected void validate() {
		super.validate();
	}

	/*
	 *  (non-Javadoc)
	 * @see org.eclipse.swt.widgets.Control#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Focus goes to the first empty required field in order: ORB port, SOAP port, install
		// location, user id, then password. Port fields are only considered while editable.
		if (orbBootstrapPortNumTextField != null && orbBootstrapPortNumTextField.getEditable() 
				&& orbBootstrapPortNumTextField.getText().length() == 0) {
			orbBootstrapPortNumTextField.setFocus();
		} else if (soapConnectorPortNumTextField != null && soapConnectorPortNumTextField.getEditable() 
				&& soapConnectorPortNumTextField.getText().length() == 0) {
			soapConnectorPortNumTextField.setFocus();
		} else if (txtInstallLocation != null && txtInstallLocation.getText().length() == 0) {
			txtInstallLocation.setFocus();
		} else if (securityUserIdText != null && securityUserIdText.getText().length() == 0) {
			securityUserIdText.setFocus();
		} else if (securityPasswdText != null && securityPasswdText.getText().length() == 0) {
			securityPasswdText.setFocus();
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite#isPageComplete()
	 */
	public boolean isPageComplete() {
		boolean result = super.isPageComplete();
		
		// Once the page first reports complete, the flag stays set until a host name change clears
		// it in initializeValues().
		if(result == true){
			pageRevisitFlag = true;
		}
		return result;
	}
}
