/*
 * Holds, for one checked SQL statement, its start and end positions, the position of its error and
 * the message data, each stored by its own setter. Setting a value never changes any other, so the
 * code that fills the object must set all of them from the same reply. Int fields are 0 until set
 * and string fields null.
 */
package com.ibm.etools.iseries.comm.interfaces;

/**
 * The result of the syntax check of one SQL statement: where it starts and ends in the source (record and column), where the error is, and the SQL message (id, state and replacement text).
 */
public class ISeriesSQLStatement
{
	private int informationLength;
	/**
	 * The statement runs from the record and column of its first byte to the record and column of
	 * its last byte.
	 */
	private int recordNumberFirstByte;
	private int columnNumberFirstByte;
	private int recordNumberLastByte;
	private int columnNumberLastByte;
	/**
	 * The record and column where the check found the error, a separate pair from the statement's
	 * bounds.
	 */
	private int recordNumberOfError;
	private int columnNumberOfError;
	/**
	 * Read together with state through the only getters here.
	 */
	private String messageID;
	private String state;
	/**
	 * Kept apart from messageReplacementText; setting one leaves the other as it was, so the
	 * caller keeps them in step.
	 */
	private int messageReplacementLen;
	private String messageReplacementText;

	public void setInformationLength(int informationLength)
	{
		this.informationLength = informationLength;
	}

	public void setRecordNumberFirstByte(int recordNumberFirstByte)
	{
		this.recordNumberFirstByte = recordNumberFirstByte;
	}

	public void setColumnNumberFirstByte(int columnNumberFirstByte)
	{
		this.columnNumberFirstByte = columnNumberFirstByte;
	}

	public void setRecordNumberLastByte(int recordNumberLastByte)
	{
		this.recordNumberLastByte = recordNumberLastByte;
	}

	public void setColumnNumberLastByte(int columnNumberLastByte)
	{
		this.columnNumberLastByte = columnNumberLastByte;
	}

	public void setRecordNumberOfError(int recordNumberOfError)
	{
		this.recordNumberOfError = recordNumberOfError;
	}

	public void setColumnNumberOfError(int columnNumberOfError)
	{
		this.columnNumberOfError = columnNumberOfError;
	}

	public void setMessageID(String messageID)
	{
		this.messageID = messageID;
	}

	public String getMessageID()
	{
		return messageID;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getState()
	{
		return state;
	}

	public void setMessageReplacementLen(int messageReplacementLen)
	{
		this.messageReplacementLen = messageReplacementLen;
	}

	public void setMessageReplacementText(String messageReplacementText)
	{
		this.messageReplacementText = messageReplacementText;
	}
}
