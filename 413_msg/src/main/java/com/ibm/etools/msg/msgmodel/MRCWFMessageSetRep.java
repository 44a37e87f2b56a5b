package com.ibm.etools.msg.msgmodel;

/**
 * @generated
 */
public interface MRCWFMessageSetRep extends MRMessageSetWireFormatRep {

		public Integer getDefaultCCSID();

		public void setDefaultCCSID(Integer value);


		public MRCWFByteOrderKind getByteOrder();

		public void setByteOrder(MRCWFByteOrderKind value);


		public MRCWFByteOrderKind getPackedDecimalByteOrder();

		public void setPackedDecimalByteOrder(MRCWFByteOrderKind value);

		public MRCWFFloatFormatKind getFloatFormat();

		public void setFloatFormat(MRCWFFloatFormatKind value);



		public MRCWFByteAlignmentKind getByteAlignment_deprecated();

		public void setByteAlignment_deprecated(MRCWFByteAlignmentKind value);

		public String getByteAlignmentPad();

		public void setByteAlignmentPad(String value);


		public String getBooleanTrueValue();

		public void setBooleanTrueValue(String value);

		public String getBooleanFalseValue();

		public void setBooleanFalseValue(String value);

		public Integer getFirstWeekOfYear_deprecated();

		public void setFirstWeekOfYear_deprecated(Integer value);

		public String getBooleanNullValue();

		public void setBooleanNullValue(String value);

		public String getPackedDecimalPositiveCode();

		public void setPackedDecimalPositiveCode(String value);

		public String getPadCharForString();

		public void setPadCharForString(String value);

		public String getPadCharForExternalDecimal();

		public void setPadCharForExternalDecimal(String value);

		public String getPadCharForDatetime();

		public void setPadCharForDatetime(String value);

		public boolean isTruncateFixedLengthStrings();

		public void setTruncateFixedLengthStrings(boolean value);

} // MRCWFMessageSetRep
