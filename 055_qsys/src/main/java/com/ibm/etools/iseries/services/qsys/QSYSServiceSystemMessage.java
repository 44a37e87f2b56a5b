/*
 * Extends SystemMessage with an integer severity, a numeric message type and a message ID, each
 * set through its own setter. getMsgType turns the type code into a localized label. When the ID
 * is CPC1221, getSubmittedJobInformation scans the first-level text for a number/user/name token
 * and returns it as an ISeriesJobName.
 */
package com.ibm.etools.iseries.services.qsys;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessage;

import java.util.StringTokenizer;

public class QSYSServiceSystemMessage extends SystemMessage
{
	// copyright
	public static String copyright = "(C) Copyright IBM Corporation 2008, 2021.";
	
	/**
	 * Extra characters allowed in job names beyond the A-Z, 0-9, period and underscore listed
	 * below.
	 */
	public static final String VARIANTS =                                   "@\u00e0\u00c6$\u00c5#\u00c4\u00d8\u00d6\u00a7\u015e\u0130\u00a5\u00d1\u00a3\u00d0";
	public static final String validJobNameChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789._" + VARIANTS;

	/**
	 * These start at severity -1, type 1 (the completion label) and a null ID until the setters
	 * change them. This severity is separate from the char severity passed to the constructor.
	 */
	private int severity = -1;
	private int type = 1;
	private String id = null;

  public QSYSServiceSystemMessage(String componentName, String subsystemID, String messageID, char severity, String levelOneText, String levelTwoText)
  {
  	super(componentName,subsystemID,messageID,severity,levelOneText,levelTwoText);
  }
  
	public String getMessageSeverity()
	{
		// Returns the integer severity as decimal text, so an unset severity gives "-1".
		return new Integer(severity).toString();
	}
	
	public void setMessageSeverityInt(int severity)
	{
		this.severity = severity;
	}

	public int getMessageSeverityInt()
	{
		return severity;
	}
	
	public String getMsgType(){
		// Type codes map as 8 or 10 to the request label and 21 to 25 to the reply label; any
		// other code, such as 3, gives "".
		if(type == 1)
		return QSYSServiceMessages.RESID_MSGTYPE_COMPLETION;
		else
		if(type == 2)
		return QSYSServiceMessages.RESID_MSGTYPE_DIAGNOSTIC;
		else
		if(type == 4)
		return QSYSServiceMessages.RESID_MSGTYPE_INFORMATIONAL;
		else
		if(type == 5)
		return QSYSServiceMessages.RESID_MSGTYPE_INQUIRY;
		else
		if(type == 8 || type == 10)
		return QSYSServiceMessages.RESID_MSGTYPE_REQUEST;
		else
		if(type == 14)
		return QSYSServiceMessages.RESID_MSGTYPE_NOTIFY;
		else
		if(type == 15)
		return QSYSServiceMessages.RESID_MSGTYPE_ESCAPE;
		else
		if(type == 21 || type == 22 || type == 23 || type == 24 || type == 25)
		return QSYSServiceMessages.RESID_MSGTYPE_REPLY;
		else
		return "";
	}
	
	public void setMessageTypeInt(int type)
	{
		this.type = type;
	}
	
	public String getMessageID()
	{
		return id;
	}
	
	public void setMessageID(String ID)
	{
		id = ID;
	}


	/**
	 * Returns submitted job information if the current message represents
	 * a CPC1221 Job submitted successfully message that indicates a job was submitted
	 * 
	 * Note that the message text is in the user's language, so there is no 
	 * guarantee the job is found in non English locales.
	 * 
	 * @return ISeriesJobName specification of job information
	 */
	public ISeriesJobName getSubmittedJobInformation()
	{
		ISeriesJobName jobInfo = null;

		// Only CPC1221 messages are parsed; any other ID, or a null one, returns null.
		if ("CPC1221".equals(id))
		{
			StringTokenizer tokenizer = new StringTokenizer(getLevelOneText());
		
			boolean jobFound = false;
			while (tokenizer.hasMoreTokens() && !jobFound)
			{
				String token = tokenizer.nextToken();
				
				int slashIndex = token.indexOf('/');
				// A token qualifies if it holds two slashes and the first is not at the start. For
				// example, "(123456/QUSER/MYJOB)" splits into "(123456", "QUSER" and "MYJOB)".
				if ((slashIndex > 0) && (token.indexOf('/', slashIndex + 1) > 0))
				{
					StringTokenizer jobTokenizer = new StringTokenizer(token, "/");
					String number = jobTokenizer.nextToken();
					String user = jobTokenizer.nextToken();
					String name = jobTokenizer.nextToken();
					
					// only keep the job number digits
					int index = 0, length = number.length();
					boolean foundNum = false;
					while ((index < length) && !foundNum)
					{
						if (Character.isDigit(number.charAt(index)))
							foundNum = true;
						else
							index++;
					}
					// Leading non-digits are dropped, so "(123456" becomes "123456". If no digit
					// is found the number is left unchanged.
					if (foundNum && (index != 0))
						number = number.substring(index);

					// only keep the job name "A-Z0-9_.variants"
					index = 0;
					length = name.length();
					
					// Matching uses the upper-cased name so lowercase letters also count as valid,
					// while the substring keeps the original case. "MYJOB)" is cut at ")" to
					// "MYJOB"; a trailing period is kept.
					String nameUpper = name.toUpperCase();

					boolean foundNonAlphaNum = false;
					while ((index < length) && !foundNonAlphaNum)
					{
						if (validJobNameChars.indexOf(nameUpper.charAt(index)) == -1)
							foundNonAlphaNum = true;
						else
							index++;
					}
					if (foundNonAlphaNum)
						name = name.substring(0, index);
										
					// The first qualifying token wins and the scan stops; if none qualifies, the
					// method returns null.
					jobFound = true;					
					jobInfo = new ISeriesJobName(name, user, number);
				}
			}
		}
		
		return jobInfo;
	}
}
