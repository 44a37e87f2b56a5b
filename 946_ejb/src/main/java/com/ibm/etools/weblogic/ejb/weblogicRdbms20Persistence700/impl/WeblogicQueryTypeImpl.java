/*
 * Holds one query definition in an EMF model: seven string attributes and at most one contained
 * query method, exposed through typed accessors and reflective switches over feature IDs 0 to 7.
 * The query method is the only value whose change involves the other object. setQueryMethod
 * detaches the old child, attaches the new one, then records the change through
 * basicSetQueryMethod. All resulting notifications go into one chain that is dispatched at the
 * end. When the child is detached from the other side, eInverseRemove clears the field through the
 * same basic setter without re-entering setQueryMethod.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700.WeblogicRdbms20Persistence700Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class WeblogicQueryTypeImpl extends EObjectImpl implements WeblogicQueryType
{
	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}' attribute
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute
	 * @see #getDescription()
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * The cached value of the '{@link #getQueryMethod() <em>Query Method</em>}' containment reference
	 * @see #getQueryMethod()
	 */
	protected QueryMethodType queryMethod = null;

	/**
	 * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute
	 * @see #getWeblogicQl()
	 */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute
	 * @see #getWeblogicQl()
	 */
	protected String weblogicQl = WEBLOGIC_QL_EDEFAULT;

	/**
	 * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute
	 * @see #getGroupName()
	 */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute
	 * @see #getGroupName()
	 */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute
	 * @see #getCachingName()
	 */
	protected static final String CACHING_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute
	 * @see #getCachingName()
	 */
	protected String cachingName = CACHING_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute
	 * @see #getMaxElements()
	 */
	protected static final String MAX_ELEMENTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute
	 * @see #getMaxElements()
	 */
	protected String maxElements = MAX_ELEMENTS_EDEFAULT;

	/**
	 * The default value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute
	 * @see #getIncludeUpdates()
	 */
	protected static final String INCLUDE_UPDATES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute
	 * @see #getIncludeUpdates()
	 */
	protected String includeUpdates = INCLUDE_UPDATES_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute
	 * @see #getSqlSelectDistinct()
	 */
	protected static final String SQL_SELECT_DISTINCT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute
	 * @see #getSqlSelectDistinct()
	 */
	protected String sqlSelectDistinct = SQL_SELECT_DISTINCT_EDEFAULT;

	protected WeblogicQueryTypeImpl()
	{
		super();
	}

	protected EClass eStaticClass()
	{
		return WeblogicRdbms20Persistence700Package.eINSTANCE.getWeblogicQueryType();
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * Every string setter follows this pattern: assign without comparing, then notify only if
	 * listeners exist, using the feature ID that eGet and eSet use for the same attribute
	 * (description 0, weblogicQl 2 through sqlSelectDistinct 7).
	 */
	public void setDescription(String newDescription)
	{
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldDescription, description));
	}

	public QueryMethodType getQueryMethod()
	{
		return queryMethod;
	}

	/**
	 * Changes only the field and builds its notification; it does not touch the child's container,
	 * so a caller must already have done the inverse add or remove.
	 */
	public NotificationChain basicSetQueryMethod(QueryMethodType newQueryMethod, NotificationChain msgs)
	{
		QueryMethodType oldQueryMethod = queryMethod;
		queryMethod = newQueryMethod;
		if (eNotificationRequired())
		{
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldQueryMethod, newQueryMethod);
			// The first notification becomes the chain itself and later ones are appended, so the
			// caller can dispatch everything in one call.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setQueryMethod(QueryMethodType newQueryMethod)
	{
		// Passing the current child, or null when none is held, skips all containment work but
		// still sends a SET notification whose old and new values are the same object.
		if (newQueryMethod != queryMethod)
		{
			NotificationChain msgs = null;
			// The negative ID EOPPOSITE_FEATURE_BASE - 1 tells the old child that its container
			// link through feature 1 is being cut.
			if (queryMethod != null)
				msgs = ((InternalEObject)queryMethod).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// Makes this object the new child's container under the same encoded feature ID,
			// adding its notifications to the shared chain.
			if (newQueryMethod != null)
				msgs = ((InternalEObject)newQueryMethod).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field is updated only after both children have been adjusted, so the
			// notification comes last in the chain.
			msgs = basicSetQueryMethod(newQueryMethod, msgs);
			// Dispatch happens once and only if some step produced a notification.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newQueryMethod, newQueryMethod));
	}

	public String getWeblogicQl()
	{
		return weblogicQl;
	}

	public void setWeblogicQl(String newWeblogicQl)
	{
		String oldWeblogicQl = weblogicQl;
		weblogicQl = newWeblogicQl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWeblogicQl,
					weblogicQl));
	}

	public String getGroupName()
	{
		return groupName;
	}

	public void setGroupName(String newGroupName)
	{
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldGroupName,
					groupName));
	}

	public String getCachingName()
	{
		return cachingName;
	}

	public void setCachingName(String newCachingName)
	{
		String oldCachingName = cachingName;
		cachingName = newCachingName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCachingName,
					cachingName));
	}

	public String getMaxElements()
	{
		return maxElements;
	}

	/**
	 * The value is kept as a plain string with no parsing or range check, so both "25" and "abc"
	 * are stored as given.
	 */
	public void setMaxElements(String newMaxElements)
	{
		String oldMaxElements = maxElements;
		maxElements = newMaxElements;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMaxElements,
					maxElements));
	}

	public String getIncludeUpdates()
	{
		return includeUpdates;
	}

	public void setIncludeUpdates(String newIncludeUpdates)
	{
		String oldIncludeUpdates = includeUpdates;
		includeUpdates = newIncludeUpdates;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIncludeUpdates,
					includeUpdates));
	}

	public String getSqlSelectDistinct()
	{
		return sqlSelectDistinct;
	}

	public void setSqlSelectDistinct(String newSqlSelectDistinct)
	{
		String oldSqlSelectDistinct = sqlSelectDistinct;
		sqlSelectDistinct = newSqlSelectDistinct;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldSqlSelectDistinct, sqlSelectDistinct));
	}

	/**
	 * Reached when the contained query method is detached from this object; case 1 nulls the field
	 * through basicSetQueryMethod, which avoids calling back into the child and looping.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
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
		// A negative feature ID refers to this object's own container link, which is cleared here.
		return eBasicSetContainer(null, featureID, msgs);
	}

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
				return getCachingName();
			case 5:
				return getMaxElements();
			case 6:
				return getIncludeUpdates();
			case 7:
				return getSqlSelectDistinct();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setDescription((String) newValue);
				return;
			case 1:
				// Goes through the full setter so containment is kept consistent; the value must
				// be a QueryMethodType or null, or the cast fails.
				setQueryMethod((QueryMethodType) newValue);
				return;
			case 2:
				setWeblogicQl((String) newValue);
				return;
			case 3:
				setGroupName((String) newValue);
				return;
			case 4:
				setCachingName((String) newValue);
				return;
			case 5:
				setMaxElements((String) newValue);
				return;
			case 6:
				setIncludeUpdates((String) newValue);
				return;
			case 7:
				setSqlSelectDistinct((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1:
				// Unset means setting null, which detaches the current child through the same path
				// as an explicit set.
				setQueryMethod((QueryMethodType) null);
				return;
			case 2:
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 3:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 4:
				setCachingName(CACHING_NAME_EDEFAULT);
				return;
			case 5:
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 6:
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 7:
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				// With a null default this reduces to a non-null test, so an empty string still
				// counts as set.
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 1:
				// Set exactly when a child is held, since the reference has no other default.
				return queryMethod != null;
			case 2:
				return WEBLOGIC_QL_EDEFAULT == null ? weblogicQl != null : !WEBLOGIC_QL_EDEFAULT.equals(weblogicQl);
			case 3:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case 4:
				return CACHING_NAME_EDEFAULT == null ? cachingName != null : !CACHING_NAME_EDEFAULT.equals(cachingName);
			case 5:
				return MAX_ELEMENTS_EDEFAULT == null ? maxElements != null : !MAX_ELEMENTS_EDEFAULT.equals(maxElements);
			case 6:
				return INCLUDE_UPDATES_EDEFAULT == null ? includeUpdates != null : !INCLUDE_UPDATES_EDEFAULT.equals(includeUpdates);
			case 7:
				return SQL_SELECT_DISTINCT_EDEFAULT == null ? sqlSelectDistinct != null : !SQL_SELECT_DISTINCT_EDEFAULT.equals(sqlSelectDistinct);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy returns only the inherited text; otherwise the seven string attributes are appended,
	 * and the query method is left out.
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (description: ");
		result.append(description);
		result.append(", weblogicQl: ");
		result.append(weblogicQl);
		result.append(", groupName: ");
		result.append(groupName);
		result.append(", cachingName: ");
		result.append(cachingName);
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
