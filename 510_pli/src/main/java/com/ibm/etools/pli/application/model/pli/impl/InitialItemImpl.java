/*
 * Wraps one contained PLINode as the content of an initial item and exposes it through typed and
 * reflective accessors. setItemContent compares by identity. On a real change it takes the old
 * content off this container, puts the new content under it, assigns the field through
 * basicSetItemContent, and dispatches all collected notifications at once. When a child removes
 * itself, eInverseRemove only clears the field, because the container link is already being
 * changed from the other side.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.InitialItem;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>InitialItem</b></em>'.
 */
public class InitialItemImpl extends PLINodeImpl implements InitialItem {
	/**
	 * Any PLINode can be the content. It is contained, so holding it here makes this object its
	 * container; null means unset.
	 */
	protected PLINode itemContent;

	protected InitialItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.INITIAL_ITEM;
	}

	public PLINode getItemContent() {
		return itemContent;
	}

	/**
	 * Assigns without any inverse call. It adds a SET notification to msgs, or returns that
	 * notification as a new chain when msgs is null.
	 */
	public NotificationChain basicSetItemContent(PLINode newItemContent, NotificationChain msgs) {
		PLINode oldItemContent = itemContent;
		itemContent = newItemContent;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.INITIAL_ITEM__ITEM_CONTENT, oldItemContent, newItemContent);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setItemContent(PLINode newItemContent) {
		// If the same node is passed again, there is no containment change, only a touch
		// notification with equal old and new values.
		if (newItemContent != itemContent) {
			NotificationChain msgs = null;
			// The old content is detached first, so its container link is gone before the new
			// content is attached.
			if (itemContent != null)
				msgs = ((InternalEObject) itemContent).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INITIAL_ITEM__ITEM_CONTENT, null, msgs);
			if (newItemContent != null)
				msgs = ((InternalEObject) newItemContent).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.INITIAL_ITEM__ITEM_CONTENT, null, msgs);
			msgs = basicSetItemContent(newItemContent, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.INITIAL_ITEM__ITEM_CONTENT, newItemContent, newItemContent));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.INITIAL_ITEM__ITEM_CONTENT:
			// The child has already started leaving this container, so only the field is reset
			// here.
			return basicSetItemContent(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.INITIAL_ITEM__ITEM_CONTENT:
			return getItemContent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.INITIAL_ITEM__ITEM_CONTENT:
			setItemContent((PLINode) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_ITEM__ITEM_CONTENT:
			setItemContent((PLINode) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.INITIAL_ITEM__ITEM_CONTENT:
			// Reports set exactly when content is present; eUnset makes this false by passing null
			// through the setter.
			return itemContent != null;
		}
		return super.eIsSet(featureID);
	}

} //InitialItemImpl
