package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseStructure;
import com.ibm.etools.msg.msgmodel.MRCompositionKind;
import com.ibm.etools.msg.msgmodel.MRContentKind;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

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

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>MR Base Structure</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getContent <em>Content</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getComposition <em>Composition</em>}</li>
 *   <li>{@link com.ibm.etools.msg.msgmodel.impl.MRBaseStructureImpl#getMRStructureRep <em>MR Structure Rep</em>}</li>
 * </ul>
 * </p>
 *
 * <!-- end-user-doc -->
 * @generated
 */
public abstract class MRBaseStructureImpl extends com.ibm.etools.msg.msgmodel.impl.MRBaseModelElementImpl implements MRBaseStructure {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getContent() <em>Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContent()
	 * @generated
	 * @ordered
	 */
	protected static final MRContentKind CONTENT_EDEFAULT = MRContentKind.CLOSED_LITERAL;

	/**
	 * The cached value of the '{@link #getContent() <em>Content</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getContent()
	 * @generated
	 * @ordered
	 */
	protected MRContentKind content = CONTENT_EDEFAULT;

	/**
	 * This is true if the Content attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean contentESet = false;

	/**
	 * The default value of the '{@link #getComposition() <em>Composition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComposition()
	 * @generated
	 * @ordered
	 */
	protected static final MRCompositionKind COMPOSITION_EDEFAULT = MRCompositionKind.UNORDERED_SET_LITERAL;

	/**
	 * The cached value of the '{@link #getComposition() <em>Composition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getComposition()
	 * @generated
	 * @ordered
	 */
	protected MRCompositionKind composition = COMPOSITION_EDEFAULT;

	/**
	 * This is true if the Composition attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean compositionESet = false;

	/**
	 * The cached value of the '{@link #getMRStructureRep() <em>MR Structure Rep</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRStructureRep()
	 * @generated
	 * @ordered
	 */
	protected EList mrStructureRep = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRBaseStructureImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRBaseStructure();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRContentKind getContent() {
		return content;
	}

	public void setContent(MRContentKind newContent) {
		MRContentKind oldContent = content;
		content = newContent == null ? CONTENT_EDEFAULT : newContent;
		boolean oldContentESet = contentESet;
		contentESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldContent, content, !oldContentESet));
	}

	public void unsetContent() {
		MRContentKind oldContent = content;
		boolean oldContentESet = contentESet;
		content = CONTENT_EDEFAULT;
		contentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldContent, CONTENT_EDEFAULT, oldContentESet));
	}

	public boolean isSetContent() {
		return contentESet;
	}

	public MRCompositionKind getComposition() {
		return composition;
	}

	public void setComposition(MRCompositionKind newComposition) {
		MRCompositionKind oldComposition = composition;
		composition = newComposition == null ? COMPOSITION_EDEFAULT : newComposition;
		boolean oldCompositionESet = compositionESet;
		compositionESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldComposition, composition, !oldCompositionESet));
	}

	public void unsetComposition() {
		MRCompositionKind oldComposition = composition;
		boolean oldCompositionESet = compositionESet;
		composition = COMPOSITION_EDEFAULT;
		compositionESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldComposition, COMPOSITION_EDEFAULT, oldCompositionESet));
	}

	public boolean isSetComposition() {
		return compositionESet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>MR Structure Rep</em>' containment reference list.
	 * @generated
	 */
	public EList getMRStructureRep() {
		if (mrStructureRep == null) {
			mrStructureRep = new EObjectContainmentEList(MRStructureRep.class, this, 9);
		}
		return mrStructureRep;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5:
					return basicSetChangeHistory(null, msgs);
				case 6:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				case 9:
					return ((InternalEList)getMRStructureRep()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getName();
			case 2:
				return getDescription();
			case 3:
				return getAlternateDescription();
			case 4:
				return getMRBaseAuxiliaryInfo();
			case 5:
				return getChangeHistory();
			case 6:
				return getMRBaseModelElementAuxiliaryInfo();
			case 7:
				return getContent();
			case 8:
				return getComposition();
			case 9:
				return getMRStructureRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setDescription((String)newValue);
				return;
			case 3:
				getAlternateDescription().clear();
				getAlternateDescription().addAll((Collection)newValue);
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 5:
				setChangeHistory((MRHistory)newValue);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
			case 7:
				setContent((MRContentKind)newValue);
				return;
			case 8:
				setComposition((MRCompositionKind)newValue);
				return;
			case 9:
				getMRStructureRep().clear();
				getMRStructureRep().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				setName(NAME_EDEFAULT);
				return;
			case 2:
				unsetDescription();
				return;
			case 3:
				getAlternateDescription().clear();
				return;
			case 4:
				setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 5:
				setChangeHistory((MRHistory)null);
				return;
			case 6:
				setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
			case 7:
				unsetContent();
				return;
			case 8:
				unsetComposition();
				return;
			case 9:
				getMRStructureRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return isSetDescription();
			case 3:
				return alternateDescription != null && !alternateDescription.isEmpty();
			case 4:
				return mrBaseAuxiliaryInfo != null;
			case 5:
				return changeHistory != null;
			case 6:
				return mrBaseModelElementAuxiliaryInfo != null;
			case 7:
				return isSetContent();
			case 8:
				return isSetComposition();
			case 9:
				return mrStructureRep != null && !mrStructureRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (content: "); //$NON-NLS-1$
		if (contentESet) result.append(content); else result.append("<unset>"); //$NON-NLS-1$
		result.append(", composition: "); //$NON-NLS-1$
		if (compositionESet) result.append(composition); else result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

			
}
