/*
 * Turns a text log into Common Base Events, one per non-empty line, which parseNext returns in
 * batches of MessageArraySize. The first non-empty line fixes one of three layouts for every later
 * line: no leading bracket (client, bracketed time, quoted request, status and byte count), a
 * leading bracket with several bracketed groups, or a leading bracket with a single group. For
 * each line the per-record StringBuffer fields are cleared, the bracketed timestamp is extracted,
 * and the matching ParseRecordType method fills the buffers. createMessage then copies those
 * buffers into a reused event and picks a situation from the status code or from phrases in the
 * line. All of these steps share state through instance fields, so they must run in that order for
 * each line.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;

public class WESLogParser extends AbstractLogParser
{

	/**
	 * Layout flags: a non-empty line always sets exactly one of them, and they persist across
	 * parseNext calls, so the first non-empty line decides the layout for the rest of the input.
	 */
	private boolean RECORD_TYPE_PRIMARY;
	private boolean RECORD_TYPE_SECONDARY;
	private boolean RECORD_TYPE_TRINARY;
	private String currentLine;
	/**
	 * Per-record field buffers filled by the ParseRecordType methods and read by createMessage;
	 * empty buffers produce no extended data element.
	 */
	private StringBuffer m_sbClientIp = new StringBuffer("");
	private StringBuffer m_sbMethod = new StringBuffer("");
	private StringBuffer m_sbHttpVersion = new StringBuffer("");
	private StringBuffer m_sbReturnCode = new StringBuffer("");
	private StringBuffer m_sbBytesTransferred = new StringBuffer("");
	private StringBuffer m_sbFileName = new StringBuffer("");
	private StringBuffer m_sbMessage = new StringBuffer("");
	/**
	 * Holds the formatted creation time of the current line; parseNext replaces this object with
	 * the one from findCreationTime rather than appending to it.
	 */
	StringBuffer m_sbCreationString = new StringBuffer("");

	public WESLogParser()
	{
		super();
		RECORD_TYPE_PRIMARY = false;
		RECORD_TYPE_SECONDARY = false;
		RECORD_TYPE_TRINARY = false;
	}
	
	public String[] getDefaultDateFormats()
	{
		 // Pattern shape of the bracketed time text, for example 10/Oct/2004:13:55:36 +0000.
		 return new String[]{"dd/MMM/yyyy:HH:mm:ss Z"};	
	}
	
	
	/**
	 * Classifies a line by its brackets: the primary layout when the first "[" is not at index 0,
	 * the secondary layout when the line starts with "[" and holds another "[", and the trinary
	 * layout otherwise.
	 */
	public void getRecordType(String strLine)
	{		
		RECORD_TYPE_PRIMARY = false;
		RECORD_TYPE_SECONDARY = false;
		RECORD_TYPE_TRINARY = false;
		if(strLine == "")
			return;
		if (strLine.indexOf("[") != 0)
		{
			RECORD_TYPE_PRIMARY = true;
		}
		else if (strLine.indexOf("[") != strLine.lastIndexOf("["))
		{
			RECORD_TYPE_SECONDARY = true;
		}
		else if (strLine.indexOf("[") == 0)
		{
			RECORD_TYPE_TRINARY = true;
		}	
	}
	
	/**
	 * Fills the shared messages array from the current index, returns it as soon as it is full,
	 * and at end of input returns a partly filled array with trailing nulls, or null once nothing
	 * is left. For example, with a batch size of 3 and 7 records, successive calls return 3, 3 and
	 * 1 events, then null.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		
		CommonBaseEvent[] temp = null; 

		// Each call fills the batch from slot 0, so the array and the event objects returned by
		// the previous call are overwritten; callers must consume a batch before calling again.
		arrayIndex = 0;
		try
		{
			while ((currentLine = readALine()) != null)
			{
				if (currentLine.equals(""))
					continue;
				// Classification happens only while no flag is set, which in practice means only
				// for the first non-empty line.
				if(! (RECORD_TYPE_PRIMARY || RECORD_TYPE_SECONDARY || RECORD_TYPE_TRINARY))
				{
					getRecordType(currentLine);
				}
				
				// Clearing must come before findCreationTime, because resetRecordBuffers also
				// empties m_sbCreationString and would wipe the new timestamp.
				resetRecordBuffers();
				// A line without "]" makes the substring in findCreationTime throw; the Throwable
				// catch below receives it, and the read loop ends there.
				m_sbCreationString = findCreationTime(currentLine);
				
				if (RECORD_TYPE_PRIMARY)
				{
					if (1 != ParseRecordTypePrimary(currentLine))
					{
						resetRecordBuffers();
						continue;
					}
					if (1 != createMessage())
					{
						resetRecordBuffers();
						continue;
					}
					parseMsgIdAndSeverity();
				}
				else if (RECORD_TYPE_SECONDARY)
				{
					if (1 != ParseRecordTypeSecondary(currentLine))
					{
						resetRecordBuffers();
						continue;
					}
					if (1 != createMessage())
					{
						resetRecordBuffers();
						continue;
					}
					parseMsgIdAndSeverity();
				}
				else if (RECORD_TYPE_TRINARY)
				{
					if (1 != ParseRecordTypeTrinary(currentLine))
					{
						resetRecordBuffers();
						continue;
					}
					if (1 != createMessage())
					{
						resetRecordBuffers();
						continue;
					}
					parseMsgIdAndSeverity();
				}
				else
				{
					continue;
				}
				
				// The slot is counted only after createMessage has filled it, so arrayIndex is
				// always the number of finished events in the current batch.
				arrayIndex ++;
				recordCount ++;

				// Full batch: resetting the index here means that the next call starts again at
				// slot 0.
				if (arrayIndex == MessageArraySize)
				{
					arrayIndex = 0;
					return messages;
				}
			}
			// Reaching end of input with no lines read, or with no record produced over the whole
			// run, is reported through the exception handler instead of being thrown.
			if (curLineNumber == 0 || recordCount == 0)
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		catch (Throwable e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine ); 
		}
		// Partial batch: unused slots are nulled so that stale events from an earlier batch are
		// not returned.
		if (arrayIndex != 0)
		{
			for(int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
			temp = (CommonBaseEvent[])messages;
		}
		else
		{
			temp = null;
			// Nothing was collected in this call, so input is exhausted; this is the call that
			// returns null after the last partial batch.
			setEndOfFile();
		}
		return temp;
	}
	private void parseMsgIdAndSeverity()
	{

	}
	
	
	/**
	 * Reuses the event already in the current slot when there is one, resets it with init(), and
	 * rebuilds its identity, timestamp, extended data and situation from the buffers and from
	 * currentLine.
	 */
	public int createMessage()
	{
		if (messages[arrayIndex] == null)
		{
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}

		// create message here
		
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());		
		// have to setup the SourceComponentId
		messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
		messages[arrayIndex].getSourceComponentId().init();
		messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
		messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
		messages[arrayIndex].getSourceComponentId().setComponentType("WebSphereEdgeServer");
		messages[arrayIndex].getSourceComponentId().setComponent("WebsphereEdgeServer"); // hardcoded one
		messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
		messages[arrayIndex].getSourceComponentId().setSubComponent("UNKNOWN");
		
		// The creation time comes from findCreationTime, which ran for this line before the layout
		// parser.
		messages[arrayIndex].setCreationTime(m_sbCreationString.toString());
		
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		messages[arrayIndex].getMsgDataElement().init();
		messages[arrayIndex].getMsgDataElement().setMsgId("");
		ExtendedDataElement msgEDE = null;
		
		// Each optional field becomes a string extended data element only when its buffer is
		// non-empty, so the absent parts of a layout leave no element.
		if (!m_sbClientIp.toString().equals(""))
		{
			msgEDE = Parser.createStringEDE("Client IP", m_sbClientIp.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}

		if (!m_sbMethod.toString().equals(""))
		{
			msgEDE =
				Parser.createStringEDE("Method Name", m_sbMethod.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}
		if (!m_sbHttpVersion.toString().equals(""))
		{
			msgEDE = Parser.createStringEDE("HTTP Version", m_sbHttpVersion.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}
		if (!m_sbReturnCode.toString().equals(""))
		{
			msgEDE = Parser.createStringEDE("Return Code", m_sbReturnCode.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}
		if (!m_sbBytesTransferred.toString().equals(""))
		{
			msgEDE= Parser.createStringEDE("Bytes Transferred", m_sbBytesTransferred.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}
		if (!m_sbFileName.toString().equals(""))
		{
			msgEDE = Parser.createStringEDE("File Name", m_sbFileName.toString());
			messages[arrayIndex].addExtendedDataElement(msgEDE);
		}

		if (!m_sbMessage.toString().equals(""))
		{
			// Long text is cut for the message field, and the full text is kept in an extended
			// data element; for example, a 1500-character message yields a 1024-character msg plus
			// a "message" element holding all 1500 characters.
			if (m_sbMessage.length() > 1024)
			{
				messages[arrayIndex].setMsg(m_sbMessage.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", m_sbMessage.toString()));
			}
			else
			{
				messages[arrayIndex].setMsg(m_sbMessage.toString());
			 }
		}
		// for Primary detect the correct Situation type
		if(RECORD_TYPE_PRIMARY)
		{
			// The situation check reads currentLine and the buffers that the layout parser has
			// just filled, so it must run after them.
			messages[arrayIndex].setSituation(DetectPrimaryRecTypeSituation(currentLine));
		}
		// for Secondary detect the correct Situation type
		else if(RECORD_TYPE_SECONDARY)
		{
			messages[arrayIndex].setSituation(DetectSecondaryRecTypeSituation(currentLine));
		}
		// for Trinary detect the correct Situation type
		else if(RECORD_TYPE_TRINARY)
		{
			messages[arrayIndex].setSituation(DetectTrinaryRecTypeSituation(currentLine));
		}
		return 1;
	}
	/**
	 * Empties every record buffer in place, the creation-time buffer included, so the buffer
	 * objects themselves are reused from line to line.
	 */
	public void resetRecordBuffers()
	{
		try
		{
			resetBuffer(m_sbClientIp);
			resetBuffer(m_sbMethod);
			resetBuffer(m_sbHttpVersion);
			resetBuffer(m_sbReturnCode);
			resetBuffer(m_sbBytesTransferred);
			resetBuffer(m_sbFileName);
			resetBuffer(m_sbMessage);
			resetBuffer(m_sbCreationString);
		}
		catch(Exception e)
		{
		}
	}
	public void resetBuffer(StringBuffer data)
	{
		try
		{
			if (data != null)
				data.replace(0, data.length(), "");
		}
		catch(Exception e)
		{
		}
	}
	public void preParse() throws LogParserException
	{
		super.preParse();
	}
	
	public int ParseRecordTypePrimary(String strLine) throws LogParserException
	{
		// read the current line and separate out the various fields
		try
		{
			strLine.trim();
			// The client is the text before the first space; a line with no space throws here,
			// before any other field is set.
			m_sbClientIp.append(strLine.substring(0,strLine.indexOf(" ")));
			
			if(strLine.indexOf("\"")> 0)
			{
				// Request fields come from between the first and the last double quote, split on
				// spaces in order.
				String tempLine = strLine.substring(strLine.indexOf("\"")+ 1, strLine.lastIndexOf("\""));
				GStringTokenizer strTok = new GStringTokenizer();
				strTok.tokenize(tempLine," ");
			
				m_sbMethod.append(strTok.getAt(0));
				m_sbFileName.append(strTok.getAt(1));
				m_sbHttpVersion.append(strTok.getAt(2));


				// The message keeps everything from the opening quote to the end, for example "GET
				// /index.html HTTP/1.0" 200 2326.
				if (strLine.indexOf("\"") > 0)
				   m_sbMessage.append(strLine.substring(strLine.indexOf("\""),strLine.length()));
				// Next get the return Code and Bytes Transferred
				tempLine = strLine.substring(strLine.lastIndexOf("\"") + 1, strLine.length());
				tempLine = tempLine.trim();

				// After the closing quote the text is split at its last space, so the return code
				// is everything before that space and the byte count is everything after it.
				m_sbReturnCode.append(tempLine.substring(0,tempLine.lastIndexOf(" ")));

				m_sbBytesTransferred.append(tempLine.substring(tempLine.lastIndexOf(" ")+1,tempLine.length()));
			}
		} 
		catch(Exception e)
		{
			getExceptionHandler().handleException(e);
		}
		return 1;	

	}

	
	public int ParseRecordTypeSecondary(String strLine)
	{
		// read the current line and separate out the various fields
		try
		{
			//Get the IP
			if((strLine.indexOf("host:") + 5)<strLine.lastIndexOf("]"))
				m_sbClientIp.append(strLine.substring(strLine.indexOf("host:") + 5, strLine.lastIndexOf("]")));
			// The code is the text between the first and the last "] [" separators. With only two
			// bracket groups these are the same separator, the end index falls before the start
			// and the substring throws, so the message below is never set.
			m_sbReturnCode.append(strLine.substring(strLine.indexOf("] [") + 3, strLine.lastIndexOf("] [")));
			m_sbMessage.append(strLine.substring(strLine.lastIndexOf("]") + 1, strLine.length()));
			
		} 
		
		catch(Exception e)
		{
		}
		return 1;
	}
	
	public int ParseRecordTypeTrinary(String strLine)
	{
		// the message is everything after the last bracket
		try
		{
			// Everything after the last "]" becomes the message; the bracketed prefix is only used
			// for the creation time.
			m_sbMessage.append(strLine.substring(strLine.lastIndexOf("]") + 1, strLine.length()));
		} 
		catch(Exception e)
		{
		}
		return 1;
	}

	
	/**
	 * Chooses the situation from m_sbReturnCode. If the code is empty, charAt(0) throws, the
	 * exception is swallowed and a bare situation with no type is returned.
	 */
	private Situation DetectPrimaryRecTypeSituation( String line)
	{
		Situation cbeSituation = eventFactory.createSituation();

		try 
		{
			// The exact check for "202" has to come before the leading-digit check for '2',
			// otherwise 202 would be reported as REQUEST COMPLETED.
			if(m_sbReturnCode.toString().equals("202"))
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");		
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(m_sbReturnCode.charAt(0) == '2')
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
				cbeSituation.setCategoryName("RequestSituation");		
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(m_sbReturnCode.charAt(0) == '3')
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");		
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(m_sbReturnCode.charAt(0) == '4')
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");		
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(m_sbReturnCode.charAt(0) == '5')
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(m_sbReturnCode.charAt(0) == '1')
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else 
			{
				// Codes that start with anything other than 1 to 5 are reported as plain log
				// entries.
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}			
			}
		catch(Exception e)
		{			
		}
		return cbeSituation;
	}


	/**
	 * Matches fixed phrases against the whole line, testing the groups in order so that the first
	 * matching group wins; a line with none of them becomes a LOG report.
	 */
	private Situation DetectSecondaryRecTypeSituation( String line)
	{
		Situation cbeSituation = eventFactory.createSituation();
		try 
		{
			if(line.indexOf("Proxy load failed") >= 0 )
			{
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");		
				cbeSituation.setSituationType(cbeStartSituation);
			}			
			else if(line.indexOf("remote host didn't send any data") >= 0 || line.indexOf("header was not sent") >= 0 || line.indexOf("The request is not valid or not recognized") >= 0|| line.indexOf("Content-Length mismatch when retrieved") >= 0 || line.indexOf("encountered a protocol error in chunked message received") >= 0)
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("INTERNAL");
				cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("RequestSituation");		
				cbeSituation.setSituationType(cbeRequestSituation);
			}
			else if(line.indexOf("Method PUT is disabled on this server") >= 0 || line.indexOf("Method DELETE is disabled on this server") >= 0)
			{
				FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
				cbeFeatureSituation.setReasoningScope("INTERNAL");
				cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
				cbeSituation.setCategoryName("FeatureSituation");		
				cbeSituation.setSituationType(cbeFeatureSituation);
			}
			else if(line.indexOf("Forbidden by rule") >= 0)
			{
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("SECURITY");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}

			else 
			{
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");		
				cbeSituation.setSituationType(cbeReportSituation);
			}			
		}	
		catch(Exception e)
		{			
		}
		return cbeSituation;
	}

	/**
	 * Lines that contain any of three status phrases become STATUS reports, and all others become
	 * LOG reports.
	 */
	private Situation DetectTrinaryRecTypeSituation( String line)
	{
		Situation cbeSituation = eventFactory.createSituation();
		try 
		{
			if(line.indexOf("garbage collection") >= 0 || line.indexOf("size is") >= 0 || line.indexOf("table has") >= 0)
			{
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");			
				cbeReportSituation.setReportCategory("STATUS");
				cbeSituation.setCategoryName("ReportSituation");		
				cbeSituation.setSituationType(cbeReportSituation);					
			}
			else 
			{
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");			
				cbeReportSituation.setReasoningScope("INTERNAL");			
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");		
				cbeSituation.setSituationType(cbeReportSituation);				
			}			
		}	
		catch(Exception e)
		{
		}
		return cbeSituation;
	}
	
	/**
	 * Takes the text between the first "[" and the first "]" and formats it with
	 * getFormattedCreationTime; for a primary line this is the bracketed request time.
	 */
	private StringBuffer findCreationTime(String strRecord)
	{
		String m_strTimeString;
			m_strTimeString = strRecord.substring(strRecord.indexOf("[") + 1, strRecord.indexOf("]"));
		return new StringBuffer(getFormattedCreationTime(m_strTimeString));
	}
	
	public String getName()
	{
		return "Websphere Edge Server Log";
	}
	public String getVersion()
	{
		return "5.1.2";
	}
	
}
