package com.ibm.etools.unix.internal.ui.wizards;

import com.ibm.etools.unix.core.connectorservice.IUnixServerLauncher;
import com.ibm.etools.unix.internal.ui.UnixUIResources;

import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ServerLaunchType;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.SystemNumericVerifyListener;
import org.eclipse.rse.ui.validators.ValidatorPortInput;
import org.eclipse.rse.ui.widgets.RemoteServerLauncherForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Extend the base ServerLauncherForm to include an option for SSH.
 *
 */
public class UnixServerLauncherForm extends RemoteServerLauncherForm {

	/**
	 * The SSH radio button joins the launch-type radio group created by the base form, so
	 * selecting it clears the other launch types.
	 */
	private Button _radioSSH;
	private Button _checkBoxSSHSSL;
	private Button _checkBoxSSHAutoDetect;
	private Button _checkBoxSSHTunnel;

	private Text _fieldSSHPath;
	private Text _fieldSSHInvocation;
	private Text _fieldSSHPort;
	private Text _fieldSSHTimeout;

	private Label _labelSSHPath;
	private Label _labelSSHInvocation;
	private Label _labelSSHPort;
	private Label _labelSSHTimeout;
	private Composite _sshControls;

	/**
	 * Checks only the port text; verify adds the rule that zero is rejected.
	 */
	private ValidatorPortInput _sshPortValidator = new ValidatorPortInput();

	/**
	 * Snapshot taken at the end of initValues; isDirty compares against these, so it must not run
	 * before initValues has filled them.
	 */
	private String _origSSHPath;
	private String _origSSHInvocation;
	private int _origSSHPort;
	private int _origSSHTimeout;
	private boolean _origSSHAutoDetect;
	private boolean _origSSHUseSSL;
	private boolean _origSSHUseTunnel;

	/**
	 * Creates a new UnixServerLauncherForm.
	 * 
	 * @param shell The shell that owns this form.
	 * @param msgLine Message line for error messages.
	 */
	public UnixServerLauncherForm(Shell shell, ISystemMessageLine msgLine) {
		super(shell, msgLine);
	}

	/**
	 * Returns the server launch type stored in this form. This may differ 
	 * from the launch type currently stored in the connector service.
	 * 
	 * @return The server launch type stored in this form.
	 */
	@Override
	protected ServerLaunchType getLaunchType() {
		// SSH is tested first because the base form has no SSH choice and would report one of its
		// own types.
		if (_radioSSH.getSelection())
			return ServerLaunchType.SSH_LITERAL;
		else
			return super.getLaunchType();
	}

	@Override
	protected void setLaunchType(ServerLaunchType type) {
		super.setLaunchType(type);

		// Clearing the SSH radio for other types keeps only one launch type selected after the
		// base form selects its own.
		if (type == ServerLaunchType.SSH_LITERAL)
			_radioSSH.setSelection(true);
		else
			_radioSSH.setSelection(false);
	}

	@Override
	public boolean isDirty() {
		// SSL is not part of this comparison, so toggling only the SSH SSL box does not mark the
		// form dirty.
		if (	super.isDirty() ||
				_origSSHPort != getSSHPortAsInt() ||
				_origSSHTimeout != getSSHTimeoutAsInt() ||
				!_origSSHPath.equals(getSSHServerInstallPath()) ||
				!_origSSHInvocation.equals(getSSHServerInvocation()) ||
				_origSSHUseTunnel != getSSHUseTunnel() ||
				_origSSHAutoDetect != getSSHAutoDetect())
			return true;

		return false;
	}

	@Override
	public void disable() {
		super.disable();

		_radioSSH.setEnabled(false);
		_fieldSSHInvocation.setEnabled(false);
		_fieldSSHPath.setEnabled(false);
		_fieldSSHPort.setEnabled(false);
		_fieldSSHTimeout.setEnabled(false);
		_checkBoxSSHSSL.setEnabled(false);
		_checkBoxSSHSSL.setEnabled(false);
		_checkBoxSSHAutoDetect.setEnabled(false);
		_checkBoxSSHTunnel.setEnabled(false);
	}

	/**
	 * Create the server launcher controls in a form that is encapsulated inside
	 * a group box.
	 */
	@Override
	protected void createLauncherControls(Group group) {
		super.createLauncherControls(group);

		// create the SSH radio button and the controls that belong to it
		_radioSSH = SystemWidgetHelpers.createRadioButton(group, UnixUIResources.RESID_PROP_SERVERLAUNCHER_RADIO_SSH, this);
		_radioSSH.setToolTipText(UnixUIResources.RESID_PROP_SERVERLAUNCHER_RADIO_SSH_TOOLTIP);

		// All SSH-specific controls live in this composite, indented 20 pixels under the radio
		// button.
		_sshControls = SystemWidgetHelpers.createComposite(group, 1);

		GridLayout layout = new GridLayout();
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalIndent = 20;

		// note we use Resource bundle constants from RSE
		_labelSSHPath = SystemWidgetHelpers.createLabel(_sshControls, SystemResources.RESID_PROP_SERVERLAUNCHER_PATH);
		_fieldSSHPath = SystemWidgetHelpers.createTextField(_sshControls, this);
		_fieldSSHPath.setToolTipText(SystemResources.RESID_PROP_SERVERLAUNCHER_PATH_TOOLTIP);

		// Four columns hold invocation, port and timeout each as a label and field pair, so these
		// rows line up two pairs per line.
		Composite subSSHControls = SystemWidgetHelpers.createComposite(_sshControls, 1);
		GridLayout l2 = new GridLayout();
		GridData d2 = new GridData(GridData.FILL_HORIZONTAL);
		l2.numColumns = 4;

		_labelSSHInvocation = SystemWidgetHelpers.createLabel(subSSHControls, SystemResources.RESID_PROP_SERVERLAUNCHER_INVOCATION);
		_fieldSSHInvocation = SystemWidgetHelpers.createTextField(subSSHControls, this);
		_fieldSSHInvocation.setToolTipText(SystemResources.RESID_PROP_SERVERLAUNCHER_INVOCATION_TOOLTIP);

		GridData d3 = new GridData();
		d3.widthHint = 30;
		
		String portRange = " (1-65535)"; //$NON-NLS-1$
		
		_labelSSHPort = SystemWidgetHelpers.createLabel(subSSHControls, SystemResources.RESID_CONNECTION_PORT_LABEL + portRange);
		_fieldSSHPort = SystemWidgetHelpers.createTextField(subSSHControls, this);
		_fieldSSHPort.setToolTipText(SystemResources.RESID_CONNECTION_PORT_TIP);
		// The same GridData is shared with the timeout field and its widthHint is changed to 100
		// afterwards, so both fields end up with the later width.
		_fieldSSHPort.setLayoutData(d3);
		// Rejects non-digit keystrokes; an empty field still parses to 0 in getSSHPortAsInt.
		_fieldSSHPort.addVerifyListener(new SystemNumericVerifyListener());
		
		_labelSSHTimeout = SystemWidgetHelpers.createLabel(subSSHControls, UnixUIResources.RESID_SSH_TIMEOUT_VALUE_LABEL);
		_fieldSSHTimeout = SystemWidgetHelpers.createTextField(subSSHControls, this);
		_fieldSSHTimeout.setToolTipText(UnixUIResources.RESID_SSH_TIMEOUT_VALUE_TOOLTIP);
		d3.widthHint = 100;
		_fieldSSHTimeout.setLayoutData(d3);
		_fieldSSHTimeout.addVerifyListener(new SystemNumericVerifyListener());
		
		subSSHControls.setLayout(l2);
		subSSHControls.setLayoutData(d2);
		
		_checkBoxSSHAutoDetect = SystemWidgetHelpers.createCheckBox(_sshControls, SystemResources.RESID_SUBSYSTEM_AUTODETECT_LABEL, this);
		_checkBoxSSHAutoDetect.setToolTipText(SystemResources.RESID_SUBSYSTEM_AUTODETECT_TIP);

		_checkBoxSSHSSL = SystemWidgetHelpers.createCheckBox(_sshControls, SystemResources.RESID_SUBSYSTEM_SSL_LABEL, this);
		_checkBoxSSHSSL.setToolTipText(SystemResources.RESID_SUBSYSTEM_SSL_TIP);

		_checkBoxSSHTunnel = SystemWidgetHelpers.createCheckBox(_sshControls, UnixUIResources.RESID_PROP_SERVERLAUNCHER_ESTABLISH_TUNNEL, this);
		_checkBoxSSHTunnel.setToolTipText(UnixUIResources.RESID_PROP_SERVERLAUNCHER_ESTABLISH_TUNNEL);

		_sshControls.setLayout(layout);
		_sshControls.setLayoutData(data);

		// help IDs for the SSH controls
		SystemWidgetHelpers.setHelp(_radioSSH, "com.ibm.etools.unix.ui.connect_with_ssh");
		SystemWidgetHelpers.setHelp(_fieldSSHPath, "com.ibm.etools.unix.ui.connect_with_ssh2");
		SystemWidgetHelpers.setHelp(_fieldSSHInvocation, "com.ibm.etools.unix.ui.connect_with_ssh3");
		SystemWidgetHelpers.setHelp(_fieldSSHTimeout, "com.ibm.etools.unix.ui.connect_with_ssh4");
	}

	/**
	 * Initialize default values when there is no Server Launcher.  This is for
	 * the case when the connection is first created and we run through a wizard 
	 * to get user input for our new connection.  
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

		// SSH starts unselected, so every SSH control starts disabled until the user picks SSH.
		_radioSSH.setSelection(false);
		_fieldSSHPort.setEnabled(_radioSSH.getSelection());
		_fieldSSHPath.setEnabled(_radioSSH.getSelection());
		_labelSSHPath.setEnabled(_radioSSH.getSelection());
		_fieldSSHInvocation.setEnabled(_radioSSH.getSelection());
		_labelSSHInvocation.setEnabled(_radioSSH.getSelection());
		_labelSSHPort.setEnabled(_radioSSH.getSelection());
		_labelSSHTimeout.setEnabled(_radioSSH.getSelection());
		_fieldSSHTimeout.setEnabled(_radioSSH.getSelection());
		_checkBoxSSHSSL.setEnabled(_radioSSH.getSelection());
		_checkBoxSSHAutoDetect.setEnabled(_radioSSH.getSelection());
		_checkBoxSSHTunnel.setEnabled(_radioSSH.getSelection());
		_checkBoxSSHSSL.setEnabled(_radioSSH.getSelection());

		_fieldSSHPath.setText("/opt/IBM/RDAIXLinux/9.1/rse/"); //$NON-NLS-1$
		_fieldSSHInvocation.setText("./server.sh"); //$NON-NLS-1$
		// Default SSH port 22.
		_fieldSSHPort.setText(String.valueOf(22));
		// Timeout default as text; read back through getSSHTimeoutAsInt.
		_fieldSSHTimeout.setText("10000"); //$NON-NLS-1$
	}

	/**
	 * Initialize the field values based on what is in the connection definition.
	 * This is for when we are editing an existing connection, such as when we
	 * run the Properties action, and we need to initialize the controls with 
	 * what is currently in the connection, rather than default values.
	 * 
	 * @param launcher The ServerLauncherProperties to initialize the form with
	 */
	@Override
	public void initValues(IServerLauncherProperties launcher) {
		super.initValues(launcher);
		// The launcher must be an IUnixServerLauncher, otherwise this cast throws
		// ClassCastException.
		IUnixServerLauncher isl = (IUnixServerLauncher)launcher;

		isl.getServerLaunchType();
		String path = isl.getSSHServerPath();
		String invocation = isl.getSSHServerScript();
		int sshport = isl.getSSHPort();
		boolean useSSL = isl.getConnectorService().isUsingSSL();
		boolean autoDetectSSL = isl.getSSHAutoDetectSSL();
		int sshtimeout = isl.getSSHTimeout();
		boolean useTunnel = isl.getSSHUseTunnel();
		
		boolean allowSSH = isl.isEnabledServerLaunchType(ServerLaunchType.SSH_LITERAL);
		// Done before filling the fields, so the enabled state reflects whether this launcher
		// permits SSH at all.
		setSSHLaunchEnabled(allowSSH);

		setSSHServerInstallPath(path);
		setSSHServerInvocation(invocation);
		setSSHPort(sshport);
		setSSHUseSSL(useSSL);
		setSSHAutoDetect(autoDetectSSL);
		setSSHTimeout(sshtimeout);
		setSSHUseTunnel(useTunnel);
	
		// Originals are read back from the widgets rather than taken from the launcher, so
		// trimming and number parsing match what isDirty later compares.
		_origSSHPath = getSSHServerInstallPath();
		_origSSHInvocation = getSSHServerInvocation();
		_origSSHPort = getSSHPortAsInt();
		_origSSHUseSSL = getUseSSL();
		_origSSHAutoDetect = getSSHAutoDetect();
		_origSSHTimeout = getSSHTimeoutAsInt();
		_origSSHUseTunnel = getSSHUseTunnel();
	}

	/**
	 * Verify the fields in the form.  Return true if they are okay, and set
	 * the message and return false if the fields are broken.
	 * 
	 * @return true if the controls in the form are okay, false otherwise.
	 */
	@Override
	public boolean verify() {
		SystemMessage msg = null;

		ServerLaunchType launchType = getLaunchType();
		if (launchType == ServerLaunchType.SSH_LITERAL)
		{
			String port = getSSHPort();
			// Unparseable or empty text leaves the port at 0, which is then reported as an error
			// even when the validator accepts the string.
			int portAsInt = 0;
			if (port != null && port.length() > 0)
				try {	
					portAsInt = Integer.parseInt(port);				
				} 
				catch (Exception e) {
					portAsInt = 0;
				}
							
			msg = _sshPortValidator.validate(port);
			if (msg == null && portAsInt == 0)
				msg = RSEUIPlugin.getPluginMessage("RSEG1028"); //$NON-NLS-1$

			// if validated port successfully, check server launch path
			if (msg == null) 
			{
				// This checks the base form's install path, not the SSH path field.
				String path = getServerInstallPath();
				if ((path == null) || (path.length() == 0))
					msg = RSEUIPlugin.getPluginMessage("RSEC2103"); //$NON-NLS-1$
							
				if (msg !=  null) 
					_msgLine.setErrorMessage(msg.getLevelOneText());
				else
					_msgLine.clearErrorMessage();					
			} 
			else
				_msgLine.setErrorMessage(msg);
							
			// Listeners are notified on both success and failure so enclosing pages can refresh
			// their completion state.
			notifyVerifyListeners();
			if (msg != null)
				return false;
			else
				return true;
		}


		// Non-SSH launch types are validated entirely by the base form.
		return super.verify();
	}

	/**
	 * Update the IConnectorService with the fields in the form.
	 * 
	 * @param launcher The IServerLauncherProperties to store the values into.
	 * @return true if the values were stored successfully, false otherwise.
	 */
	@Override
	public boolean updateValues(IServerLauncherProperties launcher) {		
		// SSH values are stored only if the base form stored its own values first.
		boolean result = super.updateValues(launcher);
		if (result)
		{
			IUnixServerLauncher isl = (IUnixServerLauncher)launcher;
			String rexecPath = getServerInstallPath();
			String path = getSSHServerInstallPath();
			String rexecInvocation = getServerInvocation();
			String invocation = getSSHServerInvocation();
			int sshPort = getSSHPortAsInt();
			int sshTimeout = getSSHTimeoutAsInt();
			boolean rexecAutoDetect = getAutoDetect();
			boolean autoDetect = getSSHAutoDetect();
			boolean useTunnel = getSSHUseTunnel();

			ServerLaunchType launchType = getLaunchType();
			// With REXEC the SSH path, script and auto-detect copy the REXEC fields, so both
			// launch types stay in step; port, timeout and tunnel keep the SSH field values.
			if (launchType == ServerLaunchType.REXEC_LITERAL)
			{
				// just take the values from the REXEC_* form fields and apply them to 
				// the SSH literal
				if (!rexecPath.equals(path))
					path = rexecPath;
				if (!rexecInvocation.equals(invocation))
					invocation = rexecInvocation;
				if (rexecAutoDetect != autoDetect)
					autoDetect = rexecAutoDetect;
			}
			
			isl.setSSHServerPath(path);
			isl.setSSHServerScript(invocation);
			isl.setSSHAutoDetectSSL(autoDetect);					
			isl.setSSHPort(sshPort);
			isl.setSSHTimeout(sshTimeout);
			isl.setSSHUseTunnel(useTunnel);

			// Any exception during commit is swallowed and reported only as a false result.
			try {
				isl.getConnectorService().commit();
				return true;
			} catch (Exception e) {
				return false;
			}
		}
		else
			return false;
	}

	/**
	 * Handle the event for when the user selects a new launch type by enabling 
	 * and disabling appropriate controls.  
	 */
	@Override
	public void handleEvent(Event evt) {
		super.handleEvent(evt);

		boolean useSSH = _radioSSH.getSelection();
		_fieldSSHPath.setEnabled(useSSH);
		_labelSSHPath.setEnabled(useSSH);
		_fieldSSHInvocation.setEnabled(useSSH);
		_labelSSHInvocation.setEnabled(useSSH);
		_fieldSSHPort.setEnabled(useSSH);
		_labelSSHPort.setEnabled(useSSH);
		_fieldSSHTimeout.setEnabled(useSSH);
		_labelSSHTimeout.setEnabled(useSSH);
		_checkBoxSSHAutoDetect.setEnabled(useSSH);
		_checkBoxSSHTunnel.setEnabled(useSSH);
		// SSL can be chosen by hand only when auto-detect is off, since auto-detect decides SSL
		// itself.
		_checkBoxSSHSSL.setEnabled(useSSH && !_checkBoxSSHAutoDetect.getSelection());

		// Every control event re-runs validation so the message line tracks the current input.
		verify();
	}

	protected boolean getSSHAutoDetect()
	{
		// When SSH is not selected this reports the base form's auto-detect setting instead of the
		// SSH checkbox.
		if (_radioSSH.getSelection())
			return _checkBoxSSHAutoDetect.getSelection();
		else
			return super.getAutoDetect();
	}

	protected void setSSHAutoDetect(boolean use)
	{
		_checkBoxSSHAutoDetect.setSelection(use);
	}

	public boolean getSSHUseTunnel()
	{
		return _checkBoxSSHTunnel.getSelection();
	}

	public void setSSHUseTunnel(boolean use)
	{
		_checkBoxSSHTunnel.setSelection(use);
	}

	/**
	 * Enable or disable the controls used to configure the SSH 
	 * @param enable true if the controls should be enabled, false otherwise.
	 */
	public void setSSHLaunchEnabled(boolean enable)
	{
		_fieldSSHInvocation.setEnabled(enable);
		_fieldSSHPath.setEnabled(enable);
		_fieldSSHPort.setEnabled(enable);
		_fieldSSHTimeout.setEnabled(enable);
		_radioSSH.setEnabled(enable);		
	}

	public void setSSHPort(String port) {
		_fieldSSHPort.setText(port);
	}

	public void setSSHPort(int port) {
		_fieldSSHPort.setText(Integer.toString(port));
	}

	/**
	 * Returns 0 for empty or non-numeric text, including values too large for an int.
	 */
	public int getSSHPortAsInt() {
		int port = 0;
		try {
			port = Integer.parseInt(_fieldSSHPort.getText().trim());
		} catch (Exception e) {
		}
		return port;
	}

	public String getSSHPort()
	{
		return _fieldSSHPort.getText().trim(); 	
	}
	
	public String getSSHServerInstallPath() {
		return _fieldSSHPath.getText().trim();
	}

	public void setSSHServerInstallPath(String path) {
		_fieldSSHPath.setText(path);
	}

	public String getSSHServerInvocation() {
		return _fieldSSHInvocation.getText();
	}

	public void setSSHServerInvocation(String invocation) {
		_fieldSSHInvocation.setText(invocation);
	}

	protected void setSSHUseSSL(boolean use) {
		_checkBoxSSHSSL.setSelection(use);
	}

	public void setSSHTimeout(String timeout)
	{
		_fieldSSHTimeout.setText(timeout);
	}

	public void setSSHTimeout(int timeout)
	{
		_fieldSSHTimeout.setText(Integer.toString(timeout));
	}

	/**
	 * Returns 0 for empty or non-numeric text, including values too large for an int.
	 */
	public int getSSHTimeoutAsInt()
	{
		int timeout = 0;
		try {
			timeout = Integer.parseInt(_fieldSSHTimeout.getText().trim());
		} catch (Exception e) {
		}
		return timeout;
	}

	public String getSSHTimeout()
	{
		return _fieldSSHTimeout.getText().trim(); 	
	}
}
