/*
 * Keeps the bundle context and an event admin tracker while the bundle runs, and publishes itself
 * through instance() only between start and stop.
 */
package com.ibm.etools.performance.core.internal;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.service.event.EventAdmin;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The performance core bundle's activator: keeps the bundle context and tracks the event admin
 * service that memory and results events are sent through.
 */
public final class Activator implements BundleActivator
{
    private static Activator _instance;

    private BundleContext _context;
    private ServiceTracker<EventAdmin, EventAdmin> _eventTracker;

    public static Activator instance()
    {
        return _instance;
    }

    public void start(BundleContext context) throws Exception
    {
        _context = context;
        _eventTracker = new ServiceTracker<EventAdmin, EventAdmin>(context, EventAdmin.class, null);
        _eventTracker.open();
        // Published after the tracker is open, so a caller reaching it gets a tracker ready to
        // use.
        _instance = this;
    }

    public void stop(BundleContext context) throws Exception
    {
        // Cleared before the tracker closes, so no new caller reaches a closing tracker.
        _instance = null;
        _eventTracker.close();
        _eventTracker = null;
        _context = null;
    }

    public BundleContext getContext()
    {
        return _context;
    }

    public ServiceTracker<EventAdmin, EventAdmin> getEventTracker()
    {
        return _eventTracker;
    }
}
