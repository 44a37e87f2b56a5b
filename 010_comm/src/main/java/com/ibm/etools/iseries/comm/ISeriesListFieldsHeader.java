package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;

import java.io.PrintWriter;

/**
 * The list-specific header of a field list (QUSLFLD): the file and record format whose fields are listed.
 */
public class ISeriesListFieldsHeader
{
	private static final int FILE_NAME = 0;
	private static final int FILE_LIBRARY = 10;
	private static final int FILE_TYPE = 20;
	private static final int RECORD_FORMAT = 30;
	private static final int RECORD_LENGTH = 40;
	private static final int RECORD_FORMAT_ID = 44;
	private static final int RECORD_TEXT = 57;

	private final AS400 system;
	private final int ccsid;
	private final AS400Bin4 bin4 = new AS400Bin4();
	private final String fileName;
	private final String fileLibrary;
	private final String fileType;
	private final String recordFormat;
	private final int recordLength;
	private final String recordFormatId;
	private final String recordText;

	/**
	 * Reads the header from the list data, starting at the given offset; text is in the given
	 * host CCSID.
	 */
	public ISeriesListFieldsHeader(AS400 system, byte[] data, int start, int ccsid)
	{
		this.system = system;
		this.ccsid = ccsid;
		fileName = text(data, start + FILE_NAME, 10);
		fileLibrary = text(data, start + FILE_LIBRARY, 10);
		fileType = text(data, start + FILE_TYPE, 10);
		recordFormat = text(data, start + RECORD_FORMAT, 10);
		recordLength = bin4.toInt(data, start + RECORD_LENGTH);
		recordFormatId = text(data, start + RECORD_FORMAT_ID, 13);
		recordText = text(data, start + RECORD_TEXT, 50);
	}

	private String text(byte[] data, int offset, int length)
	{
		return ((String) new AS400Text(length, ccsid, system).toObject(data, offset)).trim();
	}

	/** The file name used. */
	public String getFileName()
	{
		return fileName;
	}

	/** The library of the file. */
	public String getFileLibrary()
	{
		return fileLibrary;
	}

	/** The type of the file. */
	public String getFileType()
	{
		return fileType;
	}

	/** The record format name used. */
	public String getRecordFormat()
	{
		return recordFormat;
	}

	/** The record length. */
	public int getRecordLength()
	{
		return recordLength;
	}

	/** The record format level identifier. */
	public String getRecordFormatId()
	{
		return recordFormatId;
	}

	/** The record format's text. */
	public String getRecordText()
	{
		return recordText;
	}

	/** Writes the header to the trace log; a null stream writes nothing. */
	public void writeHeaderInfo(PrintWriter writer)
	{
		if (writer == null)
			return;
		writer.println("LIST SPECIFIC HEADER INFO:");
		writer.println(" : fileName = " + fileName);
		writer.println(" : fileLibrary = " + fileLibrary);
		writer.println(" : fileType = " + fileType);
		writer.println(" : recordFormat = " + recordFormat);
		writer.println(" : recordLength = " + recordLength);
		writer.println(" : recordFormatId = " + recordFormatId);
		writer.println(" : recordText = " + recordText);
		writer.flush();
	}
}
