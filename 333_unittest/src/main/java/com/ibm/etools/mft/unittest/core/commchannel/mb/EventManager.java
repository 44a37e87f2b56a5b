package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.unittest.core.CorePlugin;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.event.EndEvent;
import com.ibm.wbit.comptest.common.models.event.EventElement;
import com.ibm.wbit.comptest.common.models.event.StartEvent;
import com.ibm.wbit.comptest.common.utils.EventUtils;

/**
 * Event Manager for MB
 * 
 */
public class EventManager {
	private MBSimQueue EVENT_QUEUE = new MBSimQueue();
	
	/**
	 * Return list of Events for the given Client ID.  
	 * @param clientID
	 * @return list events
	 */
	public Object[] getEvents(final String clientID)
	{
		return EVENT_QUEUE.getObjects(new MBSimQueue.Filter()
		{
			public boolean accept(Object object)
			{
				// Events are matched by exact client ID, so getClientID() must not be null on any
				// queued EventElement, or equals throws.
				if (object != null && object instanceof EventElement && ((EventElement)object).getClientID().equals(clientID))
					return true;
				return false;
			}
		});
	}

	/**
	 * Add an event to the queue
	 * @param event
	 */
	public void addEvent(EventElement event)
	{
		EVENT_QUEUE.addObject(event);
	}
	
	/**
	 * Create a start event
	 * @param cmd
	 * @param parentID
	 * @return the event created
	 */
	public static StartEvent createStartEvent(Command cmd, String parentID)
	{
		// Start events are read-only, timestamped now and tied to the invoking command through
		// setInvokeCommandId.
		StartEvent event = EventUtils.createStartEvent();
		event.setClientID(cmd.getClientID());
		event.setReadOnly(true);
		event.setParentID(parentID);
		event.setTimestamp(System.currentTimeMillis());
		event.setName(CorePlugin.getResource("%StartEvent.name")); //$NON-NLS-1$
		event.setInvokeCommandId(cmd.getID());
		return event;
	}
	
	/**
	 * Create an end event
	 * @param context
	 * @return the event created
	 */
	public static EndEvent createEndEvent(MBRuntimeContext context)
	{
		// The parent, client and invoking-command IDs all come from the runtime context, so the
		// context must be set before an end event is built.
		EndEvent event = EventUtils.createEndEvent();
		event.setClientID(context.getClientID());
		event.setReadOnly(true);
		event.setParentID(context.getEventParentID());
		event.setTimestamp(System.currentTimeMillis());
		event.setName(CorePlugin.getResource("%StopEvent.name"));
		event.setInvokeCommandId(context.getInvocationCommandID());
		return event;
	}
}
