/*
 * Public interface for the universal command subsystem model object; every member comes from its
 * generated base interface.
 */
package com.ibm.etools.systems.universalcmdsubsys;

import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalCmdSubSystemGen;

public interface UniversalCmdSubSystem extends UniversalCmdSubSystemGen
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
}
