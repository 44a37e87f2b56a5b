package com.ibm.etools.wdt.server.core.internal;

import org.eclipse.wst.server.core.internal.Server;
import com.ibm.etools.wdt.server.core.WDTServer;
import com.ibm.etools.wdt.server.core.WDTServerExtensionWrapper;
import com.ibm.etools.wdt.server.core.WDTServerRuntime;
import com.ibm.etools.wdt.server.core.extension.JMXConnection;
import com.ibm.etools.wdt.server.core.extension.ServerCommand;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTPortUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IRuntimeClasspathEntry;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerPort;
import org.eclipse.wst.server.core.model.IModuleResourceDelta;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;
import org.eclipse.wst.server.core.util.SocketUtil;

/**
 * Server behaviour for the WDT server: sets up the server launch, starts and stops
 * the server, tracks server and module states from the server console output,
 * and publishes modules through the registered server extensions.
 */
public class WDTServerBehaviour extends ServerBehaviourDelegate {

	protected IStreamListener streamListener;
	protected IDebugEventSetListener processListener;

	/*
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.wst.server.core.model.ServerBehaviourDelegate#getPublishedResourceDelta(org.eclipse.wst.server.core.IModule[])
	 */
	@Override
	public IModuleResourceDelta[] getPublishedResourceDelta(IModule[] module) {
		return super.getPublishedResourceDelta(module);
	}

	/**
	 * Configures the launch with the runtime location as working directory,
	 * the runtime's JRE and the resulting classpath.
	 */
	@Override
	public void setupLaunchConfiguration(ILaunchConfigurationWorkingCopy workingCopy, IProgressMonitor monitor)
			throws CoreException {

		// Use the runtime location as the working directory
		IPath runtimePath = getServer().getRuntime().getLocation();
		workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_WORKING_DIRECTORY, runtimePath.toString());

		WDTServerRuntime runtime = getWDTServerRuntime();
		IVMInstall vmInstall = runtime.getVMInstall();

		if (vmInstall != null)
			workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_JRE_CONTAINER_PATH,
					JavaRuntime.newJREContainerPath(vmInstall).toPortableString());

		// get the default classpath
		IRuntimeClasspathEntry[] originalClasspath = JavaRuntime.computeUnresolvedRuntimeClasspath(workingCopy);

		if (vmInstall != null) {
			try {
				// Replace the JRE container entry with the runtime's JRE
				String typeId = vmInstall.getVMInstallType().getId();
				IRuntimeClasspathEntry entry = JavaRuntime.newRuntimeContainerClasspathEntry(
						new Path(JavaRuntime.JRE_CONTAINER).append(typeId).append(vmInstall.getName()),
						IRuntimeClasspathEntry.BOOTSTRAP_CLASSES);
				int size = originalClasspath.length;
				for (int i = 0; i < size; i++) {
					// The first entry whose first two path segments prefix the new JRE container
					// path is taken as the existing JRE entry; only that one is replaced.
					if (originalClasspath[i].getPath().uptoSegment(2).isPrefixOf(entry.getPath())) {
						originalClasspath[i] = entry;
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		List<String> list = new ArrayList<String>();
		for (IRuntimeClasspathEntry entry : originalClasspath) {
			try {
				// An entry whose memento cannot be produced is left out of the classpath instead
				// of failing the launch.
				list.add(entry.getMemento());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_CLASSPATH, list);
		// Turning off the default classpath makes the launch use exactly the list stored above.
		workingCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
	}

	/**
	 * Stops the server with the stop command, falling back to JMX if the command fails.
	 */
	@Override
	public void stop(boolean force) {
		// An already stopped server is left untouched, so its HTTP port is not removed from the
		// port list a second time.
		if (getServer().getServerState() == IServer.STATE_STOPPED)
			return;

		WDTPortUtil.getInstance().removePortFromList(getWDTServer().getBootstrap().getHTTPPort());

		IModule[] modules = getServer().getModules();
		for (IModule module : modules)
			setModuleStateImpl(new IModule[] { module }, IServer.STATE_STOPPING);
		setServerState(IServer.STATE_STOPPING);

		if (streamListener != null) {
			try {
				// Only the first process of the launch is assumed to carry the console listener;
				// any failure here is logged and the listener reference is still dropped.
				((Server) getServer()).getExistingLaunch().getProcesses()[0].getStreamsProxy().getOutputStreamMonitor()
						.removeListener(streamListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

			streamListener = null;
		}

		try {
			// If the stop command throws, JMX is tried as a fallback and its own failure is
			// ignored, so the server is still marked stopped below.
			ServerCommand.stopServer(getWDTServer().getServerWorkAreaFolder());
		} catch (IOException ex) {
			Trace.trace((byte) 1,
					"Could not stop server using stop command: " + ex.getMessage());
			JMXConnection jmxConnection = new JMXConnection(getWDTServer().getServerWorkAreaFolder());
			try {
				jmxConnection.connect();
				jmxConnection.stop();
			} catch (Exception e) {
			}

		}

		// Terminating the launch first lets the termination event reach the process listener, and
		// stopImpl is then safe to run twice because it removes that listener only once.
		terminate();
		stopImpl();
	}

	/**
	 * See
	 * org.eclipse.wst.server.core.model.ServerBehaviourDelegate.getTempDirectory().
	 */
	@Override
	public IPath getTempDirectory() {
		return super.getTempDirectory();
	}

	/**
	 * Called after publishing has completed. Waits a second and then sets the
	 * server publish state to IServer.PUBLISH_STATE_NONE.
	 * 
	 * @param monitor
	 * @throws CoreException
	 */
	@Override
	protected void publishFinish(IProgressMonitor monitor) throws CoreException {
		try {
			// The one second pause runs before the publish state is cleared, so the state changes
			// only after that delay.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
		}
		setServerPublishState(IServer.PUBLISH_STATE_NONE);
	}

	/**
	 * Tooling API. Returns all module arrays of this server, including
	 * breadcrumb paths, e.g.: {EAR, WAR, JAR} and {EAR, EJB}
	 * 
	 * @return a list of module arrays
	 */
	public final List<IModule[]> getPublishedModules() {
		return super.getAllModules();
	}

	/**
	 * Publishes the modules to the WDT server.
	 * 
	 * @param kind
	 *        - See {@link IServer}'s public static final int PUBLISH_* fields, such as {@link IServer#PUBLISH_FULL}
	 * @param modules
	 *        - a list of module arrays
	 * @param deltaKinds
	 *        - the delta kinds of the modules
	 * @param multi
	 *        - the multi status
	 * @param monitor
	 *        - the progress monitor
	 */
	@SuppressWarnings("unchecked")
	protected void publishModules(int kind, List modules, List deltaKinds, MultiStatus multi,
			IProgressMonitor monitor) {
		int moduleCount = modules.size();
		if (moduleCount == 0)
			return;

		// Track which modules get published, so their publish state can be updated afterwards.
		Set modulesPublished = new HashSet();
		for (int i = 0; i < moduleCount; i++) {
			if (monitor.isCanceled())
				return;
			// Each entry is a module path from the root; the last element is the module actually
			// being published.
			IModule[] module = (IModule[]) (IModule[]) modules.get(i);
			IModule lastModule = module[module.length - 1];

			int deltaKind = ((Integer) deltaKinds.get(i)).intValue();
			int publishKind = kind;

			// Ignored modules are skipped and never added to modulesPublished, so their publish
			// state stays as it was.
			if (WDTServerBehaviour.this.shouldIgnorePublishRequest(lastModule)) {
				continue;
			}
			// If the publish state is unknown, do a full publish.
			else if (WDTServerBehaviour.this.getServer()
					.getModulePublishState(module) == IServer.PUBLISH_STATE_UNKNOWN) {
				publishKind = IServer.PUBLISH_FULL;
			}

			// Each module takes 3000 units of the parent monitor, split into 1000 units for its
			// own task.
			IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 3000);
			Trace.trace((byte) 0, "-->-- Publishing module");
			int moduleLength = module.length;
			IModule moduleToPublish = module[moduleLength - 1];
			Trace.trace((byte) 0, "Module: " + moduleToPublish);
			subMonitor.beginTask(NLS.bind(Messages.WDTServerInfo_PublishingModule, moduleToPublish.getName()), 1000);

			try {
				WDTServerExtensionWrapper[] serverExtensions = getWDTServer().getServerExtensions();
				for (WDTServerExtensionWrapper se : serverExtensions) {
					// Interest is checked against the whole module list, not this module, so an
					// interested extension receives every module.
					if (isServerExtensionInterested(se, modules)) {
						se.init(getWDTServer(), this);
						se.getDelegate().publishModule(publishKind, deltaKind, module, subMonitor);
					}
				}

				// A module counts as published only if no extension threw; failures are collected
				// in multi and the loop continues.
				modulesPublished.add(module);
			} catch (CoreException ce) {
				multi.add(ce.getStatus());
			} catch (Exception e) {
				multi.add(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, Messages.WDTServerError_ErrorToPublish, e));
			} finally {
				subMonitor.done();
				Trace.trace((byte) 0, "--<-- Done publishing module");
			}
		}

		// Let the interested server extensions finish the publish of all modules.
		WDTServerExtensionWrapper[] serverExtensions = getWDTServer().getServerExtensions();
		for (WDTServerExtensionWrapper se : serverExtensions) {
			if (isServerExtensionInterested(se, modules)) {
				se.init(getWDTServer(), this);
				se.getDelegate().postPublishModules(kind, modules, deltaKinds, multi, monitor);
			}
		}

		// Update publish state
		updatePublishState(modulesPublished, IServer.PUBLISH_STATE_NONE);
	}

	/**
	 * @return the WDT version of server runtime
	 */
	public WDTServerRuntime getWDTServerRuntime() {
		if (getServer().getRuntime() == null)
			return null;
		return (WDTServerRuntime) getServer().getRuntime().loadAdapter(WDTServerRuntime.class, null);
	}

	/**
	 * @return the WDT version of the server
	 */
	public WDTServer getWDTServer() {
		if (getServer() == null) {
			return null;
		} else {
			return (WDTServer) getServer().loadAdapter(WDTServer.class, null);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.server.core.model.ServerBehaviourDelegate#preLaunch(java.lang.String,
	 * org.eclipse.debug.core.ILaunch, org.eclipse.core.runtime.IProgressMonitor)
	 */
	@SuppressWarnings("restriction")
	public void preLaunch(String launchMode, ILaunch launch, IProgressMonitor monitor) throws CoreException {
		IStatus status = getWDTServerRuntime().validate();
		if (status != null && status.getSeverity() == IStatus.ERROR)
			throw new CoreException(status);

		// If the HTTP port is in use, switch to an unused one
		boolean isDefaultPortInUse = WDTPortUtil.getInstance().verifyPort(
				getWDTServer().getBootstrap().getHTTPPort());
		ServerPort[] ports = getWDTServer().getServerPorts();
		List<ServerPort> usedPorts = new ArrayList<ServerPort>();
		for (ServerPort sp : ports) {
			if (sp.getProtocol().equalsIgnoreCase("http")) {
				// A negative HTTP port rejects the launch before any port search.
				if (sp.getPort() < 0) {
					throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0,
							Messages.WDTServerError_ServerPortIsInvalid, null));
				}
				if (isDefaultPortInUse) {
					int newPort = SocketUtil.findUnusedPort(8080, 15000);
					// When no free port is found, the port is recorded so one message can list all
					// such ports, for example "9080, 9443".
					if (newPort != -1) {
						getWDTServer().getBootstrap().setHTTPPort(
								Integer.toString(newPort));
						WDTPortUtil.getInstance().addPortToList(newPort);
					}
					else {
						usedPorts.add(sp);
					}
				}
			}
		}

		if (usedPorts.size() == 1) {
			ServerPort port = usedPorts.get(0);
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, NLS.bind(
					Messages.WDTServerError_ServerPortInUse, new String[] { (port.getPort() + "") //$NON-NLS-1$
							, getServer().getName() }), null));
		}
		else if (usedPorts.size() > 1) {
			Iterator<ServerPort> iterator = usedPorts.iterator();
			boolean first = true;
			StringBuffer sb = new StringBuffer();
			while (iterator.hasNext()) {
				if (!first) {
					sb.append(", ");
				}
				first = false;
				ServerPort sp = iterator.next();
				sb.append(sp.getPort());
			}

			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, NLS.bind(
					Messages.WDTServerError_ServerPortInUse, new String[] { (sb.toString()) //$NON-NLS-1$
							, getServer().getName() }), null));
		}

		// States are set only after validation and port checks pass, so a rejected launch leaves
		// the server state unchanged.
		setServerRestartState(false);
		setServerState(IServer.STATE_STARTING);
		IModule[] modules = getServer().getModules();
		for (IModule module : modules)
			setModuleStateImpl(new IModule[] { module }, IServer.STATE_STARTED);
		setMode(launchMode);
	}

	/**
	 * Terminates the server launch, if any.
	 */
	private void terminate() {
		try {
			ILaunch launch = ((Server) getServer()).getExistingLaunch();
			if (launch != null)
				launch.terminate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extracts the application name from a console message.
	 * 
	 * @param str
	 *        the console line
	 * @param start
	 *        the index where the application name begins
	 * @return the application name
	 */
	protected static String getAppName(String str, int start) {
		String appName = str.substring(start);
		int index = 0;
		if (appName.indexOf(" started in") != -1) {
			index = appName.indexOf(" started in");
		} else if (appName.indexOf(" has stopped") != -1) {
			index = appName.indexOf(" has stopped");
		} else {
			index = appName.indexOf(" ");
		}
		// If the line has no " started in", " has stopped" or space after the start offset, index
		// is -1 and substring throws StringIndexOutOfBoundsException, which escapes the stream
		// listener.
		return appName.substring(0, index);
	}

	/**
	 * 
	 * @param module
	 * @param state
	 */
	private void setModuleStateImpl(IModule[] module, int state) {
		super.setModuleState(module, state);
	}

	/**
	 * Registers listeners that track server and module states from the console
	 * output of the process and from its termination.
	 * 
	 * @param newProcess
	 */
	public void addProcessListeners(final IProcess newProcess) {

		// Only one pair of listeners is kept per behaviour; a second process is ignored until
		// stopImpl clears processListener.
		if (processListener != null || newProcess == null)
			return;

		streamListener = new IStreamListener() {
			@Override
			public void streamAppended(String text, IStreamMonitor monitor) {
				// Output may arrive in chunks holding several lines or part of one; each token is
				// checked on its own, so a message split across two chunks is not recognised.
				StringTokenizer st = new StringTokenizer(text, "\r\n");
				while (st.hasMoreTokens()) {
					String s = st.nextToken();

					if (s.contains("CWWKF0011I")) {
						setServerStarted();
					} else if (s.contains("CWWKZ0001I")) {
						// The name is assumed to begin at a fixed character offset in the console
						// line; a shorter line makes substring throw, and a different message
						// layout yields a wrong name that matches no module.
						String appName = getAppName(s, 35);
						IModule[] modules = getServer().getModules();
						for (IModule module : modules) {
							if (module.getName().equals(appName)) {
								setModuleStateImpl(new IModule[] { module }, IServer.STATE_STARTED);
								setModulePublishState(new IModule[] { module }, IServer.PUBLISH_STATE_NONE);
							}
						}
					} else if (s.contains("CWWKZ0009I")) {
						// The stop message uses an offset of 39, four more than the start message,
						// so the name is cut from a different position.
						String appName = getAppName(s, 39);
						IModule[] modules = getServer().getModules();
						for (IModule module : modules) {
							if (module.getName().equals(appName)) {
								setModuleStateImpl(new IModule[] { module }, IServer.STATE_STOPPED);
							}
						}
					} else if (s.contains("CWWKZ0014W")) {
						String appName = getAppName(s, 39);
						IModule[] modules = getServer().getModules();
						for (IModule module : modules) {
							if (module.getName().equals(appName)) {
								// The restart runs with no progress monitor.
								IProgressMonitor pmonitor = null;
								// Any module whose name matches triggers a full server restart;
								// two matching modules in one line cause two restarts.
								getServer().restart(((Server) getServer()).getExistingLaunch().getLaunchMode(), pmonitor);
							}
						}
					}
				}
			}
		};
		newProcess.getStreamsProxy().getOutputStreamMonitor().addListener(streamListener);

		processListener = new IDebugEventSetListener() {
			@Override
			public void handleDebugEvents(DebugEvent[] events) {
				if (events != null) {
					int size = events.length;
					for (int i = 0; i < size; i++) {
						// Debug events arrive for every launch in the workbench, so only the
						// termination of this process marks the server stopped.
						if (newProcess.equals(events[i].getSource())
								&& events[i].getKind() == DebugEvent.TERMINATE) {
							WDTServerBehaviour.this.stopImpl();
						}
					}
				}
			}
		};
		DebugPlugin.getDefault().addDebugEventListener(processListener);
	}

	private void setServerStarted() {
		setServerState(IServer.STATE_STARTED);
	}

	/**
	 * Removes the process listener and marks the server and its modules as stopped.
	 */
	private void stopImpl() {
		if (processListener != null) {
			DebugPlugin.getDefault().removeDebugEventListener(processListener);
			processListener = null;
		}

		IModule[] modules = getServer().getModules();
		for (IModule module : modules)
			setModuleStateImpl(new IModule[] { module }, IServer.STATE_STOPPED);

		setServerState(IServer.STATE_STOPPED);
	}

	/**
	 * @param sew
	 *        the extension wrapper
	 * @param modules
	 *        the list of all modules
	 * @return true if there is a module supported by the sew
	 */
	private boolean isServerExtensionInterested(WDTServerExtensionWrapper sew, List<?> modules) {
		Iterator<?> itr = modules.iterator();
		while (itr.hasNext()) {
			IModule[] module = (IModule[]) (IModule[]) itr.next();
			// Only the root module's type of each path decides support.
			if (sew.supports(module[0].getModuleType())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets the publish state of the given modules to none.
	 * 
	 * @param modules
	 * @param publishStateNone
	 */
	private void updatePublishState(Set modules, int publishStateNone) {
		Iterator itr = modules.iterator();
		while (itr.hasNext()) {
			IModule[] m = (IModule[]) (IModule[]) itr.next();
			// The second parameter is not used; the state is always set to none.
			setModulePublishState(m, IServer.PUBLISH_STATE_NONE);
		}
	}

	/**
	 * Whether publishing skips the module. The newer server framework offers this hook on every
	 * server behaviour; the framework here has none, and no module is skipped.
	 */
	protected boolean shouldIgnorePublishRequest(IModule m) {
		return false;
	}
}
