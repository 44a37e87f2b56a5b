/*
 * Wizard page body that collects portal settings: HTTP port, base URI, home pages, install
 * location and admin credentials. The constructor sets the wizard title, message and banner,
 * builds prefilled text fields, then validates once. A Modify event on any field runs
 * `handleEvent`, which calls `validatePage` and copies the texts into `wpsInfo` only when it
 * passes. `setContext` changes which checks block the page. In the deploy, import and export
 * contexts, the home page and install checks are errors; otherwise they only warn.
 */
package com.ibm.etools.portal.server.remote.common.ui.internal.wizard.deploy;

import com.ibm.etools.portal.server.remote.common.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.server.remote.common.ui.internal.wizard.IWPServerWizardContexts;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

public class PortalSettingsWizardComposite  extends Composite implements Listener {

	private Text txtHttpPort;
	private Text txtBaseURI;
	private Text txtAdminId;
	private Text txtDefaultPage;
	private Text txtPersonalizedHomePage;
	private Text txtAdminPassword;
	private Text txtInstallLocation;
	
	/**
	 * Supplies the initial field texts and receives the edited values through `updateWpsInfo`.
	 */
	protected WPSInfo wpsInfo = null;

	private IWizardHandle wizard;
	/**
	 * Never null: it starts as empty and `setContext` maps null to empty.
	 */
	private String context;

	public PortalSettingsWizardComposite(Composite parent, IWizardHandle wizard,
			IServerWorkingCopy server) {
		super(parent, SWT.NONE);

		this.wizard = wizard;
		// Empty matches `NO_CONTEXT`, so only the basic checks block the page until `setContext`
		// is called.
		context = "";
		wizard.setTitle(Messages.PortalSettingsComposite_0);
		wizard.setMessage(Messages.PortalSettingsComposite_1, IMessageProvider.NONE);
		ImageDescriptor wizban = ServerAttachV5Plugin.getInstance()
		.getImageDescriptor("wizban/portalservset_wiz");
		wizard.setImageDescriptor(wizban);
		
		createControl();
		// Validating right after building makes the wizard show the first problem at once, for
		// example the empty-port error.
		validatePage(true);
	}

	public void createControl() {
		
		Composite container = this;
		// One column stacks the portal group above the admin group.
		GridLayout layout = new GridLayout(1, false);
		container.setLayout(layout);

		Group group = new Group(container, SWT.NONE);
		group.setText(Messages.PortalSettingsComposite_2);
		GridData grid = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(grid);
		// Two columns: a label on the left, its text field on the right.
		GridLayout groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_3);
		txtHttpPort = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtHttpPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_4);
		txtBaseURI = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtBaseURI.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtBaseURI.setText(wpsInfo.getPortalBaseURI());
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_5);
		txtDefaultPage = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtDefaultPage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtDefaultPage.setText(wpsInfo.getPortalHomePage());
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_6);
		txtPersonalizedHomePage = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtPersonalizedHomePage.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtPersonalizedHomePage.setText(wpsInfo.getPortalPersonalizedHomePage());
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_7);
		txtInstallLocation = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtInstallLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtInstallLocation.setText(wpsInfo.getPortalInstallLocation());
	
		// An empty label fills the left cell, so the note `PortalSettingsComposite_29` lines up
		// under the text fields.
		new Label(group, SWT.NONE);
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_29);

		group = new Group(container, SWT.NONE);
		group.setText(Messages.PortalSettingsComposite_8);
		grid = new GridData(GridData.FILL_HORIZONTAL);
		group.setLayoutData(grid);
		groupLayout = new GridLayout(2, false);
		group.setLayout(groupLayout);
		
		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_9);
		txtAdminId = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtAdminId.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		txtAdminId.setText(wpsInfo.getAdminId());

		(new Label(group, SWT.NONE)).setText(Messages.PortalSettingsComposite_10);
		txtAdminPassword = new Text(group, SWT.SINGLE | SWT.BORDER);
		txtAdminPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Masks typed characters with `*`.
		txtAdminPassword.setEchoChar('*');
		txtAdminPassword.setText(wpsInfo.getAdminPassword());
		
		// Listeners are added after all the `setText` prefills, so prefilling fires no
		// `handleEvent` and does not write back to `wpsInfo`.
		txtHttpPort.addListener(SWT.Modify, this);
		txtBaseURI.addListener(SWT.Modify, this);
		txtDefaultPage.addListener(SWT.Modify, this);
		txtAdminId.addListener(SWT.Modify, this);
		txtAdminPassword.addListener(SWT.Modify, this);
		txtInstallLocation.addListener(SWT.Modify, this);
		txtPersonalizedHomePage.addListener(SWT.Modify, this);
		
		// Links this page to its help context, opened by the workbench help key.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(this,
				"com.ibm.etools.portal.server.remote.common.portalsettingsFrag");
	}
	
	/**
	 * Runs checks in a fixed order and returns at the first failure, so the wizard shows one
	 * message at a time. It returns false for errors and true for warnings or full success. With
	 * `updateWizard` false it only tests and leaves the message alone.
	 */
	public boolean validatePage(boolean updateWizard) {
		
		// The empty check comes before parsing, so an empty port gets its own message (`_11`)
		// rather than the not-a-number one (`_16`).
		if (txtHttpPort.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_11,
						IMessageProvider.ERROR);
			return false;
		}		
		
		if (txtBaseURI.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_12,
						IMessageProvider.ERROR);
			return false;
		}
		
		if (txtAdminId.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_13,
						IMessageProvider.ERROR);
			return false;
		}
		
		if (txtAdminPassword.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_14,
						IMessageProvider.ERROR);
			return false;
		}	
		
		int port = -1;
		try {
			// For example `80` parses; `8o` or ` 80` with a leading space throw
			// `NumberFormatException`, since `parseInt` does not trim.
			port = Integer.parseInt(txtHttpPort.getText());
		} catch (NumberFormatException e1) {
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_16,
						IMessageProvider.ERROR);
			return false;
		}
		// Accepts 0 through 65536 inclusive; `-5` or `70000` gets message `_15`.
		if (port < 0 || port > 65536) {
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_15,
						IMessageProvider.ERROR);
			return false;			
		}	
		
		// The whole text must match: a leading `/`, then word characters, spaces, hyphens or
		// slashes, ending in a non-space. `/wps/portal` passes; `wps/portal`, `/wps ` and a lone
		// `/` fail, because at least one character must follow the slash.
		if(!txtBaseURI.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_17,
						IMessageProvider.ERROR);
			return false;
		}	
		
		// Only in these three contexts do the home page and install checks fail the page.
		if (context.equals(IWPServerWizardContexts.DEPLOY_PORTAL)
				|| context.equals(IWPServerWizardContexts.IMPORT_PORTAL)
				|| context.equals(IWPServerWizardContexts.EXPORT_PORTAL)) {
			
			if (txtDefaultPage.getText().equals("")) { //$NON-NLS-1$
				if (updateWizard)
					wizard.setMessage(Messages.PortalSettingsComposite_18,
							IMessageProvider.ERROR);
				return false;
			}	
			
			if(!txtDefaultPage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
				if (updateWizard)
					wizard.setMessage(Messages.PortalSettingsComposite_20,
							IMessageProvider.ERROR);
				return false;
			}
			
			if (txtPersonalizedHomePage.getText().equals("")) { //$NON-NLS-1$
				if (updateWizard)
					wizard.setMessage(Messages.PortalSettingsComposite_22,
							IMessageProvider.ERROR);
				return false;
			}
			
			if(!txtPersonalizedHomePage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
				if (updateWizard)
					wizard.setMessage(Messages.PortalSettingsComposite_24,
							IMessageProvider.ERROR);
				return false;
			}	
			if (txtInstallLocation.getText().equals("")) { //$NON-NLS-1$
				if (updateWizard)
					wizard.setMessage(Messages.PortalSettingsComposite_26,
							IMessageProvider.ERROR);
				return false;
			}
			
		} 
		// Outside those contexts the same checks only warn and still return true. A listed context
		// that passed the block above passes these checks too and reaches the success message.
		if (txtDefaultPage.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_18,
						IMessageProvider.WARNING);
			return true;
		}	
		
		if (!txtDefaultPage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_20,
						IMessageProvider.WARNING);
			return true;
		}
		
		if (txtPersonalizedHomePage.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_22,
						IMessageProvider.WARNING);
			return true;
		}
		
		if (!txtPersonalizedHomePage.getText().matches("\\/[\\w \\-\\/]*[\\w\\-\\/]")) {
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_24,
						IMessageProvider.WARNING);
			return true;
		}	
		if (txtInstallLocation.getText().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.PortalSettingsComposite_26,
						IMessageProvider.WARNING);
			return true;
		}	
			
		// All checks passed: the neutral message `_28` replaces any earlier error or warning.
		if (updateWizard)
			wizard.setMessage(Messages.PortalSettingsComposite_28,
					IMessageProvider.NONE);
			
		return true;
	}

	/**
	 * Runs on every Modify event of the seven fields. When validation fails with an error,
	 * `wpsInfo` keeps the values from the last passing edit.
	 */
	public void handleEvent(Event e) {		
		if(validatePage(true)) {
			updateWpsInfo();
		}
	}

	/**
	 * Revalidates at once, so switching context can turn warnings into errors or back without any
	 * edit.
	 */
	public void setContext(String context) {
		if (context == null) {
			this.context = "";
		} else {
			this.context = context;
		}
		validatePage(true);
	}
	
	/**
	 * Copies the texts as typed, with no trimming, into the matching `wpsInfo` setters.
	 */
	protected void updateWpsInfo() {
				
		wpsInfo.setPortalBaseURI(txtBaseURI.getText());
		wpsInfo.setPortalHomePage(txtDefaultPage.getText());
		wpsInfo.setPortalPersonalizedHomePage(txtPersonalizedHomePage.getText());
		wpsInfo.setAdminId(txtAdminId.getText());
		wpsInfo.setAdminPassword(txtAdminPassword.getText());
		wpsInfo.setPortalInstallLocation(txtInstallLocation.getText());
		
	}	
	

}
