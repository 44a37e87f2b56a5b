/*
 * Declares the package metadata contract: the class constants, the URI under which the package is
 * registered, accessors for the two metaclass descriptions, and access to the package's model
 * factory.
 */
package com.ibm.etools.systems.universalcmdsubsys.gen;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.systems.universalcmdsubsys.UniversalcmdsubsysFactory;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystem;
import com.ibm.etools.systems.universalcmdsubsys.meta.MetaUniversalCmdSubSystemFactory;

public interface UniversalcmdsubsysPackageGen extends EPackage
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";

  //ClassConstants
  public static final int CLASS_UNKNOWN = 0;
  /**
   * Same values as the factory's constants, and the package implementation passes them as ids to
   * its metaobject lookup.
   */
  public static final int CLASS_UNIVERSALCMDSUBSYSTEMFACTORY = 1;
  public static final int CLASS_UNIVERSALCMDSUBSYSTEM = 2;

  /**
   * Registry key: the factory and object implementations use it to find this package, and the
   * package uses it for its namespace, id and resource.
   */
  public static final String packageURI = "universalcmdsubsys.xmi";
  public static final String mofGenDate = "12-20-2001";
  public MetaUniversalCmdSubSystemFactory metaUniversalCmdSubSystemFactory();
  public MetaUniversalCmdSubSystem metaUniversalCmdSubSystem();

  public UniversalcmdsubsysFactory getUniversalcmdsubsysFactory();
}
