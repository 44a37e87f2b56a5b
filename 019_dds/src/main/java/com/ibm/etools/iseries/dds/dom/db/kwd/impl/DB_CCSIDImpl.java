package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefAlternation;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefBag;
import com.ibm.etools.iseries.dds.dom.parmdef.ParmDefinitionFactory;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class DB_CCSIDImpl extends KeywordImpl implements DB_CCSID {

	public final static String copyright = " (c) Copyright Sample Software 2005. All rights reserved."; //$NON-NLS-1$

	private ParmDefBag  definition         = (ParmDefBag)ParmDefinitionFactory.createParmDefinitions(getId(),getDdsType());   

	protected DB_CCSIDImpl() {
		super(KeywordId.CCSID_LITERAL, DdsType.PF_LITERAL); 
		initializeParmCaching();
	}
 
	/**
	 * Returns the value parameter of the keyword
	 * @return java.lang.String value
	 */
	public String getValue(){
		return getNamedParmStringValue(PRM_VALUE);
	}
	
	/**
	 * @generated NOT
	 * Overriding default generation
	 */
	public void setValue(String newValue){
		setNamedParmValue(PRM_VALUE, newValue);
	}

	/**
	 * @keyword CCSID
	 */
	public boolean isFieldDisplayLengthSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_FIELD_DISPLAY_LENGTH);
		if (parm != null)
			return true;
		return false;
	}
	/**
	 * Returns the value of the '<em>FieldDisplayLength</em>' field.
	 */
	public String getFieldDisplayLength() {
		return getNamedParmStringValue(PRM_FIELD_DISPLAY_LENGTH);
	}
	
	/**
	 * Set the value of the '<em>FieldDisplayLength</em>' field.
	 * @param newFLD_DSP_LEN: New value of the field.
	 */
	public void setFieldDisplayLength(String newFLD_DSP_LEN){
		ParmLeaf parm=(ParmLeaf)findNamedParm(PRM_FIELD_DISPLAY_LENGTH);
		if(parm== null){
			setNamedParmAlternative(PRM_FIELD_DISPLAY_LENGTH, newFLD_DSP_LEN, (ParmDefAlternation)((ParmDefAlternation)definition.getSubDefinitions().get(1)).getSubDefinitions().get(0));
		}else{
			parm.setRawValue(newFLD_DSP_LEN);
		}
	}

	/**
	 * @keyword CCSID
	 */
	public boolean isMINSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_MIN);
		if (parm != null)
			return true;
		return false;
	}
	/**
	 * Adds the '<em>MIN</em>' parameter if it is not already specified.
	 */
	public void setMIN(){
		if(!isMINSpecified()) {
			createNamedParmAlternative(PRM_MIN, (ParmDefAlternation)((ParmDefAlternation)definition.getSubDefinitions().get(1)).getSubDefinitions().get(0));
		}
	}

	/**
	 * @keyword CCSID
	 */
	public boolean isLENSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_LEN);
		if (parm != null)
			return true;
		return false;
	}
	private void setLEN(){
		createNamedParmAlternative(PRM_LEN, (ParmDefAlternation)((ParmDefAlternation)definition.getSubDefinitions().get(1)).getSubDefinitions().get(0));
	}

	/**
	 * @keyword CCSID
	 */
	public boolean isDisplayPositionsSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_DISPLAY_POSITIONS);
		if (parm != null)
			return true;
		return false;
	}
	/**
	 * Returns the value of the '<em>DisplayPosition</em>' field.
	 */
	public String getDisplayPositions(){
		return getNamedParmStringValue(PRM_DISPLAY_POSITIONS);
	}
	
	/**
	 * Set the value of the '<em>DisplayPosition</em>' field.
	 * @param newDSP_POS: New value of the field.
	 */
	public void setDisplayPositions(String newDSP_POS){
		ParmLeaf parm=(ParmLeaf)findNamedParm(PRM_DISPLAY_POSITIONS);
		if(parm==null){
			setLEN();
			setNamedParmValue(PRM_DISPLAY_POSITIONS, newDSP_POS);
		}else{
			parm.setRawValue(newDSP_POS);
		}
	}
	
	/**
	 * @keyword CCSID
	 */
	public boolean isCONVERTSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_CONVERT);
		if (parm != null)
			return true;
		return false;
	}
	/**
	 * Adds the '<em>CONVERT</em>' parameter if it is not already specified.
	 */
	public void setCONVERT(){
		if(!isCONVERTSpecified()) {
			createNamedParmAlternative(PRM_CONVERT, (ParmDefAlternation)((ParmDefAlternation)definition.getSubDefinitions().get(2)).getSubDefinitions().get(0));
		}		
	}

	/**
	 * @keyword CCSID
	 */
	public boolean isNOCONVERTSpecified() {
		KeywordParmComposite parm =(KeywordParmComposite)findNamedParm(PRM_NOCONVERT);
		if (parm != null)
			return true;
		return false;
	}
	/**
	 * Adds the '<em>NOCONVERT</em>' parameter if it is not already specified.
	 */
	public void setNOCONVERT(){
		if(!isNOCONVERTSpecified()) {
			createNamedParmAlternative(PRM_NOCONVERT, (ParmDefAlternation)((ParmDefAlternation)definition.getSubDefinitions().get(2)).getSubDefinitions().get(0));
		}		
	}

	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID <em>DB CCSID</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DbkwdPackage.eINSTANCE.getDB_CCSID();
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
} // DB_CCSIDImpl
