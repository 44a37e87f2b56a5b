package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.typedescriptor.ExternalDecimalSignValue;

/**
 * @generated
 */
public interface MRBaseTDSElementRep extends MRBaseRep {

    public final static String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS$

    public String getTag();

    public void setTag(String value);

    public Integer getVirtualDecimalPoint();

    public void setVirtualDecimalPoint(Integer value);

    public void unsetVirtualDecimalPoint();

    public boolean isSetVirtualDecimalPoint();

    public Integer getLength();

    public void setLength(Integer value);

    public void unsetLength();

    public boolean isSetLength();

    public String getPaddingCharacter();

    public void setPaddingCharacter(String value);

    public void unsetPaddingCharacter();

    public boolean isSetPaddingCharacter();

    public Integer getPrecision();

    public void setPrecision(Integer value);

    public void unsetPrecision();

    public boolean isSetPrecision();

    public String getFormat();

    public void setFormat(String value);

    public void unsetFormat();

    public boolean isSetFormat();

    public String getPositiveSign();

    public void setPositiveSign(String value);

    public String getNegativeSign();

    public void setNegativeSign(String value);

    public MRStringJustificationKind getJustification();

    public void setJustification(MRStringJustificationKind value);

    public void unsetJustification();

    public boolean isSetJustification();

    public MRSignFormatValue getSignOrientation();

    public void setSignOrientation(MRSignFormatValue value);

    public void unsetSignOrientation();

    public boolean isSetSignOrientation();

    public MREncodingNullKind getEncodingNull();

    public void setEncodingNull(MREncodingNullKind value);

    public void unsetEncodingNull();

    public boolean isSetEncodingNull();

    public String getEncodingNullValue();

    public void setEncodingNullValue(String value);

    public void unsetEncodingNullValue();

    public boolean isSetEncodingNullValue();

    public MRTDSInterpretElementValueKind getInterpretElementValue();

    public void setInterpretElementValue(MRTDSInterpretElementValueKind value);

    public String getDataPattern();

    public void setDataPattern(String value);

    public MRTDSRenderKind getRender();

    public void setRender(MRTDSRenderKind value);

    public void unsetRender();

    public boolean isSetRender();

    public MRLengthUnitsKind getLengthUnits();

    public void setLengthUnits(MRLengthUnitsKind value);

    public void unsetLengthUnits();

    public boolean isSetLengthUnits();

    public boolean isSigned();

    public void setSigned(boolean value);

    public void unsetSigned();

    public boolean isSetSigned();

    public ExternalDecimalSignValue getExternalDecimalSign();

    public void setExternalDecimalSign(ExternalDecimalSignValue value);

    public void unsetExternalDecimalSign();

    public boolean isSetExternalDecimalSign();

} // MRBaseTDSElementRep
