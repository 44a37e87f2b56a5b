package com.ibm.etools.emf.ref;

import java.util.List;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.resource.Resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an object of a model, described by its
 * meta object, held in a container and in a resource.
 */
public interface RefBaseObject extends Notifier {

	/** The meta object (for a model object, its EClass). */
	RefObject refMetaObject();

	void refSetMetaObject(RefObject metaObject);

	/** The package of this object's meta object (for a meta object, the package it is in). */
	RefPackage refPackage();

	String refID();

	void refSetID(String id);

	Object refUUID();

	void refSetUUID(Object uuid);

	/** The meta feature of that name of this object (for a meta class, its own or inherited feature), or null. */
	RefObject metaObject(String name);

	/** The object that contains this one, or null. */
	RefObject refContainer();

	/** The feature of the container that holds this object, or null. */
	RefStructuralFeature refContainerSF();

	/** The objects this one contains, through its containment references. */
	List refContains();

	/** The resource holding this object, or its container's. */
	Resource refResource();

	/** The extent (contents list of a resource) holding this object, or its container's. */
	Extent refExtent();

	void refSetExtent(Extent extent);

	/** The name of this object (for a named meta object, its name; else its id). */
	String refName();
}
