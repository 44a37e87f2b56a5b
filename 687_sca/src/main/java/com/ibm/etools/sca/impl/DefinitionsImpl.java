/*
 * Holds a definitions document. Intents, policy sets, binding types, implementation types,
 * external attachments and a nested wildcard map are all entries of one ordered group feature map,
 * and targetNamespace is a plain string beside it. Each list getter returns a filtered live view
 * of that group, so writing to a view updates the group and keeps one document order across the
 * different kinds. targetNamespace is a simple attribute whose setter stores the value and
 * notifies listeners. The reflective methods switch on feature IDs, cover the features declared
 * here and pass other IDs to CommonExtensionBaseImpl.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.BindingType;
import com.ibm.etools.sca.Definitions;
import com.ibm.etools.sca.ExternalAttachmentType;
import com.ibm.etools.sca.ImplementationType;
import com.ibm.etools.sca.Intent;
import com.ibm.etools.sca.PolicySet;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Definitions</b></em>'.
 */
public class DefinitionsImpl extends CommonExtensionBaseImpl implements Definitions {

	/**
	 * Created on first use by getGroup; every list feature of this class, including any, reads and
	 * writes through it.
	 */
	protected FeatureMap group;
	/**
	 * The default is null, so targetNamespace counts as set whenever it is non-null, and eUnset
	 * restores this value.
	 */
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	protected DefinitionsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.DEFINITIONS;
	}

	/**
	 * The first call builds an empty map owned by this object under the group feature ID, and
	 * later calls return that same map.
	 */
	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, ScaPackage.DEFINITIONS__GROUP);
		}
		return group;
	}

	/**
	 * A live view of the group holding only intent entries; the list getters below follow the same
	 * rule for their own feature.
	 */
	public List<Intent> getIntents() {
		return getGroup().list(ScaPackage.Literals.DEFINITIONS__INTENTS);
	}

	public List<PolicySet> getPolicySets() {
		return getGroup().list(ScaPackage.Literals.DEFINITIONS__POLICY_SETS);
	}

	public List<BindingType> getBindingTypes() {
		return getGroup().list(ScaPackage.Literals.DEFINITIONS__BINDING_TYPES);
	}

	public List<ImplementationType> getImplementationTypes() {
		return getGroup().list(ScaPackage.Literals.DEFINITIONS__IMPLEMENTATION_TYPES);
	}

	public List<ExternalAttachmentType> getExternalAttachments() {
		return getGroup().list(ScaPackage.Literals.DEFINITIONS__EXTERNAL_ATTACHMENTS);
	}

	/**
	 * The wildcard content is not a separate field. It is the entry list for the any feature
	 * inside the group, cast to FeatureMap because that feature itself holds feature map entries.
	 */
	public FeatureMap getAny() {
		return (FeatureMap) getGroup().<FeatureMap.Entry>list(ScaPackage.Literals.DEFINITIONS__ANY);
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	/**
	 * Stores the value without comparing it to the old one, then sends a SET with the old and new
	 * strings when listeners are attached.
	 */
	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.DEFINITIONS__TARGET_NAMESPACE, oldTargetNamespace, targetNamespace));
	}

	/**
	 * Every feature handled here lives in the group, so a detached child is removed with
	 * basicRemove, which makes no call back into the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.DEFINITIONS__GROUP:
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__INTENTS:
				return ((InternalEList<?>) getIntents()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__POLICY_SETS:
				return ((InternalEList<?>) getPolicySets()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__BINDING_TYPES:
				return ((InternalEList<?>) getBindingTypes()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__IMPLEMENTATION_TYPES:
				return ((InternalEList<?>) getImplementationTypes()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__EXTERNAL_ATTACHMENTS:
				return ((InternalEList<?>) getExternalAttachments()).basicRemove(otherEnd, msgs);
			case ScaPackage.DEFINITIONS__ANY:
				return ((InternalEList<?>) getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * The group and any maps come back raw when coreType is true and as wrappers otherwise;
	 * targetNamespace returns the string as stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.DEFINITIONS__GROUP:
				if (coreType) return getGroup();
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.DEFINITIONS__INTENTS:
				return getIntents();
			case ScaPackage.DEFINITIONS__POLICY_SETS:
				return getPolicySets();
			case ScaPackage.DEFINITIONS__BINDING_TYPES:
				return getBindingTypes();
			case ScaPackage.DEFINITIONS__IMPLEMENTATION_TYPES:
				return getImplementationTypes();
			case ScaPackage.DEFINITIONS__EXTERNAL_ATTACHMENTS:
				return getExternalAttachments();
			case ScaPackage.DEFINITIONS__ANY:
				if (coreType) return getAny();
				return ((FeatureMap.Internal) getAny()).getWrapper();
			case ScaPackage.DEFINITIONS__TARGET_NAMESPACE:
				return getTargetNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced whole: cleared, then filled from newValue, which must be a
	 * Collection. The group and any maps are replaced through FeatureMap.Internal.set, and
	 * targetNamespace goes through its setter so a notification is sent.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.DEFINITIONS__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.DEFINITIONS__INTENTS:
				getIntents().clear();
				getIntents().addAll((Collection<? extends Intent>) newValue);
				return;
			case ScaPackage.DEFINITIONS__POLICY_SETS:
				getPolicySets().clear();
				getPolicySets().addAll((Collection<? extends PolicySet>) newValue);
				return;
			case ScaPackage.DEFINITIONS__BINDING_TYPES:
				getBindingTypes().clear();
				getBindingTypes().addAll((Collection<? extends BindingType>) newValue);
				return;
			case ScaPackage.DEFINITIONS__IMPLEMENTATION_TYPES:
				getImplementationTypes().clear();
				getImplementationTypes().addAll((Collection<? extends ImplementationType>) newValue);
				return;
			case ScaPackage.DEFINITIONS__EXTERNAL_ATTACHMENTS:
				getExternalAttachments().clear();
				getExternalAttachments().addAll((Collection<? extends ExternalAttachmentType>) newValue);
				return;
			case ScaPackage.DEFINITIONS__ANY:
				((FeatureMap.Internal) getAny()).set(newValue);
				return;
			case ScaPackage.DEFINITIONS__TARGET_NAMESPACE:
				setTargetNamespace((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting a list clears it, and clearing the group also empties every list view on it;
	 * targetNamespace goes back to null through the notifying setter.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.DEFINITIONS__GROUP:
				getGroup().clear();
				return;
			case ScaPackage.DEFINITIONS__INTENTS:
				getIntents().clear();
				return;
			case ScaPackage.DEFINITIONS__POLICY_SETS:
				getPolicySets().clear();
				return;
			case ScaPackage.DEFINITIONS__BINDING_TYPES:
				getBindingTypes().clear();
				return;
			case ScaPackage.DEFINITIONS__IMPLEMENTATION_TYPES:
				getImplementationTypes().clear();
				return;
			case ScaPackage.DEFINITIONS__EXTERNAL_ATTACHMENTS:
				getExternalAttachments().clear();
				return;
			case ScaPackage.DEFINITIONS__ANY:
				getAny().clear();
				return;
			case ScaPackage.DEFINITIONS__TARGET_NAMESPACE:
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * The group is checked through its field so it is not created here; the list views count as
	 * set when non-empty.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.DEFINITIONS__GROUP:
				return group != null && !group.isEmpty();
			case ScaPackage.DEFINITIONS__INTENTS:
				return !getIntents().isEmpty();
			case ScaPackage.DEFINITIONS__POLICY_SETS:
				return !getPolicySets().isEmpty();
			case ScaPackage.DEFINITIONS__BINDING_TYPES:
				return !getBindingTypes().isEmpty();
			case ScaPackage.DEFINITIONS__IMPLEMENTATION_TYPES:
				return !getImplementationTypes().isEmpty();
			case ScaPackage.DEFINITIONS__EXTERNAL_ATTACHMENTS:
				return !getExternalAttachments().isEmpty();
			case ScaPackage.DEFINITIONS__ANY:
				return !getAny().isEmpty();
			case ScaPackage.DEFINITIONS__TARGET_NAMESPACE:
				// The ternary covers both a null and a non-null default; with the null default
				// here it reduces to targetNamespace != null.
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Proxies print only the superclass form. Otherwise the namespace is appended, so a null
	 * namespace shows as " (targetNamespace: null)" after the superclass text.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (targetNamespace: ");
		result.append(targetNamespace);
		result.append(')');
		return result.toString();
	}

}
