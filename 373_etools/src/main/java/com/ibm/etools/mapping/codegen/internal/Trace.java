/*
 * Static helpers that write trace messages, optional source text and throwables to the message
 * logger fetched from the plugin singleton on every call.
 */
package com.ibm.etools.mapping.codegen.internal;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.mft.uri.URIPlugin;

public class Trace {
  public static final String copyright = "Licensed Material - (c) Copyright Example Corp. All Rights Reserved.";
  
  private Trace()
  {
    super();
  }
  
  protected static MsgLogger getLogger()
  {
    return URIPlugin.getInstance().getMsgLogger();
  }
  
  public static boolean isTracing()
  {
    // Always true, so callers that guard trace calls with this check never skip them.
    return true;
  }
  
  public static void trace(String msg)
  {
    trace(msg, null);
  }
  
  public static void trace(String msg, Throwable t)
  {
    // default severity level
    trace(3, msg, t);
  }
  
  public static void trace(int severity, String msg, Throwable t)
  {
    getLogger().write(severity, msg);
    if (t != null)
      getLogger().write(severity, t);
  }
  
  public static void trace(String msg, int severity, String src, Throwable t)
  {
    // A null message or source drops the whole entry, including any throwable.
    if (msg == null || src == null)
      return;
    getLogger().write(severity, msg);
    getLogger().write(severity, src);
    if (t != null)
      getLogger().write(severity, t);
  }
  
}
