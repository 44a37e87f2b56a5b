/*
 * Declares one line of DDS source as an EMF object: its sequence number, date stamp, trailing
 * comment and the fixed-column data area. Queries classify the line, and setters write single
 * fields into it. DdsLineUtil reads the same data area by 0-based index; for example, the
 * functions area covers indexes 44 to 79.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import java.util.Calendar;
import org.eclipse.emf.ecore.EObject;

/**
 * The 'DdsLine' model object of the DDS model; DdsLineImpl is its implementation.
 */
public interface DdsLine extends EObject {

	int getSequenceNumber();

	void setSequenceNumber(int newSequenceNumber);

	String getDateStamp();

	void setDateStamp(String newDateStamp);

	/**
	 * DdsLineUtil.getDateStamp builds the YYMMDD text from a Calendar, zero-padding each part by
	 * adding 100 and dropping the leading digit.
	 */
	void setDateStamp(Calendar date);

	String getTrailingComment();

	void setTrailingComment(String newTrailingComment);

	String getDataArea();

	void setDataArea(String newDataArea);

	int getLineIndex();

	void setLineIndex(int lineIndex);

	boolean isComment();

	boolean isEndOfFile();

	boolean isNamedField();

	boolean isConstantField();

	boolean isRecord();

	/**
	 * DdsLineUtil.isSpecialComment requires a data area of at least 9 characters with *%% starting
	 * at index 6.
	 */
	boolean isSpecialComment();

	boolean isSpecialCommentContinued();

	boolean isKeyword();

	boolean isHelp();

	boolean isFieldLocationLine();

	boolean isConditioningLine();

	boolean isJoin();

	boolean isKey();

	boolean isSelectOmit();

	boolean isBlank();

	boolean isContinued();

	boolean isConditioned();

	char getDataTypeChar();

	boolean isFieldRowBlank();

	boolean isFieldColBlank();

	String getSourceLine();

	String getCommentString();

	String getSpecialCommentId();

	String getConditionArea();

	String getFieldLength();

	String getFunctionArea();

	void parseUnsequencedSourceLine(String sourceLine);

	/**
	 * DdsLineUtil.checkForSequenceNumbers tells a sequenced source line apart: its first 12
	 * characters are six digits, then six digits or blanks.
	 */
	void parseSequencedSourceLine(String line);

	void setDataArea(String insertString, int begin, int end, boolean notify);

	void setDataArea(int intToInsert, int begin, int end, boolean notify);

	void setFieldRelativeCol(int column);

	void setOneAreaInDataArea(String stringToInsert, int begin, int end, boolean notify);

	void concatToDataArea(String stringToAdd);

	void concatToFunctionArea(String stringToAdd);

	void setDataArea(String newDataArea, boolean notify);

	/**
	 * DdsLineUtil.computeLineType maps a data area to these kinds. A '*' at index 6 is a comment,
	 * a letter at index 16 picks record, key, join, select/omit or help, and a non-blank name area
	 * makes a named field.
	 */
	int getLineType();

	int getIndexOfContinuationChar();

	void setCommentString(String comment);

	void setConditionArea(String condString);

	DisplaySizeCondition getDisplaySizeCondition(DspfFileLevel file);

	void setTypeChar(char typeChar);

	void setNameArea(String name);

	void setReferenceChar(char inherit);

	void setFieldLength(int length);

	void setDataTypeChar(char datatype);

	void setUsageChar(char usage);

	void setDecimalPositions(int decimal);

	void setFieldRow(int row);

	void setFieldCol(int column);

	void setFunctionArea(String funcArea);

	String getPaddedDataArea(int begin, int end);

	String getUnicodePaddedDataArea(int begin, int end);

	String getPaddedArea(String dataAreaLine, int begin, int end);

	int getLastIndexOfNonBlank();

	int getLastIndexOfNonBlank(String analyzeString);

	/**
	 * The functions area is 36 columns wide. With the last column kept for a continuation, an
	 * insert at index 70 that does not end the keyword has 79 - 70 = 9 columns left.
	 */
	int getSpaceLeftInFunctionArea();

	char getUnbalancedQuote(int beginIndex);

	int getLineIndexAttribute();

	int getCcsid();

	boolean sameSpecialComment(String otherDataArea);

	String getWebSettingType();

	boolean isWebSettingContinued();

	boolean isConditionAreaChanged(String oldDataArea);

	boolean isIndexValid();

	void setToBlank(int firstCharacter, int length);

	LineSegment removeTokenFromFunctionArea(int firstCharacter, int charsToDelete, boolean includeTrailingBlank);

	void replace(String substring, int insertionPoint);

	void removeContinuation();

	void setContinuation(char continuationChar);

	void setContinuationAt(int insertIndex, char continuationChar);

}
