/*
 * Reflective implementation of a type-dependency constraint, a RAD constraint that adds one
 * many-valued feature, properties. The list is created lazily on first access through
 * getProperties. Reflective reads map the feature to id 0 relative to the
 * type-dependency-constraint metaclass and hand other features to the superclass.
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
import com.ibm.etools.rad.model.core.RADConstraint;
import com.ibm.etools.rad.model.core.gen.TypeDependencyConstraintGen;
import com.ibm.etools.rad.model.core.impl.RADConstraintImpl;

public abstract class TypeDependencyConstraintGenImpl extends RADConstraintImpl implements TypeDependencyConstraintGen, RADConstraint 
  {
  //------------------
  //  Static Fields
  //------------------

  public static final String copyright = "(c) Copyright IBM Corporation 2003.";

  //------------------
  //  Instance Variables
  //------------------
  protected EList properties = null;

  protected TypeDependencyConstraintGenImpl()
  {
    super();
  }

    /**
     * Sets the meta-object to the type-dependency-constraint metaclass, initialises delegates, and
     * returns this.
     */
    public RefObject initInstance()
  {
    refSetMetaObject(eClassTypeDependencyConstraint());
        initInstanceDelegates();
    return this;
  }

  
    public EClass eClassTypeDependencyConstraint()
  {
    return ePackageModel().getTypeDependencyConstraint();
  }

  /**
   * Returns the core model package registered under "core.xmi".
   */
  

  public ModelPackage ePackageModel()
  {
    return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  /**
   * The first call creates the list through the inherited newCollection, owned by
   * refDelegateOwner() and bound to the properties feature. Later calls return that same instance.
   */
  public EList getProperties()
  {
    if (properties == null)
    {
      properties = newCollection(refDelegateOwner(), ePackageModel().getTypeDependencyConstraint_Properties(), true);
    }
    return properties; 
  }


  public Object refValue(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
    return super.refValue(refFeature);
    }
    // feature id 0 is properties, relative to this class
    int featureID = ((InternalEClassifier) eClassTypeDependencyConstraint()).getEFeatureId(feature); 
    // A reflective read of id 0 goes through getProperties, so it creates the list if it does not
    // exist yet.
    switch (featureID)
    {
      case 0 : 
      result = getProperties();
      return result;

    }
    return super.refValue(refFeature);
  }
  
   
    /**
   * Returns the stored list without creating it.
   */
   
  public Object  refBasicValue(RefStructuralFeature refFeature)
  {
    EStructuralFeature feature; 
    Object result = null;
    try
    {
      feature = (EStructuralFeature) refFeature;
    }
    catch (java.lang.ClassCastException e)
    {
      return super.refBasicValue(refFeature);
    }
    int featureID = ((InternalEClassifier) eClassTypeDependencyConstraint()).getEFeatureId(feature); 
    switch (featureID)
    {
      case 0 : 
       // Returns the field as is. Example: before any getProperties or refValue call this is null;
       // afterwards it is the same list that getProperties returns.
       return properties;

    }
    return super.refBasicValue(refFeature); 
  }
}
