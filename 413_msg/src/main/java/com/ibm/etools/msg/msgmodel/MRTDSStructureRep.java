/*
 * Declares the accessors for a structure's settings in this wire format: its delimiter, group
 * indicator and terminator, tag-data separator, data element separation, tag length,
 * encoded-length settings, suppression of absent element delimiters and whether element length is
 * observed. It adds these to what MRStructureRep and RepeatRefMixin provide, and most features
 * follow EMF's get, set, unset and isSet pattern.
 */
package com.ibm.etools.msg.msgmodel;
import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.coremodel.MRStructureRep;

import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSDataElementSeparationKind;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDComponent;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRTDSStructureRep extends MRStructureRep, RepeatRefMixin {

	/**
	 * Several names here also appear on the message set rep, but these are separate features of
	 * the structure rep, read and set only through this interface.
	 */
	String getDelimiter();

	void setDelimiter(String newDelimiter);

	void unsetDelimiter();

	boolean isSetDelimiter();

	String getGroupIndicator();

	void setGroupIndicator(String newGroupIndicator);

	void unsetGroupIndicator();

	boolean isSetGroupIndicator();

	String getGroupTerminator();

	void setGroupTerminator(String newGroupTerminator);

	void unsetGroupTerminator();

	boolean isSetGroupTerminator();

	String getTagDataSeparator();

	void setTagDataSeparator(String newTagDataSeparator);

	void unsetTagDataSeparator();

	boolean isSetTagDataSeparator();

	MRTDSDataElementSeparationKind getDataElementSeparation();

	void setDataElementSeparation(MRTDSDataElementSeparationKind newDataElementSeparation);

	void unsetDataElementSeparation();

	boolean isSetDataElementSeparation();

	/**
	 * The type is Integer, so a null result is possible and should be checked before unboxing, as
	 * for the two encoded-length getters below.
	 */
	Integer getTagLength();

	void setTagLength(Integer newTagLength);

	void unsetTagLength();

	boolean isSetTagLength();

	/**
	 * LengthOfEncodedLength and ExtraCharsInEncodedLength have no unset or isSet, so their set
	 * state cannot be cleared or queried here.
	 */
	Integer getLengthOfEncodedLength();

	void setLengthOfEncodedLength(Integer newLengthOfEncodedLength);

	Integer getExtraCharsInEncodedLength();

	void setExtraCharsInEncodedLength(Integer newExtraCharsInEncodedLength);

	MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters();

	void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters);

	void unsetSuppressAbsentElementDelimiters();

	boolean isSetSuppressAbsentElementDelimiters();

	/**
	 * A primitive boolean getter cannot show absence, so isSetObserveElementLength is the way to
	 * tell an explicit false from a value never set.
	 */
	boolean isObserveElementLength();

	void setObserveElementLength(boolean newObserveElementLength);

	void unsetObserveElementLength();

	boolean isSetObserveElementLength();

}
