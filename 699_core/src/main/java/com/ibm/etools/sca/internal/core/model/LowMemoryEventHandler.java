/*
 * Unloads every SCA project when a memory event arrives. Only the CRITICAL topic also removes the
 * projects from ProjectManager and fires a removal event for each.
 */
package com.ibm.etools.sca.internal.core.model;

import org.osgi.service.event.Event;
import org.osgi.service.event.EventHandler;

/**
 * will respond to a low memory condition
 */
public class LowMemoryEventHandler implements EventHandler {

    public void handleEvent(Event event) {
        String topic = event.getTopic();
        boolean killProjects = "org/eclipse/equinox/events/MemoryEvent/CRITICAL" //$NON-NLS-1$
                .equals(topic);
        ProjectManager.getInstance().unloadProjects(killProjects);
    }
}
