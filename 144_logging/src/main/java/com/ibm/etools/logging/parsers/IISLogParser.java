package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Contains the main logic of the IIS log file parsing.
 */
public class IISLogParser extends AbstractLogParser 
{
	private String line 					= null;
	private String softwareName 			= null;
	private String fieldIds 				= null;
	private HashMap IISMap 					= null;
	private ArrayList intEDE 				= null;
	private String creationTime 			= "";
	
	private static final int LOG_TYPE_UNKNOWN 	= 0;
    private static final int LOG_TYPE_W3C 		= 1;
    private static final int LOG_TYPE_NCSA 		= 2;
    private static final int LOG_TYPE_IIS 		= 3;
    /**
     * Static, so a setConfiguration call on any instance changes the log type for every parser
     * instance.
     */
    private static int logType 					= LOG_TYPE_UNKNOWN;
	
	private StringTokenizer fieldIdentifiers 	= null;
	private StringTokenizer fieldValues 		= null;
	private ArrayList fieldMap 					= null;

	/**
	 * Function 	: 	getDefaultDateFormats
	 *
	 * Return  		: 	An Array of date formats which is set as 
	 * 					"[dd/MMM/yyyy:HH:mm:ss z]"
	 */
	 public String[] getDefaultDateFormats() 
	 {
		 // Matches the NCSA timestamp built from DATE-CLF and GMT_OFF, e.g. "[10/Oct/2000:13:55:36
		 // -0700]".
		 return new String[]{"[dd/MMM/yyyy:HH:mm:ss z]"};
	 }
	 
	/**
	 * Function 	: 	setConfiguration
	 * 
	 * Description  : This method is implemented to set the configurations for the Parser.
	 * 				  This will also set the log type and initialize the Field Map.
	 *  
	 * Parameter	: 	Hashtable object which has to be set as configuration table

	 * Throws 		: 	Exception LogParserException
	 * 				  	Any exception while setting the configuration for Parser
	 */
	public void setConfiguration(Hashtable table) throws LogParserException 
	{			
		super.setConfiguration(table);
		// Must run before parsing because formatCommonType and processFldValPairs branch on
		// logType.
		logMessageType((String)table.get("log_type"));
		initFieldsForMap();
	}
	
	/**
	 * Function 	: 	getName
	 * 
	 * Return 		: 	This method returns a String "IIS Web Server Log" to identify the default
	 * 					name of this parser.
	 */
	public String getName() 
	{
		return "IIS Web Server Log";
	}

	/**
	 * Function 	: 	getVersion
	 * 
	 * Return  		:  	This functions returns a String to identify the default version of this parser.
	 */
	public String getVersion() 
	{
		return "5.1.2";
	}

	/**
	 * Function 	: 	preParse
	 * 
	 * Description  : Creates the field map and the array of CommonBaseEvent messages
	 * 				  that is filled while parsing.
	 *  
	 * Throws 		: 	Exception LogParserException
	 * 				  	If any error occurred on pre parsing.
	 */
	public void preParse() throws LogParserException 
	{
		super.preParse();
		try 
		{
			// Holds only the fields listed in fieldMap for the current line; parseNext clears it
			// per line.
			IISMap = new HashMap(30);
			// Events are created once and reused across batches; parseNext calls init() on each
			// before filling it.
			messages = new CommonBaseEvent[MessageArraySize];
			for (int i = 0; i < MessageArraySize; i++) 
			{
				messages[i] = eventFactory.createCommonBaseEvent();
			}
		} 
		catch (Throwable t) 
		{
			getExceptionHandler().handleException(t,LogParserUtilities.getResourceString("IIS_LOG_PARSER_ERROR_"));
		}
	}
	
	/**
	 * Function 	: 	parseNext
	 * 
	 * Return 	: 	CommonBaseEvent[] 
	 * 				It returns CommonBaseEvent messages which are created from the fields 
	 * 				encountered while parsing the lines of the log file. 
	 * 				It generates the SituationType and will stop the parsing once the end of file is reached.
	 *  
	 * 
	 * Throws 		: 	Exception LogParserException
	 * 				  	Any exception during generation of the CommonBaseEvent.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException 
	{
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
		arrayIndex = 0;
		line = readALine();
		try 
		{
			while (line != null) 
			{
				line = line.trim();
				if (line.length() == 0) 
				{
					line = readALine();
					continue;
				}
				if (formatCommonType(line) == false) 
				{
					line = readALine();
					continue;
				}
				// A slot may have been nulled when the previous partial batch was returned, so it
				// is recreated here.
				if (messages[arrayIndex] == null) 
				{
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}
				CommonBaseEvent IISLogEntry = messages[arrayIndex];

				IISLogEntry.init();

				IISLogEntry.setGlobalInstanceId(Guid.generate());
				IISLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
				IISLogEntry.getSourceComponentId().init();

				// Values pair with identifiers by position, so a line whose token count differs
				// from the field list is not used. It ends the current batch, and if the batch is
				// still empty the parser marks end of file.
				if (fieldIdentifiers.countTokens() == fieldValues.countTokens()) 
				{
					// Without clearing, a field missing from this line would keep the previous
					// line's value.
					IISMap.clear();
					while (fieldIdentifiers.hasMoreTokens()) 
					{
						processFldValPairs(fieldIdentifiers.nextToken(),(fieldValues.nextToken()).trim(),IISLogEntry);
					}
					// Runs after all pairs are stored, because these three helpers read only
					// IISMap. The source component id must already be set, as it is just above.
					setMessageInstanceVariable(IISLogEntry);
					createMessageSourceIDInstanceVariable(IISLogEntry);
					createSituationInstanceVariable(IISLogEntry);
				} 
				else break;
				arrayIndex++;
				recordCount++;

				if (arrayIndex == MessageArraySize) 
				{
					arrayIndex = 0;
					return messages;
				}
				line = readALine();
			}
			// Reported when no line has been read or no record produced.
			if ((curLineNumber == 0) || (recordCount == 0) )
			{
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}
			if (arrayIndex == 0) 
			{
				temp = (CommonBaseEvent[]) null;
				setEndOfFile();
			} 
			else
			{
				// Trailing slots are nulled so callers see only this batch's events; unused slots
				// would otherwise still hold older events.
				for (int i = arrayIndex; i < MessageArraySize; i++) 
				{
					messages[i] = null;
				}
				temp = messages;
			}
			return temp;
		} 
		catch (Exception e) 
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),curLineNumber,line);
		}
		return temp;
	}

	/**
	 * Function 	:	createMessageSourceIDInstanceVariable
	 * 
	 * Description 	: 	This is a helper function used to set the component id,component type,component 
	 * 					id type ,location , sub component and location type 
	 * 					of the CommonBaseEvent . 
	 * Parameter	: 	CommonBaseEvent message
	 * 
	 * Throws 		: 	Exception LogParserException
	 * 				 	Any exception during setting the component id,component type,component 
	 * 					id type,location, sub component and location type. 
	 */
	private void createMessageSourceIDInstanceVariable(CommonBaseEvent message) throws LogParserException 
	{
		try 
		{
			ComponentIdentification sourceComponentId = message.getSourceComponentId();
			sourceComponentId.setComponentType("Web_Server");
			sourceComponentId.setComponentIdType("ProductName");
			if (softwareName != null) sourceComponentId.setComponent(softwareName.trim());
			else sourceComponentId.setComponent("Microsoft Internet Information Services");
			
			String location = null;
			
			// The server IP wins over the computer name as location. The name is then kept as an
			// extended data element so it is not lost.
			location = (IISMap.get("s-ip") == null ? "-" : IISMap.get("s-ip").toString());
			if (!location.equalsIgnoreCase("-")) 
			{
				sourceComponentId.setLocation(location);
				sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(location));
				setAsEDE("s-computername", (String) IISMap.get("s-computername"), message);
			} 
			else 
			{
				location = (IISMap.get("s-computername") == null ? "-" : IISMap.get("s-computername").toString());
				if (!location.equalsIgnoreCase("-")) 
				{
					sourceComponentId.setLocation(location);
					sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(location));
				} 
				else 
				{
					// The local host is used when the line names neither an IP nor a computer.
					sourceComponentId.setLocation(localHostId);
					sourceComponentId.setLocationType(localHostIdFormat);
				}
			}
			String subComp = null;

			subComp = (IISMap.get("s-sitename") == null ? "-" : IISMap.get("s-sitename").toString());
			if (!subComp.equalsIgnoreCase("-")) sourceComponentId.setSubComponent(subComp);
			else sourceComponentId.setSubComponent("Unknown");
		} 
		catch (Exception e) 
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber,line);
		}
	}

	/**
	 * Function 	: 	createSituationInstanceVariable
	 * 
	 * Description	:	This is a helper function used to set the Situation(Category Name and 
	 * 					SituationType) of the CommonBaseEvent 
	 * 
	 * @param message
	 */
	private void createSituationInstanceVariable(CommonBaseEvent message) 
	{
		String status = (IISMap.get("sc-status") == null ? "-" : IISMap.get("sc-status").toString());
		message.setSituation(createSituation(status));
	}

	/**
	 * Function	 	:	createSituation
	 * 
	 * Description	: 	This is a helper function used to determine the SituationType of
	 * 				  	the CommonBaseEvent.
	 * 				  	It sets the following situation types based on return codes:
	 * 				  	ReportSituation
	 * 				  	ReasoningScope=INTERNAL
	 * 				  	ReportCategory=LOG
	 * 				   	RequestSituation
	 * 				   	ReasoningScope=EXTERNAL
	 * 					SuccessDisposition=SUCCESSFUL
	 * 					SituationQualifier=REQUEST INITIATED
	 * 					SuccessDisposition=SUCCESSFUL
	 * 					SituationQualifier=REQUEST COMPLETED
	 * 					SuccessDisposition=UNSUCCESSFUL
	 * 					SituationQualifier=REQUEST INITIATED
	 *  
	 * @param returnCode
	 */
	private Situation createSituation(String returnCode) 
	{
		Situation cbeSituation = eventFactory.createSituation();
		if ((returnCode.equalsIgnoreCase("-")) || (returnCode.trim().length() <= 0)) 
		{
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		} 
		else 
		{
			char firstChr = returnCode.charAt(0);
			// 202, 1xx and 3xx count as initiated requests. Other 2xx codes count as completed.
			if ((returnCode.equals("202")) || (firstChr == '3')|| (firstChr == '1')) 
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
			} 
			else if (firstChr == '2') 
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
			} 
			else if ((firstChr == '4') || (firstChr == '5')) 
			{
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);
			}
		}
		return cbeSituation;
	}

	/**
	 * Function 	:	setMessageInstanceVariable
	 * 
	 * Description 	: 	This is a helper function used to set all the other common properties of the
	 * 					CommonBaseEvent.
	 * 					such as creationTime, sequenceNumber msgDataElement and msg
	 * 
	 * Throws 		: 	Exception LogParserException
	 * 				  	Any exception during setting the creationTime, sequenceNumber msgDataElement 
	 * 					msg of the CommonBaseEvent create the message
	 *  
	 * @param message
	 */
	private void setMessageInstanceVariable(CommonBaseEvent message)
			throws LogParserException 
	{
		try 
		{
			String date, time;
			String tmpCreationTime = null;

			// NCSA: "[10/Oct/2000:13:55:36" plus "-0700]" gives the string matching
			// getDefaultDateFormats. The exception is swallowed when either part is missing.
			if (logType == 2) 
			{
				try 
				{
					tmpCreationTime = new StringBuffer(String.valueOf(IISMap.get("DATE-CLF").toString())).append(" ").append(IISMap.get("GMT_OFF").toString()).toString();
				} 
				catch (Exception e) {}
			} 
			else if (logType == 1) 
			{
				date = IISMap.get("date") == null ? "-" : IISMap.get("date").toString();
				time = IISMap.get("time") == null ? "-" : IISMap.get("time").toString();
				if ((!date.equalsIgnoreCase("-")) && (!time.equalsIgnoreCase("-"))) 
				{
					tmpCreationTime = new StringBuffer(String.valueOf(date.trim())).append(" ").append(time.trim()).toString();
				} 
				else if (!date.equalsIgnoreCase("-")) 
				{
					tmpCreationTime = new StringBuffer(String.valueOf(date.trim())).append(" ").append("00:00:00").toString();
				} 
				else if (!time.equalsIgnoreCase("-")) 
				{
					// With no date, the bare time is passed on without a date part.
					tmpCreationTime = time;
				}
			} 
			else if (logType == 3) 
			{
				date = IISMap.get("date") == null ? "-" : IISMap.get("date").toString().trim();
				time = IISMap.get("time") == null ? "-" : IISMap.get("time").toString();
				if ((!date.equalsIgnoreCase("-")) && (!time.equalsIgnoreCase("-"))) 
				{
					tmpCreationTime = new StringBuffer(String.valueOf(date.trim())).append(" ").append(time.trim()).toString();
				} 
				else if (!date.equalsIgnoreCase("-")) 
				{
					tmpCreationTime = new StringBuffer(String.valueOf(date.trim())).append(" ").append("00:00:00").toString();
				} 
				else if (!time.equalsIgnoreCase("-")) 
				{
					tmpCreationTime = time;
				}
			}
			// When no time could be built, the previous creationTime is reused. For W3C this may
			// be the #Date header value.
			if (tmpCreationTime != null) creationTime = getFormattedCreationTime(tmpCreationTime);
			message.setSequenceNumber(getSequenceNumber(creationTime));
			message.setCreationTime(creationTime);
			message.setMsgDataElement(eventFactory.createMsgDataElement());
			message.getMsgDataElement().init();
			message.getMsgDataElement().setMsgId("");
			String msg = IISMap.get("cs-uri-stem") == null ? "-" : IISMap.get("cs-uri-stem").toString();
			
			if (!msg.equalsIgnoreCase("-")) 
			{
				// The message is capped at 1024 characters, and the full URI stem is kept in a
				// "message" element. Example: a 1500-character stem gives a 1024-character msg
				// plus the 1500-character element.
				if (msg.length() > 1024) 
				{
					message.setMsg(msg.substring(0, 1024));
					message.addExtendedDataElement(createStringEDE("message", msg));
				} 
				else message.setMsg(msg);
			}
			String status = IISMap.get("sc-status") == null ? "-" : IISMap.get("sc-status").toString();
			determineSeverity(message, status);
			message.setExtensionName("CommonBaseEvent");
		} 
		catch (Exception e) 
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber,line);
		}
	}
	
	/**
	 * Function 	:	determineSeverity
	 * 
	 * Description 	: 	This is a helper function used to determine the CommonBaseEvent severity
	 * 					based on IIS status code
	 * Return 		: 	Default severity is 10.
	 * 
	 *  
	 * @param message
	 * @param returnCode
	 */
	protected void determineSeverity(CommonBaseEvent message,String returnCode) 
	{
		// 4xx gives 40, 5xx gives 60, anything else, "-" or empty gives 10.
		if ((returnCode != null) && (returnCode.trim().length() > 0))
		{
			char firstChr = returnCode.charAt(0);
			switch (firstChr)
			{
				case '4': 
					message.setSeverity((short) 40);
					break;
					
				case '5': 
					message.setSeverity((short) 60);
					break;
					
				default: 
					message.setSeverity((short) 10);
			}
		} 
		else 
			message.setSeverity((short) 10);
	}

	/**
	 * Function 	:	logMessageType
	 * 
	 * Description	: 	This is a helper function used to determine the log message type(W3C,NCSA,MS IIS)
	 * 					
	 *  
	 * @param log_type_str
	 */
	public void logMessageType(String log_type_str) 
	{
		// A null type selects the IIS format. An unrecognised non-null string leaves logType as it
		// was.
		if (log_type_str == null) 
		{
			logType = 3;	//Default is IIS
			return;
		}
		if (log_type_str.equalsIgnoreCase("W3C Extended Log File Format")) 
		{
			logType = 1;
		} 
		else if (log_type_str.equalsIgnoreCase("Microsoft IIS Log File Format")) 
		{
			logType = 3;
		} 
		else if (log_type_str.equalsIgnoreCase("NCSA Common Log File Format")) 
		{
			logType = 2;
		}
	}

	/**
	 * Function 	:	formatCommonType
	 * 
	 * Description 	: 	This is a helper function used to prepare the field tokenizers for the log type 
	 * 					(W3C,NCSA,MS IIS) and return true if the line holds field values, else will return false and 
	 * 					the line is not used for processing.
	 * Return 		: Return True if format is correct else False.
	 * 
	 *  
	 * @param  line
	 */
	private boolean formatCommonType(String line) 
	{
		if (logType == 3) 
		{
			// Fixed list of 15 names, so a comma-split IIS line must yield exactly 15 tokens.
			if (fieldIds == null) 
			{
				fieldIds = "c-ip cs-username date time s-sitename s-computername s-ip time-taken sc-bytes cs-bytes sc-status sc-win32-status cs-method cs-uri-stem Unknown";
			}
			fieldValues = new StringTokenizer(line, ",");
		} 
		else if (logType == 1) 
		{
			// Directive lines return false so they are never used as records. #Fields replaces the
			// field list for all following lines.
			if (line.startsWith("#")) 
			{
				if (line.startsWith("#Software:"))
					softwareName = line.substring("#Software:".length()).trim();
				else if (line.startsWith("#Date:"))
					creationTime = new StringBuffer(String.valueOf(line.substring("#Date:".length()).trim().replace(' ','T'))).append(".000000").append("Z").toString();
				else if (line.startsWith("#Fields:")) 
					fieldIds = line.substring("#Fields:".length()).trim();
				return false;
			} 
			else 
				fieldValues = new StringTokenizer(line);
		} 
		else if (logType == 2) 
		{
			if (fieldIds == null) 
			{
				fieldIds = "c-ip cs-user-log cs-username DATE-CLF GMT_OFF cs-method cs-uri-stem cs-version sc-status sc-bytes";
			}
			// The request part stays quoted after whitespace splitting. For example, "GET and
			// HTTP/1.0" arrive as two tokens carrying the quote characters.
			fieldValues = new StringTokenizer(line);
		}
		fieldIdentifiers = new StringTokenizer(fieldIds);
		return true;
	}

	/**
	 * Function 	:	processFldValPairs
	 * 
	 * Description 	: 	It process the name value pair and it will parse the key 
	 * 					and values inorder to set the key and values to proper 
	 * 					CBE elements type such as AppData or ComponentIdentification 
	 * 
	 * Throws 		: 	Exception LogParserException
	 * 					Any exception during processing the name value pair and it will parse the key and value
	 *  
	 * @param  field
	 * @param  value
	 */
	private void processFldValPairs(String field, String value, CommonBaseEvent message) throws LogParserException 
	{
		try 
		{
			if (logType == 2) 
			{
				// These strip the leading quote from the method token and the trailing quote from
				// the version token.
				value = field.equalsIgnoreCase("cs-method") ? value.substring(1) : value;
				value = field.equalsIgnoreCase("cs-version") ? value.substring(0, value.length() - 1) : value;
			}
			// Fields in fieldMap go only to IISMap; all others become extended data elements.
			if (fieldMap.contains(field)) IISMap.put(field, value);
			else setAsEDE(field, value, message);
		} 
		catch (Exception e) 
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IIS_LOG_PARSER_OR_CREATE_MESSAGE_ERROR_"),
					curLineNumber,line);
		}
	}

	/**
	 * Function 	:	setAsEDE
	 * 
	 * Description 	: 	This is a helper function used to set the value as Extended data 
	 * 					element(EDE) inorder to assign the values to AppData or ComponentIdentification
	 * Throws 		: 	Exception LogParserException
	 * 				  	Any exception during assigning the values to EDE
	 *  
	 * @param  field
	 * @param  value
	 */
	private void setAsEDE(String field, String value,CommonBaseEvent message) throws LogParserException 
	{
		try 
		{
			// Missing or "-" values create no element.
			if (value == null || value.equalsIgnoreCase("-")) return;
			if (field.equalsIgnoreCase("cs(Cookie)")) 
			{
				ExtendedDataElement ExtendedEles = eventFactory.createExtendedDataElement();
				ExtendedEles.setName(field);
				ExtendedEles.setType("noValue");
				int index = -1;
				// Cookie pairs are separated by ";+". For example, "a=1;+b=2" gives children a=1
				// and b=2. Each pair splits at its first '='. A pair without '=' throws, and the
				// throw goes to the exception handler.
				while ((index = value.indexOf(";+")) != -1) 
				{
					String childEles = value.substring(0, index);
					ExtendedEles.addChild(childEles.substring(0, childEles.indexOf('=')),childEles.substring(childEles.indexOf('=') + 1));
					value = value.substring(index + 2);
				}
				ExtendedEles.addChild(value.substring(0, value.indexOf('=')),value.substring(value.indexOf('=') + 1));
				message.addExtendedDataElement(ExtendedEles);
				return;
			}
			// s-port is stored as an int, so a non-numeric port is reported through the exception
			// handler.
			if (intEDE.contains(field)) message.addExtendedDataElementWithIntValue(field, Integer.parseInt(value));
			else message.addExtendedDataElement(field, value);
		} 
		catch (Exception e) 
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IIS_LOG_PARSER_OR_CREATE_MESSAGE_ERROR_"),
					curLineNumber,line);
		}
	}

	/**
	 * Function 	: 	initFieldsForMap
	 * 
	 * Description 	: 	This is a helper function used to set the field map and will initialize
	 * 					the field variables like s-ip,s-computername,cs-uri-stem,date,time,sc-status
	 *  
	 */
	private void initFieldsForMap() 
	{
		// Rebuilt on every setConfiguration call. These names feed the message, source and
		// situation helpers instead of becoming extended data elements.
		fieldMap = new ArrayList();
		fieldMap.add("s-ip");
		fieldMap.add("s-computername");
		fieldMap.add("DATE-CLF");
		fieldMap.add("GMT_OFF");
		fieldMap.add("date");
		fieldMap.add("time");
		fieldMap.add("cs-uri-stem");
		fieldMap.add("s-sitename");
		fieldMap.add("sc-status");
		intEDE = new ArrayList();
		intEDE.add("s-port");
	}
}
