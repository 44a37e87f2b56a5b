/*
 * Holds an ordered list of String method parameters as an EMF model object. The list is created
 * lazily on first read of getMethodParam. The reflective eGet, eSet, eUnset and eIsSet calls map
 * local feature id 0 to that list and pass any other feature to EObjectImpl's dynamic handlers.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Method Params Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.MethodParamsTypeImpl#getMethodParam <em>Method Param</em>}</li>
 * </ul>
 * </p>
 */
public class MethodParamsTypeImpl extends EObjectImpl implements MethodParamsType {
	/**
	 * The cached value of the '{@link #getMethodParam() <em>Method Param</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMethodParam()
	 * @ordered
	 */
	protected EList methodParam = null;

	protected MethodParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getMethodParamsType();
	}

	public EList getMethodParam() {
		// The list is built on first call, so methodParam stays null until read; owner and id 0
		// let list edits raise notifications for this feature.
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
				// Replaces the contents with clear then addAll, so newValue must be a non-null
				// Collection of Strings; [a, b] set over [x] leaves [a, b].
				getMethodParam().clear();
				getMethodParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Unset empties the list instead of nulling the field.
				getMethodParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// Null and empty both count as unset, so a list that was read but never filled is
				// not reported as set.
				return methodParam != null && !methodParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		// The field is printed directly, so it shows null if the list was never created.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodParam: ");
		result.append(methodParam);
		result.append(')');
		return result.toString();
	}

} //MethodParamsTypeImpl
