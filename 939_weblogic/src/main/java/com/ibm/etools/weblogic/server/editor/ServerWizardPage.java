/*
 * Builds the wizard page that edits a WeblogicServer's settings in place. Each text field writes
 * its value into the server on every change and then calls validate, which reads the values back,
 * mostly from the server. Local servers get BEA home, WebLogic home and Java home fields, each
 * with a browse button. Remote servers get a debug port field instead. Both kinds then get host,
 * user name and password fields. performFinish does no work of its own, because the server already
 * holds every edit.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.preferences.PreferencesUtil;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.util.PortUtil;
import com.ibm.etools.websphere.tools.IActionWizardPage;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class ServerWizardPage extends WizardPage implements IActionWizardPage {
	/**
	 * This is the server being edited. It must be non-null before createControl runs, since
	 * isLocal and every getter are called on it there.
	 */
	protected WeblogicServer server;
	/**
	 * These two are kept as fields because validate reads their text. Only one of them is created
	 * on a page, wlsHomeDir for local servers and debugPort for remote ones, and the other stays
	 * null. validate branches on isLocal first, so it only ever touches the one that exists.
	 */
	protected Text wlsHomeDir;
	protected Text debugPort;

	protected ServerWizardPage(WeblogicServer server, String description) {
		// The page name is fixed. The description comes from the owning wizard, so each wizard can
		// state its own purpose.
		super("WebLogicServerWizard");
		this.server = server;
		setTitle(ServerPlugin.getResource("%serverWizardTitle"));
		setDescription(description);
		setImageDescriptor(ServerPlugin.getImageDescriptor("wizWeblogic"));
	}

	/**
	 * @see WizardPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// create container
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// The grid has two columns, so a text field and its browse button share a row. Labels span
		// both columns, which puts each label on its own row above its field.
		layout.numColumns = 2;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL));
		
		if (server.isLocal()) {
			// bea home dir
			Label label = new Label(container, SWT.NONE);
			label.setText(ServerPlugin.getResource("%serverEditorBeaHomeDir"));
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);

			final Text beaHomeDir = new Text(container, SWT.BORDER);
			beaHomeDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			IPath path = server.getBeaHomeDir();
			// A null path leaves the field blank rather than showing any text.
			if (path != null)
				beaHomeDir.setText(path.toOSString());
			beaHomeDir.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					// Every keystroke replaces the server's BEA home with the typed text and then
					// revalidates, so the server always mirrors the field. An empty field stores
					// an empty path, not null.
					server.setBeaHomeDir(new Path(beaHomeDir.getText()));
					validate();	
				}
			});
			WorkbenchHelp.setHelp(beaHomeDir, "com.ibm.etools.weblogic.doc.weblogic_server_settings_bea_home_context");
			
			Button browse = new Button(container, SWT.NONE);
			browse.setText(ServerPlugin.getResource("%serverEditorBrowseBeaHomeDir"));
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					DirectoryDialog dialog = new DirectoryDialog(getShell());
					dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectBeaHomeDir"));
					// The dialog starts at whatever the field currently holds.
					dialog.setFilterPath(beaHomeDir.getText());
	
					String selectedDirectory = dialog.open();
					// open returns null when the user cancels, which leaves the field untouched.
					// Otherwise setText fires the modify listener above, which stores the path and
					// revalidates.
					if (selectedDirectory != null)
						beaHomeDir.setText(selectedDirectory);
				}
			});
	
			// wls home dir
			label = new Label(container, SWT.NONE);		
			label.setText(ServerPlugin.getResource("%serverEditorWlsHomeDir"));
			gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);

			// Unlike the BEA and Java fields, this one is kept on the page because validate passes
			// its text to isWlsHomeDirValid.
			wlsHomeDir = new Text(container, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			wlsHomeDir.setLayoutData(data);
			path = server.getWlsHomeDir();
			if (path != null)
				wlsHomeDir.setText(path.toOSString());
			wlsHomeDir.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					server.setWlsHomeDir(new Path(wlsHomeDir.getText()));
					validate();	
				}
			});
			WorkbenchHelp.setHelp(wlsHomeDir, "com.ibm.etools.weblogic.doc.weblogic_server_settings_weblogic_installation_context");
			
			Button browseWls = new Button(container, SWT.NONE);
			browseWls.setText(ServerPlugin.getResource("%serverEditorBrowseWlsHomeDir"));
			browseWls.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					DirectoryDialog dialog = new DirectoryDialog(getShell());
					dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectWlsHomeDir"));
					dialog.setFilterPath(wlsHomeDir.getText());
	
					String selectedDirectory = dialog.open();
					if (selectedDirectory != null)
						wlsHomeDir.setText(selectedDirectory);
				}
			});
	
			// java home dir
			label = new Label(container, SWT.NONE);		
			label.setText(ServerPlugin.getResource("%serverEditorJdkHomeDir"));
			gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);
			
			final Text jdkHomeDir = new Text(container, SWT.BORDER);
			jdkHomeDir.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			path = server.getJavaHomeDir();
			if (path != null)
				jdkHomeDir.setText(path.toOSString());
			jdkHomeDir.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					server.setJavaHomeDir(new Path(jdkHomeDir.getText()));
					validate();	
				}
			});
			WorkbenchHelp.setHelp(jdkHomeDir, "com.ibm.etools.weblogic.doc.weblogic_server_settings_java_home_context");
			
			Button browseJdkHomeDir = new Button(container, SWT.NONE);
			browseJdkHomeDir.setText(ServerPlugin.getResource("%serverEditorBrowseJdkHomeDir"));
			browseJdkHomeDir.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					DirectoryDialog dialog = new DirectoryDialog(getShell());
					dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectJdkHomeDir"));
					dialog.setFilterPath(jdkHomeDir.getText());
	
					String selectedDirectory = dialog.open();
					if (selectedDirectory != null)
						jdkHomeDir.setText(selectedDirectory);
				}
			});

			// set focus
			beaHomeDir.setFocus();
		} else {
			// debug port
			Label label = new Label(container, SWT.NONE);
			label.setText(ServerPlugin.getResource("%serverEditorDebugPort"));
			GridData gd = new GridData();
			gd.horizontalSpan = 2;
			label.setLayoutData(gd);
			
			debugPort = new Text(container, SWT.BORDER);
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			debugPort.setLayoutData(data);
			int port = server.getDebugPort();
			// A port of zero or less leaves the field blank instead of showing that number.
			if (port > 0)
				debugPort.setText(Integer.toString(port));
			debugPort.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					try {
						// Text that does not parse, such as an empty field or "70a", is ignored
						// here, so the server keeps its last parsed port. validate still runs and
						// flags the text. Typing 7001 one key at a time stores 7, 70, 700 and 7001
						// in turn.
						int port = Integer.parseInt(debugPort.getText());
						server.setDebugPort(port);
					} catch (NumberFormatException e) { }
					validate();	
				}
			});
			WorkbenchHelp.setHelp(debugPort, "com.ibm.etools.weblogic.doc.weblogic_server_settings_debug_port_context");
			
			// set focus
			debugPort.setFocus();
		}
		
		// host address
		Label label = new Label(container, SWT.NONE);
		label.setText(ServerPlugin.getResource("%serverEditorHostAddress"));
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		
		final Text hostAddress = new Text(container, SWT.BORDER);
		hostAddress.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A local server shows a fixed, disabled localhost and gets no listener. The server's host
		// is therefore never changed here, and validate checks whatever host the server already
		// holds.
		if (server.isLocal()) {
			hostAddress.setText("localhost");
			hostAddress.setEnabled(false);
		} else {
			hostAddress.setText(server.getHost());
			hostAddress.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					server.setHost(hostAddress.getText());
					validate();	
				}
			});
		}
		WorkbenchHelp.setHelp(hostAddress, "com.ibm.etools.weblogic.doc.weblogic_server_settings_hostname_context");

		// user name
		label = new Label(container, SWT.NONE);
		label.setText(ServerPlugin.getResource("%serverEditorUsername"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		
		final Text username = new Text(container, SWT.BORDER);
		username.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		username.setText(server.getUsername());
		username.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				server.setUsername(username.getText());
				validate();
			}
		});
		WorkbenchHelp.setHelp(username, "com.ibm.etools.weblogic.doc.weblogic_server_settings_admin_username_context");
		
		// password
		label = new Label(container, SWT.NONE);
		label.setText(ServerPlugin.getResource("%serverEditorPassword"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData(gd);
		
		final Text password = new Text(container, SWT.BORDER);
		// Each typed character shows on screen as an asterisk.
		password.setEchoChar('*');
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		password.setText(server.getPassword());
		password.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				server.setPassword(password.getText());
				validate();
			}
		});
		WorkbenchHelp.setHelp(password, "com.ibm.etools.weblogic.doc.weblogic_server_settings_password_context");

		setControl(container);
		
		// Validating once after the controls are built means the page opens already showing the
		// first problem, or marked complete if the server's stored values all pass.
		validate();
	}
	
	/**
	 * Checks run in a fixed order: the home directories for local servers or the debug port for
	 * remote ones, then host, user name and password. The first failure sets its message, marks
	 * the page incomplete and returns, so only one error shows at a time.
	 */
	protected void validate() {
		boolean valid = true;
		String text;

		if (server.isLocal()) {
			// check value of bea home dir
			boolean beaHomeValid = false;
			IPath beaHomeDir = server.getBeaHomeDir();
			IPath wlsHomeDir = server.getWlsHomeDir();
			IPath javaHomeDir = server.getJavaHomeDir();
	
			// The BEA home test is left to PreferencesUtil, and no later check runs unless it
			// passes.
			beaHomeValid = PreferencesUtil.isBeaHomeValid(beaHomeDir);
			valid &= beaHomeValid;
		
			if (!beaHomeValid) {
				setErrorMessage(ServerPlugin.getResource("%errorInvalidBEAHome"));
				setPageComplete(false);
				return;
			}		
		
			// check value of wls home dir
			boolean wlsHomeValid = true;
	
			// The WebLogic home must be non-null, an existing directory, and accepted by the
			// server. The last test reads the text field, which matches the stored path after each
			// change because the listener stores the value before calling validate.
			wlsHomeValid = wlsHomeDir != null && wlsHomeDir.toFile().isDirectory() && server.isWlsHomeDirValid(new Path(this.wlsHomeDir.getText()));
			valid &= wlsHomeValid;
	
			if (!wlsHomeValid) {
				setErrorMessage(ServerPlugin.getResource("%errorInvalidWLSHome"));
				setPageComplete(false);
				return;
			}
	
			// check value of java home
			boolean jdkHomeValid = true;
			// The Java home test is also left to PreferencesUtil.
			jdkHomeValid = PreferencesUtil.isJdkHomeValid(javaHomeDir);	
			valid &= jdkHomeValid;
			
			if (!jdkHomeValid) {
				setErrorMessage(ServerPlugin.getResource("%errorInvalidJavaHome"));
				setPageComplete(false);
				return;
			}
		} else {
			// This checks the typed text, not the server's port. An entry that fails to parse
			// therefore fails here, even though the server still holds an older port.
			boolean port = PortUtil.isValidPort(debugPort.getText());
			valid &= port;
			
			if (!port) {
				setErrorMessage(ServerPlugin.getResource("%errorInvalidDebugPort"));
				setPageComplete(false);
				return;
			}
		}

		// check host address
		boolean hostAddress = true;
		text = server.getHost();
		// Only null or zero length fails, so a host made only of spaces passes because the text is
		// not trimmed.
		if (text == null || text.length() <= 0)
			hostAddress = false;
		valid &= hostAddress;

		if (!hostAddress) {
			setErrorMessage(ServerPlugin.getResource("%errorInvalidHostAddress"));
			setPageComplete(false);
			return;
		}
		
		// admin user id
		boolean admin = true;
		text = server.getUsername();
		// The user name follows the same rule as the host: only null or zero length fails.
		if (text == null || text.length() <= 0)
			admin = false;
		valid &= admin;

		if (!admin) {
			setErrorMessage(ServerPlugin.getResource("%errorInvalidUserName"));
			setPageComplete(false);
			return;
		}
		
		// admin password
		boolean password = true;
		text = server.getPassword();
		if (text == null || text.length() <= 0)
			password = false;
		valid &= password;
		
		if (!password) {
			setErrorMessage(ServerPlugin.getResource("%errorInvalidPassword"));
			setPageComplete(false);
			return;
		}
		
		// all things are valid
		if (valid)
			setErrorMessage(null);

		// Every failed check has already returned, so reaching this point means valid is true, the
		// error has just been cleared and the page is marked complete.
		setPageComplete(valid);	
		return;
	}

	/**
	 * @see IActionWizardPage#performFinish()
	 */
	public boolean performFinish() {
		// Returns true and does nothing else, since each field has already written its value into
		// the server.
		return true;
	}
}
