/*
 * Builds the server editor section for a server's credentials, connection polling settings,
 * auto-connect and publish options, plus a stacked area whose content depends on the signature
 * stored for the server's host. Each widget listener wraps its new value in an undoable command
 * passed to execute. A property change listener on the server writes outside changes back into the
 * widgets, and the shared updating flag stops each direction from re-triggering the other.
 * initialize runs from init and again at the end of widget building; it registers a lifecycle
 * listener that restarts checks and rebuilds the host signature when the hostname changes, and a
 * registry listener that refreshes the capabilities area. dispose removes these listeners.
 */
package com.ibm.etools.iwd.ui.internal.server.editor;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.IWDServer;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.servercom.Inlet;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.signature.IIWDSignatureRegistryChangeListener;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistryChangeEvent;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.server.UpdateServerConfigurationJob;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IEditorCommandRunner;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDConnectionProvider;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControl;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControlProvider;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControlRegistry;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetApplicationSynchronizationCheckIntervalCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetOperationTimeoutCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetSecurityPasswdCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetSecurityUsernameCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetServerAutoConnectCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetServerPingIntervalCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetServerPingTimeoutCommand;
import com.ibm.etools.iwd.ui.internal.server.editor.command.SetStartApplicationInPublishCommand;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.util.ServerLifecycleAdapter;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * Create user name and password editor section.
 */
public class ServerEditorServerSection extends ServerEditorSection {
	protected Text securityUserIdText;
	protected Text securityPasswdText;
	protected Label iwdActualVersionLabel;
	protected Button testConnectionButton;
	/**
	 * Re-entrancy guard shared by every widget listener and the property change listener: it is
	 * set while one side pushes a value, so the echo that comes back from the other side is
	 * dropped instead of creating another command or rewriting the widget.
	 */
	protected boolean updating;
	/**
	 * Also serves as a liveness marker: the signature job only refreshes controls while this is
	 * non-null, and dispose clears it.
	 */
	private ServerLifecycleAdapter serverLifeCycleListener;
	protected PropertyChangeListener listener;
	protected FormToolkit toolkit;
	private Button startApp;
	/**
	 * IWDServer adapter of the edited server, loaded in init; the password is read from it rather
	 * than from a plain server attribute.
	 */
	private IWDServer curServer_;
	private Spinner pingTimeoutSpinner;
	private Spinner pingIntervalSpinner;
	private Button autoConnect;
	private Spinner appSyncCheckIntervalSpinner;
	private Spinner operationTimeoutSpinner;
	private Button checkConfigurationButton;

	/**
	 * Holds either the placeholder text or the capabilities control; only the stack layout's
	 * topControl is visible.
	 */
	private Group serverCapabilitiesGroup;
	private StackLayout serverCapabilitiesStackLayout;
	/**
	 * Null whenever the placeholder is shown, which lets the validation listeners of a replaced
	 * control return early.
	 */
	private IWDServerCapabilitiesControl capabilitiesControl;
	/**
	 * Handed to the capabilities control so it can open connections that use the host and the
	 * credentials currently typed, even if they are unsaved.
	 */
	private IWDConnectionProvider connectionProvider = new IWDConnectionProvider() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public IWDConnection getConnection() {
			// Before the text fields exist there are no credentials to read, so no connection is
			// offered.
			if (server == null || securityUserIdText == null
					|| securityPasswdText == null)
				return null;

			// User name and password start as null and are filled in below from the widgets.
			final IWDConnection connection = new IWDConnection(
					server.getHost(), null, null);
			// When the registry already knows this host, its version is copied onto the
			// connection; an unknown host leaves the version unset.
			IWDSignature signature = IWDSignatureRegistry.getInstance()
					.getSignature(server.getHost());
			if (signature != null) {
				connection.setVersion(signature.getVersion());
			}
			// syncExec runs the widget reads on the display thread and blocks until they finish,
			// so this provider can be called from a background thread and still return a
			// connection whose credentials are filled in.
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					connection.setUserName(securityUserIdText.getText());
					connection.setPassword(securityPasswdText.getText());
				}
			});
			return connection;
		}
	};

	private IIWDSignatureRegistryChangeListener signatureChangeListener;
	private Section section;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.server.ui.editor.ServerEditorSection#createSection(org
	 * .eclipse.swt.widgets.Composite)
	 */
	public void createSection(Composite parent) {
		// Runs the superclass setup first; the rest of this method uses the server set up during
		// init.
		super.createSection(parent);

		// A single toolkit creates all widgets here and is later passed to the capabilities
		// control, so both share the form look.
		toolkit = new FormToolkit(parent.getDisplay());
		section = toolkit
				.createSection(parent, ExpandableComposite.TWISTIE
						| ExpandableComposite.EXPANDED
						| ExpandableComposite.TITLE_BAR | Section.DESCRIPTION
						| ExpandableComposite.FOCUS_TITLE);
		section.setText(Messages.SERVER_EDITOR_SERVER_SECTION_TITLE);
		section
				.setDescription(Messages.SERVER_EDITOR_SERVER_SECTION_DESCRIPTION);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		section.setLayoutData(data);

		final Composite composite = toolkit.createComposite(section);

		// Three-column grid: a label in the first column and its field spanning the other two.
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);
		data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);
		section.setClient(composite);

		// The heading spans all three columns so it occupies a row of its own.
		Label curLabel = toolkit.createLabel(composite,
				Messages.SERVER_EDITOR_SERVER_SECTION_AUTH_SETTING);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		curLabel.setLayoutData(data);

		curLabel = toolkit.createLabel(composite,
				Messages.SERVER_EDITOR_SERVER_SECTION_USERNAME);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);

		securityUserIdText = toolkit.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		securityUserIdText.setLayoutData(data);

		curLabel = toolkit.createLabel(composite,
				Messages.SERVER_EDITOR_SERVER_SECTION_PASSWORD);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = 20;
		curLabel.setLayoutData(data);

		securityPasswdText = toolkit.createText(composite, ""); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		securityPasswdText.setLayoutData(data);
		// Masks the typed password on screen; getText still returns the plain value.
		securityPasswdText.setEchoChar('*');

		testConnectionButton = toolkit.createButton(composite,
				Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
				SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		testConnectionButton.setLayoutData(data);

		// Empty filler spanning two columns so the test button's row is complete and the check
		// configuration button starts a new row.
		curLabel = toolkit.createLabel(composite, null);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		curLabel.setLayoutData(data);

		checkConfigurationButton = toolkit
				.createButton(
						composite,
						Messages.ServerEditorServerSection_CHECK_CONFIGURATION_BUTTON,
						SWT.NONE);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		checkConfigurationButton.setLayoutData(data);

		// The group spans all three columns, which pushes it onto its own row below the check
		// configuration button.
		serverCapabilitiesGroup = new Group(composite, SWT.NONE);
		serverCapabilitiesGroup
				.setText(Messages.IWDServerWizardFragment_GROUP_DESCRIPTOR_SETTINGS);
		// Stack layout shows one child at a time; initSignatureRelatedControl chooses which one by
		// setting topControl.
		serverCapabilitiesStackLayout = new StackLayout();
		serverCapabilitiesGroup.setLayout(serverCapabilitiesStackLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		serverCapabilitiesGroup.setLayoutData(data);

		// Empty full-width label used as a vertical spacer row.
		curLabel = toolkit.createLabel(composite, null);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		curLabel.setLayoutData(data);
		{
			// Nested composite with zero margins so the version row lines up with the outer grid.
			Composite versionComposite = toolkit.createComposite(composite);
			layout = new GridLayout();
			layout.numColumns = 3;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 15;
			versionComposite.setLayout(layout);
			data = new GridData(GridData.FILL_BOTH);
			data.horizontalSpan = 3;
			versionComposite.setLayoutData(data);

			curLabel = toolkit
					.createLabel(
							versionComposite,
							Messages.SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_ACTUAL_VERSION);
			curLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
			// Starts empty; only initSignatureRelatedControl fills it, and only with a non-empty
			// version.
			iwdActualVersionLabel = toolkit.createLabel(versionComposite, ""); //$NON-NLS-1$
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 2;
			iwdActualVersionLabel.setLayoutData(data);
			iwdActualVersionLabel
					.setToolTipText(Messages.SERVER_EDITOR_SERVER_SECTION_WORKLOAD_DEPLOYER_ACTUAL_VERSION_TOOLTIP);
		}

		autoConnect = toolkit.createButton(composite,
				Messages.IWDServerWizardFragment_SERVER_AUTO_CONNECT, SWT.CHECK);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		autoConnect.setLayoutData(data);

		{
			// Two-column composite of label and spinner pairs for the polling and timeout
			// settings.
			Composite connectionSettingComposite = toolkit
					.createComposite(composite);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			layout.verticalSpacing = 5;
			layout.horizontalSpacing = 15;
			connectionSettingComposite.setLayout(layout);
			data = new GridData(GridData.FILL_BOTH);
			data.horizontalSpan = 3;
			connectionSettingComposite.setLayoutData(data);

			curLabel = toolkit
					.createLabel(
							connectionSettingComposite,
							Messages.SERVER_EDITOR_SERVER_SECTION_PING_TIMEOUT);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.horizontalIndent = 20;
			curLabel.setLayoutData(data);
			pingTimeoutSpinner = new Spinner(connectionSettingComposite,
					SWT.BORDER);
			pingTimeoutSpinner.setEnabled(true);
			// Ping timeout accepts 1 to 86400 in steps of 5, so zero cannot be selected here.
			pingTimeoutSpinner.setMinimum(1);
			pingTimeoutSpinner.setMaximum(86400);
			pingTimeoutSpinner.setIncrement(5);
			data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			data.widthHint = 30;
			pingTimeoutSpinner.setLayoutData(data);

			curLabel = toolkit
					.createLabel(
							connectionSettingComposite,
							Messages.SERVER_EDITOR_SERVER_SECTION_PING_INTERVAL);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.horizontalIndent = 20;
			curLabel.setLayoutData(data);
			pingIntervalSpinner = new Spinner(connectionSettingComposite,
					SWT.BORDER);
			pingIntervalSpinner.setEnabled(true);
			// Same 1 to 86400 range as the ping timeout.
			pingIntervalSpinner.setMinimum(1);
			pingIntervalSpinner.setMaximum(86400);
			pingIntervalSpinner.setIncrement(5);
			data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			data.widthHint = 30;
			pingIntervalSpinner.setLayoutData(data);

			curLabel = toolkit
					.createLabel(
							connectionSettingComposite,
							Messages.SERVER_EDITOR_SERVER_SECTION_APP_SYNC_CHECK_INTERVAL);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.horizontalIndent = 20;
			curLabel.setLayoutData(data);
			appSyncCheckIntervalSpinner = new Spinner(
					connectionSettingComposite, SWT.BORDER);
			appSyncCheckIntervalSpinner.setEnabled(true);
			// Unlike the ping spinners, this one allows zero as its minimum.
			appSyncCheckIntervalSpinner.setMinimum(0);
			appSyncCheckIntervalSpinner
					.setMaximum(86400);
			appSyncCheckIntervalSpinner.setIncrement(5);
			data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			data.widthHint = 30;
			appSyncCheckIntervalSpinner.setLayoutData(data);

			curLabel = toolkit.createLabel(connectionSettingComposite,
					Messages.PREFERENCE_OPERATION_TIMEOUT);
			data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			data.horizontalIndent = 20;
			curLabel.setLayoutData(data);
			operationTimeoutSpinner = new Spinner(connectionSettingComposite,
					SWT.BORDER);
			operationTimeoutSpinner.setEnabled(true);
			// Also allows zero as its minimum, with the same 86400 maximum.
			operationTimeoutSpinner.setMinimum(0);
			operationTimeoutSpinner.setMaximum(86400);
			operationTimeoutSpinner.setIncrement(5);
			data = new GridData(GridData.HORIZONTAL_ALIGN_END);
			data.widthHint = 30;
			operationTimeoutSpinner.setLayoutData(data);
		}
		startApp = toolkit
				.createButton(
						composite,
						Messages.SERVER_EDITOR_SERVER_SECTION_START_APPLICATION_IN_PUBLISH,
						SWT.CHECK);
		data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 3;
		startApp.setLayoutData(data);

		// Fills the new widgets from the server before any listener is attached, so these setText
		// and setSelection calls create no commands. The lifecycle and registry listeners are
		// already set from init and are not registered again.
		initialize();

		securityUserIdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Skips changes made by the property change listener, so a change coming from the
				// model is not turned back into a command.
				if (updating) {
					return;
				}
				// Raised while the command runs, so the property change the command fires does not
				// rewrite this field under the user's cursor.
				updating = true;

				String userID = securityUserIdText.getText();
				execute(new SetSecurityUsernameCommand(server, userID));

				updating = false;
			}
		});

		securityPasswdText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;

				String password = securityPasswdText.getText();
				// The password command receives both the working copy and the IWDServer adapter
				// read back by the property listener.
				execute(new SetSecurityPasswdCommand(server, curServer_,
						password));

				updating = false;
			}
		});

		final Composite comp = composite;
		// The two fields carry the monitor and result out of the runnable, which runs on another
		// thread, back to this handler.
		testConnectionButton.addListener(SWT.Selection, new Listener() {
			IProgressMonitor connProgressMon;
			IStatus testConnStatus;

			public void handleEvent(Event event) {
				// The managed connection of the saved server is used only for its ping timeout.
				IWDConnection connection = ConnectionManager.getInstance()
						.getConnection(server.getOriginal());

				// A fresh connection built from the typed, possibly unsaved credentials, so the
				// test checks what is on screen rather than what is stored.
				final IWDConnection connectionWithCurrentAuth = new IWDConnection(
						server.getHost(), securityUserIdText.getText(),
						securityPasswdText.getText());
				connectionWithCurrentAuth.setPingTimeout(connection
						.getPingTimeout());
				IRunnableWithProgress runnable = new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor)
							throws InvocationTargetException,
							InterruptedException {
						// Falls back to a monitor that ignores progress when none is supplied.
						connProgressMon = (monitor != null) ? monitor
								: new NullProgressMonitor();
						connProgressMon
								.beginTask(
										NLS
												.bind(
														Messages.SERVER_EDITOR_SERVER_SECTION_CONTACTING_SERVER,
														server.getName()),
										IProgressMonitor.UNKNOWN);
						// just send a ping to the target server
						testConnStatus = checkAuthentication(connectionWithCurrentAuth);
						connProgressMon.done();
					}
				};
				final ProgressMonitorDialog dialog = new ProgressMonitorDialog(
						comp.getShell());
				try {
					// With fork true the runnable runs on a background thread while the dialog
					// shows progress and offers cancel; run returns only after it finishes.
					dialog.run(true, true, runnable);
				} catch (Exception e) {
					// A failure of the dialog itself is only logged; the result handling below
					// still runs.
					CoreLogger
							.getDefault()
							.logException(
									IStatus.ERROR,
									Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION_FAILED,
									e);
				}

				// No result dialog is shown after the user cancels.
				if (!connProgressMon.isCanceled()) {
					// OK and error results without an exception both get a plain information
					// dialog; for example a 401 reply produces an error status with no exception.
					// Only errors carrying an exception open the exception dialog.
					if (testConnStatus.isOK()) {
						MessageDialog.openInformation(getShell(),
								Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
								testConnStatus.getMessage());
					} else if (testConnStatus.getException() == null) {
						MessageDialog.openInformation(getShell(),
								Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
								testConnStatus.getMessage());
					} else {
						// connection failed because of security setting or
						// other reason
						IWDUIUtil
								.getDefault()
								.showExceptionMessage(
										"com.ibm.etools.iwd.ui", //$NON-NLS-1$
										testConnStatus.getException(),
										getShell(),
										Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
										testConnStatus.getMessage());
					}
				}
			}
		});

		checkConfigurationButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				// The job works on the saved server rather than the working copy and receives the
				// shell for any dialogs it opens.
				Job checkConfiguration = new UpdateServerConfigurationJob(NLS
						.bind(
								Messages.ServerEditorServerSection_CHECK_SERVER_CONFIGURATION_JOB_NAME,
								server.getName()), server.getOriginal(), comp
						.getShell());
				// Marked as a user job so its progress is shown to the user; schedule returns at
				// once.
				checkConfiguration.setUser(true);
				checkConfiguration.schedule();
			}

			public void widgetDefaultSelected(SelectionEvent arg0) {
			}
		});

		autoConnect.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetServerAutoConnectCommand(server, autoConnect
						.getSelection()));

				updating = false;

			}
		});

		// Modify fires on every change, including each arrow click or keystroke, so each one
		// becomes its own command.
		pingTimeoutSpinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetServerPingTimeoutCommand(server,
						pingTimeoutSpinner.getSelection()));

				updating = false;
			}
		});

		pingIntervalSpinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetServerPingIntervalCommand(server,
						pingIntervalSpinner.getSelection()));
				updating = false;
			}
		});

		appSyncCheckIntervalSpinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetApplicationSynchronizationCheckIntervalCommand(
						server, appSyncCheckIntervalSpinner.getSelection()));
				updating = false;
			}
		});

		operationTimeoutSpinner.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetOperationTimeoutCommand(server,
						operationTimeoutSpinner.getSelection()));
				updating = false;
			}
		});

		startApp.addSelectionListener(new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent e) {
			}

			public void widgetSelected(SelectionEvent e) {
				if (updating) {
					return;
				}
				updating = true;
				execute(new SetStartApplicationInPublishCommand(server,
						startApp.getSelection()));
				updating = false;
			}
		});
		// Gives the form-style borders to the text widgets created in this composite.
		toolkit.paintBordersFor(composite);
	}

	/**
	 * Pings the host with the given credentials and turns the outcome into a status. HTTP 200
	 * gives OK with the server name, 401 gives an incorrect-credentials error, any other code
	 * gives a generic connection failure, and an exception gives that failure with the exception
	 * attached. Callers pick the dialog type from whether that exception is present.
	 */
	private IStatus checkAuthentication(IWDConnection connectionWithCurrentAuth) {
		IStatus testConnStatus;
		Inlet inlet = InletFactory.getInstance();
		// Called on the connection before checkAlive is run against it.
		connectionWithCurrentAuth.disconnect();
		// Preset to a value that matches no HTTP code.
		int returnCode = -1;
		try {
			// The second argument, 10000, is the timeout handed to checkAlive.
			returnCode = inlet.checkAlive(connectionWithCurrentAuth, 10000);
			if (returnCode == HttpURLConnection.HTTP_OK) {
				testConnStatus = new Status(
						IStatus.OK,
						"com.ibm.etools.iwd.ui", //$NON-NLS-1$
						NLS
								.bind(
										Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION_OK,
										server.getName()));
			} else if (returnCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
				testConnStatus = new Status(
						IStatus.ERROR,
						"com.ibm.etools.iwd.ui", //$NON-NLS-1$
						Messages.ServerEditorServerSection_CONNECTION_FAILED_WITH_INCORRECT_AUTH);
			} else {
				testConnStatus = new Status(
						IStatus.ERROR,
						"com.ibm.etools.iwd.ui", //$NON-NLS-1$
						NLS
								.bind(
										Messages.SERVER_EDITOR_SERVER_SECTION_CONNECTION_FAILED,
										server.getName()));

			}
		} catch (Exception e) {
			testConnStatus = new Status(
					IStatus.ERROR,
					"com.ibm.etools.iwd.ui", //$NON-NLS-1$
					NLS
							.bind(
									Messages.SERVER_EDITOR_SERVER_SECTION_CONNECTION_FAILED,
									server.getName()), e);

		}
		return testConnStatus;
	}

	/**
	 * Registers at most once; a second call returns at once while a listener exists.
	 */
	protected void addChangeListener() {
		if (listener != null)
			return;

		// Maps each server property name to its widget and copies the new value in; names not
		// listed are ignored.
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if (updating) {
					return;
				}
				// Raised so the widget updates below do not re-enter the widget listeners and
				// issue commands again.
				updating = true;
				if ("securityUserId".equals(event //$NON-NLS-1$
						.getPropertyName())) {
					securityUserIdText.setText((String) event.getNewValue());
				} else if ("securityPasswdChangeCount" //$NON-NLS-1$
						.equals(event.getPropertyName())) {
					// For this property the event value is a change count, not the password, so
					// the password itself is read from the adapter.
					String password = curServer_.getSecurityPassword();
					securityPasswdText.setText(password);
				} else if ("serverAutoConnect" //$NON-NLS-1$
						.equals(event.getPropertyName())) {
					Boolean isAutoConnect = (Boolean) event.getNewValue();
					autoConnect.setSelection(isAutoConnect);
				} else if ("serverPingTimeout".equals(event //$NON-NLS-1$
						.getPropertyName())) {
					Integer time = (Integer) event.getNewValue();
					pingTimeoutSpinner.setSelection(time);
				} else if ("serverPingInterval".equals(event //$NON-NLS-1$
						.getPropertyName())) {
					Integer time = (Integer) event.getNewValue();
					pingIntervalSpinner.setSelection(time);
				} else if ("applicationSynchronizationCheckInterval" //$NON-NLS-1$
						.equals(event.getPropertyName())) {
					Integer time = (Integer) event.getNewValue();
					appSyncCheckIntervalSpinner.setSelection(time);
				} else if ("httpOperationTimeout".equals(event //$NON-NLS-1$
						.getPropertyName())) {
					Integer time = (Integer) event.getNewValue();
					operationTimeoutSpinner.setSelection(time);
				} else if ("startAppInPublish".equals(event //$NON-NLS-1$
						.getPropertyName())) {
					Boolean start = (Boolean) event.getNewValue();
					startApp.setSelection(start);
				}
				updating = false;
			}
		};

		server.addPropertyChangeListener(listener);
	}

	public void init(final IEditorSite site, final IEditorInput input) {
		// super.init sets server; the adapter must be loaded before initialize, which reads the
		// password through it.
		super.init(site, input);
		curServer_ = (IWDServer) server.loadAdapter(IWDServer.class, null);
		// The widgets do not exist yet when init runs ahead of createSection; then only the
		// listeners and the non-widget parts of initialize take effect.
		initialize();
		addChangeListener();
	}

	/**
	 * Rebuilds the signature of the server's host in a background job.
	 * 
	 * @param theServer
	 *            the server whose host changed
	 */
	private void buildServerSignature(final IServer theServer) {
		// The managed connection of the server is used only for its ping timeout.
		IWDConnection connection = ConnectionManager.getInstance()
				.getConnection(theServer);
		// Credentials are captured before the job is scheduled, because the job body never reads
		// the widgets.
		final IWDConnection connectionWithCurrentAuth = new IWDConnection(
				theServer.getHost(), securityUserIdText.getText(),
				securityPasswdText.getText());
		connectionWithCurrentAuth.setPingTimeout(connection.getPingTimeout());
		// The job name shows the host whose signature is being rebuilt.
		Job registerSignature = new Job(NLS.bind(
				Messages.BUILD_SERVER_SIGNATURE_JOB_NAME, server.getHost())) {
			@Override
			public boolean belongsTo(Object family) {
				String host = theServer.getHost();
				if (host == null) {
					return false;
				}
				return host.equals(family);
			}

			@Override
			protected IStatus run(IProgressMonitor jobMonitor) {
				try {
					// Three units of work: contacting the server, registering the signature, and
					// the final persist step.
					jobMonitor.beginTask("", 3); //$NON-NLS-1$
					jobMonitor.worked(1);
					jobMonitor
							.subTask(NLS
									.bind(
											Messages.SERVER_EDITOR_SERVER_SECTION_CONTACTING_SERVER,
											server.getHost()));
					final IStatus status = checkAuthentication(connectionWithCurrentAuth);
					// Cancellation is checked after the slow network call and again after
					// registration.
					if (jobMonitor.isCanceled())
						return Status.CANCEL_STATUS;
					jobMonitor.worked(1);
					jobMonitor
							.subTask(NLS.bind(
									Messages.BUILD_SERVER_SIGNATURE_JOB_NAME,
									server.getHost()));

					final IWDSignature signature;
					// A signature is only registered when authentication succeeded; registration
					// reports progress into one unit of the job's monitor.
					if (status.isOK()) {
						IProgressMonitor subPM = new SubProgressMonitor(
								jobMonitor, 1, SubProgressMonitor.PREPEND_MAIN_LABEL_TO_SUBTASK);
						signature = IWDSignatureRegistry.getInstance()
								.registerIWDSignature(theServer, false, subPM);
					} else {
						// test connection failed.
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								if (status.getException() == null) {
									MessageDialog
											.openInformation(
													getShell(),
													Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
													status.getMessage());
								} else {
									IWDUIUtil
											.getDefault()
											.showExceptionMessage(
													"com.ibm.etools.iwd.ui", //$NON-NLS-1$
													status.getException(),
													getShell(),
													Messages.SERVER_EDITOR_SERVER_SECTION_TEST_CONNECTION,
													status.getMessage());
								}
							}

						});
						// With a null signature, the refresh below shows the placeholder.
						signature = null;
					}
					if (jobMonitor.isCanceled())
						return Status.CANCEL_STATUS;
					jobMonitor.worked(1);
					// Persisting only happens when a new signature was registered.
					if (signature != null) {
						IWDSignatureRegistry.getInstance().persistSignatures();
					}
					
					// Skips the widget refresh once dispose has cleared the lifecycle listener;
					// the refresh runs later on the display thread because it creates widgets.
					if (serverLifeCycleListener != null) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								initSignatureRelatedControl(signature);
							}
					
						});
					}
				} catch (Exception e) {
					// A cancel that interrupts the work is reported as a cancel rather than as a
					// failure.
					if (jobMonitor.isCanceled())
						return Status.CANCEL_STATUS;
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer
								.getDefault()
								.traceMessage(
										IStatus.ERROR,
										"Cannot build server descriptor when changing hostname to a new one.", e); //$NON-NLS-1$
					}
					// Other errors are traced and returned as a warning naming the host, not an
					// error.
					return new Status(
							IStatus.WARNING,
							"com.ibm.etools.iwd.ui", //$NON-NLS-1$
							NLS
									.bind(
											Messages.ERROR_MSG_CANNOT_BUILD_SERVER_SIGNATURE,
											theServer.getHost()), e);
				}
				return Status.OK_STATUS;
			}
		};
		registerSignature.setUser(true);
		registerSignature.schedule();

	}

	/**
	 * Check whether the signature hosted at the specified host is still used
	 * by any server instance, and remove it from the registry if not.
	 * 
	 * @param host
	 */
	private void cleanupSignature(String host) {
		// Scans every server for one of the type id literal below that still uses the host. For
		// example, if two such servers used host A and one moves to B, the other still matches A,
		// so A's signature is kept.
		boolean isSignatureStillUsed = false;
		for (IServer currentServer : ServerCore.getServers()) {
			IServerType serverType = currentServer.getServerType();
			if ("com.ibm.iwd.v10.server.base" //$NON-NLS-1$
					.equals(serverType.getId())
					&& currentServer.getHost().equals(host)) {
				isSignatureStillUsed = true;
				break;
			}
		}
		// When no server matches, the signature for the host is removed and the registry is saved.
		if (!isSignatureStillUsed) {
			IWDSignatureRegistry.getInstance().removeSignature(host);
			IWDSignatureRegistry.getInstance().persistSignatures();
		}
	}

	private void initialize() {
		// Every widget block below is null-checked because this method also runs from init, before
		// the widgets are built.
		if (securityUserIdText != null) {
			// Uses the internal Server type for typed attribute reads with defaults; a missing
			// user name becomes an empty field.
			String username = ((Server) server).getAttribute(
					"securityUserId", ""); //$NON-NLS-1$ //$NON-NLS-2$
			securityUserIdText.setText(username);
		}

		if (securityPasswdText != null) {
			String password = curServer_.getSecurityPassword();
			// A null password leaves the field as it is.
			if (password != null) {
				securityPasswdText.setText(password);
			}
		}

		if (startApp != null) {
			boolean startAppInPublish = ((Server) server).getAttribute(
					"startAppInPublish", false); //$NON-NLS-1$
			startApp.setSelection(startAppInPublish);
		}

		// Registered only on the first call; later calls reuse the same listener.
		if (serverLifeCycleListener == null) {
			serverLifeCycleListener = new ServerLifecycleAdapter() {
				public void serverChanged(IServer changedServer) {
					// Changes to other servers are ignored; the comparison uses the id of the
					// saved original.
					if (!server.getOriginal().getId().equals(
							changedServer.getId())) {
						// the changed server is not this server
						return;
					}
					// Read before connectionChanged is called, so it holds the hostname the
					// manager had before this change; it is compared with the current host below.
					String oldHostname = ConnectionManager.getInstance()
							.getConnection(changedServer).getHostname();
					boolean connectionChanged = ConnectionManager.getInstance()
							.connectionChanged(changedServer);
					// The heartbeat is restarted only when the manager reports a connection
					// change; instanceof also covers a missing behaviour adapter.
					if (connectionChanged) {
						Object serverBehaviour = changedServer.loadAdapter(
								IWDServerBehaviour.class, null);
						if (serverBehaviour instanceof IWDServerBehaviour) {
							((IWDServerBehaviour) serverBehaviour)
									.restartHeartbeat();
						}
					}

					// The synchronization check is restarted only when the manager asks for it.
					if (ConnectionManager.getInstance()
							.needRestartSynchronizationCheck(changedServer)) {
						Object serverBehaviour = changedServer.loadAdapter(
								IWDServerBehaviour.class, null);
						if (serverBehaviour instanceof IWDServerBehaviour) {
							((IWDServerBehaviour) serverBehaviour)
									.restartSynchronizationCheck();
						}
					}

					// Runs only when the hostname really changed and the new name validates;
					// validateHostName also updates the form's error message. The signature for
					// the new host is built first, then the old host's signature is dropped if no
					// server uses it any more.
					if (oldHostname != null
							&& !oldHostname.equals(server.getHost())
							&& validateHostName()) {
						// rebuild the signature for the new host and clean up
						// the old one
						buildServerSignature(changedServer);
						cleanupSignature(oldHostname);
					}
				}
			};
			ServerCore.addServerLifecycleListener(serverLifeCycleListener);
		}
		
		// Registered only once, like the lifecycle listener.
		if (signatureChangeListener == null) {
			signatureChangeListener = new IIWDSignatureRegistryChangeListener() {

				public void registryChange(IWDSignatureRegistryChangeEvent event) {
					// Ignores change types other than 1 and 2, values that are not signatures, and
					// calls arriving when there is no server.
					if ((event.getRegistryChangeType() != 2 && event.getRegistryChangeType() != 1)
							|| !(event.getNewValue() instanceof IWDSignature)
							|| server == null) {
						return;
					}
					final IWDSignature signature = (IWDSignature) event.getNewValue();
					// Refreshes only for a signature whose ID equals this server's host and whose
					// stage is 1, the same stage initSignatureRelatedControl needs to show
					// capabilities; the refresh is posted to the display thread because it creates
					// widgets.
					if (signature.getID().equals(server.getHost())
							&& signature.getSignatureStage() == 1) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								initSignatureRelatedControl(signature);
							}
					
						});
					}
				}
		
			};
			IWDSignatureRegistry.getInstance().addRegistryChangeListener(
					signatureChangeListener);
		}

		{
			// Shows whatever the registry holds for the host now; a null signature gives the
			// placeholder.
			IWDSignature signature = IWDSignatureRegistry.getInstance()
			.getSignature(server.getHost());
			if (serverCapabilitiesGroup != null) {
				initSignatureRelatedControl(signature);
			}
		}
		if (autoConnect != null) {
			// A missing attribute means auto-connect is on.
			boolean isAutoConnect = ((Server) server).getAttribute(
					"serverAutoConnect", true); //$NON-NLS-1$
			autoConnect.setSelection(isAutoConnect);
		}
		if (pingTimeoutSpinner != null) {
			// A missing attribute gives 0; the spinner's minimum is 1, so it shows 1.
			int timeout = ((Server) server).getAttribute(
					"serverPingTimeout", 0); //$NON-NLS-1$
			pingTimeoutSpinner.setSelection(timeout);
		}
		if (pingIntervalSpinner != null) {
			int interval = ((Server) server).getAttribute(
					"serverPingInterval", 0); //$NON-NLS-1$
			pingIntervalSpinner.setSelection(interval);
		}
		if (appSyncCheckIntervalSpinner != null) {
			int defaultValue = 0;
			// The preference value is only the fallback for a missing server attribute; a
			// non-Integer preference leaves the fallback at 0.
			Object defaultValueInteger = IWDPreferenceStore
					.getValue("app.sync.check.interval"); //$NON-NLS-1$
			if (defaultValueInteger instanceof Integer) {
				defaultValue = ((Integer) defaultValueInteger).intValue();
			}
			int interval = ((Server) server).getAttribute(
					"applicationSynchronizationCheckInterval", //$NON-NLS-1$
					defaultValue);
			appSyncCheckIntervalSpinner.setSelection(interval);
		}

		if (operationTimeoutSpinner != null) {
			int defaultValue = 0;
			// Same fallback scheme as the synchronization interval, using the operation timeout
			// preference.
			Object defaultValueInteger = IWDPreferenceStore
					.getValue("operation.timeout"); //$NON-NLS-1$
			if (defaultValueInteger instanceof Integer) {
				defaultValue = ((Integer) defaultValueInteger).intValue();
			}
			int interval = ((Server) server).getAttribute(
					"httpOperationTimeout", defaultValue); //$NON-NLS-1$
			operationTimeoutSpinner.setSelection(interval);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IStatus[] getSaveStatus() {
		// Called for its effect on the form message; its return value is not used here.
		validateHostName();

		ArrayList<IStatus> errors = new ArrayList<IStatus>();
		String userID = securityUserIdText.getText();
		String password = securityPasswdText.getText();
		// A null result means the host is invalid. Otherwise the result may differ from the typed
		// host and is written back into the working copy, so the host is saved in that form.
		String validHostname = IWDServerUtil.validateHostName(server.getHost());
		if (validHostname == null) {
			errors
					.add(new Status(
							IStatus.ERROR,
							"com.ibm.etools.iwd.ui", //$NON-NLS-1$
							Messages.IWDServerWizardFragment_INVALID_HOST_NAME));
		} else {
			if (!validHostname.equals(server.getHost())) {
				server.setHost(validHostname);
			}
		}
		// Both user name and password must be non-empty to save.
		if (userID.isEmpty() || password.isEmpty()) {
			errors
					.add(new Status(
							IStatus.ERROR,
							"com.ibm.etools.iwd.ui", //$NON-NLS-1$
							Messages.SERVER_EDITOR_SERVER_SECTION_ERROR_CREDENTIALS_NOT_SET));
		}
		// All collected errors are returned together, so an invalid host and missing credentials
		// are reported in one pass; only with none does the superclass decide.
		if (!errors.isEmpty()) {
			IStatus[] result = new IStatus[errors.size()];
			errors.toArray(result);
			return result;
		}
		return super.getSaveStatus();
	}
	

	private void validateSignatureRelatedControl() {
		// Asks the current capabilities control to validate its own inputs; callers only run this
		// while the field is non-null.
		IStatus status = capabilitiesControl.validate();
		if (status.isOK()) {
			// Uses the same message key as validateHostName, so a message from either method
			// replaces or clears the other's.
			getManagedForm().getMessageManager().removeMessage(
					IWDServerCapabilitiesControl.class);
		} else {
			int severity = status.getSeverity();
			// map the status error to the message manager's error level
			if (severity == IStatus.ERROR) {
				severity = IMessageProvider.ERROR;
			}
			getManagedForm().getMessageManager().addMessage(
					IWDServerCapabilitiesControl.class, status.getMessage(),
					null, severity);
		}

	}

	private boolean validateHostName() {
		// A non-null result means the host name is valid.
		String hostname = IWDServerUtil.validateHostName(server.getHost());
		if (hostname != null) {
			getManagedForm().getMessageManager().removeMessage(
					IWDServerCapabilitiesControl.class);
			return true;
		}
		getManagedForm().getMessageManager().addMessage(
				IWDServerCapabilitiesControl.class,
				Messages.IWDServerWizardFragment_INVALID_HOST_NAME, null,
				IMessageProvider.ERROR);
		return false;
	}

	/**
	 * initialize the ui control whose contents are impacted by the signature of
	 * the server.
	 * 
	 * @param signature
	 */
	private void initSignatureRelatedControl(final IWDSignature signature) {
		// Without a signature in stage 1, a placeholder tells the user to run the check
		// configuration action, whose button label is inserted into the text.
		if (signature == null || signature.getSignatureStage() != 1) {
			Composite emptyControComposite = new Composite(
					serverCapabilitiesGroup, SWT.NONE);
			emptyControComposite.setLayout(new GridLayout());
			GridData data = new GridData(GridData.FILL_BOTH);
			emptyControComposite.setLayoutData(data);
			Label info = new Label(emptyControComposite, SWT.WRAP);
			data = new GridData(GridData.FILL_HORIZONTAL);
			data.widthHint = 300;
			info.setLayoutData(data);
			info
					.setText(NLS
							.bind(
									Messages.IWDServerWizardFragment_INFO_LOAD_DESCRIPTOR_TO_ENABLE_MORE_CONTROLS,
									Messages.ServerEditorServerSection_CHECK_CONFIGURATION_BUTTON));
			serverCapabilitiesStackLayout.topControl = emptyControComposite;
			// Cleared so the validation listeners of any previous capabilities control stop
			// validating.
			capabilitiesControl = null;
		} else {
			// The control provider is chosen by the signature's version; when there is no
			// provider, or it returns null, topControl and the version label keep their previous
			// state.
			IWDServerCapabilitiesControlProvider capabilitiesControlProvider = IWDServerCapabilitiesControlRegistry
					.getInstance().getIWDServerCapabilitiesControl(
							signature.getVersion());
			if (capabilitiesControlProvider != null) {
				capabilitiesControl = capabilitiesControlProvider
						.getServerEditorControl(
								serverCapabilitiesGroup,
								signature,
								toolkit, new IEditorCommandRunner() {

									public void execute(
											IUndoableOperation operation) {
										ServerEditorServerSection.this
												.execute(operation);
									}

								});
				if (capabilitiesControl != null) {
					serverCapabilitiesStackLayout.topControl = capabilitiesControl;
					// The control gets the working copy and the connection provider, which
					// supplies the typed credentials.
					capabilitiesControl.initialize(server, connectionProvider);

					// Validates once right away so the initial state is shown before any edit.
					validateSignatureRelatedControl();
					
					// register validation listeners
					capabilitiesControl.addListener(SWT.Modify,
							new Listener() {
								public void handleEvent(Event event) {
									if (capabilitiesControl == null) {
										return;
									}
									validateSignatureRelatedControl();
								}
							});
					capabilitiesControl.addListener(SWT.Selection,
							new Listener() {
								public void handleEvent(Event event) {
									if (capabilitiesControl == null) {
										return;
									}
									validateSignatureRelatedControl();
								}
							});
					String version = signature.getVersion();
					// The version label is only overwritten with a non-empty version.
					if (iwdActualVersionLabel != null && version != null
							&& !version.isEmpty()) {
						iwdActualVersionLabel.setText(version);
					}
				}
			}
		}
		// Lays out the group again so the new top control appears.
		serverCapabilitiesGroup.layout();
		// Collapsing and re-expanding an expanded section makes it recompute its size for the new
		// content.
		if (section.isExpanded()) {
			section.setExpanded(false);
			section.setExpanded(true);
		}

	}

	public void dispose() {
		// Removes the listeners this section registered, so later server, lifecycle and registry
		// events no longer reach disposed widgets.
		if (listener != null) {
			server.removePropertyChangeListener(listener);
		}
		
		if (signatureChangeListener != null) {
			IWDSignatureRegistry.getInstance().removeRegistryChangeListener(signatureChangeListener);
			signatureChangeListener = null;
		}
		
		if (serverLifeCycleListener != null) {
			ServerCore.removeServerLifecycleListener(serverLifeCycleListener);
			// Clearing this also stops a still-running signature job from refreshing widgets after
			// disposal.
			serverLifeCycleListener = null;
		}
		
		// The capabilities control is disposed here, before the superclass cleanup runs.
		if (capabilitiesControl != null) {
			capabilitiesControl.dispose();
			capabilitiesControl = null;
		}

		super.dispose();
	}

}
