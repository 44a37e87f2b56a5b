/*
 * Holds an ordered list of method parameter strings as an EMF model object; the list is created on
 * the first call to getMethodParam and is the one feature, ID 0, behind the reflective eGet, eSet,
 * eUnset and eIsSet methods.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class MethodParamsTypeImpl extends EObjectImpl implements MethodParamsType {
	protected MethodParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700EjbJarPackage.eINSTANCE.getMethodParamsType();
	}

	protected EList methodParam = null;

	/**
	 * Creates a String list bound to this object and feature 0 on the first call, so edits to it
	 * notify as changes to that feature; later calls return the same list.
	 */
	public EList getMethodParam() {
		if (methodParam == null) {
			methodParam = new EDataTypeEList(String.class, this, 0);
		}
		return methodParam;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getMethodParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Replaces the contents rather than the list object, and newValue must be a
				// Collection or the cast throws; passing ["int", "java.lang.String"] leaves
				// exactly those two entries.
				getMethodParam().clear();
				getMethodParam().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getMethodParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field directly so the check never creates the list; an empty list
				// counts as unset, just like no list.
				return methodParam != null && !methodParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Before getMethodParam is first called the field is null and prints as "null".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodParam: ");
		result.append(methodParam);
		result.append(')');
		return result.toString();
	}

}
