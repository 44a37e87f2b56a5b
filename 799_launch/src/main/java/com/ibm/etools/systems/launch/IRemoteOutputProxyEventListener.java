package com.ibm.etools.systems.launch;

/**
 * Listens to the events a command shell operation helper fires about the command it runs
 * (see RemoteOutputProxyEvent).
 */
public interface IRemoteOutputProxyEventListener
{
	public void handleOutputEvent(RemoteOutputProxyEvent event);
}
