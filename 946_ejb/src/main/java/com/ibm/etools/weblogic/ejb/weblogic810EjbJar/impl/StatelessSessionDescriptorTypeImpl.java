/*
 * Holds the two child elements of a stateless session descriptor, a pool and a
 * stateless-clustering element, as EMF containment references. Each setter detaches the old child
 * and attaches the new one through inverse calls, then records the change. eInverseRemove is the
 * hook a child uses to clear its slot here. The reflective eGet, eSet, eUnset and eIsSet methods
 * map feature ID 0 to the pool and ID 1 to the clustering element, and route them through the same
 * accessors.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.Weblogic810EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Stateless Session Descriptor Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessSessionDescriptorTypeImpl#getPool <em>Pool</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.StatelessSessionDescriptorTypeImpl#getStatelessClustering <em>Stateless Clustering</em>}</li>
 * </ul>
 * </p>
 */
public class StatelessSessionDescriptorTypeImpl extends EObjectImpl implements StatelessSessionDescriptorType {
	/**
	 * The cached value of the '{@link #getPool() <em>Pool</em>}' containment reference.
	 * @see #getPool()
	 */
	protected PoolType pool = null;

	/**
	 * The cached value of the '{@link #getStatelessClustering() <em>Stateless Clustering</em>}' containment reference.
	 * @see #getStatelessClustering()
	 */
	protected StatelessClusteringType statelessClustering = null;

	protected StatelessSessionDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic810EjbJarPackage.eINSTANCE.getStatelessSessionDescriptorType();
	}

	public PoolType getPool() {
		return pool;
	}

	/**
	 * Swaps the field without touching the children's container links, so callers must handle
	 * those themselves. When listeners are present, the SET notification is appended to msgs, or
	 * becomes the chain if msgs is null. The merged chain is returned without being dispatched.
	 */
	public NotificationChain basicSetPool(PoolType newPool, NotificationChain msgs) {
		PoolType oldPool = pool;
		pool = newPool;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 0, oldPool, newPool);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Only a different value does the containment work. The old pool is told it has left this
	 * container and the new one that it has joined, then all gathered notifications are dispatched
	 * together. Passing the current pool again changes nothing but still emits a SET whose old and
	 * new values are equal.
	 */
	public void setPool(PoolType newPool) {
		if (newPool != pool) {
			NotificationChain msgs = null;
			// EOPPOSITE_FEATURE_BASE minus feature ID 0 tells the child which container slot it is
			// leaving.
			if (pool != null)
				msgs = ((InternalEObject)pool).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			if (newPool != null)
				msgs = ((InternalEObject)newPool).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 0, null, msgs);
			msgs = basicSetPool(newPool, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, newPool, newPool));
	}

	public StatelessClusteringType getStatelessClustering() {
		return statelessClustering;
	}

	public NotificationChain basicSetStatelessClustering(StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		StatelessClusteringType oldStatelessClustering = statelessClustering;
		statelessClustering = newStatelessClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldStatelessClustering, newStatelessClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Follows the same pattern as setPool, for feature 1. The inverse calls keep the clustering
	 * element's container link in step with this field.
	 */
	public void setStatelessClustering(StatelessClusteringType newStatelessClustering) {
		if (newStatelessClustering != statelessClustering) {
			NotificationChain msgs = null;
			if (statelessClustering != null)
				msgs = ((InternalEObject)statelessClustering).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			if (newStatelessClustering != null)
				msgs = ((InternalEObject)newStatelessClustering).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 1, null, msgs);
			msgs = basicSetStatelessClustering(newStatelessClustering, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newStatelessClustering, newStatelessClustering));
	}

	/**
	 * Called back when a contained child is removed or moved elsewhere. A non-negative ID names
	 * one of this object's own features, and only the field is cleared, since the child side has
	 * already been handled. A negative ID concerns this object's own container, which is then
	 * cleared.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return basicSetPool(null, msgs);
				case 1:
					return basicSetStatelessClustering(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPool();
			case 1:
				return getStatelessClustering();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)newValue);
				return;
			case 1:
				setStatelessClustering((StatelessClusteringType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting goes through the setters with null, so the removed child is detached and listeners
	 * are notified, rather than the field just being nulled.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPool((PoolType)null);
				return;
			case 1:
				setStatelessClustering((StatelessClusteringType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Both references start as null, so a feature counts as set exactly when it holds a child.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return pool != null;
			case 1:
				return statelessClustering != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //StatelessSessionDescriptorTypeImpl
