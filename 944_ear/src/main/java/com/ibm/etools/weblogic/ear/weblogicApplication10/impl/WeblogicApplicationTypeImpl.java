package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.XmlType;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class WeblogicApplicationTypeImpl extends EObjectImpl implements WeblogicApplicationType {
	/**
	 * The cached value of the '{@link #getEjb() <em>Ejb</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjb()
	 * @generated
	 * @ordered
	 */
	protected EjbType ejb = null;

	/**
	 * The cached value of the '{@link #getXml() <em>Xml</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getXml()
	 * @generated
	 * @ordered
	 */
	protected XmlType xml = null;

	/**
	 * The cached value of the '{@link #getJdbcConnectionPool() <em>Jdbc Connection Pool</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getJdbcConnectionPool()
	 * @generated
	 * @ordered
	 */
	protected EList jdbcConnectionPool = null;

	/**
	 * The cached value of the '{@link #getSecurity() <em>Security</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSecurity()
	 * @generated
	 * @ordered
	 */
	protected SecurityType security = null;

	/**
	 * The cached value of the '{@link #getApplicationParam() <em>Application Param</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getApplicationParam()
	 * @generated
	 * @ordered
	 */
	protected EList applicationParam = null;

	protected WeblogicApplicationTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE.getWeblogicApplicationType();
	}

	public EjbType getEjb() {
		return ejb;
	}

	public NotificationChain basicSetEjb(EjbType newEjb, NotificationChain msgs) {
		EjbType oldEjb = ejb;
		ejb = newEjb;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB, oldEjb, newEjb);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setEjb(EjbType newEjb) {
		if (newEjb != ejb) {
			NotificationChain msgs = null;
			if (ejb != null)
				msgs = ((InternalEObject)ejb).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB, null, msgs);
			if (newEjb != null)
				msgs = ((InternalEObject)newEjb).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB, null, msgs);
			msgs = basicSetEjb(newEjb, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB, newEjb, newEjb));
	}

	public XmlType getXml() {
		return xml;
	}

	public NotificationChain basicSetXml(XmlType newXml, NotificationChain msgs) {
		XmlType oldXml = xml;
		xml = newXml;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML, oldXml, newXml);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setXml(XmlType newXml) {
		if (newXml != xml) {
			NotificationChain msgs = null;
			if (xml != null)
				msgs = ((InternalEObject)xml).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML, null, msgs);
			if (newXml != null)
				msgs = ((InternalEObject)newXml).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML, null, msgs);
			msgs = basicSetXml(newXml, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML, newXml, newXml));
	}

	public EList getJdbcConnectionPool() {
		if (jdbcConnectionPool == null) {
			jdbcConnectionPool = new EObjectContainmentEList(com.ibm.etools.weblogic.ear.weblogicApplication10.JdbcConnectionPoolType.class, this, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL);
		}
		return jdbcConnectionPool;
	}

	public SecurityType getSecurity() {
		return security;
	}

	public NotificationChain basicSetSecurity(SecurityType newSecurity, NotificationChain msgs) {
		SecurityType oldSecurity = security;
		security = newSecurity;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY, oldSecurity, newSecurity);
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	public void setSecurity(SecurityType newSecurity) {
		if (newSecurity != security) {
			NotificationChain msgs = null;
			if (security != null)
				msgs = ((InternalEObject)security).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY, null, msgs);
			if (newSecurity != null)
				msgs = ((InternalEObject)newSecurity).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY, null, msgs);
			msgs = basicSetSecurity(newSecurity, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY, newSecurity, newSecurity));
	}

	public EList getApplicationParam() {
		if (applicationParam == null) {
			applicationParam = new EObjectContainmentEList(com.ibm.etools.weblogic.ear.weblogicApplication10.ApplicationParamType.class, this, WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM);
		}
		return applicationParam;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB:
					return basicSetEjb(null, msgs);
				case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML:
					return basicSetXml(null, msgs);
				case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL:
					return ((InternalEList)getJdbcConnectionPool()).basicRemove(otherEnd, msgs);
				case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY:
					return basicSetSecurity(null, msgs);
				case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM:
					return ((InternalEList)getApplicationParam()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB:
				return getEjb();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML:
				return getXml();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL:
				return getJdbcConnectionPool();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY:
				return getSecurity();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM:
				return getApplicationParam();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB:
				setEjb((EjbType)newValue);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML:
				setXml((XmlType)newValue);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL:
				getJdbcConnectionPool().clear();
				getJdbcConnectionPool().addAll((Collection)newValue);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY:
				setSecurity((SecurityType)newValue);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM:
				getApplicationParam().clear();
				getApplicationParam().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB:
				setEjb((EjbType)null);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML:
				setXml((XmlType)null);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL:
				getJdbcConnectionPool().clear();
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY:
				setSecurity((SecurityType)null);
				return;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM:
				getApplicationParam().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__EJB:
				return ejb != null;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__XML:
				return xml != null;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL:
				return jdbcConnectionPool != null && !jdbcConnectionPool.isEmpty();
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__SECURITY:
				return security != null;
			case WeblogicApplication10Package.WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM:
				return applicationParam != null && !applicationParam.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}
