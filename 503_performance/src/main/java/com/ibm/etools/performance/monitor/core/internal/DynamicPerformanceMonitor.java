/*
 * Forwards start, end and step snapshots for one named event to the shared monitor from
 * PerformanceMonitorFactory, passing this event's measurement bits. The bits are looked up lazily
 * from PerformanceStatsManager on the first call and then cached in measurements, and a cached
 * value of 0 turns every method into a no-op.
 */
package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

/**
 * Captures a subset of the IPerformanceMonitor functionality for
 * a specific named event.
 */
public class DynamicPerformanceMonitor implements IDynamicPerformanceMonitor
  {
    /**
     * The event
     */
    public final String event;
    
    /**
     * The blame information.  Could be a package but more likely
     * a class name.
     */
    public final String blame;

    /**
     * -1 when comming up
     */
    private int measurements = -1;

    /**
     * ctor
     */
    public DynamicPerformanceMonitor (String p_event, Object p_blame)
      {
        this.event = p_event;
        // A String blame is kept as is, and any other object contributes its class name, so a null
        // blame throws NullPointerException here.
        this.blame = p_blame instanceof String ? (String)p_blame : p_blame.getClass().getName();
      }

    @Override
    public void startRun ()
      {
        if (disabled())
          return;
        
        // startRun(String) repeats the disabled check, which costs little once measurements has
        // been cached.
        startRun(null);
      }

    @Override
    public void startRun (String p_context)
      {
        if (disabled())
          return;
        
        IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
        pm.snapshotBefore(event, this.measurements);
        // The context comment is written after the before snapshot, so it follows that snapshot in
        // the measurement output.
        if (p_context != null)
          pm.writeComment("Context: " + p_context);
      }

    @Override
    public void endRun ()
      {
        if (disabled())
          return;
        
        IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
        pm.snapshotAfter(event, this.measurements);
      }

    @Override
    public void snapshot (int p_step)
      {
        if (disabled())
          return;
        
        IPerformanceMonitor pm = PerformanceMonitorFactory.getDefault().getPerformanceMonitor();
        // Only the step is passed, so this goes to the one-argument snapshot and does not use the
        // event's cached measurement bits.
        pm.snapshot (p_step);
      }
    
    /**
     * The method is synchronized so that concurrent first calls do only one lookup. For example, a
     * lookup result of 0 stores 0, and every later call returns true at once; a result of 5 makes
     * every later call return false.
     */
    private synchronized boolean disabled()
      {
        if (measurements == 0)
          return true;
        
        if (measurements == -1)
          {
            measurements = PerformanceStatsManager.getInstance().getMeasurements(event);
            return measurements == 0;
          }
        
        return false;
      }
  }
