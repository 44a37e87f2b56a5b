package com.ibm.etools.resources.database;

import org.eclipse.core.runtime.Plugin;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator
    extends Plugin
{

  /**
   * The constructor
   */
  public Activator()
  {
    // Only delegates to Plugin; no start or stop behaviour is added here.
    super();
  }

}
