package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TPMConsoleLogParser extends AbstractLogParser {

	private String currentLine;
	private String creationTime;
	private short severity;
	private String className;
	private String lineNumber;
	private String threadID;
	private String nextLine = null;
	private Result curTime = null;
	private Result nextTime = null;

	private static final String STRING_CLASS_NAME = "Class Name"; //$NON-NLS-1$
	private static final String STRING_LINE_NUMBER = "Line Number"; //$NON-NLS-1$
	private static final String STRING_WARN = "WARN"; //$NON-NLS-1$
	private static final String STRING_ERROR = "ERROR"; //$NON-NLS-1$
	private static final String STRING_CREATE = "created";
	private static final String STRING_CREATE1 = "failed to create";
	private static final String STRING_LOAD = "Load";
	private static final String STRING_LOAD1 = "load";
	private static final String STRING_START = "Starting";
	private static final String STRING_EXECUTE = "execution started";
	private static final String STRING_STARTED = "started successful";
	private static final String STRING_FINISHED = "execution finised";
	private static final String STRING_REQUEST = "request started";
	private static final String STRING_REQUEST_FAILED = "request FAILED";
	private static final String STRING_CONFIGURE = "Configuration";
	private static final String STRING_CONFIGURE1 = "configured";
	String component = null;
	String subcomponent = null;
	Result res = null;

	Pattern threadIDPattern;
	Pattern messageIDPattern;
	Matcher matcher;
	String msgID;
	private final Pattern regex = Pattern.compile("DEBUG|WARN|INFO|ERROR", Pattern.MULTILINE);

	/**
	 * Constructor for TPMConsoleLogParser.
	 */
	public TPMConsoleLogParser() {
		super();
		currentLine = ""; //$NON-NLS-1$
		// Matches a run of one or more digits, used to pull the thread ID out of the bracketed
		// component.
		threadIDPattern = Pattern.compile("\\d{1,}");
		messageIDPattern = Pattern.compile("[a-zA-Z]{6}\\d{3}[a-zA-Z]{1}");
	}

	/**
	 * In this method, we will set up Date Formats which are applicable to this
	 * particular log parser.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd HH:mm:ss,SSS" };
	}

	/**
	 * @return the name of this log type
	 */
	public String getName() {
		return "IBM Tivoli Provisioning Manager Log";
	}

	/**
	 * @return the next batch of parsed events, or null at end of file
	 * @throws LogParserException
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {
				if (currentLine.length() == 0) {
					continue;
				}

				// If filter is used, call it to see if the current line should
				// be skipped
				if (filterExitClassInstance != null) {
					try {
						// curTime is null when no line so far carried a complete date, so this
						// call can throw; the outer catch then ends the batch.
						if (!(filterExitClassInstance.filter(curTime.getDate() + "@" + currentLine))) {
							continue;
						}
					} catch (AdapterException e) {
						getExceptionHandler().handleException(e,
								LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", currentLine));
					} // end of try
				} // end of if

				if (parseEachRecord()) {
					createCBEventRecord();
					arrayIndex++;
					recordCount++;
				}

				// A full batch is returned at once; the caller receives the same messages array
				// each time, and its entries are reused on later calls.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			} //end of while loop ...

			// Nothing was read or no record could be produced: report it.
			// Errors while parsing a single line are handled in parseEachRecord.
			if ((curLineNumber == 0) || (recordCount == 0))
				getExceptionHandler()
						.handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		} catch (Exception e) {
			e.printStackTrace();
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber,
					currentLine);
		}

		//when no record was collected in this call we are at the end of the
		//file, so we return null
		if (arrayIndex == 0) {
			this.setEndOfFile();
			return null;

		}

		//this is even to make sure that the messages array has null
		//values beyond arraySize
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;

	} // end of parseNext method

	/**
	 * This method uses the pre-parsed common stuffs to arrive at remaining fields.
	 * @return boolean
	 * @throws LogParserException
	 */
	private boolean parseEachRecord() throws LogParserException {
		resetRecordBuffers();
		String sev_str = null;
		String line = null;
		line = currentLine;
		try {
			// A record without a parsed date is dropped rather than turned into an event.
			if (curTime == null)
				return false;
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			} else {
				creationTime = getFormattedCreationTime(curTime.getDate()); //$NON-NLS-1$
			}
			//now line is 2010-03-14 07:14:51,751 INFO  [mch-scheduler-4] (TaskExecutorService:275): Load:  SYSTEM:  Thu Mar 04 2010 08:55:00 
			// first escape timestamp
			int index1 = -1;
			int lengthOfTime = (curTime.getDate()).length();
			// The timestamp is assumed to fill the first lengthOfTime characters followed by one
			// space, so severity is the word up to the next space. For "2010-03-14 07:14:51,751
			// INFO  [..." that is "INFO".
			int index = line.indexOf(" ", lengthOfTime + 1);
			if (index > lengthOfTime + 1) {
				sev_str = line.substring(lengthOfTime + 1, index).trim();//get severity string
				// trim() drops the run of padding spaces that may follow a short severity word
				// such as "INFO".
				line = line.substring(index + 1).trim();// now i'm just after severity string
				if (line.startsWith("[")) {
					index = line.indexOf("] ");
					if (index > 0) {
						// get substring betwen [ and ] - componentname and threadID
						component = line.substring(0, index).trim();
						if (component.indexOf("[") > -1) {
							// get threadID
							if (component.lastIndexOf(" ") > 0) {
								// "[pool 12" gives thread ID "12" and component "[pool". Only the
								// first run of digits after the last space is used, so "[pool
								// x12y" still gives "12".
								matcher = threadIDPattern.matcher(component.substring(component.lastIndexOf(" ") + 1));

								if (matcher.find()) {
									index1 = component.lastIndexOf(" ");
									if (index1 > -1) {
										threadID = matcher.group().toString();
										component = component.substring(0, index1).trim();
									}
								}
							} else {
								if (component.lastIndexOf("-") > 0) {
									// With no space inside the brackets, a numeric suffix after
									// the last dash is the thread ID: "[mch-scheduler-4" gives
									// thread ID "4" and component "[mch-scheduler".
									if (component.substring(component.lastIndexOf("-") + 1).matches("\\d{1,}")) {
										index1 = component.lastIndexOf("-");
										if (index1 > -1) {
											threadID = component.substring(index1 + 1).trim();
											component = component.substring(0, index1).trim();
										}
									}
								}
							}
							if (component.endsWith(":")) {
								// substring(1) removes the leading "[" left from the bracket
								// search; a trailing ":" is dropped as well.
								component = component.substring(1, component.length() - 1);// remove first [ and last :
							} else
								component = component.substring(1);// remove first [
						}

						//get rid of component string
						line = line.substring(index + 2).trim();
						//now i'm just after component string , e.g. (TaskExecutorService:275): Load:  SYSTEM:  Thu Mar 04 2010 08:55:00 

						index1 = line.indexOf(")");
						if (index1 > 0) {
							//i have just found ")" o get class name and line number and get rid of them
							className = line.substring(1, index1);
							index = className.indexOf(":");
							if (index > 0) {
								lineNumber = className.substring(index + 1);
								className = className.substring(0, index);

							}

							// charAt throws if ")" is the last character; the catch below then
							// drops the whole record.
							if (line.charAt(index1 + 1) == ':') {
								line = line.substring(index1 + 1).trim();
							} else
								line = line.substring(index1 + 2).trim();

						}

						//here i'm after get rid of subcomponent string , e.g. Load:  SYSTEM:  Thu Mar 04 2010 08:55:00 

						index = line.indexOf(":");
						// Text before the first remaining colon becomes the subcomponent, e.g.
						// "Load" from "Load:  SYSTEM: ...". A leading colon is just stripped.
						if (index > 0) {
							//i get subcomponent description.  e.g. Load
							subcomponent = line.substring(0, index).trim();
							line = line.substring(index + 1).trim();

						} else if (index == 0) {
							line = line.substring(index + 1).trim();
						}
						// Message IDs look like six letters, three digits and one letter; only the
						// first match in the message is kept.
						matcher = messageIDPattern.matcher(line);
						if (matcher.find()) {
							msgID = matcher.group().toString();
						}
						// When a severity filter is set, its value replaces the one parsed from
						// the line.
						if (sensorFilterExitHelper.isSeverityFilterSet())
							severity = sensorFilterExitHelper.getCurrentEventSeverity();
						else
							parseSeverity(sev_str);

						// From here on currentLine holds only the message text; the event message
						// and the situation keywords are taken from it. If the line does not have
						// the expected layout, this is never reached and the full raw line stays
						// in currentLine.
						currentLine = line;
					}
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber,
					currentLine);
			return false;
		}

		return true;

	} // end of parseEachRecord method

	/**
	 * @return a record from the log file, with its continuation lines
	 * @throws LogParserException
	 */
	private String getLogRecord() throws LogParserException {
		String record = nextLine;
		nextLine = null;
		String line = null;
		// curTime always belongs to the record returned by this call; it is taken from the date
		// found while reading ahead on the previous call.
		curTime = nextTime;
		nextTime = null;

		try {
			while ((line = readALine()) != null) {
				if (line.length() == 0)
					continue;

				Matcher matcher = this.regex.matcher(line);
				// Matcher.matches() needs the whole line to equal one severity word, so this
				// branch only runs for a bare "DEBUG", "WARN", "INFO" or "ERROR" line; any other
				// line gets its date looked for in at most the first 40 characters.
				if (matcher.matches()) {
					if (matcher.start() < 40)
						res = findDate(line.substring(0, matcher.start()));
					else
						res = findDate(line.substring(0, 40));
				} else if (line.length() > 40)
					res = findDate(line.substring(0, 40));
				else
					res = findDate(line);

				// A line opens a new record only when it carries a complete date and does not
				// start with "======="; every other line is appended to the record being built as
				// a continuation line.
				if ((res != null) && (res.isComplete()) && (!line.startsWith("======="))) {
					if (record == null) {
						record = line;
						curTime = res;
					} else {
						// The line that opens the next record is held back, together with its
						// date, and handed out first on the next call, so each line is read from
						// the file once.
						nextLine = line;
						nextTime = res;
						return record;
					}
				} else {
					// If the first line read carries no complete date, record is still null here
					// and the appended text begins with "null".
					record += ParserConstants.LINE_SEPARATOR + line;
				}
			} //end of while

		} catch (LogParserException e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);
		}

		return record;
	}

	/**
	 * Convert different severity values to CBE format severity
	 */
	private void parseSeverity(String sev_str) {
		// ERROR maps to 50, WARN to 30, and every other word, including DEBUG and INFO, to 10.
		if (sev_str.equals(STRING_ERROR)) {
			severity = 50;
		} else if (sev_str.equals(STRING_WARN)) {
			severity = 30;
		} else {
			severity = 10;
		}

	}

	/**
	 * @return the situation matching the keywords found in the message
	 */
	private Situation getSituation(String line) {
		// The checks run in order and the first match wins. "failed to create" contains "create"
		// but not "created", so it reaches its own branch. A "request FAILED" line that also holds
		// "Load" or "Starting" is reported as a start.
		Situation cbeSituation = eventFactory.createSituation();
		if (line.indexOf(STRING_LOAD) > -1 || line.indexOf(STRING_LOAD1) > -1 || line.indexOf(STRING_START) > -1
				|| line.indexOf(STRING_EXECUTE) >= 0) {
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (line.indexOf(STRING_STARTED) > -1 || line.indexOf(STRING_FINISHED) > -1) {
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (line.indexOf(STRING_REQUEST) > -1) {
			RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
			cbeRequestSituation.setReasoningScope("EXTERNAL");
			cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
			cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
			cbeSituation.setCategoryName("RequestSituation");
			cbeSituation.setSituationType(cbeRequestSituation);
		} else if (line.indexOf(STRING_REQUEST_FAILED) > -1) {
			RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
			cbeRequestSituation.setReasoningScope("EXTERNAL");
			cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
			cbeSituation.setCategoryName("RequestSituation");
			cbeSituation.setSituationType(cbeRequestSituation);
		} else if (line.indexOf(STRING_CREATE) > -1) {
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL");
			cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		} else if (line.indexOf(STRING_CREATE1) > -1) {
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL");
			cbeCreateSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		} else if (line.indexOf(STRING_CONFIGURE) > -1 || line.indexOf(STRING_CONFIGURE1) > -1) {
			ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("EXTERNAL");
			cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("ConfigureSituation");
			cbeSituation.setSituationType(cbeConfigureSituation);
		} else {
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}

		return cbeSituation;
	}

	/**
	 * Reset parsed values.
	 */
	private void resetRecordBuffers() {
		// All per-record fields are cleared first so that values from the previous record never
		// leak into one whose line lacks those parts.
		creationTime = "";
		className = null;
		lineNumber = null;
		threadID = null;
		component = null;
		subcomponent = null;
		msgID = "";
	}

	/**
	 * This method takes all the parsed values of a log record and constructs a
	 * CBE record.
	 * @throws LogParserException
	 */
	private void createCBEventRecord() throws LogParserException {
		try {
			//Create a new log auditEvent only if this one wasn't created before
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			// The sequence number is derived from the creation time, so records sharing a
			// timestamp can be told apart.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);
			//if exceed 1024 characters, add it to ExtendedDataElement
			if (!currentLine.toString().trim().equals("")) {

				// Messages over 1024 characters are cut short in msg, and the full text is also
				// kept in an extended data element named "message".
				if (currentLine.length() > 1024) {
					messages[arrayIndex].setMsg(currentLine.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE( //$NON-NLS-1$
							"message", currentLine.toString()));
				} else
					messages[arrayIndex].setMsg(currentLine.toString());
			}
			messages[arrayIndex].setSourceComponentId(getSourceComponent());

			if (msgID != null && msgID.trim().length() > 0) {
				MsgDataElement mde = eventFactory.createMsgDataElement();
				mde.init();
				mde.setMsgId(msgID);
				mde.setMsgIdType("IBM3.3.3.1");
				messages[arrayIndex].setMsgDataElement(mde);
			}
			messages[arrayIndex].setSituation(getSituation(currentLine));
			createExtendeDataElements(messages[arrayIndex]);

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber, currentLine);
		}

	} //end of createCBE methods

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		// When no component was parsed from the line, the configured source component name is
		// used; the subcomponent falls back the same way.
		if (component != null && component.trim().length() > 0)
			sourceComponentId.setComponent(component);
		else
			sourceComponentId.setComponent(getCBESourceComponentName());
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("IBM Tivoli Provisioning Manager Log");

		if (subcomponent != null && subcomponent.trim().length() > 0)
			sourceComponentId.setSubComponent(subcomponent.trim());
		else
			sourceComponentId.setSubComponent(getCBESourceSubComponent());

		if (threadID != null && threadID.trim().length() > 0)
			sourceComponentId.setThreadId(threadID);

		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}
	//end of getSourceComponent method

	private void createExtendeDataElements(CommonBaseEvent message) {
		if (className != null && className.trim().length() > 0) {
			message.addExtendedDataElement(createStringEDE(STRING_CLASS_NAME, className.trim()));
		}
		if (lineNumber != null && lineNumber.trim().length() > 0) {
			message.addExtendedDataElement(createStringEDE(STRING_LINE_NUMBER, lineNumber.trim()));
		}
	}
	//end of createExtendeDataElements method

	
}
//end of class
