package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;
import com.ibm.etools.msg.coremodel.helpers.MXSDSchemaHelper;
import com.ibm.etools.msg.coremodel.utils.MSGModelResolver;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;

public class MRMessageCategoryMemberImpl extends MRBaseImpl implements MRMessageCategoryMember {
	/**
	 * The default value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated NOT
	 * @ordered
	 */
	protected static final String ROLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRoleName() <em>Role Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRoleName()
	 * @generated NOT
	 * @ordered
	 */
	protected String roleName = ROLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlRole() <em>Wsdl Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlRole()
	 * @generated
	 * @ordered
	 */
	protected static final MRWSDLRoleKind WSDL_ROLE_EDEFAULT = MRWSDLRoleKind.INPUT_LITERAL;

	/**
	 * The cached value of the '{@link #getWsdlRole() <em>Wsdl Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlRole()
	 * @generated
	 * @ordered
	 */
	protected MRWSDLRoleKind wsdlRole = WSDL_ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDocRole() <em>Doc Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDocRole()
	 * @generated
	 * @ordered
	 */
	protected static final String DOC_ROLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDocRole() <em>Doc Role</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDocRole()
	 * @generated
	 * @ordered
	 */
	protected String docRole = DOC_ROLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlRoleUsage() <em>Wsdl Role Usage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlRoleUsage()
	 * @generated
	 * @ordered
	 */
	protected static final MRWSDLRoleUsageKind WSDL_ROLE_USAGE_EDEFAULT = MRWSDLRoleUsageKind.BODY_LITERAL;

	/**
	 * The cached value of the '{@link #getWsdlRoleUsage() <em>Wsdl Role Usage</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getWsdlRoleUsage()
	 * @generated
	 * @ordered
	 */
	protected MRWSDLRoleUsageKind wsdlRoleUsage = WSDL_ROLE_USAGE_EDEFAULT;

	protected MRMessageCategoryMemberImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessageCategoryMember();
	}

	public String getRoleName() {
		return getRoleNameImpl();
	}

	/**
	 * Returns the explicit role name, or else the element name of the resolved
	 * message; never null.
	 */
	protected String getRoleNameImpl() {

		String ret = null;

		if (roleName != null) {
			ret = roleName;
		}

		else {
			MRMessage mrm = MSGModelResolver.getInstance().resolveMRMessage(this);
			if (mrm != null) {
				XSDElementDeclaration d = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(mrm);
				ret = (d != null) ? d.getName() : "";
			}

		}

		if (ret == null) {
			ret = "";
		}

		return ret;
	}

	public void setRoleName(String newRoleName) {
		String oldRoleName = roleName;
		roleName = newRoleName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRoleName, roleName));
	}

	public MRWSDLRoleKind getWsdlRole() {
		return wsdlRole;
	}

	public void setWsdlRole(MRWSDLRoleKind newWsdlRole) {
		MRWSDLRoleKind oldWsdlRole = wsdlRole;
		wsdlRole = newWsdlRole == null ? WSDL_ROLE_EDEFAULT : newWsdlRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldWsdlRole, wsdlRole));
	}

	public String getDocRole() {
		return docRole;
	}

	public void setDocRole(String newDocRole) {
		String oldDocRole = docRole;
		docRole = newDocRole;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDocRole, docRole));
	}

	public MRWSDLRoleUsageKind getWsdlRoleUsage() {
		return wsdlRoleUsage;
	}

	public void setWsdlRoleUsage(MRWSDLRoleUsageKind newWsdlRoleUsage) {
		MRWSDLRoleUsageKind oldWsdlRoleUsage = wsdlRoleUsage;
		wsdlRoleUsage = newWsdlRoleUsage == null ? WSDL_ROLE_USAGE_EDEFAULT : newWsdlRoleUsage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldWsdlRoleUsage, wsdlRoleUsage));
	}

	public MRMessage getMRMessage() {
		MRMessage mrMessage = basicGetMRMessage();
		return mrMessage == null ? null : (MRMessage) eResolveProxy((InternalEObject) mrMessage);
	}

	public MRMessage basicGetMRMessage() {
		return MSGModelResolver.getInstance().resolveMRMessage(this);
	}

	public void setMRMessage(MRMessage newMRMessage) {
		setMRMessageImpl(newMRMessage);
	}

	/**
	 * The member refers to its message through its name, taken from the
	 * message's element declaration.
	 */
	protected void setMRMessageImpl(MRMessage newMRMessage) {
		XSDElementDeclaration d = MXSDSchemaHelper.getInstance().getXSDElementDeclaration(newMRMessage);
		setName((d != null) ? d.getName() : "");
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getEAnnotations();
			case 1 :
				return getName();
			case 2 :
				return getDescription();
			case 3 :
				return getAlternateDescription();
			case 4 :
				if (resolve)
					return getSchemaObject();
				return basicGetSchemaObject();
			case 5 :
				return getMRBaseAuxiliaryInfo();
			case 6 :
				return getRoleName();
			case 7 :
				return getWsdlRole();
			case 8 :
				return getDocRole();
			case 9 :
				return getWsdlRoleUsage();
			case 10 :
				if (resolve)
					return getMRMessage();
				return basicGetMRMessage();
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection) newValue);
				return;
			case 1 :
				setName((String) newValue);
				return;
			case 2 :
				setDescription((String) newValue);
				return;
			case 3 :
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection) newValue);
				return;
			case 4 :
				setSchemaObject((XSDComponent) newValue);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) newValue);
				return;
			case 6 :
				setRoleName((String) newValue);
				return;
			case 7 :
				setWsdlRole((MRWSDLRoleKind) newValue);
				return;
			case 8 :
				setDocRole((String) newValue);
				return;
			case 9 :
				setWsdlRoleUsage((MRWSDLRoleUsageKind) newValue);
				return;
			case 10 :
				setMRMessage((MRMessage) newValue);
				return;
			default :
				eDynamicSet(eFeature, newValue);
				return;
		}
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				getEAnnotations().clear();
				return;
			case 1 :
				setName(NAME_EDEFAULT);
				return;
			case 2 :
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case 3 :
				getAlternateDescription().clear();
				return;
			case 4 :
				setSchemaObject((XSDComponent) null);
				return;
			case 5 :
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo) null);
				return;
			case 6 :
				setRoleName(ROLE_NAME_EDEFAULT);
				return;
			case 7 :
				setWsdlRole(WSDL_ROLE_EDEFAULT);
				return;
			case 8 :
				setDocRole(DOC_ROLE_EDEFAULT);
				return;
			case 9 :
				setWsdlRoleUsage(WSDL_ROLE_USAGE_EDEFAULT);
				return;
			case 10 :
				setMRMessage((MRMessage) null);
				return;
			default :
				eDynamicUnset(eFeature);
				return;
		}
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2 :
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return ROLE_NAME_EDEFAULT == null ? roleName != null : !ROLE_NAME_EDEFAULT.equals(roleName);
			case 7 :
				return wsdlRole != WSDL_ROLE_EDEFAULT;
			case 8 :
				return DOC_ROLE_EDEFAULT == null ? docRole != null : !DOC_ROLE_EDEFAULT.equals(docRole);
			case 9 :
				return wsdlRoleUsage != WSDL_ROLE_USAGE_EDEFAULT;
			case 10 :
				return basicGetMRMessage() != null;
			default :
				return eDynamicIsSet(eFeature);
		}
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (roleName: ");
		result.append(roleName);
		result.append(", wsdlRole: ");
		result.append(wsdlRole);
		result.append(", docRole: ");
		result.append(docRole);
		result.append(", wsdlRoleUsage: ");
		result.append(wsdlRoleUsage);
		result.append(')');
		return result.toString();
	}

} //MRMessageCategoryMemberImpl
