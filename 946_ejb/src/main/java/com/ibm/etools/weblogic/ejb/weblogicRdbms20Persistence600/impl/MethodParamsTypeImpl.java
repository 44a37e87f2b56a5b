/*
 * Model object holding one multi-valued String attribute. getMethodParam creates the list lazily,
 * and reflective eGet, eSet and eUnset reach it only through that getter. eIsSet and toString read
 * the field directly, so they never create it. IDs other than 0 fall to inherited dynamic
 * handling.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * An implementation of the model object '<em><b>Method Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.MethodParamsTypeImpl#getMethodParam <em>Method Param</em>}</li>
 * </ul>
 * </p>
 */
public class MethodParamsTypeImpl extends EObjectImpl implements MethodParamsType {
	/**
	 * The cached value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute.
	 * @see #getMethodParam()
	 */
  protected EList methodParam = null;

  protected MethodParamsTypeImpl() {
    super();
  }

  protected EClass eStaticClass() {
    return WeblogicRdbms20Persistence600Package.eINSTANCE.getMethodParamsType();
  }

  /**
   * On first call it builds a String-typed notifying list owned by this object under feature ID 0,
   * so edits raise notifications for that feature; later calls return the same instance.
   */
  public EList getMethodParam() {
    if (methodParam == null) {
      methodParam = new EDataTypeEList(String.class, this, 0);
    }
    return methodParam;
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        return getMethodParam();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Replaces the contents, not the list: with [a, b] stored and [c] passed, the list becomes
        // [c]. newValue must be a Collection or the cast fails.
        getMethodParam().clear();
        getMethodParam().addAll((Collection)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // Empties the list but keeps the instance, which is enough for eIsSet to report false.
        getMethodParam().clear();
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        // A list that was never created and an empty list both count as unset.
        return methodParam != null && !methodParam.isEmpty();
    }
    return eDynamicIsSet(eFeature);
  }

  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (methodParam: ");
    // Appends null if getMethodParam was never called.
    result.append(methodParam);
    result.append(')');
    return result.toString();
  }

} //MethodParamsTypeImpl
