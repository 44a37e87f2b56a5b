package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CNTFLD</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CNTFLDImpl#getColWidth <em>Col Width</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CNTFLDImpl extends ConditionableKeywordImpl implements CNTFLD 
{
	public static final String copyright = " (c) Copyright Sample Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CNTFLDImpl() 
	{
		super(KeywordId.CNTFLD_LITERAL, DdsType.DSPF_LITERAL);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() 
	{
		return DspkwdPackage.eINSTANCE.getCNTFLD();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) 
	{
		if (featureID >= 0) 
		{
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) 
			{
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getSourceLocation();
			case 2:
				return getDdsString();
			case 3:
				return getParms();
			case 4:
				return getId();
			case 5:
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return getCondition();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) 
	{
		switch (eDerivedStructuralFeatureID(eFeature)) 
		{
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4:
				setId((KeywordId)newValue);
				return;
			case 5:
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setImplicit(((Boolean)newValue).booleanValue());
				return;
			case 7:
				setCondition((Condition)newValue);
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
				setInError(false);
				return;
			case 1:
				setSourceLocation((SourceLocation)null);
				return;
			case 3:
				getParms().clear();
				return;
			case 4:
				setId(ID_EDEFAULT);
				return;
			case 5:
				setInherited(false);
				return;
			case 6:
				setImplicit(false);
				return;
			case 7:
				setCondition((Condition)null);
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
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited;
			case 6:
				return implicit;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}
	
	/**
	 * @return Column width for continued entry
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD#getColWidth
	 * @generated NOT
	 */
	public int getColWidth()
	{
		return getNamedParmIntValue(PRM_COL_WIDTH);
	}
	
	/**
	 * Sets the column width for continued entry
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CNTFLD#setColWidth
	 * @generated NOT
	 */
	public void setColWidth(int value)
	{
		setNamedParmIntValue(PRM_COL_WIDTH, value);
	}
}
