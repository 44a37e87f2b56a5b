package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.ReservedWordParm;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.TIMSEP;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>TIMSEP</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * </p>
 */
public class TIMSEPImpl extends ConditionableKeywordImpl implements TIMSEP {

	public static final String copyright = " (c) Copyright Sample Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected TIMSEPImpl() {
		super(KeywordId.TIMSEP_LITERAL, DdsType.DSPF_LITERAL);
		initializeParmCaching();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getTIMSEP();
	}
	
	private static char DEFAULT_TIME_SEPARATOR = ':';

	/**
	 * @generated NOT
	 */
	public char getSeparatorChar() {
		if (isFromJob()) {
			try {
				DdsModel ddsModel = getModel();
				return ddsModel.getSourceFileInfo().getHostJobInfo().getDateSeparator();
			} catch (Exception e) {
				return DEFAULT_TIME_SEPARATOR;
			}
		} else {
			ParmLeaf parm = (ParmLeaf) findNamedParm(PRM_SEPARATOR);
			if (parm != null) {
				String parmValue = parm.getValue();
				return parmValue.charAt(0);	// use first char
			} else {
				return DEFAULT_TIME_SEPARATOR;
			}
		}
	}

	/**
	 * @generated NOT
	 */
	public void setSeparatorChar(char separator) {
		if (isFromJob()) {
			removeNamedParm(PRM_JOB);
		}
		String sep = Character.toString(separator);
		setNamedParmValue(PRM_SEPARATOR, sep);
	}

	/**
	 * @generated NOT
	 */
	public boolean isFromJob() {
		ReservedWordParm parm = (ReservedWordParm) findNamedParm(PRM_JOB);
		if (parm != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @generated NOT
	 */
	public void setFromJob() {
		if (isFromJob() == false) {
			removeNamedParm(PRM_SEPARATOR);
			createNamedParm(PRM_JOB);
		}
	}

	@Override
	public NotificationChain eInverseRemove(
			InternalEObject otherEnd, int featureID, Class baseClass,
			NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation(null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition(null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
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

} // TIMSEPImpl
