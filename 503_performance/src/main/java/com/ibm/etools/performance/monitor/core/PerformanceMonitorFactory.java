package com.ibm.etools.performance.monitor.core;

import com.ibm.etools.performance.monitor.core.internal.DynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.internal.DynamicPerformanceMonitorDisabled;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;

/**
 * Get the performance monitor.
 * <p>
 * Currently clients cannot configure this.
 */
public class PerformanceMonitorFactory
  {
    /**
     * Eager singleton. The dynamic-monitor flag below is read once, when this class is
     * initialized.
     */
    private static final PerformanceMonitorFactory _me = new PerformanceMonitorFactory();
    private PerformanceMonitor _performanceMonitor;

    // Dynamic monitors are only created when the rad.perf system property is set.
    private final boolean _dynamicMonitorsEnabled = System.getProperty("rad.perf") != null;
    
    /**
     * Return the default factory
     */
    public static PerformanceMonitorFactory getDefault ()
      {
        return _me;
      }

    private PerformanceMonitorFactory()
      {
      }

    /**
     * Create a new nonstatic performance monitor.  Most clients should use getPerformanceMonitor().
     */
    public IPerformanceMonitor createPrivatePerformanceMonitor ()
      {
        // Each call yields a fresh monitor that shares no state with the singleton.
        return PerformanceMonitor.create();
      }

    /**
     * Get the singleton performance monitor.
     */
    public synchronized IPerformanceMonitor getPerformanceMonitor ()
      {
        // Synchronized so that racing callers share one monitor instead of each creating one.
        if (_performanceMonitor == null)
          {
            _performanceMonitor = PerformanceMonitor.create();
          }
        return _performanceMonitor;      
      }

    /**
     * Get a Dynamic performance event monitor for an named event.
     * @param eventName must be provided.
     * @param blame is any object to indicate where the monitor is being
     * requested.  Even if you don't want this it must be non-null.  Just
     * consistently use a String.
     */
    public IDynamicPerformanceMonitor getDynamicPerformanceMonitor (
        String eventName,
        Object blame)
      {
        // When disabled, every caller gets the same no-op instance, so no per-event state is
        // created.
        if (_dynamicMonitorsEnabled)
          return new DynamicPerformanceMonitor(eventName, blame);
        return DynamicPerformanceMonitorDisabled.instance;
      }
   }
