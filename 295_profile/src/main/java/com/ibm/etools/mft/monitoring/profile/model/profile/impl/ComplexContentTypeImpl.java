/*
 * Models a complex-content item that holds one contained query (payloadQuery) plus name and
 * targetNamespace strings. Every setter stores the value and, when listeners are attached, sends
 * an EMF change notification with the old and new values. The query reference is a containment:
 * setPayloadQuery moves the query's container link to this object, and eInverseRemove clears the
 * field when the query is taken away from here. The reflective eGet, eSet, eUnset and eIsSet
 * methods map feature IDs from ProfilePackage onto these typed accessors, so generic EMF code gets
 * the same behavior.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.ComplexContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'ComplexContentType'.
 */
public class ComplexContentTypeImpl extends EObjectImpl implements ComplexContentType {
	/**
	 * Contained query. Assigning one through setPayloadQuery makes this object its container, so a
	 * query sits under one owner at a time.
	 */
	protected QueryType payloadQuery;
	/**
	 * Both string defaults are null, so a fresh object reads null and eIsSet counts any non-null
	 * value as set.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	protected ComplexContentTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.COMPLEX_CONTENT_TYPE;
	}

	public QueryType getPayloadQuery() {
		return payloadQuery;
	}

	/**
	 * Swaps the field without touching the query's container link, for callers that already
	 * handled that side. It adds a SET notification to msgs, or starts the chain when msgs is
	 * null, rather than sending it, so the caller dispatches once.
	 */
	public NotificationChain basicSetPayloadQuery(QueryType newPayloadQuery, NotificationChain msgs) {
		QueryType oldPayloadQuery = payloadQuery;
		payloadQuery = newPayloadQuery;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY, oldPayloadQuery, newPayloadQuery);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPayloadQuery(QueryType newPayloadQuery) {
		// Compares identity. Assigning the same object again skips all container work and only
		// sends a SET whose old and new values are equal.
		if (newPayloadQuery != payloadQuery) {
			NotificationChain msgs = null;
			// The old query drops this container first. The new query is then attached, which also
			// detaches it from any previous container. All collected notifications go out in a
			// single dispatch once the field holds the new value.
			if (payloadQuery != null)
				msgs = ((InternalEObject)payloadQuery).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY, null, msgs);
			if (newPayloadQuery != null)
				msgs = ((InternalEObject)newPayloadQuery).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY, null, msgs);
			msgs = basicSetPayloadQuery(newPayloadQuery, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY, newPayloadQuery, newPayloadQuery));
	}

	public String getName() {
		return name;
	}

	/**
	 * Plain attribute: any string, null included, is stored as given with no container
	 * bookkeeping.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.COMPLEX_CONTENT_TYPE__NAME, oldName, name));
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			// Runs when the contained query leaves this object, for example when it is moved into
			// another container. It uses the basic setter so that no inverse call goes back to the
			// query.
			case ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY:
				return basicSetPayloadQuery(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY:
				return getPayloadQuery();
			case ProfilePackage.COMPLEX_CONTENT_TYPE__NAME:
				return getName();
			case ProfilePackage.COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE:
				return getTargetNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each known feature ID goes to its typed setter, so reflective writes get the same
		// notifications and container handling. Unknown IDs fall through to the superclass.
		switch (featureID) {
			case ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY:
				setPayloadQuery((QueryType)newValue);
				return;
			case ProfilePackage.COMPLEX_CONTENT_TYPE__NAME:
				setName((String)newValue);
				return;
			case ProfilePackage.COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE:
				setTargetNamespace((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY:
				// Unsetting the query detaches it exactly as setPayloadQuery(null) would.
				setPayloadQuery((QueryType)null);
				return;
			case ProfilePackage.COMPLEX_CONTENT_TYPE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ProfilePackage.COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.COMPLEX_CONTENT_TYPE__PAYLOAD_QUERY:
				return payloadQuery != null;
			case ProfilePackage.COMPLEX_CONTENT_TYPE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ProfilePackage.COMPLEX_CONTENT_TYPE__TARGET_NAMESPACE:
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the superclass form. Otherwise both strings are
		// appended, and null prints literally, e.g. "(name: null, targetNamespace: null)" on a
		// fresh object.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(')');
		return result.toString();
	}
}
