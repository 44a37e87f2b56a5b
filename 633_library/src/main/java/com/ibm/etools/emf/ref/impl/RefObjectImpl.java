package com.ibm.etools.emf.ref.impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the base of generated model objects.
 * The generated classes keep their features in fields and answer refValue/refSetValue... for them
 * by feature id; what reaches this class is a feature no subclass holds, kept here in a table.
 * The refSetValueFor... helpers store a value through refBasicSetValue, keep containment
 * (container and containing feature of the child) and send the notification to the adapters.
 */
public abstract class RefObjectImpl extends RefBaseObjectImpl implements RefObject, InternalProxy, Internals {

	protected RefObject delegateOwner;
	protected boolean deleted;
	/** Values of features no generated subclass keeps. */
	protected Map values;

	protected RefObjectImpl() {
		super();
	}

	public RefObject initInstance() {
		initInstanceDelegates();
		return this;
	}

	/** Sets up the objects this one delegates part of its features to; none here. */
	protected void initInstanceDelegates() {
	}

	public RefObject refDelegateOwner() {
		return delegateOwner != null ? delegateOwner : this;
	}

	public void refSetDelegateOwner(RefObject owner) {
		delegateOwner = owner;
	}

	/** A list for a many-valued feature of the owner, notifying its adapters of changes. */
	public EList newCollection(RefObject owner, RefStructuralFeature feature, boolean notifying) {
		return new FeatureEListImpl(owner, feature, notifying);
	}

	public EList newCollection(RefObject owner, RefStructuralFeature feature) {
		return newCollection(owner, feature, true);
	}

	protected int featureId(RefStructuralFeature feature) {
		if (metaObject instanceof InternalEClassifier && feature instanceof EStructuralFeature)
			return ((InternalEClassifier) metaObject).getEFeatureId((EStructuralFeature) feature);
		return -1;
	}

	protected Map values() {
		if (values == null)
			values = new HashMap();
		return values;
	}

	protected static boolean isMany(RefStructuralFeature feature) {
		return feature != null && feature.refIsMany();
	}

	protected static boolean isContainment(RefStructuralFeature feature) {
		return feature instanceof EReference && ((EReference) feature).isContainment();
	}

	// ---- reflective access (features no generated subclass keeps) ----

	public Object refValue(RefStructuralFeature feature) {
		Object value = refBasicValue(feature);
		if (value == null && isMany(feature)) {
			value = newCollection(refDelegateOwner(), feature, true);
			values().put(feature, value);
		}
		if (value == null && !refIsSet(feature) && feature != null)
			return feature.refGetDefaultValue();
		return value;
	}

	public Object refBasicValue(RefStructuralFeature feature) {
		return values == null ? null : values.get(feature);
	}

	/** A many-valued feature is set when its list (as the subclass keeps it) is not empty. */
	public boolean refIsSet(RefStructuralFeature feature) {
		if (isMany(feature)) {
			Object list = refBasicValue(feature);
			return list instanceof List && !((List) list).isEmpty();
		}
		return values != null && values.containsKey(feature);
	}

	public void refSetValue(RefStructuralFeature feature, Object value) {
		if (isMany(feature)) {
			List list = (List) refValue(feature);
			list.clear();
			if (value instanceof List)
				list.addAll((List) value);
			else if (value != null)
				list.add(value);
			return;
		}
		if (isContainment(feature))
			refSetValueForRefObjectSF(feature, refBasicValue(feature), value);
		else
			notify(refBasicSetValue(feature, value));
	}

	public Notification refBasicSetValue(RefStructuralFeature feature, Object value) {
		Object old = refBasicValue(feature);
		values().put(feature, value);
		return new NotificationImpl(refDelegateOwner(), Notification.SET, feature, old, value);
	}

	public void refUnsetValue(RefStructuralFeature feature) {
		if (isMany(feature)) {
			Object list = refBasicValue(feature);
			if (list instanceof List)
				((List) list).clear();
			return;
		}
		if (isContainment(feature))
			refUnsetValueForRefObjectSF(feature, refBasicValue(feature));
		else
			notify(refBasicUnsetValue(feature));
	}

	public Notification refBasicUnsetValue(RefStructuralFeature feature) {
		Object old = values == null ? null : values.remove(feature);
		return new NotificationImpl(refDelegateOwner(), Notification.UNSET, feature, old,
				feature != null ? feature.refGetDefaultValue() : null);
	}

	// ---- helpers of the generated setters ----

	/** Sets an attribute (or any value without containment) and notifies. */
	public void refSetValueForSimpleSF(RefStructuralFeature feature, Object oldValue, Object newValue) {
		refDelegateOwner().notify(refBasicSetValue(feature, newValue));
	}

	public void refUnsetValueForSimpleSF(RefStructuralFeature feature) {
		refDelegateOwner().notify(refBasicUnsetValue(feature));
	}

	/** Sets an enumeration attribute to a literal and notifies. */
	public void refSetValueForEnumAttribute(RefStructuralFeature feature, Object oldValue, Object newLiteral) {
		refDelegateOwner().notify(refBasicSetValue(feature, newLiteral));
	}

	/** Sets a single-valued reference; for a containment the old value is released and the new one contained. */
	public void refSetValueForRefObjectSF(RefStructuralFeature feature, Object oldValue, Object newValue) {
		RefObject owner = refDelegateOwner();
		if (isContainment(feature)) {
			if (newValue instanceof RefObject && newValue != oldValue) {
				RefObject child = (RefObject) newValue;
				if (child.refContainer() != null && (child.refContainer() != owner || child.refContainerSF() != feature))
					((Internals) child).refSetContainer(null, null);
			}
			if (oldValue instanceof RefObject && oldValue != newValue && ((RefObject) oldValue).refContainer() == owner)
				((RefObject) oldValue).refBasicSetContainer(null, null);
			owner.notify(refBasicSetValue(feature, newValue));
			if (newValue instanceof RefObject)
				((RefObject) newValue).refBasicSetContainer(owner, feature);
		} else {
			owner.notify(refBasicSetValue(feature, newValue));
		}
	}

	public void refUnsetValueForRefObjectSF(RefStructuralFeature feature, Object oldValue) {
		RefObject owner = refDelegateOwner();
		owner.notify(refBasicUnsetValue(feature));
		if (isContainment(feature) && oldValue instanceof RefObject && ((RefObject) oldValue).refContainer() == owner)
			((RefObject) oldValue).refBasicSetContainer(null, null);
	}

	/** Sets a single-valued reference without containment. */
	public void refSetValueForSVReference(RefStructuralFeature feature, Object oldValue, Object newValue) {
		refSetValueForRefObjectSF(feature, oldValue, newValue);
	}

	public void refUnsetValueForSVReference(RefStructuralFeature feature, Object oldValue) {
		refUnsetValueForRefObjectSF(feature, oldValue);
	}

	/**
	 * Sets a single-valued reference whose other end is many-valued: the owner leaves the old value's
	 * list of the opposite feature and joins the new value's.
	 */
	public void refSetValueForMVReference(RefStructuralFeature feature, Object oldValue, Object newValue) {
		RefObject owner = refDelegateOwner();
		owner.notify(refBasicSetValue(feature, newValue));
		if (oldValue != newValue) {
			oppositeList(feature, oldValue, false);
			oppositeList(feature, newValue, true);
		}
	}

	public void refUnsetValueForMVReference(RefStructuralFeature feature, Object oldValue) {
		refDelegateOwner().notify(refBasicUnsetValue(feature));
		oppositeList(feature, oldValue, false);
	}

	/** Adds the owner to (or removes it from) the value's list of the feature's opposite. */
	private void oppositeList(RefStructuralFeature feature, Object value, boolean add) {
		if (!(feature instanceof EReference) || !(value instanceof RefObject))
			return;
		EReference opposite = ((EReference) feature).getEOpposite();
		if (opposite == null || !opposite.isMany())
			return;
		Object list = ((RefObject) value).refValue(opposite);
		if (!(list instanceof List))
			return;
		RefObject owner = refDelegateOwner();
		if (add) {
			if (!((List) list).contains(owner))
				((List) list).add(owner);
		} else {
			((List) list).remove(owner);
		}
	}

	/**
	 * Puts this object into a new container through the container's feature opposite to the given
	 * back-pointer feature (single-valued there); null leaves the present container.
	 */
	public void refSetValueForContainSVReference(RefStructuralFeature backFeature, Object newContainer) {
		moveToContainer(backFeature, (RefObject) newContainer);
	}

	/** As refSetValueForContainSVReference, for a container feature that is many-valued. */
	public void refSetValueForContainMVReference(RefStructuralFeature backFeature, Object newContainer) {
		moveToContainer(backFeature, (RefObject) newContainer);
	}

	/** Leaves the container reached through the back-pointer feature. */
	public void refUnsetValueForContainReference(RefStructuralFeature backFeature) {
		moveToContainer(backFeature, null);
	}

	private void moveToContainer(RefStructuralFeature backFeature, RefObject newContainer) {
		RefObject self = refDelegateOwner();
		RefStructuralFeature opposite = backFeature instanceof EReference ? ((EReference) backFeature).getEOpposite() : null;
		RefObject oldContainer = self.refContainer();
		if (oldContainer == newContainer && (newContainer == null || self.refContainerSF() == opposite))
			return;
		if (newContainer == null || opposite == null) {
			Notification n = ((Internals) self).refSetContainer(newContainer, opposite);
			self.notify(new NotificationImpl(self, newContainer == null ? Notification.UNSET : Notification.SET, backFeature,
					oldContainer, newContainer));
			return;
		}
		if (opposite.refIsMany())
			((List) newContainer.refValue(opposite)).add(self);
		else
			newContainer.refSetValue(opposite, self);
		self.notify(new NotificationImpl(self, Notification.SET, backFeature, oldContainer, newContainer));
	}

	// ---- proxies, deletion, typing ----

	public RefObject resolve(RefObject owner) {
		return this;
	}

	public RefObject resolve(RefObject owner, RefStructuralFeature feature) {
		return this;
	}

	/** This object, or null once it is deleted. */
	public RefObject resolveDelete() {
		return deleted ? null : this;
	}

	public boolean refIsProxy() {
		return false;
	}

	public boolean refIsDeleted() {
		return deleted;
	}

	/** Leaves the container and the extent and is marked deleted. */
	public void refDelete() {
		if (container != null)
			refSetContainer(null, null);
		if (extent != null)
			extent.remove(this);
		deleted = true;
	}

	public boolean refIsInstanceOf(RefObject meta, boolean considerSubtypes) {
		if (metaObject == meta)
			return true;
		return considerSubtypes && metaObject instanceof EClass && meta instanceof EClass
				&& ((EClass) metaObject).isSubtypeOf((EClass) meta);
	}

	public Notification refBasicSetContainer(RefBaseObject newContainer) {
		return super.refBasicSetContainer(newContainer);
	}

	public void refAddValue(RefStructuralFeature feature, Object value) {
		((List) refValue(feature)).add(value);
	}

	public void refAddValueAt(RefStructuralFeature feature, Object value, int position) {
		((List) refValue(feature)).add(position, value);
	}

	public void refRemoveValue(RefStructuralFeature feature, Object value) {
		((List) refValue(feature)).remove(value);
	}

	public void refRemoveValueAt(RefStructuralFeature feature, int position) {
		((List) refValue(feature)).remove(position);
	}
}
