/*
 * Reads a file as UTF-8, one line at a time, splitting each line on whitespace and treating each
 * token as a possible record keyword. Each known keyword makes the parser call the matching
 * abstract create method, which reads that record's fields from the same tokenizer. The result
 * then goes straight to the matching handle method. Subclasses decide how fields are parsed and
 * what happens to each record.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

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
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.UnsupportedEncodingException;
import java.util.StringTokenizer;

/**
 * 	QSYSEventsFileParser
 *
 *  Reads an events file line by line and passes each record
 *  to the matching create and handle methods.
 *
 */
public abstract class QSYSEventsFileParser
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	/**
	 * This is the file that parse opens; setFile can change it before the next parse.
	 */
	private File file;

	public QSYSEventsFileParser(File file)
	{
		super();

		setFile(file);
	}

	/**
	 * @param newFile java.io.File
	 */
	public void setFile(File newFile)
	{
		file = newFile;
	}

	/**
	 * @return java.io.File
	 */
	public File getFile()
	{
		return file;
	}

	/**
	 * Any read or open exception leaves this method unhandled.
	 */
	public void parse()
		throws
			FileNotFoundException, UnsupportedEncodingException, IOException
	{
		LineNumberReader reader =
			new LineNumberReader(
				new InputStreamReader(new FileInputStream(file), "UTF8")); //$NON-NLS-1$

		String lineText;

		StringTokenizer st;

		for (lineText = reader.readLine();
			lineText != null;
			lineText = reader.readLine())
		{
			st = new StringTokenizer(lineText);
			// Once a create method has consumed its fields, the loop goes on with whatever tokens
			// remain on the line. Tokens that are not keywords are skipped, so for "X FILEID ..."
			// the X is ignored and FILEID is dispatched.
			while (st.hasMoreTokens())
			{
				String type = st.nextToken();
				if (type.equals("TIMESTAMP"))
				{
					QSYSEventsFileTimestampRecord timestampRecord =
						createTimestampRecord(st);
					// Each handle method receives whatever its create method returned, including
					// null.
					handleTimestampRecord(timestampRecord);
				}
				else if (type.equals("PROCESSOR"))
				{
					QSYSEventsFileProcessorRecord processorRecord =
						createProcessorRecord(st);
					handleProcessorRecord(processorRecord);
				}
				else if (type.equals("FILEID"))
				{
					QSYSEventsFileFileIDRecord fileIDRecord = createFileIDRecord(st);
					handleFileIDRecord(fileIDRecord);
				}
				else if (type.equals("FILEEND"))
				{
					QSYSEventsFileFileEndRecord fileEndRecord = createFileEndRecord(st);
					handleFileEndRecord(fileEndRecord);
				}
				else if (type.equals("ERROR"))
				{
					QSYSEventsFileErrorInformationRecord errorInformationRecord = createErrorInformationRecord(st);
					handleErrorInformationRecord(errorInformationRecord);
				}
				else if (type.equals("PROGRAM"))
				{
					QSYSEventsFileProgramRecord programRecord = createProgramRecord(st);
					handleProgramRecord(programRecord);
				}
				else if (type.equals("MAPDEFINE"))
				{
					QSYSEventsFileMapDefineRecord mapDefineRecord = createMapDefineRecord(st);
					handleMapDefineRecord(mapDefineRecord);
				}
				else if (type.equals("MAPSTART"))
				{
					QSYSEventsFileMapStartRecord mapStartRecord = createMapStartRecord(st);
					handleMapStartRecord(mapStartRecord);
				}
				else if (type.equals("MAPEND"))
				{
					QSYSEventsFileMapEndRecord mapEndRecord = createMapEndRecord(st);
					handleMapEndRecord(mapEndRecord);
				}
				else if (type.equals("FEEDBACK"))
				{
					QSYSEventsFileFeedbackCodeRecord feedbackCodeRecord = createFeedbackCodeRecord(st);
					handleFeedbackCodeRecord(feedbackCodeRecord);
				}
			}
		}
		reader.close();
	}

	/**
	 * Each create method receives the tokenizer positioned just after the keyword and must consume
	 * that record's fields itself.
	 */
	public abstract QSYSEventsFileTimestampRecord createTimestampRecord(
		StringTokenizer st);

	public abstract QSYSEventsFileProcessorRecord createProcessorRecord(StringTokenizer st);

	public abstract QSYSEventsFileFileIDRecord createFileIDRecord(
		StringTokenizer st);

	public abstract QSYSEventsFileFileEndRecord createFileEndRecord(
		StringTokenizer st);

	public abstract QSYSEventsFileErrorInformationRecord createErrorInformationRecord(
		StringTokenizer st);
	public abstract QSYSEventsFileProgramRecord createProgramRecord(
		StringTokenizer st);
	public abstract QSYSEventsFileMapDefineRecord createMapDefineRecord(
		StringTokenizer st);
	public abstract QSYSEventsFileMapStartRecord createMapStartRecord(
		StringTokenizer st);
	public abstract QSYSEventsFileMapEndRecord createMapEndRecord(
		StringTokenizer st);
	public abstract QSYSEventsFileFeedbackCodeRecord createFeedbackCodeRecord(
		StringTokenizer st);

	/**
	 * Handle methods are called in file order, once for each recognized keyword.
	 */
	public abstract void handleTimestampRecord(
		QSYSEventsFileTimestampRecord timestampRecord);

	public abstract void handleProcessorRecord(QSYSEventsFileProcessorRecord
		processorRecord);

	public abstract void handleFileIDRecord(QSYSEventsFileFileIDRecord
		fileIDRecord);

	public abstract void handleFileEndRecord(QSYSEventsFileFileEndRecord
		fileEndRecord);

	public abstract void handleErrorInformationRecord( QSYSEventsFileErrorInformationRecord
		errorInformationRecord);
	public abstract void handleProgramRecord(QSYSEventsFileProgramRecord
		programRecord);
	public abstract void handleMapDefineRecord(QSYSEventsFileMapDefineRecord
		programRecord);
	public abstract void handleMapStartRecord(QSYSEventsFileMapStartRecord
		programRecord);
	public abstract void handleMapEndRecord(QSYSEventsFileMapEndRecord
		programRecord);
	public abstract void handleFeedbackCodeRecord(QSYSEventsFileFeedbackCodeRecord
		programRecord);
}
