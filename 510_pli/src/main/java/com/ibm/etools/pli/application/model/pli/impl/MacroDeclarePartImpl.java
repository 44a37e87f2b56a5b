/*
 * Represents one part of a macro declaration as an EMF model object holding a single contained
 * item, a contained list of Bounds and a contained list of Attributes. The typed accessors and the
 * reflective eGet, eSet, eUnset and eIsSet switches handle these three features and pass every
 * other feature ID to PLINodeImpl. Changing the item goes through setItem, which updates the
 * child's container link and batches notifications before they are dispatched.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePart;
import com.ibm.etools.pli.application.model.pli.MacroDeclarePartItem;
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
 * An implementation of the model object '<em><b>MacroDeclarePart</b></em>'.
 */
public class MacroDeclarePartImpl extends PLINodeImpl implements MacroDeclarePart {
	/**
	 * Single contained child; attaching it makes this part its container.
	 */
	protected MacroDeclarePartItem item;
	/**
	 * Both lists are created on first call to their getters and stay null until then.
	 */
	protected EList<Bounds> bounds;
	protected EList<Attribute> attributes;

	protected MacroDeclarePartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.MACRO_DECLARE_PART;
	}

	public MacroDeclarePartItem getItem() {
		return item;
	}

	/**
	 * Swaps the field and appends a SET notification to the chain, or starts the chain with it,
	 * without sending anything or touching the child's container link.
	 */
	public NotificationChain basicSetItem(MacroDeclarePartItem newItem, NotificationChain msgs) {
		MacroDeclarePartItem oldItem = item;
		item = newItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DECLARE_PART__ITEM, oldItem, newItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing the item detaches the old child and attaches the new one before the field changes;
	 * passing the current item again only sends a SET notification with equal old and new values.
	 */
	public void setItem(MacroDeclarePartItem newItem) {
		if (newItem != item) {
			NotificationChain msgs = null;
			// The negative offset from EOPPOSITE_FEATURE_BASE marks a containment with no modeled
			// opposite, so the child updates its own container pointer.
			if (item != null)
				msgs = ((InternalEObject) item).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DECLARE_PART__ITEM, null, msgs);
			if (newItem != null)
				msgs = ((InternalEObject) newItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.MACRO_DECLARE_PART__ITEM, null, msgs);
			msgs = basicSetItem(newItem, msgs);
			// All collected notifications are sent at once, after both links and the field agree.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.MACRO_DECLARE_PART__ITEM, newItem, newItem));
	}

	/**
	 * Containment list: an added Bounds gets this part as its container.
	 */
	public List<Bounds> getBounds() {
		if (bounds == null) {
			bounds = new EObjectContainmentEList<Bounds>(Bounds.class, this, PLIPackage.MACRO_DECLARE_PART__BOUNDS);
		}
		return bounds;
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES);
		}
		return attributes;
	}

	/**
	 * Called by EMF while a contained child leaves this part; it updates only local state and
	 * leaves further inverse calls out.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_PART__ITEM:
			// Uses basicSetItem, not setItem, so no inverse call goes back to the departing item.
			return basicSetItem(null, msgs);
		case PLIPackage.MACRO_DECLARE_PART__BOUNDS:
			return ((InternalEList<?>) getBounds()).basicRemove(otherEnd, msgs);
		case PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES:
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_PART__ITEM:
			return getItem();
		case PLIPackage.MACRO_DECLARE_PART__BOUNDS:
			return getBounds();
		case PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_PART__ITEM:
			setItem((MacroDeclarePartItem) newValue);
			return;
		case PLIPackage.MACRO_DECLARE_PART__BOUNDS:
			// Clearing first releases the old Bounds from this container before the given
			// collection is added in iteration order.
			getBounds().clear();
			getBounds().addAll((Collection<? extends Bounds>) newValue);
			return;
		case PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES:
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_PART__ITEM:
			setItem((MacroDeclarePartItem) null);
			return;
		case PLIPackage.MACRO_DECLARE_PART__BOUNDS:
			getBounds().clear();
			return;
		case PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A list counts as set only when it exists and is non-empty.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.MACRO_DECLARE_PART__ITEM:
			return item != null;
		case PLIPackage.MACRO_DECLARE_PART__BOUNDS:
			return bounds != null && !bounds.isEmpty();
		case PLIPackage.MACRO_DECLARE_PART__ATTRIBUTES:
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //MacroDeclarePartImpl
