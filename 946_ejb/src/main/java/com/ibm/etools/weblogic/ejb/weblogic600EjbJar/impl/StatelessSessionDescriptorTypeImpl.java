package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Stateless Session Descriptor Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatelessSessionDescriptorTypeImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.StatelessSessionDescriptorTypeImpl#getStatelessClustering <em>Stateless Clustering</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class StatelessSessionDescriptorTypeImpl extends EObjectImpl implements StatelessSessionDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPool()
	 * @generated
	 * @ordered
	 */
	protected PoolType pool = null;

	/**
	 * The cached value of the '{@link #getStatelessClustering() <em>Stateless Clustering</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatelessClustering()
	 * @generated
	 * @ordered
	 */
	protected StatelessClusteringType statelessClustering = null;

	protected StatelessSessionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getStatelessSessionDescriptorType();
	}

	public PoolType getPool() {
		return pool;
	}

	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL, oldPool, newPool);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setPool(PoolType newPool) {
		if (newPool != pool) {
			NotificationChain msgs = null;
			if (pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL, newPool, newPool));
	}

	public StatelessClusteringType getStatelessClustering() {
		return statelessClustering;
	}

	public NotificationChain basicSetStatelessClustering(StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		StatelessClusteringType oldStatelessClustering = statelessClustering;
		statelessClustering = newStatelessClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING, oldStatelessClustering, newStatelessClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStatelessClustering(StatelessClusteringType newStatelessClustering) {
		if (newStatelessClustering != statelessClustering) {
			NotificationChain msgs = null;
			if (statelessClustering != null)
				msgs = ((InternalEObject)statelessClustering).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING, null, msgs);
			if (newStatelessClustering != null)
				msgs = ((InternalEObject)newStatelessClustering).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING, null, msgs);
			msgs = basicSetStatelessClustering(newStatelessClustering, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING, newStatelessClustering, newStatelessClustering));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL:
					return basicSetPool(null, msgs);
				case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING:
					return basicSetStatelessClustering(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL:
				return getPool();
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING:
				return getStatelessClustering();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)newValue);
				return;
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING:
				setStatelessClustering((StatelessClusteringType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL:
				setPool((PoolType)null);
				return;
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING:
				setStatelessClustering((StatelessClusteringType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__POOL:
				return pool != null;
			case Weblogic600EjbJarPackage.STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING:
				return statelessClustering != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //StatelessSessionDescriptorTypeImpl
