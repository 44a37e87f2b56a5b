/*
 * Model object owning a list of JSP parameter objects as a containment reference, created only
 * when first asked for. Every reflective path (get, set, unset, isSet) and the inverse removal
 * used when a child leaves maps the list to local feature id 0 and hands any other id to the
 * dynamic handlers. Because the list is contained, each element has this object as its container,
 * and moving an element elsewhere removes it here.
 */
package com.ibm.etools.weblogic.web.weblogic810WebJar.impl;

import com.ibm.etools.weblogic.web.weblogic810WebJar.JspDescriptorType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.JspParamType;
import com.ibm.etools.weblogic.web.weblogic810WebJar.Weblogic810WebJarPackage;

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
*   <li>{@link com.ibm.etools.weblogic.web.weblogic810WebJar.impl.JspDescriptorTypeImpl#getJspParam <em>Jsp Param</em>}</li>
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
		return Weblogic810WebJarPackage.eINSTANCE.getJspDescriptorType();
	}

	/**
	 * Builds the list on first call; the element class restricts entries to JspParamType, and the
	 * owner plus feature id 0 let the list set each added child's container to this object.
	 */
	public EList getJspParam() {
		if(jspParam == null) {
			jspParam = new EObjectContainmentEList(JspParamType.class, this, 0);
		}
		return jspParam;
	}

	/**
	 * Runs when a contained object is detached from this one; a non-negative id names one of this
	 * object's features, so id 0 removes the child from the list and the notification goes into
	 * the chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList)getJspParam()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative id refers to this object's own container link, so the container is cleared
		// instead.
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getJspParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Replaces the whole contents: clearing first means the new collection is the full
				// list afterwards rather than being appended, and newValue must be a Collection or
				// the cast fails.
				getJspParam().clear();
				getJspParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getJspParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Reads the field, not the getter, so asking whether the list is set never creates
				// it; a list that exists but is empty counts as unset.
				return jspParam != null && !jspParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //JspDescriptorTypeImpl
