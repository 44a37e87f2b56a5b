package com.ibm.etools.emf.ref;

import com.ibm.etools.emf.notify.Notification;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a model object whose features are read
 * and written reflectively through their meta objects.
 */
public interface RefObject extends RefBaseObject {

	/** Sets the meta object and the delegates; answers this object. */
	RefObject initInstance();

	Object refValue(RefStructuralFeature feature);

	/** The stored value, without defaults or proxy resolution. */
	Object refBasicValue(RefStructuralFeature feature);

	void refSetValue(RefStructuralFeature feature, Object value);

	/** Stores the value and answers the notification to send. */
	Notification refBasicSetValue(RefStructuralFeature feature, Object value);

	void refUnsetValue(RefStructuralFeature feature);

	Notification refBasicUnsetValue(RefStructuralFeature feature);

	boolean refIsSet(RefStructuralFeature feature);

	/** The object that speaks for this one (itself unless it is a delegate). */
	RefObject refDelegateOwner();

	void refSetDelegateOwner(RefObject owner);

	Notification refBasicSetContainer(RefBaseObject container);

	Notification refBasicSetContainer(RefObject container, RefStructuralFeature feature);

	Notification refSetContainer(RefObject container, RefStructuralFeature feature);

	boolean refIsDeleted();

	void refDelete();

	/** True when this object is an instance of the given meta object or of one of its subtypes. */
	boolean refIsInstanceOf(RefObject metaObject, boolean considerSubtypes);

	/** Adds the value to the many-valued feature's list. */
	void refAddValue(RefStructuralFeature feature, Object value);

	/** Inserts the value into the many-valued feature's list at the position. */
	void refAddValueAt(RefStructuralFeature feature, Object value, int position);

	/** Removes the value from the many-valued feature's list. */
	void refRemoveValue(RefStructuralFeature feature, Object value);

	/** Removes the value at the position of the many-valued feature's list. */
	void refRemoveValueAt(RefStructuralFeature feature, int position);
}
