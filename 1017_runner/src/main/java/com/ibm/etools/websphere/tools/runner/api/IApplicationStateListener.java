package com.ibm.etools.websphere.tools.runner.api;

/**
 * Told of the state changes of the server's applications (0 starting, 1 started, 2 stopping,
 * 3 stopped), with the application's name.
 */
public interface IApplicationStateListener {

	public void applicationStateChanged(int state, String applicationName);
}
