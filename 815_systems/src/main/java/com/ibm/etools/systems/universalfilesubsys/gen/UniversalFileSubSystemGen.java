package com.ibm.etools.systems.universalfilesubsys.gen;

import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.universalfilesubsys.meta.MetaUniversalFileSubSystem;

/**
 * Generated base for the subsystem interface; it adds only the accessor for its own meta object.
 */
public interface UniversalFileSubSystemGen
       extends
         RemoteFileSubSystem
        {
        public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
  /**
   * This method returns the meta object.
   * This will be an instance of MetaUniversalFileSubSystem which references the meta model for this class.
   * @return MetaUniversalFileSubSystem meta object
   */
  public MetaUniversalFileSubSystem    metaUniversalFileSubSystem();
}
