package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.SampleRecord;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

public class SampleRecordImpl extends AnnotationImpl implements SampleRecord {

	public final static String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	public static final String SAMPLE_RECORD_ID = "SS"; //$NON-NLS-1$

	/**
		<!-- begin-user-doc -->
		 * An implementation of the model object '<em><b>Sample Record</b></em>'.
		 * <!-- end-user-doc -->
		 * <p>
		 * The following features are implemented:
		 * </p>
		 * <ul>
		 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.SampleRecordImpl#getAnnotationContainer <em>Annotation Container</em>}</li>
		 * </ul>
		 *
		 * @generated
		 */
	protected SampleRecordImpl() {
		super();
		type = AnnotationType.SAMPLE_RECORD_LITERAL;
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated NOT
		 */
	@Override
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getSampleRecord();
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 3 :
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				default :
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
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 2 :
					return basicSetPersister(null, msgs);
				case 3 :
					return eBasicSetContainer(null, 3, msgs);
				default :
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
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 3 :
					return eContainer.eInverseRemove(this, 2, AnnotationContainer.class, msgs);
				default :
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return getType();
			case 1 :
				return getShortForm();
			case 2 :
				return getPersister();
			case 3 :
				return getAnnotationContainer();
			case 4 :
				return getErrorLevel();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType((AnnotationType) newValue);
				return;
			case 1 :
				setShortForm((String) newValue);
				return;
			case 2 :
				setPersister((AnnotationPersister) newValue);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) newValue);
				return;
			case 4 :
				setErrorLevel((AnnotationErrorLevel) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setType(TYPE_EDEFAULT);
				return;
			case 1 :
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2 :
				setPersister((AnnotationPersister) null);
				return;
			case 3 :
				setAnnotationContainer((AnnotationContainer) null);
				return;
			case 4 :
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return type != TYPE_EDEFAULT;
			case 1 :
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2 :
				return persister != null;
			case 3 :
				return getAnnotationContainer() != null;
			case 4 :
				return errorLevel != ERROR_LEVEL_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Get the DDS Level to which the annotation applies.
	 * 
	 * @return the DDS level to which the annotation applies
	 */
	@Override
	public DdsLevel getDdsLevel() {
		return DdsLevel.RECORD_LITERAL;
	}

	/**
	 * Indicates whether the annotation should be generated at the top of the
	 * line or in the spec as they were read from source.
	 * 
	 * @return <code>true</code> if the annotation should be generated at the
		 *         top (before other annotations), <code>false</code> if it
		 *         should be generated where it was.
		 */
	@Override
	public boolean generateAtTop() {
		return false;
	}
}
