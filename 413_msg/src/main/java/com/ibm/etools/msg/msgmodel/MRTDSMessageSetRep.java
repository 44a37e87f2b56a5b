/*
 * Declares the accessors for one message set's settings in this wire format: delimiters, group
 * indicator and terminator, tag settings, escape, quote and reserved characters, compression,
 * default CCSID, boolean representations, padding, byte order and float format. Most properties
 * come as a get, set, unset and isSet quartet, which under EMF's unsettable handling lets a caller
 * tell a value that was never set from one set equal to its default. The rest have only get and
 * set. The package's factory creates instances through createMRTDSMessageSetRep, and callers work
 * against this interface.
 */
package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.msgmodel.MRCWFByteOrderKind;
import com.ibm.etools.msg.msgmodel.MRCWFFloatFormatKind;
import com.ibm.etools.msg.msgmodel.MRCompressionTechniqueKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRSuppressAbsentElementDelimitersKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTrimStringKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRTDSMessageSetRep extends MRMessageSetWireFormatRep {

	/**
	 * In each quartet, unset returns the feature to its default and clears its set state, which
	 * isSet then reports as false. The unsettable implementations in this package still mark a
	 * feature as set when the stored value equals the default.
	 */
	MRMessagingStandardKind getMessagingStandard();

	void setMessagingStandard(MRMessagingStandardKind newMessagingStandard);

	void unsetMessagingStandard();

	boolean isSetMessagingStandard();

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

	/**
	 * The _Deprecated accessors, here and for CountBlanks and MaxLineLength, have no unset or
	 * isSet, so their set state cannot be cleared or queried through this interface.
	 */
	String getContinuationChar_Deprecated();

	void setContinuationChar_Deprecated(String newContinuationChar_Deprecated);

	String getDecimalPoint();

	void setDecimalPoint(String newDecimalPoint);

	void unsetDecimalPoint();

	boolean isSetDecimalPoint();

	String getEscapeCharacter();

	void setEscapeCharacter(String newEscapeCharacter);

	void unsetEscapeCharacter();

	boolean isSetEscapeCharacter();

	String getReservedChars();

	void setReservedChars(String newReservedChars);

	void unsetReservedChars();

	boolean isSetReservedChars();

	boolean isCountBlanks_Deprecated();

	void setCountBlanks_Deprecated(boolean newCountBlanks_Deprecated);

	MRCompressionTechniqueKind getOutputCompressionTechnique();

	void setOutputCompressionTechnique(MRCompressionTechniqueKind newOutputCompressionTechnique);

	void unsetOutputCompressionTechnique();

	boolean isSetOutputCompressionTechnique();

	MRCompressionTechniqueKind getInputCompressionTechnique();

	void setInputCompressionTechnique(MRCompressionTechniqueKind newInputCompressionTechnique);

	void unsetInputCompressionTechnique();

	boolean isSetInputCompressionTechnique();

	/**
	 * The type is Integer rather than int, so the result can be null, and a caller should check it
	 * before unboxing. The same holds for getMaxLineLength_Deprecated and getTagLength.
	 */
	Integer getDefaultCCSID();

	void setDefaultCCSID(Integer newDefaultCCSID);

	void unsetDefaultCCSID();

	boolean isSetDefaultCCSID();

	Integer getMaxLineLength_Deprecated();

	void setMaxLineLength_Deprecated(Integer newMaxLineLength_Deprecated);

	/**
	 * These three Representation features are separate from the BooleanTrueValue,
	 * BooleanFalseValue and BooleanNullValue features further down. Each has its own accessors,
	 * and only the Representation ones are unsettable.
	 */
	String getBooleanTrueRepresentation();

	void setBooleanTrueRepresentation(String newBooleanTrueRepresentation);

	void unsetBooleanTrueRepresentation();

	boolean isSetBooleanTrueRepresentation();

	String getBooleanFalseRepresentation();

	void setBooleanFalseRepresentation(String newBooleanFalseRepresentation);

	void unsetBooleanFalseRepresentation();

	boolean isSetBooleanFalseRepresentation();

	String getBooleanNullRepresentation();

	void setBooleanNullRepresentation(String newBooleanNullRepresentation);

	void unsetBooleanNullRepresentation();

	boolean isSetBooleanNullRepresentation();

	Integer getTagLength();

	void setTagLength(Integer newTagLength);

	void unsetTagLength();

	boolean isSetTagLength();

	String getDelimiter();

	void setDelimiter(String newDelimiter);

	void unsetDelimiter();

	boolean isSetDelimiter();

	MRTrimStringKind getTrimFixLengthString();

	void setTrimFixLengthString(MRTrimStringKind newTrimFixLengthString);

	void unsetTrimFixLengthString();

	boolean isSetTrimFixLengthString();

	/**
	 * Suppression of absent element delimiters has only get and set on the message set, while the
	 * structure rep declares unset and isSet for its feature of the same name.
	 */
	MRSuppressAbsentElementDelimitersKind getSuppressAbsentElementDelimiters();

	void setSuppressAbsentElementDelimiters(MRSuppressAbsentElementDelimitersKind newSuppressAbsentElementDelimiters);

	/**
	 * From here to getPackedDecimalPositiveCode, every feature except
	 * DeriveDefaultLengthFromLogicalType has only a getter and a setter.
	 */
	boolean isStrictNumericChecking();

	void setStrictNumericChecking(boolean newStrictNumericChecking);

	String getPadCharForString();

	void setPadCharForString(String newPadCharForString);

	String getPadCharForExternalDecimal();

	void setPadCharForExternalDecimal(String newPadCharForExternalDecimal);

	String getPadCharForDatetime();

	void setPadCharForDatetime(String newPadCharForDatetime);

	boolean isDeriveDefaultLengthFromLogicalType();

	void setDeriveDefaultLengthFromLogicalType(boolean newDeriveDefaultLengthFromLogicalType);

	void unsetDeriveDefaultLengthFromLogicalType();

	boolean isSetDeriveDefaultLengthFromLogicalType();

	String getQuoteCharacter();

	void setQuoteCharacter(String newQuoteCharacter);

	boolean isTruncateFixedLengthStrings();

	void setTruncateFixedLengthStrings(boolean newTruncateFixedLengthStrings);

	/**
	 * getByteOrder and getPackedDecimalByteOrder are separate features typed by the same kind
	 * enum, so each is read and set on its own.
	 */
	MRCWFByteOrderKind getByteOrder();

	void setByteOrder(MRCWFByteOrderKind newByteOrder);

	MRCWFByteOrderKind getPackedDecimalByteOrder();

	void setPackedDecimalByteOrder(MRCWFByteOrderKind newPackedDecimalByteOrder);

	MRCWFFloatFormatKind getFloatFormat();

	void setFloatFormat(MRCWFFloatFormatKind newFloatFormat);

	String getBooleanTrueValue();

	void setBooleanTrueValue(String newBooleanTrueValue);

	String getBooleanFalseValue();

	void setBooleanFalseValue(String newBooleanFalseValue);

	String getBooleanNullValue();

	void setBooleanNullValue(String newBooleanNullValue);

	String getPackedDecimalPositiveCode();

	void setPackedDecimalPositiveCode(String newPackedDecimalPositiveCode);

	/**
	 * Like DeriveDefaultLengthFromLogicalType, this boolean feature is unsettable, so
	 * isSetDeriveDefaultSignFromLogicalType tells an explicit value from one never set, which the
	 * primitive getter alone cannot show.
	 */
	boolean isDeriveDefaultSignFromLogicalType();

	void setDeriveDefaultSignFromLogicalType(boolean newDeriveDefaultSignFromLogicalType);

	void unsetDeriveDefaultSignFromLogicalType();

	boolean isSetDeriveDefaultSignFromLogicalType();

}
