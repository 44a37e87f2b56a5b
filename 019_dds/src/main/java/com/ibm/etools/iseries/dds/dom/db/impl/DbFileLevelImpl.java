package com.ibm.etools.iseries.dds.dom.db.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordContainer;
import com.ibm.etools.iseries.dds.dom.db.DbFileLevel;
import com.ibm.etools.iseries.dds.dom.db.DbPackage;
import com.ibm.etools.iseries.dds.dom.db.RefAccPathInfo;
import com.ibm.etools.iseries.dds.dom.impl.FileLevelImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Db File Level</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.db.impl.DbFileLevelImpl#getRefAccPathInfo <em>Ref Acc Path Info</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class DbFileLevelImpl extends FileLevelImpl implements DbFileLevel {
	/**
	 * @field copyright <br>
	 * The Copyright.
	 */
	public static final String copyright =
		" (c) Copyright Example Vendor 2005. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * The cached value of the '{@link #getRefAccPathInfo() <em>Ref Acc Path Info</em>}' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRefAccPathInfo()
	 * @generated
	 * @ordered
	 */
	protected EList refAccPathInfo = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DbFileLevelImpl() {
		super();
	}
	
	/**
	 * <!-- begin-user-doc --> 
 	 * <!-- end-user-doc --> 
	 *
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DbPackage.eINSTANCE.getDbFileLevel();
	}

	/**
	 * <!-- begin-user-doc --> 
	 * <!-- end-user-doc --> 
	 *
	 * @generated
	 */
	public EList getRefAccPathInfo() {
		if (refAccPathInfo == null) {
			refAccPathInfo = new EObjectEList(RefAccPathInfo.class, this, 8);
		}
		return refAccPathInfo;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					if (annotationContainer != null)
						msgs = ((InternalEObject)annotationContainer).eInverseRemove(this, -2, null, msgs);
					return basicSetAnnotationContainer((AnnotationContainer)otherEnd, msgs);
				case 3 :
					if (keywordContainer != null)
						msgs = ((InternalEObject)keywordContainer).eInverseRemove(this, -4, null, msgs);
					return basicSetKeywordContainer((KeywordContainer)otherEnd, msgs);
				case 5 :
					return ((InternalEList)getRecords()).basicAdd(otherEnd, msgs);
				case 6 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 6, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetAnnotationContainer(null, msgs);
				case 2 :
					return basicSetCommentContainer(null, msgs);
				case 3 :
					return basicSetKeywordContainer(null, msgs);
				case 5 :
					return ((InternalEList)getRecords()).basicRemove(otherEnd, msgs);
				case 6 :
					return eBasicSetContainer(null, 6, msgs);
				case 7 :
					return basicSetBottomComments(null, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 6 :
					return eContainer.eInverseRemove(this, 1, DdsModel.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getAnnotationContainer();
			case 2 :
				return getCommentContainer();
			case 3 :
				return getKeywordContainer();
			case 4 :
				return getLine();
			case 5 :
				return getRecords();
			case 6 :
				return getModel();
			case 7 :
				return getBottomComments();
			case 8 :
				return getRefAccPathInfo();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 2 :
				setCommentContainer((CommentContainer)newValue);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer)newValue);
				return;
			case 4 :
				setLine((DdsLine)newValue);
				return;
			case 5 :
				getRecords().clear();
				getRecords().addAll((Collection)newValue);
				return;
			case 6 :
				setModel((DdsModel)newValue);
				return;
			case 7 :
				setBottomComments((CommentContainer)newValue);
				return;
			case 8 :
				getRefAccPathInfo().clear();
				getRefAccPathInfo().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(false);
				return;
			case 1 :
				setAnnotationContainer((AnnotationContainer)null);
				return;
			case 2 :
				setCommentContainer((CommentContainer)null);
				return;
			case 3 :
				setKeywordContainer((KeywordContainer)null);
				return;
			case 4 :
				setLine((DdsLine)null);
				return;
			case 5 :
				getRecords().clear();
				return;
			case 6 :
				setModel((DdsModel)null);
				return;
			case 7 :
				setBottomComments((CommentContainer)null);
				return;
			case 8 :
				getRefAccPathInfo().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return inError;
			case 1 :
				return annotationContainer != null;
			case 2 :
				return commentContainer != null;
			case 3 :
				return keywordContainer != null;
			case 4 :
				return line != null;
			case 5 :
				return records != null && !records.isEmpty();
			case 6 :
				return getModel() != null;
			case 7 :
				return bottomComments != null;
			case 8 :
				return refAccPathInfo != null && !refAccPathInfo.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //DbFileLevelImpl
