package com.ibm.etools.websphere.tools.runner.api;

import com.ibm.ws.runtime.StandardServer;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

/**
 * The one server runner of the VM. It runs one server at a time, on the configuration file it is
 * started with; applications and modules can be started and stopped only while the server runs,
 * and only a running application or module can be stopped. A refused request throws
 * IllegalStateException (IllegalArgumentException for a missing name) and changes no state.
 */
public class ServerRunner implements IServerRunner {

	static final int STARTING = 0;
	static final int STARTED = 1;
	static final int STOPPING = 2;
	static final int STOPPED = 3;

	private static ServerRunner instance = null;

	private final Vector serverListeners = new Vector();
	private final Vector applicationListeners = new Vector();
	private final Vector moduleListeners = new Vector();

	private StandardServer server = null;
	private final Set runningApplications = new HashSet();
	/** Running modules, as "application/module". */
	private final Set runningModules = new HashSet();

	ServerRunner() {
	}

	public static synchronized ServerRunner getInstance() {
		if (instance == null) {
			instance = new ServerRunner();
		}
		return instance;
	}

	public synchronized void addServerStateListener(IServerStateListener listener) {
		if (!serverListeners.contains(listener))
			serverListeners.addElement(listener);
	}

	public synchronized void addApplicationStateListener(IApplicationStateListener listener) {
		if (!applicationListeners.contains(listener))
			applicationListeners.addElement(listener);
	}

	public synchronized void addModuleStateListener(IModuleStateListener listener) {
		if (!moduleListeners.contains(listener))
			moduleListeners.addElement(listener);
	}

	public synchronized void start(String configFile) throws Exception {
		if (server != null) {
			throw new IllegalStateException("The server is already running");
		}
		fireServerState(STARTING);
		StandardServer newServer = new StandardServer(configFile);
		try {
			newServer.start();
		} catch (Exception e) {
			fireServerError(e);
			fireServerState(STOPPED);
			throw e;
		}
		server = newServer;
		fireServerState(STARTED);
	}

	/**
	 * The server runs one configuration at a time, so the running one is stopped whatever
	 * configFile names. Its applications and modules stop with it.
	 */
	public synchronized void stop(String configFile) {
		if (server == null) {
			return;
		}
		fireServerState(STOPPING);
		server.stop();
		server = null;
		runningModules.clear();
		runningApplications.clear();
		fireServerState(STOPPED);
	}

	public synchronized void startApplication(String applicationName) {
		checkRequest(applicationName);
		fireApplicationState(STARTING, applicationName);
		runningApplications.add(applicationName);
		fireApplicationState(STARTED, applicationName);
	}

	public synchronized void stopApplication(String applicationName) {
		checkRequest(applicationName);
		if (!runningApplications.contains(applicationName)) {
			throw new IllegalStateException("The application " + applicationName + " is not started");
		}
		fireApplicationState(STOPPING, applicationName);
		runningApplications.remove(applicationName);
		fireApplicationState(STOPPED, applicationName);
	}

	public synchronized void startModule(String applicationName, String moduleName) {
		checkRequest(applicationName);
		checkRequest(moduleName);
		fireModuleState(STARTING, moduleName);
		runningModules.add(applicationName + "/" + moduleName);
		fireModuleState(STARTED, moduleName);
	}

	public synchronized void stopModule(String applicationName, String moduleName) {
		checkRequest(applicationName);
		checkRequest(moduleName);
		if (!runningModules.contains(applicationName + "/" + moduleName)) {
			throw new IllegalStateException("The module " + moduleName + " of " + applicationName + " is not started");
		}
		fireModuleState(STOPPING, moduleName);
		runningModules.remove(applicationName + "/" + moduleName);
		fireModuleState(STOPPED, moduleName);
	}

	/**
	 * Refuses a request without a name, or one made while the server does not run.
	 */
	private void checkRequest(String name) {
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException("No application or module name was given");
		}
		if (server == null) {
			throw new IllegalStateException("The server is not started");
		}
	}

	private void fireServerState(int state) {
		Object[] listeners = serverListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IServerStateListener) listeners[i]).serverStateChanged(state);
	}

	private void fireServerError(Exception e) {
		Object[] listeners = serverListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IServerStateListener) listeners[i]).serverError(e);
	}

	private void fireApplicationState(int state, String applicationName) {
		Object[] listeners = applicationListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IApplicationStateListener) listeners[i]).applicationStateChanged(state, applicationName);
	}

	private void fireModuleState(int state, String moduleName) {
		Object[] listeners = moduleListeners.toArray();
		for (int i = 0; i < listeners.length; i++)
			((IModuleStateListener) listeners[i]).moduleStateChanged(state, moduleName);
	}
}
