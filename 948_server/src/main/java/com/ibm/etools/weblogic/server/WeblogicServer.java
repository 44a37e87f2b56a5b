/*
 * Manages one WebLogic server instance for the workbench: it checks the installation and
 * configuration, starts the server process (plain or under a JDI debugger, locally or by attaching
 * remotely), stops or kills it, and deploys the applications held in the configuration. Most work
 * is handed to a version handler that the runtime supplies: deployer and admin commands, VM
 * arguments, the runtime class and the files that prove a valid install. Lifecycle state lives in
 * the shared `IServerState` given to `initialize`, which must be called before any method that
 * reads `server`. A start stores the launch, process, ping thread and debug target in transient
 * fields, and stop, terminate and `stopImpl` clear them again. Resource and module change
 * callbacks only set flags (restart needed, configuration sync state, deploy state).
 * `startApplications` later reads those flags back from the configuration.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.common.util.JDIUtil;
import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.PortUtil;
import com.ibm.etools.weblogic.common.util.RemoteProcess;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.debug.WeblogicBreakpointManager;
import com.ibm.etools.weblogic.server.debug.WeblogicDebugTarget;
import com.ibm.etools.weblogic.server.debug.WeblogicJspClassManager;
import com.ibm.etools.weblogic.server.debug.WeblogicSourceLocator;
import com.ibm.etools.weblogic.server.debug.sourcelookup.WeblogicDebugSourceLocator;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.WeblogicDeployer;
import com.ibm.etools.weblogic.server.util.WeblogicServerAdmin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IProjectProperties;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.IServerState;
import com.ibm.wtp.server.core.ITask;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IModuleEvent;
import com.ibm.wtp.server.core.model.IModuleFactoryEvent;
import com.ibm.wtp.server.core.model.IMonitorableServer;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.server.core.model.IPublisher;
import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;
import com.ibm.wtp.server.core.model.IServerPort;
import com.ibm.wtp.server.core.model.IStartableServer;
import com.ibm.wtp.server.core.model.IURLProvider;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.resources.IModuleResourceDelta;
import com.ibm.wtp.server.core.util.ProgressUtil;
import com.ibm.wtp.server.core.util.ServerPort;
import com.ibm.wtp.server.j2ee.IEJBModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;
import com.ibm.wtp.server.j2ee.ILooseArchive;
import com.ibm.wtp.server.j2ee.ILooseArchiveSupport;
import com.ibm.wtp.server.j2ee.J2EEUtil;
import com.ibm.wtp.web.servers.J2EEWebDeployable;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.ListeningConnector;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ISourceLocator;
import org.eclipse.jdt.debug.core.IJavaDebugTarget;
import org.eclipse.jdt.debug.core.IJavaHotCodeReplaceListener;
import org.eclipse.jdt.debug.core.JDIDebugModel;
import org.eclipse.jdt.internal.debug.core.hcr.JavaHotCodeReplaceManager;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * State codes used throughout: 6 marks stopped and 1 marks starting, as the comments in `start`
 * say, and 2, 3 and 4 count as started in `isStarted`. The `stop` and `terminate` methods use 5
 * while they work.
 */
public abstract class WeblogicServer implements
		IWeblogicServer, IURLProvider, IStartableServer, IMonitorableServer {
	
	public static final String CONFIG_XML = "config.xml"; //$NON-NLS-1$
	public static final String DEBUG_PORT_PROPERTY = "debug-port"; //$NON-NLS-1$
	public static final String USERNAME_PROPERTY = "username"; //$NON-NLS-1$
	public static final String PASSWORD_PROPERTY = "password"; //$NON-NLS-1$
	public static final String VERSION_PROPERTY = "version"; //$NON-NLS-1$
	public static final String SYSTEM_PROPERTIES_PROPERTY = "system-properties"; //$NON-NLS-1$
	/**
	 * Set only by `initialize`. Almost every method dereferences it without a check, so calling
	 * them before `initialize` throws `NullPointerException`. The exception is `getServerState`.
	 */
	protected IServerState server;
	/**
	 * Starts empty, and `getClasspathEntries` replaces it with the list read from the server
	 * attributes. As long as it is empty, the runtime's default classpath can be used as the
	 * fallback.
	 */
	protected List classpathEntries;
	/**
	 * Serves as the default when `getSystemProperties` reads the attribute, and is then replaced
	 * by the value that was read.
	 */
	protected List systemProperties;

	private int version_;

	/**
	 * Created lazily and reused, so the same listener object is both added to and removed from the
	 * hot code replace manager.
	 */
	private transient IJavaHotCodeReplaceListener hotCodeReplaceListener;

	/**
	 * Non-null only between a start and the next stop, terminate or failed launch. Every exit path
	 * calls `stopPinging` before clearing it.
	 */
	transient PingThread ping;

	/**
	 * Cached copy of the server's temp directory, filled on first use by `getTempDirectory`.
	 */
	private transient IPath tempDirectory;

	/**
	 * Kept from `start` so that later calls can swap its source locator. It is cleared on stop and
	 * terminate.
	 */
	transient ILaunch launch;
	/**
	 * The process of the current run. In remote debug mode it wraps a `RemoteProcess` rather than
	 * a real child process. `setProcess` ignores a new value while this is non-null.
	 */
	transient IProcess process;
	/**
	 * Registered by `setProcess`. When the watched process terminates, the listener removes itself
	 * and then calls `stopImpl`.
	 */
	private transient IDebugEventSetListener processListener;
	/**
	 * After a debug start this holds the WebLogic wrapper target, not the raw JDI target.
	 * `registerWebAppContexts` depends on that.
	 */
	private transient IDebugTarget debugTarget;
	/**
	 * The wrapped locator built by `setSourceLocator`. Both debug connect paths install it on the
	 * launch once the VM is connected.
	 */
	private transient ISourceLocator locator;
	
	/**
	 * WeblogicServer constructor.
	 */
	public WeblogicServer(int version) {
		super();
		version_ = version;
		classpathEntries = new ArrayList();
		systemProperties = new ArrayList();
	}

	/**
	 * Returns the version.
	 * 
	 * @return int
	 */
	public int getVersion() {
		return version_;
	}

	/**
	 * Returns the debug string
	 * 
	 * @return java.lang.String
	 */
	public String toString() {
		return Translate.getString("WeblogicServer.label", //$NON-NLS-1$
				new String[] { getName() });
	}

	/**
	 * Returns the name of the server.
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		return server.getName();
	}

	/**
	 * Returns the server state.
	 * 
	 * @return byte
	 */
	public byte getServerState() {
		// Returns 0 before `initialize` has run, so callers can ask for the state early without an
		// exception.
		if (server == null)
			return 0;
		return server.getServerState();
	}

	/**
	 * Sets the server state.
	 * 
	 * @param state byte
	 */
	void setServerState(byte state) {
		server.setServerState(state);
	}

	/**
	 * Returns the WebLogic runtime.
	 * 
	 * @return com.ibm.etools.weblogic.server.WeblogicRuntime
	 */
	public WeblogicRuntime getWeblogicRuntime() {
		IRuntime runtime = server.getRuntime();
		if (runtime == null)
			return null;
		return (WeblogicRuntime) runtime.getDelegate();
	}

	/**
	 * Returns the WebLogic configuration.
	 * 
	 * @return com.ibm.etools.weblogic.server.WeblogicConfiguration
	 */
	public WeblogicConfiguration getWeblogicConfiguration() {
		IServerConfiguration configuration = server.getServerConfiguration();
		if (configuration == null)
			return null;
		return (WeblogicConfiguration) configuration.getDelegate();
	}

	/**
	 * Returns the debug port.
	 * 
	 * @return int
	 */
	public int getDebugPort() {
		// Defaults to -1 when the attribute is missing. `debugRemoteProcess` then refuses to
		// attach, because it rejects any port that is zero or less.
		return server.getAttribute(DEBUG_PORT_PROPERTY, -1);
	}

	/**
	 * Returns the host.
	 * 
	 * @return java.lang.String
	 */
	public String getHost() {
		return server.getHostname();
	}

	/**
	 * Returns the username for the server.
	 * 
	 * @return java.lang.String
	 */
	public String getUsername() {
		// When no username attribute is stored, the translated default string is used. The same
		// holds for the password below.
		return server.getAttribute(USERNAME_PROPERTY, Translate
				.getString("WeblogicServer.defaultUsername")); //$NON-NLS-1$
	}

	/**
	 * Returns the password for the server.
	 * 
	 * @return java.lang.String
	 */
	public String getPassword() {
		return server.getAttribute(PASSWORD_PROPERTY, Translate
				.getString("WeblogicServer.defaultPassword")); //$NON-NLS-1$
	}

	public IWeblogicVersionHandler getWeblogicVersionHandler() {
		WeblogicRuntime runtime = getWeblogicRuntime();
		// Returns null when the server has no runtime. The final helpers below call the handler
		// directly, so they throw `NullPointerException` in that case.
		return runtime == null ? null : runtime.getVersionHandler();
	}

	public final WeblogicDeployer getDeployer(String name, IResource resource,
			byte action) {
		// The action byte chooses the deploy operation. In `startApplications`, 1 is passed in the
		// undeploy pass, 2 for redeploy and 0 for a new deploy.
		return getWeblogicVersionHandler().getDeployerCommand(this, name, resource, action);
	}

	public final WeblogicServerAdmin getAdminCommand() {
		return getWeblogicVersionHandler().getServerAdminCommand(this);
	}

	protected final String[] getWlsVerifyFiles() {
		return getWeblogicVersionHandler().getVerifyFiles();
	}

	protected final String[] getServerLibs() {
		return getWeblogicVersionHandler().getServerLibs();
	}

	protected final String getProcessName() {
		return getWeblogicVersionHandler().getProcessName(this);
	}

	protected final File getProcessWorkingDir() {
		return getWeblogicVersionHandler().getProcessWorkingDir(this);
	}

	protected final String getRuntimeClass() {
		return getWeblogicVersionHandler().getRuntimeClass();
	}

	protected final String[] getRuntimeProgramArguments() {
		// No program arguments are ever added, so the built command line ends with the runtime
		// class name.
		return new String[0];
	}

	protected final String[] getRuntimeVMArguments(boolean debug, int debugPort) {
		return getWeblogicVersionHandler().getRuntimeVMArguments(this, debug,
				debugPort);
	}

	/**
	 * Publish the configuration to the server. Do not call this method. This
	 * method is called by the server when necessary.
	 * 
	 * @param monitor
	 *            org.eclipse.core.runtime.IProgressMonitor
	 */
	public IStatus publishConfiguration(IProgressMonitor monitor) {
		IStatus result = null;
		WeblogicConfiguration configuration = getWeblogicConfiguration();
		// The publisher is built fresh for each call. It pairs this server with the current
		// configuration, as `getPublisher` does.
		WeblogicConfigurationPublisher publisher = getWeblogicConfigurationPublisher(configuration);
		try {
			IModuleResource[] resources = configuration.members();
			IStatus[] publishStatus = publisher.publish(resources, monitor);
			int code = 0;
			String msg = Translate.getString("publishedConfiguration"); //$NON-NLS-1$
			// Every per-resource status from the publisher becomes a child of one MultiStatus with
			// code 0. The overall severity therefore follows the worst child.
			result = new MultiStatus(
					"com.ibm.etools.weblogic.server", code, publishStatus, msg, null); //$NON-NLS-1$			
		
		} catch (CoreException e) {
			// If `members()` or `publish` throws, the stack trace is printed and the method
			// returns null instead of a status.
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Start the publish. Do not call this method. This method is
	 * called by the server when necessary.
	 *  
	 */
	public IStatus publishStart(IProgressMonitor monitor) {
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", IStatus.OK,
				Translate.getString("publishingStarted"), null); //$NON-NLS-1$
	}

	/**
	 * Stop the publish. Do not call this method. This method is
	 * called by the server when necessary.
	 *  
	 */
	public IStatus publishStop(IProgressMonitor monitor) {
		// Sync state 1 is the same value `startApplications` writes after a successful save, while
		// `updateConfiguration` and `updateModule` write 2.
		server.setConfigurationSyncState((byte) 1);
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", IStatus.OK,
				Translate.getString("publishingStopped"), null); //$NON-NLS-1$
	}

	/**
	 * Verify that the Weblogic home directory is valid for a Weblogic server.
	 * 
	 * @param wlsHomeDir IPath
	 * @return <code>true</code> if the home directory is valid, otherwise
	 * <code>false</code>
	 */
	public boolean isWlsHomeDirValid(IPath wlsHomeDir) {
		// The list of files to check comes from the version handler, so what counts as a valid
		// home depends on the runtime's version.
		return doFilesExistInPath(wlsHomeDir, getWlsVerifyFiles());
	}

	/**
	 * Verify that the files in the given array exist at the specified path.
	 * 
	 * @param dir Path in which to check files
	 * @param verifyFiles String[] with each directory and filename to verify
	 * @return boolean - whether all files in verifyFiles were found at dir
	 */
	public static boolean doFilesExistInPath(IPath dir, String[] verifyFiles) {
		// A null directory always gives false. An empty file list with a non-null directory gives
		// true, because the loop never runs.
		boolean valid = false;
		if (dir != null) {
			valid = true;
			for (int i = 0; i < verifyFiles.length; i++) {
				File temp = dir.append(verifyFiles[i]).toFile();
				if (!temp.exists()) {
					Log.trace(new StringBuffer("Can't find: ").append(temp)
							.toString());
					valid = false;
					// Stops at the first missing file. Only that one is traced, even if more are
					// missing.
					break;
				}
			}
		}
		return valid;
	}

	/**
	 * Verify that a domain home directory is valid for a Weblogic server.
	 * 
	 * @param domainHomeDir IPath
	 * @return <code>true</code> if the home directory is valid, otherwise
	 * <code>false</code>
	 */
	public boolean isDomainHomeDirValid(IPath domainHomeDir) {
		boolean valid = false;
		if (domainHomeDir != null) {
			// Only checks that the directory exists, not what it contains. `isDomainDirValid` is
			// the stricter check.
			valid = domainHomeDir.toFile().exists();
		}
		return valid;
	}

	/**
	 * Verify that the Weblogic server's domain directory is valid.
	 * 
	 * @return <code>true</code> if the directory is valid, otherwise
	 * <code>false</code>
	 */
	public boolean isDomainDirValid(IPath domainDir) {
		boolean valid = false;
		if (domainDir != null) {
			// A domain directory counts as valid only when it holds a `config.xml` file.
			valid = domainDir.append(CONFIG_XML).toFile().exists();
		}
		return valid;
	}

	public IPath getDomainPath(String withDomainName) {
		IPath domainPath = null;
		// get domain to use for this server
		if (withDomainName != null && withDomainName.length() > 0) {
			// domain is in the domain home directory
			domainPath = new Path(getWeblogicRuntime().getDomainHomeDir());
			// For example, a home of /opt/domains and the name "mydomain" give
			// /opt/domains/mydomain. If the home does not exist, the bare home path is returned
			// unchanged, and a null or empty name gives null.
			if (isDomainHomeDirValid(domainPath)) {
				domainPath = domainPath.append(withDomainName);
			}
		}
		return domainPath;
	}

	/**
	 * Returns whether the object is valid.
	 * 
	 * @return boolean
	 */
	public boolean isValid() {
		boolean valid = false;
		WeblogicConfiguration config = getWeblogicConfiguration();
		// Valid only if a configuration exists, it reports itself valid, and the runtime location
		// holds every file the version handler requires. The second check is skipped once the
		// first fails.
		if (config != null)
			valid = config.isValid();
		if (valid) {
			valid = isWlsHomeDirValid(server.getRuntime().getLocation());
		}
		return valid;
	}

	/**
	 * Returns whether the configuration is valid for this server.
	 * 
	 * @param configuration com.ibm.wtp.server.core.IServerConfiguration
	 * @return boolean
	 */
	public boolean isSupportedConfiguration(IServerConfiguration configuration) {
		boolean supported = false;
		IServerConfigurationDelegate serverConfigurationDelegate = configuration
				.getDelegate();
		if (serverConfigurationDelegate instanceof WeblogicConfiguration) {
			WeblogicConfiguration config = (WeblogicConfiguration) serverConfigurationDelegate;
			// Rejects any delegate that is not a `WeblogicConfiguration`, any configuration that
			// is not local, and any whose version differs from this server's.
			supported = config.isLocal() && getVersion() == config.getVersion();
		}
		return supported;
	}

	public ISourceLocator getSourceLocator() {
		// create a new source locator
		IProject[] projects = ResourcesPlugin.getWorkspace()
				.getRoot().getProjects();
		// Builds a new locator over every project in the workspace on each call, not only the
		// projects deployed to this server.
		return new WeblogicDebugSourceLocator(this, projects);
	}

	public void setSourceLocator(ISourceLocator sourceLocator) {
		// The given locator is wrapped, not stored as is. If a launch already exists it is updated
		// at once; otherwise the debug connect paths install it later.
		locator = new WeblogicSourceLocator(sourceLocator);
		if (launch != null)
			launch.setSourceLocator(locator);
	}

	public void unsetSourceLocator() {
		// cleanup old source locator
		locator = null;
		if (launch != null) {
			ISourceLocator locator = launch.getSourceLocator();
			// Only a `WeblogicDebugSourceLocator` is cleaned up and detached. A locator of any
			// other type is left on the launch.
			if (locator instanceof WeblogicDebugSourceLocator) {
				((WeblogicDebugSourceLocator) locator).cleanup();
				launch.setSourceLocator(null);
			}
		}
	}

	protected void addHotCodeReplaceListener() {
		if (hotCodeReplaceListener == null) {
			// Of the three callbacks, only the failure one acts. It shows an error dialog naming
			// this server, while success and obsolete methods are ignored.
			hotCodeReplaceListener = new IJavaHotCodeReplaceListener() {
				public void hotCodeReplaceFailed(IJavaDebugTarget target,
						DebugException exception) {
					// The dialog must be opened on the UI thread, so the code runs inside
					// `syncExec`. `Display.getCurrent()` inside the runnable therefore refers to
					// the UI thread's display.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							MessageDialog.openError(
									Display.getCurrent().getActiveShell(),
									Translate
											.getString("WeblogicServer.hotCodeReplaceFailedTitle"), //$NON-NLS-1$
									Translate
											.getString(
													"WeblogicServer.hotCodeReplaceFailedMessage", //$NON-NLS-1$
													WeblogicServer.this.getName()));
						}
					});

				}

				public void hotCodeReplaceSucceeded(IJavaDebugTarget target) {
				}

				public void obsoleteMethods(IJavaDebugTarget target) {
				}
			};
		}
		// Registers the listener each time this is called. `start` calls it only for a local debug
		// start, and stop and terminate remove it.
		JavaHotCodeReplaceManager.getDefault().addHotCodeReplaceListener(
				hotCodeReplaceListener);
	}

	protected void removeHotCodeReplaceListener() {
		// Does nothing if no listener was ever created, so it is harmless to call after a plain
		// run.
		if (hotCodeReplaceListener != null)
			JavaHotCodeReplaceManager.getDefault().removeHotCodeReplaceListener(
					hotCodeReplaceListener);
	}

	/**
	 * Starts the server in the given mode. This server must be in the stopped
	 * state.
	 * 
	 * @param launch ILaunch
	 * @param launchMode java.lang.String
	 * @param monitor IProgressMonitor
	 */
	public void start(ILaunch launch, String launchMode,
			IProgressMonitor monitor) throws CoreException {
		// if server is not stopped - do nothing
		if (server.getServerState() != 6)
			return;

		// determine mode
		boolean isDebug = false;
		// Profile mode is accepted but runs the same way as a normal run; only debug mode turns on
		// the debugger.
		if (ILaunchManager.DEBUG_MODE.equals(launchMode)) {
			Log.trace("Start requested.  Debug if possible."); //$NON-NLS-1$
			isDebug = true;
		} else if (ILaunchManager.PROFILE_MODE.equals(launchMode)) {
			Log.trace("Start requested. Profiling requested - not supported."); //$NON-NLS-1$
			isDebug = false;
		} else {
			Log.trace("Start requested.  Debug off."); //$NON-NLS-1$
			isDebug = false;
		}

		// validate the runtime
		Log.trace("Validating WebLogic server runtime."); //$NON-NLS-1$
		// The runtime's own validation status is rethrown as is, so the caller sees its exact
		// message.
		IStatus status = getWeblogicRuntime().validate();
		if (status != null && !status.isOK())
			throw new CoreException(status);

		Log.trace("Validating WebLogic server configuration."); //$NON-NLS-1$
		WeblogicConfiguration configuration = getWeblogicConfiguration();
		// A missing or invalid configuration fails before any state change. The server therefore
		// stays in stopped state 6.
		if (configuration == null || !configuration.isValid()) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorInvalidConfiguration"), //$NON-NLS-1$
					null));
		}

		Log.trace("Checking port(s) are free."); //$NON-NLS-1$
		// validate port numbers
		if (configuration.isLocal()) {
			// Checked only for a local configuration. Each port the configuration declares must be
			// free on the host; the first busy one aborts the start, and its number and name go
			// into the message.
			Iterator iterator = getServerPorts().iterator();
			while (iterator.hasNext()) {
				IServerPort sp = (IServerPort) iterator.next();
				if (PortUtil.isPortInUse(getHost(), sp.getPort())) {
					throw new CoreException(new Status(IStatus.ERROR,
							"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
									.getString("errorPortInUse", //$NON-NLS-1$
											new String[] {
													String.valueOf(sp.getPort()),
													sp.getName() }), null));
				}
			}
		}

		// server is starting
		server.setServerState((byte) 1);

		// start ping to check for server start
		Log.trace("Starting ping thread to check for server startup."); //$NON-NLS-1$
		try {
			String url = "http://" + getHost(); //$NON-NLS-1$
			int port = configuration.getListenPort();
			if (port != 80)
				url += ":" + port; //$NON-NLS-1$
			ping = new PingThread(this, url, isDebug);
			ping.start();
		} catch (Exception e) {
			// ignore
		}

		IProject[] projects = null;
		// Projects are gathered only for a debug start, from the configuration modules that are
		// project modules. Otherwise `projects` stays null.
		if (isDebug) {
			Log.trace("Finding projects."); //$NON-NLS-1$
			List list = new ArrayList();

			IModule[] modules = configuration.getModules();
			for (int i = 0; i < modules.length; i++) {
				if (modules[i] instanceof IProjectModule) {
					IProjectModule pm = (IProjectModule) modules[i];
					list.add(pm.getProject());
				}

			}
			projects = new IProject[list.size()];
			list.toArray(projects);
		}

		// launch process
		Log.trace("Launching WLS process."); //$NON-NLS-1$
		try {

			// There are three paths: a local debug start launches a JVM and waits for it to
			// connect back; a remote debug start attaches to a running VM; a normal run starts the
			// JVM only. `runProcess` rejects remote configurations.
			if (isDebug) {
				// start new launcher
				if (configuration.isLocal()) {
					// The hot code replace listener is added before the process launches, and only
					// on the local debug path.
					addHotCodeReplaceListener();
					debugLocalProcess(launch, projects);				
				} else
					debugRemoteProcess(launch, projects);
			} else {
				// start normal launcher
				runProcess(launch);
			}
		} catch (CoreException se) {
			// On failure the state goes back to stopped and the ping thread is stopped, so a
			// failed start leaves no ping running. The exception is then rethrown.
			server.setServerState((byte) 6);
			if (ping != null) {
				ping.stopPinging();
				ping = null;
			}
			throw se;
		} catch (RuntimeException re) {
			server.setServerState((byte) 6);
			if (ping != null) {
				ping.stopPinging();
				ping = null;
			}
			throw re;
		} finally {
			// Runs on success and on failure, so `launch` is kept even after a failed start. A
			// source locator is set only if the launch has none yet.
			this.launch = launch;
			if (launch != null && launch.getSourceLocator() == null)
				launch.setSourceLocator(getSourceLocator());
		}

	}

	/**
	 * Set the process.
	 *  
	 */
	public void setProcess(IProcess newProcess) {
		// Only the first process is accepted. A later call is ignored until `stopImpl` clears the
		// field.
		if (process != null)
			return;

		process = newProcess;
		processListener = new IDebugEventSetListener() {
			public void handleDebugEvents(DebugEvent[] events) {
				if (events != null) {
					int size = events.length;
					for (int i = 0; i < size; i++) {
						// Reacts only to a TERMINATE event from this exact process. The listener
						// removes itself before calling `stopImpl`, so it cannot fire twice for
						// the same process.
						if (process.equals(events[i].getSource())
								&& events[i].getKind() == DebugEvent.TERMINATE) {
							DebugPlugin.getDefault().removeDebugEventListener(
									this);
							// `stopImpl` also tries to remove this listener. Removing it here
							// first leaves that second removal with nothing to do.
							stopImpl();
						}
					}
				}
			}
		};
		DebugPlugin.getDefault().addDebugEventListener(processListener);
	}

	/**
	 * Stop implementation helper method.
	 * 
	 */
	protected void stopImpl() {
		// Shared cleanup for any way the process ends: it stops the ping, drops the process and
		// its listener, and marks the server stopped. Calling it again after cleanup only sets the
		// state again.
		if (ping != null) {
			ping.stopPinging();
			ping = null;
		}

		if (process != null) {
			process = null;

			DebugPlugin.getDefault().removeDebugEventListener(processListener);
			processListener = null;
		}

		// The state is set to 6 in all cases, even when no process was recorded.
		server.setServerState((byte) 6);
	}

	/**
	 * Has the server completely started.
	 * 
	 * @return true if the server is in one of the started states,
	 *         false otherwise
	 */
	public boolean isStarted() {
		byte state = server.getServerState();
		// Only states 2, 3 and 4 count as started. The starting state 1 and every other value give
		// false.
		if ((state == 2)
				|| (state == 3)
				|| (state == 4))
			return true;
		return false;
	}

	/**
	 * Stops the server. If necessary, this method can change the state of the
	 * server to stopped.
	 * 
	 */
	public void stop() {
		// A server that is already stopped (6) or in state 5 is left alone, so repeated stop
		// requests are ignored.
		final byte state = server.getServerState();
		if (state == 6
				|| state == 5)
			return;

		// Must be read before the state changes to 5 below. Afterwards `isStarted` would always be
		// false, and a running local server would be killed instead of shut down.
		final boolean isServerStarted = isStarted();
		try {
			Log.trace("Stopping WebLogic server"); //$NON-NLS-1$
			if (ping != null) {
				ping.stopPinging();
				ping = null;
			}

			if (state != 6) {
				// Always true at this point, since state 6 has already returned. The server moves
				// to state 5 before the shutdown begins.
				server.setServerState((byte) 5);
			}
			if (getWeblogicConfiguration().isLocal()) {				

				if (isServerStarted) {
					// A server that has fully started is shut down through the admin command on
					// its own thread, so the caller does not wait for it. Failures are only
					// traced, and this path does not set the state to 6 itself.
					Thread stopThread = new Thread() {
						
						public void run() {
							try {
								getAdminCommand().shutdown();
							} catch (Exception e) {
								Log
										.trace(
												"Could not shutdown WebLogic server: ", //$NON-NLS-1$
												e);
							}
						}
					};

					// Marked as a daemon so it cannot keep the JVM alive. Its priority is one step
					// above normal.
					stopThread.setDaemon(true);
					stopThread.setPriority(Thread.NORM_PRIORITY + 1);
					stopThread.start();
				} else {
					// A local server that never finished starting cannot be asked to shut down, so
					// its process is killed instead.
					terminate();
				}
			} else {
				// A remote server is never shut down from here: the debugger disconnects and the
				// server is marked stopped straight away, with the same cleanup that `terminate`
				// does.
				if (debugTarget != null && debugTarget.canDisconnect()) {
					debugTarget.disconnect();
					debugTarget = null;
				}
				server.setServerState((byte) 6);
				unsetSourceLocator();
				removeHotCodeReplaceListener();
				launch = null;
			}
		} catch (Exception e) {
			Log.trace("Error stopping WebLogic server", e); //$NON-NLS-1$
		}
	}

	/**
	 * Does the server terminate when IDE shuts down.
	 *
	 * @return boolean - indicates whether server (Weblogic) should be terminated
	 *         when the IDE shuts down
	 */
	public boolean isTerminateOnShutdown() {
		// Always true, so the workbench ends this server whenever it shuts down.
		return true;
	}
	
	/**
	 * Kills the server process.
	 */
	public void terminate() {
		// Only a server already in stopped state 6 is skipped. Unlike `stop`, this still proceeds
		// from state 5, so a stuck shutdown can be forced.
		final byte state = server.getServerState();
		if (state == 6)
			return;

		try {
			server.setServerState((byte) 5);
			Log.trace("Killing WebLogic server"); //$NON-NLS-1$

			if (ping != null) {
				ping.stopPinging();
				ping = null;
			}

			if (getWeblogicConfiguration().isLocal()) {
				// stop process
				if (process != null && !process.isTerminated()) {
					// `process.terminate` may cause the listener to run `stopImpl`. That is why
					// `stopImpl` must tolerate a second call that finds nothing left to clear.
					process.terminate(); //this may call stopImpl
					// Cleans up in case the listener did not run, for example when the process was
					// set by `runProcess` rather than through `setProcess`.
					stopImpl(); //in case stopImpl was not called, cleanup
								// needs to be done here
				}
			} else {
				// disconnect remote
				if (debugTarget != null && debugTarget.canTerminate()) {
					debugTarget.terminate();
					debugTarget = null;
				}
			}
			// Whatever happened above, the server ends in state 6 with its locator, hot code
			// replace listener and launch cleared. Exceptions are only traced.
			server.setServerState((byte) 6);
			unsetSourceLocator();
			removeHotCodeReplaceListener();
			launch = null;
		} catch (Exception e) {
			Log.trace("Error killing WebLogic server", e); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the approximate amount of time in milliseconds that this web
	 * container takes to start.
	 * 
	 * @return int
	 */
	public int getStartTimeout() {
		// Sixty seconds, in milliseconds. The stop timeout below uses the same value.
		return 60000;
	}

	/**
	 * Returns the approximate amount of time in milliseconds that this web
	 * container takes to stop.
	 * 
	 * @return int
	 */
	public int getStopTimeout() {
		return 60000;
	}

	public void startApplications(IProgressMonitor monitor) {
		monitor = ProgressUtil.getMonitorFor(monitor);

		// Works on a configuration working copy. It is saved only if some deploy state changed,
		// and released otherwise.
		IServerConfigurationWorkingCopy scwc = server.getServerConfiguration()
				.getWorkingCopy();
		WeblogicConfigurationWorkingCopy config = (WeblogicConfigurationWorkingCopy) scwc
				.getWorkingCopyDelegate();

		boolean modified = false;

		// get list of applications (deployed and undeployed)
		Map map = config.getClassifiedApplications();

		// A failed deploy of one app does not stop the other apps from being
		// deployed.
		List apps = null;

		// The classified map groups applications by deploy state. The keys read below are
		// needs-undeploy, needs-redeploy, needs-deploy and deployed, and each group is optional.
		monitor.beginTask("starting applications", map.size() + 1);
		Log.trace("number of applications: " + map.size());
		// Undeploying removed apps
		apps = (List) map.get("needs-undeploy");
		// Undeploys come first, so removed applications are gone before any redeploy or new deploy
		// runs.
		if (apps != null) {
			Log.trace("undeploying existing applications that need undeploy");
			for (int i = 0; i < apps.size(); i++) {
				try {
					WeblogicApplicationModule app = (WeblogicApplicationModule) apps
							.get(i);
					IResource appResource = config.getDeploymentResource(app);
					String name = app.getName();
					Log.trace("undeploying " + name); //$NON-NLS-1$
					// The name and the deployment resource identify the application to the
					// deployer. Action 1 is the value used for undeploy in this pass.
					WeblogicDeployer deployer = getDeployer(name, appResource,
							(byte) 1);
					deployer.run();
					if (deployer.isCommandSucceeded()) {
						// After a successful undeploy, the nested deployment resources are
						// deleted. The application module is removed from the configuration even
						// if that delete throws, and the change is recorded either way.
						try {
							// Delete application's nested deployments
							config.deleteDeploymentResources(app);
						} finally {
							// Remove application from configuration
							config.removeApplicationModule(name);
							modified = true;
						}
					} else
						Log.trace("unable to undeploy " + name); //$NON-NLS-1$
				} catch (RuntimeException re) {
					// A runtime failure skips only this application; the loop goes on with the
					// next. Progress still advances by one in the finally block.
					Log.trace("Runtime exception, skipped application.", re);
				} finally {
					monitor.worked(1);
				}
			}
		}

		// Redeploying apps that need redeploy
		apps = (List) map.get("needs-redeploy");
		if (apps != null) {
			Log.trace("redeploying existing applications that need redeploy");
			for (int i = 0; i < apps.size(); i++) {
				try {
					WeblogicApplicationModule app = (WeblogicApplicationModule) apps
							.get(i);
					String name = app.getName();
					Log.trace("redeploying " + name); //$NON-NLS-1$
					IResource appResource = config.getDeploymentResource(app);
					// An application whose deployment resource no longer exists is skipped with a
					// trace, and its deploy state stays as it was.
					if (appResource.exists()) {
						WeblogicDeployer deployer = getDeployer(name,
								appResource,
								(byte) 2);
						deployer.run();
						if (deployer.isCommandSucceeded()) {
							// Only a successful deploy marks the application as "deployed" and
							// flags the configuration for saving. A failed one keeps its old state
							// and is tried again on the next call.
							app.setDeployState("deployed");
							modified = true;
						} else
							Log.trace("unable to redeploy " + name);
					} else
						Log.trace("unable to find resource " + appResource);
				} catch (RuntimeException re) {
					Log.trace("Runtime exception, skipped application.", re);
				} finally {
					monitor.worked(1);
				}
			}
		}

		// Deploying new undeployed apps
		apps = (List) map.get("needs-deploy");
		if (apps != null) {
			Log.trace("deploying new applications that need deploy");
			for (int i = 0; i < apps.size(); i++) {
				try {
					WeblogicApplicationModule app = (WeblogicApplicationModule) apps
							.get(i);
					String name = app.getName();
					Log.trace("deploying " + name); //$NON-NLS-1$
					IResource appResource = config.getDeploymentResource(app);
					// Same steps as the redeploy pass, but with action 0 for applications that
					// were never deployed.
					if (appResource.exists()) {
						WeblogicDeployer deployer = getDeployer(name,
								appResource, (byte) 0);
						deployer.run();
						if (deployer.isCommandSucceeded()) {
							app.setDeployState("deployed");
							modified = true;
						} else
							Log.trace("unable to deploy " + name);
					} else
						Log.trace("unable to find resource " + appResource);
				} catch (RuntimeException re) {
					Log.trace("Runtime exception, skipped application.", re);
				} finally {
					monitor.worked(1);
				}
			}
		}

		// Redeploy the UTC among the already deployed apps
		apps = (List) map.get("deployed");
		// Among applications already deployed, only the one the configuration identifies as the
		// UTC is redeployed again. Its outcome is not checked and does not set `modified`.
		if (apps != null) {
			Log.trace("redeploying UTC if marked deployed");
			for (int i = 0; i < apps.size(); i++) {
				try {
					WeblogicApplicationModule app = (WeblogicApplicationModule) apps
							.get(i);
					// Only the UTC is redeployed here.
					if (config.isUtcApplicationModule(app)) {
						Log.trace("redeploying UTC");
						IResource appResource = config
								.getDeploymentResource(app);
						if (appResource.exists()) {
							WeblogicDeployer deployer = getDeployer(app
									.getName(), appResource,
									(byte) 2);
							deployer.run();
						} else
							Log.trace("unable to find resource " + appResource);
					}
				} catch (RuntimeException re) {
					Log.trace("Runtime exception, skipped application.", re);
				} finally {
					monitor.worked(1);
				}
			}
		}

		// Save and sync
		if (modified) {
			Log.trace("saving updated deploy states to configuration");
			try {
				// Saves the configuration delegate's data folder, then the working copy. After
				// that the sync state is set to 1 and the restart-needed flag is cleared, and a
				// save failure is only traced.
				config.save(config.getDataFolder(), null);
				scwc.save(null);
				server.setConfigurationSyncState((byte) 1);
				server.setRestartNeeded(false);
			} catch (CoreException e) {
				Log.trace("Unable to save configuration: ", e);
			}
		} else {
			// Nothing changed, so the working copy is discarded rather than saved.
			scwc.release();
		}
		monitor.done();
	}

	/**
	 * Register JSP class manager with this target for all web application
	 * contexts contained in the target. The method should be called after apps
	 * are started.
	 * 
	 *  
	 */
	public void registerWebAppContexts() {
		// Works only when the debug target is the WebLogic wrapper, so it has an effect only after
		// a debug start. Call it after the applications are deployed, since it reads the
		// configuration's applications.
		if (debugTarget instanceof WeblogicDebugTarget) {
			WeblogicDebugTarget weblogicDebugTarget = (WeblogicDebugTarget) debugTarget;
			WeblogicJspClassManager weblogicJspClassManager = weblogicDebugTarget
					.getWeblogicJspClassManager();
			WeblogicConfiguration config = getWeblogicConfiguration();
			// Each web module of each enterprise application gets a JSP context. Applications with
			// no deployable are skipped.
			WeblogicApplicationModule[] apps = config.getApplications();
			for (int i = 0; i < apps.length; i++) {
				WeblogicApplicationModule app = apps[i];
				EnterpriseApplicationDeployable deployable = config
						.getApplicationDeployable(app);
				if (deployable != null) {
					IJ2EEModule[] modules = deployable.getModules();
					for (int j = 0; j < modules.length; j++) {
						IJ2EEModule module = modules[j];
						if (module instanceof J2EEWebDeployable) {
							J2EEWebDeployable webModule = (J2EEWebDeployable) module;

							// WEB-INF folder location in workspace
							IPath rootFolder = webModule.getRootFolder();

							// context root
							IProject project = webModule.getProject();
							// The context root comes from the version handler for the module's
							// project and is made absolute. For example, "shop" becomes "/shop".
							String name = getWeblogicVersionHandler()
									.getWebAppContextRoot(project);
							IPath context = new Path(name);

							context = context.makeAbsolute();
							// These are the defaults when `weblogic.xml` cannot be read: an empty
							// working directory and the "jsp_servlet" package prefix.
							IPath workingDir = new Path("");
							String packagePrefix = "jsp_servlet";
							// parse weblogic.xml under module directory
							IWeblogicResourceFactory factory = null;
							IPath descriptorLocation = getWeblogicVersionHandler()
									.getDescriptorLocation(project);
							// The descriptor is looked up as `weblogic.xml` inside the descriptor
							// folder the version handler gives for this project.
							descriptorLocation = descriptorLocation
									.append("weblogic.xml");
							try {
								java.net.URL descriptorUrl = descriptorLocation
										.toFile().toURL();
								java.io.InputStream in = descriptorUrl
										.openStream();
								factory = this.getWeblogicVersionHandler()
										.getWeblogicWebJarResourceFactory();

								if (factory != null) {
									IWeblogicWebJarResource resource = factory
											.createResource();
									resource.load(in, Collections.EMPTY_MAP);
									// The values read from the descriptor's JSP parameters replace
									// the defaults. If reading `workingDir` fails after
									// `packagePrefix` was read, the new prefix is kept with the
									// default working directory.
									packagePrefix = resource
											.getJspParamValue("packagePrefix");
									workingDir = new Path(resource
											.getJspParamValue("workingDir")
											.trim());
								}
							} catch (Exception e) {
								// Any failure while opening or parsing is logged as major. The
								// context is still registered, with whatever values were set
								// before the failure.
								Log
										.major(
												"unable to parse weblogic.xml for "
														+ webModule.getName(),
												e);
							}

							// Links the URL context to the workspace root folder, the project, the
							// working directory and the package prefix. The JSP class manager uses
							// them to find the source for a compiled JSP class.
							weblogicJspClassManager.addContext(context,
									rootFolder, project, workingDir,
									packagePrefix);
						}
					}
				}
			}

			// set JSP debug activation breakpoint
			WeblogicBreakpointManager mgr = weblogicDebugTarget
					.getWeblogicBreakpointManager();
			// The JSP activation breakpoint is set once, after all contexts are registered, and
			// only if the target has a breakpoint manager.
			if (mgr != null)
				mgr.setJspDebugActivationBreakpoint();
		} else
			Log
					.trace("unable to register web app contexts with debug target: " //$NON-NLS-1$
							+ debugTarget);
	}

	public void updateConfiguration() {
		// Marks the configuration as out of sync with value 2, the opposite of the 1 written after
		// a publish or a save.
		server.setConfigurationSyncState((byte) 2);
	}

	/**
	 * Update the deployed status (module changed).
	 *  
	 */
	public void updateModule(IModule module, IModuleResourceDelta delta) {
		Log.trace("update module");
		try {
			// Only enterprise application modules are handled; other module types are ignored. Any
			// exception, such as an application missing from the configuration, is swallowed.
			if (module != null && module instanceof EnterpriseApplicationDeployable) {
				WeblogicConfiguration config = getWeblogicConfiguration();
				WeblogicApplicationModule app = config.getApplicationModule((EnterpriseApplicationDeployable) module);
				// "needs-redeploy" is the same string `startApplications` reads as a map key. The
				// next start of the applications therefore redeploys this one.
				app.setDeployState("needs-redeploy");
				server.setConfigurationSyncState((byte) 2);
			}
		} catch (Exception e) {
			// ignore
		}
	}

	public void updateProject(final IProject project, IResourceDelta delta) {
		try {
			// The visitor walks the project delta until it reaches the project's web module root
			// folder. It hands that subtree to `moduleChange` and returns false, so the visitor
			// does not descend into it again.
			delta.accept(new IResourceDeltaVisitor() {
				public boolean visit(IResourceDelta delta) {
					IResource resource = delta.getResource();
					Log
							.trace("Visiting resource="
									+ resource.getFullPath().toOSString());
					if (resource != null
							&& resource
									.equals(getWebModuleFolder(project))) {
						moduleChange(project, delta);
						return false;
					}
					return true;
				}
			});
		} catch (Exception e) {
			// ignore
		}
	}

	public IPublisher getPublisher(List parents, IModule publishable) {
		IPublisher publisher = null;
		// Only a `WeblogicConfiguration` gets a publisher. Any other module gives null.
		if (publishable instanceof WeblogicConfiguration) {
			WeblogicConfiguration config = (WeblogicConfiguration) publishable;
			publisher = getWeblogicConfigurationPublisher(config);
		}
		return publisher;
	}

	/**
	 * Get the publisher for a Weblogic configuration.
	 * 
	 * @param config com.ibm.etools.weblogic.server.WeblogicConfiguration
	 * @return WeblogicConfigurationPublisher
	 */
	protected WeblogicConfigurationPublisher getWeblogicConfigurationPublisher(
			WeblogicConfiguration config) {
		// A new publisher is created on each call, and it holds no state between calls.
		return new WeblogicConfigurationPublisher(this, config);
	}

	/**
	 * Returns the url of the root of the application.
	 */
	public URL getModuleRootURL(IModule module) {
		URL result = null;
		try {
			WeblogicConfiguration config = getWeblogicConfiguration();
			if (config != null) {
				String host = getHost();
				int port = config.getListenPort();
				String rootUrl = config.getContextRoot(module);
				if (port == 80)
					result = new URL("http", host, rootUrl); //$NON-NLS-1$
				else
					result = new URL("http", host, port, rootUrl); //$NON-NLS-1$
			}
		} catch (Exception e) {
			Log.trace("Could not get root URL", e);
		}
		return result;
	}

	public IPath getTempDirectory() {
		// Read from the server once and cached for the rest of this object's life.
		if (tempDirectory == null)
			tempDirectory = server.getTempDirectory();
		return tempDirectory;
	}

	/**
	 * Run the process.
	 */
	private void runProcess(ILaunch launch) throws CoreException {
		// A plain run always needs a local configuration. A remote server can only be attached to
		// in debug mode.
		if (!getWeblogicConfiguration().isLocal()) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCantStartRemoteServer"), null)); //$NON-NLS-1$
		}

		// Order of the command line: java executable, VM arguments (debug off, port 0), -classpath
		// with the joined classpath, the runtime class, then the program arguments (always empty).
		List arguments = new ArrayList();
		arguments.add(getJavaExec());

		String[] args = getRuntimeVMArguments(false, 0);
		for (int i = 0; i < args.length; i++) {
			arguments.add(args[i]);
		}

		arguments.add("-classpath"); //$NON-NLS-1$
		arguments.add(getRuntimeClasspathString());

		arguments.add(getRuntimeClass());

		args = getRuntimeProgramArguments();
		for (int i = 0; i < args.length; i++) {
			arguments.add(args[i]);
		}

		String[] cmdLine = new String[arguments.size()];
		arguments.toArray(cmdLine);

		File workingDir = getProcessWorkingDir();

		Process p = null;
		process = null;
		try {
			Log.trace("Launching Weblogic: " + StringUtils.convertToString(cmdLine)); //$NON-NLS-1$
			// Started with the inherited environment (null) in the version handler's working
			// directory.
			p = Runtime.getRuntime().exec(cmdLine, null, workingDir);
			final Process proc = p;
			// A short-lived daemon thread closes the child's standard output stream. That output
			// is therefore never read.
			final Thread t = new Thread() {
				public void run() {
					try {
						proc.getInputStream().close();
					} catch (IOException e) {
						// ignore
					}
				}
			};
			t.setDaemon(true);
			t.start();

			// The raw process is wrapped as a debug process labelled with the runtime class, and
			// the full command line is recorded on it.
			process = DebugPlugin.newProcess(launch, p, getRuntimeClass());
			process.setAttribute(IProcess.ATTR_CMDLINE, StringUtils
					.convertToString(cmdLine));

			if (launch != null) {
				launch.addProcess(process);
			}
		} catch (Exception e) {
			// On any failure the child, if started, is destroyed, the state goes back to 6, and
			// the cause goes into the CoreException.
			if (p != null) {
				p.destroy();
			}
			server.setServerState((byte) 6);
			Log.trace("Error launching Weblogic", e);
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotLaunch"), e)); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the java executable to use for running the server.
	 */
	private String getJavaExec() {
		// The Java executable comes from the runtime's configured Java home, not from the
		// workbench's own JVM.
		return JdkUtil.getJavaExec(new Path(getWeblogicRuntime().getJavaHomeDir()));
	}

	/**
	 * Debug locally.
	 */
	private void debugLocalProcess(ILaunch launch, IProject[] projects)
			throws CoreException {
		Log.trace("Debugging local server"); //$NON-NLS-1$

		// get debug port
		int port = PortUtil.findUnusedLocalPort(null, 5002, 15000);

		Log.trace("using debug port: " + port); //$NON-NLS-1$
		// Looks for a free local port between 5002 and 15000. A result of zero or less means none
		// was found and stops the launch before any process starts.
		if (port <= 0) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotFindDebugPort"), null)); //$NON-NLS-1$
		}

		List arguments = new ArrayList();
		arguments.add(getJavaExec());

		// Built the same way as in `runProcess`, except that the VM arguments are asked for with
		// debugging on and the chosen port.
		String[] args = getRuntimeVMArguments(true, port);

		for (int i = 0; i < args.length; i++) {
			arguments.add(args[i]);
		}

		arguments.add("-classpath"); //$NON-NLS-1$
		arguments.add(getRuntimeClasspathString());

		arguments.add(getRuntimeClass());

		args = getRuntimeProgramArguments();
		for (int i = 0; i < args.length; i++) {
			arguments.add(args[i]);
		}

		String[] cmdLine = new String[arguments.size()];
		arguments.toArray(cmdLine);

		File workingDir = getProcessWorkingDir();

		// Create the process.
		Process p = null;
		// Clears any earlier process first, so a failed launch leaves this field null.
		process = null;
		try {
			Log.trace("Launching Weblogic in debug mode: " //$NON-NLS-1$
					+ StringUtils.convertToString(cmdLine));
			p = Runtime.getRuntime().exec(cmdLine, null, workingDir);
			final Process proc = p;
			Thread t = new Thread() {
				public void run() {
					try {
						proc.getInputStream().close();
					} catch (IOException e) {
						// ignore
					}
				}
			};
			t.setDaemon(true);
			t.start();
			process = DebugPlugin.newProcess(launch, p, getRuntimeClass());
			process.setAttribute(IProcess.ATTR_CMDLINE, StringUtils
					.convertToString(cmdLine));
		} catch (Exception e) {
			if (p != null) {
				p.destroy();
			}
			Log.trace("Could not launch Weblogic in debug mode", e);
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotLaunch"), e)); //$NON-NLS-1$
		}

		// connect debugger
		ListeningConnector connector = JDIUtil.getListeningConnector();
		// With no listening connector the JVM that was just started is destroyed, so no
		// debug-waiting process is left behind.
		if (connector == null) {
			p.destroy();
			Log.trace("No connector available");
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotConnect"), null)); //$NON-NLS-1$
		}

		// listen for debugger
		Map map = connector.defaultArguments();
		// The connector's default arguments are changed in place: the port is set to the one given
		// to the JVM, and the accept timeout to 3000 ms. Arguments the connector lacks are
		// skipped.
		Connector.IntegerArgument portNum = (Connector.IntegerArgument) map
				.get("port"); //$NON-NLS-1$
		if (portNum != null)
			portNum.setValue(port);
		Connector.IntegerArgument timeoutParam = (Connector.IntegerArgument) map
				.get("timeout"); //$NON-NLS-1$
		if (timeoutParam != null)
			timeoutParam.setValue(3 * 1000);
		try {
			// Listening starts only after the JVM has been launched. Each `accept` call waits up
			// to the timeout for the VM to connect.
			connector.startListening(map);
			int retries = 5;
			// Each `InterruptedIOException` uses up one of five attempts. Any other exception
			// leaves the loop and becomes a CoreException with "errorCouldNotConnect".
			while (retries > 0) {
				try {
					VirtualMachine vm = connector.accept(map);
					String name = Translate.getString("debugTarget", new String[] { //$NON-NLS-1$
                   			getProcessName(), getHost(), Integer.toString(port) }); 
					// The raw JDI target is created first, then wrapped in a WebLogic target, and
					// the wrapper takes its place in the launch.
					debugTarget = JDIDebugModel.newDebugTarget(launch, vm, name,
							process, true, true);

					IDebugTarget wlsDebugTarget = ServerPlugin
							.createWeblogicDebugTarget(launch, process, debugTarget);
					// The raw target is removed from the launch so that only the WebLogic wrapper
					// shows there. The process and the stored locator are added afterwards.
					launch.removeDebugTarget(debugTarget);
					debugTarget = wlsDebugTarget;
					launch.addDebugTarget(debugTarget);
					launch.addProcess(process);
					launch.setSourceLocator(locator);
					// the listening connector is stopped once connected
					connector.stopListening(map);
					// Success returns here, after listening has stopped. Reaching the code below
					// the loop means every attempt failed.
					return;
				} catch (InterruptedIOException e) {
					Log.trace("Trying to reconnect to instance...", e);
					retries--;
				}
			}
		} catch (Exception e) {
			Log.trace("Error launching Weblogic connector", e);
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotConnect"), e)); //$NON-NLS-1$
		}

		// could not connect to instance, kill process
		if (p != null) {
			p.destroy();
		}
		// After the attempts run out, the JVM is destroyed and the state is set to 6 before the
		// error is thrown.
		server.setServerState((byte) 6);
		Log.trace("Could not launch Weblogic");
		throw new CoreException(new Status(IStatus.ERROR,
				"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
						.getString("errorCouldNotLaunch"), null)); //$NON-NLS-1$
	}

	private void debugRemoteProcess(ILaunch launch, IProject[] projects)
			throws CoreException {
		Log.trace("Debugging remote server");

		// get debug port
		int port = getDebugPort();

		Log.trace("debug port: " + port);
		// The port comes from the server's `debug-port` attribute, not from a search, since the
		// remote VM must already be listening on it.
		if (port <= 0) {
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotFindDebugPort"), null)); //$NON-NLS-1$
		}

		// Create the process.
		Process p = null;
		process = null;
		// remote debugging...
		p = new RemoteProcess(null, null, null);
		// No local process is started. A `RemoteProcess` is registered with the launch instead, so
		// the debug target has a process object to belong to.
		process = DebugPlugin.newProcess(launch, p, getRuntimeClass());

		// connect debugger
		AttachingConnector connector = JDIUtil.getAttachingConnector();
		if (connector == null) {
			p.destroy();
			Log.trace("No connector available");
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotConnect"), null)); //$NON-NLS-1$
		}

		// attach to instance
		Map map = connector.defaultArguments();

		Connector.IntegerArgument portNum = (Connector.IntegerArgument) map
				.get("port"); //$NON-NLS-1$
		if (portNum != null)
			portNum.setValue(port);

		// Attaches to the server's host name with a 10000 ms timeout, set on the connector's
		// default arguments.
		Connector.Argument param = (Connector.Argument) map.get("hostname"); //$NON-NLS-1$
		if (param != null)
			param.setValue(getHost());

		Connector.IntegerArgument timeoutParam = (Connector.IntegerArgument) map
				.get("timeout"); //$NON-NLS-1$
		if (timeoutParam != null)
			timeoutParam.setValue(10 * 1000);

		try {
			int retries = 5;
			while (retries > 0) {
				try {
					// There is no listening step here: each attempt attaches straight away, with
					// the same five-attempt retry on `InterruptedIOException` as in the local
					// path.
					VirtualMachine vm = connector.attach(map);
					String name = Translate.getString("debugTarget", new String[] { //$NON-NLS-1$
                                      getProcessName(), getHost(), Integer.toString(port) });
					debugTarget = JDIDebugModel.newDebugTarget(launch, vm, name,
							process, true, true);

					IDebugTarget wlsDebugTarget = ServerPlugin
							.createWeblogicDebugTarget(launch, process, debugTarget);
					launch.removeDebugTarget(debugTarget);
					debugTarget = wlsDebugTarget;

					launch.addDebugTarget(debugTarget);
					launch.addProcess(process);
					launch.setSourceLocator(locator);
					return;
				} catch (InterruptedIOException e) {
					Log.trace("Trying to reconnect to instance...", e);
					retries--;
				}
			}
		} catch (Exception e) {
			Log.trace("Error launching Weblogic connector", e);
			throw new CoreException(new Status(IStatus.ERROR,
					"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
							.getString("errorCouldNotConnect"), e)); //$NON-NLS-1$
		}

		// could not connect to instance, kill process
		if (p != null)
			p.destroy();
		// On giving up, the `RemoteProcess` is destroyed and the server is marked stopped.
		server.setServerState((byte) 6);

		Log.trace("Could not launch Weblogic");
		throw new CoreException(new Status(IStatus.ERROR,
				"com.ibm.etools.weblogic.server", 0, Translate //$NON-NLS-1$
						.getString("errorCouldNotLaunch"), null)); //$NON-NLS-1$
	}

	/**
	 * Returns the web module directory.
	 */
	private IContainer getWebModuleFolder(IProject project) {
		try {
			// Any failure while resolving the web nature gives null, so `updateProject` then
			// matches no folder.
			return J2EEWebNatureRuntime.getRuntime(project)
					.getModuleServerRoot();
		} catch (Exception e) {
			// ignore
		}

		return null;
	}

	/**
	 * Module changed.
	 */
	private void moduleChange(IProject project, IResourceDelta delta) {
		IResourceDelta[] children = delta.getAffectedChildren();
		int size = children.length;
		for (int i = 0; i < size; i++) {
			// Only a `WEB-INF` child of the module root is examined. Changes anywhere else under
			// the module root do not affect the restart flag.
			if ("WEB-INF".equals(children[i].getResource().getName())) { //$NON-NLS-1$
				moduleWEBINFChange(project, children[i]);
			}
		}
	}

	/**
	 * WEB-INF changed.
	 */
	private void moduleWEBINFChange(IProject project, IResourceDelta delta) {
		IResourceDelta[] children = delta.getAffectedChildren();
		if (children == null)
			return;
		int size = children.length;
		for (int i = 0; i < size; i++) {
			IResource resource = children[i].getResource();
			// A changed `web.xml` or any `.tld` file sets the restart flag and ends the scan at
			// once.
			if ("web.xml".equals(resource.getName()) //$NON-NLS-1$
					|| "tld".equals(resource.getFileExtension())) { //$NON-NLS-1$
				server.setRestartNeeded(true);
				return;
			} else if ("classes".equals(resource.getName())) { //$NON-NLS-1$
				try {
					// This visits the whole `WEB-INF` delta, not just the classes child. A changed
					// class file needs a restart unless `ServerPlugin` maps it to a servlet class
					// name; those are left to hot code replace.
					delta.accept(new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta delta) {
							IResource resource = delta.getResource();
							if (resource != null
									&& "class".equals(resource.getFileExtension())) { //$NON-NLS-1$
								String servlet = ServerPlugin
										.getServletClassName(resource);
								if (servlet != null) {
									// servlet - hot code replace
									return false;
								}
								server.setRestartNeeded(true);
								return false;
							}
							return true;
						}
					});
				} catch (Exception e) {
					// ignore
				}
			} else if ("lib".equals(resource.getName())) { //$NON-NLS-1$
				try {
					// Any changed `.jar` found under the `WEB-INF` delta sets the restart flag.
					delta.accept(new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta delta) {
							IResource resource = delta.getResource();
							if (resource != null
									&& "jar".equals(resource.getFileExtension())) { //$NON-NLS-1$
								server.setRestartNeeded(true);
								return false;
							}
							return true;
						}
					});
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	public void initialize(IServerState liveServer) {
		this.server = liveServer;
		// Stores the shared state object and writes its current state back to it unchanged.
		this.server.setServerState(liveServer.getServerState());
	}

	public void dispose() {
	}

	public String[] getRuntimeClasspath() {
		// Called for its side effect of refreshing `classpathEntries`, which is then copied into
		// the array.
		getClasspathEntries();
		String[] classpath = new String[classpathEntries.size()];
		classpathEntries.toArray(classpath);
		return classpath;
	}

	protected List getClasspathEntries() {
		// The default-classpath flag is true when unset. If it is true and no entries are cached,
		// the runtime's classpath becomes the fallback; otherwise the cached list does.
		boolean useDefaultClasspath = server.getAttribute(
				IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
		List defaultClasspath = (useDefaultClasspath && classpathEntries
				.isEmpty()) ? getWeblogicRuntime().getRuntimeClasspath()
				: classpathEntries;
		// A stored classpath attribute, if present, overrides the fallback. Either way the result
		// replaces the cached field.
		classpathEntries = server.getAttribute(
				IJavaLaunchConfigurationConstants.ATTR_CLASSPATH,
				defaultClasspath);
		return classpathEntries;
	}

	private String getRuntimeClasspathString() {
		String result = ""; //$NON-NLS-1$

		List entries = getClasspathEntries();
		for (int i = 0; i < entries.size(); i++) {
			String entry = (String) entries.get(i);
			// A separator follows every entry, the last one included. For example, ["a.jar",
			// "b.jar"] on a ':' platform gives "a.jar:b.jar:", and an empty list gives "".
			result += entry + File.pathSeparator;
		}

		return result;
	}

	/**
	 * Returns the server ports.
	 */
	public List getServerPorts() {
		List ports = new ArrayList();
		WeblogicConfiguration configuration = getWeblogicConfiguration();
		if (configuration != null) {
			// The configuration's own port list is used, and with no configuration the list is
			// empty.
			ports = configuration.getServerPorts();
		}

		// add remote debug port
		if (configuration != null && !configuration.isLocal()) {
			// For a remote configuration the debug port, which is -1 when unset, is added as a
			// TCPIP entry. `start` checks ports only for local configurations, so this entry is
			// never probed.
			try {
				ports.add(new ServerPort("debug", "Debug port", //$NON-NLS-1$ //$NON-NLS-2$
						getDebugPort(), "TCPIP")); //$NON-NLS-1$
			} catch (Exception e) {
				Log.major("Error getting debug port", e);
			}
		}

		return ports;
	}

	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
		WeblogicConfiguration weblogicConfiguration = getWeblogicConfiguration();
		if (add != null) {
			for (int i = 0; i < add.length; i++) {
				IModule module = add[i];
				// Each added module is expected to be an enterprise application: after the
				// configuration accepts it, it is cast to `IEnterpriseApplication`. The first
				// failing check returns its error, and later modules are not examined.
				if (!weblogicConfiguration.canAddModule(module)) {
					return new Status(IStatus.ERROR,
							"com.ibm.etools.weblogic.server", 0, "%errorCantAddForServerTarget", null); //$NON-NLS-1$
				}

				// Empty EJB module check
				IEnterpriseApplication app = (IEnterpriseApplication) module;
				IJ2EEModule[] modules = app.getModules();
				for (int j = 0; j < modules.length; j++) {
					IJ2EEModule childModule = modules[j];
					if (childModule instanceof IEJBModule) {
						IProjectModule projectModule = (IProjectModule) childModule;
						IEJBModule module1 = (IEJBModule) childModule;
						EJBNatureRuntime runtime = EJBNatureRuntime
								.getRuntime(projectModule.getProject());
						EJBJar ejbJar = runtime.getEJBJar();
						// Rejects an EJB module whose EJB jar holds no enterprise beans.
						if (ejbJar.getEnterpriseBeans().isEmpty()) {
							return new Status(IStatus.ERROR,
									"com.ibm.etools.weblogic.server", 0, "%errorCantAddEmptyEjbJar", null); //$NON-NLS-1$
						}
					}

					// Different server target check
					if (childModule instanceof IProjectModule) {
						IProjectModule projectModule = (IProjectModule) childModule;
						IProjectProperties properties = ServerCore
								.getProjectProperties(projectModule.getProject());
						String runtimeId = properties.getRuntimeTarget().getId();
						// Every project module inside the application must target the same
						// runtime, by id, as this server.
						if (!server.getRuntime().getId().equals(runtimeId)) {
							return new Status(IStatus.ERROR,
									"com.ibm.etools.weblogic.server", 0, "%errorCantAddForDifferentServerTarget", null); //$NON-NLS-1$
						}
					}
				} 
			}
		}

		if (remove != null) {
			for (int i = 0; i < remove.length; i++) {
				IModule module = remove[i];
				// A module the configuration refuses to remove gives the "errorCantRemoveUtc"
				// status.
				if (!weblogicConfiguration.canRemoveModule(module)) {
					return new Status(IStatus.ERROR,
							"com.ibm.etools.weblogic.server", 0, "%errorCantRemoveUtc", null); //$NON-NLS-1$
				}
			}
		}

		// OK is returned only when every added and removed module passes, or when both arrays are
		// null.
		return new Status(IStatus.OK, "com.ibm.etools.weblogic.server", 0, "OK", null); //$NON-NLS-1$

	}

	public IModule[] getModules() {
		WeblogicConfiguration weblogicConfiguration = getWeblogicConfiguration();
		// Delegates to the configuration, with no null check on it.
		return weblogicConfiguration.getModules();
	}

	public ITask[] getRepairCommands(IModuleFactoryEvent[] factoryEvent,
			IModuleEvent[] moduleEvent) {
		List list = new ArrayList();
		// Always returns an empty array: no repair commands are offered for any event.
		ITask[] commands = new ITask[list.size()];
		list.toArray(commands);
		return commands;
	}

	public byte getModuleState(IModule module) {
		WeblogicConfiguration weblogicConfiguration = getWeblogicConfiguration();
		// The state of each module comes from the configuration, not from asking the running
		// server.
		return weblogicConfiguration.getModuleState(module);
	}

	public List getChildModules(IModule module) {
		List childModules = new ArrayList();

		// An enterprise application yields its J2EE modules followed by its loose archives, when
		// it supports them. Another module that supports loose archives yields only those
		// archives. Anything else gives an empty list.
		if (module instanceof IEnterpriseApplication) {
			IEnterpriseApplication curEar = (IEnterpriseApplication) module;
			IJ2EEModule[] modules = curEar.getModules();
			if (modules != null) {
				childModules.addAll(Arrays.asList(modules));
			}
			if (curEar instanceof ILooseArchiveSupport) {
				ILooseArchiveSupport wasEar = (ILooseArchiveSupport) curEar;
				ILooseArchive[] archives = wasEar.getLooseArchives();
				if (archives != null) {
					childModules.addAll(Arrays.asList(archives));
				}
			}
		} else if (module instanceof ILooseArchiveSupport) {
			ILooseArchiveSupport wasWeb = (ILooseArchiveSupport) module;
			ILooseArchive[] archives = wasWeb.getLooseArchives();
			if (archives != null) {
				childModules.addAll(Arrays.asList(archives));
			}
		}
		return childModules;
	}

	public List getParentModules(IModule module) throws CoreException {
		List list = null;
		// An enterprise application is its own parent. A J2EE module gets the enterprise
		// applications that contain it, or null when there are none.
		if (module instanceof IEnterpriseApplication) {
			list = new ArrayList();
			list.add(module);
		} else if (module instanceof IJ2EEModule) {
			IEnterpriseApplication[] parentProjects = J2EEUtil
					.getEnterpriseApplications((IJ2EEModule)module);
			if (parentProjects != null) {
				list = new ArrayList();
				list.addAll(Arrays.asList(parentProjects));
			}
		} else if (module instanceof ILooseArchive) {
			// find the enterprise applications containing this loose archive
			Iterator iterator = ServerUtil.getModules(
					"j2ee.ear", null, false).iterator();
			// For a loose archive every "j2ee.ear" module is scanned, and each one listing this
			// archive is added once. The result stays null when none match.
			while (iterator.hasNext()) {
				IModule deployable = (IModule) iterator.next();

				if (deployable instanceof IEnterpriseApplication
						&& deployable instanceof ILooseArchiveSupport) {
					ILooseArchiveSupport ear = (ILooseArchiveSupport) deployable;
					ILooseArchive[] archives = ear.getLooseArchives();
					if (archives != null) {
						for (int i = 0; i < archives.length; i++) {
							if (archives[i].equals(module)) {
								if (list == null) {
									list = new ArrayList();
								}
								list.add(ear);
								break;
							}
						}
					}
				}
			}
			return list;
		}

		return list;
	}

	/**
	 * Adds nothing to the launch configuration.
	 */
	public void setLaunchDefaults(ILaunchConfigurationWorkingCopy configuration) {
		// do nothing by default
	}

	public String[] getSystemProperties() {
		// The stored attribute replaces the cached list, with the cached list used as the default
		// when the attribute is absent.
		systemProperties = server.getAttribute(SYSTEM_PROPERTIES_PROPERTY,
				systemProperties);
		String[] properties = new String[systemProperties.size()];
		systemProperties.toArray(properties);
		return properties;
	}
}
