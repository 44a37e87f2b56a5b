/*
 * Models a display-file keyword that names a message by id, plus an optional message file that may
 * be library-qualified, an optional response indicator and an optional data field. Every value is
 * stored as a named parameter in the inherited parms list and read back through findNamedParm or
 * the typed getters, so the class keeps no fields of its own. All the message-file helpers start
 * from getMsgFile, which adapts the stored parameter to an ObjectName; the name and library
 * setters edit that ObjectName and then store it back. The reflective eGet, eSet, eUnset, eIsSet
 * and eInverseRemove methods dispatch features 0 to 7 to inherited accessors and pass other
 * features to the dynamic fallbacks.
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
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.ERRMSGID;
import com.ibm.etools.iseries.dds.dom.dev.impl.ConditionableKeywordImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

public class ERRMSGIDImpl extends ConditionableKeywordImpl implements ERRMSGID {
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved.";

	protected ERRMSGIDImpl() {
		this(KeywordId.ERRMSGID_LITERAL, DdsType.DSPF_LITERAL);
	}
	/**
	 * Lets a subclass reuse this parameter handling under a different keyword id or DDS type; the
	 * no-argument constructor delegates here with ERRMSGID for display files.
	 */
	protected ERRMSGIDImpl(KeywordId newId, DdsType newDdsType) {
		super(newId, newDdsType);
	}
	
	/**
	 * Returns the meta object that corresponds to this object.
	 */
	protected EClass eStaticClass() {
		return DspkwdPackage.eINSTANCE.getERRMSGID();
	}

	
	/**
	 * A negative featureID means the container link, which is detached by passing null to
	 * eBasicSetContainer.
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
	 * ddsString (feature 2) has no case here and falls through to eDynamicSet; a null value for a
	 * flag feature throws on unboxing.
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
				return inError;
			case 1:
				return sourceLocation != null;
			case 2:
				// The comparison still works when the default is null.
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

	

	public String getMsgId() {
		return getNamedParmStringValue(PRM_MSG_ID);
	}
	
	public void setMsgId(String MsgId) {
		setNamedParmValue(PRM_MSG_ID, MsgId);
	}

	public ObjectName getMsgFile() {
		// Returns null when the keyword has no message-file parameter; otherwise the stored
		// parameter is viewed as an ObjectName through adaptTo.
		KeywordParmComposite parm = findNamedParm(PRM_MSG_FILE);
		if (parm != null)
			return (ObjectName)parm.adaptTo(ObjectName.class);
		return null;
	}
	
	public void setMsgFile(ObjectName MsgFile) {
		setNamedParmValue(PRM_MSG_FILE, MsgFile);	
	}

	public String getQualifiedMsgFileName() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null)
			return msgFile.toString();
		return null;
	}
	
	public String getUnqualifiedMsgFileName() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null)
			return msgFile.getUnqualifiedName();
		return null;
	}	
	
	public void setUnqualifiedMsgFileName(String MsgFile) {
		// With an existing file, only the object part is replaced and the library is kept, so file
		// F in library L renamed to G stays in L; the edited ObjectName is then stored back. With
		// no file, a new ObjectName is created from the name alone.
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) { 	
			msgFile.setObject(MsgFile);	
			setMsgFile(msgFile);
		}
		else {
			ObjectName newMsgFile = DomFactory.eINSTANCE.createObjectName(MsgFile); 
			setMsgFile(newMsgFile);
		}			
	}	

	/**
	 * True only when a message file exists and its getLibrary result is non-null; with no file
	 * there is no library either.
	 */
	public boolean isLibrarySpecified() {
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) { 
			if (msgFile.getLibrary() != null)
				return true;
			return false;
		}
		return false;
	}		

	public String getLibrary() {
		// Null when there is no message file; otherwise the result is the file's qualifier.
		ObjectName msgFile = getMsgFile();
		if (msgFile != null)
			return msgFile.getQualifier();
		return null;
	}
	
	public void setLibrary(String  Library) {
		// Only edits an existing message file; with none present the call changes nothing, so a
		// file name has to be set first.
		ObjectName msgFile = getMsgFile();
		if (msgFile != null) {
			msgFile.setLibrary(Library);
			setMsgFile(msgFile);
		}
	}
	
	public boolean isMsgResponseIndicatorSpecified() {
		// Presence depends only on whether the named parameter exists, not on its value.
		KeywordParmComposite parm = findNamedParm(PRM_MSG_RESPONSE_INDICATOR);
		if (parm != null)
			return true;
		return false;
	}
	
	public int getMsgResponseIndicator() {
		// The result is a plain int, so absence cannot be seen here;
		// isMsgResponseIndicatorSpecified tells the two cases apart.
		return getNamedParmIntValue(PRM_MSG_RESPONSE_INDICATOR);
	}
	
	public void setMsgResponseIndicator(int  MsgResponseIndicator) {
		setNamedParmIntValue(PRM_MSG_RESPONSE_INDICATOR, MsgResponseIndicator);
	}
			
	public boolean isMsgDataFieldSpecified() {
		// As with the response indicator, only the presence of the named parameter is tested.
		KeywordParmComposite parm = findNamedParm(PRM_MSG_DATA_FIELD);
		if (parm != null)
			return true;
		return false;
	}
	
	public String getMsgDataField() {
		return getNamedParmStringValue(PRM_MSG_DATA_FIELD);
	}
	
	public void setMsgDataField(String MsgDataField) {
		setNamedParmValue(PRM_MSG_DATA_FIELD, MsgDataField);
	}		
	
}
