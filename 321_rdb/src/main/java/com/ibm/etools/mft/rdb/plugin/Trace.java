/*
 * Static helper that sends trace records to the message logger held by the utility plugin
 * singleton. Every overload funnels into the four-argument trace. The shorter forms supply a fixed
 * plugin id, and the two-argument form also supplies the FINER level. A record is written as
 * separate logger writes at one level: first the plugin id, then the message, then the throwable
 * if one is given.
 */
package com.ibm.etools.mft.rdb.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

public class Trace
{

  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

  /**
   * These numbers are passed unchanged to the logger's write. NONE is the highest value and FINEST
   * the lowest.
   */
  public static int NONE = 8;
  public static int CONFIG = 4;
  public static int INFO = 5;
  public static int WARNING = 6;
  public static int SEVERE = 7;

  public static int FINE = 3;

  public static int FINER = 2;

  public static int FINEST = 1;

  /*
   * private constructor
   */
  private Trace()
  {

  }

  /**
   * The logger is looked up on every call rather than cached, so whatever logger the plugin holds
   * at call time receives the output.
   */
  protected static AbstractMessageLogger getLogger()
  {
    return UtilityPlugin.getInstance().getMsgLogger();
  }

  public static void trace(int level, String destinationReference)
  {
    trace(level, destinationReference, null);
  }

  public static void trace(int level, String destinationReference, Throwable ex)
  {
    trace("com.ibm.etools.mft.rdb", level, destinationReference, ex); //$NON-NLS-1$
  }

  public static void trace(String pluginId, int level, String destinationReference, Throwable ex)
  {
    // A null plugin id or message drops the whole record, including any throwable, so nothing at
    // all is logged.
    if (pluginId == null || destinationReference == null)
    {
      /*
       * Neither ex nor the exact stack will be printed
       */
      return;
    }
    getLogger().write(level, pluginId);
    getLogger().write(level, destinationReference);
    if (ex != null)
    {
      getLogger().write(level, ex);
    }
    return;
  }

  public static void trace(String destinationReference, Throwable ex)
  {
    trace(FINER, destinationReference, ex);
  }

}
