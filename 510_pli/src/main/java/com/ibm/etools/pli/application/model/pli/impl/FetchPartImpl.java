/*
 * Fetch node that owns up to three optional children: an entry reference, a set reference and a
 * title expression. Each child has a getter, a basicSet that writes the field and queues a
 * notification, and a setter that relinks the old and new child to this node before writing and
 * then dispatches the queued notifications in one go. When a child is taken by another container,
 * eInverseRemove nulls the matching field only. Reflective access by feature ID maps onto these
 * methods, and any other ID is passed to the base node.
 */
package com.ibm.etools.pli.application.model.pli.impl;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FetchPart;
import com.ibm.etools.pli.application.model.pli.PLIPackage;
import com.ibm.etools.pli.application.model.pli.Reference;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>FetchPart</b></em>'.
 */
public class FetchPartImpl extends PLINodeImpl implements FetchPart {
	/**
	 * Owned child reference; null when absent.
	 */
	protected Reference entry;
	protected Reference set;
	/**
	 * Owned title expression, independent of the two references.
	 */
	protected Expression title;

	protected FetchPartImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PLIPackage.Literals.FETCH_PART;
	}

	public Reference getEntry() {
		return entry;
	}

	/**
	 * Writes the field and adds a SET notification to the chain when listeners exist; the caller
	 * dispatches it.
	 */
	public NotificationChain basicSetEntry(Reference newEntry, NotificationChain msgs) {
		Reference oldEntry = entry;
		entry = newEntry;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__ENTRY, oldEntry, newEntry);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setEntry(Reference newEntry) {
		// Same reference again: no relinking, only a SET notice with equal old and new values.
		if (newEntry != entry) {
			NotificationChain msgs = null;
			// The old child is detached first, then the new one attached; both calls add their
			// notices to the same chain.
			if (entry != null)
				msgs = ((InternalEObject) entry).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__ENTRY, null, msgs);
			if (newEntry != null)
				msgs = ((InternalEObject) newEntry).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__ENTRY, null, msgs);
			msgs = basicSetEntry(newEntry, msgs);
			// With no listeners and nothing queued msgs stays null, hence the check.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__ENTRY, newEntry, newEntry));
	}

	public Reference getSet() {
		return set;
	}

	/**
	 * Same contract as basicSetEntry, for the set field.
	 */
	public NotificationChain basicSetSet(Reference newSet, NotificationChain msgs) {
		Reference oldSet = set;
		set = newSet;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__SET, oldSet, newSet);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSet(Reference newSet) {
		// For example setSet(null) while a reference is held: the old one is detached, nothing is
		// attached, and the field becomes null.
		if (newSet != set) {
			NotificationChain msgs = null;
			if (set != null)
				msgs = ((InternalEObject) set).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__SET, null, msgs);
			if (newSet != null)
				msgs = ((InternalEObject) newSet).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__SET, null, msgs);
			msgs = basicSetSet(newSet, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__SET, newSet, newSet));
	}

	public Expression getTitle() {
		return title;
	}

	/**
	 * Same contract as the other basicSet methods, for the title.
	 */
	public NotificationChain basicSetTitle(Expression newTitle, NotificationChain msgs) {
		Expression oldTitle = title;
		title = newTitle;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__TITLE, oldTitle, newTitle);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setTitle(Expression newTitle) {
		if (newTitle != title) {
			NotificationChain msgs = null;
			if (title != null)
				msgs = ((InternalEObject) title).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__TITLE, null, msgs);
			if (newTitle != null)
				msgs = ((InternalEObject) newTitle).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - PLIPackage.FETCH_PART__TITLE, null, msgs);
			// Written last, so the field holds the new child when the chain dispatches.
			msgs = basicSetTitle(newTitle, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PLIPackage.FETCH_PART__TITLE, newTitle, newTitle));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PLIPackage.FETCH_PART__ENTRY:
			// The child is already being moved, so only this field is cleared.
			return basicSetEntry(null, msgs);
		case PLIPackage.FETCH_PART__SET:
			return basicSetSet(null, msgs);
		case PLIPackage.FETCH_PART__TITLE:
			return basicSetTitle(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PLIPackage.FETCH_PART__ENTRY:
			return getEntry();
		case PLIPackage.FETCH_PART__SET:
			return getSet();
		case PLIPackage.FETCH_PART__TITLE:
			return getTitle();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PLIPackage.FETCH_PART__ENTRY:
			// The cast is unchecked until runtime; a value of another type throws
			// ClassCastException.
			setEntry((Reference) newValue);
			return;
		case PLIPackage.FETCH_PART__SET:
			setSet((Reference) newValue);
			return;
		case PLIPackage.FETCH_PART__TITLE:
			setTitle((Expression) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PLIPackage.FETCH_PART__ENTRY:
			// Unsetting through the setter detaches the old child and notifies.
			setEntry((Reference) null);
			return;
		case PLIPackage.FETCH_PART__SET:
			setSet((Reference) null);
			return;
		case PLIPackage.FETCH_PART__TITLE:
			setTitle((Expression) null);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PLIPackage.FETCH_PART__ENTRY:
			// Set means non-null; no other default exists.
			return entry != null;
		case PLIPackage.FETCH_PART__SET:
			return set != null;
		case PLIPackage.FETCH_PART__TITLE:
			return title != null;
		}
		return super.eIsSet(featureID);
	}

} //FetchPartImpl
