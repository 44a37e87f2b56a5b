/*
 * Implements a data source mapping object whose only own feature is a list of field mappings. The
 * list is created on first request. The reflective getters map a feature to this class's ID 0 and
 * return either that list or, in refBasicValue, the raw field. Anything else goes to the
 * superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.DataSourceMappingGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class DataSourceMappingGenImpl extends RADBaseImpl implements DataSourceMappingGen, RADBase {
  public final static String copyright = "(c) Copyright Example Vendor 2003.";

  protected DataSourceMappingGenImpl() {
  }

  public RefObject initInstance() {
    refSetMetaObject(eClassDataSourceMapping());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDataSourceMapping() {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataSourceMapping();
  }

  public ModelPackage ePackageModel() {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * Stays null until getFieldMappings first runs, which refBasicValue exposes by returning null
   * before then.
   */
  protected EList fieldMappings = null;

  /**
   * Creates the list on first call, owned by the delegate owner and bound to the field mappings
   * feature, and returns the same instance afterwards.
   */
  public EList getFieldMappings() {
    if (fieldMappings == null) {
      fieldMappings = newCollection(refDelegateOwner(), ePackageModel().getDataSourceMapping_FieldMappings(), true);
    }
    return fieldMappings;
  }

  /**
   * ID 0 is looked up through this class's meta object. A feature that fails the cast or has
   * another ID goes to the superclass.
   */
  public Object refValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceMapping()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return getFieldMappings();
      default :
        return super.refValue(refRSF);
    }
  }

  /**
   * Unlike refValue, this never creates the list.
   */
  public Object refBasicValue(RefStructuralFeature refRSF) {
    EStructuralFeature rsf = null;
    try {
      rsf = (EStructuralFeature) refRSF;
    } catch (ClassCastException e) {
      return super.refBasicValue(refRSF);
    }
    int _structuralFeatureID = ((InternalEClassifier) eClassDataSourceMapping()).getEFeatureId(rsf);
    switch (_structuralFeatureID) {
      case 0 :
        return fieldMappings;
      default :
        return super.refBasicValue(refRSF);
    }
  }
}
