/*
 * Holds one supported-component-type entry of the faces-config model, with three features: an id
 * string (0), at most one contained ComponentType (1) and a contained list of AttributeName
 * objects (2). The typed accessors and the reflective switches read and write the same fields.
 * Changes made through either path send SET notifications only when adapters are listening.
 * setComponentType moves the containment link from the old child to the new one through the
 * inverse calls. It then stores the new child through basicSetComponentType and dispatches the
 * notification chain once at the end.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.SupportedComponentType;
import com.ibm.etools.jsf.facesconfig.model.AttributeName;
import com.ibm.etools.jsf.facesconfig.model.ComponentType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF model object for SupportedComponentType (written for the build, after LifecycleImpl and NavigationCaseImpl): an id
 * (feature 0), a contained ComponentType (feature 1) and a contained list of AttributeName (feature 2), in
 * FacesConfigPackage's order.
 */
public class SupportedComponentTypeImpl extends EObjectImpl implements SupportedComponentType {
	/**
	 * The default is null, so eIsSet treats any non-null id as set, and eUnset restores null.
	 */
	protected static final String ID_EDEFAULT = null;
	protected String id = ID_EDEFAULT;
	protected ComponentType componentType = null;
	/**
	 * Created on first access by getAttributeName; eIsSet checks the field itself, so a query
	 * never builds the list.
	 */
	protected EList attributeName = null;

	protected SupportedComponentTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getSupportedComponentType();
	}

	public String getId() {
		return id;
	}

	/**
	 * The assignment always happens; only the feature 0 notification, carrying the old and new
	 * values, depends on eNotificationRequired.
	 */
	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public ComponentType getComponentType() {
		return componentType;
	}

	/**
	 * Only stores the child and adds a feature 1 SET notification to msgs, or starts the chain
	 * with it when msgs is null. Container links are left to the caller, who also dispatches the
	 * result.
	 */
	public NotificationChain basicSetComponentType(ComponentType newValue, NotificationChain msgs) {
		ComponentType oldValue = componentType;
		componentType = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldValue, newValue);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setComponentType(ComponentType newValue) {
		// Identity check: setting the current object again skips the inverse calls and only sends
		// a SET whose old and new values are the same.
		if (newValue != componentType) {
			NotificationChain msgs = null;
			if (componentType != null)
				msgs = ((InternalEObject) componentType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newValue != null)
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetComponentType(newValue, msgs);
			// Notifications gathered from both children and from this object are sent together,
			// once the state is consistent.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newValue, newValue));
	}

	public EList getAttributeName() {
		if (attributeName == null)
			attributeName = new EObjectContainmentEList(AttributeName.class, this, 2);
		return attributeName;
	}

	/**
	 * Handles a child leaving. Feature 1 clears the ComponentType field, and feature 2 removes the
	 * element from the list without calling back. Other ids of zero or more go to dynamic
	 * handling, and a negative id means this object is being removed from its own container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetComponentType(null, msgs);
				case 2 :
					return ((InternalEList) getAttributeName()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : return getId();
			case 1 : return getComponentType();
			case 2 : return getAttributeName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId((String) newValue); return;
			case 1 : setComponentType((ComponentType) newValue); return;
			// newValue must be a Collection; the list is cleared first, so the result holds
			// exactly its elements.
			case 2 :
				getAttributeName().clear();
				getAttributeName().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : setId(ID_EDEFAULT); return;
			case 1 : setComponentType((ComponentType) null); return;
			case 2 : getAttributeName().clear(); return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 : return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 : return componentType != null;
			// Unset when the list was never created or is empty.
			case 2 : return attributeName != null && !attributeName.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only the base form, without its id.
		if (eIsProxy())
			return super.toString();
		return super.toString() + " (id: " + id + ')';
	}
}
