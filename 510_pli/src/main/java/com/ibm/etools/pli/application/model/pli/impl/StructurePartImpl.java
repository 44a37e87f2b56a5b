/*
 * Model node for one part of a structure. It holds two single contained children, a Level and a
 * StructurePartItem, and two contained lists, Bounds and Attribute. The single-valued setters
 * detach the old child, attach the new one and then store the field through their basicSet method,
 * dispatching one notification chain. The lists are created on first access and manage containment
 * themselves. The reflective eGet, eSet, eUnset and eIsSet methods dispatch on the four feature
 * IDs and pass any other ID to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.Level;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.StructurePart;
import com.ibm.etools.pli.application.model.pli.StructurePartItem;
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
 * An implementation of the model object '<em><b>StructurePart</b></em>'.
 */
public class StructurePartImpl extends PLINodeImpl implements StructurePart {
	/**
	 * Contained Level; null means unset.
	 */
	protected Level level;
	/**
	 * Contained StructurePartItem; null means unset.
	 */
	protected StructurePartItem structurePartItem;
	/**
	 * Null until getBounds is first called, which lets eIsSet tell a never-touched list apart from
	 * a populated one without creating it.
	 */
	protected EList<Bounds> bounds;
	/**
	 * Lazily created just like bounds, and only through getAttributes.
	 */
	protected EList<Attribute> attributes;

	protected StructurePartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.STRUCTURE_PART;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Updates only the field and adds a SET notification to msgs, or starts a chain when msgs is
	 * null. The Level's container link and the dispatch are left to the caller.
	 */
	public NotificationChain basicSetLevel(Level newLevel, NotificationChain msgs) {
		Level oldLevel = level;
		level = newLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PART__LEVEL, oldLevel, newLevel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLevel(Level newLevel) {
		// Compared by identity. Passing the current Level changes nothing but still emits a SET
		// notification with equal old and new values.
		if (newLevel != level) {
			NotificationChain msgs = null;
			// Detaching the old Level before attaching the new one, with one shared chain, means
			// listeners hear about the change only after the field is stored.
			if (level != null)
				msgs = ((InternalEObject) level).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PART__LEVEL, null, msgs);
			if (newLevel != null)
				msgs = ((InternalEObject) newLevel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PART__LEVEL, null, msgs);
			msgs = basicSetLevel(newLevel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PART__LEVEL, newLevel, newLevel));
	}

	public StructurePartItem getStructurePartItem() {
		return structurePartItem;
	}

	/**
	 * Same contract as basicSetLevel, but for the StructurePartItem field and its own feature ID.
	 */
	public NotificationChain basicSetStructurePartItem(StructurePartItem newStructurePartItem, NotificationChain msgs) {
		StructurePartItem oldStructurePartItem = structurePartItem;
		structurePartItem = newStructurePartItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM, oldStructurePartItem, newStructurePartItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStructurePartItem(StructurePartItem newStructurePartItem) {
		// Identity check. Re-setting the current item sends a SET notification with identical old
		// and new values and skips containment work.
		if (newStructurePartItem != structurePartItem) {
			NotificationChain msgs = null;
			// The old item is released and the new one attached, which removes the new item from
			// any earlier container. The notifications are collected and dispatched once
			// basicSetStructurePartItem has stored the value.
			if (structurePartItem != null)
				msgs = ((InternalEObject) structurePartItem).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM, null, msgs);
			if (newStructurePartItem != null)
				msgs = ((InternalEObject) newStructurePartItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM, null, msgs);
			msgs = basicSetStructurePartItem(newStructurePartItem, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM, newStructurePartItem, newStructurePartItem));
	}

	/**
	 * Creates the list on first call. It is a containment list, so adding a Bounds here makes this
	 * part its container, and removing it clears that link.
	 */
	public List<Bounds> getBounds() {
		if (bounds == null) {
			bounds = new EObjectContainmentEList<Bounds>(Bounds.class, this, PLIPackage.STRUCTURE_PART__BOUNDS);
		}
		return bounds;
	}

	/**
	 * Created lazily as a containment list tagged with the attributes feature ID, so containment
	 * and notifications for each element are handled by the list.
	 */
	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.STRUCTURE_PART__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Called when a contained child is detached from its side. Single features are cleared
		// with basicSet, and list features drop only the given element with basicRemove, which
		// does not call back into that child.
		switch (featureID) {
		case PLIPackage.STRUCTURE_PART__LEVEL:
			return basicSetLevel(null, msgs);
		case PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM:
			return basicSetStructurePartItem(null, msgs);
		case PLIPackage.STRUCTURE_PART__BOUNDS:
			// Calling getBounds here may create an empty list if none exists yet; removing from it
			// is then a no-op.
			return ((InternalEList<?>) getBounds()).basicRemove(otherEnd, msgs);
		case PLIPackage.STRUCTURE_PART__ATTRIBUTES:
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PART__LEVEL:
			return getLevel();
		case PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM:
			return getStructurePartItem();
		case PLIPackage.STRUCTURE_PART__BOUNDS:
			return getBounds();
		case PLIPackage.STRUCTURE_PART__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The casts to Collection cannot be checked at runtime for their element type, so a caller
	 * must pass elements of the right class.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PART__LEVEL:
			setLevel((Level) newValue);
			return;
		case PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM:
			setStructurePartItem((StructurePartItem) newValue);
			return;
		case PLIPackage.STRUCTURE_PART__BOUNDS:
			// A list value replaces the whole contents: clear first, then addAll. For example,
			// setting bounds to a collection of two Bounds on a part that held three leaves
			// exactly those two.
			getBounds().clear();
			getBounds().addAll((Collection<? extends Bounds>) newValue);
			return;
		case PLIPackage.STRUCTURE_PART__ATTRIBUTES:
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PART__LEVEL:
			// Single features are unset by setting null, which also detaches the old child.
			setLevel((Level) null);
			return;
		case PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM:
			setStructurePartItem((StructurePartItem) null);
			return;
		case PLIPackage.STRUCTURE_PART__BOUNDS:
			// An unset list is emptied but keeps its list object, which eIsSet treats the same as
			// never created.
			getBounds().clear();
			return;
		case PLIPackage.STRUCTURE_PART__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.STRUCTURE_PART__LEVEL:
			return level != null;
		case PLIPackage.STRUCTURE_PART__STRUCTURE_PART_ITEM:
			return structurePartItem != null;
		case PLIPackage.STRUCTURE_PART__BOUNDS:
			// A list counts as set only when it exists and is non-empty. Before getBounds is ever
			// called it gives false, after getBounds with no adds it gives false, and after one
			// add it gives true.
			return bounds != null && !bounds.isEmpty();
		case PLIPackage.STRUCTURE_PART__ATTRIBUTES:
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //StructurePartImpl
