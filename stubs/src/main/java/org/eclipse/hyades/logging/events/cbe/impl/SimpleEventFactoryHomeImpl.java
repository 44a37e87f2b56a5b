/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.ContentHandler;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

/**
 * A home whose factories make plain events, with no content handler; one factory per name. The
 * named factories (those of the adapter's units) make events that carry an empty message data
 * element, which the units fill with a message catalog id and tokens.
 */
public class SimpleEventFactoryHomeImpl implements EventFactoryHome {
    private final Map factories = new HashMap();

    public synchronized EventFactory getEventFactory(String factoryName) {
        EventFactory factory = (EventFactory) factories.get(factoryName);
        if (factory == null) {
            factory = new UnitEventFactory();
            factories.put(factoryName, factory);
        }
        return factory;
    }

    public EventFactory getAnonymousEventFactory() {
        return new EventFactoryImpl();
    }

    public ContentHandler resolveContentHandler() {
        return null;
    }

    /** Events with a message data element to fill. */
    static class UnitEventFactory extends EventFactoryImpl {
        public org.eclipse.hyades.logging.events.cbe.CommonBaseEvent createCommonBaseEvent() {
            org.eclipse.hyades.logging.events.cbe.CommonBaseEvent event = super.createCommonBaseEvent();
            event.setMsgDataElement(createMsgDataElement());
            return event;
        }
    }
}
