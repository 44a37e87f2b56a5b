/*
 * Keeps the character position expression of a column format item as a single contained child.
 * setCharacterPosition follows the EMF containment pattern: it detaches the previous child and
 * attaches the new one. It then stores the value with basicSetCharacterPosition, and all resulting
 * notifications travel in one chain that is dispatched after the field changes. eInverseRemove is
 * the callback through which a child that moves elsewhere clears this field. The reflective
 * methods handle only this feature ID and defer every other ID to FormatItemImpl.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.ColumnFormatItem;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ColumnFormatItem</b></em>'.
 */
public class ColumnFormatItemImpl extends FormatItemImpl implements ColumnFormatItem {
	/**
	 * A null value counts as unset for eIsSet and is what eUnset leaves behind.
	 */
	protected Expression characterPosition;

	protected ColumnFormatItemImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.COLUMN_FORMAT_ITEM;
	}

	public Expression getCharacterPosition() {
		return characterPosition;
	}

	/**
	 * Low-level store with no container bookkeeping; it only records the change and adds a SET
	 * notification to msgs, or starts a chain with it when msgs is null. The returned chain is not
	 * dispatched here.
	 */
	public NotificationChain basicSetCharacterPosition(Expression newCharacterPosition, NotificationChain msgs) {
		Expression oldCharacterPosition = characterPosition;
		characterPosition = newCharacterPosition;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION, oldCharacterPosition, newCharacterPosition);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setCharacterPosition(Expression newCharacterPosition) {
		// Identity comparison: a different but equal expression object still counts as a change
		// and is reattached.
		if (newCharacterPosition != characterPosition) {
			NotificationChain msgs = null;
			// The old child is detached before the new one is attached, so both container changes
			// join the chain ahead of this object's own SET notification.
			if (characterPosition != null)
				msgs = ((InternalEObject) characterPosition).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION, null, msgs);
			if (newCharacterPosition != null)
				msgs = ((InternalEObject) newCharacterPosition).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION, null, msgs);
			msgs = basicSetCharacterPosition(newCharacterPosition, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION, newCharacterPosition, newCharacterPosition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION:
			// Reached when the child is removed from this container by another route; only the
			// field is cleared, since the child's side is already done.
			return basicSetCharacterPosition(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION:
			return getCharacterPosition();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION:
			setCharacterPosition((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION:
			// Same as setting null: the existing child is detached and listeners are told of the
			// change.
			setCharacterPosition((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.COLUMN_FORMAT_ITEM__CHARACTER_POSITION:
			// True only while a child is held; no default value other than null exists for this
			// feature.
			return characterPosition != null;
		}
		return super.eIsSet(featureID);
	}

} //ColumnFormatItemImpl
