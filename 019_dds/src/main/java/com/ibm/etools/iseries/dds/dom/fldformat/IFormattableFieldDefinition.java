package com.ibm.etools.iseries.dds.dom.fldformat;

import com.ibm.etools.iseries.ui.EditcodeEditwordFormatter;

/**
 * What formatting a field's data needs to know about the field: its length, decimals, editing and date and time formats.
 */
public interface IFormattableFieldDefinition extends IUnformattableFieldDefinition {

	void initFmtSep();

	int getDecimalPrecision();

	char getEditCode();

	char getEditCodeParm();

	String getEditWord();

	int getFieldLength();

	boolean hasDefaultValue();

	boolean hasEditCodeEditWord();

	boolean isNumeric();

	EditcodeEditwordFormatter getEditFormatter();

	boolean isOutputOnly();

	boolean isInputOnly();

	String getFieldName();

	char getKeyboardShift();

	void setEditFormatter(EditcodeEditwordFormatter formatter);

	String getCheckAttr();

	boolean isDataTypeAlpha();

	boolean isDataTypeZoned();

	boolean isDataTypeFloatSingle();

	boolean isDataTypeFloatDouble();

	String getDatFmt();

	String getDatSep();

	String getEditMask();

	String getTimFmt();

	String getTimSep();

	boolean isInputCapable();

}

