package com.ibm.etools.performance.monitor.core.internal;

import org.eclipse.osgi.util.NLS;

/**
 * A holder of int properties that use self set priorities.
 */
public final class PropertyHolderInt
{
    private final String _name;

    private int _value;

    private PropertyHolder.Priority _priority;

    /**
     * Constructor for a holder
     * 
     * @param name
     *            name of property
     */
    public PropertyHolderInt(String name)
    {
        _name = name;
        // -1 is the unset value; no check keeps callers from setting -1 themselves.
        _value = -1;
        _priority = PropertyHolder.Priorities.dft;
    }

    /**
     * Constructor for a property holder
     * 
     * @param name
     *            of property
     * @param value
     *            the value to set
     */
    public PropertyHolderInt(String name, int value)
    {
        _name = name;
        _value = value;
        _priority = PropertyHolder.Priorities.dft;
    }

    /**
     * Get the property
     * 
     * @return the property
     */
    public int getProperty()
    {
        return _value;
    }

    /**
     * Get the priority
     * 
     * @return the priority
     */
    public PropertyHolder.Priority getPriority()
    {
        return _priority;
    }

    /**
     * Set the property. If the priority is greater than or equal to the current
     * priority, the property will be set and the priority changed.
     * 
     * @param value
     *            the new property
     * @param priority
     *            the new priority
     * @return true if the property was set.
     */
    public boolean setProperty(int value, PropertyHolder.Priority priority)
    {
        // Same rules as PropertyHolder: equal or higher priority replaces the value, lower is
        // refused and logged when debugging.
        if (!priority.overrides(_priority))
        {
            if (PerformanceMonitor.isDebug())
            {
                PerformanceMonitor.debug(NLS.bind(PerfmsrMessages.Info7, new Object[] { _name, Integer.valueOf(value), Integer.valueOf(_value) }));
            }
            return false;
        }

        if (PerformanceMonitor.isDebug())
        {
            PerformanceMonitor.debug(NLS.bind(PerfmsrMessages.Info8, new Object[] { _name, Integer.valueOf(value), Integer.valueOf(_value) }));
        }

        _value = value;
        _priority = priority;
        return true;
    }

    /**
     * Check to see if a set would change the property
     * 
     * @param value
     *            to set
     * @param priority
     *            to check for set
     * @return true if a set would cause change
     */

    public boolean wouldChange(int value, PropertyHolder.Priority priority)
    {
        // A set that carries the current value reports no change even though it would raise the
        // priority.
        if (!priority.overrides(_priority))
        {
            return false;
        }
        if (_value != value)
        {
            return true;
        }
        return false;
    }

    /**
     * Get the names of the property
     * 
     * @return the name
     */
    public String getName()
    {
        return _name;
    }

    /**
     * {@inheritDoc}
     * 
     */
    @Override
    public String toString()
    {
        return _value + " " + _priority; //$NON-NLS-1$
    }
}
