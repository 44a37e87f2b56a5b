package com.ibm.etools.portal.server.tools.common.ui.wizard;

import com.ibm.etools.ftp.core.internal.FtpFirewall;
import com.ibm.etools.portal.server.tools.common.Logger;
import com.ibm.etools.portal.server.tools.common.rft.PortalCopyConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalFTPConnectionData;
import com.ibm.etools.portal.server.tools.common.rft.PortalRFTConnectionData;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.internal.impl.ftp.password.PasswordUtil;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.impl.copy.CopyConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FTPConnectionData;
import com.ibm.etools.rft.internal.provisional.impl.ftp.FirewallDialog;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Composite class used for allowing the user to set the RFT options.
 */
public class RFTWizardComposite extends Composite implements Listener {
	/** Selection of Copy page. */
	private final int SEL_COPY = 0;
	/** Selection of FTP page. */
	private final int SEL_FTP = 1;

	/** Connection information. */
	protected PortalRFTConnectionData rft;
	/** Connection information for copy. */
	protected PortalCopyConnectionData copy;
	/** Connection information for FTP. */
	protected PortalFTPConnectionData ftp;
	/** Connection information for FTP Firewall settings. */
	protected FtpFirewall firewall;

	/** If used in a Wizard, this should point to its container. */
	protected IWizardHandle wizard = null;

	/** Message to display on a Wizard. */
	protected static final String wizardMessage = Messages.RFTComposite_0;

	/** Table object for RFT method selection. */
	protected Table tblMethod;

	/** Composite object for RFT settings, depending on used method. */
	protected Composite compSettings;
	/** Composite object for Copy RFT. */
	protected Composite compCopy;
	/** Composite object for FTP RFT. */
	protected Composite compFTP;
	/** StackLayout to handle compSettings dynamic content. */
	protected StackLayout stackSettings;

	/** Text field for copy RFT destination directory. */
	protected Text txtCopyDir;
	/** Text field for copy RFT properties directory. */
	protected Text txtCopyPropsDir;
	/** Browse button for copy RFT destination directory. */
	protected Button butCopyBrowse;
	/** Browse button for copy RFT properties directory. */
	protected Button butCopyPropsBrowse;

	/** Text field for FTP RFT destination directory. */
	protected Text txtFTPDir;
	/** Text field for FTP RFT properties directory. */
	protected Text txtFTPPropsDir;
	/** Text field for FTP RFT login name. */
	protected Text txtFTPLogin;
	/** Text field for FTP RFT password. */
	protected Text txtFTPPassword;
	/** Text field for FTP RFT timeout. */
	protected Text txtFTPTimeout;
	/** Checkbox for FTP RFT passive mode. */
	protected Button chkFTPPassive;
	/** Checkbox for FTP RFT firewall usage. */
	protected Button chkFTPFirewall;
	/** Button for FTP RFT firewall config dialog. */
	protected Button butFTPFirewall;
	/** Browse button for FTP RFT properties directory. */
	protected Button butFTPPropsBrowse;

	/**
	 * Creates the composite for use in a wizard.
	 */
	public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft,
			IWizardHandle wizard) {
		// When rft is null, createNewRFT builds fresh copy and FTP data, which the lookups below
		// then read back by their names.
		super(parent, SWT.NONE);
		if (rft == null)
			createNewRFT();
		else
			this.rft = rft;

		// The entries are looked up by these fixed names and cast, so the connection data passed
		// in must hold both under exactly these names.
		ftp = (PortalFTPConnectionData) this.rft
				.getConnectionData("FTP file transfer");
		copy = (PortalCopyConnectionData) this.rft
				.getConnectionData("Local copy");
		this.wizard = wizard;
		// wizard is used without a check here, so this constructor needs a non-null handle.
		wizard.setTitle(getTitle());
		wizard.setMessage(wizardMessage, IMessageProvider.NONE);
		wizard.setImageDescriptor(RFTPluginGraphicResources
				.getImageDescriptor("rftWiz"));

		createComposite(this);
	}

	/**
	 * Returns the title of the RFT wizard.
	 * 
	 * @return The title of the RFT wizard.
	 */
	protected String getTitle() {
		return Messages.RFTComposite_1;
	}

	/**
	 * If used in a Dialog ( Preferences page or top of the editor page ) void
	 * the wizard constructor.
	 */
	public RFTWizardComposite(Composite parent, PortalRFTConnectionData rft) {
		// The rft argument is not kept; a fresh default connection set is built instead and can be
		// swapped in later through setServer.
		super(parent, SWT.NONE);
		this.createNewRFT();
		createComposite(this);
	}

	/**
	 * Creates a new RFT.
	 */
	private void createNewRFT() {
		// Builds default data: copy is active, directories, login and password are empty, and the
		// FTP timeout is 10000.
		rft = new PortalRFTConnectionData();
		copy = new PortalCopyConnectionData();
		ftp = new PortalFTPConnectionData();
		firewall = new FtpFirewall();
		rft.setConnectionData(copy);
		rft.setConnectionData(ftp);
		// Both entries must be registered before one of them can be made active.
		rft.setActiveConnectionData(copy.getId());
		copy.setTargetDir(""); //$NON-NLS-1$
		ftp.setTargetDir(""); //$NON-NLS-1$
		ftp.setUserLogin(""); //$NON-NLS-1$
		ftp.setUserPasswd(""); //$NON-NLS-1$
		ftp.setConnectTimeout(10000);
		ftp.setIsPassiveMode(false);
		ftp.setIsUseFirewall(false);

		firewall.setHostname(""); //$NON-NLS-1$
		firewall.setPassword(""); //$NON-NLS-1$
		firewall.setSocksHostName(""); //$NON-NLS-1$
		firewall.setUserID(""); //$NON-NLS-1$
	}

	/**
	 * Creates the RFT wizard composite.
	 * 
	 * @param comp
	 *            The page on which you work
	 */
	public void createComposite(Composite comp) {
		// Two columns: a label beside the method table, then the settings stack spanning both.
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 10;
		layout.marginHeight = 10;
		this.setLayout(layout);

		Label lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_2);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		lbl.setLayoutData(gd);

		tblMethod = new Table(comp, SWT.BORDER);
		// Item order must match SEL_COPY (0) and SEL_FTP (1), since handleEvent and validatePage
		// map the selection index straight onto those constants.
		TableItem item = new TableItem(tblMethod, SWT.NONE);
		item.setText(Messages.RFTComposite_3);
		item.setImage(RFTPluginGraphicResources.getImage("copyRft"));
		item = new TableItem(tblMethod, SWT.NONE);
		item.setText(Messages.RFTComposite_4);
		item.setImage(RFTPluginGraphicResources.getImage("ftpRft"));
		tblMethod.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		compSettings = new Composite(comp, SWT.NONE);
		stackSettings = new StackLayout();
		compSettings.setLayout(stackSettings);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		compSettings.setLayoutData(gd);

		compCopy = new Composite(compSettings, SWT.NONE);
		createCopyComposite(compCopy);
		compFTP = new Composite(compSettings, SWT.NONE);
		createFTPComposite(compFTP);

		// Display the default of the composite on the top child of the stack
		stackSettings.topControl = compCopy;
		compSettings.layout();

		// Fields are filled before the listeners below are added, so the initial setText calls do
		// not fire the table selection handler.
		initPage();

		tblMethod.addListener(SWT.Selection, this);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(comp,"com.ibm.etools.rft.irwdl0000");
	}

	/**
	 * Creates the Copy composite area.
	 */
	protected void createCopyComposite(Composite comp) {
		comp.setLayout(new GridLayout(1, false));
		Group grpDir = new Group(comp, SWT.NONE);
		grpDir.setText(Messages.RFTWizardComposite_0);
		grpDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Three columns: label, text field and browse button; the hint rows below skip one cell
		// with an empty label and span the other two.
		grpDir.setLayout(new GridLayout(3, false));
		createCopyWebAppField(grpDir);
		createCopyPropsField(grpDir);
	}

	/**
	 * Creates the Copy RFT directory field.
	 */
	protected void createCopyWebAppField(Composite comp) {
		Label lbl;

		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_5);
		txtCopyDir = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtCopyDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.butCopyBrowse = new Button(comp, SWT.PUSH);
		this.butCopyBrowse.setText(Messages.RFTComposite_6);

		// The first label is an empty filler for the first column, so the hint lines up under the
		// text field.
		lbl = new Label(comp, SWT.NONE);
		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_7
				+ System.getProperty("line.separator") //$NON-NLS-1$
				+ Messages.RFTComposite_71);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		lbl.setLayoutData(gd);

		this.txtCopyDir.addListener(SWT.Modify, this);
		this.butCopyBrowse.addListener(SWT.Selection, this);
	}

	/**
	 * Creates the copy RFT properties directory field.
	 */
	protected void createCopyPropsField(Composite comp) {
		Label lblPropsDir = new Label(comp, SWT.NONE);
		lblPropsDir.setText(Messages.RFTWizardComposite_10);
		this.txtCopyPropsDir = new Text(comp, SWT.SINGLE | SWT.BORDER);
		this.txtCopyPropsDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.butCopyPropsBrowse = new Button(comp, SWT.PUSH);
		this.butCopyPropsBrowse.setText(Messages.RFTComposite_6);

		Label lblProps = new Label(comp, SWT.NONE);
		lblProps = new Label(comp, SWT.NONE);
		lblProps.setText(Messages.RFTWizardComposite_1
				+ System.getProperty("line.separator")
				+ Messages.RFTWizardComposite_2);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		lblProps.setLayoutData(gd);

		this.txtCopyPropsDir.addListener(SWT.Modify, this);
		this.butCopyPropsBrowse.addListener(SWT.Selection, this);
	}

	/**
	 * Creates the FTP composite area.
	 */
	protected void createFTPComposite(Composite comp) {
		comp.setLayout(new GridLayout(1, false));
		GridData gd = null;
		Group grpDir = new Group(comp, SWT.NONE);
		grpDir.setText(Messages.RFTWizardComposite_3);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		grpDir.setLayoutData(gd);
		grpDir.setLayout(new GridLayout(3, false));
		createFTPWebAppField(grpDir);
		createFTPPropsField(grpDir);
		createFTPSettingsFields(comp);
	}

	/**
	 * Creates the FTP RFT directory field.
	 */
	protected void createFTPWebAppField(Composite comp) {
		Label lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_9);

		txtFTPDir = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtFTPDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// This group has three columns but no browse button for the target directory, so these
		// labels take the cells that a button would use.
		lbl = new Label(comp, SWT.NONE);
		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_10 + System.getProperty("line.separator")+Messages.RFTComposite_71); //$NON-NLS-1$

		this.txtFTPDir.addListener(SWT.Modify, this);
	}

	/**
	 * Creates the FTP RFT properties directory field.
	 */
	protected void createFTPPropsField(Composite comp) {
		Label lblPropsDir = new Label(comp, SWT.NONE);
		lblPropsDir.setText(Messages.RFTWizardComposite_11);
		txtFTPPropsDir = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtFTPPropsDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.butFTPPropsBrowse = new Button(comp, SWT.PUSH);
		this.butFTPPropsBrowse.setText(Messages.RFTComposite_6);

		Label lblProps = new Label(comp, SWT.NONE);
		lblProps = new Label(comp, SWT.NONE);
		lblProps.setText(Messages.RFTWizardComposite_4
				+ System.getProperty("line.separator") //$NON-NLS-1$
				+ Messages.RFTWizardComposite_5);
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		lblProps.setLayoutData(gd);

		this.txtFTPPropsDir.addListener(SWT.Modify, this);
		this.butFTPPropsBrowse.addListener(SWT.Selection, this);
	}

	/**
	 * Creates the FTP RFT settings fields.
	 */
	protected void createFTPSettingsFields(Composite comp) {
		Label lbl;
		GridData gd;

		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_12);
		txtFTPLogin = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtFTPLogin.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_13);
		txtFTPPassword = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtFTPPassword.setEchoChar('*');
		txtFTPPassword.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_14);
		txtFTPTimeout = new Text(comp, SWT.SINGLE | SWT.BORDER);
		txtFTPTimeout.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		lbl = new Label(comp, SWT.NONE);
		lbl = new Label(comp, SWT.NONE);
		lbl.setText(Messages.RFTComposite_15);

		lbl = new Label(comp, SWT.NONE);
		lbl = new Label(comp, SWT.NONE);
		chkFTPPassive = new Button(comp, SWT.CHECK);
		chkFTPPassive.setText(Messages.RFTComposite_16);
		gd = new GridData();
		gd.horizontalSpan = 2;
		chkFTPPassive.setLayoutData(gd);

		chkFTPFirewall = new Button(comp, SWT.CHECK);
		chkFTPFirewall.setText(Messages.RFTComposite_17);
		gd = new GridData();
		chkFTPFirewall.setLayoutData(gd);
		butFTPFirewall = new Button(comp, SWT.PUSH);
		butFTPFirewall.setText(Messages.RFTComposite_18);

		txtFTPLogin.addListener(SWT.Modify, this);
		txtFTPPassword.addListener(SWT.Modify, this);
		txtFTPTimeout.addListener(SWT.Modify, this);
		chkFTPPassive.addListener(SWT.Selection, this);
		chkFTPFirewall.addListener(SWT.Selection, this);
		butFTPFirewall.addListener(SWT.Selection, this);
	}

	/**
	 * Initiates the page from server.
	 */
	public void initPage() {
		// Set the top selected method
		try {
			IConnectionData connection = rft.getActiveConnectionData();
			if (connection instanceof CopyConnectionData)
				tblMethod.setSelection(SEL_COPY);
			else if (connection instanceof FTPConnectionData)
				tblMethod.setSelection(SEL_FTP);
		} catch (Exception e) {
			setError(Messages.RFTComposite_19);
		}
		if (txtCopyDir != null)
			txtCopyDir.setText(copy.getTargetDir());
		if (txtCopyPropsDir != null)
			txtCopyPropsDir.setText(copy.getPropsDir());

		if (txtFTPDir != null)
			txtFTPDir.setText(ftp.getTargetDir());
		if (txtFTPPropsDir != null)
			txtFTPPropsDir.setText(ftp.getPropsDir());
		if (txtFTPLogin != null)
			txtFTPLogin.setText(ftp.getUserLogin());
		if (txtFTPPassword != null) {
			// The stored password is held encoded and is decoded only for display; edits go back
			// in through setUserPasswd.
			txtFTPPassword.setText(PasswordUtil.passwordDecode(ftp
					.getEncryptedUserPasswd()));
		}
		if (txtFTPTimeout != null)
			txtFTPTimeout.setText(String.valueOf(ftp.getConnectTimeout()));
		if (chkFTPFirewall != null)
			chkFTPFirewall.setSelection(ftp.getIsUseFirewall());
		if (chkFTPPassive != null)
			chkFTPPassive.setSelection(ftp.getIsPassiveMode());
		// The firewall button is enabled only while the firewall checkbox is ticked.
		if (this.butFTPFirewall != null)
			this.butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());

		// Runs with updateWizard true, so the wizard message reflects the loaded data straight
		// away.
		validatePage(true);
	}

	/**
	 * Set the server ( when the server change on the preferences page ), reset
	 * the composite and updates it.
	 * 
	 * @param rft
	 *            The connection information associated with the composite.
	 */
	public void setServer(PortalRFTConnectionData rft) {
		try {
			this.rft = rft;
			// Same fixed-name lookups as the constructor; a failure here or in initPage is logged
			// and the composite keeps whatever state it reached.
			ftp = (PortalFTPConnectionData) this.rft
					.getConnectionData("FTP file transfer");
			copy = (PortalCopyConnectionData) this.rft
					.getConnectionData("Local copy");

			initPage();
		} catch (Throwable t) {
			Logger.println(1, this, "setServer()",
					"Initialize on the server wizard failed.", t); //$NON-NLS-1$
		}
	}

	/**
	 * Handles user selection.
	 * 
	 * @param e
	 *            the SWT event
	 */
	public void handleEvent(Event e) {
		boolean dovalidate = true;
		if (e.widget == tblMethod) {
			// Switching the method changes the active connection data as well as the visible
			// settings page.
			int selected = tblMethod.getSelectionIndex();
			if (selected == SEL_COPY) {
				rft.setActiveConnectionData(copy.getId());
				stackSettings.topControl = compCopy;
			} else if (selected == SEL_FTP) {
				rft.setActiveConnectionData(ftp.getId());
				stackSettings.topControl = compFTP;
			} else
				stackSettings.topControl = null;
			// layout() is needed for StackLayout to show the new top control.
			compSettings.layout();
		}

		else if (e.widget == butCopyBrowse) {
			DirectoryDialog dlgDir = new DirectoryDialog(getShell());
			dlgDir.setMessage(Messages.RFTComposite_20);
			dlgDir.setText(txtCopyDir.getText());
			String dir = dlgDir.open();
			if (dir != null)
				txtCopyDir.setText(dir);
			// No validation here; the setText above fires the Modify listener, which validates
			// anyway.
			dovalidate = false;
		}

		else if (e.widget == butCopyPropsBrowse) {
			DirectoryDialog dlgDir = new DirectoryDialog(getShell());
			dlgDir.setMessage(Messages.RFTComposite_20);
			dlgDir.setText(txtCopyPropsDir.getText());
			String dir = dlgDir.open();
			if (dir != null)
				txtCopyPropsDir.setText(dir);
			dovalidate = false;
		} else if (e.widget == butFTPFirewall) {
			FirewallDialog dlgFirewall = new FirewallDialog(getShell(), firewall);
			if (dlgFirewall.open() == IDialogConstants.OK_ID) {
				firewall.setHostname(dlgFirewall.getHostname());
				firewall.setPassword(dlgFirewall.getPassword());
				firewall.setPort(dlgFirewall.getPort());
				firewall.setSavePassword(dlgFirewall.getSavePassword());
				firewall.setSocksHostName(dlgFirewall.getSocksHostName());
				firewall.setSocksPort(dlgFirewall.getSocksPort());
				firewall.setType(dlgFirewall.getType());
				firewall.setUserID(dlgFirewall.getUserID());
				firewall.setUseSocks(dlgFirewall.getUseSocks());
			}
			// The user ID is overwritten after the dialog whether it was confirmed or cancelled.
			firewall.setUserID("userid"); //$NON-NLS-1$
		}

		else if (e.widget == butFTPPropsBrowse) {
			DirectoryDialog dlgDir = new DirectoryDialog(getShell());
			dlgDir.setMessage(Messages.RFTComposite_20);
			dlgDir.setText(txtFTPPropsDir.getText());
			String dir = dlgDir.open();
			if (dir != null)
				txtFTPPropsDir.setText(dir);
			dovalidate = false;
		}

		else if (e.widget == txtCopyDir) {
			copy.setTargetDir(txtCopyDir.getText().trim());
		} else if (e.widget == txtCopyPropsDir) {
			copy.setPropsDir(txtCopyPropsDir.getText().trim());
		} else if (e.widget == txtFTPDir) {
			ftp.setTargetDir(txtFTPDir.getText().trim());
		} else if (e.widget == txtFTPPropsDir) {
			ftp.setPropsDir(txtFTPPropsDir.getText().trim());
		} else if (e.widget == txtFTPLogin) {
			ftp.setUserLogin(txtFTPLogin.getText());
		} else if (e.widget == txtFTPPassword) {
			ftp.setUserPasswd(txtFTPPassword.getText());
		} else if (e.widget == txtFTPTimeout) {
			// Text that does not parse leaves the last good timeout in place; validateFTP reports
			// the bad text separately.
			try {
				int timeout = Integer.parseInt(txtFTPTimeout.getText());
				ftp.setConnectTimeout(timeout);
			} catch (NumberFormatException nfe) {
			}
		} else if (e.widget == chkFTPPassive) {
			ftp.setIsPassiveMode(chkFTPPassive.getSelection());
		} else if (e.widget == chkFTPFirewall) {
			this.butFTPFirewall.setEnabled(chkFTPFirewall.getSelection());
			ftp.setIsUseFirewall(chkFTPFirewall.getSelection());
		}

		if (dovalidate)
			validatePage(true);
	}

	/**
	 * Validates the fields of the page. If an error is detected, updates the
	 * wizard message.
	 * 
	 * @param updateWizard
	 *            Whether the wizard should be updated
	 * @return if the page is valid
	 */
	public boolean validatePage(boolean updateWizard) {
		// When no method is selected, valid stays false and the error is set even when
		// updateWizard is false.
		boolean valid = false;
		int sel = tblMethod.getSelectionIndex();
		if (sel == SEL_COPY)
			valid = validateCopy(updateWizard);
		else if (sel == SEL_FTP)
			valid = validateFTP(updateWizard);
		else
			setError(Messages.RFTComposite_21);

		// A valid page resets the wizard to its initial message.
		if (valid && updateWizard)
			setError(null);

		return valid;
	}

	/**
	 * Validates the copy options.
	 * 
	 * @param updateWizard
	 *            Whether the wizard should be updated
	 * @return if the copy is valid
	 */
	protected boolean validateCopy(boolean updateWizard) {
		if (copy.getTargetDir().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				setError(Messages.RFTComposite_22);
			return false;
		}

		Path dirPath = new Path(copy.getTargetDir());
		// Treats the directory as a local file system path that has to exist already.
		if (!dirPath.toFile().exists()) {
			if (updateWizard)
				setError(Messages.RFTWizardComposite_6);
			return false;
		}

		// A missing properties directory fails validation only inside a wizard; in a dialog the
		// check falls through to the existence test below.
		if (copy.getPropsDir().equals("") && wizard != null) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.RFTWizardComposite_7,
						IMessageProvider.WARNING);
			return false;
		}

		dirPath = new Path(copy.getPropsDir());
		if (!dirPath.toFile().exists()) {
			if (updateWizard && wizard != null)
				wizard.setMessage(Messages.RFTWizardComposite_8,
						IMessageProvider.WARNING);
			return false;
		}

		return true;
	}

	/**
	 * Validates the FTP options.
	 * 
	 * @param updateWizard
	 *            Whether the wizard should be updated
	 * @return if the FTP is valid
	 */
	protected boolean validateFTP(boolean updateWizard) {
		if (ftp.getTargetDir().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				setError(Messages.RFTComposite_23);
			return false;
		}

		if (ftp.getUserLogin().equals("")) { //$NON-NLS-1$
			if (updateWizard)
				setError(Messages.RFTComposite_24);
			return false;
		}

		try {
			// The text field is parsed rather than the stored value, since a bad entry never
			// reaches ftp.
			Integer.parseInt(txtFTPTimeout.getText());
		} catch (NumberFormatException e) {
			if (updateWizard)
				setError(Messages.RFTComposite_25);
			return false;
		}

		// Inside a wizard an empty properties directory makes the page invalid. With no wizard it
		// passes, and its existence is never checked on the FTP side.
		if (ftp.getPropsDir().equals("") && wizard != null) { //$NON-NLS-1$
			if (updateWizard)
				wizard.setMessage(Messages.RFTWizardComposite_9,
						IMessageProvider.WARNING);
			return false;
		}

		return true;
	}

	/**
	 * Updates the error message on the wizard or the dialog.
	 * 
	 * @param error
	 *            If error is null, the initial message on the Wizard will be
	 *            displayed
	 */
	protected void setError(String error) {
		// With no wizard, as in a dialog, messages are dropped and only the return values of the
		// checks tell whether the page is valid.
		if (wizard != null) {
			if (error != null)
				wizard.setMessage(error, IMessageProvider.WARNING);
			else
				wizard.setMessage(wizardMessage, IMessageProvider.NONE);
		}
	}

	/**
	 * Call this to know the info fetched by this wizard page.
	 * 
	 * @return RFT Connection information
	 */
	public PortalRFTConnectionData getPortalRFTConnectionData() {
		return rft;
	}
}
