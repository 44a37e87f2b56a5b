/*
 * Owns an ordered list of JSP parameter objects as a containment reference of an EMF model. The
 * list is created on first access, and it sets this object as the container of each added
 * JspParamType element. The reflective methods and eInverseRemove all reach the list through the
 * lazy getter, except eIsSet, which reads the field directly so that asking about an empty model
 * does not allocate anything.
 */
package com.ibm.etools.weblogic.web.weblogic700WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic700WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic700WebJar.Weblogic700WebJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class JspDescriptorTypeImpl extends EObjectImpl implements JspDescriptorType {
	/**
	 * The cached value of the '{@link #getJspParam() <em>Jsp Param</em>}' containment reference list.
	 * @see #getJspParam()
	 */
	protected EList jspParam = null;

	protected JspDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic700WebJarPackage.eINSTANCE.getJspDescriptorType();
	}

	/**
	 * Creates the list on first call with feature ID 0 and this object as owner; later calls
	 * return the same instance, so callers may keep and modify it.
	 */
	public EList getJspParam() {
		if (jspParam == null) {
			jspParam = new EObjectContainmentEList(JspParamType.class, this, 0);
		}
		return jspParam;
	}

	/**
	 * EMF invokes this when an object linked to this one must be detached from this side. A
	 * non-negative ID names one of this object's features, and ID 0 removes the child from the
	 * list without a further inverse call. A negative ID denotes the link to this object's own
	 * container, which is cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getJspParam()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getJspParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces the contents: the list is cleared before the new collection is added, so setting a
	 * collection of two params leaves exactly those two.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getJspParam().clear();
				getJspParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Clearing goes through the getter and may allocate an empty list, which eIsSet still reports
	 * as unset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getJspParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An absent list and an empty list both count as unset; one parameter makes this true.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return jspParam != null && !jspParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //JspDescriptorTypeImpl
