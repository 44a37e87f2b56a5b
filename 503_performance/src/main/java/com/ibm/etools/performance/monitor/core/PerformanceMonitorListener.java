package com.ibm.etools.performance.monitor.core;

/**
 * The base class all PerformanceMonitorListeners must implement.
 *
 */
public abstract class PerformanceMonitorListener
  {
    /**
     * Provide a hook for our clients to provide more statistics.
     *
     */
    public void snapshot(int step, int measurements)
      {
      }
  }
