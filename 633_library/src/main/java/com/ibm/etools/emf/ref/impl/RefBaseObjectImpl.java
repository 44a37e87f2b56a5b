/*
 * Holds the state that every model and meta object shares: its meta object, ids, adapters, its
 * container with the containing feature, and its extent. The extent and resource are found by
 * walking up: an object with no extent of its own asks its container, so only top-level objects
 * need refSetExtent. The container can change in two ways. The basic setters only write the fields
 * and answer null; refSetContainer also takes the object out of its old container's feature and
 * answers a SET notification. notify sends to the adapters and marks the extent modified.
 */
package com.ibm.etools.emf.ref.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierSupport;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.resource.Resource;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the base of every model and meta
 * object: its meta object, ids, adapters, container and extent.
 */
public abstract class RefBaseObjectImpl implements RefBaseObject {

	protected RefObject metaObject;
	protected String id;
	protected Object uuid;
	protected EList adapters;
	protected RefObject container;
	protected RefStructuralFeature containerSF;
	protected Extent extent;

	protected RefBaseObjectImpl() {
		super();
	}

	public RefObject refMetaObject() {
		return metaObject;
	}

	public void refSetMetaObject(RefObject metaObject) {
		this.metaObject = metaObject;
	}

	public RefPackage refPackage() {
		// The metaObject != this test stops a meta object that is its own meta object from
		// recursing forever; such an object answers null.
		if (metaObject instanceof RefBaseObject && metaObject != this)
			return ((RefBaseObject) metaObject).refPackage();
		return null;
	}

	public String refID() {
		return id;
	}

	public void refSetID(String id) {
		this.id = id;
	}

	public Object refUUID() {
		return uuid;
	}

	public void refSetUUID(Object uuid) {
		this.uuid = uuid;
	}

	public RefObject refContainer() {
		return container;
	}

	/** The feature of that name of this object's class, or null. */
	public RefObject metaObject(String name) {
		if (metaObject instanceof com.ibm.etools.emf.ecore.EClass && metaObject != this)
			return ((com.ibm.etools.emf.ecore.EClass) metaObject).getEStructuralFeature(name);
		return null;
	}

	public RefStructuralFeature refContainerSF() {
		return containerSF;
	}

	/** Sets the container without notifying; the feature is kept unless the container is null. */
	public Notification refBasicSetContainer(RefBaseObject newContainer) {
		RefObject old = container;
		// A container that is not a RefObject fails the cast. A non-null container keeps the
		// previous containerSF.
		container = (RefObject) newContainer;
		if (newContainer == null)
			containerSF = null;
		return null;
	}

	public Notification refBasicSetContainer(RefObject newContainer, RefStructuralFeature feature) {
		container = newContainer;
		containerSF = newContainer == null ? null : feature;
		return null;
	}

	/** Leaves the old container (its feature forgets this object), then takes the new one. */
	public Notification refSetContainer(RefObject newContainer, RefStructuralFeature feature) {
		RefObject oldContainer = container;
		RefStructuralFeature oldFeature = containerSF;
		// Example: moving from container A's feature f to A's feature g still removes the object
		// from f. Staying in the same container and feature skips the removal, so the object is
		// not pulled from where it is going.
		if (oldContainer != null && oldFeature != null && (oldContainer != newContainer || oldFeature != feature)) {
			Object held = oldContainer.refBasicValue(oldFeature);
			// A many-valued feature holds a list, so this object is removed from it. A
			// single-valued feature is unset only while it still holds this object, and that unset
			// goes to the old container's adapters.
			if (held instanceof List)
				((List) held).remove(this);
			else if (held == this)
				oldContainer.notify(oldContainer.refBasicUnsetValue(oldFeature));
		}
		refBasicSetContainer(newContainer, feature);
		// Staying in the same container answers null, even when the feature changed.
		if (oldContainer == newContainer)
			return null;
		return new NotificationImpl(this, Notification.SET, feature, oldContainer, newContainer);
	}

	/** The objects held by this one's containment references. */
	public List refContains() {
		List result = new ArrayList();
		// Features can be read only by a RefObject whose meta object is an EClass; any other
		// object answers an empty list.
		if (!(metaObject instanceof EClass) || !(this instanceof RefObject))
			return result;
		for (Iterator i = ((EClass) metaObject).getEAllStructuralFeatures().iterator(); i.hasNext();) {
			EStructuralFeature f = (EStructuralFeature) i.next();
			if (!(f instanceof EReference) || !((EReference) f).isContainment())
				continue;
			Object value = ((RefObject) this).refValue(f);
			// The contents of many-valued features are flattened into the result, single values
			// are appended, and null values are skipped.
			if (value instanceof List)
				result.addAll((List) value);
			else if (value != null)
				result.add(value);
		}
		return result;
	}

	public Extent refExtent() {
		// Example: a child of a top-level object in extent E has no extent of its own, so it
		// answers E through its container.
		if (extent != null)
			return extent;
		return container != null ? container.refExtent() : null;
	}

	public void refSetExtent(Extent extent) {
		this.extent = extent;
	}

	public Resource refResource() {
		Extent e = refExtent();
		return e != null ? e.getResource() : null;
	}

	public EList getAdapters() {
		// The list is made on first use. removeAdapter, notify and getExistingAdapter pass the
		// field as it is, possibly still null; addAdapter goes through here so the list exists
		// first.
		if (adapters == null)
			adapters = new EListImpl();
		return adapters;
	}

	public void addAdapter(Adapter adapter) {
		NotifierSupport.addAdapter(this, getAdapters(), adapter);
	}

	public void removeAdapter(Adapter adapter) {
		NotifierSupport.removeAdapter(this, adapters, adapter);
	}

	public void notify(Notification notification) {
		NotifierSupport.notify(adapters, notification);
		// Null notifications, as the basic setters answer, and adapter-removal events leave the
		// extent alone. Any other event marks the extent found through refExtent, which may be a
		// container's.
		if (notification != null && notification.getEventType() != Notification.REMOVING_ADAPTER) {
			Extent e = refExtent();
			if (e != null)
				e.setModified(true);
		}
	}

	public void notify(int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
		notify(new NotificationImpl(this, eventType, feature, oldValue, newValue, position));
	}

	public String refName() {
		return refID();
	}

	public Adapter getExistingAdapter(Object type) {
		return NotifierSupport.getExistingAdapter(adapters, type);
	}
}
