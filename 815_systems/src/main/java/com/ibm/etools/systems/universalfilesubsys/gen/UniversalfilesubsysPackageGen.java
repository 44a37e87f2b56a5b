/*
 * Declares the universalfilesubsys model package, registered under packageURI, which hands out the
 * meta objects of the two subsystem classes and the model's factory.
 */
package com.ibm.etools.systems.universalfilesubsys.gen;

import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.systems.universalfilesubsys.UniversalfilesubsysFactory;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystemFactory;

public interface UniversalfilesubsysPackageGen
       extends
         EPackage
        {
        public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
  /**
   * Same ids as the factory interface; the package implementation passes them to its lookup to
   * fetch each class's meta object.
   */
  public final static int CLASS_UNKNOWN = 0;
  public final static int CLASS_UNIVERSALFILESUBSYSTEMFACTORY = 1;
  public final static int CLASS_UNIVERSALFILESUBSYSTEM = 2;
  public static final String packageURI = "universalfilesubsys.xmi";
  public static final String mofGenDate = "12-20-2001";
  public MetaUniversalFileSubSystemFactory    metaUniversalFileSubSystemFactory();
  public MetaUniversalFileSubSystem    metaUniversalFileSubSystem();
  public UniversalfilesubsysFactory getUniversalfilesubsysFactory();
}
