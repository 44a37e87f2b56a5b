package com.ibm.etools.msg.msgmodel;

/**
 * The CWF number representations' common part (written for the build: the model's package declares
 * the class MRCWFBaseNumberRep, abstract, over MRCWFSimpleTD, with the attributes encodingNull
 * (MREncodingNullKind, unsettable, default NullLogicalValue) and encodingNullValue (default "0")).
 */
public interface MRCWFBaseNumberRep extends MRCWFSimpleTD {

	MREncodingNullKind getEncodingNull();

	void setEncodingNull(MREncodingNullKind value);

	void unsetEncodingNull();

	boolean isSetEncodingNull();

	String getEncodingNullValue();

	void setEncodingNullValue(String value);

} // MRCWFBaseNumberRep
