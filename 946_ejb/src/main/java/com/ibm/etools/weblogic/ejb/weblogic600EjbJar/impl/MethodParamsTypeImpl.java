/*
 * Holds an ordered list of method parameter type names as strings, the only feature (number 0) of
 * this EMF model object. The list is created on first access, and every reflective method goes
 * through that getter, so a list that has been emptied counts as unset.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.MethodParamsType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeEList;

public class MethodParamsTypeImpl extends EObjectImpl implements MethodParamsType {
	/**
	 * Created lazily by getMethodParam; stays null until the first read or reflective write.
	 */
	protected EList methodParam = null;

	/**
	 * Caches the String class after its first lookup by name, so the lookup runs once.
	 */
	static Class class$0;

	protected MethodParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getMethodParamsType();
	}

	public EList getMethodParam() {
		if(methodParam == null) {
			// The element type limits entries to strings, and feature ID 0 makes list changes
			// report as this object's feature 0.
			methodParam = new EDataTypeEList(class$0 == null ? (class$0 = class$("java.lang.String")) : class$0, this, 0);
		}
		return methodParam;
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getMethodParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces the whole contents: clears first, then adds every element of the given collection
	 * in its order.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMethodParam().clear();
				getMethodParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getMethodParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch(eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				// An empty list and a list never created both count as unset, so the clear done by
				// eUnset makes this false.
				return methodParam != null && !methodParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if(eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (methodParam: ");
		// Prints "null" when the list was never created.
		result.append(methodParam);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name, turning a missing class into NoClassDefFoundError.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
