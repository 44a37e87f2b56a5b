package com.ibm.etools.performance.monitor.core;

import com.ibm.etools.performance.monitor.core.internal.win32.OSMeasurements;

/**
 * Basic performance counters
 */
public final class PerformanceCounters
  {
    // Memory

    /** The current working set */
    public final long workingSet;

    /** The peak working set */
    public final long peakWorkingSet;

    /** Elapsed time in milliseconds */
    public final long elaspedTime;

    /** time in user code */
    public final long userTime;

    /** time in system code */
    public final long kernelTime;

    /** The number of page faults */
    public final long pageFaults;

    /** The operating system commit (memory used for the Java heap). */
    public final long commitCharge;

    /** Number of GDI objects */
    public final long gdi;

    /** Number of USER objects */
    public final long user;

    /** Count of all open handles */
    public final long openHandles;


    // Disk Counters
    /** IO Read Operation Count */
    public final long readOperations;

    /** IO Write Operation Count */
    public final long writeOperations;

    /** IO Read Bytes */
    public final long bytesRead;

    /** IO Write Bytes */
    public final long bytesWritten;
    
    /** Current nonpaged pool memory usage (kilobytes).  Windows only. */
    public final long nonPagedPool;

    /** Current paging file memory usage (kilobytes).  Windows only. */
    public final long pagingFile;

    /**
     * Get the current counters or return null if they aren't available.
     */
    public static PerformanceCounters getCurrentCounters ()
      {
        // The array must hold 16 slots, matching the fields the constructor reads by index 0 to
        // 15.
        long[] counters = new long[16];
        // A false return means the platform cannot supply counters. Callers then get null and must
        // check for it.
        if (OSMeasurements.getPerformanceCounters(counters))
          {
            return new PerformanceCounters(counters);
          }
        else
          {
            return null;
          }
      }

    /**
     * The order of indices is fixed. Changing it swaps meanings silently, since every slot is a
     * plain long.
     */
    private PerformanceCounters (long[] counters)
      {
        this.workingSet = counters[0];
        this.peakWorkingSet = counters[1];
        this.elaspedTime = counters[2];
        this.userTime = counters[3];
        this.kernelTime = counters[4];
        this.pageFaults = counters[5];
        this.commitCharge = counters[6];
        this.gdi = counters[7];
        this.user = counters[8];
        this.openHandles = counters[9];
        this.readOperations = counters[10];
        this.writeOperations = counters[11];
        this.bytesRead = counters[12];
        this.bytesWritten = counters[13];
        this.nonPagedPool = counters[14];
        this.pagingFile = counters[15];
      }
  }
