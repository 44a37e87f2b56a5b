/*
 * Creates the four TDLang implementation objects, either through the typed create methods or
 * reflectively through create. create maps an EClass's classifier ID, 0 to 3, onto those methods.
 * Each object starts empty, with no name or references set.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangClassifier;
import com.ibm.etools.tdlang.TDLangComposedType;
import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.tdlang.TDLangFactory;
import com.ibm.etools.tdlang.TDLangModelElement;
import com.ibm.etools.tdlang.TDLangPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class TDLangFactoryImpl extends EFactoryImpl implements TDLangFactory {
  public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  public TDLangFactoryImpl() {
    super();
  }

  /**
   * The IDs follow the package's classifier numbering. Any other ID throws
   * IllegalArgumentException naming the rejected class.
   */
  public EObject create(EClass eClass) {
    switch (eClass.getClassifierID()) {
      case 0: return createTDLangModelElement();
      case 1: return createTDLangClassifier();
      case 2: return createTDLangComposedType();
      case 3: return createTDLangElement();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  /**
   * Being in the same package gives this factory access to the protected implementation
   * constructors.
   */
  public TDLangModelElement createTDLangModelElement() {
    TDLangModelElementImpl tdLangModelElement = new TDLangModelElementImpl();
    return tdLangModelElement;
  }

  public TDLangClassifier createTDLangClassifier() {
    TDLangClassifierImpl tdLangClassifier = new TDLangClassifierImpl();
    return tdLangClassifier;
  }

  public TDLangComposedType createTDLangComposedType() {
    TDLangComposedTypeImpl tdLangComposedType = new TDLangComposedTypeImpl();
    return tdLangComposedType;
  }

  public TDLangElement createTDLangElement() {
    TDLangElementImpl tdLangElement = new TDLangElementImpl();
    return tdLangElement;
  }

  /**
   * Casts the EPackage this factory is attached to, whereas getPackage returns the static package
   * singleton.
   */
  public TDLangPackage getTDLangPackage() {
    return (TDLangPackage)getEPackage();
  }

  public static TDLangPackage getPackage() {
    return TDLangPackage.eINSTANCE;
  }

} //TDLangFactoryImpl
