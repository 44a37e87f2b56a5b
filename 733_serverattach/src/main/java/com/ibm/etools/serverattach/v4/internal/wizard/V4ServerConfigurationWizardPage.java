package com.ibm.etools.serverattach.v4.internal.wizard;

import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.v4.internal.RemoteV4ServerAttachPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class V4ServerConfigurationWizardPage extends WizardPage {
	
	// The remote server configuration under edit.
	protected AbstractServerConfiguration serverConfiguration;

	// The control on this WizardPage.
	protected Text portTextField;
	protected Text httpTextField;
	private static final int jvmDefault = 7777;
	private static final int httpDefault = 8080;
	private boolean jvmError = false;
	private boolean httpError = false;
	private static final String IBMCopyRight = "(C) Copyright IBM Corp. 2002, 2003. All rights reserved.";	//$NON-NLS-1$
	/**
	 * Remote ServerWizardPage constructor comment.
	 * 
	 * @param pageName java.lang.String
	 * @param serverConfigurationObject The object which holds the Server Configuration information under edit
	 */
	protected V4ServerConfigurationWizardPage(String pageName, AbstractServerConfiguration serverConfigurationObject) {
		super(pageName);
		serverConfiguration = serverConfigurationObject;
		setTitle(RemoteServerAttachPlugin.getResource("%configWizardPageTitle4")); //$NON-NLS-1$
		setDescription(RemoteServerAttachPlugin.getResource("%configWizardPageDesc")); //$NON-NLS-1$
		// The page stays incomplete until createControl sets the defaults and the listeners
		// validate them.
		setPageComplete(false);
		setImageDescriptor(RemoteV4ServerAttachPlugin.getImageDescriptor("v4ConfigWizard")); //$NON-NLS-1$
	}


	/**
	 * Creates the controls for entering the JVM port and the HTTP port,
	 * initialised with their default values.
	 */
	public void createControl(Composite parent) {
	
		Composite configGroup = new Composite(parent,SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		configGroup.setLayout(gridLayout);
		// A single column places each label above its text field.
		configGroup.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL));
		
		Label portFieldLabel = new Label(configGroup, SWT.LEFT);
		portFieldLabel.setText(RemoteServerAttachPlugin.getResource("%configWizardPageControl_JVMPort")); //$NON-NLS-1$
		portFieldLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			
		portTextField = new Text(configGroup, SWT.SINGLE | SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		portTextField.setLayoutData(gridData);
		// add a modify listener to validate the JVM port when the user modifies it.
		portTextField.addModifyListener( new ModifyListener() {
						// Call back when the user is changing the JVM port.
						public void modifyText(ModifyEvent ev) {
							int port=0;
							try {
								port = Integer.parseInt(portTextField.getText());
								// Zero and negative values parse but are still rejected; an empty
								// or non-numeric field throws NumberFormatException and leaves
								// port at 0.
								if (port <= 0) {
									jvmError = true;
									setErrorMessage(RemoteServerAttachPlugin.getResource("%errorJVMNumberFormatException")); //$NON-NLS-1$
								}
								else
									jvmError = false;
							}
							catch (NumberFormatException nfe ) {
								jvmError = true;
								setErrorMessage(RemoteServerAttachPlugin.getResource("%errorJVMNumberFormatException")); //$NON-NLS-1$
							}
							
							// The port is written even when invalid, so the configuration can hold
							// 0 or a negative value while the error flag keeps the page
							// incomplete.
							serverConfiguration.setJVMPort(port);
							checkForCompleteness();
						}
					});
		
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp( portTextField, "com.ibm.etools.serverattach.configuration_editor_jvm_port");//$NON-NLS-1$
		
		Label labelHttpField = new Label(configGroup, SWT.LEFT );
		labelHttpField.setText(RemoteServerAttachPlugin.getResource("%configWizardPageControl_httpPort")); //$NON-NLS-1$
		labelHttpField.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			
		httpTextField = new Text(configGroup, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		httpTextField.setLayoutData(gridData);
		// add a modify listener to validate the HTTP port when the user modifies it.
		httpTextField.addModifyListener( new ModifyListener() {
						// Call back when the user is changing the HTTP port.
						public void modifyText(ModifyEvent ev) {
							int port=0;
							try {
								port = Integer.parseInt(httpTextField.getText());
								// Same rule as the JVM port: only a parsed value above zero clears
								// httpError.
								if (port <= 0) {
									setErrorMessage(RemoteServerAttachPlugin.getResource("%errorHTTPNumberFormatException")); //$NON-NLS-1$
									httpError = true;
								}
								else
									httpError = false;									
							}
							catch (NumberFormatException nfe ) {
								setErrorMessage(RemoteServerAttachPlugin.getResource("%errorHTTPNumberFormatException")); //$NON-NLS-1$
								httpError = true;
							}
							
							serverConfiguration.setHttpPort(port);
							checkForCompleteness();
						}
					});

		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp( httpTextField, "com.ibm.etools.serverattach.configuration_editor_http_port");//$NON-NLS-1$
		
		//	set default values
		portTextField.setText(Integer.toString(jvmDefault));
		// setText fires the modify listener, which already stores the port; this call sets the
		// same value again explicitly.
		serverConfiguration.setJVMPort(jvmDefault);
		httpTextField.setText(Integer.toString(httpDefault));
		// After both defaults are set, the listeners have run checkForCompleteness, so the page
		// starts complete with 7777 and 8080.
		serverConfiguration.setHttpPort(httpDefault);
		
		setControl(configGroup);
	}

	/**
	 * Method check if we have the minimal information necessary 
	 * to create a server.  Basically, we need a valid JVM port and HTTP port.
	 */
	protected void checkForCompleteness() {
		// check for a JVM Port number
		if ( (getJVMPort()==null) || (getJVMPort().equals(""))  ) { //$NON-NLS-1$
			setPageComplete(false);
			return;
		}

		// check for a Http Port number
		if ( (getHttpPort()==null) || (getHttpPort().equals(""))  ) { //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
		// The error flags are what reject non-numeric or non-positive text; the empty checks above
		// only catch a blank field.
		if ( jvmError || httpError) {
			setPageComplete(false);
			return;
		}
		
		// The error message is cleared only here, when both ports are valid, so fixing one field
		// while the other is still bad keeps the previous message.
		setErrorMessage(null);
		setPageComplete(true);
		
	}

	/**
	 * returns the value of JVM Port text
	 * 
	 * @return java.lang.String
	 */
	public String getJVMPort() {
		return portTextField.getText();
	}
	
	/**
	 * returns the value of the HTTP Port Text
	 * 
	 * @return java.lang.String
	 */
	public String getHttpPort() {
		return httpTextField.getText();
	}
}
