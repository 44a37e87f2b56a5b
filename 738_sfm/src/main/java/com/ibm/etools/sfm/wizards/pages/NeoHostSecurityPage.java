/*
 * Wizard page for a host connection's security settings that allows completion only when the SSL
 * client-certificate details are consistent. createControl builds a HostSecurityConfigComposite
 * for the connection and project, then re-runs verifyComplete on certain connection model
 * notifications and on edits to the retyped password. verifyComplete checks the certificate path,
 * password and retyped password only when SSL and client authentication are both on. It passes the
 * first failure to updateStatus, which shows it at once and sets completion. The project can be
 * supplied later through setProject.
 */
package com.ibm.etools.sfm.wizards.pages;

import com.ibm.etools.sfm.adapters.HostItemAdapter;
import com.ibm.etools.sfm.composites.HostSecurityConfigComposite;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostFactory;
import com.ibm.etools.sfm.neoPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Security page content member.
 */
public class NeoHostSecurityPage extends WizardPage {

	public static final String copyright = 
		"Licensed Materials - Property of Example Corp " + //$NON-NLS-1$
		"AIMCSFM00 " + //$NON-NLS-1$
		"(C) Copyright Example Corp. 2005 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	
	
	private HostSecurityConfigComposite container = null;
	private HostConnection connection = null;
	private HostFactory factory = null;	
	/**
	 * Passed to the composite when createControl runs; setProject can replace it.
	 */
	private IProject project;
	
	public NeoHostSecurityPage(HostConnection connection, IProject project) {
		super("NeoHostSecurityPage"); //$NON-NLS-1$
		setTitle(neoPlugin.getString("CONN_SETTINGS_HOST_SECURITY_PAGE_TITLE")); //$NON-NLS-1$
		setDescription(neoPlugin.getString("CONN_SETTINGS_HOST_SECURITY_PAGE_DESCRIPTION")); //$NON-NLS-1$
		this.connection = connection;
		this.project = project;
	}

	/**
	 * The project may only be known after the pages are created; this allows
	 * it to be set.
	 * 
	 * @param project
	 */
	public void setProject(IProject project) {
		this.project = project;
		// Before createControl the composite does not exist yet, so the stored project is what it
		// will receive on creation.
		if (container != null) {
			container.setProject(project);
		}
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		container = new HostSecurityConfigComposite(parent, connection, project);
		// re-validate when one of the security features changes
		connection.eAdapters().add(new HostItemAdapter() {
			public void notifyChanged(Notification notification) {
				// Only the listed feature IDs trigger validation; other notifications leave the
				// status unchanged.
				switch (notification.getFeatureID(HostConnection.class)) {
					case 2	: 
					case 3	:
					case 4	:
					case 15	:
						verifyComplete();
						break;
				}

			}

	   });			
		// The retyped password is held only by the composite, so its edits need their own listener
		// to re-check the match.
		container.addPasswordRetypeModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				verifyComplete();
			}
		});
		
		setControl(container);
	
		WorkbenchHelp.setHelp(container, "com.ibm.etools.sfm.neow0006"); //$NON-NLS-1$
	}

	public HostConnection getHostConnection() {
		return container.getHostConnection();
	}
		

	/**
	 * Reads the connection from the composite, shadowing the field. Example: with SSL and client
	 * authentication on and a location of only spaces, trim makes it empty and the
	 * missing-certificate message is set. The password is not trimmed, so a single space counts as
	 * given.
	 */
	final void verifyComplete() {
		String error = null;
		
		 
		 HostConnection connection = getHostConnection();
		 if (connection.isSSL()) {
		 	if (connection.isClientAuthentication()) {
		 		String path = connection.getClientCertificateLocation();
		 		if (path == null || "".equals(path.trim())) { //$NON-NLS-1$
		 			error = neoPlugin.getString("CONN_SECURITY_ERROR_NOCERTSUPPLIED"); //$NON-NLS-1$
		 		} else {
		 			String pw = connection.getClientCertificatePassword();
		 			if (pw == null || "".equals(pw)) { //$NON-NLS-1$
		 				error = neoPlugin.getString("CONN_SECURITY_ERROR_NOPASSWORD"); //$NON-NLS-1$
		 			} else {
		 				String retypePW = container.getRetypePassword();
		 				if (retypePW == null || "".equals(retypePW)) { //$NON-NLS-1$
		 					error = neoPlugin.getString("CONN_SECURITY_ERROR_RETYPEPASSWORD"); //$NON-NLS-1$		 					
		 				} else if (!container.isPasswordMatch()) {
				 			error = neoPlugin.getString("CONN_SECURITY_ERROR_PASSWORDSDONTMATCH"); //$NON-NLS-1$
				 		}	
		 			}
		 		}			 			
		 	}
		 }
		updateStatus(error);
	}
	
	private void updateStatus(String message) {
		// Errors are never suppressed here, so each failed check is shown as soon as validation
		// runs.
		setErrorMessage(message);
		setPageComplete(message == null);
	}
}
