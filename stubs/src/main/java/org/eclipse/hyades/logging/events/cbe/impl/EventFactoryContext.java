/*
 * Stand-in for the Eclipse TPTP Common Base Event model (org.eclipse.hyades.logging.events.cbe,
 * CBE 1.0.1), which no registry serves. Only the members the project calls are present.
 */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.EventFactoryHome;

/**
 * Finds event factory homes: the process's default one (the class named by the system property
 * org.eclipse.hyades.logging.events.cbe.EventFactoryHome, or none) or one of a given class.
 */
public class EventFactoryContext {
    public static final String DEFAULT_HOME_PROPERTY = "org.eclipse.hyades.logging.events.cbe.EventFactoryHome";
    private static final EventFactoryContext INSTANCE = new EventFactoryContext();

    public static EventFactoryContext getInstance() {
        return INSTANCE;
    }

    /** The default home, or null when none is configured. */
    public EventFactoryHome getEventFactoryHome() {
        String className = System.getProperty(DEFAULT_HOME_PROPERTY);
        return className == null ? null : getEventFactoryHome(className);
    }

    /** A new home of the given class, or null when the class cannot be loaded or made. */
    public EventFactoryHome getEventFactoryHome(String homeClassName) {
        ClassLoader[] loaders = { Thread.currentThread().getContextClassLoader(), EventFactoryContext.class.getClassLoader() };
        for (int i = 0; i < loaders.length; i++) {
            if (loaders[i] == null)
                continue;
            try {
                return (EventFactoryHome) Class.forName(homeClassName, true, loaders[i]).newInstance();
            } catch (Exception e) {
                // try the next loader
            } catch (LinkageError e) {
                // try the next loader
            }
        }
        return null;
    }

    private EventFactoryHome simpleHome;

    /** The home of plain in-memory event factories. */
    public synchronized EventFactoryHome getSimpleEventFactoryHome() {
        if (simpleHome == null)
            simpleHome = new SimpleEventFactoryHomeImpl();
        return simpleHome;
    }
}
