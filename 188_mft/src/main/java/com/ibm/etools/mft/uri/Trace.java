package com.ibm.etools.mft.uri;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.MsgLogger;

public class Trace {

  public final static String copyright =
    "Licensed Material - Property of Acme 5724-E11, 5724-E26 " +
    "(c)Copyright Acme Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with Acme Corp.";

  private Trace() { // no constructions
  }

  protected static MsgLogger getLogger() {
    // Every trace call goes through the plug-in's logger, so the plug-in instance must exist
    // before tracing.
    return URIPlugin.getInstance().getMsgLogger();
  }

  public static boolean isTracing() {
    // Always true, so callers that check this before tracing always trace.
    return true;
  }


  public static void trace(String msg) {
    trace(msg,null);
  }

  /**
   * Call this method to send debugging info to the logger's trace file
   * Uses log level 5
   * @param msg Message to trace
   * @param e  Java exception
   */
  public static void trace(String msg, Throwable e) {
    // Level 5 is the default level for messages traced without one.
    trace(5,msg,e);
  }


  /**
   * Call this method to send debugging info to the logger's trace file
   * @param level Log level
   * @param msg Message to trace
   * @param e Java exception
   */
  public static void trace(int level, String msg, Throwable e) {
		((AbstractMessageLogger) getLogger()).write(level, msg);
      if (e!=null) {
		  	((AbstractMessageLogger) getLogger()).write(level, e);
      }
  }

  public static void trace(String where, int level, String msg, Throwable e) {
    // When either the location or the message is null, nothing is written, not even the exception.
    if ((null!=where)&& (null!=msg)) {
    	((AbstractMessageLogger) getLogger()).write(level, where);
    	((AbstractMessageLogger) getLogger()).write(level, msg);
      if (e!=null) {
    	  ((AbstractMessageLogger) getLogger()).write(level, e);
      }
    }
  }

}
