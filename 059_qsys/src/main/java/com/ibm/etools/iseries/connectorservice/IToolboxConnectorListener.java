package com.ibm.etools.iseries.connectorservice;

/**
 * Told when the connection of a toolbox connector service connects or disconnects.
 */
public interface IToolboxConnectorListener
{
	public void connectorStateChange(ToolboxConnectorEvent e);
}
