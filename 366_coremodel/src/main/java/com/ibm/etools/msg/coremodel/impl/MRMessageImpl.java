package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Message</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageImpl#getMRMessageRep <em>MR Message Rep</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageImpl#getMessageDefinition <em>Message Definition</em>}</li>
 *   <li>{@link com.ibm.etools.msg.coremodel.impl.MRMessageImpl#getMessageRules <em>Message Rules</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class MRMessageImpl extends MRBaseModelElementImpl implements MRMessage {
	/**
	 * The cached value of the '{@link #getMRMessageRep() <em>MR Message Rep</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRMessageRep()
	 * @generated
	 * @ordered
	 */
	protected EList mrMessageRep = null;

	/**
	 * The cached value of the '{@link #getMessageDefinition() <em>Message Definition</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageDefinition()
	 * @generated
	 * @ordered
	 */
	protected MRGlobalElement messageDefinition = null;

	/**
	 * The cached value of the '{@link #getMessageRules() <em>Message Rules</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageRules()
	 * @generated
	 * @ordered
	 */
	protected EList messageRules = null;
	/**
	 * @generated
	 */
	static Class mrMessageRepClass;
	/**
	 * @generated
	 */
	static Class mrRuleMessageLevelBaseClass;

	protected MRMessageImpl() {
		super();
	}

	/**
	 * @generated This field/method will be replaced during code generation 
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRMessage();
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public EList getMRMessageRep() {
		if (mrMessageRep == null) {
			Class type = mrMessageRepClass;
			if (type == null) {
				try {
					type = mrMessageRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRMessageRep");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

			}
			mrMessageRep = new EObjectContainmentEList(type, this, 10);
		}
		return mrMessageRep;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public MRGlobalElement getMessageDefinition() {
		if (messageDefinition != null && messageDefinition.eIsProxy()) {
			MRGlobalElement oldMessageDefinition = messageDefinition;
			messageDefinition = (MRGlobalElement) eResolveProxy((InternalEObject) messageDefinition);
			if (messageDefinition != oldMessageDefinition) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 11, oldMessageDefinition, messageDefinition));
			}
		}
		return messageDefinition;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public MRGlobalElement basicGetMessageDefinition() {
		return messageDefinition;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public void setMessageDefinition(MRGlobalElement newMessageDefinition) {
		MRGlobalElement oldMessageDefinition = messageDefinition;
		messageDefinition = newMessageDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldMessageDefinition, messageDefinition));
	}

	/**
	 * @generated This field/method will be replaced during code generation 
	 */
	public EList getMessageRules() {
		if (messageRules == null) {
			Class type = mrRuleMessageLevelBaseClass;
			if (type == null) {
				try {
					type = mrRuleMessageLevelBaseClass = Class.forName("com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}

			}
			messageRules = new EObjectContainmentEList(type, this, 12);
		}
		return messageRules;
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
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

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0 :
					return ((InternalEList) getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3 :
					return ((InternalEList) getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 5 :
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 6 :
					return basicSetChangeHistory(null, msgs);
				case 7 :
					return basicSetLogicalModelExtension(null, msgs);
				case 8 :
					return ((InternalEList) getSchemaRules()).basicRemove(otherEnd, msgs);
				case 9 :
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 10 :
					return ((InternalEList) getMRMessageRep()).basicRemove(otherEnd, msgs);
				case 12 :
					return ((InternalEList) getMessageRules()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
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
				return getChangeHistory();
			case 7 :
				return getLogicalModelExtension();
			case 8 :
				return getSchemaRules();
			case 9 :
				return getMRBaseModelElementAuxiliaryInfo();
			case 10 :
				return getMRMessageRep();
			case 11 :
				if (resolve)
					return getMessageDefinition();
				return basicGetMessageDefinition();
			case 12 :
				return getMessageRules();
			default :
				return eDynamicGet(eFeature, resolve);
		}
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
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
				setChangeHistory((MRHistory) newValue);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) newValue);
				return;
			case 8 :
				getSchemaRules().clear();
				getSchemaRules().addAll((Collection) newValue);
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) newValue);
				return;
			case 10 :
				getMRMessageRep().clear();
				getMRMessageRep().addAll((Collection) newValue);
				return;
			case 11 :
				setMessageDefinition((MRGlobalElement) newValue);
				return;
			case 12 :
				getMessageRules().clear();
				getMessageRules().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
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
				setChangeHistory((MRHistory) null);
				return;
			case 7 :
				setLogicalModelExtension((MRBaseLogicalModelextension) null);
				return;
			case 8 :
				getSchemaRules().clear();
				return;
			case 9 :
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo) null);
				return;
			case 10 :
				getMRMessageRep().clear();
				return;
			case 11 :
				setMessageDefinition((MRGlobalElement) null);
				return;
			case 12 :
				getMessageRules().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * @generated This field/method will be replaced during code generation
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1 :
				if (NAME_EDEFAULT == null) {
					return name != null;
				}
				else {
					return !NAME_EDEFAULT.equals(name);
				}
			case 2 :
				if (DESCRIPTION_EDEFAULT == null) {
					return description != null;
				}
				else {
					return !DESCRIPTION_EDEFAULT.equals(description);
				}
			case 3 :
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4 :
				return schemaObject != null;
			case 5 :
				return mrBaseAuxiliaryInfo != null;
			case 6 :
				return changeHistory != null;
			case 7 :
				return logicalModelExtension != null;
			case 8 :
				return schemaRules != null && !schemaRules.isEmpty();
			case 9 :
				return mrBaseModelElementAuxiliaryInfo != null;
			case 10 :
				return mrMessageRep != null && !mrMessageRep.isEmpty();
			case 11 :
				return messageDefinition != null;
			case 12 :
				return messageRules != null && !messageRules.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //MRMessageImpl
