/*
 * Keeps an ordered list of JSP parameter objects that this descriptor owns through an EMF
 * containment list. The list is created lazily by getJspParam, and the reflective methods and
 * eInverseRemove all reach it through that getter. eIsSet is the exception: it reads the field
 * directly, so a query never creates an empty list.
 */
package com.ibm.etools.weblogic.web.weblogicWebJar.impl;

import com.ibm.etools.weblogic.web.weblogicWebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogicWebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogicWebJar.WeblogicWebJarPackage;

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
 * An implementation of the model object '<em><b>Jsp Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.web.weblogicWebJar.impl.JspDescriptorTypeImpl#getJspParam <em>Jsp Param</em>}</li>
 * </ul>
 * </p>
 */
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
		return WeblogicWebJarPackage.eINSTANCE.getJspDescriptorType();
	}

	/**
	 * Built on first use, so a descriptor that is never asked for parameters allocates nothing.
	 * The list accepts only JspParamType elements and carries this feature's ID, so an added
	 * parameter gets this descriptor as its container.
	 */
	public EList getJspParam() {
		if (jspParam == null) {
			jspParam = new EObjectContainmentEList(JspParamType.class, this, WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM);
		}
		return jspParam;
	}

	/**
	 * EMF calls this when a contained child leaves this object. For the parameter list, the child
	 * is removed without another inverse call and any notification is added to msgs. A negative
	 * featureID stands for this object's own container link, which eBasicSetContainer clears.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM:
					return ((InternalEList)getJspParam()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM:
				return getJspParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Replaces the contents by clearing the list and then adding every element of newValue, which
	 * must be a Collection. Clearing first detaches the old parameters from this container.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM:
				getJspParam().clear();
				getJspParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM:
				getJspParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A list that was never created and an empty list both count as unset.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicWebJarPackage.JSP_DESCRIPTOR_TYPE__JSP_PARAM:
				return jspParam != null && !jspParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //JspDescriptorTypeImpl
