package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Represents the parser for ITCAM for Response Time Trace logs.
 */
public class ITCAMfRTTraceLogParser extends AbstractLogParser {

	private String currentLine;
	private String className;
	private String methodName;
	private String loggingLevel;
	private String hostId;
	private String temp;
	private short severity;
	private StringBuffer msg;
	private String nextLine;
	private String threadId;
	private String componentName = null;
	private int situationCode;
	private String[] data = new String[] { "" };
	private String cbeCreationTime;

	private static final String STR_SITUATION_ADDING = "adding"; //$NON-NLS-1$
	private static final String STR_SITUATION_INVOKING = "invoking"; //$NON-NLS-1$
	private static final String STR_SITUATION_PARSING = "parsing"; //$NON-NLS-1$
	private static final String STR_SITUATION_SUCCESSFULLY = "Successfully uploaded"; //$NON-NLS-1$
	private static final String STR_SITUATION_COMPLETE = "complete"; //$NON-NLS-1$
	private static final String STR_SITUATION_START = "start"; //$NON-NLS-1$
	private static final String STR_SITUATION_STARTED = "started"; //$NON-NLS-1$
	private static final String STR_SITUATION_CREATED = "created"; //$NON-NLS-1$
	private static final String STR_SITUATION_EXIT = "exit"; //$NON-NLS-1$
	private static final String STR_SITUATION_EXITED = "exited"; //$NON-NLS-1$
	private static final String STR_SITUATION_EXITING = "exiting"; //$NON-NLS-1$
	private static final String STR_SITUATION_UNREGISTERING = "unregistering"; //$NON-NLS-1$
	private static final String STR_SITUATION_CONNECTION = "Connection Authorization Failure"; //$NON-NLS-1$

	private static final String STR_EXCEPTION = "exception"; //$NON-NLS-1$
	private static final String STR_ERROR = "error"; //$NON-NLS-1$
	private static final String STR_SEVERE = "severe"; //$NON-NLS-1$
	private static final String STR_WARNING = "warning"; //$NON-NLS-1$

	public StringBuffer tmpRecord = new StringBuffer();
	private Result curTime = null;
	private Result nextTime = null;

	/**
	 * Default constructor.
	 */
	public ITCAMfRTTraceLogParser() {
		msg = new StringBuffer();
		threadId = null;
		componentName = null;

	}

	/**
	 * Returns the name of this parser.
	 * 
	 * @return <strong>IBM Tivoli Composite Application Manager for Response
	 *         Time Trace Log </strong>
	 */
	public String getName() {
		return "IBM Tivoli Composite Application Manager for Response Time Trace Log"; //$NON-NLS-1$
	}

	/**
	 * Returns the version of this parser.
	 * 
	 * @return <strong>5.1.2</strong>
	 */
	public String getVersion() {
		return "5.1.2"; //$NON-NLS-1$
	}

	/**
	 * Returns the default date format patterns for Tivoli Composite Application
	 * Manager for Response Time Trace logs.
	 * 
	 * @return the default date format patterns for Tivoli Composite
	 *         Application Manager for Response Time Trace logs
	 */
	public String[] getDefaultDateFormats() {
		// The milliseconds are separated by ':', not '.', matching the trace format.
		return new String[] { "yyyy-MM-dd'T'HH:mm:ss:SSSZ" }; //$NON-NLS-1$
	}

	/**
	 * Parses a Tivoli Composite Application Manager for Response Time Trace
	 * record into CBEs. A CommonBaseEvent instance, if created, is stored in
	 * the messages array.
	 * 
	 * @throws LogParserException
	 *             catastrophic error has occurred.
	 * @return an array of CommonBaseEvents
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// Events are handed out in batches of MessageArraySize. The same messages array is
			// reused on each call, so callers must consume a batch before asking for the next.
			arrayIndex = 0;
			// gets the current log record
			while ((currentLine = getLogRecord()) != null) {
				if (currentLine.length() == 0)
					continue;
				if (filterExitClassInstance != null) {
					try {
						// The filter sees the record's date in milliseconds, an '@', then the
						// record text.
						boolean pass = filterExitClassInstance
								.filter(new StringBuffer(String.valueOf(curTime.getDate()))
										.append("@").append(currentLine).toString()); //$NON-NLS-1$

						if (!pass) {
							continue;
						}
					} catch (AdapterException e) {
						throw new LogParserException(ParserUtilities
								.getResourceString(
										"LOG_PARSER_FILTERING_ERROR_", //$NON-NLS-1$
										currentLine));
					}
				}

				if (currentLine.length() > 0
						&& processEachRecord(currentLine) == 1) {
					createMessageEntry();
					arrayIndex++;
					recordCount++;
					// The batch is full, so it is returned now; the rest of the file is read on
					// later calls.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString(
							"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),//$NON-NLS-1$
					curLineNumber, currentLine);
		}
		// control only reaches here at the end of the file, so we fetch
		// the remaining records in the data store.
		// extra code had been added to avoid null pointer execeptions in case
		// if the file was
		// not present locked or no read permissions...in this case we wont have
		// any data stored
		// in the datastore.
		if (recordCount == 0 || curLineNumber == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities.getResourceString(
							"LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$ 
		}
		// Nothing is left over, so end of file is signalled by returning null.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// Slots after the last event of the final partial batch still hold events from an earlier
		// batch and are cleared so they are not returned twice.
		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;
		return messages;
	}

	/**
	 * @return an Tivoli Composite Application Manager for Response Time Trace
	 *         log record
	 * @throws LogParserException
	 *             catastrophic error has occurred.
	 */
	private String getLogRecord() throws LogParserException {
		tmpRecord.setLength(0);
		// match the start of a Tivoli Composite Application Manager for
		// Response Time Trace
		// record
		if (nextLine != null) {
			tmpRecord.append(nextLine);
			nextLine = null;
		}

		// The date found with that held line belongs to the record now being built, so it moves to
		// curTime before the read loop can find the next record's date.
		curTime = nextTime;
		nextTime = null;
		String line = null;
		try {
			while ((line = readALine()) != null) {
				line = line.trim();
				if (line.length() == 0)
					continue;
				// A record starts only at a "[" line whose bracket text holds a complete date.
				// When a record is already being built, that line is held in nextLine for the next
				// call.
				if (line.startsWith("[")) //$NON-NLS-1$
				{
					String temp = line.substring(1, line.indexOf("]")); //$NON-NLS-1$

					// Check if the pattern contains a date
					Result res = findDate(temp);
					if (res != null && res.isComplete()) {
						if (tmpRecord.length() <= 0) {
							tmpRecord.append(line);
							curTime = res;
						} else {
							nextLine = line;
							nextTime = res;
							break;
						}
					}
				} else {
					// Lines not starting with "[" continue the current record and are joined with
					// the platform line separator.
					tmpRecord.append(ParserConstants.LINE_SEPARATOR);
					tmpRecord.append(line);
				}
			}
		} catch (LogParserException e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString(
							"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),//$NON-NLS-1$
					curLineNumber, line);
		}

		// Returns null only when the input is exhausted and nothing is held, which ends the loop
		// in parseNext.
		if (tmpRecord.length() > 0)
			return tmpRecord.toString();
		return null;

	}

	/**
	 * Processes each Tivoli Composite Application Manager for Response Time
	 * Trace record of the set of records stored in the datastore. <br>
	 * The record is split on " -" into its fields:
	 * 
	 * <ul>
	 * <li>the logging level of the message.</li>
	 * <li>the location (host) of the message.</li>
	 * <li>the thread id, if it contains a '-', otherwise the component
	 * name.</li>
	 * <li>the source class and method name, followed by the message
	 * logged.</li>
	 * </ul>
	 * The situation is derived from keywords in the message:
	 * <ul>
	 * <li>SITUATION_STARTING</li>
	 * <li>SITUATION_STARTED</li>
	 * <li>SITUATION_CREATED</li>
	 * <li>SITUATION_STOPPING</li>
	 * <li>SITUATION_UNREGISTERED</li>
	 * <li>SITUATION_CONNECTION</li>
	 * <li>SITUATION_REPORT</li>
	 * </ul>
	 * 
	 * @param line
	 *            a String holding the Tivoli Composite Application Manager for
	 *            Resource Time Trace record
	 * 
	 * @return 1 a CommonBaseEvent instance is created or 0 no CommonBaseEvent
	 *         instance is created.
	 * @throws LogParserException
	 *             catastrophic error has occurred.
	 * @throws IndexOutOfBoundsException
	 *             column number greater than the length of the
	 *             ITCAMforRTMessage.
	 */
	private int processEachRecord(String line) throws LogParserException,
			IndexOutOfBoundsException {
		// Clears the per-record fields first so a record whose split throws part-way does not
		// carry the previous record's class, method, message or situation into the next event.
		reset();
		try {
			if (line.length() > 0) {
				// Fields are separated by " -". For "[2006-01-01T10:00:00:000+0000] -INFO -host1
				// -Thread-5 -com.x.Y.run() -Started" the parts are the bracketed date, "INFO",
				// "host1", "Thread-5", "com.x.Y.run()" and "Started". With fewer than six parts an
				// index below throws, the catch reports it and the record produces no event.
				data = line.split(" -");
				if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
					// Using custom filter provided.
					cbeCreationTime = sensorFilterExitHelper
							.getCurrentEventCreationTime();
				} else {
					cbeCreationTime = getFormattedCreationTime(curTime.getDate());
				}

				// Set the Log Level of the CBE.
				loggingLevel = data[1].trim();
				// Set the location of the CBE.
				hostId = data[2].trim();

				// thread id or component name is in the 4th subString
				if (data[3].indexOf('-') > 0) {
					// Start setting the threadID to the CBE.
					threadId = data[3].trim();
				} else {
					componentName = data[3];
				}

				// if '(' is present in data then this value is the sourceClass
				// and method name
				// else this is the message string
				if (data[4].indexOf('(') > 0) {
					data[4] = data[4].trim();
					// Set the source Class value to the CBE.
					className = data[4].substring(0,
							data[4].lastIndexOf('.')).trim();
					// Set the source Method value to the CBE.
					methodName = data[4].substring(
							data[4].lastIndexOf('.') + 1).trim();
					// start Setting the message of the CBE.
					msg.append((data[5]).trim());
				} else {
					data[4] = data[4].trim();
					// if KNDxxxxxx as part of sourceClass, message string
					// includes
					// space characters -- this aspect helps in removing the
					// sourceClass
					// value from the string data[5] set it as KNDxxxxxx in CBE.
					if (data[4].indexOf(' ') > 0) {
						// Set the source Class value to CBE.
						className = data[4].substring(0,
								data[4].lastIndexOf('.')).trim();
						// complete the message string by seperating out
						// KNDxxxxxx.
						msg.append(data[4].substring(data[4].lastIndexOf('.') + 1)
								.trim());
					} else {
						// Set the source Class value to Cbe
						className = data[4].substring(0,
								data[4].lastIndexOf('.')).trim();
						// Set the source Method value to Cbe.
						methodName = data[4].substring(
								data[4].lastIndexOf('.') + 1).trim();
						msg.append((data[5]).trim());
					}

				}
			}

			if (sensorFilterExitHelper.isSeverityFilterSet()) {
				// Using custom filter provided.
				severity = sensorFilterExitHelper.getCurrentEventSeverity();
			} else {
				// sets the severity for this record
				setSeverity();
			}
			// setting the situation to the respective events based on the
			// message
			if (msg != null) {
				// The checks below are separate ifs, not else-ifs, so the last matching group
				// wins. "exiting" also contains "exit" and ends as 5, and any "created" message
				// also containing "start" ends as 3. Code 0 means no keyword matched and gives a
				// ReportSituation.
				temp = msg.toString().toLowerCase();
				if (temp.indexOf(STR_SITUATION_ADDING) >= 0
						|| temp.indexOf(STR_SITUATION_INVOKING) >= 0
						|| temp.indexOf(STR_SITUATION_PARSING) >= 0) {
					situationCode = 1;
				}

				if (temp.indexOf(STR_SITUATION_SUCCESSFULLY) >= 0
						|| temp.indexOf(STR_SITUATION_COMPLETE) >= 0
						|| temp.indexOf(STR_SITUATION_START) >= 0
						|| temp.indexOf(STR_SITUATION_STARTED) >= 0) {
					situationCode = 2;
				}

				if (temp.indexOf(STR_SITUATION_CREATED) >= 0) {
					situationCode = 3;
				}

				if (temp.indexOf(STR_SITUATION_EXIT) >= 0
						|| temp.indexOf(STR_SITUATION_EXITED) >= 0) {
					situationCode = 4;
				}
				if (temp.indexOf(STR_SITUATION_EXITING) >= 0
						|| temp.indexOf(STR_SITUATION_UNREGISTERING) >= 0) {
					situationCode = 5;
				}
				if (temp.indexOf(STR_SITUATION_CONNECTION) >= 0) {
					situationCode = 6;
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString(
							"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),//$NON-NLS-1$
					curLineNumber, currentLine);
			return 0;
		}

		return 1;

	}

	/**
	 * Determines the severity of a Tivoli Composite Application Manager for
	 * Response Time Trace log record. <br>
	 * The following severity levels are supported: <br>
	 * <ul>
	 * <li>SEVERITY_NORMAL</li>
	 * <li>SEVERITY_WARNING</li>
	 * <li>SEVERITY_ERROR</li>
	 * </ul>
	 */
	private void setSeverity() {
		String temp = msg.toString().toLowerCase();
		// Error words are tested before "warning", so a message with both is graded 50, not 30.
		// Anything else is 10.
		if (temp.indexOf(STR_EXCEPTION) >= 0 || temp.indexOf(STR_ERROR) >= 0
				|| temp.indexOf(STR_SEVERE) >= 0) {
			severity = 50;
		} else if (temp.indexOf(STR_WARNING) >= 0) {
			severity = 30;
		} else {
			severity = 10;
		}

	}

	/**
	 * Determines the situation of a Tivoli Composite Application Manager for
	 * Response Time Trace log record. <br>
	 * The following situation are supported: <br>
	 * <ul>
	 * <li>SITUATION_STARTING</li>
	 * <li>SITUATION_STARTED</li>
	 * <li>SITUATION_CREATED</li>
	 * <li>SITUATION_STOPPING</li>
	 * <li>SITUATION_UNREGISTERED</li>
	 * <li>SITUATION_CONNECTION</li>
	 * <li>SITUATION_REPORT</li>
	 * </ul>
	 * 
	 * @param code situation to be set. int
	 * @return a Situation instance
	 */
	private Situation setSituation(int code) {
		// Codes follow processEachRecord: 1 start initiated, 2 start completed, 3 create, 4 stop
		// completed, 5 stop initiated, 6 connect. Any other value, including 0, gives a LOG report
		// situation.
		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeStartSituation.setSituationQualifier("START INITIATED"); //$NON-NLS-1$
			cbeStartSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeSituation.setCategoryName("StartSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 2) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeStartSituation.setSituationQualifier("START COMPLETED"); //$NON-NLS-1$
			cbeStartSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeSituation.setCategoryName("StartSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 3) {
			CreateSituation cbeCreateSituation = eventFactory
					.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeCreateSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeSituation.setCategoryName("CreateSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeCreateSituation);
		} else if (code == 4) {
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeStopSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeStopSituation.setSituationQualifier("STOP COMPLETED"); //$NON-NLS-1$
			cbeSituation.setCategoryName("StopSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (code == 5) {
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeStopSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeStopSituation.setSituationQualifier("STOP INITIATED"); //$NON-NLS-1$
			cbeSituation.setCategoryName("StopSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (code == 6) {

			ConnectSituation cbeConnectSituation = eventFactory
					.createConnectSituation();
			cbeConnectSituation
					.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
			cbeConnectSituation
					.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			cbeConnectSituation
					.setSituationDisposition("AVAILABLE"); //$NON-NLS-1$
			cbeSituation.setCategoryName("ConnectSituation"); //$NON-NLS-1$
			cbeSituation.setSituationType(cbeConnectSituation);
		} else {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();

			// scope of the reason
			cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$

			cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
			// Set the SitutationCategory
			cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$

			// assign reportSitution to situation
			cbeSituation.setSituationType(cbeReportSituation);
		}

		return cbeSituation;
	}

	/**
	 * Creates a CommonBaseEvent corresponding to a single well formed
	 * Tivoli Composite Application Manager for Response Time Trace record.
	 * 
	 * @return 1
	 * @throws LogParserException
	 *             catastrophic error has occurred.
	 */
	private int createMessageEntry() throws LogParserException {
		try {
			// creates new CommonBaseEvent
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			// set the valid globalInstanceId. This helps in avoiding the
			// duplication of CBE events.
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			// sets the creationTime
			messages[arrayIndex].setCreationTime(cbeCreationTime);

			// sets the sequence number
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeCreationTime));
			// sets the source component
			messages[arrayIndex].setSourceComponentId(createSourceComponent());

			// Sets the severity(e.g. Warning/Error)
			messages[arrayIndex].setSeverity(severity);
			if (msg.length() > 0) {
				// Only the first 1024 characters go into msg; the full text is kept in a "message"
				// extended data element so nothing is lost.
				if (msg.length() > 1024) {
					messages[arrayIndex].setMsg(msg.substring(0, 1024));
					ExtendedDataElement ede = createStringEDE(
							"message", msg.toString()); //$NON-NLS-1$
					messages[arrayIndex].addExtendedDataElement(ede);
				}
				else {
					messages[arrayIndex].setMsg(msg.toString());
					}
			}
			messages[arrayIndex].setPriority((short) 0);
			addExtendedDataElements();
			// sets situation
			messages[arrayIndex].setSituation(setSituation(situationCode));
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString(
							"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),//$NON-NLS-1$
					curLineNumber, currentLine);
		}
		return 1;
	}

	/**
	 * Adds Extended Data Elements.
	 */
	private void addExtendedDataElements() {

		if (className != null) {
			ExtendedDataElement ede = createStringEDE("ClassName", className); //$NON-NLS-1$
			messages[arrayIndex].addExtendedDataElement(ede);
		}
		if (methodName != null) {
			ExtendedDataElement ede = createStringEDE("MethodName", methodName); //$NON-NLS-1$
			messages[arrayIndex].addExtendedDataElement(ede);
		}
		if (loggingLevel != null) {
			ExtendedDataElement ede = createStringEDE("LoggingLevel", loggingLevel); //$NON-NLS-1$
			messages[arrayIndex].addExtendedDataElement(ede);
		}
	}

	/**
	 * Creates ComponentIdentification object.
	 * 
	 * @return the ComponentIdentification instance
	 */
	private ComponentIdentification createSourceComponent() {
		ComponentIdentification srcComponent = eventFactory
				.createComponentIdentification();
		srcComponent.init();

		// Falls back to the product name when the record carried a thread id instead of a
		// component name.
		if (componentName != null) {
			srcComponent.setComponent(componentName);
		} else {
			srcComponent.setComponent("IBM Tivoli Composite Application Manager for Response Time"); //$NON-NLS-1$
		}

		srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$
		srcComponent.setLocation(hostId);
		srcComponent.setLocationType("HostName"); //$NON-NLS-1$
		srcComponent
				.setComponentType("IBM Tivoli Composite Application Manager for Response Time"); //$NON-NLS-1$
		srcComponent
				.setSubComponent("IBM Tivoli Composite Application Manager for Response Time"); //$NON-NLS-1$

		if (threadId != null) {
			srcComponent.setThreadId(threadId.toString());
		}
		return srcComponent;
	}

	/**
	 * Resets variables after one CommonBaseEvent creation for a Tivoli
	 * Composite Application Manager for Response Time Trace record.
	 */
	private void reset() {
		data = null;
		methodName = null;
		msg.delete(0, msg.length());
		loggingLevel = null;
		className = null;
		componentName = null;
		temp = ""; //$NON-NLS-1$
		situationCode = 0;

	}

}
