package com.ibm.etools.performance.monitor.core.internal;

import org.eclipse.osgi.util.NLS;

/**
 * A holder of properties that use self set priorities.
 */
public final class PropertyHolder
{
    /**
     * Parent interface holding default Priority instances
     */
    public static interface Priorities
    {

        /**
         * The Priority for Preferences.
         */
        public static Priority preference = new Priority(PerfmsrMessages.PHPreference, 70);

        /**
         * The Priority for Extensions.
         */
        public static Priority extension = new Priority(PerfmsrMessages.PHExtension, 75);

        /**
         * The Priority for Files (version 2)
         */
        public static Priority file2 = new Priority(PerfmsrMessages.PHFile, 77);

        /**
         * The Priority for Environment Variables.
         */
        public static Priority environment = new Priority(PerfmsrMessages.PHEnvironment, 90);

        /**
         * The Priority for the default Priority
         */
        public static Priority dft = new Priority(PerfmsrMessages.PHDefault, 0);

        /**
         * The Priority for Files
         */
        public static Priority file = new Priority(PerfmsrMessages.PHFile, 80);

        /**
         * The Priority for a Property set by UI.
         */
        public static Priority ui = new Priority(PerfmsrMessages.PHUserInterface, 100);

    }

    /**
     * A Priority is an immutable object that holds the priority of its owner. It
     * is responsible for comparing itself with another, and returning true or
     * false depending on if this objects priority is not lower than the other
     * Priority
     */
    public static class Priority
    {
        private final int _priority;

        private final String _name;

        /**
         * Constructor
         * 
         * @param name
         * @param priority
         */
        private Priority(String name, int priority)
        {
            _name = name;
            _priority = priority;
        }

        /**
         * This Priority is not lower than other
         * 
         * @param other
         * @return this is not weaker than other
         */
        public boolean overrides(Priority other)
        {
            // Ties override, so a value can always be replaced by another from the same source.
            if (_priority >= other._priority)
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * {@inheritDoc}
         * 
         */
        @Override
        public String toString()
        {
            return NLS.bind(PerfmsrMessages.Debug1, (_name == null ? "" : _name), String.valueOf(_priority)); //$NON-NLS-1$
        }
    }

    private final String _name;

    private String _value;

    private Priority _priority;

    /**
     * Constructor for a holder
     * 
     * @param name
     *            name of property
     */
    public PropertyHolder(String name)
    {
        _name = name;
        // A new holder starts empty at the default priority 0, so any source may set it.
        _value = ""; //$NON-NLS-1$
        _priority = Priorities.dft;
    }

    /**
     * Constructor for a property holder
     * 
     * @param name
     *            of property
     * @param value
     *            the value to set
     */
    public PropertyHolder(String name, String value)
    {
        _name = name;
        _value = value;
        _priority = Priorities.dft;
    }

    /**
     * Get the property
     * 
     * @return the property
     */
    public String getProperty()
    {
        return _value;
    }

    /**
     * Get the priority
     * 
     * @return the priority
     */
    public Priority getPriority()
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
    public boolean setProperty(String value, Priority priority)
    {
        // A lower priority is rejected and the value is kept; the debug message shows the refused
        // value and the current one.
        if (!priority.overrides(_priority))
        {
            if (PerformanceMonitor.isDebug())
            {
                PerformanceMonitor.debug(NLS.bind(PerfmsrMessages.Info7, new Object[] { _name, value, _value }));
            }
            return false;
        }

        if (PerformanceMonitor.isDebug())
        {
            PerformanceMonitor.debug(NLS.bind(PerfmsrMessages.Info8, new Object[] { _name, value, _value }));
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

    public boolean wouldChange(String value, Priority priority)
    {
        if (!priority.overrides(_priority))
        {
            return false;
        }
        // The comparison goes through Misc.same so a null value can be checked.
        return !Misc.same(_value, value);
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
        // A null value prints as an empty string.
        String v = _value == null ? "" : _value; //$NON-NLS-1$
        return v + " " + _priority; //$NON-NLS-1$
    }
}
