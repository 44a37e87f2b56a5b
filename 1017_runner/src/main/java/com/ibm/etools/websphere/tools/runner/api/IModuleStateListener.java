package com.ibm.etools.websphere.tools.runner.api;

/**
 * Told of the state changes of the modules of the server's applications (0 starting, 1 started,
 * 2 stopping, 3 stopped), with the module's name.
 */
public interface IModuleStateListener {

	public void moduleStateChanged(int state, String moduleName);
}
