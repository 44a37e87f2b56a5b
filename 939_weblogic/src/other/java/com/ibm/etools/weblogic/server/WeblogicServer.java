package com.ibm.etools.weblogic.server;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.Reference;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.model.IPublisher;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IStartableServer;
import com.ibm.etools.server.core.resources.IDeployableResourceDelta;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.sourcelookup.WeblogicDebugSourceLocator;
import com.ibm.etools.weblogic.util.JDIUtil;
import com.ibm.etools.weblogic.util.RemoteProcess;
import com.ibm.etools.weblogic.util.SocketUtil;
import com.ibm.etools.weblogic.wlsUtil.WeblogicCommand;
import com.ibm.etools.weblogic.wlsUtil.WeblogicDeployer;
import com.ibm.etools.weblogic.wlsUtil.WeblogicServerAdmin;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.ListeningConnector;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jdt.launching.JavaRuntime;

public abstract class WeblogicServer extends JavaServer implements IStartableServer {
	public static final String BEA_HOME_DIR_PROPERTY = "bea-home-dir";
	public static final String INSTALL_DIR_PROPERTY = "install-dir";
	public static final String JAVA_HOME_DIR_PROPERTY = "java-home-dir";
	public static final String LOCAL_PROPERTY = "local";
	public static final String DEBUG_PORT_PROPERTY = "debug-port";
	public static final String HOST_PROPERTY = "host";
	public static final String USERNAME_PROPERTY = "username";
	public static final String PASSWORD_PROPERTY = "password";
	public static final String VERSION_PROPERTY = "version";
	private int version_;
	
	// serialized attributes
	private int debugPort_;
	private String host_;
	private boolean local_;
	private IPath beaHomeDir_;
	private IPath wlsHomeDir_;
	private IPath javaHomeDir_;
	private String username_;
	private String password_;

	// listener
	private transient PropertyChangeListener configurationListener_;

	// diagnostics
	transient PingThread ping_; // pinger thread checks to see that the wl starts
	private transient IPath tempDirectory_;

	// process attributes
	private transient ILaunch launch_;
	transient IProcess process_;
	private transient IDebugTarget debugTarget_;
	private transient ISourceLocator locator_;
/**
 * Weblogic Server constructor.
 */
public WeblogicServer(int version) {
	super();
	this.version_ = version;
	
	debugPort_ = -1;
	host_ = "localhost";
	local_ = false;
	beaHomeDir_ = null;
	wlsHomeDir_ = null;
	javaHomeDir_ = null;
	username_ = "system";
	password_ = "";
	
	// stopped
	serverState = 5;
}
/**
 * @return the version of the server.
 */
public int getVersion() {
	return version_;
}
/**
 * Returns the display name.
 *
 * @return java.lang.String
 */
public String toString() {
	return "WebLogic Server ["+getName()+"]";
}
/**
 * @return the debug port.
 */
public int getDebugPort() {
	return debugPort_;
}
/**
 * @param port the debug port.
 */
public void setDebugPort(int port) {
	if (port != debugPort_) {
		Log.trace("Debug port set to " + port);
		firePropertyChangeEvent(DEBUG_PORT_PROPERTY, new Integer(debugPort_), new Integer(port));	
		debugPort_ = port;
	}
}
/**
 * @return the host (IP address or name) of the server process.
 */
public String getHost() {
	return host_;
}
/**
 * @param String host (IP address or name) of the server process.
 */
public void setHost(String host) {
	if (host == null || host.equals(host_))
		return;
	
	Log.trace("Host set to " + host);

	firePropertyChangeEvent(HOST_PROPERTY, host_, host);		
	host_ = host;
}
public boolean isLocal() {
	return local_;
}
public void setLocal(boolean local) {
	if (local == local_)
		return;

	Log.trace("Local server set to " + local);

	firePropertyChangeEvent(LOCAL_PROPERTY, new Boolean(local_), new Boolean(local));		
	local_ = local;
}
/**
 * Returns the BEA home directory.
 *
 * @return a path
 */
public IPath getBeaHomeDir() {
	return beaHomeDir_;
}
/**
 * Sets the BEA home directory.
 *
 * @param beaHomeDir a path
 */
public void setBeaHomeDir(IPath beaHomeDir) {
	if (beaHomeDir == null || beaHomeDir.equals(beaHomeDir_))
		return;
	
	Log.trace("BEA home dir set to " + beaHomeDir);

	firePropertyChangeEvent(BEA_HOME_DIR_PROPERTY, beaHomeDir_, beaHomeDir);		
	beaHomeDir_ = beaHomeDir;
}
/**
 * Returns the install directory.
 *
 * @return a path
 */
public IPath getWlsHomeDir() {
	return wlsHomeDir_;
}
/**
 * Sets the install directory.
 *
 * @param wlsHomeDir a path
 */
public void setWlsHomeDir(IPath wlsHomeDir) {
	if (wlsHomeDir == null || wlsHomeDir.equals(wlsHomeDir_))
		return;
		
	String[] jars = getServerLibs();

	// Replace the old entries in the classpath, or add the new ones
	IClasspathEntry[] classpath = getRawClasspath();
	for (int i = 0; i < jars.length; i++) {
		String jar = jars[i];

		boolean found = false;		
		// Each server library is repointed from the old install dir to the new one. An entry whose
		// path is the old dir plus the same jar name is replaced in place. A jar with no such
		// entry is inserted at the front of the classpath. Example: with the old dir /a, the new
		// dir /b and the jar lib/x.jar, the entry /a/lib/x.jar becomes /b/lib/x.jar.
		IClasspathEntry newCpe = JavaCore.newLibraryEntry(wlsHomeDir.append(jar), null, null);
		for (int j = 0; j < classpath.length; j++) {
			IClasspathEntry cpe = classpath[j];
			// On the first setting there is no old dir, so nothing can match and every jar is
			// added.
			if (wlsHomeDir_ != null) {
				IPath path = wlsHomeDir_.append(jar);
				if (cpe.getPath().equals(path)) {
					editClasspathEntry(j, newCpe);
					found = true;
					break;
				}
			}
		}
		if (!found)
			addClasspathEntry(0, newCpe);
	}
	
	Log.trace("Install dir set to " + wlsHomeDir);

	// The event fires before the field is updated, so listeners receive the old dir as the old
	// value. This ordering holds for all of the setters.
	firePropertyChangeEvent(INSTALL_DIR_PROPERTY, wlsHomeDir_, wlsHomeDir);		
	wlsHomeDir_ = wlsHomeDir;
}
public IPath getJavaHomeDir() {
	return javaHomeDir_;
}
public void setJavaHomeDir(IPath javaHomeDir) {
	if (javaHomeDir == null || javaHomeDir.equals(javaHomeDir_))
		return;
	
	Log.trace("Java home dir set to " + javaHomeDir);

	firePropertyChangeEvent(JAVA_HOME_DIR_PROPERTY, javaHomeDir_, javaHomeDir);		
	javaHomeDir_ = javaHomeDir;
}
/**
 * Returns the username.
 *
 * @return java.lang.String
 */
public String getUsername() {
	return username_;
}
/**
 * Sets the username.
 *
 * @param java.lang.String
 */
public void setUsername(String username) {
	if (username == null || username.equals(username_))
		return;
	
	Log.trace("Username set to " + username);

	firePropertyChangeEvent(USERNAME_PROPERTY, username_, username);
	username_ = username;
}
/**
 * Returns the password.
 *
 * @return java.lang.String
 */
public String getPassword() {
	return password_;
}
/**
 * Sets the password.
 *
 * @param java.lang.String
 */
public void setPassword(String password) {
	if (password == null || password.equals(password_))
		return;
	
	Log.trace("Password set");

	firePropertyChangeEvent(PASSWORD_PROPERTY, password_, password);		
	password_ = password;
}
/**
 * Returns the factory id.
 *
 * @return java.lang.String
 */
public abstract String getFactoryId();
/**
 * Get the WebLogic deployer.
 */
public abstract WeblogicDeployer getDeployer(String appName, IResource earFile, byte deployMode);
/**
 * Returns an array of path names that must exist in the install directory.
 */
protected abstract String[] getWlsVerifyFiles();
/**
 * Returns an array of lib jars.
 */
protected abstract String[] getServerLibs();
/**
 * Returns the name of the java process.
 */
protected abstract String getProcessName();
/**
 * Returns the working directory of the java process.
 */
protected abstract File getProcessWorkingDir();
/**
 * Returns the main class of the java process.
 */
protected abstract String getRuntimeClass();
/**
 * Returns the program arguments for the java process.
 */
protected abstract String[] getRuntimeProgramArguments();
/**
 * Returns the vm arguments for the java process.
 */
protected abstract String[] getRuntimeVMArguments(boolean debug);
public byte getServerStateSet() {
	// 0 is used for a local server and 1 for a remote one.
	return isLocal() ? (byte) 0 : (byte) 1;
}
/**
 * Set the server state.
 * 
 * @param state byte
 * @see IServer
 */
public void setServerState(byte state) {
	super.setServerState(state);
}
/**
 * @see IServer#save(IProject, IPath, IProgressMonitor)
 */
public void save(IProject project, IPath folder, IProgressMonitor monitor) throws ServerException {
	WeblogicServerSerializer.save(this, project, folder, monitor);
}
/**
 * @see IServer#saveState(IMemento)
 */
public void saveState(IMemento memento) {
	super.saveState(memento);
}
/**
 * @see IServer#loadState(IMemento)
 */
public void loadState(IMemento memento) {
	// The listener is detached first so the loading or ref change isn't seen as a configuration
	// edit. It is then reattached to the configuration that is current afterwards.
	removeConfigurationListener();
	super.loadState(memento);
	addConfigurationListener();
}
/**
 * @see IServer#setConfigurationRef(String)
 */
public void setConfigurationRef(String ref) {
	removeConfigurationListener();
	super.setConfigurationRef(ref);
	addConfigurationListener();
}
/**
 * Add the configuration listener.
 */
protected void addConfigurationListener() {
	WeblogicConfiguration cfg = getConfiguration();
	if (cfg != null) {
		// Attaching a configuration marks it out of sync (state 2) until the next publishStop sets
		// it back to 1.
		setConfigurationSyncState((byte) 2);
		
		if (configurationListener_ == null) {
			configurationListener_ = new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent event) {
					String name = event.getPropertyName();
					// Only a change to listen-port in the configuration forces a restart. The call
					// uses super to skip any override of setRestartNeeded.
					if ("listen-port".equals(name))
						WeblogicServer.super.setRestartNeeded(true);
				}
			};
		}

		cfg.addPropertyChangeListener(configurationListener_);
	}
}
/**
 * Remove the configuration listener.
 */
protected void removeConfigurationListener() {
	// The removal goes through this server's own listener list, not the configuration's, while
	// addConfigurationListener registered on the configuration.
	if (getConfiguration() != null)
		removePropertyChangeListener(configurationListener_);
}
public WeblogicConfiguration getConfiguration() {
	WeblogicConfiguration cfg = null;
	try {
		cfg = (WeblogicConfiguration) Reference.getServerConfigurationByRef(getConfigurationRef());
	} catch (Exception e) {
		// ignore
	}
	
	return cfg;
}
/**
 * @see IPublishable#publishStart(IProgressMonitor)
 */
public IStatus publishStart(IProgressMonitor monitor) {
	return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%publishingStarted"), null);
}
/**
 * @see IPublishable#publishStop(IProgressMonitor)
 */
public IStatus publishStop(IProgressMonitor monitor) {
	setConfigurationSyncState((byte) 1);
	return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%publishingStopped"), null);
}
/**
 * @see IServer#reload(IModelObject, IProgressMonitor)
 */
public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
	WeblogicServerSerializer.reload(this, resource, monitor);
}
/**
 * Returns true if the install directory is valid.
 *
 * @return boolean
 */
public boolean isWlsHomeDirValid() {
	return isWlsHomeDirValid(getWlsHomeDir());
}
/**
 * Returns true if the given path is a valid install directory.
 *
 * @return boolean
 */
public boolean isWlsHomeDirValid(IPath path) {
	return doFilesExistInPath(path, getWlsVerifyFiles());
}
/**
 * Returns true if all of the files exist inside the given directory.
 *
 * @return boolean
 */
public static boolean doFilesExistInPath(IPath basePath, String[] verifyPaths) {
	// A null base path is never valid. An empty verify list with a non-null path is valid.
	boolean valid = false;
	if (basePath != null) {
		valid = true;
		for (int i = 0; i < verifyPaths.length; i++) {
			File f = basePath.append(verifyPaths[i]).toFile();
			if (!f.exists()) {
				Log.trace("Can't find: " + f);
				return false;
			}
		}
	}
	
	return valid;
}
/**
 * Returns true if the configuration is valid.
 *
 * @return boolean
 */
public boolean isValid() {
	// The configuration must exist and be valid, and the install dir must contain every verify
	// file.
	boolean valid = false;

	WeblogicConfiguration cfg = getConfiguration();
	if (cfg != null)
		valid = cfg.isValid();
		
	if (valid)
		valid = isWlsHomeDirValid();

	return valid;
}
public boolean isTerminateOnShutdown() {
	return true;
}
/**
 * Returns true if the given server configuration is supported
 * by this server.
 * 
 * @param configuration com.ibm.etools.server.core.model.IServerConfiguration
 * @return boolean <b>true</b> if the server configuration is supported,
 * <b>false</b> otherwise
 */
public boolean isSupportedConfiguration(IServerConfiguration configuration) {
	boolean supported = false;
	if (configuration instanceof WeblogicConfiguration) {
		WeblogicConfiguration cfg = (WeblogicConfiguration) configuration;
		// A configuration is supported only when it matches this server on both the local flag and
		// the version.
		supported = (isLocal() == cfg.isLocal() && getVersion() == cfg.getVersion());
	}

	return supported;
}
/**
 * @see IStartableServer#supportsStartMode(byte)
 */
public boolean supportsStartMode(byte startMode) {
	// A remote server can only be started in mode 1 (debug). Mode 0 is allowed only for a local
	// server. Mode 2 is never supported.
	return (isLocal() && startMode == 0) || startMode == 1;
}
/**
 * @see IStartableServer#setSourceLocator(ISourceLocator)
 */
public void setSourceLocator(ISourceLocator sourceLocator) {
	locator_ = sourceLocator;
	if (launch_ != null)
		launch_.setSourceLocator(locator_);
}
/**
 * Unset the source locator - cleanup.
 */
public void unsetSourceLocator() {
	locator_ = null;
	
	if (launch_ != null) {
		ISourceLocator sl = launch_.getSourceLocator();
		if (sl instanceof WeblogicDebugSourceLocator) {
			((WeblogicDebugSourceLocator) sl).cleanup();
			launch_.setSourceLocator(null);
		}
	}
}
/**
 * @see IStartableServer#start(ILaunch, byte, IProgressMonitor)
 */
public void start(ILaunch launch, byte startMode, IProgressMonitor monitor) throws ServerException {
	// if it's not stopped, just return
	if (getServerState() != 5)
		return;
	
	// get the start mode
	boolean debugMode = false;
	// Mode 2 (profiling) falls through with debugMode false, so the server starts without
	// debugging.
	switch (startMode) {
		case 0:
			Log.trace("Start requested.  Debug off.");
			debugMode = false;
			break;
		case 1:
			Log.trace("Start requested.  Debug if possible.");
			debugMode = true;
			break;
		case 2:
			Log.trace("Start requested. Profiling requested - not supported.");
			break;
	}

	// quick test to make sure the WL install directory is ok	
	Log.trace("Validating WebLogic server home directory.");
	if (!isWlsHomeDirValid())
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorInstallDir"), null));

	// restart-needed is cleared before validation. A start that then fails still leaves it
	// cleared.
	setRestartNeeded(false);

	// check if the configuration is valid
	Log.trace("Validating WebLogic server configuration.");
	WeblogicConfiguration wlCfg = getConfiguration();
	if (wlCfg == null || !wlCfg.isValid())
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorInvalidConfiguration"), null));

	int listenPort = wlCfg.getListenPort();
	// check if the main port is free
	if (isLocal()) {
		Log.trace("Checking port is free.");
		if (ServerPlugin.isPortInUse("localhost", listenPort))
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorPortInUse", new String[] { Integer.toString(listenPort), "HTTP" }), null));
	}

	// set the state on the server to starting
	setServerState((byte) 1);

	// start up the ping thread for diagnostics
	Log.trace("Starting ping thread to check for server startup.");
	try {
		String url = "http://" + getHost();
		if (listenPort != 80)
			url = url + ":" + listenPort;
		
		// A failure to build or start the pinger is swallowed. Startup goes on without state
		// diagnostics.
		ping_ = new PingThread(this, url, debugMode);
		ping_.start();
	} catch (Exception e) {
		// do nothing - just won't get diagnostics
	}
		
	IProject[] projects = null;
	// Only deployables that are projects are collected. The list is built only when debugging.
	if (debugMode) {
		Log.trace("Finding projects.");
		List projectList = new ArrayList();
		IDeployable[] deployables = wlCfg.getDeployables();
		for (int i = 0; i < deployables.length; i++) {
			if (deployables[i] instanceof IDeployableProject)
				projectList.add(((IDeployableProject) deployables[i]).getProject());
		}
		projects = new IProject[projectList.size()];
		projectList.toArray(projects);
	}

	// launch the process
	Log.trace("Launching WLS process.");
	try {
		if (debugMode) {
			if (isLocal())
				debugLocalProcess(launch, projects);
			else
				debugRemoteProcess(launch, projects);
		} else
			runProcess(launch);
	} catch (ServerException e) {
		setServerState((byte) 5);
		if (ping_ != null) {
			ping_.stopPinging();
			ping_ = null;
		}
		throw e;
	} catch (RuntimeException e) {
		setServerState((byte) 5);
		if (ping_ != null) {
			ping_.stopPinging();
			ping_ = null;
		}
		throw e;
	} finally {
		// The launch is kept even when startup fails, so later terminate or stop calls can clean
		// up its source locator.
		launch_ = launch;
	}
}
/**
 * Returns true if the server was started.
 *
 * @return boolean
 */
public boolean isStarted() {
	byte state = getServerState();
	// States 2, 3 and 7 count as started. State 1 (starting) does not.
	return state == 2 || state == 3 || state == 7;
}
/**
 * @see Server#stop()
 */
public void stop() {
	byte state = getServerState();
	boolean wasStarted = isStarted();
	// if it's already stopping or stopped, just return
	if (state == 5 || state == 4) {
		return;
	}

	try {
		// set server stopping
		if (state != 5)
			setServerState((byte) 4);
		
		Log.trace("Stopping WebLogic server");
		
		// stop the diagnostic thread
		if (ping_ != null) {
			ping_.stopPinging();
			ping_ = null;
		}

		// A started local server gets a graceful shutdown command. A server still starting is
		// killed instead. If the process hasn't ended within the wait, it is killed.
		if (isLocal()) {
			if (wasStarted)
				getAdminCommand().getShutdownCommand().run();
			else
				terminate();
			
			boolean success = waitForTermination();
			if (!success) {
				Log.trace("Timeout for graceful shut down.");
				terminate();
			}
		} else {
			// A remote server is only disconnected from, never shut down.
			if (debugTarget_ != null && debugTarget_.canDisconnect())
				debugTarget_.disconnect();
			
			debugTarget_ = null;
		}
	} catch (Exception e) {
		Log.trace("Error stopping WebLogic server", e);
	} finally {
		// Whatever happened above, the model ends in state 5 and drops the launch and source
		// locator.
		setServerState((byte) 5);
		unsetSourceLocator();
		launch_ = null;
	}
}
/**
 * Waits for termination, returning true if
 * the process has been terminated.
 * 
 * @return boolean 
 */
public boolean waitForTermination() {
	// wait for up to 30 seconds
	int count = 0;
	// This polls at most 20 times, 1500 ms apart, which is about 30 seconds. A missing process
	// counts as terminated.
	while (count != 20) {
		if (process_ == null || process_.isTerminated())
			return true;
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			// nothing to do
		}
		count++;
	}
	return false;
}
/**
 * @see ITerminate#terminate()
 */
public void terminate() {
	if (getServerState() == 5)
		return;

	try {
		// set server stopping
		setServerState((byte) 4);

		Log.trace("Killing WebLogic server");

		// stop the diagnostic thread
		if (ping_ != null) {
			ping_.stopPinging();
			ping_ = null;
		}

		if (isLocal()) {
			// A local server is killed through its process. A remote one is killed through the
			// debug target.
			if (process_ != null && !process_.isTerminated())
				process_.terminate();
			
			process_ = null;
		} else {
			if (debugTarget_ != null && debugTarget_.canTerminate())
				debugTarget_.terminate();
			
			debugTarget_ = null;
		}
	} catch (Exception e) {
		Log.trace("Error killing WebLogic server", e);
	} finally {
		setServerState((byte) 5);
		unsetSourceLocator();	
		launch_ = null;
	}
}
/**
 * Return the WebLogic admin command.
 *
 * @return com.ibm.etools.weblogic.wlsUtil.WeblogicServerAdmin
 */
public abstract WeblogicServerAdmin getAdminCommand();
/**
 * @see IServer#startApplications()
 */
public void startApplications() {
	WeblogicConfiguration cfg = getConfiguration();
	IFolder configFolder = cfg.getFolder();
	boolean resave = false;
	Map appModules = cfg.getClassifiedApplications();
	WeblogicDeployer deployer = null;
	WeblogicCommand command = null;

	// undeploy applications
	List undeployModules = (List) appModules.get("needs-undeploy");
	if (undeployModules != null) {
		Log.trace("undeploying existing applications that need undeploy");
		for (int i = 0; i < undeployModules.size(); i++) {
			try {
				WeblogicApplicationModule module = (WeblogicApplicationModule) undeployModules.get(i);
				IResource earFile = configFolder.getFile(module.getFilename());
				deployer = getDeployer(module.getName(), earFile, (byte) 1);
				command = (WeblogicCommand) deployer;
				command.run();
				
				// The module is dropped from the configuration once undeploy succeeds, even if
				// deleting the EAR file fails.
				if (deployer.isCommandSucceeded()) {
					try {
						// remove the file
						if (earFile.exists())
							earFile.delete(true, null);
					} catch (Exception e) {
						Log.trace("Unable to remove the target EAR file.", e);
					} finally {
						cfg.removeApplicationModule(module.getName());
						resave = true;
					}
				}
			} catch (RuntimeException e) {
				Log.trace("Runtime exception, skipped application.", e);
			}
		}
	}

	// redeploy applications
	List redeployModules = (List) appModules.get("needs-redeploy");
	if (redeployModules != null) {
		Log.trace("redeploying existing applications that need redeploy");		
		for (int i = 0; i < redeployModules.size(); i++) {
			try {
				WeblogicApplicationModule module = (WeblogicApplicationModule) redeployModules.get(i);
				String appName = module.getName();
				IResource earFile = configFolder.getFile(module.getFilename());
				// make sure file exists
				if (earFile.exists()) {
					deployer = getDeployer(appName, earFile, (byte) 2);
					command = (WeblogicCommand) deployer;
					command.run();

					if (deployer.isCommandSucceeded()) {
						module.setDeployState("deployed");
						resave = true;
					}
				}
			} catch (RuntimeException e) {
				Log.trace("Runtime exception, skipped application.", e);
			}
		}
	}
	
	// update the existing deployed applications, just in case they are stale
	List updateModules = (List) appModules.get("deployed");
	if (updateModules != null) {
		Log.trace("redeploying deployed applications just in case");		
		for (int i = 0; i < updateModules.size(); i++) {
			try {
				WeblogicApplicationModule module = (WeblogicApplicationModule) updateModules.get(i);
				IResource earFile = configFolder.getFile(module.getFilename());
				// make sure file exists
				if (earFile.exists()) {
					deployer = getDeployer(module.getName(), earFile, (byte) 2);
					command = (WeblogicCommand) deployer;
					command.run();
				}
			} catch (RuntimeException e) {
				Log.trace("Runtime exception, skipped UTC.", e);
			}
		}
	}

	// deploy new applications
	List newModules = (List) appModules.get("needs-deploy");
	if (newModules != null) {
		Log.trace("deploying new applications that need deploy");		
		for (int i = 0; i < newModules.size(); i++) {
			try {
				WeblogicApplicationModule module = (WeblogicApplicationModule) newModules.get(i);
				String appName = module.getName();
				IResource earFile = configFolder.getFile(module.getFilename());
				// make sure file exists
				if (earFile.exists()) {
					deployer = getDeployer(appName, earFile, (byte) 0);
					command = (WeblogicCommand) deployer;
					command.run();

					if (deployer.isCommandSucceeded()) {
						module.setDeployState("deployed");
						resave = true;
					}
				}
			} catch (RuntimeException e) {
				Log.trace("Runtime exception, skipped application.", e);
			}
		}
	}

	// The configuration is saved, and marked in sync, only when some deploy state actually
	// changed. A failed save leaves the sync state untouched.
	if (resave) {
		Log.trace("saving updated deploy states to configuration");
		try {
			ServerUtil.save(cfg, null);
			setConfigurationSyncState((byte) 1);
			setRestartNeeded(false);
		} catch (ServerException e) {
			Log.trace("Unable to save configuration: ", e);
		}
	}
}
/**
 * @see IServer#updateConfiguration(IServerConfiguration)
 */
public void updateConfiguration(IServerConfiguration configuration) {
	setConfigurationSyncState((byte) 2);
}
/**
 * @see IServer#updateDeployable(IDeployable, IDeployableResourceDelta)
 */
public void updateDeployable(IDeployable deployable, IDeployableResourceDelta delta) {
	Log.trace("update deployable");
	try {
		// Only enterprise application changes mark the configuration out of sync.
		if (deployable != null && deployable instanceof IEnterpriseApplication) {
			setConfigurationSyncState((byte) 2);
		}
	} catch (Exception ex) {
		// ignore
	}
}
/**
 * @see IServer#updateProject(IProject, IResourceDelta)
 */
public void updateProject(IProject project, IResourceDelta delta) {
}
/**
 * Returns the server's installation directory:
 * that is, the directory that all paths in this
 * runtime are relative to.
 *
 * @return a URL, or null if it can't be determined
 */
public URL getInstallationDirectory() {
	try {
		// This returns null when no install dir is set, because the resulting exception is caught.
		return wlsHomeDir_.toFile().toURL();
	} catch (Exception e) {
		return null;
	}
}
/**
 * @see IServer#getPublisher(List)
 */
public IPublisher getPublisher(List children, IPublishable publishable) {
	WeblogicConfigurationPublisher publisher = null;
	if (publishable instanceof WeblogicConfiguration) {
		// A remote server is published to only while it is started.
		if (isStarted() || isLocal()) {
			WeblogicConfiguration wlsConfig = (WeblogicConfiguration) publishable;
			publisher = new WeblogicConfigurationPublisher(this, wlsConfig);
		}
	}
	return publisher;
}
/**
 * Returns the root URL that can be used to access an IDeployable running on
 * this server. For example, http://localhost:8080/MyWebApp/.
 *
 * @return a URL
 */
public URL getRootURL(IDeployable deployable) {
	URL url = null;
	try {
		WeblogicConfiguration cfg = getConfiguration();
		if (cfg != null) {
			String host = getHost();
			int port = cfg.getListenPort();
			String contextRoot = cfg.getContextRoot(deployable);
			if (port == 80)
				url = new URL("http", host, contextRoot);
			else
				url = new URL("http", host, port, contextRoot);
		}
	} catch (Exception e) {
		Log.trace("Could not get root URL", e);
	}
	return url;
}
/**
 * Return a path pointing to a temp directory in the workspace.
 *
 * @return a path pointing to a temp directory in the workspace
 */
public IPath getTempDirectory() {
	// The temp directory is looked up once and cached for the life of this object.
	if (tempDirectory_ == null)
		tempDirectory_ = ServerUtil.getTempDirectory(this);
		
	return tempDirectory_;
}
/**
 * @see Server#publishCleanupProject(String, IProgressMonitor)
 */
public IStatus publishCleanupProject(String project, IProgressMonitor monitor) {
	return null;
}
/**
 * Fire a property change event.
 * @param name java.lang.String
 * @param oldValue java.lang.Object
 * @param newValue java.lang.Object
 */
protected void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
	// Any property change on the server makes a restart needed, including changes to credentials,
	// host and paths.
	super.firePropertyChangeEvent(name, oldValue, newValue);
	setRestartNeeded(true);
}
/**
 * Run the WebLogic server without debugging.
 * 
 * @param launch org.eclipse.debug.core.ILaunch
 * @exception com.ibm.etools.server.core.ServerException
 */
private void runProcess(ILaunch launch) throws ServerException {
	if (!isLocal())
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCantStartRemoteServer"), null));

	List list = new ArrayList();
	list.add(getJavaExec().toOSString());

	String[] vmArgs = getRuntimeVMArguments(false);
	for (int i = 0; i < vmArgs.length; i++)
		list.add(vmArgs[i]);
	
	// The command line order is: java, the VM arguments, -classpath, the classpath, the main
	// class, then the program arguments.
	list.add("-classpath");
	list.add(getRuntimeClasspathString());
	list.add(getRuntimeClass());
	
	String[] args = getRuntimeProgramArguments();
	for (int i = 0; i < args.length; i++)
		list.add(args[i]);
	String[] cmdLine = new String[list.size()];
	list.toArray(cmdLine);

	File wd = getProcessWorkingDir();
	Process p = null;
	try {
		Log.trace("Launching Weblogic: " + convertToString(cmdLine));
		p = Runtime.getRuntime().exec(cmdLine, null, wd);
		// The process is copied to a final variable so the anonymous watcher thread can reference
		// it.
		final Process p2 = p;
		// This watcher waits for the JVM to exit by any route, including a crash or an external
		// kill. It stops the pinger and returns the state to 5, so the model never stays "started"
		// after the process dies. It is a daemon thread so it doesn't keep the workbench from
		// exiting.
		Thread thread = new Thread() {
			public void run() {
				try {
					p2.waitFor();
				} catch (Exception ex) { }

				// stop the ping checker
				if (ping_ != null) {
					ping_.stopPinging();
					ping_ = null;
				}
				process_ = null;
				setServerState((byte) 5);
			}
		};
		thread.setDaemon(true);
		thread.start();

		// The process is wrapped only after the watcher has started, so a very fast exit can set
		// process_ to null before this assignment runs. In that case process_ would keep pointing
		// to a dead process.
		process_ = DebugPlugin.newProcess(launch, p, getProcessName());
		process_.setAttribute(JavaRuntime.ATTR_CMDLINE, convertToString(cmdLine));
		if (launch != null)
			launch.addProcess(process_);
	} catch (Exception e) {
		// A half-started JVM is destroyed before the error is reported, so a failed launch leaves
		// no running process behind.
		if (p != null)
			p.destroy();
		setServerState((byte) 5);

		Log.trace("Error launching Weblogic", e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotLaunch"), e));
	}
}
public IPath getJavaExec() {
	// An empty or unset Java home falls back to the shared plugin's Java executable. Otherwise the
	// path is jre/bin/javaw under that home.
	if (javaHomeDir_ != null && !javaHomeDir_.isEmpty()) {
		return new Path(javaHomeDir_.toOSString()).append("jre").append("bin").append("javaw");
	} else {
		return new Path(CommonPlugin.getJavaExec());
	}	
}
/**
 * Run the WebLogic server with debugging.
 * 
 * @param launch org.eclipse.debug.core.ILaunch
 * @param projects org.eclipse.core.resources.IProject[]
 * @exception com.ibm.etools.server.core.ServerException
 */
private void debugLocalProcess(final ILaunch launch, IProject[] projects) throws ServerException {
	Log.trace("Debugging local server");
	
	// get a debug port
	int port = SocketUtil.findUnusedLocalPort(null, 5002, 15000);
	Log.trace("using debug port: " + port);
	if (port <= 0)
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotFindDebugPort"), null));
	setDebugPort(port);

	List list = new ArrayList();
	list.add(getJavaExec().toOSString());
	
	String[] vmArgs = getRuntimeVMArguments(true);
	for (int i = 0; i < vmArgs.length; i++)
		list.add(vmArgs[i]);
	
	list.add("-classpath");
	list.add(getRuntimeClasspathString());
	list.add(getRuntimeClass());

	String[] args = getRuntimeProgramArguments();
	for (int i = 0; i < args.length; i++)
		list.add(args[i]);
	String[] cmdLine = new String[list.size()];
	list.toArray(cmdLine);

	File wd = getProcessWorkingDir();

	Process p = null;
	process_ = null;
	try {
		Log.trace("Launching Weblogic in debug mode: " + convertToString(cmdLine));		
		p = Runtime.getRuntime().exec(cmdLine, null, wd);
		final Process p2 = p;
		// This is the same exit watcher as in runProcess. It resets the ping thread, the process
		// and the state to 5 whenever the debugged JVM ends.
		Thread thread = new Thread() {
			public void run() {
				try {
					p2.waitFor();
				} catch (Exception ex) { }

				// stop the ping checker
				if (ping_ != null) {
					ping_.stopPinging();
					ping_ = null;
				}

				process_ = null;
				setServerState((byte) 5);
			}
		};
		thread.setDaemon(true);
		thread.start();

		process_ = DebugPlugin.newProcess(launch, p, getProcessName());
		process_.setAttribute(JavaRuntime.ATTR_CMDLINE, convertToString(cmdLine));
	} catch (Exception e) {
		if (p != null)
			p.destroy();
		Log.trace("Could not launch Weblogic in debug mode", e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotLaunch"), e));
	}

	ListeningConnector connector = JDIUtil.getListeningConnector();
	if (connector == null) {
		// The JVM is already running and waits for a debugger on the chosen port. It is destroyed
		// here so it doesn't stay behind when nobody can connect.
		p.destroy();
		Log.trace("No connector available");
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotConnect"), null));
	}

	Map map = connector.defaultArguments();
	Connector.IntegerArgument portArg = (Connector.IntegerArgument) map.get("port");
	if (portArg != null)
		portArg.setValue(port);

	Connector.IntegerArgument timeoutArg = (Connector.IntegerArgument) map.get("timeout");
	if (timeoutArg != null)
		timeoutArg.setValue(3000);

	try {
		connector.startListening(map);
		
		// The accept is tried at most 5 times, each with the 3000 ms timeout set above, so the
		// wait is about 15 seconds. Only an InterruptedIOException (a timeout) leads to a retry.
		// Any other exception ends the loop and is reported as a connect error.
		int triesRemaining = 5;
		while (triesRemaining > 0) {
			try {
				VirtualMachine vm = connector.accept(map);
				debugTarget_ = JDIDebugModel.newDebugTarget(launch, vm, ServerPlugin.getResource("%debugTarget", new String[] { getProcessName(), getHost(), Integer.toString(port) }), process_, true, true);
				launch.addDebugTarget(debugTarget_);
				// The process is added to the launch only after the debug target is attached. A
				// failed attach therefore never shows a process on the launch.
				launch.addProcess(process_);
				launch.setSourceLocator(locator_);
				// Listening stops only on success. The failure paths leave the connector to its
				// own handling.
				connector.stopListening(map);
				return;
			} catch (InterruptedIOException e) {
				// ignore and try again
				Log.trace("Trying to reconnect to instance...", e);
			} finally {
				triesRemaining--;
			}
		}
	} catch (Exception e) {
		Log.trace("Error launching Weblogic connector", e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotConnect"), e));
	}

	// This point is reached only when every accept timed out. The launched JVM is destroyed so no
	// orphan process keeps the debug port.
	if (p != null)
		p.destroy();
	Log.trace("Could not launch Weblogic");
	throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotLaunch"), null));
}
/**
 * Attach to a remote server with debugging turned on.
 * 
 * @param launch org.eclipse.debug.core.ILaunch
 * @param projects org.eclipse.core.resources.IProject[]
 */
private void debugRemoteProcess(ILaunch launch, IProject[] projects) throws ServerException {
	Log.trace("Debugging remote server");
	int port = getDebugPort();
	Log.trace("debug port: " + port);
	if (port <= 0)
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotFindDebugPort"), null));

	Process p = null;
	process_ = null;
	// A remote server has no local OS process. This placeholder gives the debug target a process
	// object to hang on the launch, and it is what gets destroyed on failure.
	p = new RemoteProcess(null, null, null);
	process_ = DebugPlugin.newProcess(launch, p, getProcessName());
	
	AttachingConnector connector = JDIUtil.getAttachingConnector();
	if (connector == null) {
		p.destroy();
		Log.trace("No connector available");
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotConnect"), null));
	}

	Map map = connector.defaultArguments();
	Connector.IntegerArgument portArg = (Connector.IntegerArgument) map.get("port");
	if (portArg != null)
		portArg.setValue(port);

	Connector.Argument hostnameArg = (Connector.Argument) map.get("hostname");
	if (hostnameArg != null)
		hostnameArg.setValue(getHost());

	Connector.IntegerArgument timeoutArg = (Connector.IntegerArgument) map.get("timeout");
	if (timeoutArg != null)
		timeoutArg.setValue(10000);

	try {		
		// Each attach is tried at most 5 times with a 10000 ms timeout, so the wait is about 50
		// seconds. Only a timeout (InterruptedIOException) is retried.
		int triesRemaining = 5;
		while (triesRemaining > 0) {
			try {
				VirtualMachine vm = connector.attach(map);
				debugTarget_ = JDIDebugModel.newDebugTarget(launch, vm, ServerPlugin.getResource("%debugTarget", new String[] { getProcessName(), getHost(), Integer.toString(port) }), process_, true, true);
				launch.addDebugTarget(debugTarget_);
				launch.addProcess(process_);
				launch.setSourceLocator(locator_);
				return;
			} catch (InterruptedIOException e) {
				// ignore and try again
				Log.trace("Trying to reconnect to instance...", e);
			} finally {
				triesRemaining--;
			}
		}
	} catch (Exception e) {
		Log.trace("Error launching Weblogic connector", e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotConnect"), e));
	}

	if (p != null)
		p.destroy();
	Log.trace("Could not launch Weblogic");
	throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, ServerPlugin.getResource("%errorCouldNotLaunch"), null));
}
/**
 * Module change.
 * 
 * @param project org.eclipse.core.resources.IProject
 * @param delta org.eclipse.core.resources.IResourceDelta
 */
private void moduleChange(IProject project, IResourceDelta delta) {
	IResourceDelta[] children = delta.getAffectedChildren();
	int size = children.length;
	for (int i = 0; i < size; i++) {
		// only WEB-INF changes are checked for a needed restart
		if ("WEB-INF".equals(children[i].getResource().getName()))
			moduleWEBINFChange(project, children[i]);
	}
}
/**
 * @param project IProject
 * @param delta IResourceDelta
 */
private void moduleWEBINFChange(IProject project, IResourceDelta delta) {
	IResourceDelta[] children = delta.getAffectedChildren();
	if (children == null)
		return;
		
	int size = children.length;
	for (int i = 0; i < size; i++) {
		IResource resource = children[i].getResource();
		
		// web.xml and tag libraries
		if ("web.xml".equals(resource.getName()) || "tld".equals(resource.getFileExtension())) {
			setRestartNeeded(true);
			return;
		}
		
		// /WEB-INF/classes directory
		if ("classes".equals(resource.getName())) {
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						IResource resource = delta.getResource();
						if (resource != null && "class".equals(resource.getFileExtension())) {
							// Changed classes that are servlets don't force a restart. Any other
							// changed class file does.
							if (ServerPlugin.getServletClassName(resource) != null)
								return false;
							
							setRestartNeeded(true);
							return false;
						} else
							return true;
					}
				});
			} catch (Exception e) { }
		}
		else if ("lib".equals(resource.getName())) {
			try {
				delta.accept(new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						IResource resource = delta.getResource();
						// Any changed jar under lib forces a restart.
						if (resource != null && "jar".equals(resource.getFileExtension())) {						
							setRestartNeeded(true);
							return false;
						} else
							return true;
					}
				});
			} catch (Exception e) { }
		}
	}
}
/**
 * Convert the command to a single string.
 * This is used to display a nice command line in the process object.
 *
 * @param cmdLine java.lang.String[]
 * @return java.lang.String
 */
public static String convertToString(String[] cmdLine) {
	// A null or empty command yields null rather than an empty string.
	if (cmdLine == null || cmdLine.length == 0)
		return null;
	
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < cmdLine.length; i++) {
		if (i > 0)
			sb.append(" ");

		sb.append(cmdLine[i]);
	}
	return sb.toString();
}
}
