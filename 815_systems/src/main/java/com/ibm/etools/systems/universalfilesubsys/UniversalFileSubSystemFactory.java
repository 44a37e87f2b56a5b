package com.ibm.etools.systems.universalfilesubsys;

import com.ibm.etools.systems.universal.IUniversalSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.gen.UniversalFileSubSystemFactoryGen;

/**
 * subsystem factory for Universal File subsystems.
 **/

public interface UniversalFileSubSystemFactory
       extends
          UniversalFileSubSystemFactoryGen,
          IUniversalSubSystemFactory
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";
  /**
   * The id of the Universal File subsystem factory.
   */

  public static final String factoryId = "ibm.files";
  


}
