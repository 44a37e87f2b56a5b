package com.ibm.etools.performance.monitor.core.internal;

import com.ibm.etools.performance.core.PerformanceUtility;

import org.eclipse.osgi.util.NLS;

/**
 * Manages the diagnostic dumping
 */
public final class DumpMonitor
  {
    private final int _types;
    private final int _step;
    
    private static final int JavaCore = 1;
    private static final int Heap     = 2;
    private static final int System   = 4;
    
    /**
     * Create a dump config on syntax like this:
     * 3:javacore, heap, system
     * 3:heap
     * @param config or null for nothing
     * @throws IllegalArgumentException
     */
    public static DumpMonitor create (String config)
        throws IllegalArgumentException
      {
        // The base case
        if (config == null || config.length() == 0)
          return new DumpMonitor(-1, 0);

        // The colon separates it, but we can't tokenize because of the commas
        // 1234:javacore, heap, system
        int i = config.indexOf(':');
        
        // There must be one
        if (i < 1)
          throwConfigError(config);
        
        // Step and types are plain ints, not a parsed list. Type names are found by substring
        // anywhere in the string, so "3:heap,heap" gives Heap once and unknown words are ignored.
        int step  = 0;
        int types = 0;

        try
          {
            // Get the step
            step  = Integer.parseInt(config.substring(0, i));
          }
        catch (NumberFormatException e)
          {
            // Throws, so the step keeps its value only on successful parsing.
            throwConfigError(config);
          }
        
        // Now the javacore level
        if (-1 != config.indexOf("javacore"))
          types += JavaCore;
        
        // Because matching is by substring, a step text cannot contain these words. Any text after
        // the colon that contains "heap" counts as a match.
        if (-1 != config.indexOf("heap"))
          types += Heap;
        
        if (-1 != config.indexOf("system"))
          types += System;
        
        // The empty config uses step -1 and types 0, so it never dumps.
        return new DumpMonitor(step, types);
      }
    
    /** Report error */
    private static void throwConfigError (String config)
      throws IllegalArgumentException
      {
        throw new IllegalArgumentException(NLS.bind(PerfmsrMessages.Error14, config));
      }
    
    /** ctor */
    private DumpMonitor (int step, int types)
      {
        _step  = step;
        _types = types;
      }
    
    /**
     * Pre-test
     */
    public boolean wouldDump (int step)
      {
        // Dumps fire only at the exact configured step.
        if (step != _step)
          return false;
        
        if (_types != 0)
          return true;
        
        return false;
      }

    /**
     * Data collection
     * @return the number of bits of information collected
     */
    public int dump (int step)
      {
        // Counts the dump kinds attempted, not the ones that succeeded. The individual dump
        // methods swallow their errors.
        int count = 0;
        
        if (step != _step)
          return count;
        
        if ((_types & JavaCore) != 0)
          {
            dumpJavaCore();
            ++count;
          }
        
        if ((_types & Heap) != 0)
          {
            dumpHeap();
            ++count;
          }
        
        if ((_types & System) != 0)
          {
            dumpSystem();
            ++count;
          }
        
        return count;
      }
    
    /**
     * Dump the java core and return the error info, if there was any
     */
    public static String dumpJavaCore ()
      {
        // Returns null on success, otherwise the exception text. Nothing is thrown.
        String msg = null;
        
        try
          {
            PerformanceUtility.dumpJavaCore();
          }
        catch (Exception e)
          {
            msg = e.toString();
          }
        
        return msg;
      }
    
    /**
     * Dump the java heap and return the error info, if there was any
     */
    public static String dumpHeap ()
      {
        String msg = null;
        
        try
          {
            PerformanceUtility.dumpJavaHeap();
          }
        catch (Exception e)
          {
            msg = e.toString();
          }
        
        return msg;
      }
    
    /**
     * Dump the system footprint and return the error info, if there was any
     */
    public static String dumpSystem ()
      {
        String msg = null;
        
        try
          {
            PerformanceUtility.dumpSystem();
          }
        catch (Exception e)
          {
            msg = e.toString();
          }
        
        return msg;
      }
  }
