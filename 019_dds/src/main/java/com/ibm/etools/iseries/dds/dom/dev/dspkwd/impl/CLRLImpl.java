package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordId;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>CLRL</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CLRLImpl#getLinesToClear <em>Lines To Clear</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CLRLImpl#isClearSpecifiedLines <em>Clear Specified Lines</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CLRLImpl#isClearToEnd <em>Clear To End</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CLRLImpl#isClearNone <em>Clear None</em>}</li>
 *   <li>{@link com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.CLRLImpl#isClearAll <em>Clear All</em>}</li>
 * </ul>
 *
 * @generated
 */
public class CLRLImpl extends ConditionableKeywordImpl implements CLRL 
{
	public static final String copyright = " (c) Copyright Sample Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected CLRLImpl() 
	{
		super(KeywordId.CLRL_LITERAL, DdsType.DSPF_LITERAL);
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() 
	{
		return DspkwdPackage.eINSTANCE.getCLRL();
	}
	
	/**
	 * @return the number of lines to clear in the record, using the
	 * specified display file for the working device size.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#getLinesToClear
	 * @generated NOT
	 */
	public int getLinesToClear(Device device)
	{
		ParmLeaf parm = (ParmLeaf) getParmAt(0);
		if (parm == null) { setNamedParmValue(PRM_NUMBER, "0"); return 0; } //$NON-NLS-1$
		
		if (parm instanceof ReservedWordParm)
		{			
			switch (((ReservedWordParm)parm).getId().getValue())
			{
				case 90:
					// the number of lines to clear is equal to the max number of rows
					// minus the row location of the first "positionable" element of
					// information in the record
					
					int startRow = 1;
					
					// if there is a parent, then this keyword is associated with a record
					// format which is associated with a file, which has fields associated
					// with it that have position
					if (getParent() != null)	
					{	
						List fields = ((DspfRecord)(getParent().getParent())).getFields();
						
						// find the first position-able field
						IPosition pos = null;
						for (int i=0; pos == null && i < fields.size(); i++)
						{						
							pos = ((IPositionableField)fields.get(i)).getPosition(device);
						}
						
						if (pos != null)
						{
							startRow = pos.getRow();
						}
					}
					
					return device.getMaximumRow() - startRow + 1 ;
				
				case 2:
					return device.getMaximumRow();
				
				case 133:
					return 0;
					
				default:
					return 0;
			}
		}
		else
		{
			return Integer.parseInt(parm.getValue());
		}
	}
	
	/**
	 * @return true if the a specific number of lines to clear is specified on
	 * the keyword, false otherwise.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#isClearSpecifiedLines
	 * @generated NOT
	 */
	public boolean isClearSpecifiedLines()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (parm instanceof ParmLeaf && ((ParmLeaf)parm).isNumeric()) return true;
		return false;
	}
	
	/**
	 * remove the a parm if it is not a reserved word parm
	 * @generated NOT
	 */
	private void removeNonReservedWordParm()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (!(parm instanceof ReservedWordParm)) 
		{
			getParms().clear();
			getCachedParms().clear();
		}
	}
	
	/**
	 * remove the a parm if it is a reserved word parm
	 * @generated NOT
	 */
	private void removeReservedWordParm()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (parm instanceof ReservedWordParm) 
		{
			getParms().clear();
			getCachedParms().clear();
		}
	}
	
	/**
	 * Sets the number of lines the record should be cleared
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#setLinesToClear
	 * @generated NOT
	 */
	public void setLinesToClear(int linesToClear)
	{
		removeReservedWordParm();
		setNamedParmIntValue(PRM_NUMBER, linesToClear);		
	}
	
	/**
	 * Sets the record to be cleared to the end of record (...from the record's
	 * starting row location to the end of the screen).
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#setClearToEnd
	 * @generated NOT
	 */
	public void setClearToEnd()
	{
		removeNonReservedWordParm();
		setNamedParmValue(PRM_CONSTANT, ReservedWordId.END_LITERAL);
	}
	
	/**
	 * Sets the record to not be cleared.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#setClearNone
	 * @generated NOT
	 */
	public void setClearNone()
	{
		removeNonReservedWordParm();
		setNamedParmValue(PRM_CONSTANT, ReservedWordId.NO_LITERAL);
	}
	
	/**
	 * Sets the record to be cleared in its entirety.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#setClearAll
	 * @generated NOT
	 */
	public void setClearAll()
	{
		removeNonReservedWordParm();
		setNamedParmValue(PRM_CONSTANT, ReservedWordId.ALL_LITERAL);
	}
	
	/**
	 * @return true if the record is to be cleared from its starting
	 * row to the end of the screen, false otherwise.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#isClearToEnd
	 * @generated NOT
	 */
	public boolean isClearToEnd()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (parm == null) return false;
		
		if (parm instanceof ReservedWordParm)
		{
			if (((ReservedWordParm)parm).getId() == ReservedWordId.END_LITERAL)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * @return true if the record is not to be clear, false otherwise.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#isClearNone
	 * @generated NOT
	 */
	public boolean isClearNone()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (parm == null) return false;
		
		if (parm instanceof ReservedWordParm)
		{
			if (((ReservedWordParm)parm).getId() == ReservedWordId.NO_LITERAL)
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * @return true if the record is to be cleared entirely, false otherwise.
	 *
	 * @see com.ibm.etools.iseries.dds.dom.dev.dspkwd.CLRL#isClearAll
	 * @generated NOT
	 */
	public boolean isClearAll()
	{
		KeywordParmComposite parm = getParmAt(0);
		if (parm == null) return false;
		
		if (parm instanceof ReservedWordParm)
		{
			if (((ReservedWordParm)parm).getId() == ReservedWordId.ALL_LITERAL)
			{
				return true;
			}
		}
		
		return false;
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
	
}
