package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.EjbType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.SecurityType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplicationType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.XmlType;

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

	protected EjbType ejb = null;
	protected XmlType xml = null;
	protected EList jdbcConnectionPool = null;
	protected SecurityType security = null;
	protected EList applicationParam = null;
	protected ClassloaderStructureType classloaderStructure = null;
	protected EList listener = null;
	protected EList startup = null;
	protected EList shutdown = null;
	static Class jdbcConnectionPoolTypeClass;
	static Class applicationParamTypeClass;
	static Class listenerTypeClass;
	static Class startupTypeClass;
	static Class shutdownTypeClass;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected WeblogicApplicationTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getWeblogicApplicationType();
	}

	/**
	 * @generated
	 */
	public EjbType getEjb() {
		return ejb;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetEjb(EjbType newEjb, NotificationChain msgs) {
		EjbType oldEjb = ejb;
		ejb = newEjb;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldEjb, newEjb);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setEjb(EjbType newEjb) {
		if (newEjb != ejb) {
			NotificationChain msgs = null;
			if (ejb != null)
				msgs = ((InternalEObject)ejb).eInverseRemove(this, -1, null, msgs);
			if (newEjb != null)
				msgs = ((InternalEObject)newEjb).eInverseAdd(this, -1, null, msgs);
			msgs = basicSetEjb(newEjb, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newEjb, newEjb));
	}

	/**
	 * @generated
	 */
	public XmlType getXml() {
		return xml;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetXml(XmlType newXml, NotificationChain msgs) {
		XmlType oldXml = xml;
		xml = newXml;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldXml, newXml);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setXml(XmlType newXml) {
		if (newXml != xml) {
			NotificationChain msgs = null;
			if (xml != null)
				msgs = ((InternalEObject)xml).eInverseRemove(this, -2, null, msgs);
			if (newXml != null)
				msgs = ((InternalEObject)newXml).eInverseAdd(this, -2, null, msgs);
			msgs = basicSetXml(newXml, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newXml, newXml));
	}

	/**
	 * @generated
	 */
	public EList getJdbcConnectionPool() {
		if (jdbcConnectionPool == null) {
			Class type = jdbcConnectionPoolTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.JdbcConnectionPoolType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				jdbcConnectionPoolTypeClass = type;
			}
			jdbcConnectionPool = new EObjectContainmentEList(type, this, 2);
		}
		return jdbcConnectionPool;
	}

	/**
	 * @generated
	 */
	public SecurityType getSecurity() {
		return security;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetSecurity(SecurityType newSecurity, NotificationChain msgs) {
		SecurityType oldSecurity = security;
		security = newSecurity;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 3, oldSecurity, newSecurity);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setSecurity(SecurityType newSecurity) {
		if (newSecurity != security) {
			NotificationChain msgs = null;
			if (security != null)
				msgs = ((InternalEObject)security).eInverseRemove(this, -4, null, msgs);
			if (newSecurity != null)
				msgs = ((InternalEObject)newSecurity).eInverseAdd(this, -4, null, msgs);
			msgs = basicSetSecurity(newSecurity, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, newSecurity, newSecurity));
	}

	/**
	 * @generated
	 */
	public EList getApplicationParam() {
		if (applicationParam == null) {
			Class type = applicationParamTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.ApplicationParamType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				applicationParamTypeClass = type;
			}
			applicationParam = new EObjectContainmentEList(type, this, 4);
		}
		return applicationParam;
	}

	/**
	 * @generated
	 */
	public ClassloaderStructureType getClassloaderStructure() {
		return classloaderStructure;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain basicSetClassloaderStructure(ClassloaderStructureType newClassloaderStructure, NotificationChain msgs) {
		ClassloaderStructureType oldClassloaderStructure = classloaderStructure;
		classloaderStructure = newClassloaderStructure;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 5, oldClassloaderStructure, newClassloaderStructure);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * @generated
	 */
	public void setClassloaderStructure(ClassloaderStructureType newClassloaderStructure) {
		if (newClassloaderStructure != classloaderStructure) {
			NotificationChain msgs = null;
			if (classloaderStructure != null)
				msgs = ((InternalEObject)classloaderStructure).eInverseRemove(this, -6, null, msgs);
			if (newClassloaderStructure != null)
				msgs = ((InternalEObject)newClassloaderStructure).eInverseAdd(this, -6, null, msgs);
			msgs = basicSetClassloaderStructure(newClassloaderStructure, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, newClassloaderStructure, newClassloaderStructure));
	}

	/**
	 * @generated
	 */
	public EList getListener() {
		if (listener == null) {
			Class type = listenerTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.ListenerType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				listenerTypeClass = type;
			}
			listener = new EObjectContainmentEList(type, this, 6);
		}
		return listener;
	}

	/**
	 * @generated
	 */
	public EList getStartup() {
		if (startup == null) {
			Class type = startupTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.StartupType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				startupTypeClass = type;
			}
			startup = new EObjectContainmentEList(type, this, 7);
		}
		return startup;
	}

	/**
	 * @generated
	 */
	public EList getShutdown() {
		if (shutdown == null) {
			Class type = shutdownTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.ShutdownType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				shutdownTypeClass = type;
			}
			shutdown = new EObjectContainmentEList(type, this, 8);
		}
		return shutdown;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetEjb(null, msgs);
				case 1:
					return basicSetXml(null, msgs);
				case 2:
					return ((InternalEList)getJdbcConnectionPool()).basicRemove(otherEnd, msgs);
				case 3:
					return basicSetSecurity(null, msgs);
				case 4:
					return ((InternalEList)getApplicationParam()).basicRemove(otherEnd, msgs);
				case 5:
					return basicSetClassloaderStructure(null, msgs);
				case 6:
					return ((InternalEList)getListener()).basicRemove(otherEnd, msgs);
				case 7:
					return ((InternalEList)getStartup()).basicRemove(otherEnd, msgs);
				case 8:
					return ((InternalEList)getShutdown()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEjb();
			case 1:
				return getXml();
			case 2:
				return getJdbcConnectionPool();
			case 3:
				return getSecurity();
			case 4:
				return getApplicationParam();
			case 5:
				return getClassloaderStructure();
			case 6:
				return getListener();
			case 7:
				return getStartup();
			case 8:
				return getShutdown();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEjb((EjbType)newValue);
				return;
			case 1:
				setXml((XmlType)newValue);
				return;
			case 2:
				getJdbcConnectionPool().clear();
				getJdbcConnectionPool().addAll((Collection)newValue);
				return;
			case 3:
				setSecurity((SecurityType)newValue);
				return;
			case 4:
				getApplicationParam().clear();
				getApplicationParam().addAll((Collection)newValue);
				return;
			case 5:
				setClassloaderStructure((ClassloaderStructureType)newValue);
				return;
			case 6:
				getListener().clear();
				getListener().addAll((Collection)newValue);
				return;
			case 7:
				getStartup().clear();
				getStartup().addAll((Collection)newValue);
				return;
			case 8:
				getShutdown().clear();
				getShutdown().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setEjb((EjbType)null);
				return;
			case 1:
				setXml((XmlType)null);
				return;
			case 2:
				getJdbcConnectionPool().clear();
				return;
			case 3:
				setSecurity((SecurityType)null);
				return;
			case 4:
				getApplicationParam().clear();
				return;
			case 5:
				setClassloaderStructure((ClassloaderStructureType)null);
				return;
			case 6:
				getListener().clear();
				return;
			case 7:
				getStartup().clear();
				return;
			case 8:
				getShutdown().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ejb != null;
			case 1:
				return xml != null;
			case 2:
				return jdbcConnectionPool != null && !jdbcConnectionPool.isEmpty();
			case 3:
				return security != null;
			case 4:
				return applicationParam != null && !applicationParam.isEmpty();
			case 5:
				return classloaderStructure != null;
			case 6:
				return listener != null && !listener.isEmpty();
			case 7:
				return startup != null && !startup.isEmpty();
			case 8:
				return shutdown != null && !shutdown.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}  //WeblogicApplicationTypeImpl
