/*
 * Holds the state of an abstract binding model object in EMF: two single containment references
 * (wire format and operation selector), two lazily created containment lists (requires groups and
 * policy-set attachments), and four plain attributes (name, two QName lists and a URI). Typed
 * getters and setters change the fields and send SET notifications when listeners are attached.
 * The reflective eGet, eSet, eUnset and eIsSet route each ScaPackage feature ID to those same
 * members and pass other IDs to the superclass. Setting a containment reference goes through setX,
 * which detaches the old child, attaches the new one and then calls basicSetX, so every
 * notification leaves in one dispatched chain.
 */
package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Binding;
import com.ibm.etools.sca.OperationSelector;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.WireFormat;
import java.util.Collection;
import java.util.List;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>Binding</b></em>'.
 */
public abstract class BindingImpl extends CommonExtensionBaseImpl implements Binding {

	/**
	 * Contained child, changed through setWireFormat or basicSetWireFormat so that the child's
	 * container link and this field stay in step.
	 */
	protected WireFormat wireFormat;
	protected OperationSelector operationSelector;
	/**
	 * Stays null until getRequiresGroups first runs; eIsSet reads the field directly, so asking
	 * whether it is set never creates the list.
	 */
	protected EList<RequiresGroup> requiresGroups;
	protected EList<PolicySetAttachment> policySetAttachments;
	/**
	 * A null default means eIsSet treats any non-null name as set, and eUnset puts the field back
	 * to null.
	 */
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;
	/**
	 * Plain attribute: the setter stores the caller's list object itself, so later edits made
	 * directly to that list reach this binding without any notification.
	 */
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;
	protected static final String U_RI_EDEFAULT = null;
	protected String uRI = U_RI_EDEFAULT;

	protected BindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.BINDING;
	}

	public WireFormat getWireFormat() {
		return wireFormat;
	}

	/**
	 * Swaps the field and, if listeners exist, appends a SET notification carrying the old and new
	 * values to msgs, or starts a chain when msgs is null. It does not touch the child's container
	 * link, so callers do that first, as setWireFormat and eInverseRemove do, and the caller
	 * dispatches the returned chain.
	 */
	public NotificationChain basicSetWireFormat(WireFormat newWireFormat, NotificationChain msgs) {
		WireFormat oldWireFormat = wireFormat;
		wireFormat = newWireFormat;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__WIRE_FORMAT, oldWireFormat, newWireFormat);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Replacing child A with child B happens in this order: A is told it leaves this container, B
	 * is told it enters, then the field changes, and the resulting notifications go out together
	 * in one dispatch.
	 */
	public void setWireFormat(WireFormat newWireFormat) {
		// Passing the current object again skips all inverse work, but listeners still get a SET
		// whose old and new values are equal.
		if (newWireFormat != wireFormat) {
			NotificationChain msgs = null;
			if (wireFormat != null)
				msgs = ((InternalEObject) wireFormat).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.BINDING__WIRE_FORMAT, null, msgs);
			if (newWireFormat != null)
				msgs = ((InternalEObject) newWireFormat).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.BINDING__WIRE_FORMAT, null, msgs);
			msgs = basicSetWireFormat(newWireFormat, msgs);
			// msgs stays null when no one listens and neither inverse step produced a
			// notification, so nothing is dispatched.
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__WIRE_FORMAT, newWireFormat, newWireFormat));
	}

	public OperationSelector getOperationSelector() {
		return operationSelector;
	}

	public NotificationChain basicSetOperationSelector(OperationSelector newOperationSelector, NotificationChain msgs) {
		OperationSelector oldOperationSelector = operationSelector;
		operationSelector = newOperationSelector;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__OPERATION_SELECTOR, oldOperationSelector, newOperationSelector);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Works like setWireFormat for the operation selector: detach the old child, attach the new
	 * one, set the field and dispatch once. Passing the current value only sends a SET whose old
	 * and new values are equal.
	 */
	public void setOperationSelector(OperationSelector newOperationSelector) {
		if (newOperationSelector != operationSelector) {
			NotificationChain msgs = null;
			if (operationSelector != null)
				msgs = ((InternalEObject) operationSelector).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ScaPackage.BINDING__OPERATION_SELECTOR, null, msgs);
			if (newOperationSelector != null)
				msgs = ((InternalEObject) newOperationSelector).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ScaPackage.BINDING__OPERATION_SELECTOR, null, msgs);
			msgs = basicSetOperationSelector(newOperationSelector, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__OPERATION_SELECTOR, newOperationSelector, newOperationSelector));
	}

	/**
	 * Created on first call as a list that owns its elements: adding a group makes this binding
	 * its container, and removing the group detaches it.
	 */
	public List<RequiresGroup> getRequiresGroups() {
		if (requiresGroups == null) {
			requiresGroups = new EObjectContainmentEList<RequiresGroup>(RequiresGroup.class, this, ScaPackage.BINDING__REQUIRES_GROUPS);
		}
		return requiresGroups;
	}

	public List<PolicySetAttachment> getPolicySetAttachments() {
		if (policySetAttachments == null) {
			policySetAttachments = new EObjectContainmentEList<PolicySetAttachment>(PolicySetAttachment.class, this, ScaPackage.BINDING__POLICY_SET_ATTACHMENTS);
		}
		return policySetAttachments;
	}

	public String getName() {
		return name;
	}

	/**
	 * Unlike the containment setters, this notifies listeners even when the new name equals the
	 * old one.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__NAME, oldName, name));
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__POLICY_SET_QNAMES, oldPolicySetQNames, policySetQNames));
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__REQUIRE_QNAMES, oldRequireQNames, requireQNames));
	}

	public String getURI() {
		return uRI;
	}

	public void setURI(String newURI) {
		String oldURI = uRI;
		uRI = newURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ScaPackage.BINDING__URI, oldURI, uRI));
	}

	/**
	 * Called when a contained child is removed or moved elsewhere. Single references are cleared
	 * through basicSetX and list members are dropped with basicRemove, so no further inverse call
	 * goes back to the child.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ScaPackage.BINDING__WIRE_FORMAT:
				return basicSetWireFormat(null, msgs);
			case ScaPackage.BINDING__OPERATION_SELECTOR:
				return basicSetOperationSelector(null, msgs);
			case ScaPackage.BINDING__REQUIRES_GROUPS:
				return ((InternalEList<?>) getRequiresGroups()).basicRemove(otherEnd, msgs);
			case ScaPackage.BINDING__POLICY_SET_ATTACHMENTS:
				return ((InternalEList<?>) getPolicySetAttachments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ScaPackage.BINDING__WIRE_FORMAT:
				return getWireFormat();
			case ScaPackage.BINDING__OPERATION_SELECTOR:
				return getOperationSelector();
			case ScaPackage.BINDING__REQUIRES_GROUPS:
				return getRequiresGroups();
			case ScaPackage.BINDING__POLICY_SET_ATTACHMENTS:
				return getPolicySetAttachments();
			case ScaPackage.BINDING__NAME:
				return getName();
			case ScaPackage.BINDING__POLICY_SET_QNAMES:
				return getPolicySetQNames();
			case ScaPackage.BINDING__REQUIRE_QNAMES:
				return getRequireQNames();
			case ScaPackage.BINDING__URI:
				return getURI();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ScaPackage.BINDING__WIRE_FORMAT:
				setWireFormat((WireFormat) newValue);
				return;
			case ScaPackage.BINDING__OPERATION_SELECTOR:
				setOperationSelector((OperationSelector) newValue);
				return;
			case ScaPackage.BINDING__REQUIRES_GROUPS:
				// List features are replaced wholesale: clear detaches every current child, then
				// addAll adopts the new ones in their given order.
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>) newValue);
				return;
			case ScaPackage.BINDING__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>) newValue);
				return;
			case ScaPackage.BINDING__NAME:
				setName((String) newValue);
				return;
			case ScaPackage.BINDING__POLICY_SET_QNAMES:
				setPolicySetQNames((List<QName>) newValue);
				return;
			case ScaPackage.BINDING__REQUIRE_QNAMES:
				setRequireQNames((List<QName>) newValue);
				return;
			case ScaPackage.BINDING__URI:
				setURI((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ScaPackage.BINDING__WIRE_FORMAT:
				// Unsetting a containment reference means setting it to null, which detaches the
				// current child.
				setWireFormat((WireFormat) null);
				return;
			case ScaPackage.BINDING__OPERATION_SELECTOR:
				setOperationSelector((OperationSelector) null);
				return;
			case ScaPackage.BINDING__REQUIRES_GROUPS:
				getRequiresGroups().clear();
				return;
			case ScaPackage.BINDING__POLICY_SET_ATTACHMENTS:
				getPolicySetAttachments().clear();
				return;
			case ScaPackage.BINDING__NAME:
				setName(NAME_EDEFAULT);
				return;
			case ScaPackage.BINDING__POLICY_SET_QNAMES:
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case ScaPackage.BINDING__REQUIRE_QNAMES:
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
			case ScaPackage.BINDING__URI:
				setURI(U_RI_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ScaPackage.BINDING__WIRE_FORMAT:
				return wireFormat != null;
			case ScaPackage.BINDING__OPERATION_SELECTOR:
				return operationSelector != null;
			case ScaPackage.BINDING__REQUIRES_GROUPS:
				// An absent list and an empty list both count as unset, so clearing a list makes
				// eIsSet return false.
				return requiresGroups != null && !requiresGroups.isEmpty();
			case ScaPackage.BINDING__POLICY_SET_ATTACHMENTS:
				return policySetAttachments != null && !policySetAttachments.isEmpty();
			case ScaPackage.BINDING__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case ScaPackage.BINDING__POLICY_SET_QNAMES:
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case ScaPackage.BINDING__REQUIRE_QNAMES:
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
			case ScaPackage.BINDING__URI:
				return U_RI_EDEFAULT == null ? uRI != null : !U_RI_EDEFAULT.equals(uRI);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the superclass text. Otherwise the four attributes are appended, for
		// example " (name: b1, policySetQNames: null, requireQNames: null, uRI: null)", and
		// contained objects are left out.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", policySetQNames: ");
		result.append(policySetQNames);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(", uRI: ");
		result.append(uRI);
		result.append(')');
		return result.toString();
	}

}
