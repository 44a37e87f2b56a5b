/*
 * Declares a creation tool entry type for connection instances that adds no features of its own
 * beyond its package and class accessors.
 */
package com.ibm.etools.ocm.ocmpalette;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;

/**
 * an entry for creating connection type instances
 */
public interface ConnectionCreationEntry extends MOFCreationToolEntry {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  OCMPalettePackage ePackageOCMPalette(); 
  EClass eClassConnectionCreationEntry();
}
