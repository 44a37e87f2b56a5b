package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Interface;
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
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Interface</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#getRequiresGroups <em>Requires Groups</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#getPolicySetAttachments <em>Policy Set Attachments</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#getPolicySetQNames <em>Policy Set QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#isRemotable <em>Remotable</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.InterfaceImpl#getRequireQNames <em>Require QNames</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class InterfaceImpl extends CommonExtensionBaseImpl implements Interface {
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGroup()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap group;

	/**
	 * The default value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPolicySetQNames()
	 * @generated
	 * @ordered
	 */
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPolicySetQNames()
	 * @generated
	 * @ordered
	 */
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #isRemotable() <em>Remotable</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isRemotable()
	 * @generated
	 * @ordered
	 */
	protected static final boolean REMOTABLE_EDEFAULT = false;

	/**
	 * The bit in {@code flags} holding the value of the '{@link #isRemotable() <em>Remotable</em>}' attribute.
	 * @see #isRemotable()
	 */
	protected static final int REMOTABLE_EFLAG = 1;

	/**
	 * The bit in {@code flags} telling whether the '{@link #isRemotable() <em>Remotable</em>}' attribute is set.
	 * @see #isSetRemotable()
	 */
	protected static final int REMOTABLE_ESETFLAG = 2;

	/**
	 * The default value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequireQNames()
	 * @generated
	 * @ordered
	 */
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRequireQNames()
	 * @generated
	 * @ordered
	 */
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;

	protected InterfaceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.INTERFACE;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, 2);
		}
		return group;
	}

	public List<RequiresGroup> getRequiresGroups() {
		return getGroup().list(ScaPackage.Literals.INTERFACE__REQUIRES_GROUPS);
	}

	public List<PolicySetAttachment> getPolicySetAttachments() {
		return getGroup().list(ScaPackage.Literals.INTERFACE__POLICY_SET_ATTACHMENTS);
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldPolicySetQNames, policySetQNames));
	}

	public boolean isRemotable() {
		return (flags & REMOTABLE_EFLAG) != 0;
	}

	public void setRemotable(boolean newRemotable) {
		boolean oldRemotable = (flags & REMOTABLE_EFLAG) != 0;
		if (newRemotable) flags |= REMOTABLE_EFLAG; else flags &= ~REMOTABLE_EFLAG;
		boolean oldRemotableESet = (flags & REMOTABLE_ESETFLAG) != 0;
		flags |= REMOTABLE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRemotable, newRemotable, !oldRemotableESet));
	}

	public void unsetRemotable() {
		boolean oldRemotable = (flags & REMOTABLE_EFLAG) != 0;
		boolean oldRemotableESet = (flags & REMOTABLE_ESETFLAG) != 0;
		flags &= ~REMOTABLE_EFLAG;
		flags &= ~REMOTABLE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldRemotable, false, oldRemotableESet));
	}

	public boolean isSetRemotable() {
		return (flags & REMOTABLE_ESETFLAG) != 0;
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldRequireQNames, requireQNames));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2: // group
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case 3: // requiresGroups
				return ((InternalEList<?>)getRequiresGroups()).basicRemove(otherEnd, msgs);
			case 4: // policySetAttachments
				return ((InternalEList<?>)getPolicySetAttachments()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2: // group
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 3: // requiresGroups
				return getRequiresGroups();
			case 4: // policySetAttachments
				return getPolicySetAttachments();
			case 5: // policySetQNames
				return getPolicySetQNames();
			case 6: // remotable
				return isRemotable();
			case 7: // requireQNames
				return getRequireQNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2: // group
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 3: // requiresGroups
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>)newValue);
				return;
			case 4: // policySetAttachments
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>)newValue);
				return;
			case 5: // policySetQNames
				setPolicySetQNames((List<QName>)newValue);
				return;
			case 6: // remotable
				setRemotable((Boolean)newValue);
				return;
			case 7: // requireQNames
				setRequireQNames((List<QName>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2: // group
				getGroup().clear();
				return;
			case 3: // requiresGroups
				getRequiresGroups().clear();
				return;
			case 4: // policySetAttachments
				getPolicySetAttachments().clear();
				return;
			case 5: // policySetQNames
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case 6: // remotable
				unsetRemotable();
				return;
			case 7: // requireQNames
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2: // group
				return group != null && !group.isEmpty();
			case 3: // requiresGroups
				return !getRequiresGroups().isEmpty();
			case 4: // policySetAttachments
				return !getPolicySetAttachments().isEmpty();
			case 5: // policySetQNames
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case 6: // remotable
				return isSetRemotable();
			case 7: // requireQNames
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", policySetQNames: ");
		result.append(policySetQNames);
		result.append(", remotable: ");
		if ((flags & REMOTABLE_ESETFLAG) != 0) result.append((flags & REMOTABLE_EFLAG) != 0); else result.append("<unset>");
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(')');
		return result.toString();
	}

} //InterfaceImpl
