/*
 * Builds the wizard page for a remote WebLogic server: a server-name field for the 6.1 runtime
 * type only, HTTP and debug port fields, and the administration controls from the superclass. Each
 * edit writes into the configuration or server working copy and then calls validate. validate runs
 * a fixed sequence of checks and shows the first failure as an error on the wizard handle, or
 * clears the message. init copies stored values into the widgets and can run again once server and
 * configuration are set.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.common.util.PortUtil;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for remote server.
 */
public class WeblogicRemoteServerComposite extends WeblogicServerComposite {

	/**
	 * Null unless the runtime type is 6.1, so every use checks showServerNameTextField or null
	 * first.
	 */
	protected Text serverName;
	/**
	 * Mirrors the server's debug port. A non-numeric entry is stored as -1.
	 */
	protected Text debugPort;
	private boolean showServerNameTextField;

	/**
	 * Creates the composite for a remote server.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param wizard
	 *            the wizard handle
	 * @param runtime
	 *            the server runtime
	 */
	public WeblogicRemoteServerComposite(Composite parent, IWizardHandle wizard, IRuntime runtime) {
		super(parent, wizard, runtime);
	}

	/**
	 * Create the initial layout for this Composite.
	 */
	protected void createControl() {
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		/* Domain group */
		showServerNameTextField = "com.ibm.etools.weblogic.server.runtime.61".equals(runtimeTypeId); //$NON-NLS-1$

		// Without the server-name field, the domain group is not created at all and the page
		// starts with the port group.
		if (showServerNameTextField) {
			Group group = new Group(this, SWT.NONE);
			group.setText(Translate.getString("serverWizardDomainGroup"));
			group.setLayout(new GridLayout(2, false));
			group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

			// server name
			Label label = new Label(group, SWT.NONE);
			label.setText(Translate.getString("serverWizardServerNameWithMnemonic"));
			label.setLayoutData(new GridData());

			serverName = new Text(group, SWT.BORDER);
			serverName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			serverName.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent e) {
					String newName = serverName.getText().trim();
					if (configuration != null) {
						// Stored trimmed. Spaces inside the name are not removed here; validate
						// rejects them.
						configuration.setServerName(newName);
					}
					validate();
				}
			});
		}

		/* Port group */
		Group group = new Group(this, SWT.NONE);
		group.setText(Translate.getString("serverWizardPortsGroup"));
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// The debug port is added as a second label-and-field row in the same two-column group as
		// the HTTP port.
		createHttpPortControl(group);

		/*
		 * Debug port label, text, proxy to server working copy
		 */
		Label label = new Label(group, SWT.NONE);
		label.setText(Translate.getString("serverWizardDebugPort"));
		label.setLayoutData(new GridData());

		debugPort = new Text(group, SWT.BORDER);
		debugPort.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		debugPort.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				try {
					// Non-numeric text such as "80a" stores -1, so the previous port value is not
					// left in place.
					int newPortNumber = Integer.parseInt(debugPort.getText().trim());
					server.setDebugPort(newPortNumber);
				} catch (NumberFormatException e1) {
					server.setDebugPort(-1);
				}

				validate();
			}
		});

		/* Administration group */
		createAdminGroupControl(this);

		init();

		Dialog.applyDialogFont(this);

		// Focus goes to the first field on the page, which depends on whether the server-name
		// field exists.
		if (showServerNameTextField)
			serverName.forceFocus();
		else
			httpPort.forceFocus();
	}

	/**
	 * Initialize this composite.
	 */
	protected void init() {
		// debugPort is part of this check as well, so the admin fields and the debug port are
		// filled together or not at all.
		if (username != null && password != null && debugPort != null && server != null) {
			username.setText(server.getUsername() == null ? "" : server.getUsername()); //$NON-NLS-1$
			password.setText(server.getPassword() == null ? "" : server.getPassword()); //$NON-NLS-1$
			debugPort.setText(PortUtil.isValidPort(server.getDebugPort()) ? Integer.toString(server.getDebugPort()) : ""); //$NON-NLS-1$
		}
		if (httpPort != null && configuration != null) {
			// The server name is copied only when its field was created.
			if (showServerNameTextField && serverName != null)
				serverName.setText(configuration.getServerName() == null ? "" : configuration.getServerName()); //$NON-NLS-1$

			// A listen port that PortUtil rejects is shown as an empty field.
			httpPort.setText(PortUtil.isValidPort(configuration.getListenPort()) ? Integer.toString(configuration
					.getListenPort()) : ""); //$NON-NLS-1$
		}

		validate();
	}

	/**
	 * Validate the settings.
	 */
	protected void validate() {
		// Checks stop at the first failure, in this order: server, runtime, the runtime's own
		// status, configuration, then the fields.
		if (server == null) {
			wizard.setMessage(Translate.getString("errorNullServer"), IMessageProvider.ERROR);
			return;
		}
		if (runtime == null) {
			wizard.setMessage(Translate.getString("errorNullRuntime"), IMessageProvider.ERROR);
			return;
		}
		WeblogicRuntime WLRuntime = (WeblogicRuntime) runtime.getDelegate();
		IStatus status = WLRuntime.validate();
		if (!status.isOK()) {
			wizard.setMessage(status.getMessage(), IMessageProvider.ERROR);
			return;
		}

		if (configuration == null) {
			wizard.setMessage(Translate.getString("errorNullConfiguration"), IMessageProvider.ERROR);
			return;
		}

		// Resource configuration
		String serverNameString = configuration.getServerName();
		String usernameString = server.getUsername();
		String passwordString = server.getPassword();

		// Applies only when the field is shown. A null or empty name fails, and so does any name
		// containing a space, e.g. "my server".
		if (showServerNameTextField
				&& (serverName == null || serverNameString == null || serverNameString.length() == 0 || serverNameString.indexOf(" ") != -1)) { //$NON-NLS-1$
			wizard.setMessage(Translate.getString("errorInvalidServerName"), IMessageProvider.ERROR);
		} else if (!PortUtil.isValidPort(configuration.getListenPort())) {
			wizard.setMessage(Translate.getString("errorInvalidHttpPort"), IMessageProvider.ERROR);
		} else if (!PortUtil.isValidPort(server.getDebugPort())) {
			wizard.setMessage(Translate.getString("errorInvalidDebugPort"), IMessageProvider.ERROR);
		} else if (usernameString == null || usernameString.length() == 0) {
			wizard.setMessage(Translate.getString("errorInvalidUsername"), IMessageProvider.ERROR);
		} else if (passwordString == null || passwordString.length() == 0) {
			wizard.setMessage(Translate.getString("errorInvalidPassword"), IMessageProvider.ERROR);
		} else
			wizard.setMessage(null, IMessageProvider.NONE);

		// Called after every branch that reaches the end, so the wizard refreshes after each
		// message change.
		wizard.update();
	}
}
