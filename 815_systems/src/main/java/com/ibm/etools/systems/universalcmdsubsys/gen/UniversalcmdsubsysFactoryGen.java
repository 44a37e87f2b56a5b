/*
 * Declares the model factory contract: integer class constants, lookup from class name to
 * constant, generic creation by class name, typed creators for the two model classes, and access
 * to the owning package.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.UniversalCmdSubSystemFactory;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysPackage;

public interface UniversalcmdsubsysFactoryGen extends EFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";

  //ClassConstants
  public static final int CLASS_UNKNOWN = 0;
  public static final int CLASS_UNIVERSALCMDSUBSYSTEMFACTORY = 1;
  public static final int CLASS_UNIVERSALCMDSUBSYSTEM = 2;
  /**
   * In the implementation, an unknown name yields 0 (CLASS_UNKNOWN), and create uses these values
   * to choose a typed creator.
   */
  public int lookupClassConstant(String name);
  public Object create(String className);

  //Operations
  public UniversalCmdSubSystemFactory createUniversalCmdSubSystemFactory();
  public UniversalCmdSubSystem createUniversalCmdSubSystem();

  public UniversalcmdsubsysPackage getUniversalcmdsubsysPackage();
}
