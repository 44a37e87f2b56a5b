/*
 * Eclipse runtime plugin whose first constructed instance is kept in a static field so any code
 * can reach it through getDefault.
 */
package com.ibm.etools.iseries.toolbox;

import org.eclipse.core.runtime.Plugin;

public class ToolboxPlugin extends Plugin
{

  public final static String Copyright = "(C) Copyright Example Software Inc. 2003  All Rights Reserved.";
  private static ToolboxPlugin _inst;

  /**
   * Constructor for ToolboxPlugin.
   */
  public ToolboxPlugin() {
    super();
    // Only the first instance is stored; later instances leave _inst unchanged.
    if (_inst == null)
    {
      _inst = this;
    }
  }


  public static ToolboxPlugin getDefault()
  {
    // Returns null until a ToolboxPlugin has been constructed.
    return _inst;
  }

  public static void logError(Exception e){
  }

  public static void logInfo(String string) {
  }
}
