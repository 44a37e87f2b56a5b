/*
 * Builds the wizard page for a local WebLogic server: a domain group where typing a domain name
 * resolves a domain directory and, when that directory is valid, reads the server name and listen
 * port from the domain's config XML, followed by the port and administration controls from the
 * superclass. Each edit writes into the server or configuration working copy and then calls
 * validate. validate shows the first failing check as an error on the wizard handle, or clears the
 * message, and then calls update. createControl builds every widget before init copies stored
 * values into them, and init can run again once server and configuration are set.
 */
package com.ibm.etools.weblogic.server.wizard;

import com.ibm.etools.weblogic.common.util.PortUtil;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.WeblogicConfigurationWizard;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.ui.wizard.IWizardHandle;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite for local server.
 */
public class WeblogicLocalServerComposite extends WeblogicServerComposite {

	/**
	 * Each edit is trimmed and stored as the configuration's domain name, which drives the path,
	 * server name and port shown below.
	 */
	protected Text domainName;
	/**
	 * Read-only label showing the OS path resolved from the domain name, or empty when none
	 * resolves.
	 */
	protected Label domainPath;
	protected Label serverName;
	/**
	 * Created only for the 8.1 runtime type and stays null for every other type.
	 */
	protected Button enableSplitDevDirs;

	/**
	 * Set in createControl for the 7.0 and 8.1 runtime type ids only.
	 */
	private boolean showNewDomainButton;
	private boolean showEnableSplitDevDirsButton;
	/**
	 * Creates the composite for a local server.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param wizard
	 *            the wizard handle
	 * @param runtime
	 *            the server runtime
	 */
	public WeblogicLocalServerComposite(Composite parent, IWizardHandle wizard, IRuntime runtime) {
		super(parent, wizard, runtime);
	}

	/**
	 * Create the initial layout for this Composite.
	 */
	protected void createControl() {
		// Single-column layout, so the domain, port and administration groups stack vertically.
		setLayout(new GridLayout());
		setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL));

		// domain group
		Group group = new Group(this, SWT.NONE);
		group.setText(Translate.getString("serverWizardDomainGroup"));
		// Three columns: label, field, then a button or an empty filler. Rows with no third widget
		// span two columns so the grid stays aligned.
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// domain name
		Label label = new Label(group, SWT.NONE);
		label.setText(Translate.getString("serverWizardDomainName"));
		label.setLayoutData(new GridData());

		domainName = new Text(group, SWT.BORDER);
		domainName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		domainName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Trimmed before storing, so " mydomain " is stored and resolved as "mydomain".
				String newName = domainName.getText().trim();
				// The configuration may not be set yet. In that case only validate runs, and it
				// reports whichever prerequisite is missing.
				if (configuration != null) {
					configuration.setDomainName(newName);
					updateDomainNameDependentFields();
				}

				validate();
			}
		});

		// 7.0 and 8.1 runtimes can create a new domain via the GUI
		showNewDomainButton = "com.ibm.etools.weblogic.server.runtime.70".equals(runtimeTypeId) //$NON-NLS-1$
				|| "com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId); //$NON-NLS-1$
		if (showNewDomainButton) {
			Button browse = new Button(group, SWT.PUSH);
			browse.setText(Translate.getString("serverWizardNewDomain"));
			browse.setLayoutData(new GridData());
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The New Domain button launches the runtime's configuration wizard jar, with
					// both paths resolved against the runtime install location.
					WeblogicRuntime weblogicRuntime = (WeblogicRuntime) runtime.getDelegate();
					IWeblogicVersionHandler weblogicVersionHandler = weblogicRuntime.getVersionHandler();

					IPath wlsDir = runtime.getLocation();
					IPath wizardJarPath = weblogicVersionHandler.getWizardJarPath();
					// For a runtime at /wls and a handler jar path a/b/w.jar, the working
					// directory is /wls/a/b and the jar is /wls/a/b/w.jar.
					File workingDir = wlsDir.append(wizardJarPath.removeLastSegments(1)).toFile();
					String wizardJar = wlsDir.append(wizardJarPath).toOSString();
					String jdkDir = weblogicRuntime.getJavaHomeDir();

					WeblogicConfigurationWizard cmd = new WeblogicConfigurationWizard(workingDir, wizardJar, jdkDir);
					cmd.run();
				}
			});
		} else {
			// The empty filler takes the third column when no New Domain button is shown, so the
			// next row starts in column one.
			label = new Label(group, SWT.NONE);
			label.setText(""); //$NON-NLS-1$
			label.setLayoutData(new GridData());
		}

		// domain path
		label = new Label(group, SWT.NONE);
		label.setText(Translate.getString("serverWizardDomainPath"));
		label.setLayoutData(new GridData());
		domainPath = new Label(group, SWT.NONE);
		// Server and configuration may both be null at creation. The label then starts empty and
		// is refilled by updateDomainNameDependentFields on the next domain-name edit.
		IPath path = (server != null && configuration != null ? server.getDomainPath(configuration.getDomainName()) : null);
		domainPath.setText(configuration == null || path == null ? "" : path.toOSString()); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// Spanning two columns fills the rest of the three-column row after the label.
		data.horizontalSpan = 2;
		domainPath.setLayoutData(data);

		// server name
		serverName = new Label(group, SWT.NONE);
		serverName.setText(Translate.getString("serverWizardServerName"));
		serverName.setLayoutData(new GridData());
		serverName = new Label(group, SWT.NONE);
		// Shows the configuration's current server name, or nothing when none is known yet.
		serverName.setText(configuration != null && configuration.getServerName() != null ? configuration.getServerName()
				: ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		serverName.setLayoutData(data);

		// 8.1 supports split development directories
		showEnableSplitDevDirsButton = "com.ibm.etools.weblogic.server.runtime.81".equals(runtimeTypeId); //$NON-NLS-1$
		// For 8.1 only, the checkbox state goes straight into the configuration on each click and
		// is then revalidated.
		if (showEnableSplitDevDirsButton) {
			enableSplitDevDirs = new Button(group, SWT.CHECK);
			enableSplitDevDirs.setText(Translate.getString("serverWizardEnableSplitDevDirs"));
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			enableSplitDevDirs.setLayoutData(data);
			enableSplitDevDirs.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					configuration.setSplitDevelopmentDirectoriesEnabled(enableSplitDevDirs.getSelection());
					validate();
				}
			});
		}

		/* Port group */
		group = new Group(this, SWT.NONE);
		group.setText(Translate.getString("serverWizardPortsGroup"));
		// Two columns, label and field, for the HTTP port row that createHttpPortControl adds.
		group.setLayout(new GridLayout(2, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createHttpPortControl(group);

		/* Administration group */
		createAdminGroupControl(this);

		// Runs only after all widgets exist, because it writes into the username, password and
		// HTTP port fields.
		init();

		Dialog.applyDialogFont(this);

		// The domain name is the first thing the user must enter, so it gets focus.
		domainName.forceFocus();
	}

	/**
	 * Initialize this composite.
	 */
	protected void init() {
		// The text widgets and the server must all be present; while the server is still unset,
		// this copy is skipped.
		if (username != null && password != null && server != null) {
			username.setText(server.getUsername() == null ? "" : server.getUsername()); //$NON-NLS-1$
			password.setText(server.getPassword() == null ? "" : server.getPassword()); //$NON-NLS-1$
		}
		if (httpPort != null && configuration != null) {
			// A port that PortUtil rejects is shown as an empty field rather than as a number.
			httpPort.setText(PortUtil.isValidPort(configuration.getListenPort()) ? Integer.toString(configuration
					.getListenPort()) : ""); //$NON-NLS-1$
		}

		// Runs in every case, so the wizard message reflects the current state even when the
		// copies above were skipped.
		validate();
	}

	/**
	 * Validate the settings.
	 */
	protected void validate() {
		// Checks run in a fixed order and stop at the first failure: server, runtime, the
		// runtime's own status, configuration, then the field checks. Only one message shows at a
		// time.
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
		// The runtime's own status message is shown as-is.
		if (!status.isOK()) {
			wizard.setMessage(status.getMessage(), IMessageProvider.ERROR);
			return;
		}

		if (configuration == null) {
			wizard.setMessage(Translate.getString("errorNullConfiguration"), IMessageProvider.ERROR);
			return;
		}

		// Resource configuration
		String domainNameString = configuration.getDomainName();
		String usernameString = server.getUsername();
		String passwordString = server.getPassword();
		IPath path = server.getDomainPath(configuration.getDomainName());

		// An empty domain name fails here even when port, username and password are fine. So does
		// a name whose resolved directory isDomainDirValid rejects.
		if (domainNameString == null || domainNameString.length() == 0 || !server.isDomainDirValid(path)) {
			wizard.setMessage(Translate.getString("errorInvalidDomainName"), IMessageProvider.ERROR);
		} else if (!PortUtil.isValidPort(configuration.getListenPort())) {
			wizard.setMessage(Translate.getString("errorInvalidHttpPort"), IMessageProvider.ERROR);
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

	/**
	 * Runs after each domain-name edit. It recomputes the path label and, only for a valid domain
	 * directory, refills the server name and port from the domain's config XML.
	 */
	private void updateDomainNameDependentFields() {

		IPath newDomainPath = server.getDomainPath(configuration.getDomainName());
		String domainPathString = (newDomainPath == null ? "" : newDomainPath.toOSString()); //$NON-NLS-1$
		domainPath.setText(domainPathString);

		String newServerName = ""; //$NON-NLS-1$
		// For an invalid directory, the server name label is cleared, but the configuration keeps
		// its previous server name.
		if (server.isDomainDirValid(newDomainPath)) {
			newServerName = configuration.getServerNameFromConfigXml(newDomainPath);
			configuration.setServerName(newServerName);
		}
		serverName.setText(newServerName);

		// The user's typed port is kept unless the directory is valid. For example, if the config
		// XML gives 7001, the field becomes "7001" whatever was typed.
		String newPortNumber = httpPort.getText().trim();
		if (server.isDomainDirValid(newDomainPath)) {
			newPortNumber = Integer.toString(configuration.getListenPortFromConfigXml(newDomainPath));
		}
		httpPort.setText(newPortNumber);

	}
}
