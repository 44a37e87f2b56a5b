package com.ibm.etools.iseries.dds.dom.db.kwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHECK;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.ValidityChecking;
import com.ibm.etools.iseries.dds.dom.impl.IParmChangeAction;
import com.ibm.etools.iseries.dds.dom.impl.KeywordImpl;
import com.ibm.etools.iseries.dds.dom.impl.ParmChangeListener;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class DB_CHECKImpl extends KeywordImpl implements DB_CHECK {

	public final static String copyright = " © Copyright Sample Software 2004, 2006. All rights reserved."; //$NON-NLS-1$

	private boolean VALID = false;
	private boolean listenersCreated = false;

	private ValidityChecking _validityChecking = new ValidityChecking();
	ParmChangeListener _parmListener;

	protected DB_CHECKImpl() {
		super(KeywordId.CHECK_LITERAL, DdsType.PF_LITERAL); 
	}

	private void prepareForModification() {
		if (!listenersCreated) {
			listenersCreated = true;
			createListeners();
		}
	}

	private boolean isSpecified(final ParmName parm) {
		if (!VALID)
			refresh();
		return _validityChecking.isCodeSpecified(parm);
	}

	private void setCheckParm(final ParmName parm) {
		prepareForModification();
		if (!isSpecified(parm)) {
			createNamedParm(parm);
		}
	}

	private void unsetCheckParm(final ParmName parm) {
		prepareForModification();
		removeNamedParm(parm);
	}

	public boolean isABSpecified() {
		return isSpecified(CHECK.PRM_AB);
	}

	public void setAB() {
		setCheckParm(CHECK.PRM_AB);
	}

	public void unsetAB() {
		unsetCheckParm(CHECK.PRM_AB);
	}

	public boolean isMESpecified() {
		return isSpecified(CHECK.PRM_ME);
	}

	public void setME() {
		setCheckParm(CHECK.PRM_ME);
	}

	public void unsetME() {
		unsetCheckParm(CHECK.PRM_ME);
	}

	public boolean isMFSpecified() {
		return isSpecified(CHECK.PRM_MF);
	}

	public void setMF() {
		setCheckParm(CHECK.PRM_MF);
	}

	public void unsetMF() {
		unsetCheckParm(CHECK.PRM_MF);
	}

	public boolean isM10Specified() {
		return isSpecified(CHECK.PRM_M10);
	}

	public void setM10() {
		setCheckParm(CHECK.PRM_M10);
	}

	public void unsetM10() {
		unsetCheckParm(CHECK.PRM_M10);
	}

	public boolean isM10FSpecified() {
		return isSpecified(CHECK.PRM_M10F);
	}

	public void setM10F() {
		setCheckParm(CHECK.PRM_M10F);
	}

	public void unsetM10F() {
		unsetCheckParm(CHECK.PRM_M10F);
	}

	public boolean isM11Specified() {
		return isSpecified(CHECK.PRM_M11);
	}

	public void setM11() {
		setCheckParm(CHECK.PRM_M11);
	}

	public void unsetM11() {
		unsetCheckParm(CHECK.PRM_M11);
	}
	public boolean isM11FSpecified() {
		return isSpecified(CHECK.PRM_M11F);
	}

	public void setM11F() {
		setCheckParm(CHECK.PRM_M11F);
	}

	public void unsetM11F() {
		unsetCheckParm(CHECK.PRM_M11F);
	}

	public boolean isVNSpecified() {
		return isSpecified(CHECK.PRM_VN);
	}

	public void setVN() {
		setCheckParm(CHECK.PRM_VN);
	}

	public void unsetVN() {
		unsetCheckParm(CHECK.PRM_VN);
	}

	public boolean isVNESpecified() {
		return isSpecified(CHECK.PRM_VNE);
	}

	public void setVNE() {
		setCheckParm(CHECK.PRM_VNE);
	}

	public void unsetVNE() {
		unsetCheckParm(CHECK.PRM_VNE);
	}


	/**
	 * Returns the meta object for class '{@link com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK <em>DB CHECK</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DbkwdPackage.eINSTANCE.getDB_CHECK();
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

	private void refresh() {
		final String[] tmp = getNamedParmAsStringArray(CHECK.PRM_CHECK_CODES); 
		VALID = true;
		_validityChecking.refresh(tmp);
	}

	public void createListeners() {
		_parmListener = new ParmChangeListener(new IParmChangeAction() {
			public void parmChange(final Notification notification) {
				VALID = false;
			}
		}, this);
		super.createListeners();
	}

	public void removeListeners() {
		if (_parmListener != null) {
			_parmListener.stopListening();
			_parmListener = null;
		}
		super.removeListeners();
	}

} // DB_CHECKImpl
