package com.ibm.etools.sca.impl;

import com.ibm.etools.sca.PolicySetAttachment;
import com.ibm.etools.sca.ScaPackage;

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
 * An implementation of the model object '<em><b>Policy Set Attachment</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetAttachmentImpl#getGroup <em>Group</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetAttachmentImpl#getAny <em>Any</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetAttachmentImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.etools.sca.impl.PolicySetAttachmentImpl#getAnyAttribute <em>Any Attribute</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class PolicySetAttachmentImpl extends EObjectImpl implements PolicySetAttachment {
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
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final QName NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected QName name = NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAnyAttribute() <em>Any Attribute</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAnyAttribute()
	 * @generated
	 * @ordered
	 */
	protected FeatureMap anyAttribute;

	protected PolicySetAttachmentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ScaPackage.Literals.POLICY_SET_ATTACHMENT;
	}

	public FeatureMap getGroup() {
		if (group == null) {
			group = new BasicFeatureMap(this, 0);
		}
		return group;
	}

	public FeatureMap getAny() {
		return (FeatureMap)getGroup().<FeatureMap.Entry>list(ScaPackage.Literals.POLICY_SET_ATTACHMENT__ANY);
	}

	public QName getName() {
		return name;
	}

	public void setName(QName newName) {
		QName oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldName, name));
	}

	public FeatureMap getAnyAttribute() {
		if (anyAttribute == null) {
			anyAttribute = new BasicFeatureMap(this, 3);
		}
		return anyAttribute;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0: // group
				return ((InternalEList)getGroup()).basicRemove(otherEnd, msgs);
			case 1: // any
				return ((InternalEList)getAny()).basicRemove(otherEnd, msgs);
			case 3: // anyAttribute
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
			case 1: // any
				if (coreType) return getAny();
				return ((FeatureMap.Internal)getAny()).getWrapper();
			case 2: // name
				return getName();
			case 3: // anyAttribute
				if (coreType) return getAnyAttribute();
				return ((FeatureMap.Internal)getAnyAttribute()).getWrapper();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0: // group
				((FeatureMap.Internal)getGroup()).set(newValue);
				return;
			case 1: // any
				((FeatureMap.Internal)getAny()).set(newValue);
				return;
			case 2: // name
				setName((QName)newValue);
				return;
			case 3: // anyAttribute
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
			case 1: // any
				getAny().clear();
				return;
			case 2: // name
				setName(NAME_EDEFAULT);
				return;
			case 3: // anyAttribute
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
			case 1: // any
				return !getAny().isEmpty();
			case 2: // name
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 3: // anyAttribute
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
		result.append(", name: ");
		result.append(name);
		result.append(", anyAttribute: ");
		result.append(anyAttribute);
		result.append(')');
		return result.toString();
	}

} //PolicySetAttachmentImpl
