/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

import java.util.ArrayList;
import java.util.List;

/** The parameters (slaves) whose actions run when a master parameter raises events. */
public class Master
{
    protected List<Slave> slave;

    /** @return the live list of slaves (created on first use, as JAXB lists are) */
    public List<Slave> getSlave()
    {
        if (slave == null) {
            slave = new ArrayList<Slave>();
        }
        return this.slave;
    }

    /** A parameter that listens to the master's events. */
    public static class Slave
    {
        protected Events events;
        protected String parameterId;

        public Events getEvents()
        {
            return events;
        }

        public String getParameterId()
        {
            return parameterId;
        }

        /** The events the slave listens to. */
        public static class Events
        {
            protected List<Event> event;

            /** @return the live list of events (created on first use, as JAXB lists are) */
            public List<Event> getEvent()
            {
                if (event == null) {
                    event = new ArrayList<Event>();
                }
                return this.event;
            }

            /** One event. */
            public static class Event
            {
                protected EventTypeEnum type;

                public EventTypeEnum getType()
                {
                    return type;
                }
            }
        }
    }
}
