package com.ibm.etools.performance.ui.internal;

import org.eclipse.ui.IStartup;

/**
 * Used to try and startup this plugin before the PerformanceUtility
 * is called.
 */
public class EarlyStartup implements IStartup
{

  /**
   * The IStartup hook is all that is needed; being called early activates this plugin.
   */
  public void earlyStartup()
  {
    // empty
    // don't need to do anything here... simply need the call to
    // this method... but for code tidyness the empty comment is put in.
  }
  
  

}
