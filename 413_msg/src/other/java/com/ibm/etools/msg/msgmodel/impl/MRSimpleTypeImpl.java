/*
 * Implements the simple type model object, which adds no features of its own. Its reflective
 * methods route feature IDs 0 to 6 to accessors inherited from the base classes, with 5 (change
 * history) and 6 (model element auxiliary info) coming from the model element base. Any other ID
 * falls through to the dynamic handlers.
 */
package com.ibm.etools.msg.msgmodel.impl;

import com.ibm.etools.msg.msgmodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.msgmodel.MRHistory;
import com.ibm.etools.msg.msgmodel.MRSimpleType;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Simple Type</b></em>'.
 */
public class MRSimpleTypeImpl extends MRBaseModelElementImpl implements MRSimpleType {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved." + " US Government Users Restricted Rights - Use," + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected MRSimpleTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MSGModelPackage.eINSTANCE.getMRSimpleType();
	}

	/**
	 * A negative feature ID denotes the container link: the type leaves its current container
	 * before otherEnd becomes its container. Annotations (0) are the only non-negative ID handled
	 * here.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)((EModelElementImpl)this).getEAnnotations()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Cases 4 to 6 are single-valued containments, so detaching the child sets the reference to
	 * null through its basic setter and returns the updated notification chain.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)((EModelElementImpl)this).getEAnnotations()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)((MRBaseImpl)this).getAlternateDescription()).basicRemove(otherEnd, msgs);
				case 4:
					return basicSetMRBaseAuxiliaryInfo(null, msgs);
				case 5:
					return basicSetChangeHistory(null, msgs);
				case 6:
					return basicSetMRBaseModelElementAuxiliaryInfo(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * The resolve flag is ignored for IDs 0 to 6 and only reaches eDynamicGet for other features.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return ((EModelElementImpl)this).getEAnnotations();
			case 1:
				return ((ENamedElementImpl)this).getName();
			case 2:
				return ((MRBaseImpl)this).getDescription();
			case 3:
				return ((MRBaseImpl)this).getAlternateDescription();
			case 4:
				return ((MRBaseImpl)this).getMRBaseAuxiliaryInfo();
			case 5:
				return ((MRBaseModelElementImpl)this).getChangeHistory();
			case 6:
				return ((MRBaseModelElementImpl)this).getMRBaseModelElementAuxiliaryInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * For the list features 0 and 3, the current contents are cleared and replaced by newValue,
	 * which must be a Collection. Single-valued features take newValue cast to their type.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				((List)((EModelElementImpl)this).getEAnnotations()).clear();
				((List)((EModelElementImpl)this).getEAnnotations()).addAll((Collection)newValue);
				return;
			case 1:
				((ENamedElementImpl)this).setName((String)newValue);
				return;
			case 2:
				((MRBaseImpl)this).setDescription((String)newValue);
				return;
			case 3:
				((List)((MRBaseImpl)this).getAlternateDescription()).clear();
				((List)((MRBaseImpl)this).getAlternateDescription()).addAll((Collection)newValue);
				return;
			case 4:
				((MRBaseImpl)this).setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)newValue);
				return;
			case 5:
				((MRBaseModelElementImpl)this).setChangeHistory((MRHistory)newValue);
				return;
			case 6:
				((MRBaseModelElementImpl)this).setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsetting the name restores NAME_EDEFAULT. The description uses its own unset method, which
	 * matches eIsSet asking isSetDescription.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				((List)((EModelElementImpl)this).getEAnnotations()).clear();
				return;
			case 1:
				((ENamedElementImpl)this).setName(NAME_EDEFAULT);
				return;
			case 2:
				((MRBaseImpl)this).unsetDescription();
				return;
			case 3:
				((List)((MRBaseImpl)this).getAlternateDescription()).clear();
				return;
			case 4:
				((MRBaseImpl)this).setMRBaseAuxiliaryInfo((MRBaseAuxiliaryInfo)null);
				return;
			case 5:
				((MRBaseModelElementImpl)this).setChangeHistory((MRHistory)null);
				return;
			case 6:
				((MRBaseModelElementImpl)this).setMRBaseModelElementAuxiliaryInfo((MRBaseModelElementAuxiliaryInfo)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Single-valued references count as set when non-null, and lists only when non-empty, so an
	 * empty alternate-description list reports unset. The name counts as set when it differs from
	 * NAME_EDEFAULT.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !((List)eAnnotations).isEmpty();
			case 1:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 2:
				return ((MRBaseImpl)this).isSetDescription();
			case 3:
				return alternateDescription != null && !((List)alternateDescription).isEmpty();
			case 4:
				return mrBaseAuxiliaryInfo != null;
			case 5:
				return changeHistory != null;
			case 6:
				return mrBaseModelElementAuxiliaryInfo != null;
		}
		return eDynamicIsSet(eFeature);
	}

}
