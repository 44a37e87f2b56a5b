/*
 * Models a display-file REFFLD keyword as an EMF object whose values are stored as named parms: a
 * qualified field name, an optional database file and an optional reserved-word source reference.
 * The eGet, eSet, eUnset, eIsSet and eInverseRemove switches map feature ids 0–7 onto the
 * inherited keyword state. Any other id goes to the dynamic EMF fallbacks. Every database-file
 * accessor reads through getDatabaseFileName, and the writers end in setDatabaseFileName, which
 * drops a source reference before it stores the file.
 */
package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.REFFLD;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;
import com.ibm.etools.iseries.dds.dom.parmdef.QualifiedFieldName;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class REFFLDImpl extends ConditionableKeywordImpl implements REFFLD {

	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Passes the REFFLD keyword id and the display-file DDS type to the base keyword, then calls
	 * initializeParmCaching once the base constructor has run.
	 */
	protected REFFLDImpl() {
		super(KeywordId.REFFLD_LITERAL,DdsType.DSPF_LITERAL);
		initializeParmCaching();
	}
	
	/**
	 * EMF reflection and eDerivedStructuralFeatureID resolve features against this REFFLD
	 * metaclass from the DspkwdPackage singleton.
	 */
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getREFFLD();
	}

	/**
	 * Source location (1) and condition (7) are nulled, and the other end is removed from the
	 * parms list (3) through basicRemove. A negative id is EMF's marker for the container link,
	 * which eBasicSetContainer clears.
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

	/**
	 * Boolean features are boxed as Boolean.TRUE or Boolean.FALSE, and resolve only matters for
	 * ids handed to eDynamicGet.
	 */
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
	 * newValue must fit the feature: a Boolean for 0, 5 and 6 (null throws when unboxed) and a
	 * Collection for 3, which replaces the parms by clearing and then adding all. Id 2, the DDS
	 * string, has no case and falls to eDynamicSet.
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

	/**
	 * Each case restores the value that eIsSet reports as unset: false, null, an empty parms list
	 * or ID_EDEFAULT.
	 */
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
				// The DDS string is compared through getDdsString, with a null-safe test when the
				// default is null.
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
	
	/**
	 * @param newFieldName The fieldName to set.
	 */
	public void setFieldName(QualifiedFieldName newFieldName) {	
		setNamedParmValue(REFFLD.PRM_FIELD,newFieldName);
	}

	/**
	 * @return Returns the fieldName.
	 */
	public QualifiedFieldName getFieldName() {
		// Returns null when no PRM_FIELD parm exists; otherwise the parm composite is adapted to a
		// QualifiedFieldName.
		QualifiedFieldName returnNamedParm = null;	
		KeywordParmComposite fieldName = findNamedParm(REFFLD.PRM_FIELD);
		if(fieldName != null){
			returnNamedParm = (QualifiedFieldName)fieldName.adaptTo(QualifiedFieldName.class);
		}
		return returnNamedParm;
	}
	
	public ObjectName getDatabaseFileName(){
		KeywordParmComposite dbFile = findNamedParm(REFFLD.PRM_DB_FILE);
		if(dbFile != null)
			return (ObjectName)dbFile.adaptTo(ObjectName.class);
		return null;
	}
	
	/**
	 * toString gives the qualified form here, and getUnqualifiedName gives the bare name below;
	 * both return null without a file parm.
	 */
	public String getQualifiedDatabaseFileName() {
		ObjectName dbFile = getDatabaseFileName();
		if (dbFile != null)
			return dbFile.toString();
		return null;
	}
	
	public String getUnqualifiedDatabaseFileName() {
		ObjectName dbFile = getDatabaseFileName();
		if (dbFile != null) {
			return dbFile.getUnqualifiedName();
		}
		return null;
	}
	
	public void setUnqualifiedDatabaseFileName(String dbFileName) {
		// With an existing file, setObject replaces its object part in place and the same
		// ObjectName is stored again, so the rest of it carries over. Without one, a new
		// ObjectName is built from the bare name.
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
	
	public void setDatabaseFileName(ObjectName newDatabaseFileName) {
		// a database file reference replaces an explicit source reference
		if (isExplicitSourceReference())
			removeNamedParm(REFFLD.PRM_SRC);
		// Because this runs after the removal, the keyword is left with the file parm and no
		// PRM_SRC parm.
		setNamedParmValue(REFFLD.PRM_DB_FILE,newDatabaseFileName);
	}
	
	/**
	 * Both reference tests check only that the named parm is present, not its value.
	 */
	public boolean isExplicitSourceReference() {
		if (findNamedParm(REFFLD.PRM_SRC)!=null)
			return true;
		return false;
	}
	
	public boolean isExplicitDBReference() {
		if (findNamedParm(REFFLD.PRM_DB_FILE)!=null)
			return true;		
		return false;
	}
	
	public void setSourceReference() {
		// Stores PRM_SRC as a reserved-word parm and leaves any PRM_DB_FILE parm in place.
		setReservedWordParm(REFFLD.PRM_SRC);
	}
} //REFFLDImpl
