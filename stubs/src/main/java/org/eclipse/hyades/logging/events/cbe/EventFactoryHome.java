/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe;

/** Hands out event factories by name; each factory's events are completed by the home's content handler. */
public interface EventFactoryHome {
    EventFactory getEventFactory(String factoryName);
    EventFactory getAnonymousEventFactory();
    ContentHandler resolveContentHandler();
}
