package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.Component;
import com.ibm.etools.sca.Composite;
import com.ibm.etools.sca.Include;
import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.Property;
import com.ibm.etools.sca.Reference;
import com.ibm.etools.sca.RequiresGroup;
import com.ibm.etools.sca.ScaPackage;
import com.ibm.etools.sca.Service;
import com.ibm.etools.sca.Wire;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Composite</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getIncludes <em>Includes</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getRequiresGroups <em>Requires Groups</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getPolicySetAttachments <em>Policy Set Attachments</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getServices <em>Services</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getProperties <em>Properties</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getComponents <em>Components</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getReferences <em>References</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getWires <em>Wires</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getAny <em>Any</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#isAutowire <em>Autowire</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#isLocal <em>Local</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getPolicySetQNames <em>Policy Set QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getRequireQNames <em>Require QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.CompositeImpl#getTargetNamespace <em>Target Namespace</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CompositeImpl extends CommonExtensionBaseImpl implements Composite {
	/**
	 * The cached value of the '{@link #getIncludes() <em>Includes</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getIncludes()
	 * @generated
	 */
	protected EList<Include> includes;
	/**
	 * The cached value of the '{@link #getGroup() <em>Group</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRequiresGroups()
	 * @see #getPolicySetAttachments()
	 * @see #getServices()
	 * @see #getProperties()
	 * @see #getComponents()
	 * @see #getReferences()
	 * @see #getWires()
	 * @generated
	 */
	protected FeatureMap group;
	/**
	 * The cached value of the '{@link #getAny() <em>Any</em>}' attribute list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getAny()
	 * @generated
	 */
	protected FeatureMap any;
	/**
	 * The default value of the '{@link #isAutowire() <em>Autowire</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isAutowire()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTOWIRE_EDEFAULT = false;
	/**
	 * The flag representing the value of the '{@link #isAutowire() <em>Autowire</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isAutowire()
	 * @generated
	 * @ordered
	 */
	protected static final int AUTOWIRE_EFLAG = 1 << 0;
	/**
	 * The flag representing whether the Autowire attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int AUTOWIRE_ESETFLAG = 1 << 1;
	/**
	 * The default value of the '{@link #isLocal() <em>Local</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isLocal()
	 * @generated
	 * @ordered
	 */
	protected static final boolean LOCAL_EDEFAULT = false;
	/**
	 * The flag representing the value of the '{@link #isLocal() <em>Local</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #isLocal()
	 * @generated
	 * @ordered
	 */
	protected static final int LOCAL_EFLAG = 1 << 2;
	/**
	 * The flag representing whether the Local attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected static final int LOCAL_ESETFLAG = 1 << 3;
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;
	/**
	 * The default value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPolicySetQNames()
	 * @generated
	 * @ordered
	 */
	protected static final List<QName> POLICY_SET_QNAMES_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getPolicySetQNames() <em>Policy Set QNames</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getPolicySetQNames()
	 * @generated
	 * @ordered
	 */
	protected List<QName> policySetQNames = POLICY_SET_QNAMES_EDEFAULT;
	/**
	 * The default value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRequireQNames()
	 * @generated
	 * @ordered
	 */
	protected static final List<QName> REQUIRE_QNAMES_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getRequireQNames() <em>Require QNames</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getRequireQNames()
	 * @generated
	 * @ordered
	 */
	protected List<QName> requireQNames = REQUIRE_QNAMES_EDEFAULT;
	/**
	 * The default value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected static final String TARGET_NAMESPACE_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getTargetNamespace() <em>Target Namespace</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @see #getTargetNamespace()
	 * @generated
	 * @ordered
	 */
	protected String targetNamespace = TARGET_NAMESPACE_EDEFAULT;

	protected CompositeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.COMPOSITE;
	}

	public List<Include> getIncludes() {
		if (includes == null) {
			// 2 = feature ID of includes
			includes = new EObjectContainmentEList<Include>(Include.class, this, 2);
		}
		return includes;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			// 3 = feature ID of group
			group = new BasicFeatureMap(this, 3);
		}
		return group;
	}

	public List<RequiresGroup> getRequiresGroups() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__REQUIRES_GROUPS);
	}

	public List<PolicySetAttachment> getPolicySetAttachments() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__POLICY_SET_ATTACHMENTS);
	}

	public List<Service> getServices() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__SERVICES);
	}

	public List<Property> getProperties() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__PROPERTIES);
	}

	public List<Component> getComponents() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__COMPONENTS);
	}

	public List<Reference> getReferences() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__REFERENCES);
	}

	public List<Wire> getWires() {
		return getGroup().list(ScaPackage.Literals.COMPOSITE__WIRES);
	}

	public FeatureMap getAny() {
		if (any == null) {
			// 11 = feature ID of any
			any = new BasicFeatureMap(this, 11);
		}
		return any;
	}

	public boolean isAutowire() {
		return (flags & AUTOWIRE_EFLAG) != 0;
	}

	public void setAutowire(boolean newAutowire) {
		boolean oldAutowire = (flags & AUTOWIRE_EFLAG) != 0;
		if (newAutowire) flags |= AUTOWIRE_EFLAG; else flags &= ~AUTOWIRE_EFLAG;
		boolean oldAutowireESet = (flags & AUTOWIRE_ESETFLAG) != 0;
		flags |= AUTOWIRE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAutowire, newAutowire, !oldAutowireESet));
	}

	public void unsetAutowire() {
		boolean oldAutowire = (flags & AUTOWIRE_EFLAG) != 0;
		boolean oldAutowireESet = (flags & AUTOWIRE_ESETFLAG) != 0;
		flags &= ~AUTOWIRE_EFLAG;
		flags &= ~AUTOWIRE_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 12, oldAutowire, AUTOWIRE_EDEFAULT, oldAutowireESet));
	}

	public boolean isSetAutowire() {
		return (flags & AUTOWIRE_ESETFLAG) != 0;
	}

	public boolean isLocal() {
		return (flags & LOCAL_EFLAG) != 0;
	}

	public void setLocal(boolean newLocal) {
		boolean oldLocal = (flags & LOCAL_EFLAG) != 0;
		if (newLocal) flags |= LOCAL_EFLAG; else flags &= ~LOCAL_EFLAG;
		boolean oldLocalESet = (flags & LOCAL_ESETFLAG) != 0;
		flags |= LOCAL_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldLocal, newLocal, !oldLocalESet));
	}

	public void unsetLocal() {
		boolean oldLocal = (flags & LOCAL_EFLAG) != 0;
		boolean oldLocalESet = (flags & LOCAL_ESETFLAG) != 0;
		flags &= ~LOCAL_EFLAG;
		flags &= ~LOCAL_ESETFLAG;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 13, oldLocal, LOCAL_EDEFAULT, oldLocalESet));
	}

	public boolean isSetLocal() {
		return (flags & LOCAL_ESETFLAG) != 0;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldName, name));
	}

	public List<QName> getPolicySetQNames() {
		return policySetQNames;
	}

	public void setPolicySetQNames(List<QName> newPolicySetQNames) {
		List<QName> oldPolicySetQNames = policySetQNames;
		policySetQNames = newPolicySetQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldPolicySetQNames, policySetQNames));
	}

	public List<QName> getRequireQNames() {
		return requireQNames;
	}

	public void setRequireQNames(List<QName> newRequireQNames) {
		List<QName> oldRequireQNames = requireQNames;
		requireQNames = newRequireQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldRequireQNames, requireQNames));
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String newTargetNamespace) {
		String oldTargetNamespace = targetNamespace;
		targetNamespace = newTargetNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldTargetNamespace, targetNamespace));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2: // includes
				return ((InternalEList<?>)getIncludes()).basicRemove(otherEnd, msgs);
			case 3: // group
				return ((InternalEList<?>)getGroup()).basicRemove(otherEnd, msgs);
			case 4: // requiresGroups
				return ((InternalEList<?>)getRequiresGroups()).basicRemove(otherEnd, msgs);
			case 5: // policySetAttachments
				return ((InternalEList<?>)getPolicySetAttachments()).basicRemove(otherEnd, msgs);
			case 6: // services
				return ((InternalEList<?>)getServices()).basicRemove(otherEnd, msgs);
			case 7: // properties
				return ((InternalEList<?>)getProperties()).basicRemove(otherEnd, msgs);
			case 8: // components
				return ((InternalEList<?>)getComponents()).basicRemove(otherEnd, msgs);
			case 9: // references
				return ((InternalEList<?>)getReferences()).basicRemove(otherEnd, msgs);
			case 10: // wires
				return ((InternalEList<?>)getWires()).basicRemove(otherEnd, msgs);
			case 11: // any
				return ((InternalEList<?>)getAny()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2: // includes
				return getIncludes();
			case 3: // group
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 4: // requiresGroups
				return getRequiresGroups();
			case 5: // policySetAttachments
				return getPolicySetAttachments();
			case 6: // services
				return getServices();
			case 7: // properties
				return getProperties();
			case 8: // components
				return getComponents();
			case 9: // references
				return getReferences();
			case 10: // wires
				return getWires();
			case 11: // any
				if (coreType) return getAny();
				return ((FeatureMap.Internal)getAny()).getWrapper();
			case 12: // autowire
				return isAutowire();
			case 13: // local
				return isLocal();
			case 14: // name
				return getName();
			case 15: // policySetQNames
				return getPolicySetQNames();
			case 16: // requireQNames
				return getRequireQNames();
			case 17: // targetNamespace
				return getTargetNamespace();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2: // includes
				getIncludes().clear();
				getIncludes().addAll((Collection<? extends Include>)newValue);
				return;
			case 3: // group
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 4: // requiresGroups
				getRequiresGroups().clear();
				getRequiresGroups().addAll((Collection<? extends RequiresGroup>)newValue);
				return;
			case 5: // policySetAttachments
				getPolicySetAttachments().clear();
				getPolicySetAttachments().addAll((Collection<? extends PolicySetAttachment>)newValue);
				return;
			case 6: // services
				getServices().clear();
				getServices().addAll((Collection<? extends Service>)newValue);
				return;
			case 7: // properties
				getProperties().clear();
				getProperties().addAll((Collection<? extends Property>)newValue);
				return;
			case 8: // components
				getComponents().clear();
				getComponents().addAll((Collection<? extends Component>)newValue);
				return;
			case 9: // references
				getReferences().clear();
				getReferences().addAll((Collection<? extends Reference>)newValue);
				return;
			case 10: // wires
				getWires().clear();
				getWires().addAll((Collection<? extends Wire>)newValue);
				return;
			case 11: // any
				((FeatureMap.Internal)getAny()).set(newValue);
				return;
			case 12: // autowire
				setAutowire((Boolean)newValue);
				return;
			case 13: // local
				setLocal((Boolean)newValue);
				return;
			case 14: // name
				setName((String)newValue);
				return;
			case 15: // policySetQNames
				setPolicySetQNames((List<QName>)newValue);
				return;
			case 16: // requireQNames
				setRequireQNames((List<QName>)newValue);
				return;
			case 17: // targetNamespace
				setTargetNamespace((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 2: // includes
				getIncludes().clear();
				return;
			case 3: // group
				getGroup().clear();
				return;
			case 4: // requiresGroups
				getRequiresGroups().clear();
				return;
			case 5: // policySetAttachments
				getPolicySetAttachments().clear();
				return;
			case 6: // services
				getServices().clear();
				return;
			case 7: // properties
				getProperties().clear();
				return;
			case 8: // components
				getComponents().clear();
				return;
			case 9: // references
				getReferences().clear();
				return;
			case 10: // wires
				getWires().clear();
				return;
			case 11: // any
				getAny().clear();
				return;
			case 12: // autowire
				unsetAutowire();
				return;
			case 13: // local
				unsetLocal();
				return;
			case 14: // name
				setName(NAME_EDEFAULT);
				return;
			case 15: // policySetQNames
				setPolicySetQNames(POLICY_SET_QNAMES_EDEFAULT);
				return;
			case 16: // requireQNames
				setRequireQNames(REQUIRE_QNAMES_EDEFAULT);
				return;
			case 17: // targetNamespace
				setTargetNamespace(TARGET_NAMESPACE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2: // includes
				return includes != null && !includes.isEmpty();
			case 3: // group
				return group != null && !group.isEmpty();
			case 4: // requiresGroups
				return !getRequiresGroups().isEmpty();
			case 5: // policySetAttachments
				return !getPolicySetAttachments().isEmpty();
			case 6: // services
				return !getServices().isEmpty();
			case 7: // properties
				return !getProperties().isEmpty();
			case 8: // components
				return !getComponents().isEmpty();
			case 9: // references
				return !getReferences().isEmpty();
			case 10: // wires
				return !getWires().isEmpty();
			case 11: // any
				return any != null && !any.isEmpty();
			case 12: // autowire
				return isSetAutowire();
			case 13: // local
				return isSetLocal();
			case 14: // name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 15: // policySetQNames
				return POLICY_SET_QNAMES_EDEFAULT == null ? policySetQNames != null : !POLICY_SET_QNAMES_EDEFAULT.equals(policySetQNames);
			case 16: // requireQNames
				return REQUIRE_QNAMES_EDEFAULT == null ? requireQNames != null : !REQUIRE_QNAMES_EDEFAULT.equals(requireQNames);
			case 17: // targetNamespace
				return TARGET_NAMESPACE_EDEFAULT == null ? targetNamespace != null : !TARGET_NAMESPACE_EDEFAULT.equals(targetNamespace);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", any: ");
		result.append(any);
		result.append(", autowire: ");
		if ((flags & AUTOWIRE_ESETFLAG) != 0) result.append((flags & AUTOWIRE_EFLAG) != 0); else result.append("<unset>");
		result.append(", local: ");
		if ((flags & LOCAL_ESETFLAG) != 0) result.append((flags & LOCAL_EFLAG) != 0); else result.append("<unset>");
		result.append(", name: ");
		result.append(name);
		result.append(", policySetQNames: ");
		result.append(policySetQNames);
		result.append(", requireQNames: ");
		result.append(requireQNames);
		result.append(", targetNamespace: ");
		result.append(targetNamespace);
		result.append(')');
		return result.toString();
	}

}
