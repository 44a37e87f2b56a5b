/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** The settings of a launcher that starts a remote server (daemon port, REXEC port, server path and script). */
public interface IRemoteServerLauncher extends IServerLauncherProperties
{
    String getName();

    ServerLaunchType getServerLaunchType();

    void setServerLaunchType(ServerLaunchType type);

    boolean hasSetServerLaunchType();

    int getDaemonPort();

    void setDaemonPort(int port);

    int getRexecPort();

    void setRexecPort(int port);

    String getServerPath();

    void setServerPath(String path);

    String getServerScript();

    void setServerScript(String script);

    boolean getAutoDetectSSL();

    void setAutoDetectSSL(boolean autoDetect);

    boolean isDirty();

    void setDirty(boolean dirty);

    /** Writes the settings into the launcher's property set "Launcher Properties". */
    void saveToProperties();

    /** Reads the settings back from the launcher's property set. */
    void restoreFromProperties();

    /** The connector service whose server this launcher starts. */
    IConnectorService getConnectorService();
    /** Whether the launcher offers the launch type. */
    boolean isEnabledServerLaunchType(ServerLaunchType type);
    /** Copies these settings into the given launcher and answers it. */
    IServerLauncherProperties cloneServerLauncher(IServerLauncherProperties newOne);
}
