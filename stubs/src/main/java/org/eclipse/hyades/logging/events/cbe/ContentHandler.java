/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

/** Completes the events of a factory: fills in the values the factory's template gives. */
public interface ContentHandler {
    void completeEvent(CommonBaseEvent event) throws CompletionException;
}
