package com.ibm.etools.performance.monitor.core.internal;

/**
 * Constants for use in the performance plug-in
 */
public interface ConstantsCore
  {
    /**
     * These are defaults used until the monitor is given explicit upload settings.
     */
    final String    defaultUploadHost       = "perf-upload.example";
    final int       defaultUploadPort       = 9080;
    final String    defaultDriverInfo       = "DriverInfo.properties";
  }
