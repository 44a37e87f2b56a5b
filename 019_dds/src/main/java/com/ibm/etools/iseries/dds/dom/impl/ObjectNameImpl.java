package com.ibm.etools.iseries.dds.dom.impl;

import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.ObjectName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Object name, optionally qualified by a library.
 *
 * @see #getLibrary
 * @see #setLibrary
 * @see #getObject
 * @see #setObject
 */

public class ObjectNameImpl extends EObjectImpl implements ObjectName {


	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";
	protected static final String LIBRARY_EDEFAULT = null;

	protected String library = LIBRARY_EDEFAULT;

	protected static final String OBJECT_EDEFAULT = null;

	protected String object = OBJECT_EDEFAULT;

	protected ObjectNameImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DomPackage.eINSTANCE.getObjectName();
	}

	/**
	 * Returns the value of the '<em><b>Library</b></em>' attribute.
	 * @return the value of the '<em>Library</em>' attribute.
	 * @see #setLibrary
	 */
	public String getLibrary() {
		return library;
	}

	/**
	 * Sets the value of the '<em>Library</em>' attribute.
	 * @param newLibrary the new value of the '<em>Library</em>' attribute.
	 * @see #getLibrary()
	 */
	public void setLibrary(String newLibrary) {
		String oldLibrary = library;
		library = newLibrary;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldLibrary, library));
	}

	/**
	 * Returns the value of the '<em><b>Object</b></em>' attribute.
	 * @return the value of the '<em>Object</em>' attribute.
	 * @see #setObject
	 */
	public String getObject() {
		return object;
	}

	/**
	 * Sets the value of the '<em>Object</em>' attribute.
	 * @param newObject the new value of the '<em>Object</em>' attribute.
	 * @see #getObject()
	 */
	public void setObject(String newObject) {
		String oldObject = object;
		object = newObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldObject, object));
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getLibrary();
			case 1 :
				return getObject();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLibrary((String)newValue);
				return;
			case 1 :
				setObject((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setLibrary(LIBRARY_EDEFAULT);
				return;
			case 1 :
				setObject(OBJECT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return (LIBRARY_EDEFAULT == null) ? library != null : !LIBRARY_EDEFAULT.equals(library);
			case 1 :
				return (OBJECT_EDEFAULT == null) ? object != null : !OBJECT_EDEFAULT.equals(object);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A missing object gives an empty string even when a library is set; otherwise the output
		// is "LIB/OBJ", or just the object name when there is no library.
		if (getObject() == null)
			return ""; //$NON-NLS-1$
		// library (if set) plus object.
		if (getLibrary() == null)
			return getObject().toString();
		StringBuffer buffer = new StringBuffer(22);
		buffer.append(getLibrary());
		buffer.append('/');
		buffer.append(getObject());
		return buffer.toString();
	}

	/**
	 * Library and object are compared as strings against any ObjectName, with null matching only
	 * null. hashCode is not overridden to match.
	 */
	public boolean equals(Object aThat) {

		if (this == aThat)
			return true;
		if (!(aThat instanceof ObjectName))
			return false;

		ObjectName that = (ObjectName)aThat;

		// Equal when both library and object match.
		return ((this.library == null) ? (that.getLibrary() == null) : this.library.equals(that.getLibrary())) && ((this.object == null) ? (that.getObject() == null) : this.object.equals(that.getObject()));
	}

	public String getQualifier() {

		// Both name methods return null when the part is unset, unlike toString, which gives an
		// empty string.
		return (getLibrary() == null) ? null : getLibrary().toString();
	}

	public String getUnqualifiedName() {

		return (getObject() == null) ? null : getObject().toString();
	}

	public void setQualifier(String qualifier) {

		setLibrary(qualifier);
	}

	public void setUnqualifiedName(String name) {

		setObject(name);
	}

}
