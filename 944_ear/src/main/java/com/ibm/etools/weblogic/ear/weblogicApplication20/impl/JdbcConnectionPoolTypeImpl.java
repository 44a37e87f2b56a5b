package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.DriverParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.PoolParamsType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class JdbcConnectionPoolTypeImpl extends EObjectImpl implements JdbcConnectionPoolType
{
    /**
     * The default value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDataSourceName()
     * @generated
     * @ordered
     */
    protected static final String DATA_SOURCE_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDataSourceName() <em>Data Source Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDataSourceName()
     * @generated
     * @ordered
     */
    protected String dataSourceName = DATA_SOURCE_NAME_EDEFAULT;

    /**
     * The cached value of the '{@link #getConnectionFactory() <em>Connection Factory</em>}' containment
     * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getConnectionFactory()
     * @generated
     * @ordered
     */
    protected ConnectionFactoryType connectionFactory;

    /**
     * The cached value of the '{@link #getPoolParams() <em>Pool Params</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getPoolParams()
     * @generated
     * @ordered
     */
    protected PoolParamsType poolParams;

    /**
     * The cached value of the '{@link #getDriverParams() <em>Driver Params</em>}' containment reference.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getDriverParams()
     * @generated
     * @ordered
     */
    protected DriverParamsType driverParams;

    /**
     * The default value of the '{@link #getAclName() <em>Acl Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAclName()
     * @generated
     * @ordered
     */
    protected static final String ACL_NAME_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getAclName() <em>Acl Name</em>}' attribute.
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @see #getAclName()
     * @generated
     * @ordered
     */
    protected String aclName = ACL_NAME_EDEFAULT;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected JdbcConnectionPoolTypeImpl()
    {
        super();
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected EClass eStaticClass()
    {
        return WeblogicApplication20Package.eINSTANCE.getJdbcConnectionPoolType();
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Data Source Name</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Data Source Name</em>' attribute.
     * @see #setDataSourceName(String)
     * @generated
     */
    public String getDataSourceName()
    {
        return dataSourceName;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getDataSourceName <em>Data
     * Source Name</em>}' attribute. <!-- end-user-doc -->
     * 
     * @param newDataSourceName
     *            the new value of the '<em>Data Source Name</em>' attribute.
     * @see #getDataSourceName()
     * @generated
     */
    public void setDataSourceName(String newDataSourceName)
    {
        String oldDataSourceName = dataSourceName;
        dataSourceName = newDataSourceName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME,
                    oldDataSourceName, dataSourceName));
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Connection Factory</b></em>' containment
     * reference. <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Connection Factory</em>' containment reference.
     * @see #setConnectionFactory(ConnectionFactoryType)
     * @generated
     */
    public ConnectionFactoryType getConnectionFactory()
    {
        return connectionFactory;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getConnectionFactory
     * <em>Connection Factory</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newConnectionFactory
     *            the new value of the '<em>Connection Factory</em>' containment reference.
     * @see #getConnectionFactory()
     * @generated
     */
    public NotificationChain basicSetConnectionFactory(ConnectionFactoryType newConnectionFactory,
            NotificationChain msgs)
    {
        Object notification = msgs;
        ConnectionFactoryType oldConnectionFactory = connectionFactory;
        connectionFactory = newConnectionFactory;
        if (eNotificationRequired())
        {
            ENotificationImpl notifier = new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY,
                    oldConnectionFactory, newConnectionFactory);
            if (notification == null)
            {
                notification = notifier;
            }
            else
            {
                ((NotificationChain) notification).add(notifier);
            }
        }
        return (NotificationChain) notification;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getConnectionFactory
     * <em>Connection Factory</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newConnectionFactory
     *            the new value of the '<em>Connection Factory</em>' containment reference.
     * @see #getConnectionFactory()
     * @generated
     */
    public void setConnectionFactory(ConnectionFactoryType newConnectionFactory)
    {
        if (newConnectionFactory != connectionFactory)
        {
            NotificationChain msgs = null;
            if (connectionFactory != null)
                msgs = ((InternalEObject) connectionFactory).eInverseRemove(this, -2, null, msgs);
            if (newConnectionFactory != null)
                msgs = ((InternalEObject) newConnectionFactory).eInverseAdd(this, -2, null, msgs);
            msgs = basicSetConnectionFactory(newConnectionFactory, msgs);
            if (msgs != null)
            {
                msgs.dispatch();
            }
        }
        else if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY,
                    newConnectionFactory, newConnectionFactory));
        }
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Pool Params</b></em>' containment reference.
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Pool Params</em>' containment reference.
     * @see #setPoolParams(PoolParamsType)
     * @generated
     */
    public PoolParamsType getPoolParams()
    {
        return poolParams;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getPoolParams <em>Pool
     * Params</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newPoolParams
     *            the new value of the '<em>Pool Params</em>' containment reference.
     * @see #getPoolParams()
     * @generated
     */
    public NotificationChain basicSetPoolParams(PoolParamsType newPoolParams, NotificationChain msgs)
    {
        Object notification = msgs;
        PoolParamsType oldPoolParams = poolParams;
        poolParams = newPoolParams;
        if (eNotificationRequired())
        {
            ENotificationImpl notifier = new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS, oldPoolParams,
                    newPoolParams);
            if (notification == null)
            {
                notification = notifier;
            }
            else
            {
                ((NotificationChain) notification).add(notifier);
            }
        }
        return (NotificationChain) notification;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getPoolParams <em>Pool
     * Params</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newPoolParams
     *            the new value of the '<em>Pool Params</em>' containment reference.
     * @see #getPoolParams()
     * @generated
     */
    public void setPoolParams(PoolParamsType newPoolParams)
    {
        if (newPoolParams != poolParams)
        {
            NotificationChain msgs = null;
            if (poolParams != null)
                msgs = ((InternalEObject) poolParams).eInverseRemove(this, -3, null, msgs);
            if (newPoolParams != null)
                msgs = ((InternalEObject) newPoolParams).eInverseAdd(this, -3, null, msgs);
            msgs = basicSetPoolParams(newPoolParams, msgs);
            if (msgs != null)
            {
                msgs.dispatch();
            }
        }
        else if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS, newPoolParams,
                    newPoolParams));
        }
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Driver Params</b></em>' containment reference.
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Driver Params</em>' containment reference.
     * @see #setDriverParams(DriverParamsType)
     * @generated
     */
    public DriverParamsType getDriverParams()
    {
        return driverParams;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getDriverParams <em>Driver
     * Params</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newDriverParams
     *            the new value of the '<em>Driver Params</em>' containment reference.
     * @see #getDriverParams()
     * @generated
     */
    public NotificationChain basicSetDriverParams(DriverParamsType newDriverParams, NotificationChain msgs)
    {
        Object notification = msgs;
        DriverParamsType oldDriverParams = driverParams;
        driverParams = newDriverParams;
        if (eNotificationRequired())
        {
            ENotificationImpl notifier = new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS, oldDriverParams,
                    newDriverParams);
            if (notification == null)
            {
                notification = notifier;
            }
            else
            {
                ((NotificationChain) notification).add(notifier);
            }
        }
        return (NotificationChain) notification;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getDriverParams <em>Driver
     * Params</em>}' containment reference. <!-- end-user-doc -->
     * 
     * @param newDriverParams
     *            the new value of the '<em>Driver Params</em>' containment reference.
     * @see #getDriverParams()
     * @generated
     */
    public void setDriverParams(DriverParamsType newDriverParams)
    {
        if (newDriverParams != driverParams)
        {
            NotificationChain msgs = null;
            if (driverParams != null)
                msgs = ((InternalEObject) driverParams).eInverseRemove(this, -4, null, msgs);
            if (newDriverParams != null)
                msgs = ((InternalEObject) newDriverParams).eInverseAdd(this, -4, null, msgs);
            msgs = basicSetDriverParams(newDriverParams, msgs);
            if (msgs != null)
            {
                msgs.dispatch();
            }
        }
        else if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS, newDriverParams,
                    newDriverParams));
        }
    }

    /**
     * <!-- begin-user-doc --> Returns the value of the ' <em><b>Acl Name</b></em>' attribute. <!--
     * end-user-doc -->
     * 
     * @return the value of the '<em>Acl Name</em>' attribute.
     * @see #setAclName(String)
     * @generated
     */
    public String getAclName()
    {
        return aclName;
    }

    /**
     * <!-- begin-user-doc --> Sets the value of the '{@link JdbcConnectionPoolType#getAclName <em>Acl
     * Name</em>}' attribute. <!-- end-user-doc -->
     * 
     * @param newAclName
     *            the new value of the '<em>Acl Name</em>' attribute.
     * @see #getAclName()
     * @generated
     */
    public void setAclName(String newAclName)
    {
        String oldAclName = aclName;
        aclName = newAclName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__ACL_NAME, oldAclName, aclName));
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
            NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY:
                    return basicSetConnectionFactory(null, msgs);
                case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS:
                    return basicSetPoolParams(null, msgs);
                case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS:
                    return basicSetDriverParams(null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME:
                return getDataSourceName();
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY:
                return getConnectionFactory();
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS:
                return getPoolParams();
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS:
                return getDriverParams();
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__ACL_NAME:
                return getAclName();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME:
                setDataSourceName((String) newValue);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY:
                setConnectionFactory((ConnectionFactoryType) newValue);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS:
                setPoolParams((PoolParamsType) newValue);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS:
                setDriverParams((DriverParamsType) newValue);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__ACL_NAME:
                setAclName((String) newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public void eUnset(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME:
                setDataSourceName(DATA_SOURCE_NAME_EDEFAULT);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY:
                setConnectionFactory((ConnectionFactoryType) null);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS:
                setPoolParams((PoolParamsType) null);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS:
                setDriverParams((DriverParamsType) null);
                return;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__ACL_NAME:
                setAclName(ACL_NAME_EDEFAULT);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME:
                return DATA_SOURCE_NAME_EDEFAULT == null ? dataSourceName != null : !DATA_SOURCE_NAME_EDEFAULT
                        .equals(dataSourceName);
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY:
                return connectionFactory != null;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS:
                return poolParams != null;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS:
                return driverParams != null;
            case WeblogicApplication20Package.JDBC_CONNECTION_POOL_TYPE__ACL_NAME:
                return ACL_NAME_EDEFAULT == null ? aclName != null : !ACL_NAME_EDEFAULT.equals(aclName);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public String toString()
    {
        if (eIsProxy())
            return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (dataSourceName: ");
        result.append(dataSourceName);
        result.append(", aclName: ");
        result.append(aclName);
        result.append(')');
        return result.toString();
    }

}
