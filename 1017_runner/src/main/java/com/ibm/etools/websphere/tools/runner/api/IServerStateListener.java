package com.ibm.etools.websphere.tools.runner.api;

/**
 * Told of the state changes of the server a server runner runs (0 starting, 1 started, 2 stopping,
 * 3 stopped) and of the errors it meets.
 */
public interface IServerStateListener {

	public void serverStateChanged(int state);

	public void serverError(Exception e);
}
