/*
 * Extends the name-only field with one setter and getter pair per field attribute. A list entry of
 * this type therefore carries full detail while keeping the name, file and record of its parent.
 * Each pair stands alone, with no order of calls and no checks required, so any attribute never
 * set keeps whatever default the implementation gives it.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * A field with the attributes the host's field list reports: data type, usage, buffer positions and length, digits, texts, CCSIDs, large object and datalink settings, default value.
 */
public interface IISeriesHostFieldBasic extends IISeriesHostFieldNameOnly
{
	/**
	 * Data type and use are single-character codes. The interface does not say which characters
	 * are valid.
	 */
	public void setDataType(char dataType);
	public char getDataType();

	public void setUse(char use);
	public char getUse();

	/**
	 * Output and input buffer positions are held apart, so a field can report a different offset
	 * in each buffer.
	 */
	public void setOutputBufferPosition(int outputBufferPosition);
	public int getOutputBufferPosition();

	public void setInputBufferPosition(int inputBufferPosition);
	public int getInputBufferPosition();

	/**
	 * Buffer length is the byte count that IISeriesHostDatabaseField.getLength reports. Digits and
	 * decimal position are held separately from it.
	 */
	public void setBufferLength(int bufferLength);
	public int getBufferLength();

	public void setDigits(int digits);
	public int getDigits();

	public void setDecimalPosition(int decimalPosition);
	public int getDecimalPosition();

	public void setDescription(String description);
	public String getDescription();

	public void setEditCode(String editCode);
	public String getEditCode();

	public void setEditWord(String editWord);
	public String getEditWord();

	/**
	 * The three column heading lines are separate strings rather than one array, so each line is
	 * read or set on its own.
	 */
	public void setColumnHeading1(String columnHeading1);
	public String getColumnHeading1();

	public void setColumnHeading2(String columnHeading2);
	public String getColumnHeading2();

	public void setColumnHeading3(String columnHeading3);
	public String getColumnHeading3();

	public void setInternalName(String internalName);
	public String getInternalName();

	public void setAlternativeName(String alternativeName);
	public String getAlternativeName();

	public void setNbrDBCSCharacters(int nbrDBCSCharacters);
	public int getNbrDBCSCharacters();

	/**
	 * These boolean getters are get-prefixed (getNullValuesAllowed, not isNullValuesAllowed), and
	 * callers must use those exact names.
	 */
	public void setNullValuesAllowed(boolean nullValuesAllowed);
	public boolean getNullValuesAllowed();

	public void setHasHostVariable(boolean hasHostVariable);
	public boolean getHasHostVariable();

	public void setDateTimeFormat(String dateTimeFormat);
	public String getDateTimeFormat();

	public void setDateTimeSeparator(char dateTimeSeparator);
	public char getDateTimeSeparator();

	/**
	 * The setter is named setIsVariableLength to pair with getIsVariableLength, not
	 * setVariableLength.
	 */
	public void setIsVariableLength(boolean isVariableLength);
	public boolean getIsVariableLength();

	/**
	 * Description, data, column heading and edit word each carry their own CCSID. A text can then
	 * be converted with its own coded character set rather than one shared for the whole field.
	 */
	public void setDescriptionCCSID(int descriptionCCSID);
	public int getDescriptionCCSID();

	public void setDataCCSID(int dataCCSID);
	public int getDataCCSID();

	public void setColumnHeadingCCSID(int columnHeadingCCSID);
	public int getColumnHeadingCCSID();

	public void setEditWordCCSID(int editWordCCSID);
	public int getEditWordCCSID();

	public void setUCS2DisplayedLength(int UCS2DisplayedLength);
	public int getUCS2DisplayedLength();

	public void setDataEncodingScheme(int dataEncodingScheme);
	public int getDataEncodingScheme();

	/**
	 * Large object maximum and pad lengths are ints, so each is limited to Integer.MAX_VALUE.
	 */
	public void setMaxLargeObjectLength(int maxLargeObjectLength);
	public int getMaxLargeObjectLength();

	public void setLargeObjectPadLength(int largeObjectPadLength);
	public int getLargeObjectPadLength();

	public void setUserDefinedTypeName(String userDefinedTypeName);
	public String getUserDefinedTypeName();

	public void setUserDefinedTypeLibrary(String userDefinedTypeLibrary);
	public String getUserDefinedTypeLibrary();

	/**
	 * Datalink control and recovery are boolean flags. Integrity, read permission, write
	 * permission and unlink action are single-character codes.
	 */
	public void setHasDatalinkControl(boolean hasDatalinkControl);
	public boolean getHasDatalinkControl();

	public void setDatalinkIntegrity(char datalinkIntegrity);
	public char getDatalinkIntegrity();

	public void setDatalinkReadPermission(char datalinkReadPermission);
	public char getDatalinkReadPermission();

	public void setDatalinkWritePermission(char datalinkWritePermission);
	public char getDatalinkWritePermission();

	public void setHasDatalinkRecovery(boolean hasDatalinkRecovery);
	public boolean getHasDatalinkRecovery();

	public void setDatalinkUnlinkAction(char datalinkUnlinkAction);
	public char getDatalinkUnlinkAction();

	/**
	 * The default value is typed Object, so its runtime class depends on whoever sets it, and
	 * callers must check it before casting.
	 */
	public void setDefaultValue(Object defaultValue);
	public Object getDefaultValue();
}
