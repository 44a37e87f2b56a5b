/*
 * Declares a creation tool entry that invokes an EOperation, combining the MOFCreationToolEntry
 * and AbstractToolEntry contracts and adding one invokes feature.
 */
package com.ibm.etools.ocm.ocmpalette;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;

/**
 * used to define a creation entry that invokes an EOperation.
 */
public interface FunctionCreationEntry extends MOFCreationToolEntry, AbstractToolEntry {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  OCMPalettePackage ePackageOCMPalette(); 
  EClass eClassFunctionCreationEntry();
  /**
   * The invoked operation is a reference feature with feature id 0 in the package constants.
   */
  EOperation getInvokes();
  void setInvokes(EOperation value);
  void unsetInvokes();
  boolean isSetInvokes();
}
