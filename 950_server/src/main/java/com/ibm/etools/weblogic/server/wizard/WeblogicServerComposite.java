/*
 * Abstract base for the server creation page: the constructor sets up the wizard handle, makes
 * sure the create-resources-in-workspace preference is on, and then calls the subclass's
 * createControl. Subclasses build the page from the shared HTTP port and admin group builders,
 * whose modify listeners write into the server or configuration delegates and then call the
 * subclass's validate. setServer and setConfiguration only unwrap and store the delegates; no init
 * or validate runs there.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy;
import com.ibm.etools.weblogic.server.IWeblogicServerWorkingCopy;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.internal.ServerPreferences;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard composite to create a new server.
 */
public abstract class WeblogicServerComposite extends Composite {
	protected IWizardHandle wizard;
	protected IRuntime runtime;
	/**
	 * Read from the runtime in the constructor, so the runtime passed in must not be null.
	 */
	protected String runtimeTypeId;

	protected IServerWorkingCopy serverWC;
	/**
	 * Delegate of serverWC, set together with it by setServer; the username and password listeners
	 * write to it directly, so it has to be set before those fields change.
	 */
	protected IWeblogicServerWorkingCopy server;

	protected IServerConfigurationWorkingCopy configurationWC;
	protected IWeblogicConfigurationWorkingCopy configuration;

	protected Text username;
	protected Text password;
	protected Text httpPort;

	/**
	 * Constructs a composite for editing a Server.
	 * 
	 * @param parent
	 *            Composite
	 */
	public WeblogicServerComposite(Composite parent, IWizardHandle wizard, IRuntime runtime) {
		super(parent, SWT.NONE);
		this.wizard = wizard;
		this.runtime = runtime;
		runtimeTypeId = runtime.getRuntimeType().getId();
		wizard.setTitle(Translate.getString("serverWizardTitle"));
		wizard.setDescription(Translate.getString("serverWizardDescription"));
		wizard.setImageDescriptor(ServerPlugin.getImageDescriptor("wizWeblogic"));

		// The preference check runs before createControl, so any notice dialog appears before the
		// page controls are built.
		updatePreferencesIfNecessary();
		createControl();
	}

	protected void updatePreferencesIfNecessary() {
		ServerPreferences serverPreferences = ServerPreferences.getServerPreferences();
		// The user sees the modal notice only when the preference is off; the preference is then
		// switched on, so later runs skip the dialog.
		if (!serverPreferences.isCreateResourcesInWorkspace()) {
			MessageDialog.openInformation(new Shell(Display.getDefault(), SWT.APPLICATION_MODAL | SWT.ON_TOP), Translate.getString("serverWizardResourceMessageTitle"), Translate.getString("serverWizardResourceMessage"));
			serverPreferences.setCreateResourcesInWorkspace(true);
		}
	}

	/**
	 * Create the control.
	 */
	protected abstract void createControl();

	protected void createHttpPortControl(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText(Translate.getString("serverWizardHttpPort"));
		label.setLayoutData(new GridData());

		httpPort = new Text(composite, SWT.BORDER);
		httpPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		httpPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// When there is no configuration yet, the port text is ignored but validate still
				// runs.
				if (configuration != null) {
					try {
						// The text is trimmed first, so " 7001 " sets 7001; empty or non-numeric
						// text such as "abc" throws, and -1 is stored instead.
						int newPortNumber = Integer.parseInt(httpPort.getText().trim());
						configuration.setListenPort(newPortNumber);
					} catch (NumberFormatException e2) {
						configuration.setListenPort(-1);
					}
				}
				validate();
			}
		});
	}

	/**
	 * Create the Admin group composite.
	 */
	protected void createAdminGroupControl(Composite composite) {
		Group group = new Group(composite, SWT.NONE);
		group.setText(Translate.getString("serverWizardAdminGroup"));
		// Two columns inside the group, with each label to the left of its text field.
		GridLayout layout = new GridLayout(2, false);
		group.setLayout(layout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label label = new Label(group, SWT.NONE);
		label.setText(Translate.getString("serverWizardUsername"));
		label.setLayoutData(new GridData());

		username = new Text(group, SWT.BORDER);
		username.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		username.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Leading and trailing spaces are dropped before the value reaches the server
				// delegate.
				String newUsername = username.getText().trim();
				server.setUsername(newUsername);
				validate();
			}
		});

		label = new Label(group, SWT.NONE);
		label.setText(Translate.getString("serverWizardPassword"));
		label.setLayoutData(new GridData());

		password = new Text(group, SWT.BORDER);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Characters are shown as '*' on screen, while getText still returns the typed text.
		password.setEchoChar('*');
		password.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// The password is also trimmed, so spaces at either end are never stored.
				String newPassword = password.getText().trim();
				server.setPassword(newPassword);
				validate();
			}
		});
	}

	/**
	 * Sets the server object.
	 * 
	 * @param newServer
	 */
	protected void setServer(IServerWorkingCopy newServer) {
		// Null clears both references; unlike setRuntime in the runtime composite, nothing is
		// refreshed here.
		if (newServer == null) {
			serverWC = null;
			server = null;
		} else {
			serverWC = newServer;
			server = (IWeblogicServerWorkingCopy) newServer.getWorkingCopyDelegate();
		}
	}

	/**
	 * Sets the server configuration object.
	 * 
	 * @param newConfiguration
	 */
	protected void setConfiguration(IServerConfigurationWorkingCopy newConfiguration) {
		if (newConfiguration == null) {
			configurationWC = null;
			configuration = null;
		} else {
			configurationWC = newConfiguration;
			// The cast fails with a ClassCastException if the delegate does not implement the
			// configuration interface; the HTTP port listener skips its update while configuration
			// is null.
			configuration = (IWeblogicConfigurationWorkingCopy) newConfiguration.getWorkingCopyDelegate();
		}
	}

	/**
	 * Init.
	 */
	protected abstract void init();

	/**
	 * Validate.
	 */
	protected abstract void validate();
}
