/*
 * Stores an EMF callback whose bindings, requires groups, policy-set attachments and extensions
 * all live in one ordered feature map, group, next to two QName list attributes. Each of the four
 * list getters returns a view of group limited to one feature, so adding to a view inserts into
 * group, and the relative order of the different kinds of child is kept there. The reflective
 * eGet, eSet, eUnset, eIsSet and eInverseRemove send feature IDs to the map, the views or the
 * attribute setters, and pass unknown IDs to the superclass.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.Callback;
import com.ibm.etools.sca.ExtensionsType;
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
 * Implementation of the model object '<em><b>Callback</b></em>'.
 */
public class CallbackImpl extends CommonExtensionBaseImpl implements Callback {

	/**
	 * Sole storage for all four child lists; it stays null until getGroup first runs.
	 */
	protected FeatureMap group;
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	protected CallbackImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.CALLBACK;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, ScaPackage.CALLBACK__GROUP);
		}
		return group;
	}

	/**
	 * A view of group holding only binding entries; calling it creates group if that is still
	 * null.
	 */
	public List<Binding> getBindings() {
		return getGroup().list(ScaPackage.Literals.CALLBACK__BINDINGS);
	}

	public List<RequiresGroup> getRequiresGroups() {
		return getGroup().list(ScaPackage.Literals.CALLBACK__REQUIRES_GROUPS);
	}

	public List<PolicySetAttachment> getPolicySetAttachments() {
		return getGroup().list(ScaPackage.Literals.CALLBACK__POLICY_SET_ATTACHMENTS);
	}

	public List<ExtensionsType> getExtensions() {
		return getGroup().list(ScaPackage.Literals.CALLBACK__EXTENSIONS);
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	/**
	 * Stores the list object as given, with no copy, and notifies listeners of the SET.
	 */
	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.CALLBACK__POLICY_SET_QNAMES, oldPolicySetQNames, policySetQNames));
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.CALLBACK__REQUIRE_QNAMES, oldRequireQNames, requireQNames));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.CALLBACK__GROUP:
				// Removes otherEnd from the map itself; the cases below remove it through a view,
				// which also takes it out of group.
				return ((InternalEList<?>) getGroup()).basicRemove(otherEnd, msgs);
			case ScaPackage.CALLBACK__BINDINGS:
				return ((InternalEList<?>) getBindings()).basicRemove(otherEnd, msgs);
			case ScaPackage.CALLBACK__REQUIRES_GROUPS:
				return ((InternalEList<?>) getRequiresGroups()).basicRemove(otherEnd, msgs);
			case ScaPackage.CALLBACK__POLICY_SET_ATTACHMENTS:
				return ((InternalEList<?>) getPolicySetAttachments()).basicRemove(otherEnd, msgs);
			case ScaPackage.CALLBACK__EXTENSIONS:
				return ((InternalEList<?>) getExtensions()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.CALLBACK__GROUP:
				if (coreType) return getGroup();
				// Callers asking for the core type get the map; all others get its wrapper view.
				return ((FeatureMap.Internal) getGroup()).getWrapper();
			case ScaPackage.CALLBACK__BINDINGS:
				return getBindings();
			case ScaPackage.CALLBACK__REQUIRES_GROUPS:
				return getRequiresGroups();
			case ScaPackage.CALLBACK__POLICY_SET_ATTACHMENTS:
				return getPolicySetAttachments();
			case ScaPackage.CALLBACK__EXTENSIONS:
				return getExtensions();
			case ScaPackage.CALLBACK__POLICY_SET_QNAMES:
				return getPolicySetQNames();
			case ScaPackage.CALLBACK__REQUIRE_QNAMES:
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.CALLBACK__GROUP:
				((FeatureMap.Internal) getGroup()).set(newValue);
				return;
			case ScaPackage.CALLBACK__BINDINGS:
				// Clearing this view removes only binding entries from group, and the other three
				// kinds stay in place.
				getBindings().clear();
				getBindings().addAll((Collection<? extends Binding>) newValue);
				return;
			case ScaPackage.CALLBACK__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>) newValue);
				return;
			case ScaPackage.CALLBACK__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>) newValue);
				return;
			case ScaPackage.CALLBACK__EXTENSIONS:
				getExtensions().clear();
				getExtensions().addAll((Collection<? extends ExtensionsType>) newValue);
				return;
			case ScaPackage.CALLBACK__POLICY_SET_QNAMES:
				setPolicySetQNames((List<QName>) newValue);
				return;
			case ScaPackage.CALLBACK__REQUIRE_QNAMES:
				setRequireQNames((List<QName>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.CALLBACK__GROUP:
				// Clearing group empties all four child lists at once, because they are views of
				// it.
				getGroup().clear();
				return;
			case ScaPackage.CALLBACK__BINDINGS:
				getBindings().clear();
				return;
			case ScaPackage.CALLBACK__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				return;
			case ScaPackage.CALLBACK__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				return;
			case ScaPackage.CALLBACK__EXTENSIONS:
				getExtensions().clear();
				return;
			case ScaPackage.CALLBACK__POLICY_SET_QNAMES:
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case ScaPackage.CALLBACK__REQUIRE_QNAMES:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.CALLBACK__GROUP:
				return group != null && !group.isEmpty();
			case ScaPackage.CALLBACK__BINDINGS:
				// Unlike the group case, these cases call the getters, so asking creates group if
				// it is still null. The answer is whether the view has any entry.
				return !getBindings().isEmpty();
			case ScaPackage.CALLBACK__REQUIRES_GROUPS:
				return !getRequiresGroups().isEmpty();
			case ScaPackage.CALLBACK__POLICY_SET_ATTACHMENTS:
				return !getPolicySetAttachments().isEmpty();
			case ScaPackage.CALLBACK__EXTENSIONS:
				return !getExtensions().isEmpty();
			case ScaPackage.CALLBACK__POLICY_SET_QNAMES:
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case ScaPackage.CALLBACK__REQUIRE_QNAMES:
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Only the two QName attributes are printed; the children held in group are not.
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
