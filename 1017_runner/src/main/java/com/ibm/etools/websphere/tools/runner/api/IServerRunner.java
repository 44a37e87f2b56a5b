package com.ibm.etools.websphere.tools.runner.api;

/**
 * Runs the application server in the runner's VM: the server on a configuration file, its
 * applications and their modules. Every change of state goes to the registered listeners.
 */
public interface IServerRunner {

	public void addServerStateListener(IServerStateListener listener);

	public void addApplicationStateListener(IApplicationStateListener listener);

	public void addModuleStateListener(IModuleStateListener listener);

	/**
	 * Starts the server on configFile.
	 * @throws Exception when the server cannot start; the listeners are told it is stopped.
	 */
	public void start(String configFile) throws Exception;

	/**
	 * Stops the running server, if there is one.
	 */
	public void stop(String configFile);

	public void startApplication(String applicationName);

	public void stopApplication(String applicationName);

	public void startModule(String applicationName, String moduleName);

	public void stopModule(String applicationName, String moduleName);
}
