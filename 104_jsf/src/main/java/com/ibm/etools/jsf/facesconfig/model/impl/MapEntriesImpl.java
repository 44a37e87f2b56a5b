/*
 * Holds a map entries element of the faces-config model as an EMF object: three string attributes
 * with feature IDs 0 to 2 and a lazily created containment list of map entries under ID 3. Setters
 * write the field and notify listeners when any are attached, and the reflective eGet, eSet,
 * eUnset and eIsSet methods switch on the same IDs. An instance can be the child that
 * ManagedPropertyImpl attaches under its feature 8.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.MapEntries;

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

public class MapEntriesImpl extends EObjectImpl implements MapEntries {
	
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 */
	protected static final String ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 */
	protected String id = ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyClass() <em>Key Class</em>}' attribute.
	 * 
	 */
	protected static final String KEY_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyClass() <em>Key Class</em>}' attribute.
	 * 
	 */
	protected String keyClass = KEY_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueClass() <em>Value Class</em>}' attribute.
	 * 
	 */
	protected static final String VALUE_CLASS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueClass() <em>Value Class</em>}' attribute.
	 * 
	 */
	protected String valueClass = VALUE_CLASS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getMapEntry() <em>Map Entry</em>}' containment reference list.
	 * 
	 */
	protected EList mapEntry = null;

	protected MapEntriesImpl() {
		super();
	}

	/**
	 * The feature IDs 0 to 3 used in the switches follow the order of features in this EClass.
	 */
	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getMapEntries();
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

	public String getKeyClass() {
		return keyClass;
	}

	/**
	 * Feature ID 1. A SET notification is sent even when the new key class equals the old one.
	 */
	public void setKeyClass(String newKeyClass) {
		String oldKeyClass = keyClass;
		keyClass = newKeyClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeyClass, keyClass));
	}

	public String getValueClass() {
		return valueClass;
	}

	public void setValueClass(String newValueClass) {
		String oldValueClass = valueClass;
		valueClass = newValueClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValueClass, valueClass));
	}

	/**
	 * Built on the first call and kept. Entries added to it become contained by this object under
	 * feature 3, so moving one into another list removes it here through eInverseRemove.
	 */
	public EList getMapEntry() {
		if (mapEntry == null) {
			mapEntry = new EObjectContainmentEList(mapEntryClass == null ? (mapEntryClass = classForName("com.ibm.etools.jsf.facesconfig.model.MapEntry")) : mapEntryClass, this, 3);
		}
		return mapEntry;
	}

	/**
	 * Cached element class shared by all instances, set on the first getMapEntry call.
	 */
	static Class mapEntryClass;

	/**
	 * Only feature 3 has inverse handling here. A negative ID clears this object's own container
	 * link, as happens when a ManagedPropertyImpl drops it from feature 8.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3:
					return ((InternalEList) getMapEntry()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getId();
			case 1 :
				return getKeyClass();
			case 2 :
				return getValueClass();
			case 3 :
				return getMapEntry();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId((String) newValue);
				return;
			case 1 :
				setKeyClass((String) newValue);
				return;
			case 2 :
				setValueClass((String) newValue);
				return;
			// Replaces the entries: the existing ones are removed first, then the elements of the
			// Collection are added in order.
			case 3 :
				getMapEntry().clear();
				getMapEntry().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Strings are reset to null; the entry list is emptied but not discarded.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				setKeyClass(KEY_CLASS_EDEFAULT);
				return;
			case 2 :
				setValueClass(VALUE_CLASS_EDEFAULT);
				return;
			case 3 :
				getMapEntry().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The defaults are null, so any non-null string counts as set. The list counts only if it
	 * exists and holds at least one entry.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				return KEY_CLASS_EDEFAULT == null ? keyClass != null : !KEY_CLASS_EDEFAULT.equals(keyClass);
			case 2 :
				return VALUE_CLASS_EDEFAULT == null ? valueClass != null : !VALUE_CLASS_EDEFAULT.equals(valueClass);
			case 3 :
				return mapEntry != null && !mapEntry.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the inherited text. Otherwise the attributes are appended and the
	 * entries are left out, e.g. "... (id: null, keyClass: java.lang.String, valueClass: null)".
	 */
	public String toString() {
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (id: ");
		result.append(id);
		result.append(", keyClass: ");
		result.append(keyClass);
		result.append(", valueClass: ");
		result.append(valueClass);
		result.append(')');
		return result.toString();
	}

	/*
	 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
	 */
	static Class classForName(String pClassName) {
		// Wraps a missing class in an unchecked error, so callers of getMapEntry need no checked
		// exception handling.
		try {
			return Class.forName(pClassName);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
