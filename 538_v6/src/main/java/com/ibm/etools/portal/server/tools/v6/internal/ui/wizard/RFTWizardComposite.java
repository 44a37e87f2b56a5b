package com.ibm.etools.portal.server.tools.v6.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.portal.server.tools.common.ui.wizard.Messages;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Wizard composite for the remote file transfer settings when creating
 * a server for WebSphere Portal 6.
 *
 */
public class RFTWizardComposite extends 
	com.ibm.etools.portal.server.tools.common.ui.wizard.RFTWizardComposite 
{

	/**
	 * @param parent
	 * @param conData
	 * @param wizard
	 */
	public RFTWizardComposite(Composite parent,
			PortalRFTConnectionData conData, IWizardHandle wizard) {
		super(parent, conData, wizard);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.portal.server.tools.common.ui.wizard.RFTWizardComposite#getTitle()
	 */
	protected String getTitle() {
		return Messages.RFTWizardComposite_12;
	}


	/**
	 * @param parent
	 * @param conData
	 */
	public RFTWizardComposite(Composite parent,
			PortalRFTConnectionData conData) {
		super(parent, conData);
	}
	
	/**
	 * Create the wizards copy composite
	 */
	protected void createCopyComposite(Composite comp) {
		comp.setLayout(new GridLayout(3, false));
		createCopyPropsField(comp);
	}
	
	/**
	 * Create the FTP composite
	 */
	protected void createFTPComposite(Composite comp) {
		// create FTP composite
		comp.setLayout(new GridLayout(2, false));
		createFTPPropsField(comp);
		createFTPSettingsFields(comp);
	}


	/**
	 * Validate the copy method
	 */
	protected boolean validateCopy(boolean updateWizard) {
		// A blank properties directory only gives a warning when a wizard handle exists; without
		// one the code goes on to the directory check.
		if (copy.getPropsDir().equals("") && wizard != null) { //$NON-NLS-1$
			if (updateWizard){
				wizard.setMessage(Messages.RFTWizardComposite_7, IStatus.WARNING);
			}
			return true;
		}
		// A directory that does not exist is also only a warning; this method returns true on
		// every path, so the copy method never blocks the page.
		File dir = new File(copy.getPropsDir());
		if (!dir.exists()) {
			if (updateWizard){
				wizard.setMessage(Messages.RFTWizardComposite_8, IStatus.WARNING);
			}
			return true;
		}
		return true;
	}

	/**
	 * Validate the FTP method
	 */
	protected boolean validateFTP(boolean updateWizard) {
		// Checks run in order and stop at the first problem, so only one warning shows at a time;
		// every path returns true, so FTP settings never block the page.
		if (ftp.getPropsDir().equals("") && wizard != null) { //$NON-NLS-1$
			if(updateWizard){
				this.wizard.setMessage(Messages.RFTWizardComposite_9,
					IStatus.WARNING);
			}
			return true;
		}
		if (ftp.getUserLogin().equals("")) { //$NON-NLS-1$
		    if (updateWizard){
		    	wizard.setMessage(Messages.RFTComposite_24, IStatus.WARNING);
		    }
		    return true;		
		}		
		try {
			// A timeout that is not an integer, blank included, gives a warning and does not fail
			// validation.
			Integer.parseInt(txtFTPTimeout.getText());
		} catch (NumberFormatException nfe)	{
			if (updateWizard){
				wizard.setMessage(Messages.RFTComposite_25, IStatus.WARNING);
			}
			return true;			
		}
		return true;
	}

}
