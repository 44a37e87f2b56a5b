/*
 * Builds and drives a wizard page for connection, workspace-resource and security settings of a
 * WebSphere-style server, and writes every user change straight into the server model held in
 * wasServer. createControl lays out a connection group with auto/manual radio buttons, then a
 * table whose rows embed a checkbox and a port field per connection type (IPC, RMI, SOAP). Below
 * the table come a workspace-resources checkbox, security fields and a test-connection link. Each
 * listener first pushes the new value to wasServer, then reruns the matching validations and
 * enable-state updates. The controls must exist before initializeValues runs, because it fills
 * them from the server, and the final validation calls depend on the values it loaded.
 */
package com.ibm.etools.portal.server.tools.common.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.ws.ast.st.common.ui.internal.WebSphereServerCommonUIPlugin;
import com.ibm.ws.ast.st.common.ui.internal.util.Logger;
import com.ibm.ws.ast.st.common.ui.internal.wizard.AbstractWASServerWizardComposite;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.server.core.util.SocketUtil;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Wizard composite whose widgets and model references (wasServer, serverWc, isLocalhost, the
 * checkboxes and port fields) are fields inherited from AbstractWASServerWizardComposite; this
 * class creates and wires the widgets and fills them from the model.
 */
public class WebSphereSettingsWizardComposite 
		extends AbstractWASServerWizardComposite {

	//
	// SWT controls
	//
	
	// Install/Setup
	protected Text txtInstallLocation;

	protected boolean updating = false;

	//
	// Constructors
	//
	
	protected WebSphereSettingsWizardComposite(Composite parent, IWizardHandle wizard) {
		// The superclass receives the wizard handle first, and then the page title and description
		// are set from the localized messages.
		super(parent, wizard);

		wizard.setTitle(Messages.WebSphereSettingsWizardComposite_0);
		wizard.setDescription(Messages.WebSphereSettingsWizardComposite_1);
	}
	
	//
	// SWT widget creation methods
	//
	
	/**
	 * Create the widgets for this composite
	 */
	public void createControl() {
		// Two columns let the indented user id and password labels sit beside their text fields,
		// while groups and checkboxes span both columns.
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		setLayout(layout);
		setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		// The same help system is reused below to attach a context help id to the composite and to
		// most individual controls.
		IWorkbenchHelpSystem whs = PlatformUI.getWorkbench().getHelpSystem();
		whs.setHelp(this, "com.ibm.ws.ast.st.common.ui.sewi0000");

		/////////////////////////
		// Server Connection group
		/////////////////////////
		GridData data = null;

		Group curGroup = createGroup(this, WebSphereServerCommonUIPlugin.getResourceStr("L-ServerConnection")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curGroup.setLayoutData(data);

		layout = new GridLayout();
		layout.numColumns = 2;
		curGroup.setLayout(layout);

		// auto radio button
		autoRadioButton = createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-AUTOConnection"), SWT.RADIO); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		autoRadioButton.setLayoutData(data);
		// In auto mode the server's ports are refreshed through the IWPServer adapter and copied
		// into the SOAP and ORB fields; setText fires those fields' modify listeners, so their
		// validation runs as well. updateConnectionTypeControls then checks and locks every row.
		autoRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				wasServer.setIsAutoConnectionTypeEnabled(autoRadioButton.getSelection());
				if (autoRadioButton.getSelection()) {
					IWPServer wpServer = (IWPServer)serverWc.loadAdapter(IWPServer.class, null);
					wpServer.refreshPorts();
					soapConnectorPortNumTextField.setText(Integer.toString(wpServer.getSoapConnectorPortNum()));						
					orbBootstrapPortNumTextField.setText(Integer.toString(wpServer.getOrbBootstrapPortNum()));				
				}
				connTypeTable.setEnabled(false);
				validateConnectionTypeSelected();
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();
				updateSelectedConnectionTypes();
			}
		});
		whs.setHelp(autoRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");
		
		// manual radio button
		manualRadioButton = createButton(curGroup, WebSphereServerCommonUIPlugin.getResourceStr("L-MANUALConnection"), SWT.RADIO); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		manualRadioButton.setLayoutData(data);
		manualRadioButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The auto flag is stored as the negation of the manual selection, so choosing
				// manual records auto as false before the table is re-enabled and the controls are
				// recomputed.
				wasServer.setIsAutoConnectionTypeEnabled(!manualRadioButton.getSelection());
				connTypeTable.setEnabled(true);
				validateOrbBootstrapPortNum();
				validateSoapConnectorPortNum();
				validateIPCConnectorPortNum();
				updateConnectionTypeControls();
				
				validateConnectionTypeSelected();
			}
		});
		whs.setHelp(manualRadioButton, "com.ibm.ws.ast.st.common.ui.iege0032");

		//   Connection type grid/table
		boolean supportsIPC = isWizardServerVersion7orLater() && isLocalhost;
		connTypeTable = new Table(curGroup, SWT.MULTI | SWT.BORDER);
		TableLayout tLayout = new TableLayout();

		
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 20;
		data.widthHint = 100;
		connTypeTable.setLayoutData(data);
		
		connTypeTable.setLinesVisible(true);
		connTypeTable.setHeaderVisible(true);
		
		// Column order is fixed: column 0 holds the checkbox editor, column 1 the port text
		// editor, column 2 the default port and column 3 the description. The row loop below
		// relies on these indexes.
		String[] columns = {
				WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnectionType"), //$NON-NLS-1$
				WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderPort"), //$NON-NLS-1$
				WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderDefaultPort"), //$NON-NLS-1$
				WebSphereServerCommonUIPlugin.getResourceStr("L-HeaderConnTypeDescription")};  //$NON-NLS-1$
		
		for (int i=0; i < columns.length; i++) {
			TableColumn column = new TableColumn(connTypeTable, SWT.NONE);
			column.setText(columns[i]);
		}
		
		// The weights 50, 35, 35 and 100 share the width, and each minimum width equals its
		// weight, so the description column gets the most space.
		tLayout.addColumnData(new ColumnWeightData(50, 50, true));
		tLayout.addColumnData(new ColumnWeightData(35, 35, true));
		tLayout.addColumnData(new ColumnWeightData(35, 35, true));
		tLayout.addColumnData(new ColumnWeightData(100, 100, true));
		
		
		connTypeTable.setLayout(tLayout);
	
		// The four vectors are parallel and indexed by row, so the order of the add calls below is
		// the row order: IPC first when supported, then RMI, then SOAP.
		numSupportedConnTypes = (supportsIPC) ? 3 : 2;
		buttonVector = new Vector<Button>(numSupportedConnTypes);
		textVector = new Vector<Text>(numSupportedConnTypes);
		defaultPortVector = new Vector<String>(numSupportedConnTypes);
		descriptionVector = new Vector<String>(numSupportedConnTypes);
		
		if (supportsIPC) {
			ipcCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-IPCConnection2"), SWT.CHECK);  //$NON-NLS-1$
			ipcCheckbox.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The "IPC" key is added to or removed from the server's selected connection
					// types, and then the IPC port field is enabled to match the checkbox.
					wasServer.updateServerSelectedConnectionTypes("IPC", ipcCheckbox.getSelection()); //$NON-NLS-1$
					validateConnectionTypeSelected();
					updateIPCConnectorPortTextState();
					validateIPCConnectorPortNum();
				}
			});
			buttonVector.add(ipcCheckbox);
			whs.setHelp(ipcCheckbox, "com.ibm.ws.ast.st.common.ui.iege0033");

			ipcConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
			textVector.add(ipcConnectorPortNumTextField);
			ipcConnectorPortNumTextField.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent me) {
					validateIPCConnectorPortNum();
				}
			});
			whs.setHelp(ipcConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0016");
			
			// These default strings are only shown in column 2; initializeValues separately uses
			// the numbers 9633, 2809 and 8880 when the stored port is negative.
			defaultPortVector.add("9633"); //$NON-NLS-1$
			descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-IPCDescription"));  //$NON-NLS-1$
		} 

		rmiCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-RMIConnection2"), SWT.CHECK);  //$NON-NLS-1$
		rmiCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// Toggling RMI updates the server's selection first, so the connection-state and
				// type checks that follow see the new choice before the ORB port field is enabled
				// or disabled.
				wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
				
                validateConnectionState();
	
				validateConnectionTypeSelected();
				
				updateOrbBootstrapPortTextState();
				validateOrbBootstrapPortNum();
			}
		});
		buttonVector.add(rmiCheckbox);
		whs.setHelp(rmiCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0011");

		orbBootstrapPortNumTextField = new Text(connTypeTable, SWT.NONE);
		textVector.add(orbBootstrapPortNumTextField);
		// The listener fires on every keystroke and also on programmatic setText, as in the auto
		// radio handler and initializeValues.
		orbBootstrapPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
                validateConnectionState();
				validateOrbBootstrapPortNum();
			}
		});
		whs.setHelp(orbBootstrapPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0013");

        defaultPortVector.add("2809"); //$NON-NLS-1$
        descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-RMIDescription"));  //$NON-NLS-1$

        soapCheckbox = createButton(connTypeTable, WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPConnection2"), SWT.CHECK);  //$NON-NLS-1$
		soapCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
			    // The SOAP checkbox follows the same order as RMI: update the model, validate,
			    // then enable the port field to match.
			    wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$

			    validateConnectionState();
			    
                validateConnectionTypeSelected();
                
                updateSoapConnectorPortTextState();
	            validateSoapConnectorPortNum();
			}
		});
		buttonVector.add(soapCheckbox);
		whs.setHelp(soapCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0012");

		soapConnectorPortNumTextField = new Text(connTypeTable, SWT.NONE);
		textVector.add(soapConnectorPortNumTextField);
		soapConnectorPortNumTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent me) {
                validateConnectionState();
                validateSoapConnectorPortNum();
			}
		});
		whs.setHelp(soapConnectorPortNumTextField, "com.ibm.ws.ast.st.common.ui.sewi0014");

		defaultPortVector.add("8880"); //$NON-NLS-1$
		descriptionVector.add(WebSphereServerCommonUIPlugin.getResourceStr("L-SOAPDescription"));  //$NON-NLS-1$

		// Each row places buttonVector[i] in column 0 and textVector[i] in column 1 through
		// TableEditors, and fills columns 2 and 3 with plain text. For example, without IPC there
		// are 2 rows: row 0 is RMI with "2809" and row 1 is SOAP with "8880".
		tableItems = new TableItem[numSupportedConnTypes];
		for (int i=0; i < tableItems.length; i++) {
			tableItems[i] = new TableItem(connTypeTable, SWT.NONE);
			for (int j=0; j < columns.length; j++) {
				if (j == 0) {
					TableEditor editor = new TableEditor(connTypeTable);
					Button button = buttonVector.get(i);
					// The button takes the table's background so it blends into the cell, and pack
					// gives it its preferred size, which becomes the editor's minimum width.
					button.setBackground(connTypeTable.getBackground());
					button.pack();
					editor.minimumWidth = button.getSize().x;
					editor.horizontalAlignment = SWT.LEFT;
					editor.setEditor(button, tableItems[i], j);
				} else if (j == 1) {
					TableEditor editor = new TableEditor(connTypeTable);
					Text text = textVector.get(i);
					// The text field is packed so that its preferred width and height become the
					// editor's minimum size inside the cell.
					text.pack();
					editor.minimumWidth = text.getSize().x;
					editor.minimumHeight = text.getSize().y;
					editor.setEditor(text, tableItems[i], j);
				} else if (j == 2) {
					tableItems[i].setText(j, defaultPortVector.get(i));
				} else {
					tableItems[i].setText(j, descriptionVector.get(i));					
				}
				// Each column is repacked after every cell so that its width fits the widest
				// content set so far.
				connTypeTable.getColumn(j).pack();
			}
		}
		connTypeTable.pack();
		
		///////////////////////////////////////////////////////
		//  End of Server Connection group
		///////////////////////////////////////////////////////
		

		///////////////////////////////////////////////////////
		//  Configuration
		///////////////////////////////////////////////////////
		isRunServerWithWorkspaceResourcesCheckbox = new Button(this, SWT.CHECK);
		isRunServerWithWorkspaceResourcesCheckbox.setText(WebSphereServerCommonUIPlugin.getResourceStr("L-IsRunServerWithWorkspaceResources2"));
		boolean isRunServerWithWorkspaceResources = isRunServerWithWorkspaceResourcesCheckbox.getSelection();
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		isRunServerWithWorkspaceResourcesCheckbox.setLayoutData(data);
		// Every toggle stores the new choice and also sets the auto publish time to 5, whether the
		// box was checked or unchecked.
		isRunServerWithWorkspaceResourcesCheckbox.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
				wasServer.setIsRunServerWithWorkspaceResources(isRunServerWithWorkspaceResourcesCheckbox.getSelection());
				
				int autoPublishTime = 5;
				wasServer.setAutoPublishTime(autoPublishTime);
			}
		});
		whs.setHelp(isRunServerWithWorkspaceResourcesCheckbox, "com.ibm.ws.ast.st.common.ui.sewi0003"); //$NON-NLS-1$

		///////////////////////////////////////////////////////
		//  End of Configuration
		///////////////////////////////////////////////////////

		///////////////////////////////////////////////////////
		//  Security
		///////////////////////////////////////////////////////
		isSecurityEnabledCheckbox = createButton(this, WebSphereServerCommonUIPlugin.getResourceStr("L-IsSecurityEnabled2"), SWT.CHECK);  //$NON-NLS-1$ 
		boolean isGlobalSecurityEnabled = isSecurityEnabledCheckbox.getSelection();
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		isSecurityEnabledCheckbox.setLayoutData(data);
		isSecurityEnabledCheckbox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// handleSetEnableSecurity runs before the new security flag is stored in
				// wasServer.
				handleSetEnableSecurity();
				
				wasServer.setIsSecurityEnabled(isSecurityEnabledCheckbox.getSelection());
			}
		});
		whs.setHelp(isSecurityEnabledCheckbox, "com.ibm.ws.ast.st.common.ui.iege0003");
		
		Label curLabel = createLabel(this, Messages.WebSphereSettingsWizardComposite_11);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		curLabel.setLayoutData(data);
		
        // Indices 0 to 2 of securityLabels receive the explanatory label and the user id and
        // password labels created here.
        securityLabels = new Label[4];
        securityLabels[0] = curLabel;
		
        // userid label
		curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityUserId2") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ 
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 40;
		curLabel.setLayoutData(data);
		
		securityLabels[1] = curLabel;

		// userid textbox
		securityUserIdText = new Text(this, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityUserIdText.setLayoutData(data);
		// Each edit is written straight into the server model before the user id is validated, so
		// the model always holds the current field text.
		securityUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				wasServer.setSecurityUserId(securityUserIdText.getText());
				validateSecurityUserId();
			}
		});
		whs.setHelp(securityUserIdText, "com.ibm.ws.ast.st.common.ui.iege0004");
		
		// password label
		curLabel = createLabel(this, WebSphereServerCommonUIPlugin.getResourceStr("L-SecurityPasswd2") + ":"); //$NON-NLS-1$ //$NON-NLS-2$ 
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 40;
		curLabel.setLayoutData(data);
		
		securityLabels[2] = curLabel;

		// password text
		securityPasswdText = new Text(this, SWT.BORDER|SWT.PASSWORD);
		data = new GridData(GridData.FILL_HORIZONTAL);
		securityPasswdText.setLayoutData(data);
		securityPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				wasServer.setSecurityPasswd(securityPasswdText.getText());
				validateSecurityUserPasswd();
			}
		});
		whs.setHelp(securityPasswdText, "com.ibm.ws.ast.st.common.ui.sewi0010");

		///////////////////////////////////////////////////////
		//  End Security
		///////////////////////////////////////////////////////

		
		///////////////////////////////////////////////////////
		//  Test Connection hyperlink
		///////////////////////////////////////////////////////
		testConnectionHyperlink = createHyperlink(this, WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), SWT.NULL);  //$NON-NLS-1$
		
		// connTestStatus is a field of this listener, not a local, so the inner runnable can
		// assign it and handleEvent can read it after the run.
		testConnectionHyperlink.addListener(SWT.Selection,
				new Listener() {
					IStatus connTestStatus = null;
				    public void handleEvent(Event event) { 
				    	IRunnableWithProgress runnable =  new IRunnableWithProgress() {
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								monitor = ProgressUtil.getMonitorFor(monitor);
								// The task is given 100 work units, and the monitor is closed once
								// testConnection has returned its status.
								monitor.beginTask(WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"), 100);
								monitor.setTaskName(WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"));
								connTestStatus = wasServer.testConnection(monitor);
								monitor.done();
							}
					};
					try {
						// The first argument forks the work off the UI thread and the second makes
						// it cancelable, so the wizard shows progress during the test.
						wizard.run(true, true, runnable);
					} catch (Exception e) {
						// Any failure or cancellation from run is logged here and does not stop
						// the handler, which goes on to the null check below.
						Logger.println(0, this, "createControl()", "Testing connection failed", e);
					}

					// no status when the test could not run or was cancelled
					if (connTestStatus == null) {
						return;
					}

					// An OK status opens an information dialog and any other status opens an error
					// dialog; both show the status message.
					if (connTestStatus.isOK()) {
						MessageDialog.openInformation(getParent().getShell(), 
								WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"),  //$NON-NLS-1$
								connTestStatus.getMessage());
					} else {
						MessageDialog.openError(getParent().getShell(), 
								WebSphereServerCommonUIPlugin.getResourceStr("L-TestConnection"),  //$NON-NLS-1$
								connTestStatus.getMessage());
					}
				}
			}
		);
	
		//
		// Initialize widget values and validate the data
		//

		initializeValues();
		// Validation runs after initializeValues so that the page reflects errors in the loaded
		// values as soon as it opens.
		validateConnectionState();
		validateOrbBootstrapPortNum();
		validateSoapConnectorPortNum();

		// Cause the dialog font to be applied
		Dialog.applyDialogFont(this);		
	}
	
	/**
	 * Shared factory for checkboxes and radio buttons; every button gets horizontal-fill grid
	 * data.
	 */
	private Button createButton(Composite parent, String text, int style) {
		Button button = new Button(parent, style);
		button.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		
		return button;
	}
	
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		
		return label;
	}

	/**
	 * Creates a bordered single-line field and registers this composite itself as the listener for
	 * its Modify events.
	 */
	private Text createTextField(Composite parent, int layoutStyle) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.addListener(SWT.Modify, this);
		GridData data = new GridData(layoutStyle);
		text.setLayoutData(data);
		
		return text;
	}

	private Link createHyperlink(Composite parent, String text, int style) {
		Link link = new Link(parent, style);
		// The text is wrapped in an anchor so the whole label renders as one link, which fires the
		// SWT.Selection event handled above.
		link.setText("<A>"+text+"</A>"); //$NON-NLS-1$ //$NON-NLS-2$
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		link.setLayoutData(data);
		
		return link;
	}

	
	/**
	 * Does nothing until the radio buttons exist. Auto mode checks and disables every checkbox and
	 * port field. Manual mode on the local host enables RMI, SOAP and their ports and checks IPC.
	 * Manual mode on a remote host leaves RMI and SOAP enabled but unchecks IPC and disables all
	 * port fields.
	 */
	void updateConnectionTypeControls() {
		if (autoRadioButton != null) {
			if (autoRadioButton.getSelection()) {
				rmiCheckbox.setEnabled(false);
				rmiCheckbox.setSelection(true);
				soapCheckbox.setEnabled(false);
				soapCheckbox.setSelection(true);
				if (ipcCheckbox != null) {
					ipcCheckbox.setEnabled(false);
					ipcCheckbox.setSelection(true);
				}
				orbBootstrapPortNumTextField.setEnabled(false);
				soapConnectorPortNumTextField.setEnabled(false);
				if (ipcConnectorPortNumTextField != null) {
					ipcConnectorPortNumTextField.setEnabled(false);
				}
			} else if (isLocalhost) {
				rmiCheckbox.setEnabled(true);
				soapCheckbox.setEnabled(true);
				if (ipcCheckbox != null) {
					// Inside this branch isLocalhost is true, so IPC is always enabled and
					// selected here.
					ipcCheckbox.setEnabled(isLocalhost);
					ipcCheckbox.setSelection(isLocalhost);
				}
				orbBootstrapPortNumTextField.setEnabled(true);
				soapConnectorPortNumTextField.setEnabled(true);
				if (ipcConnectorPortNumTextField != null) {
					ipcConnectorPortNumTextField.setEnabled(isLocalhost);
				}
			} else {
				rmiCheckbox.setEnabled(true);
				soapCheckbox.setEnabled(true);
				if (ipcCheckbox != null) {
					ipcCheckbox.setEnabled(false);
					ipcCheckbox.setSelection(false);
				}
				orbBootstrapPortNumTextField.setEnabled(false);
				soapConnectorPortNumTextField.setEnabled(false);
				if (ipcConnectorPortNumTextField != null) {
					ipcConnectorPortNumTextField.setEnabled(false);
				}
			}
		}
	}

	/**
	 * Each of these three helpers makes one port field follow its checkbox. The null checks let
	 * them run when the IPC row was never created.
	 */
	private void updateOrbBootstrapPortTextState() {
		if (rmiCheckbox != null && orbBootstrapPortNumTextField != null) {
			orbBootstrapPortNumTextField.setEnabled(rmiCheckbox.getSelection());
		}
	}

	private void updateSoapConnectorPortTextState() {
		if (soapCheckbox != null && soapConnectorPortNumTextField != null) {
			soapConnectorPortNumTextField.setEnabled(soapCheckbox.getSelection() );
		}
	}

	void updateIPCConnectorPortTextState() {
		if (ipcCheckbox != null && ipcConnectorPortNumTextField != null) {
			ipcConnectorPortNumTextField.setEnabled(ipcCheckbox.getSelection() );
		}
	}

	
	/**
	 * Returns early without a server working copy or model. Otherwise it loads configuration,
	 * host, connection types, ports and security in that order, and every setText here fires the
	 * fields' modify listeners.
	 */
	protected void initializeValues() {
		if (serverWc == null || wasServer == null) return;		
		
		/////////////////////////////////////////////////////////////
		//  Configuration
		/////////////////////////////////////////////////////////////
		try {
			updateRunWithWorkspaceResourcesState();
		} catch (Throwable t) {
			// Failures while updating the workspace-resources state are only logged at level 2, so
			// the rest of the page still gets initialized.
			Logger.println(2, this, "initializeValues()", Messages.WebSphereSettingsWizardComposite_17);  //$NON-NLS-1$
		}

		// isLocalhost is computed from the admin host name here, and the connection-type and
		// security sections below branch on it.
		isLocalhost = SocketUtil.isLocalhost(wasServer.getServerAdminHostName());
		/////////////////////////////////////////////////////////////
		//  Server Connection
		/////////////////////////////////////////////////////////////
        initializeAutoConnectionRadio();

		if (ipcCheckbox != null) {
			// IPC is selected only when the server supports it and the host is local, and the
			// result is pushed back as the server's IPC selection.
			ipcCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("IPC") && isLocalhost);  //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("IPC", ipcCheckbox.getSelection()); //$NON-NLS-1$
		}
		if (ipcConnectorPortNumTextField != null) {
			if (isLocalhost) {
				int curPort = wasServer.getIPCConnectorPortNum();
				// A negative stored port counts as unset. For example, -1 becomes "9633", while
				// 9640 is shown as "9640".
				ipcConnectorPortNumTextField.setText(String.valueOf((curPort < 0) ? 9633 : curPort));
			} else {
				ipcCheckbox.setSelection(false);
				ipcConnectorPortNumTextField.setText(""); //$NON-NLS-1$
			}
		}

		if (rmiCheckbox != null) {
			rmiCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("RMI"));  //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
		}
		if (orbBootstrapPortNumTextField != null) {
			if (isLocalhost) {
				int curPort = wasServer.getOrbBootstrapPortNum();
				orbBootstrapPortNumTextField.setText(String.valueOf((curPort < 0) ? 2809 : curPort));
			} else {
				// On a remote host RMI is unchecked, its port field disabled and the model's RMI
				// selection cleared again, overriding the supported-types choice made just above.
				rmiCheckbox.setSelection(false);
				orbBootstrapPortNumTextField.setEnabled(false);
				wasServer.updateServerSelectedConnectionTypes("RMI", rmiCheckbox.getSelection()); //$NON-NLS-1$
			}
		}

		if (soapCheckbox != null) {
			soapCheckbox.setSelection(wasServer.getSupportedConnectionTypes().contains("SOAP"));  //$NON-NLS-1$
			wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
		}
		if (soapConnectorPortNumTextField != null) {
			if (isLocalhost) {
				int curPort = wasServer.getSoapConnectorPortNum();
				soapConnectorPortNumTextField.setText(String.valueOf((curPort < 0) ? 8880 : curPort));
			} else {
				// The SOAP branch follows the same rule: a remote host clears the selection in
				// both the checkbox and the model.
				soapCheckbox.setSelection(false);
				soapConnectorPortNumTextField.setEnabled(false);
				wasServer.updateServerSelectedConnectionTypes("SOAP", soapCheckbox.getSelection()); //$NON-NLS-1$
			}
		}
		
		/////////////////////////////////////////////////////////////
		//  Security
		/////////////////////////////////////////////////////////////
		if (isLocalhost) {
			// On the local host security is switched on and the server is flagged as optimized for
			// development. A remote host starts unchecked with empty credentials, but the stored
			// user id and password at the end of this method refill the fields when they are
			// non-null.
			isSecurityEnabledCheckbox.setSelection(true);
			wasServer.setIsSecurityEnabled(true);
            wasServer.setIsOptimizedForDevelopmentEnv(true);
		} else {
			isSecurityEnabledCheckbox.setSelection(false);
			securityUserIdText.setText(""); //$NON-NLS-1$
			securityPasswdText.setText(""); //$NON-NLS-1$
		}
		
		// enable/disable the connection type port fields
		updateOrbBootstrapPortTextState();
		updateSoapConnectorPortTextState();
		updateIPCConnectorPortTextState();
		updateConnectionTypeControls();

		// enable/disable the security controls
		handleSetEnableSecurity();

		if (wasServer.getSecurityUserId() != null && securityUserIdText != null) {
			securityUserIdText.setText(wasServer.getSecurityUserId());		
		}
		if (wasServer.getSecurityPasswd() != null && securityPasswdText != null) {
			securityPasswdText.setText(wasServer.getSecurityPasswd());
		}
	}
	
	/**
	 * The profile hooks return fixed values or do nothing: index 0, a null name array, and empty
	 * handlers for profile changes and loading.
	 */
	protected int getProfileIndex(String curProfileName) {
		return 0;
	}

	protected String[] getProfileNames() {
		return null;
	}

	protected void handleProfileNameChanged(int curProfileIndex, boolean isChangeRelatedSettings, IProgressMonitor monitor) {
		return;
	}

	protected void loadProfiles(String wasInstallPath) {
	}

	@Override
	protected void validate() {
		// Validation is left entirely to the superclass.
		super.validate();
	}
	
	@Override
	public void setVisible (boolean visible) {
	    // When the page is shown, focus goes to the first empty field in this order: ORB port,
	    // SOAP port, install location, user id, then password. Each field is checked only if it
	    // exists, and the port fields only if they are editable.
	    super.setVisible(visible);
	    if (orbBootstrapPortNumTextField != null  && orbBootstrapPortNumTextField.getEditable()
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
}
