/*
 * EMF model object for a namespace export of an SCA contribution. It adds one namespace string to
 * the inherited SCA export and wires it into EMF's reflective get, set, unset and is-set calls;
 * any other feature ID goes on to ExportImpl.
 */
package com.ibm.etools.sca.contribution.namespaceContribution.impl;

import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceContributionPackage;
import com.ibm.etools.sca.contribution.namespaceContribution.NamespaceExport;
import com.ibm.etools.sca.impl.ExportImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>NamespaceExport</b></em>'.
 */
public class NamespaceExportImpl extends ExportImpl implements NamespaceExport {

	/**
	 * The default is null, so a new export names no namespace, and unsetting restores null.
	 */
	protected static final String NAMESPACE_EDEFAULT = null;
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * Protected; outside code obtains instances through the package's factory.
	 */
	protected NamespaceExportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return NamespaceContributionPackage.Literals.NAMESPACE_EXPORT;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		// Keeps the old value so the notification can report the change. It notifies only when
		// adapters are listening, and it sends a notification even if the value is unchanged.
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, NamespaceContributionPackage.NAMESPACE_EXPORT__NAMESPACE, oldNamespace, namespace));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_EXPORT__NAMESPACE:
				return getNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_EXPORT__NAMESPACE:
				// A value that is not a String fails the cast with ClassCastException.
				setNamespace((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_EXPORT__NAMESPACE:
				// Unsetting goes through the setter, so listeners are told of the change back to
				// null.
				setNamespace(NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case NamespaceContributionPackage.NAMESPACE_EXPORT__NAMESPACE:
				// With a null default this is simply namespace != null; the XML saver leaves the
				// attribute out while it is null.
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited text. Otherwise an export of namespace "urn:a" ends
		// with " (namespace: urn:a)".
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (namespace: ");
		result.append(namespace);
		result.append(')');
		return result.toString();
	}

}
