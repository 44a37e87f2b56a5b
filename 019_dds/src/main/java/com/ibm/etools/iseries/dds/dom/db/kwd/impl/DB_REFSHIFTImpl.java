package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Keyword implementation for the REFSHIFT keyword of a physical file
 * (database) DDS source.
 */
public class DB_REFSHIFTImpl extends KeywordImpl implements DB_REFSHIFT
{
	public static final String copyright =
		" (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * Creates a new instance of a DB Keyword when the DB section of a DDS
	 * source file contains a keyword.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected DB_REFSHIFTImpl()
	{
		super(KeywordId.REFSHIFT_LITERAL, DdsType.PF_LITERAL);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return DbkwdPackage.eINSTANCE.getDB_REFSHIFT();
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
				case 1: // source location
					return basicSetSourceLocation(null, msgs);
				case 3: // parms
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0: // in error
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1: // source location
				return getSourceLocation();
			case 2: // DDS string
				return getDdsString();
			case 3: // parms
				return getParms();
			case 4: // id
				return getId();
			case 5: // inherited
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6: // implicit
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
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
			case 0: // in error
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1: // source location
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3: // parms
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4: // id
				setId((KeywordId)newValue);
				return;
			case 5: // inherited
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6: // implicit
				setImplicit(((Boolean)newValue).booleanValue());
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
			case 0: // in error
				setInError(false);
				return;
			case 1: // source location
				setSourceLocation((SourceLocation)null);
				return;
			case 3: // parms
				getParms().clear();
				return;
			case 4: // id
				setId(ID_EDEFAULT);
				return;
			case 5: // inherited
				setInherited(false);
				return;
			case 6: // implicit
				setImplicit(false);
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0: // in error
				return inError;
			case 1: // source location
				return sourceLocation != null;
			case 2: // DDS string
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3: // parms
				return parms != null && !parms.isEmpty();
			case 4: // id
				return id != ID_EDEFAULT;
			case 5: // inherited
				return inherited;
			case 6: // implicit
				return implicit;
		}
		return eDynamicIsSet(eFeature);
	}

} //DB_REFSHIFTImpl
