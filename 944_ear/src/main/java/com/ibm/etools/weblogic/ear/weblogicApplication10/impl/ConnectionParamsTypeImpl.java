package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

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
 * An implementation of the model object '
 * <em><b>Connection Params Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionParamsTypeImpl#getParameter <em>Parameter</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ConnectionParamsTypeImpl extends EObjectImpl implements
		ConnectionParamsType {
	/**
	 * The cached value of the '{@link #getParameter() <em>Parameter</em>}' containment reference list.
	 * @see #getParameter()
	 */
	protected EList parameter = null;

	/**
	 * Instances are created through the package factory; the constructor only chains to the EMF
	 * base.
	 */
	protected ConnectionParamsTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE
				.getConnectionParamsType();
	}

	/**
	 * Returns the value of the '<em><b>Parameter</b></em>' containment reference list.
	 * The list contents are of type {@link com.ibm.etools.weblogic.ear.weblogicApplication10.ParameterType}.
	 * @return the value of the '<em>Parameter</em>' containment reference list.
	 */
	public EList getParameter() {
		// The list is created lazily on first access, so an object that has never been read holds
		// no list.
		if (parameter == null) {
			// A containment list accepts only ParameterType elements and makes this object their
			// container under feature ID 0.
			parameter = new EObjectContainmentEList(ParameterType.class, this,
					0);
		}
		return parameter;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// When a parameter moves to another container, it is dropped from this list
				// without sending it back an inverse notice.
				return ((InternalEList) getParameter()).basicRemove(otherEnd,
						msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getParameter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// eSet replaces the whole list: it is cleared first, then filled from the given
			// collection, which must not be null.
			getParameter().clear();
			getParameter().addAll((Collection) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			getParameter().clear();
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Checks the field directly so a never-read list is not created just to report that it
			// is empty.
			return parameter != null && !parameter.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ConnectionParamsTypeImpl
