/*
 * Holds one namespace prefix as an EMF model object, with a prefixName string (feature 0) and a
 * namespace that is this object's container, a TargetNamespace (feature 1). The typed setters
 * change state and notify listeners. The reflective eGet, eSet, eUnset and eIsSet route feature
 * IDs 0 and 1 to those same accessors. setNamespace and the inverse-add/remove methods keep both
 * ends of the container link in step, so the change can start from either side.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Namespace Prefix</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.NamespacePrefixImpl#getPrefixName <em>Prefix Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.NamespacePrefixImpl#getNamespace <em>Namespace</em>}</li>
 * </ul>
 * </p>
 *
 */
public class NamespacePrefixImpl extends EObjectImpl implements NamespacePrefix {
	/**
	 * The default value of the '{@link #getPrefixName() <em>Prefix Name</em>}' attribute.
	 * @see #getPrefixName()
	 */
	protected static final String PREFIX_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPrefixName() <em>Prefix Name</em>}' attribute.
	 * @see #getPrefixName()
	 */
	protected String prefixName = PREFIX_NAME_EDEFAULT;

	protected NamespacePrefixImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getNamespacePrefix();
	}

	public String getPrefixName() {
		return prefixName;
	}

	/**
	 * Listeners get feature ID 0 with both old and new values; no notification object is built
	 * unless eNotificationRequired reports a need.
	 */
	public void setPrefixName(String newPrefixName) {
		String oldPrefixName = prefixName;
		prefixName = newPrefixName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPrefixName, prefixName));
	}

	public TargetNamespace getNamespace() {
		// The container is the namespace only when it holds this object through feature 1; under
		// any other container feature this returns null even though eContainer is set.
		if (eContainerFeatureID != 1) return null;
		return (TargetNamespace) eContainer;
	}

	public void setNamespace(TargetNamespace newNamespace) {
		// The full path runs when the target differs from the current container, or is the same
		// object holding this under another feature; otherwise only a SET notification with equal
		// old and new values is sent.
		if (newNamespace != eContainer || (eContainerFeatureID != 1 && newNamespace != null)) {
			if (EcoreUtil.isAncestor(this, newNamespace))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			// The order matters: leave the old container, register with the new one's feature 1,
			// then record the container. All steps collect into one chain that is dispatched once
			// at the end.
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNamespace != null)
				msgs = ((InternalEObject)newNamespace).eInverseAdd(this, 1, TargetNamespace.class, msgs);
			msgs = eBasicSetContainer((InternalEObject)newNamespace, 1, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newNamespace, newNamespace));
	}

	/**
	 * Called by the other end when it adopts this object. Any current container is dropped first,
	 * so the object never has two owners. A negative featureID comes from the container's own side
	 * and is stored unchanged.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 1, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Only clears this end; the other end removes the object on its own side, so no callback is
	 * made here.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return eBasicSetContainer(null, 1, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative ID is a feature of this class and is routed to TargetNamespace's side of
		// feature 1. A negative ID encodes the container's own feature as -1 - id; for example, a
		// stored -3 gives container feature 2.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 1:
					return eContainer.eInverseRemove(this, 1, TargetNamespace.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPrefixName();
			case 1:
				return getNamespace();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefixName((String)newValue);
				return;
			case 1:
				setNamespace((TargetNamespace)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefixName(PREFIX_NAME_EDEFAULT);
				return;
			case 1:
				setNamespace((TargetNamespace)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PREFIX_NAME_EDEFAULT==null?prefixName!=null:!PREFIX_NAME_EDEFAULT.equals(prefixName);
			case 1:
				return getNamespace()!=null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base form; otherwise a prefix of ns1 appends " (prefixName:
		// ns1)".
		if (eIsProxy()) return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (prefixName: ");
		result.append(prefixName);
		result.append(')');
		return result.toString();
	}

} //NamespacePrefixImpl
