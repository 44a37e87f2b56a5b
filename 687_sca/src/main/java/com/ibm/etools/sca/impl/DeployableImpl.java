/*
 * Holds a deployable entry: a qualified composite name and an open wildcard feature map for extra
 * content. The QName is a plain attribute whose setter notifies listeners. The any map is built
 * lazily and shared by the reflective accessors. Reflective IDs other than these two features pass
 * to CommonExtensionBaseImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.ScaPackage;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Deployable</b></em>'.
 */
public class DeployableImpl extends CommonExtensionBaseImpl implements Deployable {

	/**
	 * Created lazily by getAny; eIsSet reads this field so it does not create a map that was never
	 * used.
	 */
	protected FeatureMap any;
	/**
	 * Null default: compositeQName counts as set only when non-null, and eUnset puts it back to
	 * null.
	 */
	protected static final QName COMPOSITE_QNAME_EDEFAULT = null;
	protected QName compositeQName = COMPOSITE_QNAME_EDEFAULT;

	protected DeployableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.DEPLOYABLE;
	}

	/**
	 * The first call builds an empty map owned by this object under the any feature ID, and later
	 * calls return that same map.
	 */
	public FeatureMap getAny() {
		if (any == null) {
			any = new BasicFeatureMap(this, ScaPackage.DEPLOYABLE__ANY);
		}
		return any;
	}

	public QName getCompositeQName() {
		return compositeQName;
	}

	/**
	 * Stores without comparing, then sends a SET carrying the old and new QName when notification
	 * is required.
	 */
	public void setCompositeQName(QName newCompositeQName) {
		QName oldCompositeQName = compositeQName;
		compositeQName = newCompositeQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.DEPLOYABLE__COMPOSITE_QNAME, oldCompositeQName, compositeQName));
	}

	/**
	 * A child held in the wildcard map is dropped with basicRemove when it is detached from this
	 * object.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.DEPLOYABLE__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * coreType true returns the raw any map, otherwise its wrapper view; the QName is returned as
	 * stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.DEPLOYABLE__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.DEPLOYABLE__COMPOSITE_QNAME:
				return getCompositeQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * any is replaced as a whole through FeatureMap.Internal.set; compositeQName needs a QName or
	 * null, or the cast fails.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.DEPLOYABLE__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.DEPLOYABLE__COMPOSITE_QNAME:
				setCompositeQName((QName) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.DEPLOYABLE__ANY:
				getAny().clear();
				return;
			case ScaPackage.DEPLOYABLE__COMPOSITE_QNAME:
				setCompositeQName(COMPOSITE_QNAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.DEPLOYABLE__ANY:
				return any != null && !any.isEmpty();
			case ScaPackage.DEPLOYABLE__COMPOSITE_QNAME:
				return COMPOSITE_QNAME_EDEFAULT == null ? compositeQName != null : !COMPOSITE_QNAME_EDEFAULT.equals(compositeQName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies use only the superclass text. Otherwise a name with namespace urn:x and local part C
	 * is appended as " (compositeQName: {urn:x}C)".
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (compositeQName: ");
		result.append(compositeQName);
		result.append(')');
		return result.toString();
	}

}
