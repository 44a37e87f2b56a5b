package com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl;

import com.ibm.etools.iseries.dds.dom.DdsType;
import com.ibm.etools.iseries.dds.dom.DomFactory;
import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ObjectName;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.CHKMSGID;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DspkwdPackage;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * CHKMSGIDImpl.java
 * 
 * DDS CHKMSGID DSPF Conditionable Keyword
 */
public class CHKMSGIDImpl extends ConditionableKeywordImpl implements CHKMSGID {


	/**
	 * Keyword implementation whose values are read and written through named parameters: message
	 * id, message file and message data field.
	 */
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	
	/**
	 * Constructor
	 */
	protected CHKMSGIDImpl() {
		super(KeywordId.CHKMSGID_LITERAL, DdsType.DSPF_LITERAL);
		// Parameter caching is turned on in the constructor, so named parameter lookups work from
		// the start.
		initializeParmCaching();
	}

	
	/**
	 * Access the Message ID Parameter.
	 * 
	 *  @return String representing the message ID
	 */
	public String getMsgId() {
		return getNamedParmStringValue(PRM_MSG_ID);
	}
	/**
	 * Set the Message ID value.
	 * @param MsgId
	 */
	public void setMsgId(String MsgId) {
		setNamedParmValue(PRM_MSG_ID, MsgId);
	}

	/**
	 * Access the Message File Parameter.
	 * 
	 *  @return ObjectName representing the message file
	 */
	public ObjectName getMsgFile() {
		// Returns null when no message file parameter exists; the methods below rely on this null
		// to mean "no file".
		KeywordParmComposite parm = findNamedParm(PRM_MSG_FILE);
		if (parm != null) {
			return (ObjectName)parm.adaptTo(ObjectName.class);
		}
		return null;
	}
	/**
	 * Set the Message File value.
	 * @param MsgFile
	 */
	public void setMsgFile(ObjectName MsgFile) {
		setNamedParmValue(PRM_MSG_FILE, MsgFile);
	}

	/** 
	 * Retrieve the qualified Message File name
	 * 
	 * @return String representing the qualified message file name
	 */
	public String getQualifiedMsgFileName() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			return msgFile.toString();
		}
		return null;
	}

	/** 
	 * Retrieve the unqualified Message File name
	 * 
	 * @return String representing the unqualified message file name
	 */
	public String getUnqualifiedMsgFileName() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			return msgFile.getUnqualifiedName();
		}
		return null;
	}
	/**
	 * Set the unqualified message file name
	 */
	public void setUnqualifiedMsgFileName(String MsgFile) {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			// The existing ObjectName is changed in place and set again, so the parameter is
			// updated with the new name and keeps any library it already had.
			msgFile.setObject(MsgFile);
			setMsgFile(msgFile);
		} else {
			// With no message file yet, one is created from the bare name and has no library.
			ObjectName newMsgFile = DomFactory.eINSTANCE.createObjectName(MsgFile);
			setMsgFile(newMsgFile);
		}
	}
	
	/**
	 * Check whether or not a library was specified for the message file.
	 * 
	 * @return boolean true if the library has been specified
	 */
	public boolean isLibrarySpecified() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null ) {
			// Returns true only when the message file exists and has a non-null library.
			if (msgFile.getLibrary() != null) {
				return true;
			}
			return false;
		}
		return false;
	}

	/** 
	 * Retrieve the library name. 
	 */ 
	public String getLibrary() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			// The library is read through getQualifier, while isLibrarySpecified checks
			// getLibrary.
			return msgFile.getQualifier();
		}
		return null;
	}

	/**
	 * Set the library name.
	 */
	public void setLibrary(String Library) {
		// When no message file is present the library is not stored and the call does nothing.
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			msgFile.setLibrary(Library);
			setMsgFile(msgFile);
		}
	}

	/**
	 * Return whether the Message Data Field parameter has been specified.
	 * @return the boolean. 
	 */	
	public boolean isMsgDataFieldSpecified() {
		KeywordParmComposite parm = findNamedParm(PRM_MSG_DATA_FIELD);
		if (parm != null) {
			return true;
		}
		return false;
	}

	/**
	 * Get the Message Data Field value name, removing the "&" prefix
	 */ 
	public String getMsgDataField() {
		String ret = getNamedParmStringValue(PRM_MSG_DATA_FIELD);
		if (ret != null) {
			// The value is assumed to be non-empty here; "&FLD" gives "FLD", and a value without
			// the prefix is returned as it is.
			if (ret.charAt(0) == '&') {
				return ret.substring(1);
			}
			return ret;
		}
		return null;
	}

	/**
	 * Set the Message Data Field value.
	 */ 
	public void setMsgDataField(String MsgDataField) {
		setNamedParmValue(PRM_MSG_DATA_FIELD, MsgDataField);
	}

	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getCHKMSGID();
	}

	/**
	 * Feature ids 1, 3 and 7 are source location, parms and condition; eGet, eSet, eUnset and
	 * eIsSet below use the same numbering.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 1:
					return basicSetSourceLocation((SourceLocation)null, msgs);
				case 3:
					return ((InternalEList)getParms()).basicRemove(otherEnd, msgs);
				case 7:
					return basicSetCondition((Condition)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolveProxies) {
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
		return eDynamicGet(eFeature, resolveProxies);
	}


	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setInError(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setSourceLocation((SourceLocation)newValue);
				return;
			case 3:
				// The existing parameters are cleared before the new collection is added, so the
				// list is replaced and not appended to.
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

}
