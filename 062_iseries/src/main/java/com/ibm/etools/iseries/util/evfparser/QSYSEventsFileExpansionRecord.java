package com.ibm.etools.iseries.util.evfparser;

/**
 * Information on Expansion Record.<br>
 * This class provides access to a parsed EXPANSION event message.
 */
public class QSYSEventsFileExpansionRecord implements IQSYSEventsFileRecordType
{

	public static final String Copyright = "(C) Copyright Example Vendor 2006  All Rights Reserved.";

	/**
	 * ID of the source input file
	 */
	private String _inputFileID;

	/**
	 * starting line number of map condition described for input file
	 */
	private String _inputLineStart;

	/**
	 * ending line number of map condition described for input file
	 */
	private String _inputLineEnd;

	/**
	 * ID of the output file
	 */
	private String _outputFileID;

	/**
	 * starting line number of map condition described for output file
	 */
	private String _outputLineStart;

	/**
	 * ending line number of map condition described for output file
	 */
	private String _outputLineEnd;
	
	
	
	/**
	 * version of record
	 */
	private String _version;

	/**
	 * {@inheritDoc}
	 */
	public String getRecordType()
	{
		// Same keyword that toString writes first.
		return "EXPANSION";
	}

	/**
	 * Get the ID of the source input file.
	 * 
	 * @return the ID of the source input file.
	 */
	public String getInputFileID()
	{
		return _inputFileID;
	}

	/**
	 * Set the ID of the source input file.
	 * 
	 * @param fileID
	 *            the ID of the source input file.
	 */
	public void setInputFileID(String fileID)
	{
		// Held as raw text; nothing here checks it is numeric or that start is not after end.
		_inputFileID = fileID;
	}

	/**
	 * Get the ending line number of map condition described for input file.
	 * 
	 * @return the ending line number of map condition described for input file.
	 */
	public String getInputLineEnd()
	{
		return _inputLineEnd;
	}

	/**
	 * Set the ending line number of map condition described for input file.
	 * 
	 * @param lineEnd
	 *            the ending line number of map condition described for input file.
	 */
	public void setInputLineEnd(String lineEnd)
	{
		_inputLineEnd = lineEnd;
	}

	/**
	 * Get the starting line number of map condition described for input file.
	 * 
	 * @return the starting line number of map condition described for input file.
	 */
	public String getInputLineStart()
	{
		return _inputLineStart;
	}

	/**
	 * Set the starting line number of map condition described for input file.
	 * 
	 * @param lineStart
	 *            the starting line number of map condition described for input file.
	 */
	public void setInputLineStart(String lineStart)
	{
		_inputLineStart = lineStart;
	}

	/**
	 * Get the ID of the output file.
	 * 
	 * @return the ID of the output file.
	 */
	public String getOutputFileID()
	{
		return _outputFileID;
	}

	/**
	 * Set the ID of the output file.
	 * 
	 * @param fileID
	 *            the ID of the output file.
	 */
	public void setOutputFileID(String fileID)
	{
		_outputFileID = fileID;
	}

	/**
	 * Get the ending line number of map condition described for output file.
	 * 
	 * @return the ending line number of map condition described for output file.
	 */
	public String getOutputLineEnd()
	{
		return _outputLineEnd;
	}

	/**
	 * Set the ending line number of map condition described for output file.
	 * 
	 * @param lineEnd
	 *            the ending line number of map condition described for output file.
	 */
	public void setOutputLineEnd(String lineEnd)
	{
		_outputLineEnd = lineEnd;
	}

	/**
	 * Get the starting line number of map condition described for output file.
	 * 
	 * @return the starting line number of map condition described for output file.
	 */
	public String getOutputLineStart()
	{
		return _outputLineStart;
	}

	/**
	 * Set the starting line number of map condition described for output file.
	 * 
	 * @param lineStart
	 *            the starting line number of map condition described for output file.
	 */
	public void setOutputLineStart(String lineStart)
	{
		_outputLineStart = lineStart;
	}
	
	
	/**
	 * Get the version of this record spec.
	 * 
	 * @return the version of this record spec.
	 */
	public String getVersion()
	{
		return _version;
	}
	
	/**
	 * Set the version of this record spec.
	 * 
	 * @param version
	 *            the version of this record spec.
	 */
	public void setVersion(String version)
	{
		_version = version;
	}
	
	
	/**
	 * Create the internal string representation of an expansion event
	 */
	public String toString()
	{
		// EXPANSION 1 1 12 12 2 35 35
		StringBuffer sb = new StringBuffer();
		// 9 characters plus 2 spaces give 11, so the version lines up with ERROR, FILEID and
		// FILEEND output.
		sb.append("EXPANSION");
		sb.append("  "); // 2 pad
		// The version is written first, although it is declared last. In the sample above, version
		// 1 maps input file 1, lines 12 to 12, onto output file 2, lines 35 to 35.
		sb.append(_version);
		sb.append(" ");
		sb.append(_inputFileID);
		sb.append(" ");
		sb.append(_inputLineStart);
		sb.append(" ");
		sb.append(_inputLineEnd);
		sb.append(" ");
		// Both input values come before the output ones; keep this order for any reader of this
		// text.
		sb.append(_outputFileID);
		sb.append(" ");
		sb.append(_outputLineStart);
		sb.append(" ");
		sb.append(_outputLineEnd);
		return sb.toString();
	}

}
