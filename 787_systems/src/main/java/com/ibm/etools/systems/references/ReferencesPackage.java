/*
 * Declares the references model package type, inheriting the generated class constants, package
 * URI, meta accessors and factory accessor unchanged.
 */
package com.ibm.etools.systems.references;

import com.ibm.etools.systems.references.gen.ReferencesPackageGen;

/**
 * The references model package
 */
public interface ReferencesPackage extends ReferencesPackageGen 
{
  public final static String copyright = "(c) Copyright IBM Corporation 2002.";    

}
