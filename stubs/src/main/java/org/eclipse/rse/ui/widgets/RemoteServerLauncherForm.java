/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.widgets;

import org.eclipse.rse.core.subsystems.IRemoteServerLauncher;
import org.eclipse.rse.core.subsystems.IServerLauncherProperties;
import org.eclipse.rse.core.subsystems.ServerLaunchType;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.SystemNumericVerifyListener;
import org.eclipse.rse.ui.validators.ValidatorPortInput;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The server launcher form of a DataStore connection: in a group, one radio button per launch
 * type (through the daemon, with its port; through REXEC, with the server's install path,
 * invocation, REXEC port and SSL auto-detection; or a server that is already running). Subclasses
 * add launch types by extending createLauncherControls, get/setLaunchType and the value methods.
 */
public class RemoteServerLauncherForm extends SystemBaseForm implements IServerLauncherForm
{
    protected ISystemMessageLine _msgLine;
    protected String _hostName;

    private Button _radioDaemon;
    private Button _radioRexec;
    private Button _radioRunning;
    private Label _labelDaemonPort;
    private Text _fieldDaemonPort;
    private Label _labelRexecPath;
    private Text _fieldRexecPath;
    private Label _labelRexecInvocation;
    private Text _fieldRexecInvocation;
    private Label _labelRexecPort;
    private Text _fieldRexecPort;
    private Button _checkBoxRexecAutoDetect;

    private final ValidatorPortInput _portValidator = new ValidatorPortInput();
    private boolean _useSSL;

    private ServerLaunchType _origLaunchType;
    private String _origDaemonPort = ""; //$NON-NLS-1$
    private String _origRexecPort = ""; //$NON-NLS-1$
    private String _origPath = ""; //$NON-NLS-1$
    private String _origInvocation = ""; //$NON-NLS-1$
    private boolean _origAutoDetect;

    public RemoteServerLauncherForm(Shell shell, ISystemMessageLine msgLine)
    {
        super(shell, msgLine);
        _msgLine = msgLine;
    }

    public void setHostname(String hostname)
    {
        _hostName = hostname;
    }

    /** Creates the launcher group, its controls, and fills them with the defaults. */
    public Control createContents(Composite parent)
    {
        Composite composite = SystemWidgetHelpers.createComposite(parent, 1);
        Group group = SystemWidgetHelpers.createGroupComposite(composite, 1, SystemResources.RESID_PROP_SERVERLAUNCHER_MEANS_LABEL);
        createLauncherControls(group);
        initDefaults();
        return composite;
    }

    /** The launch type radio buttons and the controls of each, in the group. */
    protected void createLauncherControls(Group group)
    {
        _radioDaemon = SystemWidgetHelpers.createRadioButton(group, SystemResources.RESID_PROP_SERVERLAUNCHER_RADIO_DAEMON, this);
        Composite daemonControls = SystemWidgetHelpers.createComposite(group, 2);
        _labelDaemonPort = SystemWidgetHelpers.createLabel(daemonControls, SystemResources.RESID_CONNECTION_PORT_LABEL);
        _fieldDaemonPort = SystemWidgetHelpers.createTextField(daemonControls, this);
        _fieldDaemonPort.setToolTipText(SystemResources.RESID_CONNECTION_PORT_TIP);
        _fieldDaemonPort.addVerifyListener(new SystemNumericVerifyListener());

        _radioRexec = SystemWidgetHelpers.createRadioButton(group, SystemResources.RESID_PROP_SERVERLAUNCHER_RADIO_REXEC, this);
        Composite rexecControls = SystemWidgetHelpers.createComposite(group, 2);
        _labelRexecPath = SystemWidgetHelpers.createLabel(rexecControls, SystemResources.RESID_PROP_SERVERLAUNCHER_PATH);
        _fieldRexecPath = SystemWidgetHelpers.createTextField(rexecControls, this);
        _fieldRexecPath.setToolTipText(SystemResources.RESID_PROP_SERVERLAUNCHER_PATH_TOOLTIP);
        _labelRexecInvocation = SystemWidgetHelpers.createLabel(rexecControls, SystemResources.RESID_PROP_SERVERLAUNCHER_INVOCATION);
        _fieldRexecInvocation = SystemWidgetHelpers.createTextField(rexecControls, this);
        _fieldRexecInvocation.setToolTipText(SystemResources.RESID_PROP_SERVERLAUNCHER_INVOCATION_TOOLTIP);
        _labelRexecPort = SystemWidgetHelpers.createLabel(rexecControls, SystemResources.RESID_CONNECTION_PORT_LABEL);
        _fieldRexecPort = SystemWidgetHelpers.createTextField(rexecControls, this);
        _fieldRexecPort.setToolTipText(SystemResources.RESID_CONNECTION_PORT_TIP);
        _fieldRexecPort.addVerifyListener(new SystemNumericVerifyListener());
        _checkBoxRexecAutoDetect = SystemWidgetHelpers.createCheckBox(rexecControls, SystemResources.RESID_SUBSYSTEM_AUTODETECT_LABEL, this);
        _checkBoxRexecAutoDetect.setToolTipText(SystemResources.RESID_SUBSYSTEM_AUTODETECT_TIP);

        _radioRunning = SystemWidgetHelpers.createRadioButton(group, SystemResources.RESID_PROP_SERVERLAUNCHER_RADIO_NONE, this);
    }

    /** The values of a new connection: the daemon on RSE's default port, REXEC on port 512. */
    protected void initDefaults()
    {
        setLaunchType(ServerLaunchType.DAEMON_LITERAL);
        _fieldDaemonPort.setText("4075"); //$NON-NLS-1$
        _fieldRexecPort.setText("512"); //$NON-NLS-1$
        _fieldRexecPath.setText(""); //$NON-NLS-1$
        _fieldRexecInvocation.setText(""); //$NON-NLS-1$
        _checkBoxRexecAutoDetect.setSelection(true);
        enableControls();
    }

    public void initValues(IServerLauncherProperties launcher)
    {
        if (launcher instanceof IRemoteServerLauncher)
        {
            IRemoteServerLauncher rl = (IRemoteServerLauncher) launcher;
            setLaunchType(rl.getServerLaunchType());
            _fieldDaemonPort.setText(Integer.toString(rl.getDaemonPort()));
            _fieldRexecPort.setText(Integer.toString(rl.getRexecPort()));
            _fieldRexecPath.setText(rl.getServerPath() == null ? "" : rl.getServerPath()); //$NON-NLS-1$
            _fieldRexecInvocation.setText(rl.getServerScript() == null ? "" : rl.getServerScript()); //$NON-NLS-1$
            _checkBoxRexecAutoDetect.setSelection(rl.getAutoDetectSSL());
            _useSSL = rl.getConnectorService() != null && rl.getConnectorService().isUsingSSL();
            _radioDaemon.setEnabled(rl.isEnabledServerLaunchType(ServerLaunchType.DAEMON_LITERAL));
            _radioRexec.setEnabled(rl.isEnabledServerLaunchType(ServerLaunchType.REXEC_LITERAL));
            _radioRunning.setEnabled(rl.isEnabledServerLaunchType(ServerLaunchType.RUNNING_LITERAL));
        }
        enableControls();
        _origLaunchType = getLaunchType();
        _origDaemonPort = _fieldDaemonPort.getText().trim();
        _origRexecPort = _fieldRexecPort.getText().trim();
        _origPath = getServerInstallPath();
        _origInvocation = getServerInvocation();
        _origAutoDetect = getAutoDetect();
    }

    /** The launch type whose radio button is selected (the daemon when none is). */
    protected ServerLaunchType getLaunchType()
    {
        if (_radioRexec.getSelection())
            return ServerLaunchType.REXEC_LITERAL;
        if (_radioRunning.getSelection())
            return ServerLaunchType.RUNNING_LITERAL;
        return ServerLaunchType.DAEMON_LITERAL;
    }

    /** Selects the radio button of the type, and clears the others. */
    protected void setLaunchType(ServerLaunchType type)
    {
        _radioDaemon.setSelection(type == ServerLaunchType.DAEMON_LITERAL);
        _radioRexec.setSelection(type == ServerLaunchType.REXEC_LITERAL);
        _radioRunning.setSelection(type == ServerLaunchType.RUNNING_LITERAL);
    }

    public boolean isDirty()
    {
        return _origLaunchType != getLaunchType()
                || !_origDaemonPort.equals(_fieldDaemonPort.getText().trim())
                || !_origRexecPort.equals(_fieldRexecPort.getText().trim())
                || !_origPath.equals(getServerInstallPath())
                || !_origInvocation.equals(getServerInvocation())
                || _origAutoDetect != getAutoDetect();
    }

    public void disable()
    {
        _radioDaemon.setEnabled(false);
        _radioRexec.setEnabled(false);
        _radioRunning.setEnabled(false);
        _fieldDaemonPort.setEnabled(false);
        _fieldRexecPath.setEnabled(false);
        _fieldRexecInvocation.setEnabled(false);
        _fieldRexecPort.setEnabled(false);
        _checkBoxRexecAutoDetect.setEnabled(false);
    }

    /**
     * Checks the port of the chosen launch type, and for REXEC that an install path is given;
     * the error (if any) goes to the message line, and the hosts are told the result.
     */
    public boolean verify()
    {
        SystemMessage msg = null;
        ServerLaunchType type = getLaunchType();
        if (type == ServerLaunchType.DAEMON_LITERAL)
            msg = _portValidator.validate(_fieldDaemonPort.getText().trim());
        else if (type == ServerLaunchType.REXEC_LITERAL)
        {
            msg = _portValidator.validate(_fieldRexecPort.getText().trim());
            if (msg == null && getServerInstallPath().length() == 0)
                msg = RSEUIPlugin.getPluginMessage("RSEC2103"); //$NON-NLS-1$
        }
        if (_msgLine != null)
        {
            if (msg != null)
                _msgLine.setErrorMessage(msg);
            else
                _msgLine.clearErrorMessage();
        }
        notifyVerifyListeners();
        return msg == null;
    }

    /** Stores the launch type, ports, path, invocation and auto-detection into the launcher. */
    public boolean updateValues(IServerLauncherProperties launcher)
    {
        if (!(launcher instanceof IRemoteServerLauncher))
            return false;
        IRemoteServerLauncher rl = (IRemoteServerLauncher) launcher;
        rl.setServerLaunchType(getLaunchType());
        rl.setDaemonPort(portOf(_fieldDaemonPort, rl.getDaemonPort()));
        rl.setRexecPort(portOf(_fieldRexecPort, rl.getRexecPort()));
        rl.setServerPath(getServerInstallPath());
        rl.setServerScript(getServerInvocation());
        rl.setAutoDetectSSL(getAutoDetect());
        return true;
    }

    private static int portOf(Text field, int current)
    {
        try
        {
            return Integer.parseInt(field.getText().trim());
        }
        catch (NumberFormatException e)
        {
            return current;
        }
    }

    /** A control changed: the controls of the chosen launch type are enabled, the others not. */
    public void handleEvent(Event evt)
    {
        enableControls();
    }

    private void enableControls()
    {
        boolean daemon = _radioDaemon.getSelection();
        boolean rexec = _radioRexec.getSelection();
        _labelDaemonPort.setEnabled(daemon);
        _fieldDaemonPort.setEnabled(daemon);
        _labelRexecPath.setEnabled(rexec);
        _fieldRexecPath.setEnabled(rexec);
        _labelRexecInvocation.setEnabled(rexec);
        _fieldRexecInvocation.setEnabled(rexec);
        _labelRexecPort.setEnabled(rexec);
        _fieldRexecPort.setEnabled(rexec);
        _checkBoxRexecAutoDetect.setEnabled(rexec);
    }

    /** The form's page is complete while the message line shows no error. */
    protected void notifyVerifyListeners()
    {
        setPageComplete(_msgLine == null || _msgLine.getErrorMessage() == null);
    }

    public String getServerInstallPath()
    {
        return _fieldRexecPath.getText().trim();
    }

    public String getServerInvocation()
    {
        return _fieldRexecInvocation.getText().trim();
    }

    protected boolean getAutoDetect()
    {
        return _checkBoxRexecAutoDetect.getSelection();
    }

    /** Whether the connection of the launcher that filled the form uses SSL. */
    protected boolean getUseSSL()
    {
        return _useSSL;
    }
}
