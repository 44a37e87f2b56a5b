/*
 * Public interface for this package's metadata object; every member is declared by its generated
 * base interface.
 */
package com.ibm.etools.systems.universalcmdsubsys;

import com.ibm.etools.systems.universalcmdsubsys.gen.UniversalcmdsubsysPackageGen;

public interface UniversalcmdsubsysPackage extends UniversalcmdsubsysPackageGen
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";
}
