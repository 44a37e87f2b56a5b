/*
 * Extends the shared remote file transfer wizard composite with checks of the copy and FTP
 * settings and a context-dependent way of reporting problems. Each validate method checks its
 * fields in a fixed order, stops at the first failure and returns false. When asked to, it first
 * reports that failure through setError. setError shows the message on the wizard page as an error
 * in the import portal or deploy portal contexts, and as a warning otherwise.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard;

import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class RFTWizardComposite extends
		com.ibm.etools.portal.server.tools.common.ui.wizard.RFTWizardComposite {
	/**
	 * Set only through setContext, which turns null into an empty string; it stays null until
	 * then.
	 */
	private String context;

	public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft,
			IWizardHandle wizard) {
		super(parent, rft, wizard);
	}

	public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft) {
		super(parent, rft);
	}

	/**
	 * Checks run in this order: the target directory is non-empty, it exists on disk, the
	 * properties directory is non-empty (checked only when a wizard handle is present), and the
	 * properties directory exists.
	 */
	protected boolean validateCopy(boolean updateWizard) {
		if (copy.getTargetDir().equals("")) {
			if (updateWizard)
				setError(com.ibm.etools.portal.server.tools.common.ui.wizard.Messages.RFTComposite_22);
			return false;
		}
		Path dirPath = new Path(copy.getTargetDir());
		if (!dirPath.toFile().exists()) {
			if (updateWizard)
				setError(com.ibm.etools.portal.server.tools.common.ui.wizard.Messages.RFTWizardComposite_6);
			return false;
		}
		if (copy.getPropsDir().equals("") && wizard != null) {
			if (updateWizard)
				setError(Messages.RFTWizardComposite_12);
			return false;
		}
		dirPath = new Path(copy.getPropsDir());
		if (!dirPath.toFile().exists()) {
			if (updateWizard)
				setError(Messages.RFTWizardComposite_13);
			return false;
		}
		return true;
	}

	/**
	 * Checks run in this order: the target directory, the properties directory (only with a wizard
	 * handle), the user login, and then the timeout text, which must parse as an int. For example,
	 * "30" passes, while "" or "30s" fails.
	 */
	protected boolean validateFTP(boolean updateWizard) {
		if (ftp.getTargetDir().equals("")) {
			if (updateWizard)
				setError(com.ibm.etools.portal.server.tools.common.ui.wizard.Messages.RFTComposite_23);
			return false;
		}
		if (ftp.getPropsDir().equals("") && wizard != null) {
			if (updateWizard)
				setError(Messages.RFTWizardComposite_14);
			return false;
		}
		if (ftp.getUserLogin().equals("")) {
			if (updateWizard)
				setError(com.ibm.etools.portal.server.tools.common.ui.wizard.Messages.RFTComposite_24);
			return false;
		}
		try {
			Integer.parseInt(txtFTPTimeout.getText());
		} catch (NumberFormatException nfe) {
			if (updateWizard)
				setError(com.ibm.etools.portal.server.tools.common.ui.wizard.Messages.RFTComposite_25);
			return false;
		}
		return true;
	}

	public void setContext(String context) {
		if (context == null)
			this.context = "";
		else
			this.context = context;
	}
	
	/**
	 * Messages are shown only when a wizard handle exists; a null error is passed on to the
	 * superclass.
	 */
	protected void setError(String error) {		
		if(wizard != null) {
			if (error != null) {
				//!! If we are coming from import portal or deploy portal, the message
				// is shown as an ERROR; otherwise it is shown as a WARNING.
				if(context != null && (context.equals("importportal") || context.equals("deployportal"))) {
					wizard.setMessage(error, IMessageProvider.ERROR);
				}
				else 
					wizard.setMessage(error, IMessageProvider.WARNING);
			}
			else
				super.setError(error);
		}
	}
}
