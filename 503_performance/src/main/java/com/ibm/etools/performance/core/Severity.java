package com.ibm.etools.performance.core;

/**
 * How short of memory the workbench is. Each severity is sent as the platform's memory event of
 * that name, which the workbench's memory listeners subscribe to.
 */
public enum Severity
{
    NORMAL("org/eclipse/equinox/events/MemoryEvent/NORMAL"), //$NON-NLS-1$
    SERIOUS("org/eclipse/equinox/events/MemoryEvent/SERIOUS"), //$NON-NLS-1$
    CRITICAL("org/eclipse/equinox/events/MemoryEvent/CRITICAL"); //$NON-NLS-1$

    private final String topic;

    private Severity(String topic)
    {
        this.topic = topic;
    }

    /** The event admin topic of this severity's memory event. */
    public String getTopic()
    {
        return topic;
    }
}
