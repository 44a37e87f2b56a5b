/*
 * Sends trace text and errors to the message logger that UtilityPlugin supplies, fetched again on
 * each call; the private constructor keeps the class static-only. The two-argument form always
 * logs its message as an error, then logs the throwable as a second error entry only when it is
 * non-null.
 */
package com.ibm.etools.mft.builder;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.util.UtilityPlugin;

import org.eclipse.core.runtime.IStatus;

public class Trace {
public final static String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  
  private Trace() {
    super();
  }
  
  private static AbstractMessageLogger getLogger() {
    return UtilityPlugin.getInstance().getMsgLogger();
  }
  
  public static void trace(String trace) {
    getLogger().write(5, trace);
  }
  
  public static void trace(String trace, Throwable t) {
    getLogger().write(IStatus.ERROR, trace);
    if (t != null) {
      getLogger().write(IStatus.ERROR, t);
    }
  }
}
