/*
 * Singleton wrapper over the java.lang.management beans. It copies memory pool usage, class
 * loading counts, JVM input arguments and per-thread CPU time into plain local types such as
 * JMXMemoryPool, JMXMemoryUsage and JMXClassLoadingInfo. The instance is created lazily under the
 * class lock in instance(), and it holds no state of its own.
 */
package com.ibm.etools.performance.monitor.core.internal;

import java.lang.management.ClassLoadingMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryType;
import java.lang.management.MemoryUsage;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadMXBean;
import java.util.List;

/**
 * Java5 JMX support.
 */
public final class Java5Support
  {
    private static Java5Support _me = null;
    
    /**
     * Get the singleton instance
     */
    public static synchronized Java5Support instance ()
      {
        if (_me == null)
          _me = new Java5Support();
        
        return _me;
      }

    private Java5Support ()
      {
      }
    
    /**
     * Is this supported?
     */
    public boolean isSupported ()
      {
        // This check always reports support.
        return true;
      }

    /**
     * Snapshot the JMX Memory Pools.
     */
    public JMXMemoryPool[] snapshot ()
      {
        JMXMemoryPool[] result = null;
        
        try 
          {
            final MemoryMXBean          mb = ManagementFactory.getMemoryMXBean();
            final List<MemoryPoolMXBean> list = ManagementFactory.getMemoryPoolMXBeans();
            // One extra slot at index 0 holds the non-heap total. With four pools, for example,
            // the array has five entries, and the pools fill indexes 1 to 4 in the order the
            // factory lists them.
            result = new JMXMemoryPool[list.size() + 1];
            
            MemoryUsage mu = mb.getNonHeapMemoryUsage();
            result[0] = new JMXMemoryPool();
            result[0].name = "Non Heap";
            result[0].memoryUsage = copyMemoryUsage(mu);
            result[0].heap = false;
            
            int i = 1;
            for (MemoryPoolMXBean mpb : list)
              {
                result[i] = new JMXMemoryPool();
                result[i].name = mpb.getName();
                result[i].memoryUsage = copyMemoryUsage(mpb.getUsage());
                // Each pool is flagged as heap or non-heap so callers can separate them; the index
                // 0 entry is always non-heap.
                result[i].heap = mpb.getType() == MemoryType.HEAP;
                ++i;
              }
            
            return result;
          }
        catch (Exception e)
          {
            // Any failure while reading the beans discards the partly filled array, so the caller
            // gets either a full snapshot or null.
            result = null;
          }
        
        return result;
      }
    
    /**
     * Get the RuntimeMXBean args
     */
    public String[] JMXRuntimeArgs ()
      {
        final RuntimeMXBean rb = ManagementFactory.getRuntimeMXBean();
        final List<String> list = rb.getInputArguments();
        // The array is sized to the list, so it holds exactly one entry per JVM input argument.
        final String[] r = new String[list.size()];
        list.toArray(r);
        return r;
      }
    
    /**
     * Get all the ClassLoadingMXBean info
     */
    public JMXClassLoadingInfo getClassLoadingInfo ()
      {
        JMXClassLoadingInfo cli = new JMXClassLoadingInfo();
        ClassLoadingMXBean cb = ManagementFactory.getClassLoadingMXBean();
        cli.loadedClassCount      = cb.getLoadedClassCount();
        cli.totalLoadedClassCount = cb.getTotalLoadedClassCount();
        cli.unloadedClassCount    = cb.getUnloadedClassCount();
        return cli;
      }
    
    /**
     * Get the cpu time for the specified thread
     */
    public long getThreadCpuTime (long threadId)
      {
        final ThreadMXBean tb = ManagementFactory.getThreadMXBean();
        // The result is in nanoseconds, or -1 when the thread is not alive or CPU time measurement
        // is disabled.
        return tb.getThreadCpuTime(threadId);
      }
 
    /**
     * Get the thread id - a Java 5 method on Thread
     */
    public long getThreadId (Thread t)
      {
        return t.getId();
      }
    
    /**
     * Convert the MXBean data to our local representation.
     */
    private JMXMemoryUsage copyMemoryUsage (MemoryUsage mu)
      {
        final JMXMemoryUsage m = new JMXMemoryUsage();
        m.committed = mu.getCommitted();
        m.init      = mu.getInit();
        // Only the four size values are copied; max can be -1 when the pool defines no limit.
        m.max       = mu.getMax();
        m.used      = mu.getUsed();
        return m;
      }
  }
