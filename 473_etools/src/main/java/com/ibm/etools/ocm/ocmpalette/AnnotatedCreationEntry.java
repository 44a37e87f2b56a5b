/*
 * Declares a palette entry model type that pairs a wrapped object creation entry with an
 * annotation name and an annotation class, giving each of the three features a getter, setter,
 * unset and isSet method.
 */
package com.ibm.etools.ocm.ocmpalette;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;

/**
 * a palette entry that refers to another creation entry together with
 * an annotation name and an annotation class
 */
public interface AnnotatedCreationEntry extends AbstractToolEntry {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  OCMPalettePackage ePackageOCMPalette(); 
  EClass eClassAnnotatedCreationEntry();
  String getAnnotationName();
  void setAnnotationName(String value);
  void unsetAnnotationName();
  boolean isSetAnnotationName();
  /**
   * The wrapped entry is typed as a MOFCreationToolEntry, yet the package exposes this feature as
   * an EAttribute rather than an EReference.
   */
  MOFCreationToolEntry getObjectCreationEntry();
  void setObjectCreationEntry(MOFCreationToolEntry value);
  void unsetObjectCreationEntry();
  boolean isSetObjectCreationEntry();
  EClassifier getAnnotationClass();
  void setAnnotationClass(EClassifier value);
  void unsetAnnotationClass();
  boolean isSetAnnotationClass();
}
