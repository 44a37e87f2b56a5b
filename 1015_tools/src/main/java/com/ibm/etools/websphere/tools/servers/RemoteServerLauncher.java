/*
 * Launcher for a server on another host. It reuses ServletEngineLauncher, substitutes a
 * RemoteServerModel, and forwards the install path, deployment directory, host, classpath, DB2
 * location and config directory to that model. Every setter casts getModel() to RemoteServerModel,
 * so each one depends on the model having been built by createModel.
 */
package com.ibm.etools.websphere.tools.servers;

public class RemoteServerLauncher extends ServletEngineLauncher
{
    public RemoteServerLauncher(
        boolean isServer,
        String serverType,
        boolean writeControllerOutput,
        String serverInstallDir,
        String appDeployDir,
        String remoteHost)
    {
        // The three setters run only after the superclass constructor returns, and each casts
        // getModel(), which must by then return a RemoteServerModel.
        super(isServer, serverType, writeControllerOutput);
        setServerInstallPath(serverInstallDir);
        setAppDeployDir(appDeployDir);
        setHostAddress(remoteHost);
    }
    public static final String copyright = "(c) Copyright IBM Corporation 2001.";

    protected CommonServerModel createModel()
    {
        // Prints only when DebugConstants finds its debug.dump marker file; the result of that
        // check is cached after the first call.
        if (DebugConstants.getDump())
            System.out.println("Creating settings model...");
        return new RemoteServerModel();
    }
    /**
     * @param event ModelActionEvent
     */
    public void handleModelActionEvent(ModelActionEvent event)
    {
        // Adds nothing to the inherited handling.
        super.handleModelActionEvent(event);
    }
    /**
     * @param appDeployDir java.lang.String
     */
    protected void setAppDeployDir(String appDeployDir)
    {
        ((RemoteServerModel) getModel()).setAppDeployDir(appDeployDir);
    }
    /**
     * @param db2Location String
     */
    public void setDb2Location(String db2Location)
    {
        ((RemoteServerModel) getModel()).setDb2Location(db2Location);
    }
    /**
     * @param extraClasspath String
     */
    public void setExtraClasspath(String extraClasspath)
    {
        ((RemoteServerModel) getModel()).setExtraClasspath(extraClasspath);
    }
    /**
     * @param hostAddress String
     */
    public void setHostAddress(String hostAddress)
    {
        ((RemoteServerModel) getModel()).setHostAddress(hostAddress);
    }
    /**
     * @param serverConfigDir String
     */
    public void setServerConfigDir(String serverConfigDir)
    {
        ((RemoteServerModel) getModel()).setServerConfigDir(serverConfigDir);
    }
    /**
     * @param serverInstallPath java.lang.String
     */
    protected void setServerInstallPath(String serverInstallPath)
    {
        ((RemoteServerModel) getModel()).setServerInstallPath(serverInstallPath);
    }
}
