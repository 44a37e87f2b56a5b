/*
 * Abstract base model object with two contained lists, requires groups and policy set attachments.
 * These lists are not stored separately but are filtered views over one shared feature map, group,
 * so their entries keep a single combined order. Beside them it keeps two QName list attributes,
 * each set by reference with a change notification. The reflective methods dispatch on ScaPackage
 * feature IDs and handle the features declared here. Every other ID goes up to
 * CommonExtensionBaseImpl, which handles the inherited features.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Implementation;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;
import java.util.Collection;
import java.util.List;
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
 * Implementation of the model object '<em><b>Implementation</b></em>'.
 */
public abstract class ImplementationImpl extends CommonExtensionBaseImpl implements Implementation {

	/**
	 * Shared backing store for both contained lists. It is created by the first call to getGroup
	 * or to either list getter.
	 */
	protected FeatureMap group;
	/**
	 * Null defaults: both QName lists read as null and unset until a setter stores a list.
	 */
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	protected ImplementationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.IMPLEMENTATION;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, ScaPackage.IMPLEMENTATION__GROUP);
		}
		return group;
	}

	public List<RequiresGroup> getRequiresGroups() {
		// View over group that holds only the entries of the requires-groups feature. Adding here
		// appends a group entry, so adds to both lists interleave in group. For example, adding
		// requires group A, then attachment P, then requires group B gives group [A, P, B], while
		// this view returns [A, B].
		return getGroup().list(ScaPackage.Literals.IMPLEMENTATION__REQUIRES_GROUPS);
	}

	public List<PolicySetAttachment> getPolicySetAttachment() {
		// Uses the same filtered-view mechanism as getRequiresGroups, here for policy set
		// attachments.
		return getGroup().list(ScaPackage.Literals.IMPLEMENTATION__POLICY_SET_ATTACHMENT);
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		// The caller's list is kept by reference, not copied, so later edits to it bypass
		// notification.
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.IMPLEMENTATION__POLICY_SET_QNAMES, oldPolicySetQNames, policySetQNames));
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.IMPLEMENTATION__REQUIRE_QNAMES, oldRequireQNames, requireQNames));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION__GROUP:
				// Each case detaches the contained object from the relevant list without calling
				// back into it. Removing through a view also updates group.
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.IMPLEMENTATION__REQUIRES_GROUPS:
				return ((InternalEList<?>) getRequiresGroups()).basicRemove(otherEnd, msgs);
			case ScaPackage.IMPLEMENTATION__POLICY_SET_ATTACHMENT:
				return ((InternalEList<?>) getPolicySetAttachment()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION__GROUP:
				if (coreType) return getGroup();
				// Only the group feature has a wrapper form; the two views are returned as plain
				// lists whatever coreType is.
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.IMPLEMENTATION__REQUIRES_GROUPS:
				return getRequiresGroups();
			case ScaPackage.IMPLEMENTATION__POLICY_SET_ATTACHMENT:
				return getPolicySetAttachment();
			case ScaPackage.IMPLEMENTATION__POLICY_SET_QNAMES:
				return getPolicySetQNames();
			case ScaPackage.IMPLEMENTATION__REQUIRE_QNAMES:
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.IMPLEMENTATION__REQUIRES_GROUPS:
				// Replace semantics: the old entries are removed from group before the new
				// collection is added, so an empty collection simply empties the view. newValue
				// must be a Collection, or the cast fails.
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>) newValue);
				return;
			case ScaPackage.IMPLEMENTATION__POLICY_SET_ATTACHMENT:
				getPolicySetAttachment().clear();
				getPolicySetAttachment().addAll((Collection<? extends PolicySetAttachment>) newValue);
				return;
			case ScaPackage.IMPLEMENTATION__POLICY_SET_QNAMES:
				setPolicySetQNames((List<QName>) newValue);
				return;
			case ScaPackage.IMPLEMENTATION__REQUIRE_QNAMES:
				setRequireQNames((List<QName>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION__GROUP:
				// Clearing group empties both views at once.
				getGroup().clear();
				return;
			case ScaPackage.IMPLEMENTATION__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				return;
			case ScaPackage.IMPLEMENTATION__POLICY_SET_ATTACHMENT:
				getPolicySetAttachment().clear();
				return;
			case ScaPackage.IMPLEMENTATION__POLICY_SET_QNAMES:
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case ScaPackage.IMPLEMENTATION__REQUIRE_QNAMES:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.IMPLEMENTATION__GROUP:
				// Reads the field directly so that the query does not create group.
				return group != null && !group.isEmpty();
			case ScaPackage.IMPLEMENTATION__REQUIRES_GROUPS:
				// Goes through the getter, which creates group if it is absent, even though the
				// answer is then false.
				return !getRequiresGroups().isEmpty();
			case ScaPackage.IMPLEMENTATION__POLICY_SET_ATTACHMENT:
				return !getPolicySetAttachment().isEmpty();
			case ScaPackage.IMPLEMENTATION__POLICY_SET_QNAMES:
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case ScaPackage.IMPLEMENTATION__REQUIRE_QNAMES:
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text; otherwise only the two QName lists are appended
		// to it.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (policySetQNames: ");
		result.append(policySetQNames);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(')');
		return result.toString();
	}

}
