/*
 * Holds the two optional child objects of a stateless-session descriptor, a PoolType and a
 * StatelessClusteringType, as EMF containment references numbered 0 and 1. The public setters
 * detach the old child and attach the new one through the children's inverse calls. They then
 * collect the resulting notifications into one chain and dispatch it once. The reflective eGet,
 * eSet, eUnset and eIsSet methods map a feature to the same 0 or 1 and delegate to the typed
 * accessors, so both paths keep containment and notifications consistent.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.PoolType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessClusteringType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.StatelessSessionDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.Weblogic700EjbJarPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class StatelessSessionDescriptorTypeImpl extends EObjectImpl
	implements StatelessSessionDescriptorType {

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
		return Weblogic700EjbJarPackage.eINSTANCE.getStatelessSessionDescriptorType();
	}

	public PoolType getPool() {
		return pool;
	}

	/**
	 * Stores the new pool without touching either child's container link, and appends a SET
	 * notification for feature 0 to msgs, starting a new chain if msgs is null. Callers must
	 * dispatch the returned chain themselves, as setPool does.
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

	public void setPool(PoolType newPool) {
		// A different object runs remove-old, add-new, then store, so the old child has dropped
		// this container before the new child claims it. Setting the same object again skips that
		// work but still sends a SET whose old and new values are equal.
		if (newPool != pool) {
			NotificationChain msgs = null;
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

	/**
	 * Same as basicSetPool, but for feature 1, the stateless-clustering child.
	 */
	public NotificationChain basicSetStatelessClustering(StatelessClusteringType newStatelessClustering, NotificationChain msgs) {
		StatelessClusteringType oldStatelessClustering = statelessClustering;
		statelessClustering = newStatelessClustering;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 1, oldStatelessClustering, newStatelessClustering);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setStatelessClustering(StatelessClusteringType newStatelessClustering) {
		// Mirrors setPool for feature 1, passing EOPPOSITE_FEATURE_BASE - 1 so the child records
		// which containment it sits in.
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
	 * Called when a child is being taken out of this object. A non-negative feature id 0 or 1
	 * clears the matching field without calling back into the child. A negative id means this
	 * object itself is leaving its own container, so its container link is cleared.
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
	 * Unsetting goes through the public setters with null, so the old child is detached and a
	 * notification fires. eIsSet then reports false, because it only tests for non-null.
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
