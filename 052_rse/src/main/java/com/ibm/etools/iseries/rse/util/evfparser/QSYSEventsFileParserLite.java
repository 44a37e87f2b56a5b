/*
 * Builds records only for FILEID and ERROR lines; every other create method returns null, so the
 * handle methods of a subclass receive null for those record types. The class stays abstract
 * because all handle methods are left to subclasses. Fields are read by position from the
 * tokenizer, and a line with too few tokens throws NoSuchElementException out of parse.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFeedbackCodeRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFileEndRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileFileIDRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapDefineRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapEndRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileMapStartRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProgramRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileTimestampRecord;

import java.io.File;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * 	QSYSEventsFileParserLite
 *
 *	Only parses file ID and error records; all other record types yield null
 */

public abstract class QSYSEventsFileParserLite
	extends QSYSEventsFileParser
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	public QSYSEventsFileParserLite(File file)
	{
		super(file);
	}

	
	public QSYSEventsFileTimestampRecord createTimestampRecord(StringTokenizer st)
	{
		return null ;
	}

	public QSYSEventsFileProcessorRecord createProcessorRecord(StringTokenizer st)
	{
		return null;
	}

	/**
	 * Field layout: one skipped token, the source id, two skipped tokens, then the file name.
	 */
	public QSYSEventsFileFileIDRecord createFileIDRecord(StringTokenizer st)
	{
		QSYSEventsFileFileIDRecord fileID = new QSYSEventsFileFileIDRecord();

		st.nextToken();
		String sourceId = st.nextToken();
		fileID.setSourceId(sourceId);
		st.nextToken();
		st.nextToken();

		String filename = st.nextToken();
		// When ClSyntax.indexNotInQuote reports a '>' outside quotes, only the text after it is
		// kept; for "A>B" with '>' at index 1 the name becomes "B".
		int lastLess = ClSyntax.indexNotInQuote(filename, ">");				
		if (lastLess != -1)
			filename =filename.substring(lastLess + 1);
		fileID.setFilename(filename);

		return fileID;
	}

	public QSYSEventsFileFileEndRecord createFileEndRecord(StringTokenizer st)
	{
		return null;
	}

	public QSYSEventsFileErrorInformationRecord createErrorInformationRecord(
		StringTokenizer st)
	{
		// Positional layout: a skipped token, file id, a skipped token, statement line, start
		// line, start token, end line, end token, message id, severity letter, severity number, a
		// skipped token, then the message text.
		QSYSEventsFileErrorInformationRecord errorInfoRecord =
			new QSYSEventsFileErrorInformationRecord();

		st.nextToken();
		String fileId = st.nextToken();
		errorInfoRecord.setFileId(fileId);
		st.nextToken();
		// Going through Integer normalizes the number, so "0012" becomes "12"; a non-numeric token
		// throws NumberFormatException.
		String stmtLine = String.valueOf(Integer.valueOf(st.nextToken()));
		errorInfoRecord.setStmtLine(stmtLine);
		String startErrLine = st.nextToken();
		errorInfoRecord.setStartErrLine(startErrLine);
		String tokenStart = st.nextToken();
		errorInfoRecord.setTokenStart(tokenStart);
		String endErrLine = st.nextToken();
		errorInfoRecord.setEndErrLine(endErrLine);
		String tokenEnd = st.nextToken();
		errorInfoRecord.setTokenEnd(tokenEnd);
		String msgId = st.nextToken();
		errorInfoRecord.setMsgId(msgId);
		String sevChar = st.nextToken();
		errorInfoRecord.setSevChar(sevChar);
		String sevNum = st.nextToken();
		errorInfoRecord.setSevNum(sevNum);

		st.nextToken();
		String msg;
		try
		{
			// Switching the delimiters to line breaks returns the rest of the line as one token,
			// which is then trimmed. The new delimiters stay on the tokenizer, so parse finds no
			// further keywords on this line.
			msg = st.nextToken("\n\r\f");
			msg = msg.trim();
		}
		catch (NoSuchElementException e)
		{
			// A line with no message text gets an empty message.
			msg = new StringBuffer().toString();
		}
		errorInfoRecord.setMsg(msg);

		return errorInfoRecord;
	}

	public QSYSEventsFileProgramRecord createProgramRecord(StringTokenizer st)
	{
		return null;
	}
	public QSYSEventsFileMapDefineRecord createMapDefineRecord(StringTokenizer st)
	{
		return null;
	}
	public QSYSEventsFileMapStartRecord createMapStartRecord(StringTokenizer st)
	{
		return null;
	}
	public QSYSEventsFileMapEndRecord createMapEndRecord(StringTokenizer st)
	{
		return null;
	}
	public QSYSEventsFileFeedbackCodeRecord createFeedbackCodeRecord(StringTokenizer st)
	{
		return null;
	}
}
