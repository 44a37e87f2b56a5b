/*
 * Declares string constants that other classes can use instead of literals. Interface fields are
 * implicitly public, static and final, so each is a compile-time constant shared by every class
 * that refers to it or implements the interface. Nearly every value is its field name in lower
 * case.
 */
package com.ibm.etools.performance.monitor.core.internal;

public interface PerfCtrl {
	
  String adhoc              = "adhoc";
  String automated          = "automated";
  /**
   * Unlike the other values, this one is a dotted name.
   */
  String defaulttype        = "rad.default.type";
  String detailedmemory     = "detailedmemory";
  String driver             = "driver";
  String driverdate         = "driverdate";
  String driverfeatures     = "driverfeatures";
  String driverlabel        = "driverlabel";
  String driverstream       = "driverstream";
  String driverinfo         = "driverinfo";
  String debug              = "debug";
  String dump               = "dump";
  String filters            = "filters";
  String filteritems        = "filteritems";
  String host               = "host";
  String log                = "log";
  String memorysnap         = "memorysnap";
  String multipleruns       = "multipleruns";
  String uploadhost         = "uploadhost";
  String uploadport         = "uploadport";
  String uploaduserid       = "uploaduserid";
  String testd              = "testd";
  String testname           = "testname";
  String testauto           = "testauto";
  String testcat            = "testcat";
  String testcmt            = "testcmt";
  String testowner          = "testowner";
  String testmisc           = "testmisc";
  String traceEnd           = "traceend";
  String traceStart         = "tracestart";
  String vars               = "vars";
  /**
   * Appending is reachable under two values, vars+ and the spelled-out varsappend.
   */
  String varsAppend         = "vars+";
  String varsAppend2        = "varsappend";
  String var                = "var";
  String vmargs             = "vmargs";

}
