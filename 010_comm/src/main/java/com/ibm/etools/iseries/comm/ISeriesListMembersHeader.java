package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;

import java.io.PrintWriter;

/**
 * The list-specific header of a member list (QUSLMBR): the file whose members are listed, its attribute (PF, LF, ...) and whether it is a source file.
 */
public class ISeriesListMembersHeader
{
	private static final int FILE_NAME = 0;
	private static final int FILE_LIBRARY = 10;
	private static final int FILE_TYPE = 20;
	private static final int MEMBER_NAME = 30;
	private static final int FILE_ATTRIBUTE = 40;
	private static final int FILE_TEXT = 50;
	private static final int SOURCE_FILE_INDICATOR = 100;

	private final AS400 system;
	private final int ccsid;
	private final AS400Bin4 bin4 = new AS400Bin4();
	private final String fileName;
	private final String fileLibrary;
	private final String fileType;
	private final String memberName;
	private final String fileAttribute;
	private final String fileText;
	private final String sourceFileIndicator;

	/**
	 * Reads the header from the list data, starting at the given offset; text is in the given
	 * host CCSID.
	 */
	public ISeriesListMembersHeader(AS400 system, byte[] data, int start, int ccsid)
	{
		this.system = system;
		this.ccsid = ccsid;
		fileName = text(data, start + FILE_NAME, 10);
		fileLibrary = text(data, start + FILE_LIBRARY, 10);
		fileType = text(data, start + FILE_TYPE, 10);
		memberName = text(data, start + MEMBER_NAME, 10);
		fileAttribute = text(data, start + FILE_ATTRIBUTE, 10);
		fileText = text(data, start + FILE_TEXT, 50);
		sourceFileIndicator = text(data, start + SOURCE_FILE_INDICATOR, 1);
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

	/** The file type used. */
	public String getFileType()
	{
		return fileType;
	}

	/** The member name used. */
	public String getMemberName()
	{
		return memberName;
	}

	/** The file attribute, e.g. PF or LF. */
	public String getFileAttribute()
	{
		return fileAttribute;
	}

	/** The file's text. */
	public String getFileText()
	{
		return fileText;
	}

	/** "1" for a source file. */
	public String getSourceFileIndicator()
	{
		return sourceFileIndicator;
	}
	/** Whether the file is a source file. */
	public boolean isSourceFile()
	{
		return "1".equals(sourceFileIndicator);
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
		writer.println(" : memberName = " + memberName);
		writer.println(" : fileAttribute = " + fileAttribute);
		writer.println(" : fileText = " + fileText);
		writer.println(" : sourceFileIndicator = " + sourceFileIndicator);
		writer.flush();
	}
}
