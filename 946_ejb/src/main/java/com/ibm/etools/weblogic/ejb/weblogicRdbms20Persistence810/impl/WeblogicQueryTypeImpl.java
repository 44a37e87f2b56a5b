/*
 * An EMF model object for one query: seven string attributes (feature IDs 0 and 2–7) and a single
 * contained query-method object (feature ID 1). String setters store the value and then notify
 * listeners. setQueryMethod also keeps the containment link in step: it detaches the old child,
 * attaches the new one and updates the field, gathering every notification into one chain that is
 * dispatched at the end. basicSetQueryMethod only moves the field, and eInverseRemove calls it
 * when the child is taken away from the other side. The reflective eGet, eSet, eUnset and eIsSet
 * methods route the same IDs to the typed accessors.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl;

import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.QueryMethodType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicQueryType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.WeblogicRdbms20Persistence810Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Concrete implementation for the type '<em><b>Weblogic Query Type</b></em>'.
 */
public class WeblogicQueryTypeImpl extends EObjectImpl implements WeblogicQueryType {
	/**
     * The default value of the '{@link #getDescription() <em>Description</em>}' attribute.
     */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getDescription() <em>Description</em>}' attribute.
     */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
     * The cached value of the '{@link #getQueryMethod() <em>Query Method</em>}' containment reference.
     */
	protected QueryMethodType queryMethod = null;

	/**
     * The default value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
     */
	protected static final String WEBLOGIC_QL_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getWeblogicQl() <em>Weblogic Ql</em>}' attribute.
     */
	protected String weblogicQl = WEBLOGIC_QL_EDEFAULT;

	/**
     * The default value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
     */
	protected static final String GROUP_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getGroupName() <em>Group Name</em>}' attribute.
     */
	protected String groupName = GROUP_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
     */
	protected static final String CACHING_NAME_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getCachingName() <em>Caching Name</em>}' attribute.
     */
	protected String cachingName = CACHING_NAME_EDEFAULT;

	/**
     * The default value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
     */
	protected static final String MAX_ELEMENTS_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getMaxElements() <em>Max Elements</em>}' attribute.
     */
	protected String maxElements = MAX_ELEMENTS_EDEFAULT;

	/**
     * The default value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
     */
	protected static final String INCLUDE_UPDATES_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getIncludeUpdates() <em>Include Updates</em>}' attribute.
     */
	protected String includeUpdates = INCLUDE_UPDATES_EDEFAULT;

	/**
     * The default value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
     */
	protected static final String SQL_SELECT_DISTINCT_EDEFAULT = null;

	/**
     * The cached value of the '{@link #getSqlSelectDistinct() <em>Sql Select Distinct</em>}' attribute.
     */
	protected String sqlSelectDistinct = SQL_SELECT_DISTINCT_EDEFAULT;

	/**
	 * Adds no state of its own, so every attribute starts null and no query method is contained.
	 */
	protected WeblogicQueryTypeImpl() {
		super();
	}

	/**
	 * The numeric feature IDs 0 to 7 used in every switch below are positions in this metaclass
	 * and must follow its feature order.
	 */
	protected EClass eStaticClass() {
		return WeblogicRdbms20Persistence810Package.eINSTANCE.getWeblogicQueryType();
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Captures the old value before assigning so the SET notification for feature ID 0 carries
	 * both. Setting an equal value still notifies.
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					0,
					oldDescription,
					description));
	}

	/**
	 * Returns the field as stored, with no proxy resolution. Null means no query method is
	 * contained.
	 */
	public QueryMethodType getQueryMethod() {
		return queryMethod;
	}

	/**
	 * Changes only the field and records a notification. It does not touch the child's container
	 * link, so callers must do that and must dispatch the returned chain. If msgs is null, the new
	 * notification becomes the chain; otherwise it is appended.
	 */
	public NotificationChain basicSetQueryMethod(
		QueryMethodType newQueryMethod,
		NotificationChain msgs) {
		QueryMethodType oldQueryMethod = queryMethod;
		queryMethod = newQueryMethod;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
				this,
				Notification.SET,
				1,
				oldQueryMethod,
				newQueryMethod);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * The comparison is by identity. For a different object, the old child is detached from this
	 * container, the new child is attached, and then the field is updated, with all notifications
	 * collected first and sent together. For example, replacing A with B calls A's eInverseRemove,
	 * then B's eInverseAdd, then basicSetQueryMethod, and finally dispatches. Passing the same
	 * object changes nothing but still fires a SET notification whose old and new values are
	 * equal.
	 */
	public void setQueryMethod(QueryMethodType newQueryMethod) {
		if (newQueryMethod != queryMethod) {
			NotificationChain msgs = null;
			// opposite feature id of the queryMethod containment (feature 1)
			if (queryMethod != null)
				msgs =
					((InternalEObject) queryMethod).eInverseRemove(
						this,
						EOPPOSITE_FEATURE_BASE - 1,
						null,
						msgs);
			// Makes the new child record this object as its container through feature 1. This is
			// what later lets the child's removal call back into eInverseRemove case 1.
			if (newQueryMethod != null)
				msgs =
					((InternalEObject) newQueryMethod).eInverseAdd(
						this,
						EOPPOSITE_FEATURE_BASE - 1,
						null,
						msgs);
			// The field is assigned only after both inverse calls, so their notifications come
			// before this object's own in the dispatched chain.
			msgs = basicSetQueryMethod(newQueryMethod, msgs);
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					1,
					newQueryMethod,
					newQueryMethod));
	}

	public String getWeblogicQl() {
		return weblogicQl;
	}

	/**
	 * Reported under feature ID 2, since ID 1 is the query-method reference.
	 */
	public void setWeblogicQl(String newWeblogicQl) {
		String oldWeblogicQl = weblogicQl;
		weblogicQl = newWeblogicQl;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					2,
					oldWeblogicQl,
					weblogicQl));
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String newGroupName) {
		String oldGroupName = groupName;
		groupName = newGroupName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					3,
					oldGroupName,
					groupName));
	}

	public String getCachingName() {
		return cachingName;
	}

	public void setCachingName(String newCachingName) {
		String oldCachingName = cachingName;
		cachingName = newCachingName;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					4,
					oldCachingName,
					cachingName));
	}

	public String getMaxElements() {
		return maxElements;
	}

	/**
	 * The value is kept as a string with no numeric check, so any text, or null, is accepted and
	 * reported under feature ID 5.
	 */
	public void setMaxElements(String newMaxElements) {
		String oldMaxElements = maxElements;
		maxElements = newMaxElements;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					5,
					oldMaxElements,
					maxElements));
	}

	public String getIncludeUpdates() {
		return includeUpdates;
	}

	public void setIncludeUpdates(String newIncludeUpdates) {
		String oldIncludeUpdates = includeUpdates;
		includeUpdates = newIncludeUpdates;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					6,
					oldIncludeUpdates,
					includeUpdates));
	}

	public String getSqlSelectDistinct() {
		return sqlSelectDistinct;
	}

	/**
	 * Reported under feature ID 7, the last feature this class handles itself.
	 */
	public void setSqlSelectDistinct(String newSqlSelectDistinct) {
		String oldSqlSelectDistinct = sqlSelectDistinct;
		sqlSelectDistinct = newSqlSelectDistinct;
		if (eNotificationRequired())
			eNotify(
				new ENotificationImpl(
					this,
					Notification.SET,
					7,
					oldSqlSelectDistinct,
					sqlSelectDistinct));
	}

	/**
	 * Called from the child's side when the contained query method is detached. Case 1 clears the
	 * field through basicSetQueryMethod, which does not call back into the child, so the two sides
	 * do not recurse. A negative ID refers to this object's own container link, which is cleared.
	 */
	public NotificationChain eInverseRemove(
		InternalEObject otherEnd,
		int featureID,
		Class baseClass,
		NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetQueryMethod(null, msgs);
				default :
					return eDynamicInverseRemove(
						otherEnd,
						featureID,
						baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Case 1 hands back the contained object itself, not a copy. The resolve flag only reaches the
	 * dynamic fallback.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getDescription();
			case 1 :
				return getQueryMethod();
			case 2 :
				return getWeblogicQl();
			case 3 :
				return getGroupName();
			case 4 :
				return getCachingName();
			case 5 :
				return getMaxElements();
			case 6 :
				return getIncludeUpdates();
			case 7 :
				return getSqlSelectDistinct();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription((String) newValue);
				return;
			case 1 :
				// Goes through setQueryMethod rather than assigning the field, so reflective
				// callers get the same detach and attach handling. A value of another type fails
				// with ClassCastException.
				setQueryMethod((QueryMethodType) newValue);
				return;
			case 2 :
				setWeblogicQl((String) newValue);
				return;
			case 3 :
				setGroupName((String) newValue);
				return;
			case 4 :
				setCachingName((String) newValue);
				return;
			case 5 :
				setMaxElements((String) newValue);
				return;
			case 6 :
				setIncludeUpdates((String) newValue);
				return;
			case 7 :
				setSqlSelectDistinct((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 1 :
				// The cast selects the QueryMethodType overload. Unsetting therefore detaches the
				// current child through the full containment path.
				setQueryMethod((QueryMethodType) null);
				return;
			case 2 :
				setWeblogicQl(WEBLOGIC_QL_EDEFAULT);
				return;
			case 3 :
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case 4 :
				setCachingName(CACHING_NAME_EDEFAULT);
				return;
			case 5 :
				setMaxElements(MAX_ELEMENTS_EDEFAULT);
				return;
			case 6 :
				setIncludeUpdates(INCLUDE_UPDATES_EDEFAULT);
				return;
			case 7 :
				setSqlSelectDistinct(SQL_SELECT_DISTINCT_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				// Every default here is null, so an attribute counts as set exactly when it is
				// non-null.
				return DESCRIPTION_EDEFAULT == null
					? description != null
					: !DESCRIPTION_EDEFAULT.equals(description);
			case 1 :
				// The reference has no default value, so it counts as set whenever a query method
				// is contained.
				return queryMethod != null;
			case 2 :
				return WEBLOGIC_QL_EDEFAULT == null
					? weblogicQl != null
					: !WEBLOGIC_QL_EDEFAULT.equals(weblogicQl);
			case 3 :
				return GROUP_NAME_EDEFAULT == null
					? groupName != null
					: !GROUP_NAME_EDEFAULT.equals(groupName);
			case 4 :
				return CACHING_NAME_EDEFAULT == null
					? cachingName != null
					: !CACHING_NAME_EDEFAULT.equals(cachingName);
			case 5 :
				return MAX_ELEMENTS_EDEFAULT == null
					? maxElements != null
					: !MAX_ELEMENTS_EDEFAULT.equals(maxElements);
			case 6 :
				return INCLUDE_UPDATES_EDEFAULT == null
					? includeUpdates != null
					: !INCLUDE_UPDATES_EDEFAULT.equals(includeUpdates);
			case 7 :
				return SQL_SELECT_DISTINCT_EDEFAULT == null
					? sqlSelectDistinct != null
					: !SQL_SELECT_DISTINCT_EDEFAULT.equals(sqlSelectDistinct);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * A proxy prints only the base form. The query-method child is left out of the summary; only
	 * the seven string attributes are listed.
	 */
	public String toString() {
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
