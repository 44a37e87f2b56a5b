package com.ibm.etools.iseries.comm.interfaces;

import java.util.List;

/**
 * A field of a host database file as the host's file field description reports it.
 */
public interface IISeriesHostDatabaseField {

	String getName();

	String getAlternativeName();

	String getInternalName();

	/** The name of the record format the field belongs to. */
	String getRecord();

	/** The DDS data type: A, P, S, B, F, H, L, T, Z, O, J, E, G and so on. */
	char getDataType();

	/** The usage: I, O, B, N or H. */
	char getUse();

	int getLength();

	int getDigits();

	int getDecimalPosition();

	int getBufferLength();

	int getAllocatedLength();

	int getInputBufferPosition();

	int getOutputBufferPosition();

	int getDataCCSID();

	int getDataEncodingScheme();

	int getNbrDBCSCharacters();

	int getUCS2DisplayedLength();

	/** The keyboard shift of the field as referenced: blank when none. */
	char getReferenceShift();

	String getDateTimeFormat();

	char getDateTimeSeparator();

	String getDTFlags();

	String getEditCode();

	char getEditCodeSymbol();

	String getEditWord();

	String getColumnHeading1();

	String getColumnHeading2();

	String getColumnHeading3();

	int getColumnHeadingCCSID();

	String getDescription();

	int getDescriptionCCSID();

	String getFileType();

	String getDerivedOperator();

	String getDefaultValue();

	boolean getIsVariableLength();

	boolean getNullValuesAllowed();

	boolean isCCSIDSpecified();

	boolean isDBCSAlternateTypeField();

	boolean isDBCSColumnHeadings();

	boolean isDBCSTextDescription();

	boolean isDBCSValidityCheckingLiterals();

	boolean isDoublePrecision();

	/** The field's keywords, as {@link IISeriesHostFieldKeyword} objects. */
	List getKeywords();
}
