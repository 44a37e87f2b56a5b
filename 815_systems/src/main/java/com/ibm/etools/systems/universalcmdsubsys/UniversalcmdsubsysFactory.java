/*
 * Public interface for this package's model factory; every operation is declared by its generated
 * base interface.
 */
package com.ibm.etools.systems.universalcmdsubsys;

import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysFactoryGen;

public interface UniversalcmdsubsysFactory extends UniversalcmdsubsysFactoryGen
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
}
