package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class DB_COLHDGImpl extends KeywordImpl implements DB_COLHDG {

	public final static String copyright = " (c) Copyright Sample Software 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Initializes parm caching.
	 */
	public DB_COLHDGImpl() {
		super(KeywordId.COLHDG_LITERAL, DdsType.PF_LITERAL); 
		initializeParmCaching();
	}

	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public String getColumnOneName(){
		return getNamedParmStringValue(PRM_COL_ONE);		
	}
	
	
	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public void setColumnOneName(String newColumnOneName){
		if (newColumnOneName==null){
			return;
		}
		setNamedParmValue(PRM_COL_ONE, newColumnOneName);
		
	}

	
	/**
	 * @keyword COLHDG
	 */
	public boolean isColumnTwoNameSpecified(){
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_COL_TWO);
		if (parm != null)
			return true;
		return false;
	}

	
	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public String getColumnTwoName(){
		return getNamedParmStringValue(PRM_COL_TWO);		
	}
	
	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public void setColumnTwoName(String newColumnTwoName){
		if(newColumnTwoName== null && isColumnThreeNameSpecified()){
			return;
		}
		setNamedParmValue(PRM_COL_TWO, newColumnTwoName);
	}
	
		
	/**
	 * @keyword COLHDG
	 */
	public boolean isColumnThreeNameSpecified(){
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_COL_THREE);
		if (parm != null)
			return true;
		return false;
	}

	
	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public String getColumnThreeName(){
		return getNamedParmStringValue(PRM_COL_THREE);		
	};
	
	/**
	 * @generated NOT
	 * Overriding generated code
	 */
	public void setColumnThreeName(String newColumnThreeName){
		setNamedParmValue(PRM_COL_THREE, newColumnThreeName);
	}
	
	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG <em>DB COLHDG</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DbkwdPackage.eINSTANCE.getDB_COLHDG();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1 :
					return basicSetSourceLocation(null, msgs);
				case 3 :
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
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isInError() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getSourceLocation();
			case 2 :
				return getDdsString();
			case 3 :
				return getParms();
			case 4 :
				return getId();
			case 5 :
				return isInherited() ? Boolean.TRUE : Boolean.FALSE;
			case 6 :
				return isImplicit() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1 :
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3 :
				getParms().clear();
				getParms().addAll((Collection)newValue);
				return;
			case 4 :
				setId((KeywordId)newValue);
				return;
			case 5 :
				setInherited(((Boolean)newValue).booleanValue());
				return;
			case 6 :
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
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setInError(false);
				return;
			case 1 :
				setSourceLocation((SourceLocation)null);
				return;
			case 3 :
				getParms().clear();
				return;
			case 4 :
				setId(ID_EDEFAULT);
				return;
			case 5 :
				setInherited(false);
				return;
			case 6 :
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
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return inError;
			case 1 :
				return sourceLocation != null;
			case 2 :
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3 :
				return parms != null && !parms.isEmpty();
			case 4 :
				return id != ID_EDEFAULT;
			case 5 :
				return inherited;
			case 6 :
				return implicit;
		}
		return eDynamicIsSet(eFeature);
	}

} //DB_COLHDGImpl
