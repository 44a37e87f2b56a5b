/*
 * Implements a namespace prefix whose namespace is its container, held through feature 1 on this
 * side and feature 1 of TargetNamespace on the other. setNamespace rejects cycles, detaches from
 * any current container, has the new namespace add this prefix on its side, then records the
 * container and dispatches all notifications together. The prefix name, feature 0, is a plain
 * attribute with a null default.
 */
package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamespacePrefix;
import com.ibm.etools.mapping.maplang.TargetNamespace;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Namespace Prefix</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.NamespacePrefixImpl#getPrefixName <em>Prefix Name</em>}</li>
 *   <li>{@link com.ibm.etools.mapping.maplang.impl.NamespacePrefixImpl#getNamespace <em>Namespace</em>}</li>
 * </ul>
 * </p>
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

	@Override
	protected EClass eStaticClass() {
		return MaplangPackage.Literals.NAMESPACE_PREFIX;
	}

	public String getPrefixName() {
		return prefixName;
	}

	public void setPrefixName(String newPrefixName) {
		String oldPrefixName = prefixName;
		prefixName = newPrefixName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPrefixName, prefixName));
	}

	public TargetNamespace getNamespace() {
		// A prefix held by any other container feature reports no namespace.
		if (eContainerFeatureID() != 1) return null;
		return (TargetNamespace)eContainer();
	}

	public NotificationChain basicSetNamespace(TargetNamespace newNamespace, NotificationChain msgs) {
		// Records the container and feature 1 and queues a notification, but does not update the
		// namespace's side; callers handle that.
		msgs = eBasicSetContainer((InternalEObject)newNamespace, 1, msgs);
		return msgs;
	}

	public void setNamespace(TargetNamespace newNamespace) {
		// Proceeds when the container object changes, or when it is the same object reached
		// through another feature; otherwise only a SET notification with equal old and new values
		// is sent.
		if (newNamespace != eInternalContainer() || (eContainerFeatureID() != 1 && newNamespace != null)) {
			// isAncestor is true when this prefix contains the new namespace, directly or deeper,
			// which would create a containment cycle.
			if (EcoreUtil.isAncestor(this, newNamespace))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eInternalContainer() != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newNamespace != null)
				msgs = ((InternalEObject)newNamespace).eInverseAdd(this, 1, TargetNamespace.class, msgs);
			msgs = basicSetNamespace(newNamespace, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, newNamespace, newNamespace));
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				if (eInternalContainer() != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return basicSetNamespace((TargetNamespace)otherEnd, msgs);
		}
		return super.eInverseAdd(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 1:
				return basicSetNamespace(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
		switch (eContainerFeatureID()) {
			case 1:
				return eInternalContainer().eInverseRemove(this, 1, TargetNamespace.class, msgs);
		}
		return super.eBasicRemoveFromContainerFeature(msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPrefixName();
			case 1:
				return getNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPrefixName((String)newValue);
				return;
			case 1:
				setNamespace((TargetNamespace)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setPrefixName(PREFIX_NAME_EDEFAULT);
				return;
			case 1:
				// Unsetting the namespace detaches the prefix from its container.
				setNamespace((TargetNamespace)null);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PREFIX_NAME_EDEFAULT == null ? prefixName != null : !PREFIX_NAME_EDEFAULT.equals(prefixName);
			case 1:
				// Derived from the container, not from a field.
				return getNamespace() != null;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies use the inherited text, which leaves out the prefix name.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (prefixName: ");
		result.append(prefixName);
		result.append(')');
		return result.toString();
	}

} //NamespacePrefixImpl
