package com.ibm.etools.performance.core.internal;

import com.ibm.etools.performance.core.MemoryReductionResult;
import com.ibm.etools.performance.core.PerformanceUtility;
import com.ibm.etools.performance.core.Severity;
import com.ibm.etools.performance.monitor.core.PerformanceCounters;
import com.ibm.etools.performance.monitor.core.internal.win32.OSMeasurements;

import java.util.Dictionary;
import java.util.Hashtable;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.osgi.service.event.Event;
import org.osgi.service.event.EventAdmin;

public final class ReduceMemoryJob extends Job
  {
    private final Severity severity;

    /**
     * Run a memory reduction job in the background.  If reduction is because
     * of heap exhaustion, then the severity must be set.  Note that the
     * over-limit event is *not* sent.
     * @param p_severity If severe heap exhausted this must be non-null.  Null means over limit.
     */
    public static void runJob (Severity p_severity)
      {
        Job job = new ReduceMemoryJob(p_severity);
        job.setUser(true);
        job.schedule();
      }

    /**
     * ctor
     */
    public ReduceMemoryJob (Severity p_severity)
      {
        super(PerformanceMessages.ReduceMemory);
        setUser(true);
        this.severity = p_severity;
      }

    /**
     * Run.
     */
    protected IStatus run (IProgressMonitor monitor)
      {
        // One unit each for the two collections and the string pass, plus one for the event step,
        // which runs only when a severity is given: 3 ticks without it, 4 with it.
        SubMonitor sub = SubMonitor.convert(monitor, severity == null ? 3 : 4);
    
        // Start by calling garbage collector and taking some counter measurements
        sub.subTask(PerformanceMessages.RequestingGC);
        // Collecting first means the "before" heap figure counts only live objects, so the later
        // difference reflects what the reduction itself freed.
        InternalUtil.gc();
        sub.worked(1);

        // Kind of interesting to gather some stats
        final PerformanceCounters before = PerformanceCounters.getCurrentCounters();
        final long beforeUsed = PerformanceUtility.getUsedJavaHeapBytes();
    
        // Empty the working set
        OSMeasurements.emptyWorkingSet();

        // Check to see if we are processing a severity specific event
        EventAdmin ea = null;
        // A non-null severity marks heap exhaustion. Only that path broadcasts a severity event
        // and later posts the results event. The over-limit path (null) sends neither.
        if (severity != null)
          {
            // A missing EventAdmin ends the job with an error before any string removal or second
            // collection.
            ea = InternalUtil.getEventAdmin(Activator.instance().getEventTracker());
            if (ea == null)
              return new Status(IStatus.ERROR, InternalUtil.getBundleId(), "Could not find EventAdmin service");
    
            sub.subTask(PerformanceMessages.RequestingMemoryReduction);
            ea.sendEvent(InternalUtil.createEvent(severity));
            sub.worked(1);
          }

        // Now remove duplicate strings
        sub.subTask(PerformanceMessages.ReducingStrings);
        // Stays -1 if removal throws, so the reported count shows "not measured" rather than zero.
        int removedStrings = -1;
        try
          {
            // Remove the strings
            removedStrings = PerformanceUtility.removeDuplicateStrings();
          }
        catch (Exception e)
          {
            // Absorb it
          }
        sub.worked(1);
    
        // Now run GC again
        sub.subTask(PerformanceMessages.RequestingGC);
        // The second collection reclaims the duplicates just dropped, so the after figure includes
        // that saving.
        InternalUtil.gc();
        sub.worked(1);
        
        // Be done
        monitor.done();

        // Only send perf event when manual 
        if (severity != null)
          {
            // The after counters are read only on the severity path, which is the only path that
            // uses them.
            final PerformanceCounters after = PerformanceCounters.getCurrentCounters();
            final long afterUsed = PerformanceUtility.getUsedJavaHeapBytes();
    
            // Stays -1 when either counter snapshot is unavailable. A positive value means the
            // working set shrank, for example 300 MB before and 250 MB after gives 50 MB.
            long deltaWorkingSet = -1;
            if (before != null && after != null)
              {
                deltaWorkingSet = before.workingSet - after.workingSet;
              }
            
            final MemoryReductionResult memresults = new MemoryReductionResult(
                    (beforeUsed - afterUsed),
                    removedStrings,
                    deltaWorkingSet
                  );
            // The table is sized for the four keys put below.
            Dictionary<String, Object> results = new Hashtable<String, Object>(4);
            results.put("usedHeapBytesReduced", memresults.usedHeapBytesReduced);
            results.put("workingSetReduced", memresults.workingSetReduced);
            results.put("numberRemovedStrings", memresults.numberStringRemoved);

            // Tell the world if this was manual or automatic
            results.put("source", "manual");

            // Broadcast for anyone who cares to listen
            ea.postEvent(new Event("com/ibm/performance/events/PerformanceResultsEvent", results));
          }
   
    
        // All done
        return new MemReductionStatus();
      }

    /**
     * Always OK. Failures inside the job are absorbed and never reach this status.
     */
    static class MemReductionStatus extends Status
      {
        MemReductionStatus ()
          {
            super(IStatus.OK, InternalUtil.getBundleId(), PerformanceMessages.MemoryReductionResult);
          }
      }
  }
