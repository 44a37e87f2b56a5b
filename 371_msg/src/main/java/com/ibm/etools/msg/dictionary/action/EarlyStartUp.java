/*
 * Early-startup hook whose constructor and earlyStartup method both do nothing.
 */
package com.ibm.etools.msg.dictionary.action;

import org.eclipse.ui.IStartup;

public class EarlyStartUp implements IStartup
{

  public EarlyStartUp()
  { 
  }

  public void earlyStartup()
  { 
  }
}
