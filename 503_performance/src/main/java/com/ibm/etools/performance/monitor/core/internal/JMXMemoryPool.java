package com.ibm.etools.performance.monitor.core.internal;

/**
 * This is a copy of the data of a java.lang.management.MemoryPoolMXBean and its MemoryUsage object. 
 */
public class JMXMemoryPool
  {
    /**
     * Heap is false for the synthetic "Non Heap" entry and for non-heap pools.
     */
    public String          name;
    public JMXMemoryUsage  memoryUsage;
    public boolean         heap;

  }
