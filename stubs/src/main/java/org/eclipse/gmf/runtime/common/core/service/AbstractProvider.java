/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.service;

/** Base of service providers. */
public abstract class AbstractProvider implements IProvider
{
    private final java.util.List<IProviderChangeListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<IProviderChangeListener>();

    public void addProviderChangeListener(IProviderChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removeProviderChangeListener(IProviderChangeListener listener)
    {
        listeners.remove(listener);
    }

    /** Tells the listeners that what this provider provides has changed. */
    protected void fireProviderChange(ProviderChangeEvent event)
    {
        for (IProviderChangeListener listener : listeners)
            listener.providerChanged(event);
    }
}
