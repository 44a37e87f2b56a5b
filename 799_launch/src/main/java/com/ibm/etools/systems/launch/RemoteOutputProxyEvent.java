/*
 * Holds an event's type, text and source; RemoteCommandShellOperationHelper fires it with type
 * COMMAND_COMPLETED, the RSE event type as text and itself as source.
 */
package com.ibm.etools.systems.launch;

public class RemoteOutputProxyEvent
{

	private String eventType = null;
	private String eventText = null;
	private Object eventSource = null;

	public final static String COMMAND_COMPLETED = "COMMAND_COMPLETED";

	public RemoteOutputProxyEvent(String type, String text, Object source)
	{
		eventType = type;
		eventText = text;
		eventSource = source;
	}

	public String getType()
	{
		return eventType;
	}

	public String getText()
	{
		return eventText;
	}

	public Object getEventSource()
	{
		return eventSource;
	}

}
