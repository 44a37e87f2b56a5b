package com.ibm.etools.iseries.comm;

/**
 * Thrown when a host API reports an error: the host message id (e.g. CPF9801) and its text.
 */
public class ISeriesAPIErrorCodeException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final String messageID;
	private final String messageText;

	public ISeriesAPIErrorCodeException(String messageID, String messageText)
	{
		super(messageID.trim() + ": " + messageText.trim());
		this.messageID = messageID.trim();
		this.messageText = messageText.trim();
	}

	/** The API's returned error: the 7-character message id, then its exception data. */
	public ISeriesAPIErrorCodeException(String errorCode)
	{
		super(errorCode);
		String code = errorCode.trim();
		messageID = code.length() > 7 ? code.substring(0, 7) : code;
		messageText = code.length() > 7 ? code.substring(7).trim() : "";
	}

	public String getMessageID()
	{
		return messageID;
	}

	/** The host message id, as getMessageID. */
	public String getID()
	{
		return messageID;
	}

	public String getMessageText()
	{
		return messageText;
	}
}
