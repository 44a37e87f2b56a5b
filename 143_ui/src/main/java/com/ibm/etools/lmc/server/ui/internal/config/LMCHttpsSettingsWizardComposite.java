package com.ibm.etools.lmc.server.ui.internal.config;

import com.ibm.etools.lmc.server.core.internal.LMCServer;
import com.ibm.etools.lmc.server.ui.core.LMCServerUIPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;

/**
 * Creates a group prompting the user for HTTPS connection string information
 * necessary for LMC.
 * 
 */
public class LMCHttpsSettingsWizardComposite extends Composite {

	protected LMCServer lmcServer;

	private FormToolkit toolkit;

	protected boolean isComplete;

	private IWizardHandle wizard;

	protected Text lmcusername;

	protected Text lmcpassword;

	protected Text lmchost;

	protected Text lmcport;

	protected Button testConnection;

	/**
	 * One slot per field, addressed by the index constants below; null means that field is valid.
	 */
	protected String[] validationErrors = new String[4];

	Composite comp;

	protected static final int LMC_HTTPS_USERNAME_VALID_INDEX = 0;
	protected static final int LMC_HTTPS_PASSWORD_VALID_INDEX = 1;
	protected static final int LMC_HTTPS_PORT_VALID_INDEX = 2;
	protected static final int LMC_HTTPS_HOST_VALID_INDEX = 3;

	/**
	 * Create a Basic Configuration wizard composite that can be used to edit
	 * the HTTPS connection string information necessary to call LMC.
	 * 
	 * @param parent the parent composite, which should be a wizard
	 */
	protected LMCHttpsSettingsWizardComposite(Composite parent,
			IWizardHandle wizard) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		wizard.setTitle(LMCServerUIPlugin
				.getResourceStr("L-LMCHttpsSettingsTitle")); //$NON-NLS-1$
		wizard.setDescription(LMCServerUIPlugin
				.getResourceStr("L-LMCHttpsSettingsDescription")); //$NON-NLS-1$
		createControl();
	}

	/**
	 * Create a control to edit the connection string.
	 */
	private void createControl() {
		toolkit = new FormToolkit(getParent().getDisplay());

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		this.setLayout(layout);
		this.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		Composite curComposite = this;

		// LMC HTTPS settings view -- 2-column layout
		String displayName = LMCServerUIPlugin.getResourceStr("L-lmchttpssettings"); //$NON-NLS-1$
		Group lmcHttpsSettingsGroup = createGroup(curComposite, displayName);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		lmcHttpsSettingsGroup.setLayoutData(data);

		// The new layout being used for this group will have 2 columns
		layout = new GridLayout();
		layout.numColumns = 2;
		lmcHttpsSettingsGroup.setLayout(layout);

		Label curLabel;

		// Text box to enter the LMC Host
		curLabel = createLabel(lmcHttpsSettingsGroup, LMCServerUIPlugin
				.getResourceStr("L-LmcHttpsHost")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		curLabel.setLayoutData(data);
		lmchost = new Text(lmcHttpsSettingsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		lmchost.setLayoutData(data);
		lmchost.addModifyListener(new ModifyListener() {
			/**
			 * Store the host and revalidate the page given the "host"
			 * field has been modified.
			 */
			public void modifyText(ModifyEvent e) {
				// The host lives on the server working copy, while port, username and password go
				// to the LMCServer adapter.
				lmcServer.getServerWorkingCopy().setHost(lmchost.getText());
				validatePage();
			}
		});

		// Text box to enter a default LMC Port
		curLabel = createLabel(lmcHttpsSettingsGroup, LMCServerUIPlugin
				.getResourceStr("L-LMCHttpsPort")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		curLabel.setLayoutData(data);
		lmcport = new Text(lmcHttpsSettingsGroup, SWT.BORDER);
		lmcport.addModifyListener(new ModifyListener() {
			/**
			 * Store the port and revalidate the page given the
			 * "port" field has been modified.
			 */
			public void modifyText(ModifyEvent e) {
				try {
					int port = Integer.parseInt(lmcport.getText());
					// Only parsable text reaches the server; otherwise the previous port number
					// stays in place.
					lmcServer.setLMCPortNumber(port);
				} catch (Exception e1) {
					// Ignore error. The field validator will catch this
					// invalid entry
				}
				validatePage();
			}
		});

		// Text box to enter an LMC HTTPS Username
		curLabel = createLabel(lmcHttpsSettingsGroup, LMCServerUIPlugin
				.getResourceStr("L-LmcHttpsUsername")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		curLabel.setLayoutData(data);
		lmcusername = new Text(lmcHttpsSettingsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		lmcusername.setLayoutData(data);
		lmcusername.addModifyListener(new ModifyListener() {
			/**
			 * Store the username and revalidate the page given the
			 * "HTTPS username" field has been modified.
			 */
			public void modifyText(ModifyEvent e) {
				lmcServer.setLMCUsername(lmcusername.getText());
				validatePage();
			}
		});
		// Text box to enter an LMC HTTPS password
		curLabel = createLabel(lmcHttpsSettingsGroup, LMCServerUIPlugin
				.getResourceStr("L-LmcHttpsPassword")); //$NON-NLS-1$
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		curLabel.setLayoutData(data);
		lmcpassword = new Text(lmcHttpsSettingsGroup, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		lmcpassword.setLayoutData(data);
		lmcpassword.setEchoChar('*');
		lmcpassword.addModifyListener(new ModifyListener() {
			/**
			 * Store the password and revalidate the page given the
			 * "HTTPS password" field has been modified.
			 */
			public void modifyText(ModifyEvent e) {
				lmcServer.setLMCPassword(lmcpassword.getText());
				validatePage();
			}
		});
		// Created on the parent, not on this composite; it is used only as the shell source for
		// the progress dialog.
		comp = toolkit.createComposite(getParent());

		// Configure the test connection button, and pass a parameter to show
		// the progress monitor while the connection thread is running.
		testConnection = createButton(lmcHttpsSettingsGroup, LMCServerUIPlugin
				.getResourceStr("L-TestConnectionButton"), SWT.NONE); //$NON-NLS-1$
		testConnection.addListener(SWT.Selection, new Listener() {

			IStatus testConnStatus;
			IProgressMonitor connProgressMon;

			public void handleEvent(Event event) {

				IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {

						// The dialog's own monitor is ignored, so the dialog shows no progress,
						// and cancelling in the dialog does not reach this monitor.
						connProgressMon = new NullProgressMonitor();
						connProgressMon.beginTask(
								LMCServerUIPlugin
										.getResourceStr("L-TestConnection"), 100);
						connProgressMon.setTaskName(LMCServerUIPlugin
								.getResourceStr("L-TestConnection"));
						testConnStatus = lmcServer.testConnection(connProgressMon);
					}
				};// end IRunnableWithProgress
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(comp
						.getShell());
				try {
					// Forks the runnable off the UI thread and allows cancel; the fields below are
					// written by that thread.
					dialog.run(true, true, runnable);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If the runnable never started, connProgressMon and testConnStatus are still null
				// here.
				if (!connProgressMon.isCanceled()) {
					if (testConnStatus.isOK()) {
						MessageDialog.openInformation(getShell(),
								LMCServerUIPlugin
										.getResourceStr("L-TestConnection"),
								testConnStatus.getMessage());
					} else {
						MessageDialog.openError(getShell(), LMCServerUIPlugin
								.getResourceStr("L-TestConnectionError"),
								testConnStatus.getMessage());
					}
				}
			}

		});
		// Runs once after all widgets exist, so the validators never see null fields at this
		// point.
		validatePage();
	}

	/**
	 * Set initial values for Host and Https port. The host is taken from the
	 * server working copy and the HTTPS port defaults to 9443.
	 */
	private void init() {
		// Update initial values
		if (lmcServer != null) {
			// Only applied after createControl has built the fields; also writes the default port
			// to the server, not just to the text box.
			if ((lmchost != null) && (lmcport != null)) {
				lmchost.setText(lmcServer.getServerWorkingCopy().getHost());
				// Setting the text fires the port listener, which already stores 9443 and
				// revalidates.
				lmcport.setText("9443"); //$NON-NLS-1$
				lmcServer.setLMCPortNumber(9443);
			}
		}
	}

	/**
	 * Create a group widget.
	 */
	protected Group createGroup(Composite parent, String text) {
		Group group = new Group(parent, SWT.NONE);
		group.setBackground(parent.getBackground());
		group.setForeground(parent.getForeground());
		if (text != null) {
			group.setText(text);
		}
		return group;
	}

	/**
	 * Create a label widget.
	 */
	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Create a button widget.
	 */
	private Button createButton(Composite parent, String text, int flags) {
		Button button = new Button(parent, flags);
		button.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		button.setLayoutData(data);
		return button;
	}

	/**
	 * Validate all fields for the panel.
	 * 
	 * @return boolean true if validation is successful
	 */
	protected boolean validatePage() {
		// Short-circuits: once a field fails, later validators do not run, so their
		// validationErrors slots keep older values.
		boolean result = validateLMCUserId() && validateLMCPasswd()
				&& validateLMCPort() && validateLMCHost();
		return result;
	}

	/**
	 * Picks which error to show: the blank message when both credentials are empty, otherwise the
	 * field x just checked, otherwise the first error in index order.
	 */
	protected void validatePage(int x) {
		if (lmcusername.getText().equals("") && lmcpassword.getText().equals("")) {
			// both user id and password are empty: show a blank error message
			wizard.setMessage("", IMessageProvider.ERROR);
			return;
		}
		// Negative x skips the field-specific check and falls straight to the scan.
		if (x >= 0 && validationErrors[x] != null) // check the one that has just been validated
		{
			wizard.setMessage(validationErrors[x], IMessageProvider.ERROR);
			return;
		}
		int size = validationErrors.length;
		for (int i = 0; i < size; i++) {
			if (validationErrors[i] != null) {
				wizard.setMessage(validationErrors[i], IMessageProvider.ERROR);
				return;
			}
		}
		// Reached only when every slot is null.
		wizard.setMessage(null, IMessageProvider.NONE);
	}

	/**
	 * Validate the "host" field of the panel.
	 * 
	 * @return boolean true if validation is successful
	 */
	protected boolean validateLMCHost() {
		boolean result = false;
		// Check that the host is not empty or blank
		if (lmchost != null && lmchost.getEnabled()) {
			String curHost = lmchost.getText();
			if (curHost != null && curHost.length() > 0) {
				validationErrors[LMC_HTTPS_HOST_VALID_INDEX] = null;
				result = true;
			} else {
				// the string is blank
				validationErrors[LMC_HTTPS_HOST_VALID_INDEX] = LMCServerUIPlugin
						.getResourceStr("E-InvalidHostName"); //$NON-NLS-1$
			}
		} else {
			// not enabled, so ignore checking for this field
			validationErrors[LMC_HTTPS_HOST_VALID_INDEX] = null;
			// Repeated by the call below; the message ends up the same either way.
			validatePage(LMC_HTTPS_HOST_VALID_INDEX);
			result = true;
		}
		// Runs on every path, so each validation refreshes the wizard message.
		validatePage(LMC_HTTPS_HOST_VALID_INDEX);
		return result;
	}

	/**
	 * Validate the LMC username field of the panel.
	 * 
	 * @return boolean true if validation is successful
	 */

	protected boolean validateLMCUserId() {
		boolean result = false;
		// Check that the LMC username is not empty or blank
		if (lmcusername != null && lmcusername.getEnabled()) {
			String curUserId = lmcusername.getText();
			if (curUserId != null && curUserId.length() > 0) {
				validationErrors[LMC_HTTPS_USERNAME_VALID_INDEX] = null;
				result = true;
			} else {
				// the string is blank
				validationErrors[LMC_HTTPS_USERNAME_VALID_INDEX] = LMCServerUIPlugin
						.getResourceStr("E-MissingSecurityRequiredData"); //$NON-NLS-1$
			}
		} else {
			// not enabled, so ignore checking for this field
			validationErrors[LMC_HTTPS_USERNAME_VALID_INDEX] = null;
			validatePage(LMC_HTTPS_USERNAME_VALID_INDEX);
			result = true;
		}
		validatePage(LMC_HTTPS_USERNAME_VALID_INDEX);
		return result;
	}

	/**
	 * Validate the LMC password field of the panel.
	 * 
	 * @return boolean true if validation is successful
	 */

	protected boolean validateLMCPasswd() {
		boolean result = false;
		// Check that the LMC password is not empty
		if (lmcpassword != null && lmcpassword.getEnabled()) {
			String curUserPasswd = lmcpassword.getText();
			if (curUserPasswd != null && curUserPasswd.length() > 0) {
				validationErrors[LMC_HTTPS_PASSWORD_VALID_INDEX] = null;
				result = true;
			} else {
				// the string is blank
				validationErrors[LMC_HTTPS_PASSWORD_VALID_INDEX] = LMCServerUIPlugin
						.getResourceStr("E-MissingSecurityRequiredData"); //$NON-NLS-1$
			}
		} else {
			// not enabled, so ignore checking for this field
			validationErrors[LMC_HTTPS_PASSWORD_VALID_INDEX] = null;
			validatePage(LMC_HTTPS_PASSWORD_VALID_INDEX);
			result = true;
		}
		validatePage(LMC_HTTPS_PASSWORD_VALID_INDEX);
		return result;
	}

	/**
	 * Validate the "port" field of the panel.
	 * 
	 * @return boolean true if validation is successful
	 */
	protected boolean validateLMCPort() {
		boolean result = false;
		// Check that the port is a valid integer
		if (lmcport != null && lmcport.getEnabled()) {
			String curUserPort = lmcport.getText();
			// Any integer is accepted, including zero and negatives; only blank or unparsable text
			// is rejected.
			if (curUserPort != null && curUserPort.length() > 0) {
				try {
					// Throws if the string is not a valid integer
					Integer.parseInt(curUserPort);
					validationErrors[LMC_HTTPS_PORT_VALID_INDEX] = null;
					result = true;
				} catch (Exception e) {
					validationErrors[LMC_HTTPS_PORT_VALID_INDEX] = LMCServerUIPlugin
							.getResourceStr("E-InvalidLMCHttpsPort"); //$NON-NLS-1$
				}
			} else {
				// Check that the port is not blank
				validationErrors[LMC_HTTPS_PORT_VALID_INDEX] = LMCServerUIPlugin
						.getResourceStr("E-InvalidLMCHttpsPort"); //$NON-NLS-1$
			}
		} else {
			// not enabled, so ignore checking for this field
			validationErrors[LMC_HTTPS_PORT_VALID_INDEX] = null;
			validatePage(LMC_HTTPS_PORT_VALID_INDEX);
			result = true;
		}
		validatePage(LMC_HTTPS_PORT_VALID_INDEX);
		return result;
	}

	/**
	 * Must be called before any field is edited: the modify listeners dereference lmcServer.
	 */
	public void setLMCServer(LMCServer server) {
		this.lmcServer = server;
		// Fills host and default port from the server, which in turn fires the modify listeners.
		init();
	}

	/**
	 * The page is incomplete while any validation error is present and the
	 * wizard currently shows an error message.
	 */
	public boolean isComplete() {
		int size = validationErrors.length;
		for (int i = 0; i < size; i++) {
			// Errors alone do not block completion; the wizard must also currently show an ERROR
			// message.
			if (validationErrors[i] != null)
				if (wizard.getMessageType() == IMessageProvider.ERROR)
					return false;
		}
		return true;
	}

}
