package com.ibm.etools.emf.ref;

import com.ibm.etools.emf.notify.Notification;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the container bookkeeping of a model object.
 */
public interface Internals {

	Notification refBasicSetContainer(RefBaseObject container);

	Notification refBasicSetContainer(RefObject container, RefStructuralFeature feature);

	Notification refSetContainer(RefObject container, RefStructuralFeature feature);

	Object refBasicValue(RefStructuralFeature feature);

	Notification refBasicSetValue(RefStructuralFeature feature, Object value);

	Notification refBasicUnsetValue(RefStructuralFeature feature);

	/** The object this one stands for, or null when it is deleted. */
	RefObject resolveDelete();
}
