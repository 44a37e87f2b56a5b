/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

import org.eclipse.rse.core.model.ILabeledObject;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.PropertySet;
import org.eclipse.rse.core.model.PropertyType;

/**
 * The launcher settings of a DataStore connection, kept in the property set "Launcher Properties"
 * (server.launch.type, daemon.port, rexec.port, server.path, server.script, autodetect.ssl).
 */
public class RemoteServerLauncher extends PropertySet implements IRemoteServerLauncher, ILabeledObject
{
    protected static final String SET_NAME = "Launcher Properties"; //$NON-NLS-1$

    protected final IConnectorService connectorService;
    protected ServerLaunchType _serverLaunchType = ServerLaunchType.DAEMON_LITERAL;
    protected boolean _hasSetServerLaunchType = false;
    protected int _daemonPort = 4075;
    protected int _rexecPort = 512;
    protected String _serverPath = ""; //$NON-NLS-1$
    protected String _serverScript = ""; //$NON-NLS-1$
    protected boolean _autoDetectSSL = true;
    private boolean dirty;
    private String label;

    public RemoteServerLauncher(String name, IConnectorService connectorService)
    {
        super(name);
        this.connectorService = connectorService;
    }

    public IConnectorService getConnectorService() { return connectorService; }

    public String getLabel() { return label == null ? getName() : label; }

    public void setLabel(String label) { this.label = label; }

    /** The launch kinds this launcher offers. */
    protected ServerLaunchType[] getSupportedLauncherEnumTypes()
    {
        return new ServerLaunchType[] { ServerLaunchType.DAEMON_LITERAL, ServerLaunchType.REXEC_LITERAL, ServerLaunchType.RUNNING_LITERAL };
    }

    /** Whether the type is one of the launch kinds this launcher offers. */
    public boolean isEnabledServerLaunchType(ServerLaunchType type)
    {
        for (ServerLaunchType t : getSupportedLauncherEnumTypes())
            if (t == type)
                return true;
        return false;
    }

    public ServerLaunchType getServerLaunchType() { return _serverLaunchType; }

    public void setServerLaunchType(ServerLaunchType type)
    {
        if (type != _serverLaunchType) { _serverLaunchType = type; dirty = true; }
        _hasSetServerLaunchType = true;
    }

    public boolean hasSetServerLaunchType() { return _hasSetServerLaunchType; }

    public int getDaemonPort() { return _daemonPort; }

    public void setDaemonPort(int port) { if (port != _daemonPort) { _daemonPort = port; dirty = true; } }

    public int getRexecPort() { return _rexecPort; }

    public void setRexecPort(int port) { if (port != _rexecPort) { _rexecPort = port; dirty = true; } }

    public String getServerPath() { return _serverPath; }

    public void setServerPath(String path) { if (path != null && !path.equals(_serverPath)) { _serverPath = path; dirty = true; } }

    public String getServerScript() { return _serverScript; }

    public void setServerScript(String script) { if (script != null && !script.equals(_serverScript)) { _serverScript = script; dirty = true; } }

    public boolean getAutoDetectSSL() { return _autoDetectSSL; }

    public void setAutoDetectSSL(boolean autoDetect) { if (autoDetect != _autoDetectSSL) { _autoDetectSSL = autoDetect; dirty = true; } }

    public boolean isDirty() { return dirty; }

    public void setDirty(boolean dirty) { this.dirty = dirty; }

    public void saveToProperties()
    {
        IPropertySet set = getPropertySet(SET_NAME);
        if (set == null)
            set = createPropertySet(SET_NAME);
        String[] kinds = new String[getSupportedLauncherEnumTypes().length];
        for (int i = 0; i < kinds.length; i++)
            kinds[i] = getSupportedLauncherEnumTypes()[i].getName();
        set.addProperty("server.launch.type", _serverLaunchType.getName(), PropertyType.getEnumPropertyType(kinds)); //$NON-NLS-1$
        set.addProperty("daemon.port", "" + _daemonPort, PropertyType.getIntegerPropertyType()); //$NON-NLS-1$ //$NON-NLS-2$
        set.addProperty("rexec.port", "" + _rexecPort, PropertyType.getIntegerPropertyType()); //$NON-NLS-1$ //$NON-NLS-2$
        set.addProperty("server.path", _serverPath); //$NON-NLS-1$
        set.addProperty("server.script", _serverScript); //$NON-NLS-1$
        set.addProperty("autodetect.ssl", "" + _autoDetectSSL, PropertyType.getBooleanPropertyType()); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void restoreFromProperties()
    {
        IPropertySet set = getPropertySet(SET_NAME);
        if (set == null)
            return;
        ServerLaunchType type = ServerLaunchType.get(set.getPropertyValue("server.launch.type")); //$NON-NLS-1$
        if (type != null)
        {
            _serverLaunchType = type;
            _hasSetServerLaunchType = true;
        }
        _daemonPort = intValue(set.getProperty("daemon.port"), _daemonPort); //$NON-NLS-1$
        _rexecPort = intValue(set.getProperty("rexec.port"), _rexecPort); //$NON-NLS-1$
        if (set.getPropertyValue("server.path") != null) _serverPath = set.getPropertyValue("server.path"); //$NON-NLS-1$ //$NON-NLS-2$
        if (set.getPropertyValue("server.script") != null) _serverScript = set.getPropertyValue("server.script"); //$NON-NLS-1$ //$NON-NLS-2$
        if (set.getPropertyValue("autodetect.ssl") != null) _autoDetectSSL = Boolean.parseBoolean(set.getPropertyValue("autodetect.ssl")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static int intValue(IProperty p, int dflt)
    {
        try { return p == null ? dflt : Integer.parseInt(p.getValue()); }
        catch (NumberFormatException e) { return dflt; }
    }

    public IServerLauncherProperties cloneServerLauncher(IServerLauncherProperties newOne)
    {
        if (newOne instanceof IRemoteServerLauncher)
        {
            IRemoteServerLauncher r = (IRemoteServerLauncher) newOne;
            r.setServerLaunchType(_serverLaunchType);
            r.setDaemonPort(_daemonPort);
            r.setRexecPort(_rexecPort);
            r.setServerPath(_serverPath);
            r.setServerScript(_serverScript);
            r.setAutoDetectSSL(_autoDetectSSL);
        }
        return newOne;
    }
}
