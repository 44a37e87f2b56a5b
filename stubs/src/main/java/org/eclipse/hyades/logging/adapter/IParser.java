/*
 * Stand-in for Eclipse TPTP's Generic Log Adapter runtime (org.eclipse.hyades.logging.adapter),
 * which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.adapter;

/** Turns the items a sensor read (message strings) into Common Base Events. */
public interface IParser extends IComponent {
    /** One result per item, in order; a slot may be null. */
    Object[] processEventItems(Object[] items);
}
