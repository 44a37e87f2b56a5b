package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.internal.InternalUtil;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.runtime.Assert;

/**
 * Parse the statistics filters - the things for which we want a specific
 * number of measurements.
 */
public class PerformanceStatsManager
{
    /**
     * A simple struct to hold pattern and number of measurements to get on this
     * pattern.
     */
    private static final class FilterPattern implements Comparable<FilterPattern>
    {
        /**
         * The name of the pattern this holds, won't be null.
         */
        public final String pattern;

        /**
         * The number of measurements on the pattern.
         */
        public final int measurement;

        /**
         * Create a new instance of FilterPattern
         * 
         * @param pattern
         *            pattern, won't be <code>null</code>
         * @param measurement
         *            number of measurement
         */
        public FilterPattern(String pattern, int measurement)
        {
            Assert.isNotNull(pattern);
            this.pattern = pattern;
            this.measurement = measurement;
        }

        /**
         * Implements {@link Comparable comparison}. Works by putting shorter
         * strings first.
         */
        @Override
        public int compareTo(FilterPattern fp)
        {
            // Orders by length first, so "ab" sorts before "a.long.prefix" and "ab" before "ac"
            // only by the tie-break. Since getMeasurements returns the first prefix that matches,
            // the shortest matching prefix wins.
            int compare = pattern.length() - fp.pattern.length();
            if (compare != 0)
            {
                return compare;
            }
            return pattern.compareTo(fp.pattern);
        }

        @Override
        public String toString()
        {
            return new StringBuilder(pattern).append("=").append(measurement).toString(); //$NON-NLS-1$
        }
    }

    /**
     * The singleton instance of this class.
     */
    private final static PerformanceStatsManager instance;
    /**
     * Created eagerly, so filters are read once at class load from the default monitor; later
     * changes to the filter properties are not picked up.
     */
    static
    {
        instance = new PerformanceStatsManager();
    }

    /**
     * Return the singleton instance of this class.
     * 
     * @return singleton instance
     */
    public static PerformanceStatsManager getInstance()
    {
        return instance;
    }

    /**
     * Map of measurements by filter, won't be <code>null</code>.
     */
    private final Map<String, Integer> map;

    /**
     * The list of filter that will be part of the run, won't be
     * <code>null</code>.
     */
    private final List<FilterPattern> patterns;

    /**
     * Create a new instance of PerformanceStatsManager, only called to create
     * the singleton instance. In turn this will load all the filter as specified
     * by {@link PerformanceMonitor#getFilters()}.
     */
    private PerformanceStatsManager()
    {
        map = new HashMap<String, Integer>(200);
        patterns = new ArrayList<FilterPattern>(10);
        init();
    }

    /**
     * Return how many measurements should be gotten on an event. If perfmsr
     * would not track this particular event will return 0.
     * 
     * @param event
     *            event to check
     * @return number of measurements
     */
    public int getMeasurements(String event)
    {
        // Exact names are checked before prefixes, so an exact entry overrides any wildcard that
        // also matches.
        Integer measurements = map.get(event);
        if (measurements != null)
        {
            return measurements;
        }

        // not in map, check patterns
        for (FilterPattern fp : patterns)
        {
            // An empty prefix, from an item that is just "*", matches every event.
            if (event.startsWith(fp.pattern))
            {
                return fp.measurement;
            }
        }
        // Zero means the event is not tracked.
        return 0;
    }

    // Private methods

    /**
     * Init the filters. If no filters are set nothing is loaded.
     */
    private void init()
    {
        PerformanceMonitor pm = (PerformanceMonitor) PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
        String filters = pm.getFilters();
        String filterItems = pm.getFilterItems();

        // With no filter file and no filter items, both the map and the list stay empty and every
        // event gets 0.
        if ((filters == null || filters.length() == 0) && (filterItems == null || filterItems.length() == 0))
            return;
        if (filters != null && filters.length() > 0)
        {
            loadProperties(filters);
        }
        if (filterItems != null && filterItems.length() > 0)
        {
            // Items all share the monitor's default count; a duplicate item overwrites the earlier
            // map entry, while a duplicate pattern is added twice.
            loadItems(filterItems, pm.getDefaultType());
        }
        // Sorting must follow both loads so patterns from the file and from the items are ordered
        // together.
        Collections.sort(patterns);
    }

    /**
     * Load the items from <code>filterItems</code>.
     * 
     * @param filterItems
     *            comma separated list of items or patterns
     * @param measurements
     *            the number of measurements
     */
    private void loadItems(String filterItems, int measurements)
    {
        // Items are not trimmed, so "a, b" stores " b" with its leading space.
        String[] items = filterItems.split(","); //$NON-NLS-1$
        for (String item : items)
        {
            if (item.endsWith("*")) //$NON-NLS-1$
            {
                patterns.add(new FilterPattern(item.substring(0, item.length() - 1), measurements));
            }
            else
            {
                map.put(item, measurements);
            }
        }
    }

    /**
     * Load the filters from <code>filters</code>
     * 
     * @param filters
     *            path to the filters file
     */
    private void loadProperties(String filters)
    {
        Properties prop = new Properties();
        InputStream in = null;
        try
        {
            in = new FileInputStream(filters);
            // On a read error the properties stay partly or wholly empty and loading continues
            // with what was read.
            prop.load(in);
        }
        catch (IOException e)
        {
            File f = new File(filters);
            InternalUtil.writeLog("While trying to open file: " + f.getAbsolutePath() //$NON-NLS-1$
                    + " the following exception was encountered. Ensure that the " //$NON-NLS-1$
                    + "filters" + " property is set correctly."); //$NON-NLS-1$ //$NON-NLS-2$
            InternalUtil.writeLog(e);
        }
        finally
        {
            Misc.close(in);
        }
        for (String key : prop.stringPropertyNames())
        {
            String value = prop.getProperty(key);
            if (value != null)
            {
                // Values that are not numbers, and values of zero or less, are skipped; for
                // example "x" or "-3" adds nothing.
                int measurements = -1;
                try
                {
                    measurements = Integer.parseInt(value);
                }
                catch (NumberFormatException e)
                {

                }
                if (measurements > 0)
                {
                    if (key.endsWith("*")) //$NON-NLS-1$
                    {
                        patterns.add(new FilterPattern(key.substring(0, key.length() - 1), measurements));
                    }
                    else
                    {
                        map.put(key, measurements);
                    }
                }
            }
        }
    }
}
