/*
 * Holds a model element with an optional string id (feature 0) and one list that owns phase
 * listener children (feature 1). The list is created empty on first access through its getter, and
 * the reflective methods reach it through that getter. eInverseRemove uses the same feature number
 * to take out a child that is detached from the list. eIsSet reads the field itself, so a list
 * that was never touched counts as unset without being created.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.Lifecycle;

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
 * 
 * An implementation of the model object '<em><b>Lifecycle</b></em>'.
 * 
 */
public class LifecycleImpl extends EObjectImpl implements Lifecycle {

	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getPhaseListener() <em>Phase Listener</em>}' containment reference list.
	 * @see #getPhaseListener()
	 */
	protected EList phaseListener = null;

	protected LifecycleImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getLifecycle();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	/**
	 * Created lazily with this object as owner and feature number 1; the element class is looked
	 * up by name and then reused from the static field. Adding an element makes this object its
	 * container.
	 */
	public EList getPhaseListener() {
		if (phaseListener == null) {
			phaseListener = new EObjectContainmentEList(
				(phaseListenerClass == null
					? (phaseListenerClass = classForName(
						"com.ibm.etools.jsf.facesconfig.model.PhaseListener"))
					: phaseListenerClass),
				this,
				1);
		}
		return phaseListener;
	}

	/**
	 * A feature number of zero or more that maps to 1 removes the child from the phase listener
	 * list without a further inverse update. A negative number clears this object's own link to
	 * its container.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList)getPhaseListener()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getPhaseListener();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The list's contents are replaced, not merged: it is cleared and then gets every element of
	 * newValue, which must be a Collection.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String)newValue);
				return;
			case 1 :
				getPhaseListener().clear();
				getPhaseListener().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting the list empties it but keeps the list object.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				getPhaseListener().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * An empty list counts as unset, and so does one never created; any non-null id counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return phaseListener != null && !phaseListener.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	// Cached element class of the phase listener list, loaded on first use
	static Class phaseListenerClass;

	/**
	 * Turns a missing class into an unchecked NoClassDefFoundError that carries only the original
	 * message, so getPhaseListener needs no checked-exception handling.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);

		} catch (ClassNotFoundException be) {
			throw new NoClassDefFoundError(be.getMessage());
		}
	}

} //LifecycleImpl
