/*
 * Implements the AttributeExtension model class as an EMF object holding a string id (feature 0)
 * and one containment list of EObjects (feature 1), which is created on first access. The
 * reflective eGet, eSet, eUnset and eIsSet switches and eInverseRemove use those same two IDs to
 * reach the typed accessors. Any other ID goes to the dynamic handlers.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.AttributeExtension;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

import java.util.Collection;
import java.util.List;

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

public class AttributeExtensionImpl extends EObjectImpl implements AttributeExtension {

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	protected EList contents = null;

	protected AttributeExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getAttributeExtension();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// The notification uses feature ID 0, matching the id case in the reflective switches, and
		// is only built when a listener is present.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldId, id));
	}

	public EList getContents() {
		if (contents == null) {
			// The element type is EObject itself, so any model object may be held here, and this
			// object becomes its container. The class is loaded once and cached in eObjectClass.
			contents = new EObjectContainmentEList(eObjectClass == null ? (eObjectClass = classForName("org.eclipse.emf.ecore.EObject")) : eObjectClass, this, 1);
		}
		return contents;
	}

	/**
	 * Removes an object detached from the contents list from the other end. A negative ID clears
	 * this object's own container link instead.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getContents()).basicRemove(otherEnd, msgs);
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
				return getContents();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			// Replaces the contents by clearing them and then adding all of newValue, which must
			// be a Collection, or the cast throws ClassCastException.
			case 1 :
				((List) getContents()).clear();
				((List) getContents()).addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			// Empties the list but keeps the list object, so eIsSet then reports it as unset.
			case 1 :
				((List) getContents()).clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				// The contents count as set only when the list exists and is non-empty; calling
				// getContents alone does not change this.
				return contents != null && !contents.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Produces, for example, " (id: null)" after the base text when no id has been set.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class classForName(String className){
	   try{
	      return Class.forName(className); 
	   }
	   catch(ClassNotFoundException ex){
	      throw new NoClassDefFoundError(ex.getMessage());
	   }
	}

	/**
	 * Shared cache for the loaded EObject class, filled on the first getContents call.
	 */
	static Class eObjectClass;

} //AttributeExtensionImpl
