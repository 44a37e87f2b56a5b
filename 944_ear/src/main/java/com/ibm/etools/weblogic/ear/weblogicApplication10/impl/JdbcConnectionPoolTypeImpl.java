/*
 * Holds one JDBC connection pool entry as an EMF model object. It has two string attributes, data
 * source name and ACL name, and three contained children: connection factory, pool params and
 * driver params. Each typed setter stores its value and, when listeners are attached, fires a SET
 * notification tagged with the feature number 0 to 4. The reflective eGet, eSet, eUnset and eIsSet
 * methods route those same numbers through the typed accessors. Child setters detach the old child
 * and attach the new one, then dispatch all resulting notifications together in one chain.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Jdbc Connection Pool</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.JdbcConnectionPoolTypeImpl#getDataSourceName <em>Data Source Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.JdbcConnectionPoolTypeImpl#getConnectionFactory <em>Connection Factory</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.JdbcConnectionPoolTypeImpl#getPoolParams <em>Pool Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.JdbcConnectionPoolTypeImpl#getDriverParams <em>Driver Params</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.JdbcConnectionPoolTypeImpl#getAclName <em>Acl Name</em>}</li>
 * </ul>
 * </p>
 */
public class JdbcConnectionPoolTypeImpl extends EObjectImpl implements JdbcConnectionPoolType {
	/**
	 * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */
	protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
	 * @see #getDataSourceName()
	 */
	protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConnectionFactory() <em>Connection Factory</em>}' containment reference.
	 * @see #getConnectionFactory()
	 */
	protected ConnectionFactoryType connectionFactory = null;

	/**
	 * The cached value of the '{@link #getPoolParams() <em>Pool Params</em>}' containment reference.
	 * @see #getPoolParams()
	 */
	protected PoolParamsType poolParams = null;

	/**
	 * The cached value of the '{@link #getDriverParams() <em>Driver Params</em>}' containment reference.
	 * @see #getDriverParams()
	 */
	protected DriverParamsType driverParams = null;

	/**
	 * The default value of the '{@link #getAclName() <em>Acl Name</em>}' attribute.
	 * @see #getAclName()
	 */
	protected static final String ACL_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAclName() <em>Acl Name</em>}' attribute.
	 * @see #getAclName()
	 */
	protected String aclName = ACL_NAME_EDEFAULT;

	/**
	 * Protected, so code outside this package and its subclasses cannot use new; every field
	 * starts at its null default.
	 */
	protected JdbcConnectionPoolTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Returns this type's metaclass from the package singleton, which reflective callers see
		// as the object's static class.
		return WeblogicApplication10Package.eINSTANCE.getJdbcConnectionPoolType();
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	/**
	 * There is no equality check, so listeners get a feature-0 SET even when the name is
	 * unchanged. A null stored here makes eIsSet report the feature as unset.
	 */
	public void setDataSourceName(String newDataSourceName) {
		String oldDataSourceName = dataSourceName;
		dataSourceName = newDataSourceName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDataSourceName, dataSourceName));
	}

	public ConnectionFactoryType getConnectionFactory() {
		return connectionFactory;
	}

	/**
	 * Swaps the field without touching the child's container link and adds a feature-1 SET to
	 * msgs, or starts the chain if msgs is null. The caller must dispatch the returned chain.
	 * eInverseRemove calls this with null to drop the reference.
	 */
	public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory, NotificationChain msgs) {
		ConnectionFactoryType oldConnectionFactory = connectionFactory;
		connectionFactory = newConnectionFactory;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldConnectionFactory, newConnectionFactory);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Only a different instance triggers reparenting. Passing the current child skips the inverse
	 * calls and just reports a SET whose old and new values are equal.
	 */
	public void setConnectionFactory(ConnectionFactoryType newConnectionFactory) {
		if (newConnectionFactory != connectionFactory) {
			NotificationChain msgs = null;
			// The old child is detached first so it no longer has this pool as container;
			// EOPPOSITE_FEATURE_BASE minus 1 identifies containment slot 1 to the child.
			if (connectionFactory != null)
				msgs = ((InternalEObject)connectionFactory).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The new child takes this pool as its container; under EMF containment it is also
			// removed from any previous container.
			if (newConnectionFactory != null)
				msgs = ((InternalEObject)newConnectionFactory).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			// The field is assigned only after both inverse calls, and its notification joins the
			// same chain.
			msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
			// A single dispatch delivers every collected notification, so listeners see the move
			// only once all links are updated.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newConnectionFactory, newConnectionFactory));
	}

	public PoolParamsType getPoolParams() {
		return poolParams;
	}

	public NotificationChain basicSetPoolParams(PoolParamsType newPoolParams, NotificationChain msgs) {
		PoolParamsType oldPoolParams = poolParams;
		poolParams = newPoolParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldPoolParams, newPoolParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same steps as setConnectionFactory with slot 2. For example, replacing child A
	 * with B clears A's container, sets B's, then fires one SET from A to B.
	 */
	public void setPoolParams(PoolParamsType newPoolParams) {
		if (newPoolParams != poolParams) {
			NotificationChain msgs = null;
			if (poolParams != null)
				msgs = ((InternalEObject)poolParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newPoolParams != null)
				msgs = ((InternalEObject)newPoolParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetPoolParams(newPoolParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newPoolParams, newPoolParams));
	}

	public DriverParamsType getDriverParams() {
		return driverParams;
	}

	public NotificationChain basicSetDriverParams(DriverParamsType newDriverParams, NotificationChain msgs) {
		DriverParamsType oldDriverParams = driverParams;
		driverParams = newDriverParams;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldDriverParams, newDriverParams);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same steps with slot 3; passing null detaches the current child and leaves the
	 * slot empty.
	 */
	public void setDriverParams(DriverParamsType newDriverParams) {
		if (newDriverParams != driverParams) {
			NotificationChain msgs = null;
			if (driverParams != null)
				msgs = ((InternalEObject)driverParams).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			if (newDriverParams != null)
				msgs = ((InternalEObject)newDriverParams).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 3, null, msgs);
			msgs = basicSetDriverParams(newDriverParams, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newDriverParams, newDriverParams));
	}

	public String getAclName() {
		return aclName;
	}

	/**
	 * Works like setDataSourceName but notifies with feature number 4.
	 */
	public void setAclName(String newAclName) {
		String oldAclName = aclName;
		aclName = newAclName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAclName, aclName));
	}

	/**
	 * Runs when a contained child is taken from this pool. Features 1 to 3 clear the matching
	 * reference without calling back into the child, and other non-negative numbers go to the
	 * dynamic handler.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetConnectionFactory(null, msgs);
				case 2:
					return basicSetPoolParams(null, msgs);
				case 3:
					return basicSetDriverParams(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative featureID refers to this object's own container link, which is cleared
		// instead.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag matters only for features outside 0 to 4; cached fields are returned as
	 * stored.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getDataSourceName();
			case 1:
				return getConnectionFactory();
			case 2:
				return getPoolParams();
			case 3:
				return getDriverParams();
			case 4:
				return getAclName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Writes go through the typed setters, so notification and reparenting behave as in direct
	 * calls; a value of the wrong type fails at the cast with ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDataSourceName((String)newValue);
				return;
			case 1:
				setConnectionFactory((ConnectionFactoryType)newValue);
				return;
			case 2:
				setPoolParams((PoolParamsType)newValue);
				return;
			case 3:
				setDriverParams((DriverParamsType)newValue);
				return;
			case 4:
				setAclName((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting writes the null default through the setters, so a contained child is detached and
	 * listeners are notified.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
				return;
			case 1:
				setConnectionFactory((ConnectionFactoryType)null);
				return;
			case 2:
				setPoolParams((PoolParamsType)null);
				return;
			case 3:
				setDriverParams((DriverParamsType)null);
				return;
			case 4:
				setAclName(ACL_NAME_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Because every default is null, each case reduces to a non-null test. For example, aclName
	 * set to any string reports true, and reset to null reports false.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return DATA_SOURCE_NAME_EDEFAULT == null ? dataSourceName != null : !DATA_SOURCE_NAME_EDEFAULT.equals(dataSourceName);
			case 1:
				return connectionFactory != null;
			case 2:
				return poolParams != null;
			case 3:
				return driverParams != null;
			case 4:
				return ACL_NAME_EDEFAULT == null ? aclName != null : !ACL_NAME_EDEFAULT.equals(aclName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints only the two string attributes, for example "... (dataSourceName: ds1, aclName:
	 * null)"; contained children are left out.
	 */
	public String toString() {
		// A proxy prints only the base form, without field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (dataSourceName: ");
		result.append(dataSourceName);
		result.append(", aclName: ");
		result.append(aclName);
		result.append(')');
		return result.toString();
	}

} //JdbcConnectionPoolTypeImpl
