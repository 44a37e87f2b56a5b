package com.ibm.etools.iseries.connectorservice;

import java.util.EventObject;

/**
 * A change of the connection state of a toolbox connector service (its source).
 */
public class ToolboxConnectorEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public ToolboxConnectorEvent(ToolboxConnectorService source)
	{
		super(source);
	}
}
