/*
 * Implements the EMF model object for an iteration specification. It holds one contained
 * iteration-factor expression (feature ID 7) and an ordered list of contained PLI nodes as
 * iteration items (feature ID 8). The factor setter moves container links through inverse calls
 * and dispatches one notification chain. The item list is created lazily and keeps containment
 * itself. The reflective methods switch on IDs 7 and 8 and pass every other ID to PLINodeImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.IterationSpecification;
import com.ibm.etools.pli.application.model.pli.PLINode;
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
 * An implementation of the model object '<em><b>Iteration Specification</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterationSpecificationImpl#getIterationFactor <em>Iteration Factor</em>}</li>
 * <li>{@link com.ibm.etools.pli.application.model.pli.impl.IterationSpecificationImpl#getIterationItem <em>Iteration Item</em>}</li>
 * </ul>
 * Feature IDs: 7 iteration factor, 8 iteration item.
 */
public class IterationSpecificationImpl extends PLINodeImpl implements
		IterationSpecification {
	public static final String copyright = "  Licensed Materials - Property of Example Vendor.  \u00A9 Copyright Example Vendor 2014. All rights reserved.  "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * The cached value of the '{@link #getIterationFactor() <em>Iteration Factor</em>}' containment reference.
	 * @see #getIterationFactor()
	 */
	protected Expression iterationFactor;

	/**
	 * The cached value of the '{@link #getIterationItem() <em>Iteration Item</em>}' containment reference list.
	 * @see #getIterationItem()
	 */
	protected EList<PLINode> iterationItem;

	protected IterationSpecificationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.ITERATION_SPECIFICATION;
	}

	@Override
	public Expression getIterationFactor() {
		return iterationFactor;
	}

	/**
	 * Replaces the factor without touching container links, appending the SET notification to msgs
	 * or starting a chain with it. The caller dispatches the result.
	 */
	public NotificationChain basicSetIterationFactor(Expression newIterationFactor,
			NotificationChain msgs) {
		Object msgs1 = msgs;
		Expression oldIterationFactor = iterationFactor;
		iterationFactor = newIterationFactor;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this,
					Notification.SET,
					7,
					oldIterationFactor, newIterationFactor);
			if (msgs1 == null) {
				msgs1 = notification;
			} else {
				((NotificationChain) msgs1).add(notification);
			}
		}
		return (NotificationChain) msgs1;
	}

	@Override
	public void setIterationFactor(Expression newIterationFactor) {
		if (newIterationFactor != iterationFactor) {
			NotificationChain msgs = null;
			// The value -8 encodes feature 7 as -1 minus 7. The old factor is released before the
			// new one is attached, and EMF removes the new one from any earlier container.
			if (iterationFactor != null)
				msgs = ((InternalEObject) iterationFactor).eInverseRemove(this,
						-8, null,
						msgs);
			if (newIterationFactor != null)
				msgs = ((InternalEObject) newIterationFactor).eInverseAdd(this,
						-8, null,
						msgs);
			msgs = basicSetIterationFactor(newIterationFactor, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7,
					newIterationFactor, newIterationFactor));
	}

	@Override
	public List<PLINode> getIterationItem() {
		// The list is built on first access. As an EObjectContainmentEList for feature 8, it sets
		// and clears each element's container link on add and remove and raises list
		// notifications.
		if (iterationItem == null) {
			iterationItem = new EObjectContainmentEList<PLINode>(PLINode.class, this,
					8);
		}
		return iterationItem;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case 7:
			return basicSetIterationFactor(null, msgs);
		case 8:
			// basicRemove takes the departing child out of the list without calling back into it,
			// which keeps the inverse protocol from looping.
			return ((InternalEList<?>) getIterationItem()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 7:
			return getIterationFactor();
		case 8:
			return getIterationItem();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 7:
			setIterationFactor((Expression) newValue);
			return;
		case 8:
			// Replaces the contents: clearing first releases every old item, then the new ones are
			// added in order. The value must be a Collection, or the cast fails.
			getIterationItem().clear();
			getIterationItem().addAll((Collection<? extends PLINode>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 7:
			setIterationFactor((Expression) null);
			return;
		case 8:
			// Clearing goes through getIterationItem, so an empty list is created if none existed
			// yet.
			getIterationItem().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 7:
			return iterationFactor != null;
		case 8:
			// Reads the field directly, so checking does not create the list. A list that was
			// never created and an empty list both count as unset.
			return iterationItem != null && !iterationItem.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //IterationSpecificationImpl
