/*
 * Models a display-file REF keyword as an EMF object whose record name and database file are
 * stored as named parms on the inherited keyword. The record is read as the raw text of a
 * ParmLeaf. The file goes through an ObjectName adapter, and the string accessors derive from
 * getDatabaseFileName. The reflective switches map feature ids 0–7 onto the base keyword state and
 * send any other id to the dynamic EMF fallbacks.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REF;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class REFImpl extends ConditionableKeywordImpl implements REF {

	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Passes the REF keyword id and the display-file DDS type to the base, then calls
	 * initializeParmCaching.
	 */
	protected REFImpl() {
		super(KeywordId.REF_LITERAL,DdsType.DSPF_LITERAL);
		initializeParmCaching();
	}
	
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getREF();
	}

	/**
	 * @see REF#setRecord(String)
	 */
	public String getRecord() {
		// The named parm is cast to ParmLeaf, so the PRM_RECORD parm is expected to be a single
		// leaf; without it the record is null.
		ParmLeaf recordParm = (ParmLeaf)findNamedParm(REF.PRM_RECORD);
		return recordParm == null? null:recordParm.getRawValue();
	}

	/**
	 * @see REF#setRecord(String)
	 */
	public void setRecord(String newRecord) {
		setNamedParmValue(REF.PRM_RECORD,newRecord);
	}

	/**
	 * @see REF#getDatabaseFileName()
	 */
	public ObjectName getDatabaseFileName() {
		// The PRM_FILE composite is adapted to an ObjectName; a missing parm yields null, which
		// every string accessor below passes on.
		KeywordParmComposite dbFile = findNamedParm(REF.PRM_FILE);
		if (dbFile != null)
			return(ObjectName)dbFile.adaptTo(ObjectName.class);
		return null;
	}

	/**
	 * @see REF#setDatabaseFileName(ObjectName)
	 */
	public String getQualifiedDatabaseFileName() {
		ObjectName dbFile = getDatabaseFileName();
		if (dbFile != null)
			return dbFile.toString();
		return null;
	}
	
	/**
	 * @see REF#setDatabaseFileName(ObjectName)
	 */
	public String getUnqualifiedDatabaseFileName() {
		ObjectName dbFile = getDatabaseFileName();
		if (dbFile != null) {
			return dbFile.getUnqualifiedName();
		}
		return null;
	}

	/**
	 * @see REF#setDatabaseFileName(ObjectName)
	 */
	public void setUnqualifiedDatabaseFileName(String dbFileName) {
		// An existing ObjectName is changed in place with setObject and stored again, so only its
		// object part changes; otherwise a new one is created from the bare name.
		ObjectName dbFile = getDatabaseFileName();
		if (dbFile!=null) {
			dbFile.setObject(dbFileName);
			setDatabaseFileName(dbFile);
		}
		else {
			ObjectName newDBFile = DomFactory.eINSTANCE.createObjectName(dbFileName);
			setDatabaseFileName(newDBFile);
		}
	}

	/**
	 * @see REF#getDatabaseFileName()
	 */
	public void setDatabaseFileName(ObjectName newDatabaseFileName) {
		// Unlike REFFLDImpl, this stores PRM_FILE directly, with no source-reference parm to
		// remove first.
		setNamedParmValue(REF.PRM_FILE,newDatabaseFileName);
	}

	/**
	 * Nulls source location (1) or condition (7), or removes the other end from parms (3); a
	 * negative id clears the container link.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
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
	 * A Boolean is required for ids 0, 5 and 6, and a Collection for 3, which replaces the parms
	 * wholesale; id 2 has no setter case.
	 */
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

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return inError != false;
			case 1:
				return sourceLocation != null;
			case 2:
				// The derived DDS string is read through getDdsString and compared null-safely
				// against its default.
				return DDS_STRING_EDEFAULT == null ? getDdsString() != null : !DDS_STRING_EDEFAULT.equals(getDdsString());
			case 3:
				return parms != null && !parms.isEmpty();
			case 4:
				return id != ID_EDEFAULT;
			case 5:
				return inherited != false;
			case 6:
				return implicit != false;
			case 7:
				return condition != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //REFImpl
