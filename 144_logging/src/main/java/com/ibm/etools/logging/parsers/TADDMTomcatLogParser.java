/*
 * Turns Tomcat server log files, including ones written to standard output, into CommonBaseEvent
 * objects handed back in fixed-size batches. parseNext reads lines through readALine and uses
 * isStartOfRecord to find the first line of each record. It then picks a record layout and lets
 * parseRecord or parseStdOutLogFileRecord collect the record's text, severity and situation into
 * instance fields, which createMessage copies into the next slot of the inherited messages array.
 * A record ends only when the first line of the next one has been read, so that line is kept in
 * currentLine and newRecord is set to 1, and the next pass does not read past it. Date detection
 * in parseCreationTime also stores the record's date text in pcreationTime, which parseRecord
 * needs to split the header and fill the creation time, so the start check must run before a
 * record is parsed.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.io.File;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TADDMTomcatLogParser extends AbstractLogParser
{
	/**
	 * Result of the most recent isStartOfRecord check.
	 */
	private boolean bstart;
	/**
	 * Type 1 records are a dated line with class and method names followed by message lines; type
	 * 2 records are a dated line with a bracketed thread ID and the message. Outside stdout mode
	 * parseNext sets exactly one of them, and createMessage picks its layout from them.
	 */
	private boolean isRecordType1;
	private boolean isRecordType2;
	/**
	 * Formatted creation time of the current record; null after a reset, which is how parseRecord
	 * knows to fill it from the first message line.
	 */
	private String cbetime;
	/**
	 * Line being examined; after a record is parsed it holds the first line of the following
	 * record, or null at end of input.
	 */
	private String currentLine;
	/**
	 * Message text of the current record, emptied in place by resetRecordBuffers; createMessage
	 * skips records whose text is blank.
	 */
	protected StringBuffer messageString;
	/**
	 * 0 means not chosen yet, 1 to 6 select a specific situation in createSituation and 7 a plain
	 * report; setSituationCode only replaces 0 or 7.
	 */
	private int situationCode;
	private Situation situation;
	private String strClassName;
	private String strMethod;
	private String strExceptionName;
	/**
	 * 1 when currentLine already holds the first line of the next record, so parseNext must not
	 * read another line; being static, the value is shared by every instance of the parser.
	 */
	protected static int newRecord;
	/**
	 * CBE severity of the current record as set by setSeverity, or 50 for stdout records; 0 after
	 * a reset.
	 */
	private short severity;
	private String threadId;
	public String strAdapterType;
	/**
	 * Set once the first ErrorManager line is seen and never cleared in this class; from then on
	 * only such lines start records.
	 */
	private boolean isStdOutLogFile;
	/**
	 * True when a type 1 header holds only date, class and method, so the message starts on the
	 * next line; parseNext sets it false after joining the header and the next line for filtering.
	 */
	private boolean readNextLine;
	/**
	 * Prefix removed from a type 1 class name before it is stored.
	 */
	private String STR_CLASS = "class";
	/**
	 * Date text of the record start not yet turned into cbetime; parseCreationTime fills it only
	 * when empty and parseRecord empties it after use, so it then picks up the date of the next
	 * record start.
	 */
	String pcreationTime;
	/**
	 * Date text found on the line most recently checked, used to bound how far the thread-ID
	 * bracket may sit from the line start.
	 */
	String ncreationTime;
	
	//severity translations for the file locale
	ResourceBundle sevResourceBundle = null;						
	 
	/**
	 * Severity words are looked up through getTranslatedSeverity so that lines in the file
	 * locale's wording also match; a word with no translation is matched as written.
	 */
	private String STR_ERROR = "ERROR";
	private String STR_SEVERE = "SEVERE";
	private String STR_WARNING = "WARNING";
	private String STR_WARN = "WARN";
	private String STR_FINE = "FINE";
	private String STR_FINER = "FINER";
	private String STR_FINEST = "FINEST";
	private String STR_INFO = "INFO";
	private String STR_DEBUG = "DEBUG";
	private String STR_CONFIG = "CONFIG";
	
	/**
	 * Strings start empty rather than null so the equals and length checks in the parse methods
	 * can run before any record has been read.
	 */
	public TADDMTomcatLogParser()
	{
		bstart = false;
		isRecordType1 = false;
		isRecordType2 = false;
		readNextLine = true;
		newRecord = 0;
		severity = 0;
		situationCode = 0;
		currentLine = "";
		strClassName = "";
		strMethod = "";
		threadId = "";
		strAdapterType = "";
		cbetime = "";
		situation = null;
		messageString = new StringBuffer();
		isStdOutLogFile = false;
		strExceptionName = "";
		pcreationTime = "";
		ncreationTime = "";
	}
	
	/**
	 * Default patterns: one with a 24-hour clock and milliseconds, one with a month name and an
	 * AM/PM marker, and one with dots between the time fields.
	 */
	public String[] getDefaultDateFormats() 
	{
		return new String[] 
		      {"yyyy-MM-dd HH:mm:ss,SSS",
			   "MMM dd, yyyy hh:mm:ss a", "dd-MMM-yyyy HH.mm.ss" };
	}
	

	
	/**
	 * Clears only per-record state; currentLine, newRecord, pcreationTime, readNextLine and
	 * isStdOutLogFile carry over because they describe the look-ahead line or the whole file.
	 */
	private void resetRecordBuffers()
	{
		 bstart = false;
		 isRecordType1 = false;
		 isRecordType2 = false;
		 strClassName = "";
		 strMethod = "";
		 threadId = "";
		 severity = 0;
		 situationCode = 0;
		 situation = null;
		 messageString.setLength(0);
		 strExceptionName = "";
		 cbetime = null;
	
	}
	
	/**
	 * Sets the configuration.
	 * @param table	Configuration properties.
	 * @exception  LogParserException	when the configuration values are not set properly.
	 */
	public void setConfiguration(Hashtable table) throws LogParserException
	{
		try
		{
			// The adapter type picks the source component name in createMessage and the name
			// returned by getName.
			this.strAdapterType = (String)table.get("adaptertype");
			String sPath = (String)table.get("file_path");
			File file = new File(sPath);
			String s_name = file.getName();
			// Text between the first underscore and the first dot is read as year (4 characters),
			// month (2) and day (2), e.g. a_YYYYMMDD.log gives YYYY, MM and DD; any failure, such
			// as a name with no dot, is swallowed so the superclass still gets the table.
			if(s_name.indexOf("_") != -1)
			{
			String sDate = (String)s_name.substring(s_name.indexOf("_")+1, s_name.indexOf("."));
			table.put("year",sDate.substring(0, 4));
			table.put("month",sDate.substring(4, 6));
			table.put("day",sDate.substring(6, 8));
			}			
		}
		catch (Throwable romEx) {}
		// initializeResourceBundle runs after the superclass has taken the table, since it reads
		// the inherited fileLocale.
		super.setConfiguration(table);
		initializeResourceBundle(fileLocale); 
	}
	
	/**
	 * @param fileLocale
	 */
	protected void initializeResourceBundle(Locale fileLocale)
	{
		//load the severity translations once the file locale is set
		try
		{
			// Uses the resource bundle that java.util.logging keeps for level names, loaded for
			// the file's locale; if anything fails, sevResourceBundle stays null.
			String bundle = Level.SEVERE.getResourceBundleName();
			if (bundle != null)
				sevResourceBundle = ResourceBundle.getBundle(bundle, fileLocale, this.getClass().getClassLoader());
		}
		catch (Exception e)
		{			
		}
	}
	
	/**
	 * @param s severity string
	 * @return translated severity constant
	 */
	protected String getTranslatedSeverity(String s)
	{
		// Falls back to the key itself: a null bundle or a missing key throws, the exception is
		// dropped and s is returned unchanged.
		String translated_severity = s;		
		try
		{
			translated_severity = sevResourceBundle.getString(s);
		}
		catch(Exception e)
		{
		}		
		return translated_severity;
	}
	
	/**
	 * Method that creates the CommonBaseEvent objet
	 * @return 1 if a CommonBaseEvent object was filled in, 0 if the message is empty.
	 * @exception LogParserException
	 */
	private int createMessage() throws LogParserException
	{
		
		
		// Blank text yields no event: 0 is returned and the array slot is left as it is, so
		// parseNext drops the record.
		if(messageString.toString().trim().equals(""))
		{
			return 0;
		}
		try
		{
			// An object already in the slot is reused and initialised again rather than replaced.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			//set the source component from local computer under which the adapter is running.
			ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
			srcComponent.init();

			srcComponent.setLocation(localHostId);
			srcComponent.setLocationType(localHostIdFormat);

			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");
							
			// Only the adapter types localhost, TADDM and stdout attach a source component; the
			// type comes from the configuration or is forced to stdout by isStartOfRecord.
			if(strAdapterType.equals("localhost"))
			{
				srcComponent.setComponent("TADDM Tomcat Server Localhost");
				srcComponent.setComponentType("ProductName");
				srcComponent.setComponentIdType("ProductName");
				
				messages[arrayIndex].setSourceComponentId(srcComponent);
			}
			else if(strAdapterType.equals("TADDM"))
			{
				srcComponent.setComponent("TADDM Tomcat Server");
				srcComponent.setComponentType("ProductName");
				srcComponent.setComponentIdType("ProductName");
				
				messages[arrayIndex].setSourceComponentId(srcComponent);
			}
			
			else if(strAdapterType.equals("stdout"))
			{
				srcComponent.setComponent("Apache Tomcat Server");
				srcComponent.setComponentType("ProductName");
				srcComponent.setComponentIdType("ProductName");
				
				messages[arrayIndex].setSourceComponentId(srcComponent);
			}

			// The branch follows the record-type flags as they stand when this runs; stdout
			// records have neither flag set, since parseNext clears them and parseCreationTime
			// returns early in stdout mode.
			if(isRecordType1)
			{
								
				// Example: a parsed name "class org.X" loses its prefix to become " org.X", which
				// the trim below turns into "org.X".
				if (!strClassName.equals("") && strClassName.startsWith(STR_CLASS))
							strClassName = strClassName.substring(STR_CLASS.length());
						
				srcComponent.setSubComponent("Apache Tomcat Server");
				
				//create the extended data element for class and method
				messages[arrayIndex].addExtendedDataElement(createStringEDE("ClassName", strClassName.trim()));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Method", 
																	strMethod.trim()));

				//set the CBE objects creation time.
				messages[arrayIndex].setCreationTime(cbetime);
				// The sequence number is taken from the same formatted time as the creation time.
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
				messages[arrayIndex].setSeverity(severity);
				messages[arrayIndex].setSituation(situation);

				if (!messageString.toString().trim().equals(""))
				{
					//if the message string is longer than 1024 characters, then split the message and put the 
					//remaining string in an extended data element
					if (messageString.length() > 1024)
					{
						// Example: a 1500-character message stores its first 1024 characters as
						// msg and all 1500 in the "message" extended data element.
						messages[arrayIndex].setMsg(messageString.substring(0,1024));
						messages[arrayIndex].addExtendedDataElement(
								createStringEDE("message", messageString.toString()));
					}
					else
					{
						messages[arrayIndex].setMsg(messageString.toString());
					}

					// createMessageIdentification returns the event's current message data
					// element, so unless it is overridden this puts back the element set earlier.
					messages[arrayIndex].setMsgDataElement(createMessageIdentification());
				}
				
				// createSourceComponet is an empty hook here; an override can adjust the event in
				// messages[arrayIndex] after it is filled.
				createSourceComponet();
			}
			else if(isRecordType2)
			{
						
				srcComponent.setSubComponent("IBM TADDM");
				
				// The thread ID goes on the source component attached earlier in this method for
				// the configured adapter type.
				messages[arrayIndex].getSourceComponentId().setThreadId(threadId.trim());
								
				//set the CBE objects creation time.
				messages[arrayIndex].setCreationTime(cbetime);
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
				messages[arrayIndex].setSeverity(severity);
				messages[arrayIndex].setSituation(situation);

				if (!messageString.toString().trim().equals(""))
				{
					//if the message string is longer than 1024 characters, then split the message and put the 
					//remaining string in an extended data element
					if (messageString.length() > 1024)
					{
						messages[arrayIndex].setMsg(messageString.substring(0,1024));
						messages[arrayIndex].addExtendedDataElement(
								createStringEDE("message", messageString.toString()));
					}
					else
					{
						messages[arrayIndex].setMsg(messageString.toString());
					}
				}
				createSourceComponet();
			}
			else if(isStdOutLogFile)
			{

				// Stdout records get no subcomponent and no class or method; their severity and
				// situation were fixed by parseStdOutLogFileRecord.
				messages[arrayIndex].setCreationTime(cbetime);
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
				messages[arrayIndex].setSeverity(severity);
				messages[arrayIndex].setSituation(situation);

				if (!messageString.toString().trim().equals(""))
				{
					//if the message string is longer than 1024 characters, then split the message and put the 
					//remaining string in an extended data element
					if (messageString.length() > 1024)
					{
						messages[arrayIndex].setMsg(messageString.substring(0,1024));
						messages[arrayIndex].addExtendedDataElement(
								createStringEDE("message", messageString.toString()));
					}
					else
					{
						messages[arrayIndex].setMsg(messageString.toString());
					}
				}
				//create the extended data element for exception name
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Exception Name",
																	strExceptionName.trim()));
			}				

		}
		catch (Exception e)
		{
			// Failures are reported with the line number and text, and the method still returns 1,
			// so parseNext counts the partly filled event.
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
							curLineNumber,
							currentLine);
		}

		return 1;
		

	}
	/**
	 * Has no body here, so type 1 and type 2 events keep exactly the fields createMessage sets.
	 */
	public void createSourceComponet()
	{
		
	}
	public MsgDataElement createMessageIdentification() {
		return messages[arrayIndex].getMsgDataElement();
		};
	
	
	/**
	 * Decides whether a line opens a record; apart from the ErrorManager case, detection and the
	 * side effects on pcreationTime and the type flags come from parseCreationTime.
	 */
	private boolean isStartOfRecord(String currentLine1) throws LogParserException
	{
		try
		{
			if(currentLine1 == null )
			{
				bstart = false;
			}
			// Blank lines never start a record, so they stay inside the current message.
			if (currentLine1.trim().length() == 0)
			{
				bstart = false;
			}
			else 
		    {

				// The first ErrorManager line switches the parser into stdout mode for the rest of
				// the file and changes the adapter type, which changes the source component set in
				// createMessage.
				if(currentLine1.trim().startsWith("java.util.logging.ErrorManager"))
				{
					bstart = true;
					if(!isStdOutLogFile)
					{
						isStdOutLogFile = true;
						strAdapterType = "stdout";
					}
					
					return bstart;
				}
				// In stdout mode only ErrorManager lines count, so dated lines are kept as message
				// text.
				if(isStdOutLogFile || !parseCreationTime(currentLine1))
				{
					bstart = false;
		        }
				else 
				{
					bstart = true;
				}

			}
		}
		catch (Exception e)
		{
			// Any failure counts as not a record start and is passed to the exception handler.
			bstart = false;
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("TOMCAT_TADDM_LOG_PARSER_ERROR_"),
							curLineNumber,
							currentLine);
		}
		return bstart;


	}
	
	
	/**
	 * Returns true when the line begins with a complete date; the date is searched within the
	 * first 50 characters of the currentLine field, which every caller passes as the argument.
	 */
	private boolean parseCreationTime(String currentLine1) throws LogParserException
	{
		try
		{
			if(isStdOutLogFile)
			{
				// Stdout records carry no date of their own; the creation time comes from
				// getFormattedCreationTime given null.
				cbetime = getFormattedCreationTime((String)null);
				return true;
			}
			String str = "";
			if(currentLine.length() > 50)
			{
				str = currentLine.substring(0,50).trim();
			}
			else
			{
				str = currentLine.trim();
			}
			Result result = findDate(str);
			if(result != null && result.isComplete())
			{
				ncreationTime = result.getDate();
			}
			else
			{
				return false;
			}

			// Filled only when empty, so while parseRecord has not yet consumed a record's date,
			// later dates do not overwrite it.
			if(pcreationTime == null || pcreationTime == "")
			{
				pcreationTime = ncreationTime;
			}
			// A date found further into the line, such as inside message text, does not make the
			// line a record start.
			if(!currentLine.startsWith(result.getDate()))
			{
				return false;
			}
			// Example: with 23 characters of date text, a '[' at index 24 is within 27, so the
			// line is type 2; a line with no '[' near the date is type 1.
			if(currentLine1.indexOf("[") <= ncreationTime.length() + 4 && currentLine1.indexOf("[") != -1)
			{
				isRecordType2 = true;
				isRecordType1 = false;
			}
			else
			{
				isRecordType1 = true;
				isRecordType2 = false;
				
		   }
				
			
			return true;
		}
		catch(StringIndexOutOfBoundsException ie)
		{
			return false;
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("TOMCAT_TADDM_LOG_PARSER_ERROR_"),
							curLineNumber,
							currentLine);
			return false;
		}
			
		
	}
	
	/**
	 * Maps codes: 1 start completed, 2 start initiated, 3 create, 4 unsuccessful connect marked
	 * NOT AVAILABLE, 5 successful connect, 6 available; any other code, 0 and 7 included, gives an
	 * internal LOG report situation. Each call builds new objects from the inherited event
	 * factory.
	 */
	private Situation createSituation(int code)
	{
		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1){
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}
		else if (code == 2){
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}
		else if (code == 3){
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL");
			cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		}
		else if (code == 4){
			ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
			cbeConnectSituation.setReasoningScope("EXTERNAL");
			cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbeConnectSituation.setSituationDisposition("NOT AVAILABLE");
			cbeSituation.setCategoryName("ConnectSituation");
			cbeSituation.setSituationType(cbeConnectSituation);
		}
		else if (code == 5){
			ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
			cbeConnectSituation.setReasoningScope("EXTERNAL");
			cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");
			cbeConnectSituation.setSituationDisposition("AVAILABLE");
			cbeSituation.setCategoryName("ConnectSituation");
			cbeSituation.setSituationType(cbeConnectSituation);
		}
		else if (code == 6){
			AvailableSituation cbeAvailableSituation =  eventFactory.createAvailableSituation();
			cbeAvailableSituation.setReasoningScope("EXTERNAL");
			cbeAvailableSituation.setOperationDisposition("STARTABLE");
			cbeAvailableSituation.setProcessingDisposition("FUNCTION_PROCESS");
			cbeAvailableSituation.setAvailabilityDisposition("AVAILABLE");
			cbeSituation.setCategoryName("AvailableSituation");
			cbeSituation.setSituationType(cbeAvailableSituation);
		}
		else
		{
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		
		return cbeSituation;
	}
	/**
	 * Collects an ErrorManager record: the start line and every following line up to the next
	 * ErrorManager line or end of input, joined with line separators.
	 */
	private int parseStdOutLogFileRecord() throws LogParserException
	{
		try
		{
			newRecord = 0;
			
			messageString.append(currentLine);

			currentLine = readALine();
			while(currentLine != null && newRecord == 0)
			{
				if(isStartOfRecord(currentLine))
				{
					newRecord = 1;
					break;
				}
				// Lines not starting with a tab, such as an exception line, replace
				// strExceptionName, so the last such line wins; tab-indented stack frames are only
				// appended.
				if(!currentLine.startsWith("\t"))		
				{
					this.strExceptionName = currentLine;
				}
				messageString.append(ParserConstants.LINE_SEPARATOR+currentLine);

				currentLine = readALine();
			}					
			
			///normalizing data for std_out log file records////
			severity = 50;
			// Every stdout record gets severity 50 and the code 7 report situation, whatever its
			// text.
			situation = createSituation(7);
		
			
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("TOMCAT_TADDM_LOG_PARSER_ERROR_"),
							curLineNumber,
							currentLine);
		}
		// Always returns 1; failures are reported and the text collected so far is kept.
		return 1;				


	}
	
	
	/**
	 * Fills the record fields for the type 1 or type 2 layout from currentLine and the lines after
	 * it, stopping at the next record start, which stays in currentLine with newRecord set to 1.
	 */
	private int parseRecord() throws LogParserException
	{
		try
		{

			if(isRecordType1)
			{
				newRecord = 0;
				if(readNextLine)
				{

					// Example: header "DATE org.x.Y doIt" gives class "org.x.Y", taken from just
					// past the date up to the last space, and method "doIt"; the message starts on
					// the next line.
					strClassName = this.currentLine.substring(pcreationTime.length()+1, this.currentLine.lastIndexOf(" "));
					strMethod= this.currentLine.substring(this.currentLine.lastIndexOf(" ") + 1);
			
					currentLine = readALine();
				}
				else
				{
					// Joined form from parseNext: after the date, the first token is the class and
					// the next the method, and the rest, the joined message line, is handled below
					// as the first message line.
					String temp_str = currentLine.substring(pcreationTime.length() + 1);
					int index1 = temp_str.indexOf(' ');
					strClassName = temp_str.substring(0, index1);
					temp_str = temp_str.substring(index1).trim();
					index1 = temp_str.indexOf(' ');
					strMethod = temp_str.substring(0,index1);
					currentLine = temp_str.substring(index1);
						
				}
				while(currentLine != null && newRecord == 0)
				{
					if(isStartOfRecord(currentLine))
					{
						newRecord = 1;
					}
			
					if(newRecord == 0)
					{
						// The first message line turns the stored date into cbetime and empties
						// pcreationTime so the next record start can store its own date.
						if(cbetime == null || cbetime.equals(""))
						{
							cbetime = getFormattedCreationTime(pcreationTime);
							pcreationTime = "";
						}
						// Severity and situation are checked again on each message line;
						// setSeverity and setSituationCode keep the first strong value they find.
						setSeverity(currentLine);
						setSituationCode(currentLine);
						situation = createSituation(situationCode);
						// Example: "INFO: Server ready" appends " Server ready" with no separator;
						// a line with no severity word is appended after a line separator.
						if(isLineWithSeverity())
						{
							int sev = currentLine.indexOf(":");
							messageString.append(currentLine.substring(sev+1));
							
						}
						else
						{
							messageString.append(LogParserConstants.LINE_SEPARATOR+currentLine);
						}

						currentLine = readALine();
					}

				}

			}					
			else if(isRecordType2)
			{
				// Example: "DATE [main] INFO text" gives thread ID "main"; with a severity word,
				// the text after ']' loses its first word, leaving "text".
				threadId = currentLine.substring(currentLine.indexOf("[")+1, currentLine.indexOf("]"));

				if(isLineWithSeverity())
				{
					int sev = currentLine.indexOf("]");
					String temp = currentLine.substring(sev+1).trim();
					sev = temp.indexOf(" ");
					temp = temp.substring(sev+1);
					messageString.append(temp);
					cbetime = getFormattedCreationTime(pcreationTime);
					pcreationTime = "";
					
					
				}
				else
				{
					// Without a severity word, the two characters right after ']' are skipped.
					messageString.append(currentLine.substring(currentLine.indexOf("]")+3));
				}
				// Type 2 severity and situation are decided from this first line only;
				// continuation lines are appended without a separator.
				setSeverity(currentLine);
				setSituationCode(currentLine);
				situation = createSituation(situationCode);
				
				newRecord = 0;
				currentLine = readALine();
				while(currentLine != null && newRecord == 0)
				{
					if(isStartOfRecord(currentLine))
					{
						newRecord = 1;
					}


					if(newRecord == 0)
					{
						messageString.append(currentLine);
						currentLine = readALine();
					}

				}					
			}
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("TOMCAT_TADDM_LOG_PARSER_ERROR_"),
							curLineNumber,
							currentLine);
		}
		return 1;


	}
	/**
	 * A severity from the sensor filter helper takes precedence. Otherwise the currentLine field,
	 * which every caller passes, is matched by substring: SEVERE or ERROR gives 50, WARNING or
	 * WARN 30, CONFIG 8, FINE 5, FINER 2, FINEST 1, anything else 10. For type 1 an INFO line
	 * gives 10 and a later SEVERE line raises it to 50, but once above 10 it stays; type 2 is
	 * decided again on every call.
	 */
	private void setSeverity(String currentLine1)
	{
		if (sensorFilterExitHelper != null
				&& sensorFilterExitHelper.isSeverityFilterSet())
			severity = sensorFilterExitHelper.getCurrentEventSeverity();
		
		else
		{
			if((isRecordType1 && severity <= 10) || isRecordType2)
			{
				if(currentLine.indexOf(getTranslatedSeverity(STR_SEVERE)) >= 0 || currentLine.indexOf(getTranslatedSeverity(STR_ERROR)) >= 0)
				{
					severity = 50;
				}
				else if(currentLine.indexOf(getTranslatedSeverity(STR_WARNING)) >= 0 || currentLine.indexOf(getTranslatedSeverity(STR_WARN)) >= 0)
				{
					severity = 30;
				}
				else if(currentLine.indexOf(getTranslatedSeverity(STR_CONFIG)) >= 0 )
				{
					severity = 8;
				}
				else if(currentLine.indexOf(getTranslatedSeverity(STR_FINE)) >= 0)
				{
					severity = 5;
				}
				else if(currentLine.indexOf(getTranslatedSeverity(STR_FINER)) >= 0 )
				{
					severity = 2;
				}
				else if(currentLine.indexOf(getTranslatedSeverity(STR_FINEST)) >= 0 )
				{
					severity = 1;
				}
				else 
				{
					severity = 10;
				}
			
			}
		}
	}
	
	/**
	 * Only runs while the code is 0 or 7, so the first line with a specific keyword fixes the
	 * record's situation. Keywords are checked in priority order against the currentLine field:
	 * started or initialized gives 1, starting, loading, initializing or setting 2, created 3,
	 * connection refused 4, obtained connection 5, available 6, otherwise 7.
	 */
	private void  setSituationCode(String currrentLine1)
	{
		if(situationCode == 0 || situationCode == 7)			
		{
			if(currentLine.indexOf("started")<0 && currentLine.indexOf("Started")<0 && currentLine.indexOf("initialized")<0 && currentLine.indexOf("Initialized")<0
					&& currentLine.indexOf("initialization completed")<0 && currentLine.indexOf("Initialization completed")<0)
			{
				if(currentLine.indexOf("starting")<0 && currentLine.indexOf("Starting")<0 && currentLine.indexOf("loading")<0 && currentLine.indexOf("Loading")<0
						&& currentLine.indexOf("initializing")<0 && currentLine.indexOf("Initializing")<0 && currentLine.indexOf("setting")<0 && currentLine.indexOf("Setting")<0)
				{
					if(currentLine.indexOf("Created")<0 && currentLine.indexOf("created")<0) 
					{
						if(currentLine.indexOf("connection refused")<0 && currentLine.indexOf("Connection refused")<0) 
						{
							if(currentLine.indexOf("obtained connection")<0 && currentLine.indexOf("Obtained connection")<0) 
							{
								if(currentLine.indexOf("available")<0 && currentLine.indexOf("Available")<0)
								{
									situationCode = 7;
								}
								else
								{
									situationCode = 6;
								}
							}
							else
							{
								situationCode = 5;
							}
						}
						else
						{
							situationCode = 4;
						}
					}
					else
					{
						situationCode = 3;
					}
				}
				else
				{
					situationCode = 2;
				}
			}
			else
			{
				situationCode = 1;
			}			
		}
	}	
	
	
	/**
	 * True if the line contains any of nine level words, INFO and DEBUG included but not CONFIG;
	 * matching is by substring, so a word such as INFORMATION also counts.
	 */
	private boolean isLineWithSeverity()
	{
		if(currentLine.indexOf(getTranslatedSeverity(STR_ERROR)) < 0 && currentLine.indexOf(getTranslatedSeverity(STR_SEVERE)) < 0
				&& currentLine.indexOf(getTranslatedSeverity(STR_WARNING)) < 0 && currentLine.indexOf(getTranslatedSeverity(STR_WARN)) < 0
				&& currentLine.indexOf(getTranslatedSeverity(STR_FINE)) < 0 && currentLine.indexOf(getTranslatedSeverity(STR_FINER)) < 0
				&& currentLine.indexOf(getTranslatedSeverity(STR_FINEST)) < 0 && currentLine.indexOf(getTranslatedSeverity(STR_INFO)) < 0
				&& currentLine.indexOf(getTranslatedSeverity(STR_DEBUG)) < 0)
		{
			return false;
		}
		return true;
	}
	/**
	 * Returns the parsed CommonBaseEvent objects.
	 * @return messages 	An array of parsed CommonBaseEvent objects.
	 * @exception LogParserException    when the log parser encounters any error while parsing the next message. 
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException
	{

		
		// Fills messages from slot 0 on each call and returns the array as soon as
		// MessageArraySize events are ready; a partly filled array is handled after the loop.
		try
		{
			arrayIndex = 0;
			do
			{
				// A line is read only when the previous record did not already leave the next
				// record's first line in currentLine.
				if(newRecord == 0)
				{
					currentLine = readALine();
				}
				// Lines before the first record start are skipped; continue goes to the loop test,
				// so the loop ends at end of input.
				if(!(currentLine != null && currentLine.trim().length() > 0 && isStartOfRecord(currentLine)))
				{
					continue;
				}
				// With a filter exit, the type is guessed from where " [" begins; for type 1 the
				// header and the next line are joined so the filter sees class, method and message
				// together, and readNextLine tells parseRecord to split the joined line.
				if(filterExitClassInstance != null)
				{
					if(currentLine.indexOf(" [") == 24)
					{
						isRecordType2 = true;
						newRecord = 0;
					}
					else
					{
						String oldLine = currentLine;
						currentLine = oldLine + ' ' + readALine();
						readNextLine = false;
						isRecordType1 = true;
						newRecord = 0;
					}
					/* 
					 * evaluate the filter set for the parser against the current line
					 */
					boolean filter_r = false;
					try
					{
						filter_r = filterExitClassInstance.filter(currentLine);
					}
					catch(AdapterException ae)
					{
						throw new LogParserException((ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)));
					}
					// A rejected record is skipped; its remaining lines are not record starts, so
					// later iterations read past them.
					if(!filter_r)
					{
						continue;
					}
				}
				// The reset clears the flags set above and by parseCreationTime, so the type is
				// decided again below.
				resetRecordBuffers();
				// For type 1 records this time is kept, since parseRecord only fills cbetime when
				// it is null or empty.
				if(sensorFilterExitHelper != null  && sensorFilterExitHelper.isCreationTimeFilterSet())
				{
					cbetime = sensorFilterExitHelper.getCurrentEventCreationTime();
					if(currentLine.indexOf(" [") == 24)
					{
						isRecordType2 = true;
							
					}
					else 
					{
						isRecordType1 = true;
					}
				}
				else if(isStdOutLogFile)
				{
					// In stdout mode this call only sets cbetime; no type flag is set.
					parseCreationTime(currentLine);
				}
			
				else if(currentLine.indexOf(" [") == 24)
				{
					isRecordType2 = true;
						
				}
				else 
				{
					isRecordType1 = true;
				}
				
				int parseOK = 0;
				if(isStdOutLogFile)
				{
					parseOK = parseStdOutLogFileRecord();
					if(parseOK != 1 )
					{
						resetRecordBuffers();
						continue;
					}
				}
				else
				{	
					parseOK = parseRecord();
					if(parseOK != 1 )
					{
						resetRecordBuffers();
						continue;
					}
				}
				parseOK = createMessage();
				if(parseOK != 1 )
				{
					resetRecordBuffers();
					continue;
				}
					
				arrayIndex++;
				recordCount++;
					
				// A full array is returned at once; the next call starts again at slot 0.
				if (arrayIndex == MessageArraySize)
				{
					arrayIndex = 0;
					return messages;
				}
			} while(currentLine != null);
		}
		catch(Exception e)
		{
			getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber,
							currentLine);
		}


		// No lines read, or a zero record count, is reported as an error, and the method then goes
		// on.
		if ((curLineNumber == 0) || (recordCount == 0))
			getExceptionHandler().handleException(
							LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		
		// An empty batch marks end of file and returns null; otherwise slots past the last filled
		// one are set to null so the caller can find the end, e.g. with room for 10 and 3 filled,
		// slots 3 to 9 become null.
		if (arrayIndex == 0)
		{
			setEndOfFile();
			return null;
		}
		else
		{
			for (int index = arrayIndex; index < MessageArraySize; index++)
			{
				messages[index] = null;
			}
			return messages;
		}


	}

	/**
	 * Returns the name of the input log source.
	 * @return String   The name of the input log file.
	 */
	public String getName()
	{
		// Only the localhost adapter type, compared ignoring case, gets its own name.
		if(strAdapterType.equalsIgnoreCase("localhost"))
		{
			return "TADDM Tomcat Server Localhost log";
		}

		return "TADDM Tomcat Server log";
	}

	/**
	 * Returns the version of the TADDM Tomcat server log.
	 * @return String   The version of the TADDM Tomcat Server log.
	 * 
	 */
	public String getVersion()
	{
		return "1.0.1";
	}

}
