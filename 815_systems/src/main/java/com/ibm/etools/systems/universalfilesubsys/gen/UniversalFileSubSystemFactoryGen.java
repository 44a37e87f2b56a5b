package com.ibm.etools.systems.universalfilesubsys.gen;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystemFactory;

/**
 * Generated base for the factory interface; it adds only the accessor for its own meta object.
 */
public interface UniversalFileSubSystemFactoryGen
       extends
         RemoteFileSubSystemFactory
        {
        public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
  /**
   * This method returns the meta object.
   * This will be an instance of MetaUniversalFileSubSystemFactory which references the meta model for this class.
   * @return MetaUniversalFileSubSystemFactory meta object
   */
  public MetaUniversalFileSubSystemFactory    metaUniversalFileSubSystemFactory();
}
