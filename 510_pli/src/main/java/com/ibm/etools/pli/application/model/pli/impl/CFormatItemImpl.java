/*
 * Holds one containment reference to another FormatItem, and answers EMF's reflective get, set,
 * unset and is-set calls for feature ID 9 from that field, passing every other ID to
 * FormatItemImpl. Changes go through setRealFormatItem, which detaches the old child, attaches the
 * new one and then stores it via basicSetRealFormatItem, so the child's container link stays in
 * step with the field and all resulting notifications go out together.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.CFormatItem;
import com.ibm.etools.pli.application.model.pli.FormatItem;
import com.ibm.etools.pli.application.model.pli.PLIPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>CFormat Item</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.pli.application.model.pli.impl.CFormatItemImpl#getRealFormatItem <em>Real Format Item</em>}</li>
 * </ul>
 * </p>
 */
public class CFormatItemImpl extends FormatItemImpl implements CFormatItem {
	public static final String copyright = "  Licensed Materials - Property of Exemplar.  \u00a9 Copyright Exemplar Holdings 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Holdings.";

	/**
	 * The cached value of the '{@link #getRealFormatItem() <em>Real Format Item</em>}' containment reference.
	 * @see #getRealFormatItem()
	 */
	protected FormatItem realFormatItem;

	protected CFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.CFORMAT_ITEM;
	}

	@Override
	public FormatItem getRealFormatItem() {
		return realFormatItem;
	}

	/**
	 * Stores the new child without touching either child's container link. It also adds a SET
	 * notification to the given chain instead of sending it, starting the chain when msgs is null,
	 * so the caller can dispatch it together with the inverse-update notifications.
	 */
	public NotificationChain basicSetRealFormatItem(FormatItem newRealFormatItem, NotificationChain msgs) {
		FormatItem oldRealFormatItem = realFormatItem;
		realFormatItem = newRealFormatItem;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldRealFormatItem, newRealFormatItem);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	@Override
	public void setRealFormatItem(FormatItem newRealFormatItem) {
		// When the same object is passed again no container change is needed, but listeners still
		// get a SET notification whose old and new values are equal.
		if (newRealFormatItem != realFormatItem) {
			NotificationChain msgs = null;
			if (realFormatItem != null)
				msgs = ((InternalEObject)realFormatItem).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newRealFormatItem != null)
				msgs = ((InternalEObject)newRealFormatItem).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetRealFormatItem(newRealFormatItem, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newRealFormatItem, newRealFormatItem));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Reached when the contained child moves to another container. Only the field is
			// cleared here, because the child is already updating its own container link.
			case 9:
				return basicSetRealFormatItem(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 9:
				return getRealFormatItem();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 9:
				setRealFormatItem((FormatItem)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 9:
				setRealFormatItem((FormatItem)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 9:
				// Null is the only unset state, so any non-null child counts as set.
				return realFormatItem != null;
		}
		return super.eIsSet(featureID);
	}

} //CFormatItemImpl
