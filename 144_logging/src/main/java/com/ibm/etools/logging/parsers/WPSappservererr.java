package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class WPSappservererr extends AbstractLogParser {
	// Message id and field markers
	private static final String TIMESTAMP_FIELD_LABEL = "Warning:";
	/**
	 * Offset from the start of "Warning:" to the timestamp.
	 */
	private static final int TIMESTAMP_OFFSET = 9;

	private static final String situatcreat = "cannot create";
	private static final String situatconunsuc1 = "java.net.ConnectException";
	private static final String situatconunsuc2 = "java.net.NoRouteToHostException";
	private static final String situatconsuc = "Connection established";
	private static final String situatrequnsuc1 = "Could not open";
	private static final String situatrequnsuc2 = "java.io.InterruptedIOException";
	private static final String sev_war = "Warning";
	private static final String sev_war1 = "Warning:";
	private static final String sev_info = "INFO";
	private static final String sev_info1 = "[INFO]";
	private static final String sev_info2 = "[info]";
	private static final String sev_error = "ERROR";

	/**
	 * Kept as a field so the exception handler can report the line being read when parsing failed.
	 */
	private String localCurLine = null;

	/**
	  * Retrieve the name of the parser.
	  * This method returns the name of the parser.
	 */
	public String getName() {
		return "IBM WebSphere Portal Server log";
	}

	/**
	 * Retrieve the default client date formats of the logs that the current parser can process. 
	 * 
	 * <p> Returns an array of date formats that can be parsed by 
	 * java.text.SimpleDateFormat.
	 * 
	 * @return The default date-time format(s) in java.text.SimpleDateFormat format. 
	*/
	public String[] getDefaultDateFormats() {
		String[] defaultFormats = { "MM/dd/yy hh:mm:ss a z" };
		return defaultFormats;
	}

	/**
	 * Retrieve the version of the parser.
	 * 
	 * @return - The version of the parser.
	 */
	public String getVersion() {
		String tmp = "5.1.2";
		return tmp;
	}

	private StringBuffer msg = new StringBuffer();
	private String recordDate;

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent temp[] = null;

		int timeStartIndex = 0;
		String timestamp = "";

		// default creation time until a timestamp is read from the log
		if (recordDate == null)
			recordDate = getFormattedCreationTime("");

		arrayIndex = 0;
		if (messages[arrayIndex] == null) {
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
		messages[arrayIndex].getSourceComponentId().init();
		try { // try/catch to allow for truly malformed records.   
			while ((localCurLine = readALine()) != null) {

				if (localCurLine.length() == 0)
					continue;

				// a line not starting with whitespace begins a new message; indented lines continue the previous one
				if (!(localCurLine.startsWith(" ") || localCurLine.startsWith("	"))) {
					// if the current msg is not empty, then we need to go ahead and add this msg event.
					if (!msg.toString().equals("")) {
						messages[arrayIndex].getSourceComponentId().setComponent("IBM WebSphere Portal Server");
						messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
						messages[arrayIndex].getSourceComponentId().setSubComponent("UNKNOWN");
						messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
						messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
						messages[arrayIndex].getSourceComponentId().setComponentType("WebSpherePortalServer");

						messages[arrayIndex].setCreationTime(recordDate);

						// create and initialize the situation 						
						messages[arrayIndex].setSituation(createSituation(msg.toString()));

						// Severity must be set after the situation is chosen, because getSeverity
						// rewrites msg in place and setMsg below stores that trimmed text.
						messages[arrayIndex].setSeverity(getSeverity(msg,timestamp));

						// CBE specification either has to have a str in the msg element or in the extended data element.
						messages[arrayIndex].setMsg(msg.toString());

						//if an array is full, return it to the CBE Broker and reset the array index.
						arrayIndex++;
						recordCount++;

						// When the buffer is full, the batch is returned before the next slot is
						// initialised; the current line stays in msg and is completed on the next
						// call.
						if (arrayIndex == MessageArraySize) {
							arrayIndex = 0;
							return messages;
						}

						if (messages[arrayIndex] == null) {
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						messages[arrayIndex].init();
						messages[arrayIndex].setGlobalInstanceId(Guid.generate());
						messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
						messages[arrayIndex].getSourceComponentId().init();

					}

					// new message: take the timestamp of a warning line, then clear out the msg
					if (localCurLine.startsWith(sev_war1)) {
						// The label is 8 characters, so the offset of 9 also skips the single
						// separator after "Warning:"; a line that is exactly "Warning:" would make
						// this substring fail and fall into the catch below.
						timeStartIndex = localCurLine.indexOf("Warning:") + TIMESTAMP_OFFSET;
						timestamp = localCurLine.substring(timeStartIndex);
						recordDate = parseDate(timestamp);
					}
					msg.replace(0, msg.length(), "");
					msg.append(localCurLine).append(ParserConstants.LINE_SEPARATOR);
				} else { // this is a continuation of the previous msg   
					if (localCurLine.startsWith(" ") || localCurLine.startsWith("	")) {
						msg.append(localCurLine).append(ParserConstants.LINE_SEPARATOR);
					}
				}

			}

			// Flushes the last message once input runs out, since no further unindented line will
			// trigger it inside the loop.
			if (!msg.toString().equals("")) {
				messages[arrayIndex].getSourceComponentId().setComponent("IBM WebSphere Portal Server");
				messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
				messages[arrayIndex].getSourceComponentId().setSubComponent("UNKNOWN");
				messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
				messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
				messages[arrayIndex].getSourceComponentId().setComponentType("WebSpherePortalServer");

				messages[arrayIndex].setCreationTime(recordDate);

				// create and initialize the situation 						
				messages[arrayIndex].setSituation(createSituation(msg.toString()));

				messages[arrayIndex].setSeverity(getSeverity(msg,timestamp));

				// CBE specification either has to have a str in the msg element or in the extended data element.
				messages[arrayIndex].setMsg(msg.toString());
				msg.replace(0, msg.length(), "");
				//if an array is full, return it to the CBE Broker and reset the array index.
				arrayIndex++;
				recordCount++;

				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}

			}

			// Reported when nothing was read or no record was produced from the input.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, localCurLine);
		}

		// A partly filled batch is returned with its trailing slots set to null; a later call with
		// arrayIndex 0 ends the stream.
		if (arrayIndex != 0) { //if the array is not full, clear the unused slots and return it.
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
			temp = messages;
			return temp;
		}
		temp = null;
		msg.replace(0, msg.length(), "");
		// if we get here, there are no more lines to parse, so mark the end of file and return null.
		setEndOfFile();
		return temp;
	}

	public String parseDate(String timestamp) throws LogParserException {
		// return the date from the last event as the current message may not have a date.
		if (timestamp == null || timestamp.length() == 0) {
			return recordDate;
		}
		String creationTime = getFormattedCreationTime(timestamp);
		return creationTime;
	}

	/**
	 * Chooses a situation from the first matching phrase in the order checked, so "cannot create"
	 * wins over any connect or request text in the same message; when nothing matches, a report
	 * situation is used.
	 */
	private Situation createSituation(String mesg) {
		Situation cbeSituation = eventFactory.createSituation();
		if (mesg != null) {
			if (mesg.indexOf(situatcreat) != -1) {
				CreateSituation cbecreateSituation = eventFactory.createCreateSituation();
				cbecreateSituation.setReasoningScope("INTERNAL");
				cbecreateSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("CreateSituation");
				cbeSituation.setSituationType(cbecreateSituation);
				return (cbeSituation);
			} else if (mesg.indexOf(situatconunsuc1) != -1 || mesg.indexOf(situatconunsuc2) != -1) {
				ConnectSituation cbeconnectSituation = eventFactory.createConnectSituation();
				cbeconnectSituation.setReasoningScope("EXTERNAL");
				cbeconnectSituation.setSituationDisposition("AVAILABLE");
				cbeconnectSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("ConnectSituation");
				cbeSituation.setSituationType(cbeconnectSituation);
				return (cbeSituation);
			} else if (mesg.indexOf(situatconsuc) != -1) {
				ConnectSituation cbeconnectSituation = eventFactory.createConnectSituation();
				cbeconnectSituation.setReasoningScope("EXTERNAL");
				cbeconnectSituation.setSituationDisposition("AVAILABLE");
				cbeconnectSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("ConnectSituation");
				cbeSituation.setSituationType(cbeconnectSituation);
				return (cbeSituation);

			} else if (mesg.indexOf(situatrequnsuc1) != -1) {
				RequestSituation cberequestSituation = eventFactory.createRequestSituation();
				cberequestSituation.setReasoningScope("EXTERNAL");
				cberequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cberequestSituation.setSituationQualifier("REQUEST COMPLETED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cberequestSituation);
				return (cbeSituation);

			} else if (mesg.indexOf(situatrequnsuc2) != -1) {
				RequestSituation cberequestSituation = eventFactory.createRequestSituation();
				cberequestSituation.setReasoningScope("EXTERNAL");
				cberequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cberequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cberequestSituation);
				return (cbeSituation);

			} else {
				ReportSituation cbereportSituation = eventFactory.createReportSituation();
				cbereportSituation.setReasoningScope("INTERNAL");
				cbereportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbereportSituation);
				return (cbeSituation);
			}
		} else
			return (null);

	}

	/**
	 * Returns 30 for warnings, 50 for errors and 10 otherwise; "Warning" is checked first, so a
	 * message containing both warning and error text is rated 30.
	 */
	private short getSeverity(StringBuffer msg,String timestamp) {
		short sev = 10;
		if (msg.indexOf(sev_war) != -1) {
			sev = 30;
			if (msg.indexOf(sev_war1) == 0) {
				// Strips the "Warning:" label, the timestamp and one separator so the stored text
				// starts at the message body, which relies on the same timestamp that was read
				// from this message's first line.
				msg.replace(0, msg.length(), msg.substring(sev_war1.length()+timestamp.length()+1).trim());
			}

		} else if (msg.indexOf(sev_error) != -1) {
			sev = 50;
			if (msg.indexOf(sev_error) == 0) {
				msg.replace(0, msg.length(), msg.substring(sev_error.length()).trim());
			}
		} else if (msg.indexOf(sev_info) != -1) {
			sev = 10;
			if (msg.indexOf(sev_info1) == 0 || msg.indexOf(sev_info2) == 0) {
				// Drops the six-character "[INFO]" or "[info]" prefix; a bare "INFO" elsewhere in
				// the text keeps severity 10 without any trimming.
				msg.replace(0, msg.length(), msg.substring(6).trim());
			}
		}
		return sev;
	}

}
