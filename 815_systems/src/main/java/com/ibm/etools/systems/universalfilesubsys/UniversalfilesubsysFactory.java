package com.ibm.etools.systems.universalfilesubsys;

import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysFactoryGen;

/**
 * A set of methods to return Factory Instances.
 **/
public interface UniversalfilesubsysFactory
  extends UniversalfilesubsysFactoryGen
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
}
