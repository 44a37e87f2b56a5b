package com.ibm.etools.systems.universalfilesubsys;

import com.ibm.etools.systems.universalfilesubsys.gen.UniversalfilesubsysPackageGen;

/**
 * Package interface for the universalfilesubsys.xmi package.
 **/
public interface UniversalfilesubsysPackage
  extends
    UniversalfilesubsysPackageGen
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002."; 
}
