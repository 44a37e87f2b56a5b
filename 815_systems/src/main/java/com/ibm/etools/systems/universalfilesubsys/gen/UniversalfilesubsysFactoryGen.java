/*
 * Declares the factory for the universalfilesubsys model: a class name maps to an integer class
 * constant, and the create methods build either subsystem type or return the model's package.
 */
package com.ibm.etools.systems.universalfilesubsys.gen;

import com.ibm.etools.emf.ecore.EFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.UniversalFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysPackage;

public interface UniversalfilesubsysFactoryGen
       extends
         EFactory
        {
        public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
  /**
   * These ids match those in the package interface and the descriptor ids that lookups return;
   * zero means the name matched nothing.
   */
  public final static int CLASS_UNKNOWN = 0;
  public final static int CLASS_UNIVERSALFILESUBSYSTEMFACTORY = 1;
  public final static int CLASS_UNIVERSALFILESUBSYSTEM = 2;
  public int lookupClassConstant(String className);
  public Object create(String ObjectName);
  public UniversalFileSubSystemFactory createUniversalFileSubSystemFactory();
  public UniversalFileSubSystem createUniversalFileSubSystem();
  public UniversalfilesubsysPackage getUniversalfilesubsysPackage();
}
