package com.ibm.etools.multicore.tuning.tools.hotspots;

/**
 * Constants used by the Remote Performance Profiler launch delegate.
 */
public interface HotspotLaunchConstants {
  /** RDPPA Profile mode */
  public final static String RDPPA_MODE = "ibm-rdppa-performance";
  /** The full path and file name of the remote launch script. */
  public final static String ATTR_RDPPA_LAUNCH_SCRIPT="com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.SCRIPT";
  /** The full path and file name of the remote Java PID file. */
  public final static String ATTR_RDPPA_PID_FILE="com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.PID_FILE";
  /** The full path and file name of the remote Java exec file. */
  public final static String ATTR_RDPPA_JAVA_LAUNCH="com.ibm.etools.multicore.tuning.tools.hotspots.HotspotLaunchDelegate.JAVA_LAUNCH";
  /** The shell name */
  public final static String SH="/bin/sh";
}
