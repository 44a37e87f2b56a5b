/*
 * Wizard page for the New Server wizard that collects appliance credentials, an auto-connect
 * choice and optional descriptor-based settings for an IWD server working copy. createComposite
 * builds the widgets and must run before enter, which reads the working copy from the task model,
 * checks the host and license, fills the URLs and chooses the capabilities panel from the
 * signature registry. Each text edit or capabilities-control change calls handleEvent, which
 * recomputes completeness and the page message. exit writes the entered values back as
 * working-copy attributes. The anonymous connection provider builds connections from the current
 * host and credential fields for the descriptor load and the capabilities control.
 */
package com.ibm.etools.iwd.ui.internal.server;

import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.operations.core.GetApplianceVersionOperation;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.iwd.core.internal.servercom.ServerComUtil;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;
import com.ibm.etools.iwd.ui.Activator;
import com.ibm.etools.iwd.ui.internal.messages.Messages;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDConnectionProvider;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControl;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControlProvider;
import com.ibm.etools.iwd.ui.internal.server.capabilities.IWDServerCapabilitiesControlRegistry;
import com.ibm.etools.iwd.ui.internal.utils.IWDUIUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * 
 * A {@link WizardFragment} for the New Server wizard.
 *
 */
public class IWDServerWizardFragment extends  WizardFragment implements Listener {
	
	private Text usernameText;
	private Text passwordText;
	private IServerWorkingCopy serverWc;
	private static final String INLET_URL = "https://{0}"; //$NON-NLS-1$
	private static final String DASHBOARD_URL = "https://{0}/dashboard/"; //$NON-NLS-1$
	private Text inletURL;
	private Text dashboardURL;
	private IWizardHandle wizard;
	/**
	 * Blocking error text, either the invalid-host message or license info, set only in enter;
	 * while it is non-null isComplete returns false and handleEvent just re-shows it.
	 */
	private String message = null;
    private Button	serverAutoConnectCheckbox;
    /**
     * Null while the load-descriptor panel is shown; handleEvent uses that to decide whether to
     * warn about an unloaded descriptor and whether to run capability validation.
     */
    private IWDServerCapabilitiesControl capabilitiesControl;
    /**
     * Returns null until the working copy and the credential fields exist; otherwise the
     * connection carries the host and the version of any registered signature.
     */
    private IWDConnectionProvider connectionProvider = new IWDConnectionProvider() {
		@Override
		public IWDConnection getConnection() {
			if (serverWc != null && usernameText != null && passwordText != null) {
				final IWDConnection connection = new IWDConnection(serverWc.getHost(), null, null);
				IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(serverWc.getHost());
				if (signature != null) {
					connection.setVersion(signature.getVersion());
				}
				// SWT widgets may only be read on the UI thread, so the credentials are copied
				// inside syncExec, which lets a caller on any thread get a filled connection
				// before it is returned.
				Display.getDefault().syncExec(new Runnable() {
					
					@Override
					public void run() {
						connection.setUserName(usernameText.getText());
						connection.setPassword(passwordText.getText());
						
					}
				});
				return connection;
			}
			return null;
		}
	};
    private Group serverCapabilitiesGroup;
    /**
     * Shows one child of the capabilities group at a time; topControl is switched between the
     * load-descriptor panel and the capabilities control.
     */
    private StackLayout serverCapabilitiesStackLayout;
	private Composite parent;
	/**
	 * Exists only while the load-descriptor panel is shown; it is set to null once a descriptor
	 * reaches stage 1, so handleEvent stops toggling it.
	 */
	private Button loadDescriptor;
	

	/**
	 * Create a label for the New Server Wizard panel.
	 * 
	 * @param theParent control parent
	 * @param text text of the label
	 * 
	 * @return created label
	 */
	protected Label createLabel(final Composite theParent, final String text, int horizontalIndent) {
		final Label label = new Label(theParent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalIndent = horizontalIndent;
		label.setLayoutData(data);
		return label;
	}

	/**
	 * Create a text label for the New Server Wizard panel.
	 * 
	 * @param theParent control parent
	 * @param text text of the label
	 * 
	 * @return created label
	 */
	private Text createTextLabel(final Composite theParent, final String text) {
		// A non-editable Text; with null text it stays empty until enter fills in the URL.
		final Text label = new Text(theParent, SWT.NONE);

		if (text != null) {
			label.setText(text);
		}
		label.setEditable(false);
		final GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		label.setLayoutData(data);

		return label;
	}
	
	/**
	 * Create a text field for the New Server Wizard panel.
	 * 
	 * @param theParent control parent.
	 * @param layoutStyle the style bits for the {@link Text} control
	 * 
	 * @return created text field
	 */
	private Text createTextField(final Composite theParent, int layoutStyle) {
		final Text text = new Text(theParent, layoutStyle);
		// Registering this page as the Modify listener makes each keystroke re-run handleEvent.
		text.addListener(SWT.Modify, this);
		final GridData data = new GridData(GridData.FILL_HORIZONTAL);
		text.setLayoutData(data);
		return text;
	}

	@Override
	public void enter() {
		// The working copy is cast to Server and ServerWorkingCopy later, so this page only works
		// with those implementations.
		serverWc = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		CoreLogger.getDefault().logMessage(IStatus.INFO, "Server working instance: " + serverWc);
	
		this.message = null;
		// A null result marks an invalid host; a valid result is written back so the URLs and the
		// signature lookup below use that value.
		String newHost = IWDServerUtil.validateHostName(serverWc.getHost());
		if (newHost == null) {
			message = Messages.IWDServerWizardFragment_INVALID_HOST_NAME;
			wizard.setMessage(message,
					IMessageProvider.ERROR);
		} else {
			serverWc.setHost(newHost);
			wizard.setMessage(null,
					IMessageProvider.NONE);
		}
		inletURL.setText(NLS.bind(INLET_URL, serverWc.getHost()));
		dashboardURL.setText(NLS.bind(DASHBOARD_URL, serverWc.getHost()));
		// The auto-connect box is checked when the attribute has never been set.
		boolean autoConnect = ((Server) serverWc).getAttribute("serverAutoConnect", true); //$NON-NLS-1$
		serverAutoConnectCheckbox.setSelection(autoConnect);
		
		IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(serverWc.getHost());
		initSignatureRelatedControl(signature);
		
		// Non-null license info blocks the page: the whole credential composite is disabled and
		// the page stays incomplete.
		String licenseInfo = IWDUIUtil.getDefault().getComponentLicenseInfo(true);
		if (licenseInfo == null) {
			boolean complete = isComplete();
			setComplete(complete);
			if (complete){
				// A null event makes handleEvent run its full check, which can replace the message
				// with a capabilities validation message.
				handleEvent(null);
			} else {
				wizard.update();
			}
		} else {
			usernameText.getParent().setEnabled(false);
			message = licenseInfo;
			wizard.setMessage(message, IMessageProvider.ERROR);
			setComplete(false);
			wizard.update();
		}
	}

	/**
	 * A stage-1 signature with a registered provider puts the provider's control on top; a null or
	 * lower-stage signature builds a panel with a Load Descriptor button instead.
	 */
	private void initSignatureRelatedControl(IWDSignature signature) {
		if (signature != null && signature.getSignatureStage() == 1) {
			final IWDServerCapabilitiesControlProvider capabilitiesControlProvider = IWDServerCapabilitiesControlRegistry.getInstance().getIWDServerCapabilitiesControl(signature.getVersion());
			if (capabilitiesControlProvider != null) {
				
				capabilitiesControl = capabilitiesControlProvider.getServerWizardControl(serverCapabilitiesGroup, signature);
				
				if (capabilitiesControl != null) {
					serverCapabilitiesStackLayout.topControl = capabilitiesControl;
					capabilitiesControl.addListener(SWT.Modify, this);
					capabilitiesControl.addListener(SWT.Selection, this);
				} 
			}
		
		} else {
			
			// Each call adds a new child to the group; the stack layout displays only the
			// topControl set below.
			Composite emptyControComposite = new Composite(serverCapabilitiesGroup, SWT.NONE);
			emptyControComposite.setLayout(new GridLayout());
			emptyControComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			loadDescriptor = new Button(emptyControComposite, SWT.PUSH);
			// Loading needs a login, so the button starts enabled only when both username and
			// password are non-empty.
			loadDescriptor.setEnabled(areCredentialsComplete());
			loadDescriptor.setText(Messages.IWDServerWizardFragment_BUTTON_LOAD_DESCRIPTOR);
			GridData data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			loadDescriptor.setLayoutData(data);
			loadDescriptor.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// A fresh signature for the host that the runnable fills in; it replaces the
					// panel only if it reaches stage 1.
					final IWDSignature tempSignature = IWDSignatureRegistry.getInstance().createIWDSignature(serverWc.getHost());
					final IWDConnection connection = connectionProvider.getConnection();
					final Shell shell = serverCapabilitiesGroup.getShell();
					try {
						// run(true, true, ...) forks the runnable to a worker thread and allows
						// cancel; run returns only when the runnable ends, so the stage check
						// after it sees the final state.
						new ProgressMonitorDialog(shell).run(true, true, new IRunnableWithProgress() {
							
							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException,
									InterruptedException {
								monitor.beginTask("", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

								GetApplianceVersionOperation versionOperation = new GetApplianceVersionOperation(connection);

								try {
									IWDUIUtil.getDefault().runIWDOperation(versionOperation, monitor, null);
								} catch (final ExecutionException ee) {
									// The error is shown on the UI thread via asyncExec, and the
									// return leaves the signature below stage 1 so the load panel
									// stays.
									Display.getDefault().asyncExec(new Runnable() {
										
										@Override
										public void run() {
											IWDUIUtil.getDefault().showExceptionMessage("com.ibm.etools.iwd.ui", ee, shell, Messages.ERROR_TITLE, Messages.IWDServerWizardFragment_CANNOT_RETRIEVE_DESCRIPTOR); //$NON-NLS-1$
											if (CoreTracer.getDefault().ErrorTracingEnabled) {
												CoreTracer.getDefault().traceMessage(IStatus.ERROR, "Cannot get server descriptor in New Server Wizard's Load Descriptor button.", ee);
											}
										}
									});
									return;
								} catch (InterruptedException e) {
									// Cancel propagates out of the dialog's run and is ignored in
									// the handler below.
									throw new InterruptedException();
								}

								
								final HTTPResponse response = versionOperation.getResponse();
								if (response == null) {
									
									MessageDialog.openError(shell, Messages.ERROR_TITLE, Messages.IWDServerWizardFragment_CANNOT_RETRIEVE_DESCRIPTOR);
								} else {
									
									// A null or empty parsed version is reported as an error and
									// the signature stays below stage 1.
									final String version = ServerComUtil.parseVersion(response.getContent(), connection.getVersion());
									if (version == null || version.isEmpty()) {
										MessageDialog.openError(shell, Messages.ERROR_TITLE, Messages.IWDServerWizardFragment_CANNOT_RETRIEVE_DESCRIPTOR);
									} else {
										tempSignature.setVersion(version);
										// The JSON property paths depend on the version; a bad
										// response or no paths for the version leaves the stage
										// unchanged.
										final JSONModelProperties jProperties = IWDTypeRegistry.getInstance().getJSONProperties(version);
										
										if (response.isGood() && jProperties != null) {

											IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(), "JSONArray"); //$NON-NLS-1$
											IWDJSONObject[] jObjects = modelHelper.getIWDJSONObjects();

											// Capabilities are read only from the first element of
											// the response array.
											IWDJSONObject[] capObjects = jObjects[0].getPropertyJSONObjectValues(new Path(jProperties.getProperty("paths/capabilities"))); //$NON-NLS-1$
											if (capObjects.length > 0) {

												String sValue = capObjects[0].getPropertyStringValue(new Path(jProperties.getProperty("paths/virtual_application_deployment_with_cloud_group"))); //$NON-NLS-1$

												boolean supportCloudGroupSet = false;
												boolean supportEnvironmentProfileSet = false;
												if (sValue != null) {
													tempSignature.setSupportCloudGroup(Boolean.valueOf(sValue));
													supportCloudGroupSet = true;
												}

												sValue = capObjects[0].getPropertyStringValue(new Path(jProperties.getProperty("paths/virtual_application_deployment_with_environment_profile"))); //$NON-NLS-1$

												if (sValue != null) {
													tempSignature.setSupportEnvironmentProfile(Boolean.valueOf(sValue));
													supportEnvironmentProfileSet = true;
												}

												// Stage 1 needs both flags present; if either is
												// absent the stage stays unchanged, while an empty
												// capabilities result still gives stage 1 with
												// neither flag set.
												if (supportCloudGroupSet && supportEnvironmentProfileSet) {
													tempSignature.setSignatureStage(1);
												}
											} else {
												tempSignature.setSignatureStage(1);
											}

										}
										monitor.done();
									}
								}
							}
						});
					
						// Only a stage-1 signature swaps in the capabilities control;
						// loadDescriptor is cleared and handleEvent(null) re-validates with the
						// new control.
						if (tempSignature.getSignatureStage() == 1) {
							initSignatureRelatedControl(tempSignature);
							loadDescriptor = null;
							handleEvent(null);
						}
					} catch (InvocationTargetException e1) {
						// InvocationTargetException wraps an exception thrown inside the runnable.
						MessageDialog.openError(shell, Messages.ERROR_TITLE, Messages.IWDServerWizardFragment_CANNOT_RETRIEVE_DESCRIPTOR);
					} catch (InterruptedException e1) {
						// ignore it
					}
				}
			});
			
			Label info = new Label(emptyControComposite, SWT.WRAP);
			info.setText(NLS.bind(Messages.IWDServerWizardFragment_INFO_LOAD_DESCRIPTOR_TO_ENABLE_MORE_CONTROLS,Messages.IWDServerWizardFragment_BUTTON_LOAD_DESCRIPTOR));
			info.setLayoutData(new GridData(GridData.FILL_BOTH));
			
			serverCapabilitiesStackLayout.topControl = emptyControComposite;
			capabilitiesControl = null;
		}
		
		// initialize receives the working copy and connection provider after the control is
		// placed, so it can reach the server.
		if (capabilitiesControl != null) {
			capabilitiesControl.initialize(serverWc, connectionProvider);
		}
		// Both the group and its parent are laid out so the swapped panel and any size change
		// become visible.
		serverCapabilitiesGroup.layout();
		serverCapabilitiesGroup.getParent().layout();
	}

	@Override
	public void exit() {
		// Credentials are stored as attributes; a non-empty password is encoded first, and an
		// empty one is stored as "".
		if (usernameText != null) {
			((ServerWorkingCopy) serverWc).setAttribute("securityUserId", usernameText.getText()); //$NON-NLS-1$
		}
		if (passwordText != null) {
			String password = passwordText.getText();
			if (!password.isEmpty()) {
			   password = IWDServerUtil.getEncodedPassword(password);
			}
			((ServerWorkingCopy) serverWc).setAttribute("securityPasswd", password); //$NON-NLS-1$
		}
		if (serverAutoConnectCheckbox != null) {
			
			((ServerWorkingCopy) serverWc).setAttribute("serverAutoConnect", serverAutoConnectCheckbox.getSelection()); //$NON-NLS-1$
		}

		// Cleared so the next enter chooses the capabilities panel again from the current
		// signature.
		capabilitiesControl = null;
	}

	/**
	 * Builds a two-column grid of label and field rows; the capabilities group stays empty until
	 * enter fills it.
	 */
	@Override
	public Composite createComposite(final Composite theParent,
			final IWizardHandle wizard_) {
	
		parent = theParent;
		wizard_.setTitle(Messages.IWD_NEW_WIZARD_TITLE);
		wizard_
				.setDescription(Messages.IWD_NEW_WIZARD_DESC);
		wizard = wizard_;

		// Panel set-up
		final Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 10;
		layout.verticalSpacing = 5;
		layout.horizontalSpacing = 15;
		composite.setLayout(layout);

		// create 'inlet' URL
		createLabel(composite, Messages.IWD_NEW_WIZARD_LABEL_INLET_URL, 0);
		inletURL = createTextLabel(composite, null);
		// create 'dashboard' URL
		createLabel(composite, Messages.IWD_NEW_WIZARD_LABEL_DASHBOARD_URL, 0);
		dashboardURL = createTextLabel(composite, null);
 
		// The authentication heading spans both columns, as do the checkbox and the capabilities
		// group.
		Label label = createLabel(composite, Messages.SERVER_EDITOR_SERVER_SECTION_AUTH_SETTING, 0);
		GridData data = (GridData) label.getLayoutData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// create 'Username' and 'Password' labels and corresponding fields
		createLabel(composite, Messages.IWD_NEW_WIZARD_USERNAME, 30);
		usernameText = createTextField(composite, SWT.BORDER);

		createLabel(composite, Messages.IWD_NEW_WIZARD_PASSWORD, 30);
		passwordText = createTextField(composite, SWT.PASSWORD | SWT.BORDER);
		
		serverAutoConnectCheckbox = new Button(composite, SWT.CHECK);
		serverAutoConnectCheckbox.setText(Messages.IWDServerWizardFragment_SERVER_AUTO_CONNECT);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.horizontalIndent = 30;
		serverAutoConnectCheckbox.setLayoutData(data);
		
		serverCapabilitiesGroup = new Group(composite, SWT.NONE);
		serverCapabilitiesGroup.setText(Messages.IWDServerWizardFragment_GROUP_DESCRIPTOR_SETTINGS);
		serverCapabilitiesStackLayout = new StackLayout();
		serverCapabilitiesGroup.setLayout(serverCapabilitiesStackLayout);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		serverCapabilitiesGroup.setLayoutData(data);
		
		wizard_.setImageDescriptor(Activator
				.getImageDescriptor("icons/wizban/iwd_server_config.png")); //$NON-NLS-1$

		return composite;
	}

	/*
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		// This wizard has a composite for panel
		return true;
	}

	/*
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#isComplete()
	 */
	public boolean isComplete() {
		// Completion needs no blocking message, non-empty credentials and a working copy, then
		// defers to the base class.
		if (message != null) {
			return false;
		}

		if (!areCredentialsComplete()) {
			return false;
		}
		if (serverWc != null ) {
			return super.isComplete();
		} 
		return false;
	}
	
	private boolean areCredentialsComplete() {
		return (usernameText != null && usernameText.getText().length() != 0
				&& passwordText != null && passwordText.getText().length() != 0);
	}
	
	/*
	 * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
	 */
	@Override
	public void handleEvent(final Event event) {
		// Messages are chosen in priority order: blocking error, missing credentials,
		// unloaded-descriptor warning, failed capabilities validation, otherwise cleared; for
		// username "a" and an empty password the credentials error shows, the page is incomplete
		// and the load button is disabled.
		if (message != null) { // blocking error such as license or invalid host
			wizard.setMessage(message, IMessageProvider.ERROR);
			wizard.update();
			return;
		}
		boolean messageSet = false;
		// A null event comes from enter and from a finished descriptor load and is handled like a
		// Modify.
		if (event == null || event.type == SWT.Modify || event.type == SWT.Selection) {
			if (usernameText.getText().isEmpty() || passwordText.getText().isEmpty()) {
				setComplete(false);
				if (loadDescriptor != null && !loadDescriptor.isDisposed()) {
					loadDescriptor.setEnabled(false);
				}
				
				wizard.setMessage(Messages.SERVER_EDITOR_SERVER_SECTION_ERROR_CREDENTIALS_NOT_SET, IMessageProvider.ERROR);
				messageSet = true;
				
			} else {
				setComplete(true);
				if (loadDescriptor != null && !loadDescriptor.isDisposed() && capabilitiesControl == null) {
					loadDescriptor.setEnabled(true);
					wizard.setMessage(Messages.IWDServerWizardFragment_WARN_GROUP_DESCRIPTOR_SETTINGS, IMessageProvider.WARNING);
					messageSet = true;
				} 
			}
			
			// Capability validation runs only if no earlier message was set, and its severity is
			// passed to the wizard unchanged.
			if (capabilitiesControl != null && !messageSet) {
				IStatus status = capabilitiesControl.validate();
				if (!status.isOK()) {
					wizard.setMessage(status.getMessage(), status.getSeverity());
					messageSet = true;
				}
			}
			
		    if (!messageSet ) {
			wizard.setMessage(null, IMessageProvider.NONE);
		    }
	
			wizard.update();		
		}
	}
}
