package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.AnnotationContainer;
import com.ibm.etools.iseries.dds.dom.annotation.AdditionalWrite;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationErrorLevel;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPersister;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationType;
import com.ibm.etools.iseries.dds.dom.annotation.IndicatorSet;
import com.ibm.etools.iseries.dds.dom.annotation.RecordGroup;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenSflctl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Written Sflctl</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.annotation.impl.WrittenSflctlImpl#getSubfiles <em>Subfiles</em>}</li>
 * </ul>
 * </p>
 *
 * @generated NOT
 */
public class WrittenSflctlImpl extends WrittenRecordImpl implements WrittenSflctl
{
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getSubfiles() <em>Subfiles</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected EList subfiles = null;
	/**
	 * <!-- begin-user-doc -->
     * Constructor is protected to prevent instantiation of this class.
     * The factory method {@link AnnotationFactory#createWrittenSflctl()} should be used to create this object.
	 * <!-- end-user-doc -->
     * 
     * @generated NOT
	 */
	protected WrittenSflctlImpl()
	{
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return AnnotationPackage.eINSTANCE.getWrittenSflctl();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public EList getSubfiles()
	{
		if (subfiles == null)
		{
			subfiles = new EObjectContainmentEList(AdditionalWrite.class, this, 9);
		}
		return subfiles;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 3:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 3, msgs);
				case 5:
					if (group != null)
						msgs = ((InternalEObject)group).eInverseRemove(this, 1, RecordGroup.class, msgs);
					return basicSetGroup((RecordGroup)otherEnd, msgs);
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
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	{
		if (featureID >= 0)
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 2:
					return basicSetPersister(null, msgs);
				case 3:
					return eBasicSetContainer(null, 3, msgs);
				case 5:
					return basicSetGroup(null, msgs);
				case 9:
					return ((InternalEList)getSubfiles()).basicRemove(otherEnd, msgs);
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
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	{
		if (eContainerFeatureID >= 0)
		{
			switch (eContainerFeatureID)
			{
				case 3:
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
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getType();
			case 1:
				return getShortForm();
			case 2:
				return getPersister();
			case 3:
				return getAnnotationContainer();
			case 4:
				return getErrorLevel();
			case 5:
				return getGroup();
			case 6:
				return getIndicatorsState();
			case 7:
				return new Integer(getWrittenOrder());
			case 8:
				return getGroupName();
			case 9:
				return getSubfiles();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setType((AnnotationType)newValue);
				return;
			case 1:
				setShortForm((String)newValue);
				return;
			case 2:
				setPersister((AnnotationPersister)newValue);
				return;
			case 3:
				setAnnotationContainer((AnnotationContainer)newValue);
				return;
			case 4:
				setErrorLevel((AnnotationErrorLevel)newValue);
				return;
			case 5:
				setGroup((RecordGroup)newValue);
				return;
			case 6:
				setIndicatorsState((IndicatorSet)newValue);
				return;
			case 7:
				setWrittenOrder(((Integer)newValue).intValue());
				return;
			case 8:
				setGroupName((String)newValue);
				return;
			case 9:
				getSubfiles().clear();
				getSubfiles().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				setType(TYPE_EDEFAULT);
				return;
			case 1:
				setShortForm(SHORT_FORM_EDEFAULT);
				return;
			case 2:
				setPersister(null);
				return;
			case 3:
				setAnnotationContainer(null);
				return;
			case 4:
				setErrorLevel(ERROR_LEVEL_EDEFAULT);
				return;
			case 5:
				setGroup(null);
				return;
			case 6:
				setIndicatorsState(null);
				return;
			case 7:
				setWrittenOrder(0);
				return;
			case 8:
				setGroupName(""); //$NON-NLS-1$
				return;
			case 9:
				getSubfiles().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return type != TYPE_EDEFAULT;
			case 1:
				return SHORT_FORM_EDEFAULT == null ? getShortForm() != null : !SHORT_FORM_EDEFAULT.equals(getShortForm());
			case 2:
				return persister != null;
			case 3:
				return getAnnotationContainer() != null;
			case 4:
				return errorLevel != ERROR_LEVEL_EDEFAULT;
			case 5:
				return group != null;
			case 6:
				return indicatorsState != null;
			case 7:
				return writtenOrder != 0;
			case 8:
				return !"".equals(groupName); //$NON-NLS-1$
			case 9:
				return subfiles != null && !subfiles.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //WrittenSflctlImpl
