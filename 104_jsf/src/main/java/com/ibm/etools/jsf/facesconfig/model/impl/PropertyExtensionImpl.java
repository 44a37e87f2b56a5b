/*
 * Models an EMF object that holds a string id and a containment list, contents, which can own any
 * EObject. The id setter notifies attached adapters. The list is created on first access with this
 * object as its owner, so added objects take this one as their container. The reflective eGet,
 * eSet, eUnset and eIsSet route feature IDs 0 (id) and 1 (contents) to these members, and
 * eInverseRemove takes children out of the list when EMF detaches them.
 */
package com.ibm.etools.jsf.facesconfig.model.impl;

import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;
import com.ibm.etools.jsf.facesconfig.model.PropertyExtension;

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

public class PropertyExtensionImpl extends EObjectImpl implements PropertyExtension {
	/**
	 * The default value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected static final String ID_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getId() <em>Id</em>}' attribute.
	 * 
	 * @see #getId()
	 */
	protected String id = ID_EDEFAULT;
	/**
	 * The cached value of the '{@link #getContents() <em>Contents</em>}' containment
	 * reference list.
	 * 
	 * @see #getContents()
	 */
	protected EList contents = null;

	protected PropertyExtensionImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return FacesConfigPackage.eINSTANCE.getPropertyExtension();
	}

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		// The old id is captured first so the SET notification under feature ID 0 reports both
		// values; no notification is made when no adapters listen.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0, oldId, id));
	}

	public EList getContents() {
		// The list is created lazily, so an object with no contents holds no list. The element
		// type is EObject, so any model object is accepted, and feature ID 1 ties the list's
		// notifications to the contents feature.
		if (contents == null) {
			// The Class for EObject is looked up once and kept in the static cache for all later
			// instances.
			contents = new EObjectContainmentEList(eObjectClass == null
					? (eObjectClass = classForName("org.eclipse.emf.ecore.EObject"))
					: eObjectClass, this,
					1);
		}
		return contents;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		// For ID 1 the child is removed from contents with basicRemove, and its notification is
		// added to msgs. Other non-negative IDs go to dynamic handling.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return ((InternalEList) getContents()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative ID stands for this object's link to its own container, which is cleared.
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
			case 1 :
				// This replaces contents wholesale: existing children are removed first, then each
				// element of the given Collection is added, which makes this object their
				// container.
				getContents().clear();
				getContents().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setId(ID_EDEFAULT);
				return;
			case 1 :
				// The list is emptied but kept, so eIsSet reports it as unset afterwards.
				getContents().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case 1 :
				// The field is read so the query does not create the list; a null list and an
				// empty list both mean unset.
				return contents != null && !contents.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the id is printed; the contents list is left out of the text.
		result.append(" (id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}

	static Class eObjectClass;

	/**
	 * A missing class becomes NoClassDefFoundError, so getContents needs no checked exception;
	 * only the original message is carried over.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
