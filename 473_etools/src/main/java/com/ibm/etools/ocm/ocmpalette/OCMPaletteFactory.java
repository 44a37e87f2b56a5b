/*
 * Declares the factory that builds the three palette entry types, either through typed create
 * methods or by class name through create(String), and returns the matching package.
 */
package com.ibm.etools.ocm.ocmpalette;

import com.ibm.etools.emf.ecore.EFactory;

public interface OCMPaletteFactory extends EFactory {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  Object create(String className);
  FunctionCreationEntry createFunctionCreationEntry();
  AnnotatedCreationEntry createAnnotatedCreationEntry();
  ConnectionCreationEntry createConnectionCreationEntry();
  OCMPalettePackage getOCMPalettePackage();
}
