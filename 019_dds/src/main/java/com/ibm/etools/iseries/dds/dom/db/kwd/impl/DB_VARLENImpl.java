package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Keyword implementation for the VARLEN keyword of a physical file
 * (database) DDS source, with an optional allocated length parameter.
 */
public class DB_VARLENImpl extends KeywordImpl implements DB_VARLEN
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
	protected DB_VARLENImpl()
	{
		super(KeywordId.VARLEN_LITERAL, DdsType.PF_LITERAL);
		this.initializeParmCaching();
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass()
	{
		return DbkwdPackage.eINSTANCE.getDB_VARLEN();
	}

	// Keyword convenience methods
	
	/**
	 * Convenience method to check whether the allocated length parameter
	 * of the VARLEN keyword has been specified.
	 * @return true if the parameter has been specified, false if not
	 */
	public boolean isAllocatedLengthSpecified()
	{
		KeywordParmComposite parm = findNamedParm(DB_VARLEN.PRM_ALLOCATED_LENGTH);
		if (parm != null)
			return true;
		else
			return false;
	}

	/**
	 * Convenience method to retrieve the maximum allowable length of the field.
	 * The ALLOCATED_LENGTH is the allocated length parameter associated with the VARLEN keyword.
	 * @return the allocated length parameter (physical field length)
	 */
	public int getAllocatedLength()
	{
		return getNamedParmIntValue(DB_VARLEN.PRM_ALLOCATED_LENGTH);
	}

	/**
	 * Convenience method to set the maximum allowable length of the field.
	 * The ALLOCATED_LENGTH is the allocated length parameter associated with the VARLEN keyword.
	 * @param newAllocatedLength the allocated length parameter (physical field length)
	 */
	public void setAllocatedLength(int newAllocatedLength)
	{
		this.setNamedParmIntValue(DB_VARLEN.PRM_ALLOCATED_LENGTH, newAllocatedLength);
	}

	/**
	 * Convenience method to remove the VARLEN allocated length parameter.
	 */
	public void removeAllocatedLength()
	{
		this.setNamedParmValue(DB_VARLEN.PRM_ALLOCATED_LENGTH, null);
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

} //DB_VARLENImpl
