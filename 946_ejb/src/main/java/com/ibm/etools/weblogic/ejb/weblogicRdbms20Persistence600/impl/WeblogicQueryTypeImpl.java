/*
 * Models one query entry as an EMF object: a description, a contained query method, the query
 * text, a group name and three further settings, all kept as raw strings. Features are numbered 0
 * to 6 in that order. The same numbering drives the setters' notifications and the reflective
 * eGet, eSet, eUnset and eIsSet switches, so reordering or adding a feature means updating every
 * switch and setter together. Only feature 1 is a containment reference: assigning it runs the
 * detach and attach handshake with the child before storing it, then dispatches all notices at
 * once. The other six are plain string attributes with null defaults.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.WeblogicRdbms20Persistence600Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Query Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getDescription <em>Description</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getQueryMethod <em>Query Method</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getWeblogicQl <em>Weblogic Ql</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getMaxElements <em>Max Elements</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getIncludeUpdates <em>Include Updates</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600.impl.WeblogicQueryTypeImpl#getSqlSelectDistinct <em>Sql Select Distinct</em>}</li>
 * </ul>
 * </p>
 */
public class WeblogicQueryTypeImpl extends EObjectImpl implements WeblogicQueryType
{
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getQueryMethod() <em>Query Method</em>}' containment reference.
	 * @see #getQueryMethod()
	 */
	protected QueryMethodType queryMethod = null;

	/**
	 * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
	 * @see #getWeblogicQl()
	 */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
	 * @see #getWeblogicQl()
	 */
	protected String weblogicQl = WEBLOGIC_QL_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
	 * @see #getGroupName()
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
	 * @see #getMaxElements()
	 */
	protected static final String MAX_ELEMENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
	 * @see #getMaxElements()
	 */
	protected String maxElements = MAX_ELEMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
	 * @see #getIncludeUpdates()
	 */
	protected static final String INCLUDE_UPDATES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
	 * @see #getIncludeUpdates()
	 */
	protected String includeUpdates = INCLUDE_UPDATES_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
	 * @see #getSqlSelectDistinct()
	 */
	protected static final String SQL_SELECT_DISTINCT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
	 * @see #getSqlSelectDistinct()
	 */
	protected String sqlSelectDistinct = SQL_SELECT_DISTINCT_EDEFAULT;

	/**
	 * Protected, so instances are built within this package, as the package factory's
	 * createWeblogicQueryType does.
	 */
	protected WeblogicQueryTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		// Binds this object to the WeblogicQueryType class of the package singleton, on which the
		// reflective feature-ID lookups rely.
		return WeblogicRdbms20Persistence600Package.eINSTANCE.getWeblogicQueryType();
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * The notice uses feature 0 and is built only when eNotificationRequired is true.
	 */
	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
	}

	public QueryMethodType getQueryMethod()
	{
		return queryMethod;
	}

	/**
	 * Swaps only the field and appends a SET notice for feature 1 to msgs, creating the chain when
	 * msgs is null. It leaves the child's container link alone, so it is meant to be called from
	 * the inverse handshake or from setQueryMethod.
	 */
	public NotificationChain basicSetQueryMethod(QueryMethodType newQueryMethod, NotificationChain msgs)
	{
		QueryMethodType oldQueryMethod = queryMethod;
		queryMethod = newQueryMethod;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldQueryMethod, newQueryMethod);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setQueryMethod(QueryMethodType newQueryMethod)
	{
		// Identity comparison: assigning the instance already held skips the handshake and sends
		// just a notice with identical old and new values.
		if (newQueryMethod != queryMethod)
		{
			NotificationChain msgs = null;
			if (queryMethod != null)
				msgs = ((InternalEObject)queryMethod).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newQueryMethod != null)
				msgs = ((InternalEObject)newQueryMethod).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetQueryMethod(newQueryMethod, msgs);
			// A single dispatch after the field is stored lets listeners see the final state.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newQueryMethod, newQueryMethod));
	}

	public String getWeblogicQl()
	{
		return weblogicQl;
	}

	/**
	 * Stores the query text verbatim, with no syntax check. The notice uses feature 2.
	 */
	public void setWeblogicQl(String newWeblogicQl)
	{
		String oldWeblogicQl = weblogicQl;
		weblogicQl = newWeblogicQl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWeblogicQl, weblogicQl));
	}

	public String getGroupName()
	{
		return groupName;
	}

	/**
	 * Group name is stored as given, and the notice uses feature 3.
	 */
	public void setGroupName(String newGroupName)
	{
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGroupName, groupName));
	}

	public String getMaxElements()
	{
		return maxElements;
	}

	/**
	 * Kept as text, so no parsing or range check happens here: "0", "-5" or "abc" are all stored
	 * unchanged. The notice uses feature 4.
	 */
	public void setMaxElements(String newMaxElements)
	{
		String oldMaxElements = maxElements;
		maxElements = newMaxElements;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMaxElements, maxElements));
	}

	public String getIncludeUpdates()
	{
		return includeUpdates;
	}

	/**
	 * Any string is accepted, not just true or false spellings. The notice uses feature 5.
	 */
	public void setIncludeUpdates(String newIncludeUpdates)
	{
		String oldIncludeUpdates = includeUpdates;
		includeUpdates = newIncludeUpdates;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldIncludeUpdates, includeUpdates));
	}

	public String getSqlSelectDistinct()
	{
		return sqlSelectDistinct;
	}

	/**
	 * Any string is accepted as given. The notice uses feature 6.
	 */
	public void setSqlSelectDistinct(String newSqlSelectDistinct)
	{
		String oldSqlSelectDistinct = sqlSelectDistinct;
		sqlSelectDistinct = newSqlSelectDistinct;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSqlSelectDistinct, sqlSelectDistinct));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		// Non-negative IDs are this object's features, and a child leaving feature 1 only clears
		// the field. Negative IDs refer to the link to this object's own container, which is
		// cleared.
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 1:
					return basicSetQueryMethod(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag reaches only eDynamicGet for IDs outside 0 to 6. The contained query method
	 * is returned exactly as stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getDescription();
			case 1:
				return getQueryMethod();
			case 2:
				return getWeblogicQl();
			case 3:
				return getGroupName();
			case 4:
				return getMaxElements();
			case 5:
				return getIncludeUpdates();
			case 6:
				return getSqlSelectDistinct();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Casts newValue to the feature's type, so a value of the wrong type throws
	 * ClassCastException. Routing through the typed setters keeps notifications and the
	 * containment handshake the same as direct calls.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setDescription((String)newValue);
				return;
			case 1:
				setQueryMethod((QueryMethodType)newValue);
				return;
			case 2:
				setWeblogicQl((String)newValue);
				return;
			case 3:
				setGroupName((String)newValue);
				return;
			case 4:
				setMaxElements((String)newValue);
				return;
			case 5:
				setIncludeUpdates((String)newValue);
				return;
			case 6:
				setSqlSelectDistinct((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting feature 1 goes through setQueryMethod with null, so the current child is detached
	 * properly instead of only dropping the field.
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				setQueryMethod((QueryMethodType)null);
				return;
			case 2:
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 3:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 4:
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 5:
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 6:
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Each string feature has a null default, so it counts as set exactly when non-null, even if
	 * empty. The query method counts as set when present.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				return queryMethod != null;
			case 2:
				return WEBLOGIC_QL_EDEFAULT == null ? weblogicQl != null : !WEBLOGIC_QL_EDEFAULT.equals(weblogicQl);
			case 3:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 4:
				return MAX_ELEMENTS_EDEFAULT == null ? maxElements != null : !MAX_ELEMENTS_EDEFAULT.equals(maxElements);
			case 5:
				return INCLUDE_UPDATES_EDEFAULT == null ? includeUpdates != null : !INCLUDE_UPDATES_EDEFAULT.equals(includeUpdates);
			case 6:
				return SQL_SELECT_DISTINCT_EDEFAULT == null ? sqlSelectDistinct != null : !SQL_SELECT_DISTINCT_EDEFAULT.equals(sqlSelectDistinct);
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString()
	{
		// Proxies print only the base form. The contained query method is left out, and only the
		// six string attributes are listed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", weblogicQl: ");
		result.append(weblogicQl);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(", maxElements: ");
		result.append(maxElements);
		result.append(", includeUpdates: ");
		result.append(includeUpdates);
		result.append(", sqlSelectDistinct: ");
		result.append(sqlSelectDistinct);
		result.append(')');
		return result.toString();
	}

} //WeblogicQueryTypeImpl
