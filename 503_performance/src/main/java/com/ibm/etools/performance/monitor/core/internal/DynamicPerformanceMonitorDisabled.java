/*
 * No-op IDynamicPerformanceMonitor that is shared through one static instance and has a private
 * constructor. The factory hands it out when dynamic monitoring is off, so callers can call every
 * method without checking anything.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;

/**
 * A disabled monitor for when dynamic monitoring is off.
 */
public class DynamicPerformanceMonitorDisabled implements IDynamicPerformanceMonitor
  {
    public static final DynamicPerformanceMonitorDisabled instance = new DynamicPerformanceMonitorDisabled();
    
    private DynamicPerformanceMonitorDisabled ()
      {
      }
    
    @Override
    public void startRun ()
      {
      }

    @Override
    public void startRun (String p_context)
      {
      }

    @Override
    public void endRun ()
      {
      }

    @Override
    public void snapshot (int p_step)
      {
      }
  }
