package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;
import com.ibm.etools.typedescriptor.SignFormatValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCWFExternalDecimalRep extends ExternalDecimalTD, MRCWFNumberRep {

	MREncodingNullKind getEncodingNull();

	void setEncodingNull(MREncodingNullKind newEncodingNull);

	void unsetEncodingNull();

	boolean isSetEncodingNull();

	String getEncodingNullValue();

	void setEncodingNullValue(String newEncodingNullValue);

	MRLengthUnitsKind getLengthUnits();

	void setLengthUnits(MRLengthUnitsKind newLengthUnits);

	String getPaddingCharacter();

	void setPaddingCharacter(String newPaddingCharacter);

	void unsetPaddingCharacter();

	boolean isSetPaddingCharacter();

	StringJustificationKind getStringJustification();

	void setStringJustification(StringJustificationKind newStringJustification);

	void unsetStringJustification();

	boolean isSetStringJustification();

}
