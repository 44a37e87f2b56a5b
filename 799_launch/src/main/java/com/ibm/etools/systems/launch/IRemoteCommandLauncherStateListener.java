package com.ibm.etools.systems.launch;

/**
 * Listens to the state changes of a remote command launcher (see RemoteCommandLauncherStateEvent).
 */
public interface IRemoteCommandLauncherStateListener
{
	public void handleOutputEvent(RemoteCommandLauncherStateEvent event);
}
