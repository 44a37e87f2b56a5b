/*
 * Holds an ordered containment list of Parameter objects and exposes it through a typed getter and
 * through EMF's reflective eGet, eSet, eUnset and eIsSet, which all map feature ID 0 to that list.
 * getParameter creates the list lazily, and every access to it except eIsSet goes through that
 * method. Comparison and deep copying walk the list and hand each element to Parameter's own
 * equals and cloneParameter.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The OtherParameters class is a container for Parameter objects.
 * It has a set of Parameter child elements. 
 *       
 */
public class OtherParametersImpl extends EObjectImpl implements OtherParameters {
  public final static String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
  /**
   * Default constructor for the class.
   */
  protected OtherParametersImpl() {
    super();
  }
  /**
   * Reflectively obtains a Class instance.
   * @param className the name of the class
   * @return the Class instance
   */
  static Class classForName(String className) {
    // Turns a missing class into NoClassDefFoundError, an unchecked error, so getParameter needs
    // no throws clause.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
   */
  protected EClass eStaticClass() {
    return HostPackage.eINSTANCE.getOtherParameters();
  }

  /** 
   * The Parameter objects contained by this object.
   */
  protected EList parameter = null;

  /**
   * Shared by all instances: the first getParameter call that finds it null fills it, and later
   * calls reuse it.
   */
  static Class parameterClass; //EList cache field 

  public EList getParameter() {
    // The containment list is built on first use with this object as owner and feature ID 0, so
    // adding a Parameter to it makes this object that Parameter's container.
    if (parameter == null) {
      parameter = new EObjectContainmentEList(
          parameterClass != null ? parameterClass : (parameterClass = classForName("com.ibm.etools.sfm.models.host.Parameter")), //$NON-NLS-1$
          this, 0);
    }
    return parameter;
  }
  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
   */
  public NotificationChain eInverseRemove(
    InternalEObject otherEnd,
    int featureID,
    Class baseClass,
    NotificationChain msgs) {
    // A non-negative ID names one of this object's own features. ID 0 is the parameter list, where
    // basicRemove drops the child without calling back into it, and other IDs go to the dynamic
    // handler. A negative ID detaches this object from its container.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0 :
          return ((InternalEList)getParameter()).basicRemove(otherEnd, msgs);
        default :
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // Returns the live list, not a copy, so a caller that changes it changes this object; resolve
    // plays no part for this feature.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        return getParameter();
    }
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Replaces the whole list. The list is cleared before newValue is cast to Collection, so a
    // value that is not a Collection leaves the list empty when the cast throws.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        getParameter().clear();
        getParameter().addAll((Collection) newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public void eUnset(EStructuralFeature eFeature) {
    // Unsetting empties the list rather than dropping it, and eIsSet then reports the feature as
    // unset.
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        getParameter().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0 :
        // Reads the field instead of calling getParameter, so this check never creates the list; a
        // null list and an empty list both count as unset.
        return parameter != null && !parameter.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object otherObject) {
    // Equal only when the argument is an OtherParametersImpl, the two lists have the same size,
    // and each of the other's parameters equals some parameter here, in any position. For example,
    // [a, b] and [b, a] are equal, and null gives false. The loop stops at the first parameter
    // that has no match.
    boolean val = false;
    if (otherObject instanceof OtherParametersImpl) {
      OtherParametersImpl otpImpl = (OtherParametersImpl) otherObject;
      EList otParam = otpImpl.getParameter();
      EList myParam = getParameter();
      if (otParam.size() == myParam.size()) {
        val = true;
        for (int i = 0; i < otParam.size() && val; i++) { //compare each parameter; if not all equal, break
          boolean foundParam = false;
          Parameter thisParam = (Parameter) otParam.get(i);
          for (int j = 0; j < myParam.size(); j++) {
            if (thisParam.equals((Parameter) myParam.get(j))) {
              foundParam = true;
              break;
            }
          }
          val = foundParam; //if not found, all parameters are not equal
        }
      }
    }
    return val;
  }
  /**
   * Clone a otherParameters object.
   *
   * @return A new  otherParameters object
   */
  public OtherParameters cloneOtherParameters() {
    // Builds a deep copy: each Parameter is cloned and added to the new container's list. The new
    // container then owns the clones, and the originals stay in this list.
    OtherParameters otherParameters = new OtherParametersImpl();

    //clone otherParameters
    EList otherProps = otherParameters.getParameter();
    EList existingOtherProps = getParameter();

    for (int i = 0; i < existingOtherProps.size(); i++)
      otherProps.add(((Parameter) existingOtherProps.get(i)).cloneParameter());

    return otherParameters;
  }
}
