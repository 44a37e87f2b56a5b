package com.ibm.etools.performance.monitor.core;

/**
 * Do something after display is up and real application startup is essentially complete.
 */
public interface IStartupCompleteCallback
  {
    /**
     * At this point things should be complete and relatively stable.
     */
    public void run(IPerformanceMonitor pm);
  }
