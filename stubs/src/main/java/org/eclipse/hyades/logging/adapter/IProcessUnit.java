/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/** A component that takes a batch of items (lines, messages, events) and hands on what it makes of them. */
public interface IProcessUnit extends IComponent {
    /** Processes the items and returns what goes on to the next unit. */
    Object[] processEventItems(Object[] items);

    /** Checks, with sample items, that the unit is configured to handle them. */
    Object[] testProcessEventItems(Object[] items) throws AdapterInvalidConfig;

    /** The unit's id in its adapter configuration. */
    String getUniqueID();

    void setUniqueID(String uniqueID);

    /** Reports an event about this unit. */
    void log(CommonBaseEvent event);
}
