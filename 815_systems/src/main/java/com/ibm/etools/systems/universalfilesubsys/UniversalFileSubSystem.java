package com.ibm.etools.systems.universalfilesubsys;

import com.ibm.etools.systems.universalfilesubsys.gen.UniversalFileSubSystemGen;

/**
 * User Interface, Delegation and Instance Methods for the Universal File SubSystem.
 * It extends the default Remote File Subsystem. 
 **/

public interface UniversalFileSubSystem
       extends
          UniversalFileSubSystemGen
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
}
