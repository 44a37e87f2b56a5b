package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.IntentMap;
import com.ibm.etools.sca.PolicySet;
import com.ibm.etools.sca.PolicySetReference;
import com.ibm.etools.sca.ScaPackage;

import java.util.Collection;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Policy Set</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getPolicySetReferences <em>Policy Set References</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getIntentMaps <em>Intent Maps</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getAny <em>Any</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getAppliesTo <em>Applies To</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getAttachTo <em>Attach To</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getProvidesQNames <em>Provides QNames</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetImpl#getAnyAttribute <em>Any Attribute</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PolicySetImpl extends EObjectImpl implements PolicySet {
	protected int flags = 0;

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
	 * The default value of the '{@link #getAppliesTo() <em>Applies To</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAppliesTo()
	 * @generated
	 * @ordered
	 */
	protected static final String APPLIES_TO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAppliesTo() <em>Applies To</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAppliesTo()
	 * @generated
	 * @ordered
	 */
	protected String appliesTo = APPLIES_TO_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttachTo() <em>Attach To</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachTo()
	 * @generated
	 * @ordered
	 */
	protected static final String ATTACH_TO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttachTo() <em>Attach To</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAttachTo()
	 * @generated
	 * @ordered
	 */
	protected String attachTo = ATTACH_TO_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getProvidesQNames() <em>Provides QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProvidesQNames()
	 * @generated
	 * @ordered
	 */
	protected static final List<QName> PROVIDES_QNAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProvidesQNames() <em>Provides QNames</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getProvidesQNames()
	 * @generated
	 * @ordered
	 */
	protected List<QName> providesQNames = PROVIDES_QNAMES_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAnyAttribute() <em>Any Attribute</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnyAttribute()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap anyAttribute;

	protected PolicySetImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.POLICY_SET;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, 0);
		}
		return group;
	}

	public List<PolicySetReference> getPolicySetReferences() {
		return getGroup().list(ScaPackage.Literals.POLICY_SET__POLICY_SET_REFERENCES);
	}

	public List<IntentMap> getIntentMaps() {
		return getGroup().list(ScaPackage.Literals.POLICY_SET__INTENT_MAPS);
	}

	public FeatureMap getAny() {
		return (FeatureMap)getGroup().<FeatureMap.Entry>list(ScaPackage.Literals.POLICY_SET__ANY);
	}

	public String getAppliesTo() {
		return appliesTo;
	}

	public void setAppliesTo(String newAppliesTo) {
		String oldAppliesTo = appliesTo;
		appliesTo = newAppliesTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAppliesTo, appliesTo));
	}

	public String getAttachTo() {
		return attachTo;
	}

	public void setAttachTo(String newAttachTo) {
		String oldAttachTo = attachTo;
		attachTo = newAttachTo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAttachTo, attachTo));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldName, name));
	}

	public List<QName> getProvidesQNames() {
		return providesQNames;
	}

	public void setProvidesQNames(List<QName> newProvidesQNames) {
		List<QName> oldProvidesQNames = providesQNames;
		providesQNames = newProvidesQNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldProvidesQNames, providesQNames));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, 8);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0: // group
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case 1: // policySetReferences
				return ((InternalEList<?>)getPolicySetReferences()).basicRemove(otherEnd, msgs);
			case 2: // intentMaps
				return ((InternalEList<?>)getIntentMaps()).basicRemove(otherEnd, msgs);
			case 3: // any
				return ((InternalEList)getAny()).basicRemove(otherEnd, msgs);
			case 8: // anyAttribute
				return ((InternalEList)getAnyAttribute()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0: // group
				if (coreType) return getGroup();
				return ((FeatureMap.Internal)getGroup()).getWrapper();
			case 1: // policySetReferences
				return getPolicySetReferences();
			case 2: // intentMaps
				return getIntentMaps();
			case 3: // any
				if (coreType) return getAny();
				return ((FeatureMap.Internal)getAny()).getWrapper();
			case 4: // appliesTo
				return getAppliesTo();
			case 5: // attachTo
				return getAttachTo();
			case 6: // name
				return getName();
			case 7: // providesQNames
				return getProvidesQNames();
			case 8: // anyAttribute
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal)getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0: // group
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 1: // policySetReferences
				getPolicySetReferences().clear();
				getPolicySetReferences().addAll((Collection<? extends PolicySetReference>)newValue);
				return;
			case 2: // intentMaps
				getIntentMaps().clear();
				getIntentMaps().addAll((Collection<? extends IntentMap>)newValue);
				return;
			case 3: // any
				((FeatureMap.Internal)getAny()).set(newValue);
				return;
			case 4: // appliesTo
				setAppliesTo((String)newValue);
				return;
			case 5: // attachTo
				setAttachTo((String)newValue);
				return;
			case 6: // name
				setName((String)newValue);
				return;
			case 7: // providesQNames
				setProvidesQNames((List<QName>)newValue);
				return;
			case 8: // anyAttribute
				((FeatureMap.Internal)getAnyAttribute()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0: // group
				getGroup().clear();
				return;
			case 1: // policySetReferences
				getPolicySetReferences().clear();
				return;
			case 2: // intentMaps
				getIntentMaps().clear();
				return;
			case 3: // any
				getAny().clear();
				return;
			case 4: // appliesTo
				setAppliesTo(APPLIES_TO_EDEFAULT);
				return;
			case 5: // attachTo
				setAttachTo(ATTACH_TO_EDEFAULT);
				return;
			case 6: // name
				setName(NAME_EDEFAULT);
				return;
			case 7: // providesQNames
				setProvidesQNames(PROVIDES_QNAMES_EDEFAULT);
				return;
			case 8: // anyAttribute
				getAnyAttribute().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0: // group
				return group != null && !group.isEmpty();
			case 1: // policySetReferences
				return !getPolicySetReferences().isEmpty();
			case 2: // intentMaps
				return !getIntentMaps().isEmpty();
			case 3: // any
				return !getAny().isEmpty();
			case 4: // appliesTo
				return APPLIES_TO_EDEFAULT == null ? appliesTo != null : !APPLIES_TO_EDEFAULT.equals(appliesTo);
			case 5: // attachTo
				return ATTACH_TO_EDEFAULT == null ? attachTo != null : !ATTACH_TO_EDEFAULT.equals(attachTo);
			case 6: // name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 7: // providesQNames
				return PROVIDES_QNAMES_EDEFAULT == null ? providesQNames != null : !PROVIDES_QNAMES_EDEFAULT.equals(providesQNames);
			case 8: // anyAttribute
				return anyAttribute != null && !anyAttribute.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (group: ");
		result.append(group);
		result.append(", appliesTo: ");
		result.append(appliesTo);
		result.append(", attachTo: ");
		result.append(attachTo);
		result.append(", name: ");
		result.append(name);
		result.append(", providesQNames: ");
		result.append(providesQNames);
		result.append(", anyAttribute: ");
		result.append(anyAttribute);
		result.append(')');
		return result.toString();
	}

} //PolicySetImpl
