/*
 * Models a reference to an event definition: a name and an id string plus one owned QName object.
 * The string setters notify listeners directly, while the QName goes through setQname, which
 * detaches the old QName from this container, attaches the new one and then records the change
 * with basicSetQname, sending all notifications in one chain. The reflective eGet, eSet, eUnset
 * and eIsSet switches expose the same three features by package feature ID, and eInverseRemove
 * clears the QName field when EMF detaches it from the QName's side.
 */
package com.ibm.etools.portal.model.app20.impl;

import com.ibm.etools.portal.model.app20.EventDefinitionReferenceType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.jst.j2ee.common.QName;

/**
 * Implementation of the model object EventDefinitionReferenceType.
 */
public class EventDefinitionReferenceTypeImpl extends EObjectImpl implements EventDefinitionReferenceType {
	protected EventDefinitionReferenceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JSRPortlet20Package.Literals.EVENT_DEFINITION_REFERENCE_TYPE;
	}

	protected static final String NAME_EDEFAULT = null;

	/**
	 * Name and id both default to null, and only a non-null value counts as set.
	 */
	protected String name = NAME_EDEFAULT;

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Listeners get the old and new name; nothing is sent when no listener needs notification.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__NAME, oldName, name));
	}

	protected static final String ID_EDEFAULT = null;

	protected String id = ID_EDEFAULT;

	public String getId() {
		return id;
	}

	public void setId(String newId) {
		String oldId = id;
		id = newId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__ID, oldId, id));
	}

	/**
	 * Owned child: while assigned here, this object is the QName's container.
	 */
	protected QName qname;

	public QName getQname() {
		return qname;
	}

	/**
	 * Stores the field and appends a SET notification to msgs, creating the chain when msgs is
	 * null. It leaves container links alone, which is why eInverseRemove can call it without
	 * looping back into another detach.
	 */
	public NotificationChain basicSetQname(QName newQname, NotificationChain msgs) {
		QName oldQname = qname;
		qname = newQname;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME, oldQname, newQname);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setQname(QName newQname) {
		// Compares references; passing the current instance skips the detach and attach and only
		// sends a SET whose old and new values are the same object.
		if (newQname != qname) {
			NotificationChain msgs = null;
			// Order matters: the old QName is released first, the new one claimed second and the
			// field written last, then the chain is dispatched once so listeners see the steps as
			// one change.
			if (qname != null)
				msgs = ((InternalEObject) qname).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME, null, msgs);
			if (newQname != null)
				msgs = ((InternalEObject) newQname).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME, null, msgs);
			msgs = basicSetQname(newQname, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME, newQname, newQname));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		// Reached when the owned QName is detached from its side, for example moved into another
		// container; only the field is cleared.
		switch (featureID) {
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME:
				return basicSetQname(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__NAME:
				return getName();
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__ID:
				return getId();
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME:
				return getQname();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__NAME:
				setName((String) newValue);
				return;
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__ID:
				setId((String) newValue);
				return;
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME:
				// The cast requires a QName or null; null detaches the current QName.
				setQname((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__ID:
				setId(ID_EDEFAULT);
				return;
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME:
				// Unsetting uses the full setter, so the old QName's container link is also
				// cleared.
				setQname((QName) null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__ID:
				return ID_EDEFAULT == null ? id != null : !ID_EDEFAULT.equals(id);
			case JSRPortlet20Package.EVENT_DEFINITION_REFERENCE_TYPE__QNAME:
				// The reference counts as set whenever it is non-null.
				return qname != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only name and id are printed; the QName is left out.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", id: ");
		result.append(id);
		result.append(')');
		return result.toString();
	}
}
