/*
 * Presents one slave entry through the pattern API, passing through the slave's parameter id and
 * listing the type string of each of its events.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternSlave;
import com.ibm.patterns.capture.EventType;
import com.ibm.patterns.capture.EventsType;
import com.ibm.patterns.capture.SlaveType;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

/**
 * {@link PatternSlave} implementation.
 *
 */
public class PatternSlaveImpl implements PatternSlave {
        private SlaveType slaveType;
        private String[] events = null;
        
        /**
         * @param slave
         */
        public PatternSlaveImpl(SlaveType slave) {
            super();
            this.slaveType = slave;
        }
        
        /**
         * @see com.ibm.etools.patterns.api.PatternSlave#getParameterId()
         */
        public String getParameterId() {
            return this.slaveType.getParameterId();
        }
        
        /**
         * @see com.ibm.etools.patterns.api.PatternSlave#getEvents()
         */
        public String[] getEvents() {
            // Built once from the slave's Events element, in list order, and then cached. A slave
            // with no Events element gets an empty array, and because that array is non-null it is
            // not rebuilt on later calls.
            if (this.events == null)
            {
                final ArrayList<String> list = new ArrayList();
                EventsType eventsType  = this.slaveType.getEvents();
                if ( eventsType != null ) {
                        final EList eventList = eventsType.getEvent();
                        for (int i = 0; i < eventList.size(); i++)
                        {
                                final EventType event = (EventType) eventList.get(i);
                                // Only the event's type string is kept, so two events of the same
                                // type appear twice in the result.
                                list.add(event.getType());
                        }
                }
                this.events = (String[]) list.toArray(new String[0]);
            }
            return this.events;
        }
 
}
