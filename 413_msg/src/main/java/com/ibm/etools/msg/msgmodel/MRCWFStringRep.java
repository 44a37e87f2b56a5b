package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.typedescriptor.*;
import com.ibm.etools.msg.coremodel.*;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MREncodingNullKind;
import com.ibm.etools.msg.msgmodel.MRLengthUnitsKind;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.typedescriptor.AddrUnitValue;
import com.ibm.etools.typedescriptor.AlignType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.LengthEncodingValue;
import com.ibm.etools.typedescriptor.StringJustificationKind;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * Model interface of the message set model (written for the build: the first commit holds only
 * its implementation class; the members are the public accessors and operations that the
 * implementation provides and its callers use).
 */
public interface MRCWFStringRep extends StringTD, MRCWFLengthInfo, MRCWFSimpleTD {

	MRLengthUnitsKind getLengthUnits();

	void setLengthUnits(MRLengthUnitsKind newLengthUnits);

	String getLengthReference_deprecated();

	void setLengthReference_deprecated(String newLengthReference_deprecated);

	MREncodingNullKind getEncodingNull();

	void setEncodingNull(MREncodingNullKind newEncodingNull);

	void unsetEncodingNull();

	boolean isSetEncodingNull();

	String getEncodingNullValue();

	void setEncodingNullValue(String newEncodingNullValue);

	void unsetEncodingNullValue();

	boolean isSetEncodingNullValue();

	LengthEncodingValue getMrLengthEncoding();

	void setMrLengthEncoding(LengthEncodingValue newMrLengthEncoding);

	void unsetMrLengthEncoding();

	boolean isSetMrLengthEncoding();

}
