/*
 * Holds the options of a controlled allocation: an optional contained level plus two contained
 * lists, dimension bounds and attributes. The level follows the single-child containment pattern:
 * setLevel detaches the old child, attaches the new one and dispatches one batched notification
 * chain. Both lists are created on first access as containment lists. The reflective methods
 * switch on the three feature IDs, route each to its accessor, and hand every other ID to
 * AllocateOptionsImpl. eInverseRemove clears the level or removes the element from the matching
 * list when a child leaves this container.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Attribute;
import com.ibm.etools.pli.application.model.pli.Bounds;
import com.ibm.etools.pli.application.model.pli.ControlledAllocateOptions;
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
 * An implementation of the model object '<em><b>ControlledAllocateOptions</b></em>'.
 */
public class ControlledAllocateOptionsImpl extends AllocateOptionsImpl implements ControlledAllocateOptions {
	/**
	 * Null means no level is given; eIsSet reports it as unset.
	 */
	protected Level level;
	/**
	 * Both lists stay null until first read through their getters.
	 */
	protected EList<Bounds> dimension;
	protected EList<Attribute> attributes;

	protected ControlledAllocateOptionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CONTROLLED_ALLOCATE_OPTIONS;
	}

	public Level getLevel() {
		return level;
	}

	/**
	 * Stores the level without container bookkeeping and adds a SET notification to msgs, or
	 * starts the chain with it; the caller does the inverse add or remove and dispatches.
	 */
	public NotificationChain basicSetLevel(Level newLevel, NotificationChain msgs) {
		Level oldLevel = level;
		level = newLevel;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL, oldLevel, newLevel);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setLevel(Level newLevel) {
		// Identity test: only a different object causes detach, attach and a real change
		// notification.
		if (newLevel != level) {
			NotificationChain msgs = null;
			// The old level is detached before the new one is attached, so the chain holds both
			// container changes before the field's own SET.
			if (level != null)
				msgs = ((InternalEObject) level).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL, null, msgs);
			if (newLevel != null)
				msgs = ((InternalEObject) newLevel).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL, null, msgs);
			msgs = basicSetLevel(newLevel, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL, newLevel, newLevel));
	}

	public List<Bounds> getDimension() {
		if (dimension == null) {
			// Bounds added here become children of this object, and removal detaches them.
			dimension = new EObjectContainmentEList<Bounds>(Bounds.class, this, PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION);
		}
		return dimension;
	}

	public List<Attribute> getAttributes() {
		if (attributes == null) {
			attributes = new EObjectContainmentEList<Attribute>(Attribute.class, this, PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES);
		}
		return attributes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL:
			// The level has left this container by another route, so only the field is cleared.
			return basicSetLevel(null, msgs);
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION:
			// Both list cases take the leaving element out without calling back into it.
			return ((InternalEList<?>) getDimension()).basicRemove(otherEnd, msgs);
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES:
			return ((InternalEList<?>) getAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL:
			return getLevel();
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION:
			return getDimension();
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES:
			return getAttributes();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL:
			setLevel((Level) newValue);
			return;
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION:
			// Each list is cleared and then refilled, so it ends up with exactly the given
			// elements in their order.
			getDimension().clear();
			getDimension().addAll((Collection<? extends Bounds>) newValue);
			return;
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES:
			getAttributes().clear();
			getAttributes().addAll((Collection<? extends Attribute>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL:
			// Uses the full setter, so the current level is detached and listeners see the change
			// to null.
			setLevel((Level) null);
			return;
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION:
			getDimension().clear();
			return;
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES:
			getAttributes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__LEVEL:
			return level != null;
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__DIMENSION:
			// Reads the fields, not the getters, so checking never allocates a list; null and
			// empty both count as unset.
			return dimension != null && !dimension.isEmpty();
		case PLIPackage.CONTROLLED_ALLOCATE_OPTIONS__ATTRIBUTES:
			return attributes != null && !attributes.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //ControlledAllocateOptionsImpl
