package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;

import java.io.PrintWriter;

/**
 * The list-specific header of a spooled file list (QUSLSPL): the selection the list was made with.
 */
public class ISeriesListSpoolFilesHeader
{
	private static final int USER_NAME = 0;
	private static final int OUTQ_NAME = 10;
	private static final int OUTQ_LIBRARY = 20;
	private static final int FORM_TYPE = 30;
	private static final int USER_DATA = 40;

	private final AS400 system;
	private final int ccsid;
	private final AS400Bin4 bin4 = new AS400Bin4();
	private final String userName;
	private final String outqName;
	private final String outqLibrary;
	private final String formType;
	private final String userData;

	/**
	 * Reads the header from the list data, starting at the given offset; text is in the given
	 * host CCSID.
	 */
	public ISeriesListSpoolFilesHeader(AS400 system, byte[] data, int start, int ccsid)
	{
		this.system = system;
		this.ccsid = ccsid;
		userName = text(data, start + USER_NAME, 10);
		outqName = text(data, start + OUTQ_NAME, 10);
		outqLibrary = text(data, start + OUTQ_LIBRARY, 10);
		formType = text(data, start + FORM_TYPE, 10);
		userData = text(data, start + USER_DATA, 10);
	}

	private String text(byte[] data, int offset, int length)
	{
		return ((String) new AS400Text(length, ccsid, system).toObject(data, offset)).trim();
	}

	/** The user name used. */
	public String getUserName()
	{
		return userName;
	}

	/** The output queue name used. */
	public String getOutqName()
	{
		return outqName;
	}

	/** The output queue library used. */
	public String getOutqLibrary()
	{
		return outqLibrary;
	}

	/** The form type used. */
	public String getFormType()
	{
		return formType;
	}

	/** The user data used. */
	public String getUserData()
	{
		return userData;
	}

	/** Writes the header to the trace log; a null stream writes nothing. */
	public void writeHeaderInfo(PrintWriter writer)
	{
		if (writer == null)
			return;
		writer.println("LIST SPECIFIC HEADER INFO:");
		writer.println(" : userName = " + userName);
		writer.println(" : outqName = " + outqName);
		writer.println(" : outqLibrary = " + outqLibrary);
		writer.println(" : formType = " + formType);
		writer.println(" : userData = " + userData);
		writer.flush();
	}
}
