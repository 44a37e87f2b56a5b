/*
 * Builds a server-settings wizard page where the user picks a profile, chooses automatic or manual
 * RMI and SOAP connection types with their ports, sets the run-with-workspace-resources option and
 * enters security credentials. createControl lays out the widgets and wires listeners that copy
 * each change into the shared wasServer model and then revalidate. initializeValues fills those
 * widgets from the model and handles local and remote hosts differently, so it needs createControl
 * to have run first. loadProfiles keeps only profiles that contain a PortalServer/wps.properties
 * file. handleProfileNameChanged reads the chosen profile's server index, security.xml and
 * wkplc.properties to update ports, server name, the security flag and the user id.
 */
package com.ibm.etools.portal.server.ui.v95.was85.internal.ui.wizard;

import com.ibm.ws.ast.st.common.core.internal.config.SecurityXmlFileHandler;
import com.ibm.ws.ast.st.common.core.internal.config.ServerIndexXmlFileHandler;
import com.ibm.ws.ast.st.common.core.internal.config.WASConfigModelCommonHelper;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;
import com.ibm.ws.ast.st.v85.core.internal.jmx.WASConfigModelHelper;
import com.ibm.ws.ast.st.v85.ui.internal.wizard.WASServerWizardComposite;
import com.ibm.wsspi.profile.registry.Profile;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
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
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class WebSphereSettingsWizardComposite extends WASServerWizardComposite {

	/**
	 * Sets the page title and description on the wizard handle once the superclass has been built
	 * with the same parent and wizard.
	 */
	protected WebSphereSettingsWizardComposite( Composite parent, IWizardHandle wizard ) {
		super(parent, wizard);

		wizard.setTitle(Messages.WebSphereSettingsWizardComposite_0);
		wizard.setDescription(Messages.WebSphereSettingsWizardComposite_1);
	}
	protected Text txtInstallLocation;
	/**
	 * Holds the admin host name that initializeValues compares with the current one. A different
	 * host resets the default connection type on a local host, or clears the security fields on a
	 * remote host.
	 */
	private String lastHostName = null;

	/**
	 * Builds a two-column grid with these rows in order: profile combo and configure link,
	 * connection group with radios and port table, workspace-resources checkbox, security
	 * checkbox, then indented user id and password fields. Every listener writes into wasServer,
	 * so the model must exist before the user touches a control.
	 */
	public void createControl() {
		// Create the main layout for the composite...
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		setLayout(layout);
		setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		IWorkbenchHelpSystem helpSystem = PlatformUI.getWorkbench().getHelpSystem();
		helpSystem.setHelp(this, "com.ibm.ws.ast.st.common.ui.sewi0000");

	
		
		// Create the profile name label and its read-only combo control.
		profileNameLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-WASProfileName"));
		Composite profileComposite = new Composite(this, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		profileComposite.setLayout(layout);
		profileComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		profileNameCombo = new Combo(profileComposite, SWT.BORDER | SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		profileNameCombo.setLayoutData(data);
		profileNameCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				int index = profileNameCombo.getSelectionIndex();
				// Reacts only when the index really changes, so picking the same profile again
				// does not reload its files. After loading the ports with both related settings
				// and security enabled, it validates the profile name and refreshes the security
				// controls from whatever the load set.
				if (lastProfileIndex != index) {
					lastProfileIndex = index;
					handleProfileNameChangedWithProgress(index, true, true);
					validateProfileName();

					handleSetEnableSecurity();

				}
			}
		});
		helpSystem.setHelp(profileNameCombo, "com.ibm.ws.ast.st.common.ui.sewi0001");
		
		Link configureProfiles = new Link(profileComposite, SWT.NONE);
		configureProfiles.setText("<a>"+WebSphereServerCommonUIPlugin.getResourceStr("L-ConfigureProfiles") +"</a>");
		data = new GridData(GridData.HORIZONTAL_ALIGN_END);
		configureProfiles.setLayoutData(data);

		configureProfiles.addSelectionListener(new SelectionAdapter(){
			@Override
			public void widgetSelected(SelectionEvent event) {
				// Lets the profile preference page run only once the runtime exists as a saved
				// object. A new working copy whose original is null is saved after the user
				// agrees. If the original is still null after the save, an error is shown and
				// nothing more happens.
				IRuntime rt = serverWc.getRuntime();
				 boolean canContinue = false;
				 try{
					 if(rt != null && rt.isWorkingCopy() && rt instanceof IRuntimeWorkingCopy){
						 IRuntimeWorkingCopy rtWC = (IRuntimeWorkingCopy) rt;
						 if(rtWC.getOriginal() == null){
							 canContinue = false;
							 if(MessageDialog.openQuestion(getShell(), WebSphereServerCommonUIPlugin.getResourceStr("L-ConfirmRuntimeCreationTitle"), WebSphereServerCommonUIPlugin.getResourceStr("L-ConfirmRuntimeCreationText"))){
								 rtWC.save(false, null);
								 if(rtWC.getOriginal() == null){
									 MessageDialog.openError(getShell(), WebSphereServerCommonUIPlugin.getResourceStr("L-RuntimeCreationFailureTitle"), WebSphereServerCommonUIPlugin.getResourceStr("L-RuntimeCreationFailureText"));
								 }
								 else{
									 canContinue = true;
								 }
							 }							 
						 }
						 else{
							 canContinue = true;
						 }						 
					 }
					 else{
						 canContinue = true;
					 }
				 }
				 catch(Exception e){
					 canContinue = false; 
				 }
				 
				if(canContinue) {
					// Profiles are reloaded from the install path and the combo refreshed only
					// when the preference page reports true and the host is local. Remote hosts
					// keep their emptied profile list.
					if (showProfilePreferencePage() && isLocalhost)
					{
						loadProfiles(wasServer.getWebSphereInstallPath());
						refreshProfiles();					
					}
				}
			}
		});
		
		
		
		// Create the connection type controls...
		Group curGroup = createGroup( this, WebSphereServerCommonUIPlugin.getResourceStr("L-ServerConnection") );
		data = new GridData (GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curGroup.setLayoutData(data);
		layout = new GridLayout();
		layout.numColumns = 2;
		curGroup.setLayout(layout);		
		autoRadioButton = createButton( curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-AUTOConnection"), SWT.RADIO );
		data = new GridData (GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		autoRadioButton.setLayoutData(data);
		autoRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// When auto is chosen, settings are reloaded from profile index 0, not the current
				// combo selection, and security is not read from it. The table is disabled whether
				// or not the radio ended up selected.
				wasServer.setIsAutoConnectionTypeEnabled( autoRadioButton.getSelection() );
				if (autoRadioButton.getSelection()) {
					handleProfileNameChangedWithProgress(0, true, false);	
				}
				connTypeTable.setEnabled(false);
				validateConnectionTypeSelected();
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();
				updateSelectedConnectionTypes();
				
				validateSecurityUserId();
				validateSecurityUserPasswd();
			}
		});
		helpSystem.setHelp(autoRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");

		manualRadioButton = createButton( curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-MANUALConnection"), SWT.RADIO );
		data = new GridData (GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		manualRadioButton.setLayoutData(data);
		manualRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The model flag is the inverse of the manual selection, so selecting manual turns
				// automatic mode off and enables the table for editing.
				wasServer.setIsAutoConnectionTypeEnabled( !manualRadioButton.getSelection() );
				connTypeTable.setEnabled(true);
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();
				validateConnectionTypeSelected();
				
				validateSecurityUserId();
				validateSecurityUserPasswd();
			}
		});
		helpSystem.setHelp(manualRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");
		
		connTypeTable = new Table(curGroup, SWT.BORDER | SWT.MULTI);
		TableLayout tLayout = new TableLayout();
		data = new GridData (GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		data.widthHint = 100;
		connTypeTable.setLayoutData(data);
		connTypeTable.setLinesVisible(true);
		connTypeTable.setHeaderVisible(true);
		String[] columns = {WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnectionType"),
				 			WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderPort"), 
				 			WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderDefaultPort"), 
							WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnTypeDescription")};
		for ( int i = 0; i < columns.length; i++ ) {
			TableColumn column = new TableColumn(connTypeTable, SWT.NONE);
			column.setText(columns[i]);
		}
		tLayout.addColumnData(new ColumnWeightData(50, 50, true));
		tLayout.addColumnData(new ColumnWeightData(35, 35, true));
		tLayout.addColumnData(new ColumnWeightData(35, 35, true));
		tLayout.addColumnData(new ColumnWeightData(100, 100, true));
		connTypeTable.setLayout(tLayout);
		// The four vectors are parallel, with index 0 for RMI and index 1 for SOAP. The
		// row-filling loop below depends on the add calls keeping that order.
		numSupportedConnTypes = 2;
		buttonVector = new Vector<Button>(numSupportedConnTypes);
		textVector = new Vector<Text>(numSupportedConnTypes);
		defaultPortVector = new Vector<String>(numSupportedConnTypes);
		descriptionVector = new Vector<String>(numSupportedConnTypes);
		// RMI Connection
		rmiCheckbox = createButton( connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr( "L-RMIConnection2" ), SWT.CHECK );
		rmiCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Adds or removes "RMI" from the model's selected connection types to match the
				// checkbox, then updates the port field state and validates it.
				wasServer.updateServerSelectedConnectionTypes( "RMI", rmiCheckbox.getSelection() );
				validateConnectionState();
				validateConnectionTypeSelected();
				updateOrbBootstrapPortTextState();
				validateOrbBootstrapPortNum();
			}
		});
		buttonVector.add(rmiCheckbox);
		helpSystem.setHelp(rmiCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0011");

		orbBootstrapPortNumTextField = new Text( connTypeTable, SWT.NONE );
		textVector.add(orbBootstrapPortNumTextField);
		// Edits to the port text are only validated here and are not copied into the model by this
		// listener.
		orbBootstrapPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				validateConnectionState();
				validateOrbBootstrapPortNum( );
			}
		});
		helpSystem.setHelp(orbBootstrapPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0013");
		
		// Shown as plain text in the default-port column. It is not copied into the port field;
		// initializeValues supplies its own fallbacks.
		defaultPortVector.add( "2809" );
		
		descriptionVector.add( WebSphereServerCommonUIPlugin.getResourceStr( "L-RMIDescription" ) );
		
		// SOAP Connection
		soapCheckbox = createButton( connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr( "L-SOAPConnection2" ), SWT.CHECK );
		soapCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Does the same for "SOAP" as the RMI checkbox does for "RMI", keeping the model's
				// set of selected types in step with the check state.
				wasServer.updateServerSelectedConnectionTypes( "SOAP", soapCheckbox.getSelection() );
				validateConnectionState();
				validateConnectionTypeSelected();
				updateSoapConnectorPortTextState();
				validateSoapConnectorPortNum();
			}
		});
		buttonVector.add(soapCheckbox);
		helpSystem.setHelp(soapCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0012");

		soapConnectorPortNumTextField = new Text( connTypeTable, SWT.NONE );
		textVector.add(soapConnectorPortNumTextField);
		soapConnectorPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
				validateConnectionState();
				validateSoapConnectorPortNum( );
			}
		});
		helpSystem.setHelp(soapConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0014");
		
		defaultPortVector.add( "8880" );
		
		descriptionVector.add( WebSphereServerCommonUIPlugin.getResourceStr( "L-SOAPDescription" ) );
		
		// Each row puts its checkbox in column 0 and its port text in column 1 through
		// TableEditors, and fills columns 2 and 3 with the default port and description. Each
		// widget is packed first so that getSize returns its preferred size, which becomes the
		// editor's minimum size.
		tableItems = new TableItem[numSupportedConnTypes];
		for (int i = 0; i < tableItems.length; i++) {
			tableItems[i] = new TableItem(connTypeTable, SWT.NONE);
			for(int j = 0; j < columns.length; j++) {
				if(j == 0) {
					TableEditor editor = new TableEditor(connTypeTable);
					Button button = (Button) buttonVector.get(i);
					button.pack();
					editor.minimumWidth = button.getSize().x;
					editor.horizontalAlignment = SWT.LEFT;
					editor.setEditor(button, tableItems[i], j);
				} else if (j == 1) {
					TableEditor editor = new TableEditor(connTypeTable);
					Text text = (Text) textVector.get(i);
					text.pack();
					editor.minimumWidth = text.getSize().x;
					editor.minimumHeight = text.getSize().y;
					editor.setEditor(text, tableItems[i], j);
				} else if (j == 2) {
					tableItems[i].setText(j, (String) defaultPortVector.get(i) );
				} else {
					tableItems[i].setText(j, (String) descriptionVector.get(i) );
				}
				// Each column is repacked after every cell is set so its width fits the widest
				// content added so far.
				connTypeTable.getColumn(j).pack();
			}
		}
		connTypeTable.pack();
		
		isRunServerWithWorkspaceResourcesCheckbox = new Button(this, SWT.CHECK);
		isRunServerWithWorkspaceResourcesCheckbox.setText(WebSphereServerCommonUIPlugin.getResourceStr("L-IsRunServerWithWorkspaceResources2"));
		data = new GridData (GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isRunServerWithWorkspaceResourcesCheckbox.setLayoutData(data);
		isRunServerWithWorkspaceResourcesCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The auto publish time is set to 5 whether the box was checked or unchecked.
				wasServer.setIsRunServerWithWorkspaceResources(isRunServerWithWorkspaceResourcesCheckbox.getSelection());
				int autoPublishTime = 5;
				wasServer.setAutoPublishTime(autoPublishTime);
			}
		});
		helpSystem.setHelp(isRunServerWithWorkspaceResourcesCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0003");
		
		isSecurityEnabledCheckbox = createButton( this, WebSphereServerCommonUIPlugin.getResourceStr( "L-IsSecurityEnabled2" ), SWT.CHECK );
		data = new GridData (GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		isSecurityEnabledCheckbox.setLayoutData(data);
		isSecurityEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Stores the security choice in the model before handleSetEnableSecurity updates
				// the dependent controls.
				wasServer.setIsSecurityEnabled(isSecurityEnabledCheckbox.getSelection());
				handleSetEnableSecurity( );
			}
		});
		helpSystem.setHelp(isSecurityEnabledCheckbox, "com.ibm.ws.ast.st.common.ui.iege0003");
		
		Control curLabel = createLabel(this, Messages.WebSphereSettingsWizardComposite_11);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
        data.horizontalIndent = 20;
        curLabel.setLayoutData(data);
        // Index 0 holds the indented heading label, 1 the user id label and 2 the password label.
        // These are kept together, apart from the text fields, as a group of security labels.
        securityLabels = new Control[4];
        securityLabels[0] = curLabel;

        curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityUserId2") + ":");
        data = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
		data.horizontalIndent = 40;
        curLabel.setLayoutData ( data );
        securityLabels[1] = curLabel;

		securityUserIdText = new Text(this, SWT.BORDER);
        data = new GridData ( GridData.FILL_HORIZONTAL  );
        securityUserIdText.setLayoutData(data);
		securityUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Every keystroke copies the whole user id into the model before validating. A
				// programmatic setText fires this listener too.
				wasServer.setSecurityUserId( securityUserIdText.getText() );
				validateSecurityUserId();
			}
		});
		helpSystem.setHelp(securityUserIdText, "com.ibm.ws.ast.st.common.ui.iege0004");
		
		curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityPasswd2") + ":");
        data = new GridData ( GridData.HORIZONTAL_ALIGN_FILL );
		data.horizontalIndent = 40;
        curLabel.setLayoutData ( data );
        securityLabels[2] = curLabel;
		
        // The password field is masked, and each change is copied to the model the same way as the
        // user id.
        securityPasswdText = new Text(this, SWT.BORDER | SWT.PASSWORD);
        data = new GridData ( GridData.FILL_HORIZONTAL  );
        securityPasswdText.setLayoutData(data);
		securityPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				wasServer.setSecurityPasswd( securityPasswdText.getText() );
				validateSecurityUserPasswd();
			}
		});
		helpSystem.setHelp(securityPasswdText, "com.ibm.ws.ast.st.common.ui.sewi0010");
		
		// Runs after every control exists so the dialog font reaches all of them.
		Dialog.applyDialogFont(this);
	}

protected void initializeValues( ) 
{
	// Returns without touching any widget when either the server working copy or the model is
	// missing.
	if ( serverWc == null || wasServer == null )
		return;

	// The previous host is captured at the start so that both branches below compare against the
	// same value.
	String curLastHostName = lastHostName;
	// Update the run server with workspace resources checkbox
	try {
		// Any throwable from updating the workspace-resources state is ignored so the rest of the
		// initialization still runs.
		updateRunWithWorkspaceResourcesState();
	} catch (Throwable e) {
	}

	String curHostName = wasServer.getServerAdminHostName();
	// Whether the admin host is local decides the port fallbacks, profile handling and security
	// reset below.
	isLocalhost = SocketUtil.isLocalhost(curHostName);

	initializeAutoConnectionRadio();

	// IPC Connection controller
	if( ipcCheckbox != null ) {
		// The IPC box is checked only for a local host whose model already lists IPC. The result
		// is written back so the model drops IPC for a remote host.
		ipcCheckbox.setSelection( isLocalhost && wasServer.getServerSelectedConnectionTypes().contains( "IPC" ) );
		wasServer.updateServerSelectedConnectionTypes( "IPC", ipcCheckbox.getSelection() );
	}
	if( ipcConnectorPortNumTextField != null ) {
		if( isLocalhost ) {
			int curPort = wasServer.getIPCConnectorPortNum();
			// A negative stored port counts as unset. For example, -1 displays 9633 while a stored
			// 9100 displays 9100.
			ipcConnectorPortNumTextField.setText( String.valueOf( curPort < 0 ? 9633 : curPort ) );
		}
		else {
			ipcCheckbox.setSelection( false );
			ipcConnectorPortNumTextField.setText("");
		}
	}

	// RMI Connection controller
	if( rmiCheckbox != null ) {
		rmiCheckbox.setSelection( wasServer.getServerSelectedConnectionTypes().contains( "RMI" ) );
		wasServer.updateServerSelectedConnectionTypes( "RMI", rmiCheckbox.getSelection() );
	}
	// RMI Port Number controller
	if( orbBootstrapPortNumTextField != null ) {
		if( isLocalhost ) {
			int curPort = wasServer.getOrbBootstrapPortNum();
			// The same fallback applies for ORB bootstrap: a negative stored value shows 2809.
			orbBootstrapPortNumTextField.setText( String.valueOf( curPort < 0 ? 2809 : curPort ) );
		}
		else {
			// On a remote host, RMI is unchecked, its port field is disabled and "RMI" is removed
			// from the model. The field keeps whatever text it already had.
			rmiCheckbox.setSelection( false );
			orbBootstrapPortNumTextField.setEnabled( false );
			wasServer.updateServerSelectedConnectionTypes( "RMI", rmiCheckbox.getSelection() );
		}
	}

	//SOAP Connection controller
	if( soapCheckbox != null ) {
		soapCheckbox.setSelection( wasServer.getServerSelectedConnectionTypes().contains( "SOAP" ) );
		wasServer.updateServerSelectedConnectionTypes( "SOAP", soapCheckbox.getSelection() );
	}
	// SOAP Port Number controller
	if( soapConnectorPortNumTextField != null ) {
		if( isLocalhost ) {
			int curPort = wasServer.getSoapConnectorPortNum();
			// A negative stored SOAP port shows 8880. For a remote host, SOAP is unchecked,
			// disabled and removed from the model like RMI.
			soapConnectorPortNumTextField.setText( String.valueOf( curPort < 0 ? 8880 : curPort ) );
		}
		else {
			soapCheckbox.setSelection( false );
			soapConnectorPortNumTextField.setEnabled( false );
			wasServer.updateServerSelectedConnectionTypes( "SOAP", soapCheckbox.getSelection() );
		}
	}

	// Base Server Name controller
    if (baseServerNameText != null) {
    	String curBaseServerName = wasServer.getBaseServerName();
    	
    	// A null or empty stored base server name falls back to "server1" in the text field. The
    	// model itself is not written here.
    	if ( curBaseServerName != null && curBaseServerName.length() > 0 ) {
    		baseServerNameText.setText( curBaseServerName );
    	}
    	else {
    		baseServerNameText.setText("server1");
    		curBaseServerName = "server1";
    	}
	}

    if ( isLocalhost ) {
		// A local host reloads the profile list. The default connection type is reapplied only
		// when the host differs from the remembered one; for example, a null last host and
		// "localhost" differ, so the reset runs.
		refreshProfiles();
		if ( curHostName != null && ! curHostName.equals( curLastHostName ) ) {
			wasServer.setServerConnectionType( wasServer.getServerDefaultConnectionType( isLocalhost ) );
		}
		wasServer.setIsOptimizedForDevelopmentEnv( true );
    }
    
    else {	//non local

		if ( profileNameCombo != null ) {
			// A remote host has no usable local profiles, so the combo is emptied and disabled and
			// the model's profile name is cleared. Setting lastProfileIndex to -1 makes the next
			// selection count as a change.
			profileNameCombo.setItems(new String [] {});
			profileNameCombo.setText("");
			profileNameCombo.setEnabled( false );
		}
		wasServer.setWebSphereProfileName("");
		lastProfileIndex = -1;
		profileNameLabel.setEnabled( false );
		validateProfileName();

		// Security settings are cleared only on a host change, so revisiting the page with the
		// same remote host keeps what the user typed.
		if ( curHostName != null && ! curHostName.equals( curLastHostName ) ) {
			isSecurityEnabledCheckbox.setSelection( false );
			securityUserIdText.setText( "" ); //$NON-NLS-1$
			securityPasswdText.setText( "" ); //$NON-NLS-1$
 		}
    }
	
	// Enable states are refreshed last, after every checkbox and field above has its final value.
	updateOrbBootstrapPortTextState();
	updateSoapConnectorPortTextState();
	updateIPCConnectorPortTextState();
	updateConnectionTypeControls();
	handleSetEnableSecurity();
}
/**
 * -1 means no profile selected. The combo listener compares each new selection index against this
 * value.
 */
protected int lastProfileIndex = -1;

/**
 * A null install path leaves the profiles array as it was. For example, with three profiles of
 * which two contain PortalServer/wps.properties, only those two remain. toArray reuses the
 * existing array when it is long enough and otherwise returns a new one of length two.
 */
protected void loadProfiles(String wasInstallPath) {
	if (wasInstallPath != null) {
	    List<Profile> profileList = new ArrayList<Profile>();
		Profile[] allProfiles = WASConfigModelHelper.getProfiles(wasInstallPath);
		for(int i = 0;i<allProfiles.length;i++){
			// Only keep profiles that contain a portal server
			String profilePath = allProfiles[i].getPath().getPath();
			File wpsPath = new File(profilePath + File.separator + "PortalServer" + File.separator +"wps.properties");
			if (wpsPath.exists()) {
				profileList.add(allProfiles[i]);
			}
		}
		profiles = profileList.toArray(profiles);

	}
}
@Override
public void handleSetCloudSettings() {
	super.handleSetCloudSettings();
	// Fills 10025 only while cloud use is on and SOAP is checked, and only if the field is empty
	// or this is the first call. After the first call, only an empty field is filled.
	if (isUseCloud && (soapConnectorPortNumTextField.getText().isEmpty() || firstVisit) && soapCheckbox.getSelection()) {
		soapConnectorPortNumTextField.setText("10025");
	}
	firstVisit = false;
}
	private boolean firstVisit = true;
/**
 * Reads the selected profile's configuration in stages and reports 10, 20, 20 and 20 units of
 * work, checking for cancellation between stages. A cancelled run returns without calling done. An
 * out-of-range index, such as 2 with two profiles, or a false isChangeRelatedSettings skips
 * straight to the final work and done.
 */
protected void handleProfileNameChanged(int curProfileIndex, boolean isChangeRelatedSettings, boolean isSetSecurity, IProgressMonitor monitor) {
	monitor = ProgressUtil.getMonitorFor(monitor);
	monitor.worked(10);

	if (monitor.isCanceled())
		return;
	if (isChangeRelatedSettings && curProfileIndex >= 0 && curProfileIndex < profiles.length) {
		try {
			if (monitor.isCanceled())
				return;
			// Resolves the profile directory, its node-level locations and the server index file
			// that holds the endpoint ports and server name.
			String profileLocation = WASConfigModelHelper.getProfileLocation(wasServer.getWebSphereInstallPath(), profiles[curProfileIndex].getName());
			String[] nodeLevelLocations = WASConfigModelCommonHelper.getNodeLevelLocations(profileLocation);
			String serverIndexFile = WASConfigModelCommonHelper.getServerIndexFile(nodeLevelLocations, profiles[curProfileIndex].getName(), true);
			ServerIndexXmlFileHandler serverIndexFileHandler = ServerIndexXmlFileHandler.create(serverIndexFile, true);
			// SOAP Connector Port Number
			Integer soapConnectorPortInt = serverIndexFileHandler.getEndPointPort("SOAP_CONNECTOR_ADDRESS");
			// Each port is applied only when it differs from the model: the text is set first,
			// then the model, then the field is validated. An endpoint missing from the file
			// leaves the current value alone.
			if (soapConnectorPortInt != null) {
				int jmxPort = soapConnectorPortInt.intValue();
				if (jmxPort != wasServer.getSoapConnectorPortNum()) {
					soapConnectorPortNumTextField.setText(String.valueOf(jmxPort));
					 wasServer.setSoapConnectorPortNum(jmxPort);
					 validateSoapConnectorPortNum();
				}
			}
			
			// ORB Bootstrap Port Number
			Integer orbBootstrapPortInt = serverIndexFileHandler.getEndPointPort("BOOTSTRAP_ADDRESS");
			if (orbBootstrapPortInt != null) {
				int jmxPort = orbBootstrapPortInt.intValue();
				if (jmxPort != wasServer.getOrbBootstrapPortNum()) {
					orbBootstrapPortNumTextField.setText(String.valueOf(jmxPort));
					wasServer.setOrbBootstrapPortNum(jmxPort);
					validateOrbBootstrapPortNum();
				}
			}
			
			// IPC Connector Port Number
			Integer ipcConnectorPortInt = serverIndexFileHandler.getEndPointPort("IPC_CONNECTOR_ADDRESS");
			// The IPC port is applied only when the IPC checkbox exists, because its text field is
			// used right away.
			if (ipcConnectorPortInt != null && ipcCheckbox != null) {
				int jmxPort = ipcConnectorPortInt.intValue();
				if (jmxPort != wasServer.getIPCConnectorPortNum()) {
					ipcConnectorPortNumTextField.setText(String.valueOf(jmxPort));
					wasServer.setIPCConnectorPortNum(jmxPort);
					validateIPCConnectorPortNum();
				}
			}
			
			// Server Name
			String curServerName = serverIndexFileHandler.getServerName();
			// The server name is applied only when the base server name field exists, and then to
			// both the field and the model.
			if (curServerName != null) {
				if (baseServerNameText != null) {
					baseServerNameText.setText( curServerName );
					wasServer.setBaseServerName( curServerName );				
					validateBaseServerName();
				}
			}
			monitor.worked(20);
			
			if (monitor.isCanceled())
				return;
			// Security is read only on request. The auto radio passes false, so switching to auto
			// never overwrites the credentials.
			if (isSetSecurity) {	// only load when user wants us to
				// Security settings
				String cellLevelLocation = WASConfigModelCommonHelper.getCellLevelLocation(profileLocation);
				if (cellLevelLocation != null) {
					// security.xml is read from the cell-level directory, and nothing here runs
					// when that directory cannot be resolved.
					String securityFile = FileUtil.ensureEndingPathSeparator(cellLevelLocation, true) + "security.xml";
					SecurityXmlFileHandler securityXmlFileHandler = SecurityXmlFileHandler.create(securityFile);
					
					// Is Secured
					// Only need to check whether the security is enabled. Don't need to check whether the current profile is secured or not.
					Boolean curIsSecurityEnabled = securityXmlFileHandler.getIsSecurityEnabled();
					
					// Security User Id 
					IPath p = new Path(profileLocation);
					// wkplc.properties is read before the security flag is applied. If that file
					// is missing or unreadable, the exception skips both the flag and the user id
					// update.
					p = p.append("/ConfigEngine/properties/wkplc.properties");
					File f = p.toFile();
					java.util.Properties wpConfig = new java.util.Properties();
					// The stream is closed by try-with-resources whether or not load succeeds.
					try (FileInputStream in = new FileInputStream(f)) {
						wpConfig.load( in );
					}
					String curSecurityUserId = wpConfig.getProperty("WasUserid");
					// A null result means security.xml gave no answer, and the checkbox stays
					// unchanged. True or false is copied to both the checkbox and the model.
					if (curIsSecurityEnabled != null) {	// could be false or true
						 if (isSecurityEnabledCheckbox != null) {
							isSecurityEnabledCheckbox.setSelection( curIsSecurityEnabled );
							wasServer.setIsSecurityEnabled( curIsSecurityEnabled );
							handleSetEnableSecurity( );
						}
					}
					
					if (curSecurityUserId != null) {
						 if (securityUserIdText != null) {
							 // Setting the text also fires the user id modify listener, which
							 // copies the value into the model.
							 securityUserIdText.setText( curSecurityUserId );
							 validateSecurityUserId();
						}
					}				
				}
			}
			monitor.worked(20);
			
			if (monitor.isCanceled())
				return;
		} 

		catch (Throwable e) {
		}
	}
	// Runs on the normal path and on the skipped-index path, but not after a cancellation return.
	monitor.worked(20);
	monitor.done();
}
}
