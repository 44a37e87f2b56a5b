/*
 * Runs a local portal test server from the workbench. It prepares the server's temporary
 * directory, checks the ports, starts the server process, and applies portal configuration through
 * a WpsConfigurator once the server reports it has started. start writes pathMaps.properties and
 * pings the configured ports before calling createServerLauncher, whose launcher is pointed at
 * files that publishConfiguration places in the temp directory: properties/sas.server.props, the
 * cache folder and pathMaps.properties. publishStart picks the portal component, ties its EAR
 * module to the server and copies NLS property files into the runtime; on a started server it also
 * restarts modules and reruns the XMLAccess configuration. After each publishStart the object
 * listens for workspace changes. resourceChanged then requests a full republish and stops
 * listening, so listening resumes only at the next publish.
 */
package com.ibm.etools.portal.server.tools.v51;

import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.deploy.ModifyWpsWebAppDataModelProvider;
import com.ibm.etools.portal.server.tools.v51.internal.WP51RepublishStrategy;
import com.ibm.etools.portal.server.tools.v51.internal.configurator.WpsConfigurator;
import com.ibm.etools.portal.server.tools.v51.internal.servers.PortalServletEngineLauncher;
import com.ibm.etools.websphere.tools.v5.common.internal.util.LastJspSrcDebugLookupTable;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServerBehaviour;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.DefaultServerConfigPaths;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;
import com.ibm.etools.websphere.tools.v51.internal.util.LooseConfigModifier;
import com.ibm.etools.websphere.tools.v51.internal.util.WasProductInfoV5;
import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.ws.ast.st.core.internal.ApplicationModuleStatus;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.servers.CommonServerLauncher;
import com.ibm.ws.ast.st.core.internal.util.FileUtil;
import com.ibm.ws.ast.st.core.internal.util.GenerateUTCWebExt;
import com.ibm.ws.ast.st.core.internal.util.ProductInfoEntry;
import com.ibm.ws.ast.st.core.internal.util.ProgressUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.project.facet.EARFacetProjectCreationDataModelProvider;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

/**
 * Extends the application-server test behaviour with portal steps and also serves as a workspace
 * resource listener. The listener is registered at the end of publishStart and removed by
 * resourceChanged once a full republish has been requested.
 */
public class WPTestServerBehaviour extends WASTestServerBehaviour implements
        IResourceChangeListener {

    /**
     * Holds the configurator from the latest performXMLAccessPublishing call; each call builds a
     * new one and overwrites this field.
     */
    protected WpsConfigurator wpsConfigurator = null;
    protected final String targetPortalVersion = "5.1.0.0"; //$NON-NLS-1$
    /**
     * Kind passed to the latest publish call; publishStart reads it and skips module restarts and
     * the XMLAccess configuration when it equals 3.
     */
    protected int publishKind = 0;

    public WPTestServerBehaviour() {
        super();
    }

    @SuppressWarnings("deprecation")
    public CommonServerLauncher createServerLauncher(ILaunch launch, String launchMode) {
        // Returns null, and builds no launcher, when the server has no WPTestServer adapter.
        WPTestServer server = getWpsTestServer();
    	if (server == null) {
    		return null;
    	}
        WPServerConfiguration curServerConfig = server.getWPServerConfiguration();
        String serverConfigDir = null;
        // A missing configuration folder is only logged; the launcher is still created, with a
        // null configuration directory.
        IFolder folder = getServer().getServerConfiguration();
        if (folder != null) {
            serverConfigDir = folder.getLocation().toOSString();  
        } else {
            Logger.println(0, this,
                           "createServerLauncher", "Server Configuration folder is null."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // The debug and profile flags come from exact matches on the launch mode string, so any
        // other mode yields a launcher with both off. The result goes into the inherited
        // serverLauncher field and is then configured in place by the setters below.
        serverLauncher =
        new PortalServletEngineLauncher(launch, launchMode.equals("debug"), serverConfigDir, launchMode.equals("profile"), getWpsTestServer().isBSFDebuggingEnabled()); //$NON-NLS-1$ //$NON-NLS-2$
        // Every temp path set below must match what start and publishConfiguration write:
        // properties/sas.server.props, the cache folder and pathMaps.properties all live under
        // this directory.
        IPath curTemporaryDirPath = getTempDirectory();

        ((PortalServletEngineLauncher) serverLauncher)
                .setExtraClasspath(getWpsTestServer().getRuntimeClasspathString());
        ((PortalServletEngineLauncher) serverLauncher).setExtraPathStr(getWpsTestServer()
                .getJavaLibraryPath());
        ((PortalServletEngineLauncher) serverLauncher).setExtraPathOption(getWpsTestServer()
                .getJavaLibraryPathOption());
        ((PortalServletEngineLauncher) serverLauncher).setExtraVMArguments(getWpsTestServer()
                .getVMArguments());
        ((PortalServletEngineLauncher) serverLauncher).setSysProps(getWpsTestServer()
                .getSysPropsStr());
        ((PortalServletEngineLauncher) serverLauncher).setSasServerPropFile(curTemporaryDirPath
            .append("properties") //$NON-NLS-1$
            .append("sas.server.props") //$NON-NLS-1$
            .toString());
        ((PortalServletEngineLauncher) serverLauncher).setDebugPortNum(getWpsTestServer()
                .getDebugPortNum());
        ((PortalServletEngineLauncher) serverLauncher).setExtraWsExtDirsAppendFlag(getWpsTestServer()
                .getExtraWsExtDirsAppendFlag());
        ((PortalServletEngineLauncher) serverLauncher).setExtraWsExtDirsStr(getWpsTestServer()
                .getRuntimeWsExtDirsStr());
        ((PortalServletEngineLauncher) serverLauncher).setServerProcessLabel(getWpsTestServer()
                .getName());
        ((PortalServletEngineLauncher) serverLauncher).setRemotePlatform(FileUtil
                .getCurrentPlatform());
        ((PortalServletEngineLauncher) serverLauncher).setJspCacheDir(curTemporaryDirPath.append(
                "cache").toString()); //$NON-NLS-1$
        ((PortalServletEngineLauncher) serverLauncher).setIsForcePrependJavaLibPath(getWpsTestServer()
                .getIsForcePrependJavaLibPath());

        // Determine whether hotMethodReplace will be enabled.
        boolean curIsHotMethodReplace = getWpsTestServer().isHotMethodReplaceEnabled();        
        // When the user has enabled hot method replace and the runtime has product info, the final
        // product entry's version is checked against 5.0.2 with isSmallerVersion. If that returns
        // true, the feature is switched off and the version is logged. An empty product info list
        // leaves the user's setting as it is.
        if (curIsHotMethodReplace) {
            WasProductInfoV5 prodInfo = new WasProductInfoV5(getWpsTestServer()
                .getRuntimeLocation().toOSString());
            if (prodInfo.getProductInfoLst().size() > 0) {
                ProductInfoEntry prodInfoEntry = prodInfo.getFinalProductInfo();
                if (WasProductInfoV5.isSmallerVersion("5.0.2", prodInfoEntry //$NON-NLS-1$
                        .getVersion())) {
                    curIsHotMethodReplace = false;
                    Logger
                            .println(
                                    2,
                                    this,
                                    "createServerLauncher()", "Disable J9 server support since the test environment server does not support J9: version=" + prodInfoEntry.getVersion()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }
        }
        ((PortalServletEngineLauncher) serverLauncher).setIsHotMethodReplace(curIsHotMethodReplace);
        
        ((PortalServletEngineLauncher) serverLauncher)
                .setJmsProvider(getWpsTestServer().getJmsProvider());  
        ((PortalServletEngineLauncher) serverLauncher).setIsEnabledJava2Security(curServerConfig
                .getIsEnabledJava2Security());
        ((PortalServletEngineLauncher) serverLauncher).setIsJspSrcDebug(getWpsTestServer()
                .getIsEnableJspSrcDebug());
        ((PortalServletEngineLauncher) serverLauncher).setCellName(curServerConfig
                .getCellName());
        ((PortalServletEngineLauncher) serverLauncher).setNodeName(curServerConfig
                .getConfigModel().getNodeName());
        ((PortalServletEngineLauncher) serverLauncher).setServerName(curServerConfig
                .getConfigModel().getServerName());
        ((PortalServletEngineLauncher) serverLauncher).setPathMapsFile(curTemporaryDirPath.append(
                "pathMaps.properties")           //$NON-NLS-1$
                .toOSString());
        ((PortalServletEngineLauncher) serverLauncher).setServerTempDirectory(curTemporaryDirPath.toString());
        ((PortalServletEngineLauncher) serverLauncher).setWebSphereInstallPath(getWpsTestServer()
                .getRuntimeLocation().toOSString());
        
        // The same launcher is held in the serverLauncher field, which start assigns again from
        // this return value.
        return serverLauncher;
    }

    /**
     * The order of steps matters. The old transaction log is cleared and the path map is written
     * before the launcher exists, ports are checked before the state becomes STARTING, and this
     * object becomes a state listener before the launcher starts, so the STARTED event reaches
     * handleServerStateChanged.
     */
    public void start(ILaunch launch, String launchMode, IProgressMonitor monitor)
            throws CoreException {

        if (Logger.isLog()) {
            Logger
                    .println(2,
                             this, "start()", "Starting the server"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // Records the mode in the inherited lastStartMode field before any check below can throw,
        // then clears the restart flag.
        lastStartMode = launchMode;
        // In case the current server is being restarted, let's reset restart
        // flag.
        setServerRestartState(false);

        // Deletes the temp tranlog directory so that the server starts without earlier transaction
        // logs; any failure is ignored.
        try {
            String tranlogDir = getTempDirectory().append("tranlog").toOSString(); //$NON-NLS-1$
            FileUtil.deleteDirectory(tranlogDir, true);
        } catch (Exception e) {
        }

        // Generate serverPathMap.properties that maps the module name to the
        // corresponding local path of this computer
        DefaultServerConfigPaths serverConfigPaths = new DefaultServerConfigPaths(false, this, launchMode,
                                                                    getWasTestServer().getRuntimeLocation() );
        // Writes the same pathMaps.properties file that createServerLauncher passes to the
        // launcher through setPathMapsFile.
        String pathMapFile = getTempDirectory().append("pathMaps.properties").toOSString(); //$NON-NLS-1$
        serverConfigPaths.save(pathMapFile);
        
        // Make sure server ports are available
        WPServerConfiguration cfg = (WPServerConfiguration) getWpsTestServer()
                .loadWPServerConfiguration();
        // Ports are pinged on the server's configured host, using the freshly loaded portal
        // configuration.
        String hostAddress = getServer().getHost();
        // pingServer returns one message for each port that already answers; an empty vector means
        // every checked port is free.
        Vector pingErrLst = pingServer(cfg, hostAddress);
        if (pingErrLst.size() > 0) {
            Logger.println(2, this, "start()", "Ping server retry."); //$NON-NLS-1$ //$NON-NLS-2$
            // A single retry after two seconds tolerates ports that are released shortly after the
            // first check; an interrupted sleep goes straight to the second check.
            try {
                // Wait for a few more seconds and then do the second test
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
            pingErrLst = pingServer(cfg, hostAddress);
            if (pingErrLst.size() > 0) {
                // The error text lists every port still in use, one per line, between the
                // launch-failed message and the advice to change the port numbers.
                StringBuffer errMsg = new StringBuffer(WebSphereCorePlugin.getResourceStr(
                        "L-ServerLaunchFailed")); //$NON-NLS-1$
                for (Iterator pingErrIter = pingErrLst.iterator(); pingErrIter.hasNext();) {
                    errMsg.append("\n").append((String) pingErrIter.next()); //$NON-NLS-1$
                }
                errMsg.append("\n").append(WebSphereCorePlugin.getResourceStr("L-ChangePortNum")); //$NON-NLS-1$ //$NON-NLS-2$
                Logger.println(0, this, "start()",
                               "Ping server failed: " + errMsg); //$NON-NLS-1$ //$NON-NLS-2$
                // Throwing here leaves the server state unchanged, because STARTING is set only
                // after all checks pass.
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.ws.ast.st.core", //$NON-NLS-1$
                        0, errMsg.toString(), null));
            }
        }
        
        if (launchMode.equals(ILaunchManager.PROFILE_MODE)) {
            // Profiling requires the agent controller to answer on the loopback address at the
            // server's RAC port; otherwise the start fails before the state changes.
            if (!getWpsTestServer().isAgentControllerStarted("127.0.0.1", getWpsTestServer().getRacPortNum())) { //$NON-NLS-1$
                Logger.println(0, this, "start()", //$NON-NLS-1$
                               "Agent Controller not available in profile mode."); //$NON-NLS-1$
                              throw new CoreException(new Status(IStatus.ERROR, "com.ibm.ws.ast.st.core", //$NON-NLS-1$
                                  0, WebSphereCorePlugin.
                                      getResourceStr("E-ProfileFailWithRACNotAvailable"), null)); //$NON-NLS-1$
            }
        }
        // From here on the launcher owns the state: it reports back through
        // handleServerStateChanged.
        setServerState(IServer.STATE_STARTING);

        Logger.println(2, this, "start()",
                       "Creating server launcher... launchMode=" + launchMode); //$NON-NLS-1$ //$NON-NLS-2$
        serverLauncher = createServerLauncher(launch, launchMode);
        // Registered before start so that no early state event is missed.
        serverLauncher.addServerStateListener(this);
        isVerboseServerStateAction = false;
        serverLauncher.start();
        Logger.println(2, this, "start()", "Starting server launcher..."); //$NON-NLS-1$ //$NON-NLS-2$

        // Builds the module status from the loaded configuration; webModuleWebInfChanged later
        // flags entries in this ApplicationModuleStatus as needing a restart.
        List curProjectStatusLst = createDeployableStatusLst(cfg);
        deployableStatus = new ApplicationModuleStatus(curProjectStatusLst);
        // The launcher's process, if there is one, is added to the launch so the debug framework
        // tracks it as part of this launch.
        setServerProcess(serverLauncher.getServerProcess());

        IProcess process = getServerProcess();
        if (process != null) {
            launch.addProcess(process);
        }
    }
    
    /**
     * Looks up the adapter on every call, unlike getWasTestServer, which caches it; returns null
     * when there is no server or no adapter.
     */
    WPTestServer getWpsTestServer() {
    	IServer server = getServer(); 
    	if (server != null) {
    		WPTestServer wpServer = (WPTestServer) server.loadAdapter(WPTestServer.class, null);
    		return wpServer;
    	}
    	return null;
    }

    public void handleServerStateChanged(int serverState, String dataStr) {

        // Only the STARTED transition triggers portal configuration; every state, STARTED
        // included, is then passed on to the superclass.
        if (serverState == IServer.STATE_STARTED) {
            // If the XMLAccess configuration fails, an error box is queued and the server is
            // terminated.
            if (!performXMLAccessPublishing()) {
                IWorkbench workbench = PlatformUI.getWorkbench();
                if (workbench != null) {
                    // getActiveWorkbenchWindow returns null off the UI thread, so the first open
                    // window is used instead, if any exists.
                    IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
                    if (window == null) {
                        if (workbench.getWorkbenchWindowCount() > 0) {
                            window = workbench.getWorkbenchWindows()[0];
                        }
                    }
                    if (window != null) {
                        final Shell shell = window.getShell();   
                        // asyncExec queues the dialog on the display thread, so this method
                        // carries on at once and terminate runs before the user closes the box.
                        shell.getDisplay().asyncExec(new Runnable() {
                            public void run() {
                                MessageBox msgBox =
                                        new MessageBox(shell, SWT.ICON_ERROR);
                                msgBox.setText(Messages.WPTestServerBehaviour_2); 
                                msgBox
                                        .setMessage(Messages.WPTestServerBehaviour_3 + System.getProperty("line.separator") +  //$NON-NLS-1$
                                                Messages.WPTestServerBehaviour_4); 

                                msgBox.open();
                            }
                        });
                    }
                }
                // Runs whether or not a window was found, so a failed configuration stops the
                // server even when no dialog can be shown.
                terminate();
            }
        }

        super.handleServerStateChanged(serverState, dataStr);
    }

    /**
     * Returns true if configuration has been successfully completed to enable
     * XMLAccess.
     */
    protected boolean performXMLAccessPublishing() {

        // resetConfiguration runs first, and because of short-circuit evaluation setConfiguration
        // runs only if it succeeds; a failure of either returns false.
        wpsConfigurator = new WpsConfigurator(getWpsTestServer());

        if (!wpsConfigurator.resetConfiguration() || !wpsConfigurator.setConfiguration()) {
            return false;
        }
        return true;
    }

    /**
     * Test ports during server starting. This is a utility functions used by
     * start method.
     */
    private static Vector pingServer(WASServerConfiguration serverConfig, String hostname) {
        // FileUtil.pingServer returning true means something answers on the port, which is
        // reported as a port in use. The server, ORB bootstrap and admin host ports are nullable
        // and skipped when unset. The SOAP connector and DRS client ports from the config model
        // are checked every time. For example, if only the ORB bootstrap port answers, the vector
        // holds one E-PortNumInUse message naming that port.
        Vector errorList = new Vector();
        Integer portInt = serverConfig.getPortNum();
        if (portInt != null) {
            if (FileUtil.pingServer(hostname, portInt)) {
                String portType = WebSphereCorePlugin.getResourceStr("L-ServerPort"); //$NON-NLS-1$
                errorList.addElement(WebSphereCorePlugin.getResourceStr("E-PortNumInUse", portType, //$NON-NLS-1$
                        portInt.toString()));
            }
        }
        portInt = serverConfig.getOrbBootstrapPort();
        if (portInt != null) {
            if (FileUtil.pingServer(hostname, portInt)) {
                String portType = WebSphereCorePlugin.getResourceStr("L-OrbBootstrapPort"); //$NON-NLS-1$
                errorList.addElement(WebSphereCorePlugin.getResourceStr("E-PortNumInUse", portType, //$NON-NLS-1$
                        String.valueOf(portInt.intValue())));
            }
        }
        portInt = serverConfig.getAdminHostPort();
        if (portInt != null) {
            if (FileUtil.pingServer(hostname, portInt)) {
                String portType = WebSphereCorePlugin.getResourceStr("L-AdminHostPort"); //$NON-NLS-1$
                errorList.addElement(WebSphereCorePlugin.getResourceStr("E-PortNumInUse", portType, //$NON-NLS-1$
                        String.valueOf(portInt.intValue())));
            }
        }
        // The config model returns plain ints here, so there is no null case to skip.
        int portInt2 = serverConfig.getConfigModel().getSoapConnectorPort();
        if (FileUtil.pingServer(hostname, portInt2)) {
            String portType = WebSpherePluginV51.getResourceStr("L-SoapConnectorPort"); //$NON-NLS-1$
            errorList.addElement(WebSphereCorePlugin.getResourceStr("E-PortNumInUse", portType, //$NON-NLS-1$
                    String.valueOf(portInt2)));
        }
        portInt2 = serverConfig.getConfigModel().getDrsClientPort();
        if (FileUtil.pingServer(hostname, portInt2)) {
            String portType = WebSpherePluginV51.getResourceStr("L-DrsClientPort"); //$NON-NLS-1$
            errorList.addElement(WebSphereCorePlugin.getResourceStr("E-PortNumInUse", portType, //$NON-NLS-1$
                    String.valueOf(portInt2)));
        }
        return errorList;
    }

    public void webModuleWebInfChanged(IProject project, IResourceDelta delta) {
        try {
            // Only the direct children of the delta are inspected, so web.xml or portlet.xml must
            // sit directly under the resource the delta describes. A match marks the whole project
            // as needing a restart in deployableStatus, and any exception is swallowed.
            IResourceDelta delta1[] = delta.getAffectedChildren();
            for (int k = 0, size = delta1.length; k < size; k++) {
                // detect web.xml and portlet.xml changes under the test environment
                if ("web.xml".equals(delta1[k].getResource().getName()) || //$NON-NLS-1$
                "portlet.xml".equals(delta1[k].getResource().getName()) //$NON-NLS-1$
                ){
                    this.deployableStatus.setModuleIsRestartNeeded(project.getName(),
                                                              true);
                }
            }
        } catch (Exception e) {
        }
    } 

    /**
     * Publish common configuration settings
     */
    public IStatus publishConfiguration(IProgressMonitor monitor) {
        // Uses the cached wasTestServer when getWasTestServer has already filled it; otherwise it
        // falls back to a fresh adapter lookup.
        WPServerConfiguration config = null;
        if (wasTestServer == null) {
            config = getWpsTestServer()
                .getWPServerConfiguration();
        } else {
            config = ((WPTestServer)wasTestServer).getWPServerConfiguration();
        }
        monitor = ProgressUtil.getMonitorFor(monitor);
        monitor.beginTask(WebSphereCorePlugin.getResourceStr("L-ProgressPublishingApplication"),//$NON-NLS-1$
                          100);
        monitor.subTask(WebSphereCorePlugin.getResourceStr("L-ProgressFindProjects"));//$NON-NLS-1$
        // Each cancellation check returns an INFO status with the cancelled-by-user text, so a
        // cancelled publish is reported as information rather than as an error. Files written
        // before the check stay in place.
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(20);
        monitor.subTask(WebSphereCorePlugin.getResourceStr("L-ProgressValidateProjects"));//$NON-NLS-1$
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(10);
        monitor.subTask(WebSphereCorePlugin.getResourceStr("L-ProgressValidateJSPCache"));//$NON-NLS-1$
        // Same cache directory that the launcher receives through setJspCacheDir.
        String jspCacheDir = getTempDirectory().append("cache").toString();//$NON-NLS-1$
        try {
            // The lookup table is keyed by the string form of the server configuration folder and
            // keeps the JSP source debug setting from the last publish. Example: recorded true and
            // now false, so the cache is deleted and false is recorded. With no entry yet, the
            // current value is only recorded and nothing is deleted.
            String instanceFullPathStr = getServer().getServerConfiguration().toString();
            Boolean curIsLastRunJspSrcDebug = 
                LastJspSrcDebugLookupTable.getInstance().get(instanceFullPathStr);
            if (curIsLastRunJspSrcDebug != null) {
                if (curIsLastRunJspSrcDebug.booleanValue() != 
                        getWpsTestServer().getIsEnableJspSrcDebug()) {
                    FileUtil.deleteDirectory(jspCacheDir, true);
                    LastJspSrcDebugLookupTable.getInstance().putItem(instanceFullPathStr,
                        getWpsTestServer().getIsEnableJspSrcDebug());
                }
            } else {
                LastJspSrcDebugLookupTable.getInstance().putItem(instanceFullPathStr,
                    getWpsTestServer().getIsEnableJspSrcDebug());        
            }            
        } catch (Exception e) { //prevent JSP cache deletion error
        }
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(25);
        monitor.subTask(WebSphereCorePlugin.getResourceStr("L-ProgressPublishTestClient"));//$NON-NLS-1$
        // Publish the universal test client
        boolean isUtcPluginAvailable = WebSphereCorePlugin.getIsUTCPluginAvailable();
        // The test client is published only when it is enabled in the configuration and its plugin
        // is installed. The EAR from the plugin location is unpacked into IBMUTC/IBMUTC.ear under
        // the temp directory.
        if (config.getIsEnabledTestClient() && isUtcPluginAvailable) {
            File utcEar = WebSphereCorePlugin.getUTCPluginLocation().append("IBMUTC.ear").toFile();//$NON-NLS-1$
            File dest = getTempDirectory().append("IBMUTC").append("IBMUTC.ear").toFile();//$NON-NLS-1$

            unzipUTC(utcEar, dest, monitor);
            if (monitor.isCanceled())
                return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, //$NON-NLS-1$
                        WebSphereCorePlugin.getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$

            // Generate ibm-web-ext.xmi with the extra classpath in the WEB-INF directory
            String[] utcExtraClasspathStrLst = getWpsTestServer().getUTCExtraClasspathLst();
            String separator = File.separator;
            StringBuffer utcWebExtDir = new StringBuffer(dest.getAbsolutePath());
            utcWebExtDir.append(separator).append(separator).append("UTC") //$NON-NLS-1$
                    .append(".war").append(separator).append("WEB-INF"); //$NON-NLS-1$ //$NON-NLS-2$
            // Create directory if it does not exist
            FileUtil.makeDir(utcWebExtDir.toString());
            String utcWebExtFileName =
                    utcWebExtDir.append(separator).append("ibm-web-ext.xmi").toString(); //$NON-NLS-1$

            GenerateUTCWebExt webExt = new GenerateUTCWebExt(utcWebExtFileName);
            webExt.setClasspath(utcExtraClasspathStrLst);
            webExt.generate();
        }
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(25);
        // The placeholder portlet is copied only when at least one portal module is on the server.
        // rpholder is created first because deployDummyPortlet creates only the subdirectories it
        // finds inside it.
        boolean isEnabledPortalProject = (WPSDebugUtil.getPortalModules(getServer()).size() > 0);
        String tmpPlaceHolderDir = getTempDirectory().toString();
        if (isEnabledPortalProject) {
            
            File dir = new File(tmpPlaceHolderDir, "rpholder");
            dir.mkdir();
            deployDummyPortlet(tmpPlaceHolderDir, "/rpholder");
        }
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(25);
        monitor.subTask(WebSphereCorePlugin
                .getResourceStr("L-ProgressPublishConfigResources"));//$NON-NLS-1$
        // Generate and populate looseconfig.xmi model
        try {
            // Regenerates looseconfig.xmi in the temp directory from the configuration's modules;
            // failures are printed and publishing continues.
            String looseConfigFile = getTempDirectory().append("looseconfig.xmi").toOSString(); //$NON-NLS-1$
            LooseConfigModifier looseConfigModifier = new LooseConfigModifier(looseConfigFile,
                    wasTestServer.getWASServerConfiguration());
            looseConfigModifier.generate(config.getModules());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Save .repository files
        String originalRespositoryDir =
                getServer().getRuntime().getLocation().append("config").append(".repository") //$NON-NLS-1$ //$NON-NLS-2$
                        .toOSString();
        // The runtime's config/.repository is mirrored into repository/.repository under the temp
        // directory with smartCopyDir, after the target directory is created; an IOException is
        // printed and does not stop publishing.
        String tmpRespositoryDir =
                getTempDirectory().append("repository").append(".repository").toString();
        try {
            FileUtil.makeDir(tmpRespositoryDir);
            com.ibm.etools.websphere.tools.v5.common.internal.FileUtil.smartCopyDir(
                    originalRespositoryDir, tmpRespositoryDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        monitor.worked(25);
        // ensure the etc/secbootstrap or etc/secbootrep file is in the temp directory

        String secbootrepFileName = "secbootrep"; //$NON-NLS-1$
        // Windows keeps the name secbootrep and other systems use secbootstrap; if os.name is
        // absent, the Windows name is kept.
        String osName = System.getProperty("os.name"); //$NON-NLS-1$
        if (osName != null && !osName.startsWith("Windows")) { //$NON-NLS-1$
            secbootrepFileName = "secbootstrap"; //$NON-NLS-1$
        }

        // The file is copied from the runtime's etc folder only when the temp copy is missing, so
        // an existing temp copy is kept across publishes; errors are ignored.
        try {
            IPath tempEtcFilesPath = getTempDirectory().append("etc"); //$NON-NLS-1$
            String tempSecBootRepFile = tempEtcFilesPath.append(secbootrepFileName).toOSString();
            if (!new File(tempSecBootRepFile).exists()) {
                FileUtil.makeDir(tempEtcFilesPath.toOSString());
                IPath sampleEtcFilesPath =
                        WASRuntimeLocator.getRuntimeLocation(getWpsTestServer()
                                .getMementoServerType()).append("etc"); //$NON-NLS-1$
                String masterEtcFile = sampleEtcFilesPath.append(secbootrepFileName).toOSString();
                FileUtil.copyFile(masterEtcFile, tempSecBootRepFile);
            }
        } catch (Exception e) {
        }
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$
        // create sas.server.props with trace output and bootstrap repository in the temp directory
        try {
            // createServerLauncher points the server at this file, so it must exist before launch.
            // It is created only once: the runtime's sas.server.props is loaded, and two keys are
            // redirected into the temp directory. The trace output goes to logs/sas_server.log and
            // the bootstrap repository to the etc file copied just above, so the secbootrep step
            // must run first.
            IPath tempPropFilesPath = getTempDirectory().append("properties");
            String tempSasPropFile = tempPropFilesPath.append("sas.server.props").toOSString();
            if (!new File(tempSasPropFile).exists()) {
                FileUtil.makeDir(tempPropFilesPath.toOSString());
                IPath samplePropFilesPath =
                        WASRuntimeLocator.getRuntimeLocation(getWpsTestServer()
                                .getMementoServerType()).append("properties");
                String masterSasPropFile =
                        samplePropFilesPath.append("sas.server.props").toOSString();

                Properties sasServerProps = new Properties();
                sasServerProps.load(new FileInputStream(masterSasPropFile));
                sasServerProps.put("com.ibm.CORBA.securityTraceOutput", getTempDirectory()
                        + File.separator + "logs" + File.separator + "sas_server.log");
                sasServerProps.put("com.ibm.CORBA.bootstrapRepositoryLocation", getTempDirectory()
                        + File.separator + "etc" + File.separator + secbootrepFileName);
                sasServerProps.store(new FileOutputStream(tempSasPropFile), "");
            }
        } catch (Exception e) {
        }
        // Publishes the portal's log properties with the choice, taken from the portal info, of
        // whether to use the application server log; failures are logged at level 1 and do not
        // stop publishing.
        try {
            boolean isUseAppServerLog = false;
            IPath portalLocation = getWpsTestServer().getWPRuntimeLocation();
            isUseAppServerLog = config.getWpsInfo().getIsUseAppServerLog();
            LogProperties logProperties = new LogProperties(portalLocation);
            logProperties.setIsUseAppServerLog(isUseAppServerLog);
            logProperties.publish();
        } catch (Exception e) {
            Logger.println(1, this, "publish()", //$NON-NLS-1$
                           "Cannot update properties files.", //$NON-NLS-1$
                           e);   
        }
        try {
            // Ensures a temp folder exists inside the temp directory; mkdir creates only this one
            // level.
            File tempDir = getTempDirectory().append("temp").toFile();
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
    } catch (Exception e) {}
        
        if (monitor.isCanceled())
            return new Status(IStatus.INFO, "com.ibm.ws.ast.st.core", 0, WebSphereCorePlugin //$NON-NLS-1$
                    .getResourceStr("L-PublishCancelledByUser"), null);//$NON-NLS-1$

        monitor.worked(20);
        monitor.done();
        // Reached only without cancellation; the OK status is returned even if earlier steps that
        // catch their own exceptions failed.
        return new Status(IStatus.OK, "com.ibm.ws.ast.st.core", 0, //$NON-NLS-1$
                WebSphereCorePlugin.getResourceStr("L-PublishSuccess"), null);
    }

    public IStatus publish(int kind, IProgressMonitor monitor) {
        // Stores the kind before delegating so that publishStart can read it during this publish.
        publishKind = kind;
        return super.publish(kind, monitor);
    }
    
    protected void publishStart(IProgressMonitor monitor) throws CoreException {
        IStatus status = null;
        IServer server = getServer();
        WPServerConfiguration config = getWpsTestServer().getWPServerConfiguration();
        
        // Portal components found on the server decide which branch runs: with at least one, a
        // single portal is selected and published; with none, only portlet EARs and NLS clean-up
        // are handled.
        List portalComponents = WPSDebugUtil.getPortalModules(getServer()); 
        IVirtualComponent portal = null;
        if (portalComponents.size() > 0) {
            // With the server stopped, a single portal component is used as it is. With two, the
            // one that is not WpsEarManager's wps portal component is chosen; if neither equals
            // that component, portal stays null. Three or more components also leave it null.
            if (server.getServerState() == IServer.STATE_STOPPED) {
                if (portalComponents.size() == 1) {
                    portal = (IVirtualComponent) portalComponents.get(0);
                } else if (portalComponents.size() == 2) {
                    IVirtualComponent wpsPortal = com.ibm.etools.portal.server.tools.common.internal.WpsEarManager.getWpsPortalComponent();
                    if (wpsPortal != null) {
                        if (wpsPortal.equals(portalComponents.get(0))) {
                            portal = (IVirtualComponent) portalComponents.get(1);
                        } else if (wpsPortal.equals(portalComponents.get(1))) {
                            portal = (IVirtualComponent) portalComponents.get(0);
                        }
                    }
                }              
            } else {     
                // With the server in any other state, only the wps portal component itself is
                // accepted. A single other component, a pair whose first element is not the wps
                // component, or more than two components raise WPTestServer_8.
                if (portalComponents.size() == 1) {
                    portal = (IVirtualComponent) portalComponents.get(0);
                    if (!portal.equals(com.ibm.etools.portal.server.tools.common.internal.WpsEarManager.getWpsPortalComponent())) {
                        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, Messages.WPTestServer_8, null)); //$NON-NLS-1$
                    }
                } else if (portalComponents.size() == 2) {
                    IVirtualComponent wpsComponent = com.ibm.etools.portal.server.tools.common.internal.WpsEarManager.getWpsPortalComponent();
                    if (wpsComponent.equals((IVirtualComponent) portalComponents.get(0)) &&
                            wpsComponent.equals((IVirtualComponent) portalComponents.get(0))) {
                        portal = wpsComponent;
                    } else {
                        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, Messages.WPTestServer_8, null)); //$NON-NLS-1$
                    }
                } else {
                    throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, Messages.WPTestServer_8, null)); //$NON-NLS-1$
                }
            }
            
            // Any path that found portal components but selected none ends with WPTestServer_3.
            if (portal == null) {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, Messages.WPTestServer_3, null)); //$NON-NLS-1$
            }
        }
        
        if (portal != null) {
            String portalVersion = WPSDebugUtil.getPortalVersion(portal);
            // uteVersion is read from the configured portal install location and may be null,
            // which skips the comparison below.
            String uteVersion = WPSDebugUtil.getPortalVersion(config.getWpsInfo().getPortalInstallLocation());
            // The portal project's version must be compatible with 5.1 according to VersionUtil;
            // otherwise publishing stops, with that version in the message.
            if (!VersionUtil.isCompatible(portalVersion, "5.1")) { //$NON-NLS-1$
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, MessageFormat.format(Messages.WPTestServer_6, portalVersion), null )); //$NON-NLS-1$
            }
    
            if (uteVersion != null && VersionUtil.isGreater(portalVersion, uteVersion) && status == null) {            
                String msg = Messages.WPTestServer_10 + portalVersion + Messages.WPTestServer_11 + uteVersion + Messages.WPTestServer_12; //$NON-NLS-1$
                msg += System.getProperty("line.separator");  //$NON-NLS-1$
                msg += Messages.WPTestServer_13;
                status = new Status(IStatus.WARNING, "com.ibm.etools.portal.server.tools.v51", IStatus.WARNING, msg, null ); //$NON-NLS-1$
            }
            
            // The data model operation runs without a monitor; a failure to update the portal
            // project's web.xml is logged and publishing continues.
            IDataModel model = DataModelFactory.createDataModel(new ModifyWpsWebAppDataModelProvider());        
            model.setProperty("ModifyWpsWebAppDataModel.PROJECT_NAME", portal.getName()); //$NON-NLS-1$
            model.setProperty("PortalServerDataModel.SERVER_ID", server.getId()); //$NON-NLS-1$
            model.setProperty("ModifyWpsWebAppDataModel.LOCAL_RUNTIME", Boolean.TRUE); //$NON-NLS-1$
            model.setProperty("ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION", getWpsTestServer().getWpsInfo().getPortalInstallLocation().toString()); //$NON-NLS-1$
            
            try {
                model.getDefaultOperation().execute(null, null);
    	    } catch (Exception e) {
                Logger.println(0, this, "publishStart()", //$NON-NLS-1$
                		"Cannot update web.xml in the portal project" + e.toString(), //$NON-NLS-1$
                		e);   
    	    }
            // Associate the portal EAR module with the server and remove other portal EAR modules
            IModule wpsModule = com.ibm.etools.portal.server.tools.common.internal.WpsEarManager.getWpsEarModule(portal, getWpsTestServer(), portalVersion);
            // The server's modules are scanned for the wps EAR module. A working copy is created
            // and saved only when that module must be added or other portal EAR modules must be
            // removed, so an unchanged server is not rewritten.
            if (wpsModule != null) {
                IModule[] serverModules = getServer().getModules();
                boolean wpsAssociated = false;
                for (int i = 0; i < serverModules.length; i ++) {
                    if (wpsModule.equals(serverModules[i])) {
                        wpsAssociated = true;
                        break;
                    }
                }
                
                IModule[] toAdd = null;
                if (!wpsAssociated) {
                    toAdd = new IModule[1];
                    toAdd[0] = wpsModule;
                }
                // Non-wps portal EAR modules are removed even when the wps module is already
                // associated.
                IModule[] toRemove = com.ibm.etools.portal.server.tools.common.internal.WpsEarManager.getNonWpsPortalEARModules(getServer());
                if (toAdd != null || (toRemove != null && toRemove.length > 0)) {
                    IServerWorkingCopy workingCopy = getServer().createWorkingCopy();
                    workingCopy.modifyModules(toAdd, toRemove, null);
                    workingCopy.save(true, null);
                }
            }
            
            // Adds the portlet modules of the portal component to the server after the EAR modules
            // are aligned.
            WPSDebugUtil.addPortletModules(portal, getServer());
    
            // Each existing nls folder under the portal project's source containers is copied,
            // properties files only, into the runtime's shared/app/nls directory. Nothing is
            // copied if the runtime has no WPSRuntime adapter.
            IPath portalNls = getNlsPath();
            if (portalNls != null) {
                Iterator iterator = getComponentNlsFolders(portal).iterator();
                while (iterator.hasNext()) {
                    copyPropertiesFolder((IFolder) iterator.next(), portalNls);
                }
            }
        } else { // if there is no portal project
            // Without a portal project, a selected portlet module adds its enclosing EAR to the
            // configuration when that EAR is known as a server module.
            IVirtualComponent selected = config.getSelectedComponent();
            if (WPSDebugUtil.isPortletModule(selected)) {
                IVirtualComponent ear = WPSDebugUtil.findEAR(selected);
                if (ear != null) {
                    IModule earModule = ServerUtil.getModule(ear.getName());
                    if (earModule != null)
                        config.addDeployable(earModule);
                }
            }

            // Deletes from the runtime nls directory each top-level .properties file whose name
            // matches an nls entry of wp.ui.jar. Example: the jar entry nls/abc.properties yields
            // abc.properties, so nlsPath/abc.properties is removed. Subdirectories are never
            // touched because the filter accepts files only.
            IPath nlsPath = getNlsPath();
            List jarProps = getWpUiProperties();
            if (nlsPath != null && jarProps != null && !jarProps.isEmpty()) {
                File[] contents = nlsPath.toFile().listFiles(new FileFilter() {
                    public boolean accept(File file) {
                        if (!file.isDirectory() && file.getName().endsWith(".properties")) { //$NON-NLS-1$
                            return true;
                        }
                        return false;
                    }
                });
                for (int i = 0; i < contents.length; i++) {
                    if (jarProps.contains(contents[i].getName())) {
                        contents[i].delete();
                    }
                }
            }
        }
    
        // Only CANCEL and ERROR statuses from the inherited step stop publishing; WARNING, INFO
        // and other severities are swallowed.
        try {
            super.publishStart(monitor);
        } catch (CoreException ce) {
            if (ce.getStatus().getSeverity() == IStatus.CANCEL || ce.getStatus().getSeverity() == IStatus.ERROR) {
                throw ce;
            }
        }
        // On a running server, every configured module except the one named wps is restarted, one
        // at a time, and then the XMLAccess configuration is rerun. A publish of kind 3 skips
        // both. A failed configuration aborts with WPTestServer_5.
        if (server.getServerState() == IServer.STATE_STARTED && this.publishKind != 3) {
    		monitor.setTaskName(Messages.WPTestServer_9);
    		IModule[] modules = config.getModules();
    		for (int i = 0; i < modules.length; i ++) {
    		    if (!modules[i].getName().equals("wps")) { //$NON-NLS-1$
                    getServer().restartModule(new IModule[]{modules[i]}, null);
    		    }
    		}
    		monitor.setTaskName(Messages.WPTestServer_4);
            if (!performXMLAccessPublishing()) {
                throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.portal.server.tools.v51", IStatus.ERROR, Messages.WPTestServer_5, null)); //$NON-NLS-1$
            }
    	}
        // Registered for POST_CHANGE events at the end of each publishStart that does not throw;
        // resourceChanged removes the listener after it requests a full publish.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this, IResourceChangeEvent.POST_CHANGE);
    }

    /**
     * Publishes all modules of the server, computing the delta kind of each
     * module from its publish history.
     */
    protected void publishModules(int kind, List modules, List deltaKind, MultiStatus multi,
            IProgressMonitor monitor) {

        // Ignores the module and kind lists passed in and rebuilds both from getAllModules, so
        // every module is published with a kind derived from its own publish history.
        modules = getAllModules();

        // create an array of deltaKind
        deltaKind = new ArrayList();
        // A module never published is ADDED; a published module is NO_CHANGE when its published
        // resource delta is empty and CHANGED otherwise.
        Iterator iterator = modules.iterator();
        while (iterator.hasNext()) {
            IModule[] module = (IModule[]) iterator.next();
            if (hasBeenPublished(module)) {
                if (getPublishedResourceDelta(module).length == 0)
                    deltaKind.add(new Integer(ServerBehaviourDelegate.NO_CHANGE));
                else
                    deltaKind.add(new Integer(ServerBehaviourDelegate.CHANGED));
            } else
                deltaKind.add(new Integer(ServerBehaviourDelegate.ADDED));
        }

        addRemovedModules(modules, deltaKind);

        // If addRemovedModules appends modules without matching kinds, this loop pads the kind
        // list with REMOVED until both lists are the same length. Example: three current modules
        // plus one removed give four modules and three kinds, and one REMOVED is added.
        while (modules.size() > deltaKind.size())
            deltaKind.add(new Integer(ServerBehaviourDelegate.REMOVED));

        super.publishModules(kind, modules, deltaKind, multi, monitor);

    }
    
    
    // Copies the placeholder portlet files bundled with the plugin into the temp directory
    protected void deployDummyPortlet(String tempPlaceHolderDir, String placeHolderPath){  
        String entryPath = null;
        // Entry paths come from the plugin bundle. Those ending in / are directories: they are
        // created under the temp directory and walked recursively, and each directory is created
        // before its own entries are written. All other entries are copied as files to the same
        // relative path.
        Enumeration entryPaths = WPSDebugPlugin.getInstance().getBundle().getEntryPaths(placeHolderPath);
        while(entryPaths.hasMoreElements()) {
            entryPath = (String)entryPaths.nextElement();
            if (entryPath.endsWith("/")) {
                File dir = new File(tempPlaceHolderDir, entryPath);
                dir.mkdir();
                deployDummyPortlet(tempPlaceHolderDir, entryPath);      
            } else {
                File file = new File(tempPlaceHolderDir, entryPath);
                FileOutputStream fileOut = null;
                BufferedInputStream reader = null;
                try {
                    fileOut = new FileOutputStream(file);
                    URL fileURL = WPSDebugPlugin.getInstance().getBundle().getEntry(entryPath);
                    reader = new BufferedInputStream(fileURL.openStream());
                    // Copies in 2048-byte chunks until read returns zero or -1. An IOException is
                    // printed and the loop moves on to the next entry; the finally block closes
                    // both streams.
                    byte buf[] = new byte[2048];
                    int len = reader.read(buf);
                    while (len > 0) {
                        fileOut.write(buf, 0, len);
                        len = reader.read(buf);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOut != null) {
                            fileOut.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * return null on error.
     */
    protected IProject createWpsProject() {
        String runtimeId = null;
        IRuntime runtime = getServer().getRuntime();
        if (runtime != null) {
            runtimeId = runtime.getId();
        }
        if (runtimeId == null)
            runtimeId = "wps.base.v51"; // default runtime id

        // Creates an EAR facet project named wps bound to the server's runtime. The workspace
        // handle for it is returned, or null if the creation operation throws ExecutionException.
        IDataModel model = DataModelFactory.createDataModel(new EARFacetProjectCreationDataModelProvider());

        model.setStringProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, "wps"); //$NON-NLS-1$

        model.setProperty(IFacetProjectCreationDataModelProperties.FACET_RUNTIME, FacetUtil
                .getRuntime(runtime));

        try {
            model.getDefaultOperation().execute(null, null);
        } catch (ExecutionException e) {
            return null;
        }

        return ResourcesPlugin.getWorkspace().getRoot().getProject("wps"); //$NON-NLS-1$
    }

    protected IPath getNlsPath() {
        // Returns the shared/app/nls folder of the portal install, or null when the runtime has no
        // WPSRuntime adapter. A NullPointerException, such as one from a server without a runtime,
        // also yields null.
        try {
            IRuntime runtime = getServer().getRuntime();
            WPSRuntime delegate = (WPSRuntime) runtime.getAdapter(WPSRuntime.class);
            if (delegate == null)
                return null;
            return delegate.getWpsLocation().append("/shared/app/nls"); //$NON-NLS-1$
        } catch (NullPointerException e) {
            return null;
        }
    }

    protected List getComponentNlsFolders(IVirtualComponent component) {
        // Collects the existing nls subfolder of each source container of the component's project,
        // in container order; returns null instead of a list if any lookup throws a
        // NullPointerException.
        try {
            List folders = new ArrayList();
            IPackageFragmentRoot[] roots =
                    J2EEProjectUtilities.getSourceContainers(component.getProject());
            for (int i = 0; i < roots.length; i++) {
                IFolder nls = (IFolder) roots[i].getResource();
                nls = nls.getFolder("nls"); //$NON-NLS-1$
                if (nls.exists())
                    folders.add(nls);
            }
            return folders;
        } catch (NullPointerException e) {
            return null;
        }
    }

    protected List getWpUiProperties() {
        // Lists the entry names under nls/ in the portal's shared/app/wp.ui.jar with the nls/
        // prefix stripped; returns null when there is no WPSRuntime adapter or the jar cannot be
        // opened.
        List list = new ArrayList();
        ZipFile jar = null;
        try {
            IRuntime runtime = getServer().getRuntime();
            WPSRuntime delegate = (WPSRuntime) runtime.getAdapter(WPSRuntime.class);
            if (delegate != null) {
                IPath jarPath = delegate.getWpsLocation().append("/shared/app/wp.ui.jar"); //$NON-NLS-1$
                jar = new ZipFile(jarPath.makeAbsolute().toString());
            }
        } catch (NullPointerException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        if (jar == null) {
            return null;
        }
        Enumeration entries = jar.entries();
        String name;
        while (entries.hasMoreElements()) {
            name = ((ZipEntry) entries.nextElement()).getName();
            // Example: nls/abc.properties gives abc.properties and nls/sub/x.properties gives
            // sub/x.properties, while the bare nls/ entry, only four characters long, is skipped.
            if (name.startsWith("nls/") && name.length() > 4) { //$NON-NLS-1$
                try {
                    list.add(name.substring(4));
                } catch (IndexOutOfBoundsException e) {
                }
            }
        }

        return list;
    }

    protected void copyPropertiesFolder(IFolder src, IPath dest) {
        // Mirrors src into dest recursively, copying only .properties files and creating each
        // destination folder with a single mkdir. A dest path that exists as a plain file stops
        // the copy for that branch, and a src whose members cannot be read copies nothing.
        File destFile = dest.toFile();
        if (!destFile.exists()) {
            destFile.mkdir();
        } else if (!destFile.isDirectory()) {
            return;
        }

        IResource[] res = null;
        try {
            res = src.members();
        } catch (CoreException e) {
            return;
        }

        for (int i = 0; i < res.length; i++) {
            // A file that fails to be read or written is skipped, and the remaining members are
            // still processed.
            if (res[i] instanceof IFile) {
                try {
                    if (res[i].getName().endsWith(".properties")) { //$NON-NLS-1$
                        InputStream inStream = ((IFile) res[i]).getContents();
                        OutputStream fileOut = new FileOutputStream(dest.append(res[i].getName())
                                .toFile());
                        byte[] buf = new byte[1024];
                        int len;
                        while ((len = inStream.read(buf)) > 0)
                            fileOut.write(buf, 0, len);
                        inStream.close();
                        fileOut.close();
                    }
                } catch (CoreException e) {
                    continue;
                } catch (FileNotFoundException e) {
                    continue;
                } catch (IOException e) {
                    continue;
                }
            }
            // Subfolders are handled after the file check, each going into a destination folder of
            // the same name.
            if (res[i] instanceof IFolder) {
                copyPropertiesFolder(src.getFolder(res[i].getName()),
                                     dest.append(res[i].getName()));
            }
        }
    }

    protected WASTestServer getWasTestServer() {
        // Loads the WPTestServer adapter once and caches it in the inherited wasTestServer field,
        // which publishConfiguration also checks; a failed load is only logged, and null is
        // returned.
        if (this.wasTestServer == null) {
            IServer server = getServer();
            this.wasTestServer = (WPTestServer) server
                    .loadAdapter(WPTestServer.class, null);
            if (this.wasTestServer == null) {
                Logger.println(0, this, "getWasTestServer",
                               "Cannot loadAdapter wasTestServer is null."); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        return wasTestServer;
    }
    
    public URL getModuleRootURL(IModule module) {
		URL url = super.getModuleRootURL(module);
		String str = url.toExternalForm();

		if (str.endsWith("/")) {
		    try {
		        str = str.substring(0, str.length() - 1);
		        url = new URL(str);
		        return url;
		    } catch (MalformedURLException e) {
		        return null;
		    }
		} else {
		    return url;
		}
	}
	// listener for resource changes
	 public void resourceChanged(IResourceChangeEvent event) {
             // Nothing happens while a publish is already pending. Otherwise, if
             // WP51RepublishStrategy finds the delta relevant to the portal and portlet modules
             // and at least one portal module exists, a full publish is requested. The listener
             // then removes itself until publishStart registers it again.
             if (getServer().getServerPublishState() != IServer.PUBLISH_STATE_NONE) {
                 return; // nothing to do while a publish is already pending
             }

	        List modules = WPSDebugUtil.getPortalAndPortletModules(getServer());
	        if (WP51RepublishStrategy.shouldRepublish(modules, event.getDelta()) 
                   && WPSDebugUtil.getPortalModules(getServer()).size() != 0) {
                    setServerPublishState(IServer.PUBLISH_STATE_FULL);
                    ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	        }
	    }
    
	public void setRestartState(boolean state) {
	    // Public entry point to the inherited restart-state setter.
	    super.setServerRestartState(state);
	}
	
	public boolean isTempPublish(IModule[] modules) {
		// Finds the first two-element module path whose parent has the same name as modules[0] and
		// asks isCopyPublish about that entry. Example: with [[ear], [ear, web]] and modules [ear,
		// web], the loop stops at index 1.
		List moduleList = getAllModules();
		int i = 0;
		for (Iterator iterator1 = moduleList.iterator(); iterator1.hasNext();) {
			IModule[] module = (IModule[]) iterator1.next();
			if (module.length == 2 && module[0].getName().equals(modules[0].getName())) {
				break;
			}
			i++;
		}
		return isCopyPublish((IModule[]) moduleList.get(i));
	}
}
