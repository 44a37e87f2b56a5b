package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenPrtf;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Written Prtf</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WrittenPrtfImpl#getSamples <em>Samples</em>}</li>
 * </ul>
 *
 * @generated extends WrittenRecordImpl
 */
public class WrittenPrtfImpl extends WrittenRecordImpl implements WrittenPrtf {
	/**
	 * The cached copyright.
	 * 
	 */
	public static final String copyright = " (c) Copyright Sample Systems Ltd 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getSamples() <em>Samples</em>}' containment reference list.
	 * 
	 * @see #getSamples()
	 * @generated
	 * @ordered
	 */
	protected EList samples = null;

	/**
	 * <!-- begin-user-doc -->
	 * Construct a new WrittenPrtfImpl.
	 * <!-- end-user-doc -->
	 * 
	 */
	protected WrittenPrtfImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getWrittenPrtf();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public EList getSamples() {
		if (samples == null) {
			samples = new EObjectContainmentEList(AdditionalWrite.class, this, AnnotationPackage.WRITTEN_PRTF__SAMPLES);
		}
		return samples;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER, msgs);
				case AnnotationPackage.WRITTEN_PRTF__GROUP:
					// 1 is the members feature of the RecordGroup
					if (group != null)
						msgs = ((InternalEObject) group).eInverseRemove(this, 1, RecordGroup.class, msgs);
					return basicSetGroup((RecordGroup) otherEnd, msgs);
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
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case AnnotationPackage.WRITTEN_PRTF__PERSISTER:
					return basicSetPersister(null, msgs);
				case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
					return eBasicSetContainer(null, AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER, msgs);
				case AnnotationPackage.WRITTEN_PRTF__GROUP:
					return basicSetGroup(null, msgs);
				case AnnotationPackage.WRITTEN_PRTF__SAMPLES:
					return ((InternalEList) getSamples()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
					// 2 is the annotations feature of the AnnotationContainer
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WRITTEN_PRTF__TYPE:
				return getType();
			case AnnotationPackage.WRITTEN_PRTF__SHORT_FORM:
				return getShortForm();
			case AnnotationPackage.WRITTEN_PRTF__PERSISTER:
				return getPersister();
			case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
				return getAnnotationContainer();
			case AnnotationPackage.WRITTEN_PRTF__ERROR_LEVEL:
				return getErrorLevel();
			case AnnotationPackage.WRITTEN_PRTF__GROUP:
				return getGroup();
			case AnnotationPackage.WRITTEN_PRTF__INDICATORS_STATE:
				return getIndicatorsState();
			case AnnotationPackage.WRITTEN_PRTF__WRITTEN_ORDER:
				return new Integer(getWrittenOrder());
			case AnnotationPackage.WRITTEN_PRTF__GROUP_NAME:
				return getGroupName();
			case AnnotationPackage.WRITTEN_PRTF__SAMPLES:
				return getSamples();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WRITTEN_PRTF__TYPE:
				setType((AnnotationType) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__SHORT_FORM:
				setShortForm((String) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__PERSISTER:
				setPersister((AnnotationPersister) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__ERROR_LEVEL:
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__GROUP:
				setGroup((RecordGroup) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__INDICATORS_STATE:
				setIndicatorsState((IndicatorSet) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__WRITTEN_ORDER:
				setWrittenOrder(((Integer) newValue).intValue());
				return;
			case AnnotationPackage.WRITTEN_PRTF__GROUP_NAME:
				setGroupName((String) newValue);
				return;
			case AnnotationPackage.WRITTEN_PRTF__SAMPLES:
				getSamples().clear();
				getSamples().addAll((Collection) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WRITTEN_PRTF__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case AnnotationPackage.WRITTEN_PRTF__SHORT_FORM:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case AnnotationPackage.WRITTEN_PRTF__PERSISTER:
				setPersister((AnnotationPersister) null);
				return;
			case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case AnnotationPackage.WRITTEN_PRTF__ERROR_LEVEL:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case AnnotationPackage.WRITTEN_PRTF__GROUP:
				setGroup((RecordGroup) null);
				return;
			case AnnotationPackage.WRITTEN_PRTF__INDICATORS_STATE:
				setIndicatorsState((IndicatorSet) null);
				return;
			case AnnotationPackage.WRITTEN_PRTF__WRITTEN_ORDER:
				setWrittenOrder(WRITTEN_ORDER_EDEFAULT);
				return;
			case AnnotationPackage.WRITTEN_PRTF__GROUP_NAME:
				setGroupName(GROUP_NAME_EDEFAULT);
				return;
			case AnnotationPackage.WRITTEN_PRTF__SAMPLES:
				getSamples().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated This field/method will be replaced during code generation
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case AnnotationPackage.WRITTEN_PRTF__TYPE:
				return type != TYPE_EDEFAULT;
			case AnnotationPackage.WRITTEN_PRTF__SHORT_FORM:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case AnnotationPackage.WRITTEN_PRTF__PERSISTER:
				return persister != null;
			case AnnotationPackage.WRITTEN_PRTF__ANNOTATION_CONTAINER:
				return getAnnotationContainer() != null;
			case AnnotationPackage.WRITTEN_PRTF__ERROR_LEVEL:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case AnnotationPackage.WRITTEN_PRTF__GROUP:
				return group != null;
			case AnnotationPackage.WRITTEN_PRTF__INDICATORS_STATE:
				return indicatorsState != null;
			case AnnotationPackage.WRITTEN_PRTF__WRITTEN_ORDER:
				return writtenOrder != WRITTEN_ORDER_EDEFAULT;
			case AnnotationPackage.WRITTEN_PRTF__GROUP_NAME:
				return GROUP_NAME_EDEFAULT == null ? groupName != null : !GROUP_NAME_EDEFAULT.equals(groupName);
			case AnnotationPackage.WRITTEN_PRTF__SAMPLES:
				return samples != null && !samples.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

}
