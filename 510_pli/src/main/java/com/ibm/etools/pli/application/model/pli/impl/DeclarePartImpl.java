/*
 * Represents one part of a declare statement: an optional level, an optional item, and ordered
 * lists of bounds and attributes, all owned as contained children. The two single-valued children
 * use a set/basicSet pair. The public setter detaches the old child, attaches the new one and then
 * calls basicSet, which changes the field and queues a notification, so the whole change reaches
 * listeners in one dispatched chain. The two lists are created on first access and rely on the
 * containment list to set each element's container. The reflective switches map the four feature
 * IDs to these accessors and pass every other ID to the superclass.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.DeclarePart;
import com.ibm.etools.pli.application.model.pli.DeclarePartItem;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>DeclarePart</b></em>'.
 */
public class DeclarePartImpl extends PLINodeImpl implements DeclarePart {
	/**
	 * Single contained children; null means absent, which is exactly what eIsSet tests.
	 */
	protected Level level;
	protected DeclarePartItem item;
	/**
	 * Lazily created lists that stay null until the matching getter runs.
	 */
	protected EList<Bounds> bounds;
	protected EList<Attribute> attributes;

	protected DeclarePartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.DECLARE_PART;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Changes the field and queues a notification only; the level's container is not updated here,
	 * so use setLevel unless the inverse side has already been handled.
	 */
	public NotificationChain basicSetLevel(Level newLevel, NotificationChain msgs) {
		Level oldLevel = level;
		level = newLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DECLARE_PART__LEVEL, oldLevel, newLevel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLevel(Level newLevel) {
		if (newLevel != level) {
			NotificationChain msgs = null;
			// The old level is told it no longer belongs to this part before the new one is
			// attached, so a replaced level is left without this container.
			if (level != null)
				msgs = ((InternalEObject) level).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DECLARE_PART__LEVEL, null, msgs);
			if (newLevel != null)
				msgs = ((InternalEObject) newLevel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DECLARE_PART__LEVEL, null, msgs);
			msgs = basicSetLevel(newLevel, msgs);
			// A null chain means no one listens and nothing was queued.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DECLARE_PART__LEVEL, newLevel, newLevel));
	}

	public DeclarePartItem getItem() {
		return item;
	}

	public NotificationChain basicSetItem(DeclarePartItem newItem, NotificationChain msgs) {
		DeclarePartItem oldItem = item;
		item = newItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.DECLARE_PART__ITEM, oldItem, newItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setItem(DeclarePartItem newItem) {
		// Works the same way as setLevel, but for the item feature; passing the object already
		// held sends only a SET with equal old and new values.
		if (newItem != item) {
			NotificationChain msgs = null;
			if (item != null)
				msgs = ((InternalEObject) item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DECLARE_PART__ITEM, null, msgs);
			if (newItem != null)
				msgs = ((InternalEObject) newItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.DECLARE_PART__ITEM, null, msgs);
			msgs = basicSetItem(newItem, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.DECLARE_PART__ITEM, newItem, newItem));
	}

	public List<Bounds> getBounds() {
		if (bounds == null) {
			bounds = new EObjectContainmentEList<Bounds>(Bounds.class, this, PLIPackage.DECLARE_PART__BOUNDS);
		}
		return bounds;
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.DECLARE_PART__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.DECLARE_PART__LEVEL:
			// For single children, inverse removal just nulls the field through basicSet, without
			// calling back into the removed child.
			return basicSetLevel(null, msgs);
		case PLIPackage.DECLARE_PART__ITEM:
			return basicSetItem(null, msgs);
		case PLIPackage.DECLARE_PART__BOUNDS:
			// List children are removed by the identity of otherEnd from the list that the feature
			// ID selects.
			return ((InternalEList<?>) getBounds()).basicRemove(otherEnd, msgs);
		case PLIPackage.DECLARE_PART__ATTRIBUTES:
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.DECLARE_PART__LEVEL:
			return getLevel();
		case PLIPackage.DECLARE_PART__ITEM:
			return getItem();
		case PLIPackage.DECLARE_PART__BOUNDS:
			return getBounds();
		case PLIPackage.DECLARE_PART__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.DECLARE_PART__LEVEL:
			// Single features go through the setters so containment stays consistent, while list
			// features are replaced by clear then addAll.
			setLevel((Level) newValue);
			return;
		case PLIPackage.DECLARE_PART__ITEM:
			setItem((DeclarePartItem) newValue);
			return;
		case PLIPackage.DECLARE_PART__BOUNDS:
			getBounds().clear();
			getBounds().addAll((Collection<? extends Bounds>) newValue);
			return;
		case PLIPackage.DECLARE_PART__ATTRIBUTES:
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.DECLARE_PART__LEVEL:
			// Unsetting level or item sets it to null and detaches the old child; unsetting a list
			// empties it but leaves it allocated.
			setLevel((Level) null);
			return;
		case PLIPackage.DECLARE_PART__ITEM:
			setItem((DeclarePartItem) null);
			return;
		case PLIPackage.DECLARE_PART__BOUNDS:
			getBounds().clear();
			return;
		case PLIPackage.DECLARE_PART__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.DECLARE_PART__LEVEL:
			return level != null;
		case PLIPackage.DECLARE_PART__ITEM:
			return item != null;
		case PLIPackage.DECLARE_PART__BOUNDS:
			// Empty lists count as unset, so eUnset followed by eIsSet returns false for both
			// lists.
			return bounds != null && !bounds.isEmpty();
		case PLIPackage.DECLARE_PART__ATTRIBUTES:
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //DeclarePartImpl
