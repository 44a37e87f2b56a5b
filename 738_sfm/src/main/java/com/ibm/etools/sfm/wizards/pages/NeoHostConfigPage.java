/*
 * Builds the wizard page for a host connection's basic settings and keeps its completion state in
 * step with the connection model. createControl builds a HostBasicConfigComposite over the given
 * connection, then registers a model adapter so that changes to certain connection features re-run
 * verifyComplete with errors shown. verifyComplete asks the composite about each field and hands
 * the first failure to updateStatus, which sets the error message and the page completion.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.adapters.HostItemAdapter;
import com.ibm.etools.sfm.composites.HostBasicConfigComposite;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

public class NeoHostConfigPage extends WizardPage {

	public static final String copyright = 
		"Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"(C) Copyright Example Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$


	/**
	 * Created in createControl. setVisible, verifyComplete and getHostConnection all use it, so
	 * they need createControl to have run first.
	 */
	private HostBasicConfigComposite container = null;
	private HostConnection connection = null;
	private HostFactory factory = null;

	public NeoHostConfigPage(HostConnection connection) {
		super("NeoHostConfigPage"); //$NON-NLS-1$
		setTitle(neoPlugin.getString("CONN_SETTINGS_HOST_CONFIG_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(neoPlugin.getString("CONN_SETTINGS_HOST_CONFIG_PAGE_DESCRIPTION")); //$NON-NLS-1$
		this.connection = connection;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		container = new HostBasicConfigComposite(parent, connection);
		WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.neow0004"); //$NON-NLS-1$
		
		// re-validate when one of the basic connection features changes
		connection.eAdapters().add(new HostItemAdapter() {
			public void notifyChanged(Notification notification) {
				// Only the listed feature IDs trigger validation; notifications for any other
				// feature are ignored.
				switch (notification.getFeatureID(HostConnection.class)) {
					case 5	:
				    case 6	:
				    case 8	:
				    case 10	:
				    case 11	:
				    case 14	:
						verifyComplete(false);
						break;
				}
			}
		});				
		
		// Suppressing the error here lets the page open marked incomplete without showing a
		// message before the user has changed anything.
		verifyComplete(true);
		setControl(container);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			container.setFocus();
		}
	}
		
	/**
	 * Checks run in a fixed order and stop at the first failure, so with both an invalid host name
	 * and an invalid port only the host-name message appears.
	 */
	final void verifyComplete(boolean supressError) {
		String error = null;
		if (error == null && !container.isValidHostName()) {
			error = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_HOSTNAME");	//$NON-NLS-1$
		}
		if (error == null && !container.isValidPort()) {
			error = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_PORT");	//$NON-NLS-1$
		}
		if (error == null && !container.isValidSessionType()) {
			error = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SESSION_TYPE");	//$NON-NLS-1$
		}
		if (error == null && !container.isValidCodePage()) {
			error = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_CODE_PAGE");	//$NON-NLS-1$
		}
		if (error == null && !container.isValidScreenSize()) {
			error = neoPlugin.getString("CONN_SETTINGS_ERROR_INVALID_SCREEN_SIZE");	//$NON-NLS-1$
		}
		updateStatus(error,supressError);
	}

	private void updateStatus(String message, boolean supressError) {
		// When errors are suppressed the message is cleared, but completion still follows the real
		// result, so the page cannot be finished while a check fails.
		setErrorMessage(supressError?null:message);
		setPageComplete(message == null);
	}
	
	
	/**
	 * Returns the composite's connection rather than the stored field.
	 */
	public HostConnection getHostConnection() {
		return container.getHostConnection();
	}
}
