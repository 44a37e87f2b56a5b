package com.ibm.etools.performance.monitor.core.internal;

/**
 * Holds JMX class loading information
 */
public class JMXClassLoadingInfo
  {
    /**
     * A plain holder filled once per snapshot from the class loading bean.
     */
    public int     loadedClassCount;
    public long    totalLoadedClassCount;
    public long    unloadedClassCount;
  }
