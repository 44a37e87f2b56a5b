/*
 * Keeps the plug-in instance in a static field, set by the constructor and read by getPlugin.
 */
package com.ibm.etools.pd.utils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;

public class PDUtilsPlugin extends Plugin 
{
  protected static PDUtilsPlugin plugin;

  public PDUtilsPlugin() 
  {
    super();
    // Until the constructor has run, getPlugin returns null.
    plugin = this;
  }

  /**
   * Returns the singleton plugin.
   */
  public static PDUtilsPlugin getPlugin() 
  {
    return plugin;
  }

  public void startup() throws CoreException 
  {
    super.startup(); 
  }
}
