package com.ibm.etools.iseries.connectorservice;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one toolbox connector service's connection state.
 */
public class ToolboxConnectorListenerManager
{
	private final CopyOnWriteArrayList<IToolboxConnectorListener> listeners = new CopyOnWriteArrayList<IToolboxConnectorListener>();

	public void addCommunicationsListener(IToolboxConnectorListener listener)
	{
		listeners.addIfAbsent(listener);
	}

	public void removeCommunicationsListener(IToolboxConnectorListener listener)
	{
		listeners.remove(listener);
	}

	/** Tells every listener of the event (on the caller's thread). */
	public void fireConnectorStateChange(ToolboxConnectorEvent e)
	{
		for (IToolboxConnectorListener listener : listeners)
			listener.connectorStateChange(e);
	}
}
