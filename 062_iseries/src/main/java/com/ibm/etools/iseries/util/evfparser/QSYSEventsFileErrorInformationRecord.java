package com.ibm.etools.iseries.util.evfparser;

/**
 * Information on an Error Record
 */
public class QSYSEventsFileErrorInformationRecord implements
		IQSYSEventsFileRecordType
{
	/**
	 * Kept only as a public text constant; nothing in this class reads it.
	 */
	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	/**
	 * version of events file record definition in use
	 */
	private String version;

	/**
	 * fileId in event
	 */
	private String fileId;

	/**
	 * Starting and ending class of annotation, if any.
	 */
	private String annotClass;

	/**
	 * statement number of error
	 */
	private String stmtLine;

	/**
	 * beginning source line number of error.
	 */
	private String startErrLine;

	/**
	 * token where error begins
	 */
	private String tokenStart;

	/**
	 * source line number of end of error
	 */
	private String endErrLine;

	/**
	 * token where error ends
	 */
	private String tokenEnd;

	/**
	 * message id of the message
	 */
	private String msgId;

	/**
	 * Message Severity Character
	 */
	private String sevChar;

	/**
	 * Message Severity Number
	 */
	private String sevNum;

	/**
	 * length of the message text
	 */
	private String length;

	/**
	 * message text
	 */
	private String msg;

	/**
	 * file name for the fileId in event
	 */
	private String fileName;

	/**
	 * {@inheritDoc}
	 */
	public String getRecordType()
	{
		// Same keyword that toString and toJUnitString write first, so the two must stay equal.
		return "ERROR";
	}

	/**
	 * set the version of the event file being processed
	 * 
	 * @param arg
	 *            version
	 */
	public void setVersion(String arg)
	{
		// Every field is held as the raw text of the event, with no parsing or range check, so
		// numeric fields such as line and token may hold any string, including null.
		version = arg;
	}

	/**
	 * retrieve the version of the event file being processed
	 * 
	 * @return version of the event file
	 */
	public String getVersion()
	{
		return version;
	}

	/**
	 * set the fileId of the event
	 * 
	 * @param arg
	 *            fileId
	 */
	public void setFileId(String arg)
	{
		fileId = arg;
	}

	/**
	 * retrieve the fileId of the event
	 * 
	 * @return fileId of the event
	 */
	public String getFileId()
	{
		return fileId;
	}

	/**
	 * set the filename
	 * 
	 * @param arg
	 *            filename
	 */
	public void setFileName(String arg)
	{
		fileName = arg;
	}

	/**
	 * retrieve the filename
	 * 
	 * @return the filename for the current fileId, this may be null
	 */
	public String getFileName()
	{
		// Null unless setFileName was called; toJUnitString then prints the word "null" in this
		// slot.
		return fileName;
	}

	/**
	 * set the annotation class
	 * 
	 * @param arg
	 *            the annotClass to set
	 */
	public void setAnnotClass(String arg)
	{
		annotClass = arg;
	}

	/**
	 * retrieve the annotation class
	 * 
	 * @return the annotation class
	 */
	public String getAnnotClass()
	{
		return annotClass;
	}

	/**
	 * set statement number
	 * 
	 * @param arg
	 */
	public void setStmtLine(String arg)
	{
		stmtLine = arg;
	}

	/**
	 * retrieve statement number
	 * 
	 * @return statement number
	 */
	public String getStmtLine()
	{
		return stmtLine;
	}

	/**
	 * set beginning source line number of error.
	 * 
	 * @param arg
	 */
	public void setStartErrLine(String arg)
	{
		startErrLine = arg;
	}

	/**
	 * retrieve beginning source line number of error
	 * 
	 * @return beginning source line number of error
	 */
	public String getStartErrLine()
	{
		return startErrLine;
	}

	/**
	 * set token where error begins
	 * 
	 * @param arg
	 */
	public void setTokenStart(String arg)
	{
		tokenStart = arg;
	}

	/**
	 * retrieve token where error begins
	 * 
	 * @return token where error begins
	 */
	public String getTokenStart()
	{
		return tokenStart;
	}

	/**
	 * source line number of end of error
	 * 
	 * @param arg
	 */
	public void setEndErrLine(String arg)
	{
		endErrLine = arg;
	}

	/**
	 * retrieve source line number of end of error
	 * 
	 * @return source line number of end
	 */
	public String getEndErrLine()
	{
		return endErrLine;
	}

	/**
	 * set token where error ends
	 * 
	 * @param arg
	 */
	public void setTokenEnd(String arg)
	{
		tokenEnd = arg;
	}

	/**
	 * retrieve token where error ends
	 * 
	 * @return token where error ends
	 */
	public String getTokenEnd()
	{
		return tokenEnd;
	}

	/**
	 * set message id of the message
	 * 
	 * @param arg
	 */
	public void setMsgId(String arg)
	{
		msgId = arg;
	}

	/**
	 * retrieve message id of the message
	 * 
	 * @return message id of the message
	 */
	public String getMsgId()
	{
		return msgId;
	}

	/**
	 * Message Severity Character
	 * 
	 * @param arg
	 */
	public void setSevChar(String arg)
	{
		sevChar = arg;
	}

	/**
	 * get Message Severity Character
	 * 
	 * @return Message Severity Character
	 */
	public String getSevChar()
	{
		return sevChar;
	}

	/**
	 * Message Severity Number
	 * 
	 * @param arg
	 */
	public void setSevNum(String arg)
	{
		sevNum = arg;
	}

	/**
	 * get Message Severity Number
	 * 
	 * @return Message Severity Number
	 */
	public String getSevNum()
	{
		return sevNum;
	}

	/**
	 * length of the message text
	 * 
	 * @param arg
	 */
	public void setLength(String arg)
	{
		length = arg;
	}

	/**
	 * retrieve length of the message text
	 * 
	 * @return length of the message text
	 */
	public String getLength()
	{
		return length;
	}

	/**
	 * message text
	 * 
	 * @param arg
	 */
	public void setMsg(String arg)
	{
		msg = arg;
	}

	/**
	 * retrieve message text
	 * 
	 * @return retrieve message text
	 */
	public String getMsg()
	{
		return msg;
	}

	/**
	 * {@inheritDoc}
	 */
	// ERROR 2 1 E 70 3 10 3 50 MSG0070 E 30 31 Length for column 1 missing or
	// invalid
	public String toString()
	{
		// Fields are written in event order, one space apart: version, fileId, annotClass,
		// stmtLine, startErrLine, tokenStart, endErrLine, tokenEnd, msgId, sevChar, sevNum,
		// length, msg. Any unset field prints as "null".
		StringBuffer sb = new StringBuffer();
		sb.append("ERROR");
		// "ERROR" is 5 characters plus 6 spaces, giving 11. FILEID (6+5), FILEEND (7+4) and
		// EXPANSION (9+2) also reach 11, so the version starts in the same column for every record
		// type.
		sb.append("      "); // 6 pad
		sb.append(version);
		sb.append(" ");
		sb.append(fileId);
		sb.append(" ");
		sb.append(annotClass);
		sb.append(" ");
		sb.append(stmtLine);
		sb.append(" ");
		sb.append(startErrLine);
		sb.append(" ");
		sb.append(tokenStart);
		sb.append(" ");
		sb.append(endErrLine);
		sb.append(" ");
		sb.append(tokenEnd);
		sb.append(" ");
		sb.append(msgId);
		sb.append(" ");
		sb.append(sevChar);
		sb.append(" ");
		sb.append(sevNum);
		sb.append(" ");
		sb.append(length);
		sb.append(" ");
		// The message text goes last because it can contain spaces. Only that position keeps it
		// from breaking the field layout before it.
		sb.append(msg);
		return sb.toString();
	}

	/**
	 * Same as {@link #toString()}, but with the file name in place of the
	 * fileId.
	 */
	// ERROR 2 1 E 70 3 10 3 50 MSG0070 E 30 31 Length for column 1 missing or
	// invalid
	public String toJUnitString()
	{
		// Must match toString field for field. Only the second field differs.
		StringBuffer sb = new StringBuffer();
		sb.append("ERROR");
		sb.append("      "); // 6 pad
		sb.append(version);
		sb.append(" ");
		// fileName instead of fileId.
		sb.append(fileName);
		sb.append(" ");
		sb.append(annotClass);
		sb.append(" ");
		sb.append(stmtLine);
		sb.append(" ");
		sb.append(startErrLine);
		sb.append(" ");
		sb.append(tokenStart);
		sb.append(" ");
		sb.append(endErrLine);
		sb.append(" ");
		sb.append(tokenEnd);
		sb.append(" ");
		sb.append(msgId);
		sb.append(" ");
		sb.append(sevChar);
		sb.append(" ");
		sb.append(sevNum);
		sb.append(" ");
		sb.append(length);
		sb.append(" ");
		sb.append(msg);
		return sb.toString();
	}

}
