package com.ibm.etools.performance.core.internal;

import com.ibm.etools.performance.core.Severity;

import org.osgi.service.event.EventAdmin;

/**
 * Sends the memory events of a severity to the workbench's memory listeners, one at a time: the
 * listeners free memory while the event is delivered.
 */
public final class EventSender
{
    private static final EventSender _instance = new EventSender();

    public static EventSender instance()
    {
        return _instance;
    }

    private EventSender()
    {
    }

    /**
     * Delivers the event of the severity and returns once every listener has handled it.
     * @return false when there is no event admin to send through
     */
    public synchronized boolean send(EventAdmin ea, Severity severity)
    {
        if (ea == null)
            return false;
        ea.sendEvent(InternalUtil.createEvent(severity));
        return true;
    }
}
