/*
 * Implements the reflective EMF object for a Prtf file level, which a DdsModel owns through
 * feature 6. The file level holds lists of records, groups and indicator sets together with
 * annotation, comment, keyword and bottom-comment containers. The inverse methods keep these links
 * consistent with their other ends, and eGet, eSet, eUnset and eIsSet map feature IDs 0 to 9 onto
 * the inherited typed members.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class PrtfFileLevelImpl extends DeviceFileLevelImpl implements PrtfFileLevel {
	final static public String copyright = " (c) Copyright IBM Corp 2005. All rights reserved.";

	protected PrtfFileLevelImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return DevPackage.eINSTANCE.getPrtfFileLevel();
	}

	/**
	 * Single-valued links 1 and 3 detach their old target, using the opposite ID -1 minus the
	 * feature ID. The record and group lists (5 and 8) take the new element through basicAdd,
	 * which adds it without another inverse call.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3:
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				// Feature 6 is the owning model. The file level leaves its old container first, so
				// it has only one parent at a time.
				case 5:
					return ((InternalEList)getRecords()).basicAdd(otherEnd, msgs);
				case 6:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 6, msgs);
				case 8:
					return ((InternalEList)getGroups()).basicAdd(otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Lists drop the element through basicRemove, and single-valued links, including the bottom
	 * comments (7), become null. The indicator sets (9) appear only here and not in eInverseAdd.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetAnnotationContainer(null, msgs);
				case 2:
					return basicSetCommentContainer(null, msgs);
				case 3:
					return basicSetKeywordContainer(null, msgs);
				case 5:
					return ((InternalEList)getRecords()).basicRemove(otherEnd, msgs);
				case 6:
					return eBasicSetContainer(null, 6, msgs);
				case 7:
					return basicSetBottomComments(null, msgs);
				case 8:
					return ((InternalEList)getGroups()).basicRemove(otherEnd, msgs);
				case 9:
					return ((InternalEList)getIndicatorSets()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * When contained through feature 6, the file level asks the DdsModel to remove it from that
	 * model's feature 1.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 6:
					return eContainer.eInverseRemove(this, 1, DdsModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// For containment with no opposite, the opposite ID is EOPPOSITE_FEATURE_BASE minus the
		// negative container ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getAnnotationContainer();
			case 2:
				return getCommentContainer();
			case 3:
				return getKeywordContainer();
			case 4:
				return getLine();
			case 5:
				return getRecords();
			case 6:
				return getModel();
			case 7:
				return getBottomComments();
			case 8:
				return getGroups();
			case 9:
				return getIndicatorSets();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * The three list features are replaced in full by clear followed by addAll. newValue must be a
	 * Collection for them, and a Boolean for feature 0.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2:
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4:
				setLine((DdsLine)newValue);
				return;
			case 5:
				getRecords().clear();
				getRecords().addAll((Collection)newValue);
				return;
			case 6:
				setModel((DdsModel)newValue);
				return;
			case 7:
				setBottomComments((CommentContainer)newValue);
				return;
			case 8:
				getGroups().clear();
				getGroups().addAll((Collection)newValue);
				return;
			case 9:
				getIndicatorSets().clear();
				getIndicatorSets().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are cleared rather than nulled, which matches eIsSet treating an empty list as unset.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(false);
				return;
			case 1:
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2:
				setCommentContainer((CommentContainer)null);
				return;
			case 3:
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4:
				setLine((DdsLine)null);
				return;
			case 5:
				getRecords().clear();
				return;
			case 6:
				setModel((DdsModel)null);
				return;
			case 7:
				setBottomComments((CommentContainer)null);
				return;
			case 8:
				getGroups().clear();
				return;
			case 9:
				getIndicatorSets().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * A list feature is set only if it has been created and is non-empty. The model is read
	 * through getModel() because it is the container.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError;
			case 1:
				return annotationContainer != null;
			case 2:
				return commentContainer != null;
			case 3:
				return keywordContainer != null;
			case 4:
				return line != null;
			case 5:
				return records != null && !records.isEmpty();
			case 6:
				return getModel() != null;
			case 7:
				return bottomComments != null;
			case 8:
				return groups != null && !groups.isEmpty();
			case 9:
				return indicatorSets != null && !indicatorSets.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}
