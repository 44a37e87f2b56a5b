/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves: plain EMF objects holding the event's fields.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContentHandler;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

/**
 * A home whose factories complete events from a template. Here no template file is read: a
 * subclass supplies the content handler by overriding resolveContentHandler; by default events
 * are left as made.
 */
public class EventXMLFileEventFactoryHomeImpl implements EventFactoryHome {
    private final Map factories = new HashMap();

    public synchronized EventFactory getEventFactory(String factoryName) {
        EventFactory f = (EventFactory) factories.get(factoryName);
        if (f == null) {
            final ContentHandler handler = resolveContentHandler();
            f = new EventFactoryImpl() {
                public CommonBaseEvent createCommonBaseEvent() {
                    CommonBaseEvent e = super.createCommonBaseEvent();
                    e.setContentHandler(handler);
                    return e;
                }
            };
            factories.put(factoryName, f);
        }
        return f;
    }

    public EventFactory getAnonymousEventFactory() {
        return new EventFactoryImpl();
    }

    public ContentHandler resolveContentHandler() {
        return null;
    }
}
