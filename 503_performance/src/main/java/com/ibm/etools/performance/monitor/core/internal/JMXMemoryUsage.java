package com.ibm.etools.performance.monitor.core.internal;

/**
 * This is a copy of a java.lang.management.MemoryUsage object
 */
public class JMXMemoryUsage
  {
    /**
     * Max may be -1 when the platform leaves it undefined.
     */
    public long    committed;
    public long    init;
    public long    max;
    public long    used;
    // Remaining data ignored.
  }
