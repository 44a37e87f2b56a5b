/*
 * Declares the metamodel package for the palette entries: accessor methods return each class and
 * its own features, while int constants give class ids and per-class feature ids.
 */
package com.ibm.etools.ocm.ocmpalette;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;

/**
 * the package of the OCM palette entry classes
 */
public interface OCMPalettePackage extends EPackage {

  public final static String copyright = "(c) Copyright IBM Corporation 2002.";

  EClass getFunctionCreationEntry();
  EReference getFunctionCreationEntry_Invokes();
  EClass getAnnotatedCreationEntry();
  EAttribute getAnnotatedCreationEntry_AnnotationName();
  EAttribute getAnnotatedCreationEntry_ObjectCreationEntry();
  EReference getAnnotatedCreationEntry_AnnotationClass();
  EClass getConnectionCreationEntry();
  OCMPaletteFactory getOCMPaletteFactory();
  /**
   * Class ids run 0 to 2. Feature ids restart at 0 in each class, with the class's own features
   * first and the shared entry features after them. For example, ICON16_NAME is 2 here after one
   * own feature, 3 for annotated entries after three, and 1 for connections.
   */
  int FUNCTION_CREATION_ENTRY = 0; 
  int FUNCTION_CREATION_ENTRY__INVOKES = 0; 
  int FUNCTION_CREATION_ENTRY__CREATION_CLASS = 1; 
  int FUNCTION_CREATION_ENTRY__ICON16_NAME = 2; 
  int FUNCTION_CREATION_ENTRY__ICON32_NAME = 3; 
  int FUNCTION_CREATION_ENTRY__ENTRY_LABEL = 4; 
  int FUNCTION_CREATION_ENTRY__ENTRY_SHORT_DESCRIPTION = 5; 
  int FUNCTION_CREATION_ENTRY__IS_DEFAULT_ENTRY = 6; 
  /**
   * Annotated entries have no creation class id, so their icon ids follow directly after the
   * annotation name, object creation entry and annotation class.
   */
  int ANNOTATED_CREATION_ENTRY = 1; 
  int ANNOTATED_CREATION_ENTRY__ANNOTATION_NAME = 0; 
  int ANNOTATED_CREATION_ENTRY__OBJECT_CREATION_ENTRY = 1; 
  int ANNOTATED_CREATION_ENTRY__ANNOTATION_CLASS = 2; 
  int ANNOTATED_CREATION_ENTRY__ICON16_NAME = 3; 
  int ANNOTATED_CREATION_ENTRY__ICON32_NAME = 4; 
  int ANNOTATED_CREATION_ENTRY__ENTRY_LABEL = 5; 
  int ANNOTATED_CREATION_ENTRY__ENTRY_SHORT_DESCRIPTION = 6; 
  int ANNOTATED_CREATION_ENTRY__IS_DEFAULT_ENTRY = 7; 
  int CONNECTION_CREATION_ENTRY = 2; 
  int CONNECTION_CREATION_ENTRY__CREATION_CLASS = 0; 
  int CONNECTION_CREATION_ENTRY__ICON16_NAME = 1; 
  int CONNECTION_CREATION_ENTRY__ICON32_NAME = 2; 
  int CONNECTION_CREATION_ENTRY__ENTRY_LABEL = 3; 
  int CONNECTION_CREATION_ENTRY__ENTRY_SHORT_DESCRIPTION = 4; 
  int CONNECTION_CREATION_ENTRY__IS_DEFAULT_ENTRY = 5; 
  /**
   * packageURI names this package in the same form as the OCMDecorators.xmi name that the
   * decorators adapter factory looks up through RefRegister.
   */
  String packageURI = "OCMPalette.xmi";
  String emfGenDate = "3-25-2002";
}
