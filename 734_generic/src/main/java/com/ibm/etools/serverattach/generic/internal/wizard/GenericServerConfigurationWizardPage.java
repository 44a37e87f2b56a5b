/*
 * Wizard page with two text fields, one for the JVM port and one for the HTTP port of a generic
 * server configuration. Each edit parses its field, sets that field's error flag and message, and
 * writes the parsed number into the shared configuration. It then calls checkForCompleteness,
 * which marks the page complete only when both fields are non-empty and neither flag is set.
 */
package com.ibm.etools.serverattach.generic.internal.wizard;

import com.ibm.etools.serverattach.generic.internal.GenericServerConfiguration;
import com.ibm.etools.serverattach.generic.internal.RemoteApplicationServerAttachPlugin;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class GenericServerConfigurationWizardPage extends WizardPage {
	protected GenericServerConfiguration serverConfiguration;
	/**
	 * These ports are placed in both the fields and the configuration when the controls are
	 * created.
	 */
	private static final int jvmDefault = 7777;
	private static final int httpDefault = 9080;

	protected Text portTextField;
	protected Text httpTextField;

	/**
	 * Set by the listeners when a field does not parse to a positive int. checkForCompleteness
	 * keeps the page incomplete while either flag is true.
	 */
	private boolean jvmError = false;
	private boolean httpError = false;
	
	private static final String IBMCopyRight = 
		"(C) Copyright Examplesoft 2002, 2003. All rights reserved.";

	protected GenericServerConfigurationWizardPage(String pageName, GenericServerConfiguration serverConfiguration) {
		super(pageName);
		this.serverConfiguration = serverConfiguration;
		setTitle(RemoteServerAttachPlugin.getResource("%configWizardPageTitle"));
		setDescription(RemoteServerAttachPlugin.getResource("%configWizardPageMessage"));
		// The page stays incomplete until the listeners have validated both fields.
		setPageComplete(false);
		setImageDescriptor(RemoteApplicationServerAttachPlugin.getImageDescriptor("configurtionWizard"));
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

		// JVM Port
		Label portLabel = new Label(composite, SWT.LEFT);
		portLabel.setText(RemoteServerAttachPlugin.getResource("%configWizardPageControl_JVMPort"));
		portLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		portTextField = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		portTextField.setLayoutData(data);
		portTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The port stays 0 if parsing fails. So text such as "abc", an empty field, or a
				// value beyond int range stores 0 as the JVM port.
				int port = 0;
				try {
					port = Integer.parseInt(portTextField.getText());
					// Zero and negative numbers parse but are rejected. For example, "-5" sets
					// jvmError, yet -5 is still written to the configuration.
					if (port <= 0) {
						setErrorMessage(RemoteServerAttachPlugin.getResource("%errorJVMNumberFormatException"));
						jvmError = true;
					}
					else
						jvmError = false;
				} catch (NumberFormatException exc) {
					jvmError = true;
					setErrorMessage(RemoteServerAttachPlugin.getResource("%errorJVMNumberFormatException"));
				}
				// The configuration is updated even for rejected input. Only the error flag is
				// what blocks completion.
				serverConfiguration.setJVMPort(port);
				checkForCompleteness();
			}
		});
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(portTextField, "com.ibm.etools.serverattach.configuration_editor_jvm_port");

		// HTTP Port
		Label httpLabel = new Label(composite, SWT.LEFT);
		httpLabel.setText(RemoteServerAttachPlugin.getResource("%configWizardPageControl_httpPort"));
		httpLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		httpTextField = new Text(composite, SWT.BORDER | SWT.SINGLE);
		GridData httpData = new GridData(GridData.FILL_HORIZONTAL);
		httpTextField.setLayoutData(httpData);		
		httpTextField.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				int http = 0;
				try {
					// Same rules as the JVM field: unparsable text stores 0, and a non-positive
					// value sets httpError.
					http = Integer.parseInt(httpTextField.getText());
					if (http <= 0) {
						httpError = true;
						setErrorMessage(RemoteServerAttachPlugin.getResource("%errorHTTPNumberFormatException"));
					}
					else
						httpError = false;
				} catch (NumberFormatException exc) {
					httpError = true;
					setErrorMessage(RemoteServerAttachPlugin.getResource("%errorHTTPNumberFormatException"));
				}
				serverConfiguration.setHttpPort(http);
				checkForCompleteness();
			}
		});
		org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(httpTextField, "com.ibm.etools.serverattach.configuration_editor_http_port");
		
		// setText fires the modify listeners, so the default values get validated. After the JVM
		// text is set, the HTTP field is still empty and the page stays incomplete. After the HTTP
		// text is set, both are valid and the page becomes complete. The setter calls that follow
		// store the same values again.
		portTextField.setText(Integer.toString(jvmDefault));
		serverConfiguration.setJVMPort(jvmDefault);
		httpTextField.setText(Integer.toString(httpDefault));
		serverConfiguration.setHttpPort(httpDefault);
		
		setControl(composite);
	}

	public String getJVMPort() {
		return portTextField.getText();
	}
	
	public String getHttpPort() {
		return httpTextField.getText();		
	}

	protected void checkForCompleteness() {
		// Empty fields fail here before the flags are checked. An emptied field will also have set
		// its flag through the NumberFormatException path.
		if (getJVMPort() == null || getJVMPort().equals("")) {
			setPageComplete(false);
			return;
		}
		
		if (getHttpPort() == null || getHttpPort().equals("")) {
			setPageComplete(false);
			return;
		}
		
		if (!jvmError && !httpError) {
			// The error message is cleared only once both ports are valid, so a message from
			// either field stays until both are correct.
			setErrorMessage(null);
			setPageComplete(true);
		} else
			setPageComplete(false);
	}
}
