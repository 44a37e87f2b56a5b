package com.ibm.etools.performance.monitor.core;

/**
 * A performance monitor created for a specific event that
 * can get snapshots if the perf data is being taken at 
 * the appropriate time.
 */
public interface IDynamicPerformanceMonitor
  {
    /**
     * The start of a run. Should not be nested.
     */
    public void startRun();

    /**
     * The start of a run. Should not be nested.
     * @param p_context optional context name
     */
    public void startRun(String p_context);
    
    /**
     * The end of a run.  Should not be nested.
     */
    public void endRun();

    /**
     * Intermediate snapshot
     * @param p_step identifier
     */
    public void snapshot(int p_step);
  }
