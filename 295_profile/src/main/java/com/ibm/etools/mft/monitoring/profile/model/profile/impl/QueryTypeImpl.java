/*
 * Models a query: a text plus a contained list of prefix mappings. The list is created on first
 * access as a containment list, so added mappings get this query as their container, and
 * eInverseRemove drops one that is moved elsewhere. The query text is a plain null-default string.
 * A complex content item owns a query of this type through its payloadQuery reference.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.PrefixMappingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import com.ibm.etools.mft.monitoring.profile.model.profile.QueryType;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object 'QueryType'.
 */
public class QueryTypeImpl extends EObjectImpl implements QueryType {
	/**
	 * Null until getPrefixMapping is first called. eIsSet treats null and empty alike as not set.
	 */
	protected EList<PrefixMappingType> prefixMapping;
	protected static final String QUERY_TEXT_EDEFAULT = null;
	/**
	 * A null default means eIsSet reports set only for a non-null text, and eUnset writes null
	 * back.
	 */
	protected String queryText = QUERY_TEXT_EDEFAULT;

	protected QueryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.QUERY_TYPE;
	}

	public EList<PrefixMappingType> getPrefixMapping() {
		if (prefixMapping == null) {
			// Registers the list with this object and the prefix-mapping feature ID, which makes
			// this query the container of every mapping added.
			prefixMapping = new EObjectContainmentEList<PrefixMappingType>(PrefixMappingType.class, this, ProfilePackage.QUERY_TYPE__PREFIX_MAPPING);
		}
		return prefixMapping;
	}

	public String getQueryText() {
		return queryText;
	}

	public void setQueryText(String newQueryText) {
		String oldQueryText = queryText;
		// Stores the text unchecked, null included, and notifies listeners with the old and new
		// text.
		queryText = newQueryText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.QUERY_TYPE__QUERY_TEXT, oldQueryText, queryText));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ProfilePackage.QUERY_TYPE__PREFIX_MAPPING:
				// Runs when a contained mapping is moved to another container. basicRemove drops
				// it without calling back into the mapping.
				return ((InternalEList<?>)getPrefixMapping()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.QUERY_TYPE__PREFIX_MAPPING:
				return getPrefixMapping();
			case ProfilePackage.QUERY_TYPE__QUERY_TEXT:
				return getQueryText();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.QUERY_TYPE__PREFIX_MAPPING:
				// Clears, then adds the new collection, so the list ends up holding exactly the
				// given mappings in order.
				getPrefixMapping().clear();
				getPrefixMapping().addAll((Collection<? extends PrefixMappingType>)newValue);
				return;
			case ProfilePackage.QUERY_TYPE__QUERY_TEXT:
				setQueryText((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.QUERY_TYPE__PREFIX_MAPPING:
				// Empties the list but keeps the same list object for later reads.
				getPrefixMapping().clear();
				return;
			case ProfilePackage.QUERY_TYPE__QUERY_TEXT:
				setQueryText(QUERY_TEXT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.QUERY_TYPE__PREFIX_MAPPING:
				// A query with two mappings reads as set, and after eUnset it reads as not set.
				return prefixMapping != null && !prefixMapping.isEmpty();
			case ProfilePackage.QUERY_TYPE__QUERY_TEXT:
				return QUERY_TEXT_EDEFAULT == null ? queryText != null : !QUERY_TEXT_EDEFAULT.equals(queryText);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// Only the text is printed, so mappings do not appear, e.g. "(queryText: null)" on a fresh
		// query.
		result.append(" (queryText: ");
		result.append(queryText);
		result.append(')');
		return result.toString();
	}
}
