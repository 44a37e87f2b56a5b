package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * A field of a record format with the attributes the host's field list reports. The field's
 * buffer length is kept in length and its text in text.
 */
public class ISeriesHostFieldBasic extends ISeriesHostObjectNameOnly implements IISeriesHostFieldBasic
{
	/**
	 * The file and record names form the middle of toString, so a null here prints as "null" in
	 * that string.
	 */
	protected String file;
	protected String record;
	protected String fileType;
	/**
	 * Read by getBufferLength, getLength, isDoublePrecision and writeObjectInfo; only
	 * setBufferLength writes it.
	 */
	protected int length;
	/**
	 * Written by setDescription, read by getDescription, and printed in quotes by writeObjectInfo.
	 */
	protected String text;

	protected char dataType;
	protected char use;
	protected int outputBufferPosition;
	protected int inputBufferPosition;
	/**
	 * Printed with decimalPosition as "(digits,decimalPosition)" in writeObjectInfo; for 7 digits
	 * with 2 decimals that is "(7,2)".
	 */
	protected int digits;
	protected int decimalPosition;
	protected String editCode;
	protected String editWord;
	protected String columnHeading1;
	protected String columnHeading2;
	protected String columnHeading3;
	protected String internalName;
	protected String alternativeName;
	protected int nbrDBCSCharacters;
	protected boolean nullValuesAllowed;
	protected boolean hasHostVariable;
	protected String dateTimeFormat;
	protected char dateTimeSeparator;
	protected boolean isVariableLength;
	/**
	 * The CCSID fields are plain ints with no check on their range; one never set reads as 0.
	 */
	protected int descriptionCCSID;
	protected int dataCCSID;
	protected int columnHeadingCCSID;
	protected int editWordCCSID;
	protected int UCS2DisplayedLength;
	protected int dataEncodingScheme;
	protected int maxLargeObjectLength;
	protected int largeObjectPadLength;
	protected String userDefinedTypeName;
	protected String userDefinedTypeLibrary;
	protected boolean hasDatalinkControl;
	protected char datalinkIntegrity;
	protected char datalinkReadPermission;
	protected char datalinkWritePermission;
	protected boolean hasDatalinkRecovery;
	protected char datalinkUnlinkAction;
	/**
	 * Held as a bare Object with no type check, so a caller must know what kind of value was
	 * stored before casting it.
	 */
	protected Object defaultValue;

	public void setDataType(char dataType)
	{
		this.dataType = dataType;
	}

	public char getDataType()
	{
		return dataType;
	}

	public void setUse(char use)
	{
		this.use = use;
	}

	public char getUse()
	{
		return use;
	}

	public void setOutputBufferPosition(int outputBufferPosition)
	{
		this.outputBufferPosition = outputBufferPosition;
	}

	public int getOutputBufferPosition()
	{
		return outputBufferPosition;
	}

	public void setInputBufferPosition(int inputBufferPosition)
	{
		this.inputBufferPosition = inputBufferPosition;
	}

	public int getInputBufferPosition()
	{
		return inputBufferPosition;
	}

	public void setDigits(int digits)
	{
		this.digits = digits;
	}

	public int getDigits()
	{
		return digits;
	}

	public void setDecimalPosition(int decimalPosition)
	{
		this.decimalPosition = decimalPosition;
	}

	public int getDecimalPosition()
	{
		return decimalPosition;
	}

	public void setEditCode(String editCode)
	{
		this.editCode = editCode;
	}

	public String getEditCode()
	{
		return editCode;
	}

	public void setEditWord(String editWord)
	{
		this.editWord = editWord;
	}

	public String getEditWord()
	{
		return editWord;
	}

	public void setColumnHeading1(String columnHeading1)
	{
		this.columnHeading1 = columnHeading1;
	}

	public String getColumnHeading1()
	{
		return columnHeading1;
	}

	public void setColumnHeading2(String columnHeading2)
	{
		this.columnHeading2 = columnHeading2;
	}

	public String getColumnHeading2()
	{
		return columnHeading2;
	}

	public void setColumnHeading3(String columnHeading3)
	{
		this.columnHeading3 = columnHeading3;
	}

	public String getColumnHeading3()
	{
		return columnHeading3;
	}

	public void setInternalName(String internalName)
	{
		this.internalName = internalName;
	}

	public String getInternalName()
	{
		return internalName;
	}

	public void setAlternativeName(String alternativeName)
	{
		this.alternativeName = alternativeName;
	}

	public String getAlternativeName()
	{
		return alternativeName;
	}

	public void setNbrDBCSCharacters(int nbrDBCSCharacters)
	{
		this.nbrDBCSCharacters = nbrDBCSCharacters;
	}

	public int getNbrDBCSCharacters()
	{
		return nbrDBCSCharacters;
	}

	public void setNullValuesAllowed(boolean nullValuesAllowed)
	{
		this.nullValuesAllowed = nullValuesAllowed;
	}

	public boolean getNullValuesAllowed()
	{
		return nullValuesAllowed;
	}

	public void setHasHostVariable(boolean hasHostVariable)
	{
		this.hasHostVariable = hasHostVariable;
	}

	public boolean getHasHostVariable()
	{
		return hasHostVariable;
	}

	public void setDateTimeFormat(String dateTimeFormat)
	{
		this.dateTimeFormat = dateTimeFormat;
	}

	public String getDateTimeFormat()
	{
		return dateTimeFormat;
	}

	public void setDateTimeSeparator(char dateTimeSeparator)
	{
		this.dateTimeSeparator = dateTimeSeparator;
	}

	public char getDateTimeSeparator()
	{
		return dateTimeSeparator;
	}

	public void setIsVariableLength(boolean isVariableLength)
	{
		this.isVariableLength = isVariableLength;
	}

	public boolean getIsVariableLength()
	{
		return isVariableLength;
	}

	public void setDescriptionCCSID(int descriptionCCSID)
	{
		this.descriptionCCSID = descriptionCCSID;
	}

	public int getDescriptionCCSID()
	{
		return descriptionCCSID;
	}

	public void setDataCCSID(int dataCCSID)
	{
		this.dataCCSID = dataCCSID;
	}

	public int getDataCCSID()
	{
		return dataCCSID;
	}

	public void setColumnHeadingCCSID(int columnHeadingCCSID)
	{
		this.columnHeadingCCSID = columnHeadingCCSID;
	}

	public int getColumnHeadingCCSID()
	{
		return columnHeadingCCSID;
	}

	public void setEditWordCCSID(int editWordCCSID)
	{
		this.editWordCCSID = editWordCCSID;
	}

	public int getEditWordCCSID()
	{
		return editWordCCSID;
	}

	public void setUCS2DisplayedLength(int UCS2DisplayedLength)
	{
		this.UCS2DisplayedLength = UCS2DisplayedLength;
	}

	public int getUCS2DisplayedLength()
	{
		return UCS2DisplayedLength;
	}

	public void setDataEncodingScheme(int dataEncodingScheme)
	{
		this.dataEncodingScheme = dataEncodingScheme;
	}

	public int getDataEncodingScheme()
	{
		return dataEncodingScheme;
	}

	public void setMaxLargeObjectLength(int maxLargeObjectLength)
	{
		this.maxLargeObjectLength = maxLargeObjectLength;
	}

	public int getMaxLargeObjectLength()
	{
		return maxLargeObjectLength;
	}

	public void setLargeObjectPadLength(int largeObjectPadLength)
	{
		this.largeObjectPadLength = largeObjectPadLength;
	}

	public int getLargeObjectPadLength()
	{
		return largeObjectPadLength;
	}

	public void setUserDefinedTypeName(String userDefinedTypeName)
	{
		this.userDefinedTypeName = userDefinedTypeName;
	}

	public String getUserDefinedTypeName()
	{
		return userDefinedTypeName;
	}

	public void setUserDefinedTypeLibrary(String userDefinedTypeLibrary)
	{
		this.userDefinedTypeLibrary = userDefinedTypeLibrary;
	}

	public String getUserDefinedTypeLibrary()
	{
		return userDefinedTypeLibrary;
	}

	public void setHasDatalinkControl(boolean hasDatalinkControl)
	{
		this.hasDatalinkControl = hasDatalinkControl;
	}

	public boolean getHasDatalinkControl()
	{
		return hasDatalinkControl;
	}

	public void setDatalinkIntegrity(char datalinkIntegrity)
	{
		this.datalinkIntegrity = datalinkIntegrity;
	}

	public char getDatalinkIntegrity()
	{
		return datalinkIntegrity;
	}

	public void setDatalinkReadPermission(char datalinkReadPermission)
	{
		this.datalinkReadPermission = datalinkReadPermission;
	}

	public char getDatalinkReadPermission()
	{
		return datalinkReadPermission;
	}

	public void setDatalinkWritePermission(char datalinkWritePermission)
	{
		this.datalinkWritePermission = datalinkWritePermission;
	}

	public char getDatalinkWritePermission()
	{
		return datalinkWritePermission;
	}

	public void setHasDatalinkRecovery(boolean hasDatalinkRecovery)
	{
		this.hasDatalinkRecovery = hasDatalinkRecovery;
	}

	public boolean getHasDatalinkRecovery()
	{
		return hasDatalinkRecovery;
	}

	public void setDatalinkUnlinkAction(char datalinkUnlinkAction)
	{
		this.datalinkUnlinkAction = datalinkUnlinkAction;
	}

	public char getDatalinkUnlinkAction()
	{
		return datalinkUnlinkAction;
	}

	public void setDefaultValue(Object defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}

	public void setFile(String file)
	{
		this.file = file;
	}

	public String getFile()
	{
		return file;
	}

	public void setRecord(String record)
	{
		this.record = record;
	}

	public String getRecord()
	{
		return record;
	}

	public void setFileType(String fileType)
	{
		this.fileType = fileType;
	}

	public String getFileType()
	{
		return fileType;
	}

	/**
	 * Feeds getLength and isDoublePrecision as well: setBufferLength(8) after setDataType('F')
	 * makes isDoublePrecision true.
	 */
	public void setBufferLength(int length)
	{
		this.length = length;
	}

	public int getBufferLength()
	{
		return length;
	}

	/** The length of the field: its buffer length in bytes. */
	public int getLength()
	{
		return length;
	}

	/** Whether this is a floating-point field of double precision, which takes 8 bytes. */
	public boolean isDoublePrecision()
	{
		// Both parts must hold: 'F' with length 8 gives true, 'F' with length 4 gives false, and
		// any other type with length 8 gives false.
		return dataType == 'F' && length == 8;
	}

	/**
	 * Stores into text, the same field writeObjectInfo prints on its text line.
	 */
	public void setDescription(String text)
	{
		this.text = text;
	}

	public String getDescription()
	{
		return text;
	}

	/** LIBRARY/FILE.RECORD.FIELD */
	public String toString()
	{
		// Parts are joined as they stand, with no trimming; library MYLIB, file CUST, record CUSTR
		// and name ID give "MYLIB/CUST.CUSTR.ID", and any unset part appears as "null".
		return library + "/" + file + "." + record + "." + name;
	}

	/**
	 * Does not call the superclass's writeObjectInfo; the first line carries the qualified name
	 * through toString instead.
	 */
	public void writeObjectInfo(PrintWriter pw)
	{
		pw.println("FIELD INFO: " + toString());
		// For type 'P', length 4, 7 digits and 2 decimals this prints " : type    = P length 4
		// (7,2)".
		pw.println(" : type    = " + dataType + " length " + length + " (" + digits + "," + decimalPosition + ")");
		pw.println(" : use     = " + use);
		pw.println(" : text    = '" + text + "'");
		// Flushes so the lines reach the output even when the writer buffers; the writer is not
		// closed, so the caller still owns it.
		pw.flush();
	}
}
