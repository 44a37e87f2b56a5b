package com.ibm.etools.logging.parsers;

import java.util.StringTokenizer;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * This class parses the TAM Request log file. It creates the array of CommonBaseEvent and returns it as the return value of parseNext() .
 * Each log record is converted to CommonBaseEvent. Lines that are not log records are collected and reported as CGI debugging output events.
 * 
 * The following fields are extracted:
 * 	Severity (Determined from the http_return_code. return_code 4xx = Warning(40), 5xx = Error(60), otherwise Normal(10) )
 *  timestamp
 *  message (without the timestamp, severity)
 *  method (if found)
 *  client (if found)
 *  userid (if found)
 *  file (if found)
 *  return_code (if found)
 *  file_size (if found)
 *  userAgent (if found)
 *  referer (if found)
 *  
 */
public class TAMRequestLogParser extends AbstractLogParser
{
	
	  protected String clientIP = null;
	  protected String method = null;
	  protected String fileName = null;
	  protected String returnCode = null;
	  protected String fileSize = null;
	  protected String userID = null;
	  protected String userAgent = null;
	  protected String referer = null;
	  protected String message = null;
	  protected StringBuffer currentTimeStamp = null;
	  protected short severity = 0;
	  protected StringBuffer cgiDebuggingOutput = new StringBuffer(); 
	  
    public String getName()
	{
		return "IBM Tivoli Access Manager for e-business Request log";
	}
	
	public String getVersion()
	{
		return "5.1.2";
	}
	
	public String[] getDefaultDateFormats(){
		return new String[]{"dd/MMM/yyyy:HH:mm:ss Z"};
	}
	
	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		CommonBaseEvent[] temp =(CommonBaseEvent[]) null;
		curLine = readALine();
		arrayIndex = 0;
		
		try
		{
			while (curLine != null)
			{
				curLine = curLine.trim();
				if (curLine.length() > 0)
				{
					if(parseLogRecord()){
						determineSeverity();
						
						if(filterExitClassInstance!=null){
							try {
								// The filter sees "<timestamp>@<severity>", for example "...@40"
								// for a 4xx code. A rejected record is skipped without reset(), so
								// buffered CGI output carries over to the next accepted record.
								boolean pass = filterExitClassInstance.filter(new StringBuffer().append(currentTimeStamp).append("@").append(severity).toString());
                                                        if (pass==false){
                                                                curLine = readALine();
                                                                continue;
                                                        }
							} catch (AdapterException e) {								
								throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", curLine));
							}
						}
						// Non-record lines buffered since the previous record become their own
						// event ahead of this record, so they keep their place in file order. They
						// take this record's timestamp, because their own lines carry none.
						if(cgiDebuggingOutput.length() > 0){
							createCGIDebuggingOutputCBE();
							
							// Increase the message array size
							arrayIndex++;
							if (arrayIndex == MessageArraySize)
							{
								increaseMsgArraySize();
							}
							// increment record count
							recordCount++;
						}
						
						// reinitialize the CBE Object for reusing it.
						reinitializeCBE();
						
						// Now populate the CBE with values from the log record
						messages[arrayIndex].setSequenceNumber(getSequenceNumber(currentTimeStamp.toString()));
						messages[arrayIndex].setCreationTime(currentTimeStamp.toString());						
						
						// The msg field is capped at 1024 characters. The full text still goes
						// into the "message" extended data element.
						if (message.length() > 1024)
						{
							messages[arrayIndex].setMsg(message.substring(0, 1024));
							messages[arrayIndex].addExtendedDataElement(createStringEDE("message", message));
						} else
							messages[arrayIndex].setMsg(message);
							messages[arrayIndex].setSeverity(severity);

						
						//Add the EDEs:
						
						if (method != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("method", method));
						if (clientIP != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("client", clientIP));
						if (fileName != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("file", fileName));
						if (returnCode != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("return_code", returnCode));
						if (fileSize != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("file_size", fileSize));
						if (userID != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("userid", userID));
						if (referer != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("referer", referer));
						if (userAgent != null)
							messages[arrayIndex].addExtendedDataElement(createStringEDE("userAgent", userAgent));
						
						// increment arrayIndex so that it refelects the number of events in it.
						arrayIndex++;
						// If we have reached a point where we can return an
						// array; return the array
						if (arrayIndex == MessageArraySize)
						{
							// The array is full, so it is returned as one batch. The index
							// restarts at 0 and the next call refills the same slots.
							arrayIndex = 0;
							recordCount++;							
							reset();
							return messages;
						} else
						{
							recordCount++;
							reset();
						}						
					} else{
						cgiDebuggingOutput.append(curLine);
						cgiDebuggingOutput.append(ParserConstants.LINE_SEPARATOR);
					}						
				}
				curLine = readALine();
			} // End of while loop

			// If there is cgiDebuggingOutput to be stored:
			if(cgiDebuggingOutput.length() > 0){
				// Trailing unparsed lines with no record parsed before them mean the file is not
				// in this log format.
				if (recordCount == 0)
					throw new LogParserException(ParserUtilities.getResourceString("INVALID_TAM_REQUEST_LOG_ERROR_", file_path));

				createCGIDebuggingOutputCBE();
					
				//Increase the arryIndex by 1 
				arrayIndex++;
				if(arrayIndex == MessageArraySize){
					arrayIndex = 0;
					recordCount++;
					reset();
					return messages;
				}else{
					cgiDebuggingOutput = new StringBuffer();
					recordCount++;
				}
			}
			// We did not have enough events in the messages array,
			// resetting arrayIndex to 0 and returning the array
			if (arrayIndex != 0)
			{
				// If the user arraylist is of greater size use only upto
				// arrayIndex....others are null
				for (int i = arrayIndex; i < MessageArraySize; i++)
				{
					// Slots past arrayIndex may hold events from an earlier batch. Nulling them
					// marks where this call's events end.
					messages[i] = null;
				}

				temp = messages;
			} else
			{
				temp = (CommonBaseEvent[])null;
				// A null return with end-of-file set tells the caller there are no more events.
				setEndOfFile();
			}

			if (recordCount == 0)
				throw new LogParserException(ParserUtilities.getResourceString("NO_TAM_REQUEST_LOG_RECORDS_ERROR_",file_path )); 
		} catch (LogParserException l)
		{
			throw l;
		} catch (Exception e)
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("TAM_REQUEST_LOG_PARSER_ERROR_"),curLineNumber,curLine);
		}

		return temp;
	}


	/**
	 * Slots are created on first use and then reused. init() clears whatever the previous batch
	 * left in the event.
	 */
	private void reinitializeCBE(){
		if (messages[arrayIndex] == null)
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		messages[arrayIndex].init();
		

		messages[arrayIndex].setGlobalInstanceId(Guid.generate());

		// Create the sourceComponentID object and set its attributes
		ComponentIdentification sourceComponentID = eventFactory.createComponentIdentification();
		sourceComponentID.setLocation(localHostId);
		sourceComponentID.setLocationType(localHostIdFormat);
		sourceComponentID.setComponent("Tivoli Access Manager for e-business");
		sourceComponentID.setSubComponent("Unknown");
		sourceComponentID.setComponentType("LDAP Server");
		sourceComponentID.setComponentIdType("ProductName");

		// Set the sourceComponentIdentification to the CBE event
		messages[arrayIndex].setSourceComponentId(sourceComponentID);

		// Create a situation
		messages[arrayIndex].setSituation(createSituation());		
	}

	private Situation createSituation()
	{
		Situation cbeSituation = eventFactory.createSituation();
		
		boolean defaultSituation = true;
		
		if (returnCode != null && returnCode.trim().length() > 0)
		{
			char firstChr = returnCode.charAt(0);
			
			// "202" is tested before the general '2' branch so it counts as initiated, not
			// completed. 1xx and 3xx are also initiated, other 2xx are completed, and 4xx/5xx are
			// unsuccessful. Any other code, or no code, falls through to a ReportSituation.
			if (returnCode.equals("202") || firstChr == '3' || firstChr == '1'){
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();		
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
			
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
				
				defaultSituation = false;
			}else if(firstChr == '2'){
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();		
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
			
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
				
				defaultSituation = false;
			} else  if(firstChr == '4' || firstChr =='5'){
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();		
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
			
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
				
				defaultSituation = false;
			} 
			
		}
		
		if(defaultSituation){
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}
	
	/**
	 * Only the first digit counts. For example, "503" gives 60, "404" gives 40, and "200", "-" or
	 * a missing code gives 10.
	 */
	protected void determineSeverity(){
		  //return returnCode determines severity. Nulls are considered Normal.
		  if(returnCode != null && returnCode.trim().length()>0){
			  char firstChr = returnCode.charAt(0);
			  
			  switch(firstChr){
			  case '5': severity=60;
			   		break;
			  case '4': severity=40;
			   		break;
			  default:  severity=10;
			  break;
			  }
		  }else
			severity=10;
	}
	
	/**
	 * Both indices point at the bracket characters themselves. The text between them, trimmed, is
	 * passed to the timestamp formatter.
	 */
	protected boolean parseDate(int startIndex, int endIndex){
		if(curLine.charAt(startIndex)=='[' && curLine.charAt(endIndex)==']'){
			currentTimeStamp = new StringBuffer(getFormattedCreationTime(curLine.substring(startIndex+1, endIndex).trim()));			  
			return true;
		}else
			return false;
	  }
	
	/**
	  [05/Aug/2005:10:01:47 -0700] 203.0.113.10 Fri_Aug_05_10:01:47 127.0.0.1.1155_80_203.0.113.10.2352 - -
	
	  Format generally is:
	  
	 <client IP address> <CTX_id> <date> <time> <method> <http header>
	 
	 where:
	 	<client IP address> is the IP address of the client
		<CTX_id> is the context id, comprised of:
		<listening_host> _ <listening_port> _ <host > . <port_number>
		<date> is the date and time of the request: month, day, hour, minutes, seconds
		<method> is the HTTP used to make the request
		<http header> the header of the HTTP packet
	
	<example>
	<req> [01/Apr/2002:17:19:54 -0700] phantom Mon_Apr__1_17:19:54 172.16.13.136.2054_80_172.16.13.136.8599 - GET /logout.html 200 3012 HTTP/1.0[\r][\n]</req>
	<fthru> [Host[shop.example]Ssock[172.16.29.129.8599]Dsock[203.0.113.80.80]Ssnum[38][\r]</fthru>
	<fthru> [User-Agent[Mozilla/4.0 (compatible; MSIE 4.01; Windows 98)][\r]</fthru>
	<fthru> [Accept[image/gif, image/jpeg, image/pjpeg, image/x-xbitmap, image/png, * []\r]</fthru>
	<fthru> [Accept-Language[en-us]Ssock[172.16.29.129.8599]Ssnum[38][\r]</fthru>
	 
	 **/
	protected boolean parseLogRecord(){
		// try using StringTokenizer as the default delimiter is " "
		StringTokenizer st = new StringTokenizer(curLine, " ");
		
		// count tracks how many tokens are still unread. Every nextToken() below is guarded by
		// count-- >= 1, so a short line leaves the remaining fields unset.
		int count = st.countTokens();
		
		//get client IP:
		if(count--  >= 1)
		{			
			clientIP = st.nextToken();
		}
		
		//Check for the IP address being valid else return false
		if (!ParserUtilities.isValidIPAddress(clientIP)){
			return false;
		}
		
		// skip the next token
		if(count--  >= 1)
		{
			// skip this:
			st.nextToken();
		}
		
		//get userID
		if(count--  >= 1)
		{
			userID = st.nextToken();
			// "-" means no user, so the field is left null.
			if(userID!=null && userID.equals("-"))
				userID = null;
		}
		
		//Get the date substring
		int currentIndex = curLine.indexOf("[");
		if(currentIndex == -1){
			return false;
		}else{			
			int previousIndex = currentIndex;		
			
			currentIndex = curLine.indexOf("]", previousIndex);
				
			if(currentIndex == -1)
				return false;
			else{
				if(!parseDate(previousIndex, currentIndex))
					return false;
				else{
					// skip the two date tokens
					if(count-- >= 1)
					{
						// skip this:
						st.nextToken();
					}
					if(count-- >= 1)
					{
						// skip this:
						st.nextToken();
					}
					if(count-- >= 1)
					{
						// get method
						method = st.nextToken();						
					}
					
					// A quoted request of "-" arrives as the token "\"-\"". Once the leading quote
					// is dropped it becomes "-\"" of length 2, which marks a record with no
					// request line. Its message is everything after the closing bracket.
					if(method!=null && method.charAt(0)=='\"'){
						method = method.substring(1);
						//if method is "--
						if(method.length() == 2 && method.charAt(0)=='-'){
							method = null;
							
							message = curLine.substring(currentIndex+1).trim();
							if(count-- >= 1)
							{
								// get return code:
								returnCode = st.nextToken();
							}
							if(returnCode.equals("-"))
								returnCode = null;
							if(count-- >= 1)
							{
								// get fileSize
								fileSize = st.nextToken();
								if(fileSize.equals("-"))
									fileSize = null;
							}
							if(count-- >= 1)
							{
								// get userAgent
								userAgent = st.nextToken();	
								if(userAgent.charAt(0)=='\"')
									userAgent = userAgent.substring(1);
								
								int userAgentLength = userAgent.length();
								if(userAgent.charAt(userAgentLength-1)=='\"')
									userAgent = userAgent.substring(0,userAgentLength-1);
								if(userAgent.equals("-"))
									userAgent = null;
							}
							if(count-- >= 1)
							{
								// get referer
								referer = st.nextToken();
								if(referer.charAt(0)=='\"')
									referer = referer.substring(1);
								
								int refererLength = referer.length();
								if(referer.charAt(refererLength-1)=='\"')
									referer = referer.substring(0,refererLength-1);
								if(referer.equals("-"))
									referer = null;
							}
							
							return true;
						}
					}					
				}
			}
		}
		
		//Create message 
		message = curLine.substring(currentIndex+1).trim();
		
		
		// The file name sits between the first space and the closing quote of the request. For
		// example, "GET /a.html HTTP/1.0" 200 gives "/a.html HTTP/1.0". Its last word, "
		// HTTP/1.0", contains "HTTP", so fileName becomes "/a.html".
		int fileNameStartIndex = message.indexOf(' ');
		int fileNameEndIndex = message.indexOf("\" ");
		if(fileNameStartIndex >= 0  && fileNameEndIndex>=0 && fileNameStartIndex < fileNameEndIndex){
			String tmpFileName = message.substring(fileNameStartIndex, fileNameEndIndex).trim();
			fileNameEndIndex = tmpFileName.lastIndexOf(' ');
			if(fileNameEndIndex == -1)
				fileName = tmpFileName;
			else{
				String misc = tmpFileName.substring(fileNameEndIndex);
				// A trailing word that is not a protocol or a '>' marker is kept as part of the
				// file name.
				if(misc.indexOf("HTTP")>-1 || misc.indexOf('>')>-1)
					fileName = tmpFileName.substring(0, fileNameEndIndex);
				else
					fileName = tmpFileName;
			}				
		}
		
		
		// Check if it is a quoted filename?
		if(fileName != null){
			// skip the tokens up to the end of the quoted request
			String temp = null;
			if(count-- >= 1)
			{
				temp = st.nextToken();
			}
			
			// Tokens are consumed until one containing a quote ends the request. A token holding
			// an escaped quote (\") does not end it, so reading continues.
			while ((!temp.endsWith("\"") && temp.indexOf('\"')==-1) || temp.indexOf("\\\"")>-1){
				if (count-- >= 1)
					temp = st.nextToken();
				else
					break;
				}
		}
		
		if(count-- >= 1)
		{
			// get return code:
			returnCode = st.nextToken();
			// When the protocol version is a separate token after the request, it is skipped so
			// the status code is read next.
			if (returnCode.startsWith("HTTP")){
				if (count-- >= 1){
					returnCode = st.nextToken();
				}
			}
		}
		
		// "-" in the status position means no code. Severity and situation then use their
		// defaults.
		if(returnCode.equals("-"))
			returnCode = null;
		
		if(count-- >= 1)
		{
			// get fileSize
			fileSize = st.nextToken();
			if(fileSize.equals("-"))
				fileSize = null;
		}
		
		if(count-- >= 1)
		{
			// get userAgent
			userAgent = st.nextToken();
			// Surrounding double quotes are stripped before the "-" check. This way both "-" and
			// \"-\" read as absent.
			if(userAgent.charAt(0)=='\"')
				userAgent = userAgent.substring(1);
			
			int userAgentLength = userAgent.length();
			if(userAgent.charAt(userAgentLength-1)=='\"')
				userAgent = userAgent.substring(0,userAgentLength-1);
			if(userAgent.equals("-"))
				userAgent = null;
		}
		
		if(count-- >= 1)
		{
			// get referer
			referer = st.nextToken();
			// The same quote stripping and "-" handling applies to the referer.
			if(referer.charAt(0)=='\"')
				referer = referer.substring(1);
			
			int refererLength = referer.length();
			if(referer.charAt(refererLength-1)=='\"')
				referer = referer.substring(0,refererLength-1);
			if(referer.equals("-"))
				referer = null;
		}
		return true;				
	}

	

	
	/**
	 * Builds one event from all buffered non-record lines, always at severity 10. The text appears
	 * both as the msg and as the "CGI_debugging_output" element.
	 */
	private void createCGIDebuggingOutputCBE(){
		reinitializeCBE();
		messages[arrayIndex].setSequenceNumber(getSequenceNumber(currentTimeStamp.toString()));
		messages[arrayIndex].setCreationTime(currentTimeStamp.toString());
		messages[arrayIndex].setMsg(cgiDebuggingOutput.toString().trim());
		messages[arrayIndex].setSeverity((short)10);
		messages[arrayIndex].addExtendedDataElement(createStringEDE("CGI_debugging_output", cgiDebuggingOutput.toString().trim()));
	}
	
	/**
	 *  resets the temp instance variables after finishing the parsing of each log record.
	 *
	 */
	protected void reset(){
		// Every per-record field is cleared so values from one line cannot leak into the next.
		userID = null;
		method = null;
		returnCode = null;
		clientIP = null;
		fileName = null;
		fileSize = null;
		referer = null;
		userAgent = null;
		message = null;
		currentTimeStamp = null;
		// A new buffer is started because the old contents have already been emitted as an event.
		cgiDebuggingOutput = new StringBuffer();
	}
}
