/*
 * Adds a lazily created values list to the dynamic value table and serves it through both the
 * typed getter and the reflective read methods. getValues builds the list on first use from the
 * package registered as core.xmi. refValue and refBasicValue dispatch on the TransientValueTable
 * class's feature id and send any id other than 0 to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;

public abstract class TransientValueTableGenImpl extends com.ibm.etools.rad.model.core.impl.DynamicValueTableImpl implements com.ibm.etools.rad.model.core.gen.TransientValueTableGen, com.ibm.etools.rad.model.core.DynamicValueTable {
  public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$ 
  
  /**
   * Stays null until getValues first runs, so refBasicValue, which returns this field directly,
   * can yield null.
   */
  protected     com.ibm.etools.emf.ref.EList     values = null;

  protected TransientValueTableGenImpl() {
    super();
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassTransientValueTable());
    initInstanceDelegates();
    return this;
  }

  // Return the generated package
  public  ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi"); //$NON-NLS-1$
  }

  // Return the generated class
  public  EClass eClassTransientValueTable() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getTransientValueTable(); //$NON-NLS-1$
  }

  public com.ibm.etools.emf.ref.EList getValues() {
    if (values == null)
      values = (com.ibm.etools.emf.ref.EList) newCollection(refDelegateOwner(), ((com.ibm.etools.rad.model.core.gen.ModelPackageGen)ePackageModel()).getTransientValueTable_Values(), true);
    return values;
  }

  public Object refValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTransientValueTable()).getEFeatureId(feature)) {
      case 0 :
        // Reads through getValues, so a reflective read creates the list if needed; refBasicValue
        // does not.
        return getValues();
      default :
        return super.refValue(refFeature);
    }
  }

  public Object refBasicValue(RefStructuralFeature refFeature) {
    Object result = null;
    EStructuralFeature feature;
    try {
      feature = (EStructuralFeature) refFeature;
    } catch (ClassCastException e) {
      return super.refBasicValue(refFeature);
    }
    switch (((InternalEClassifier) eClassTransientValueTable()).getEFeatureId(feature)) {
      case 0 :
        return this.values;
      default :
        return super.refBasicValue(refFeature);
    }
  }



} // TransientValueTableGenImpl
