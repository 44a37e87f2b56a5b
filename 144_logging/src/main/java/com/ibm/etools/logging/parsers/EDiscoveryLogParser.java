/*
 * Turns an eDiscovery Manager text log into Common Base Events, filling the inherited reusable
 * messages array in batches. parseNext pulls one logical record at a time from getLogRecord.
 * getLogRecord joins a bracketed, timestamped line with its continuation lines and keeps one line
 * of lookahead in nextLine and nextTime. processEachRecord splits the record on ']' into the
 * shared data array and message buffer, then picks a severity and a situation code.
 * createMessageEntry copies that shared state into the current array slot, so these steps must run
 * in this order for each record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class EDiscoveryLogParser extends AbstractLogParser {
	/**
	 * Host name taken from the parentheses of the last "Host" line read; it stays null until such
	 * a line appears and is reused for every later event.
	 */
	private String local;
	private short severity;
	private StringBuffer msg;
	/**
	 * nextLine holds the dated line that ended the previous record, so that line can start the
	 * next one.
	 */
	private String currentLine, nextLine, temp;
	/**
	 * Pieces of the current record split on ']'; index 2 feeds severity, 3 the thread id, 1 and 4
	 * to 6 extended data, and 7 onward the message.
	 */
	private String[] data = null;
	private int situationCode;
	private String cbeCreationTime;
	private static final String STR_SITUATION_LOGON = "logon";
	private static final String STR_SITUATION_AUTHENICATING = "authenticating";
	private static final String STR_SITUATION_STARTING = "starting";
	private static final String STR_SITUATION_DONE = "done repositorysession init";
	private static final String STR_SITUATION_FAILURE = "failure";
	private static final String STR_SITUATION_CREATED = "created";
	private static final String STR_SITUATION_STOP = "stop";
	private static final String STR_SITUATION_DESTROYED = "destroyed";
	private static final String STR_SITUATION_LOGOUT = "logout";
	private static final String STR_SITUATION_ERROR = "error";
	private static final String STR_SITUATION_EXCEPTION = "exception";
	private static final String STR_SEVERE = "severe";
	private static final String STR_ERROR = "error";
	private static final String STR_FINE = "fine";
	private static final String STR_FINER = "finer";
	private static final String STR_FINEST = "finest";
	private static final String STR_WARNING = "warning";
	private static final String STR_WARN = "warn";
	private static final String STR_ALL = "all";
	private static final String STR_INFO = "info";
	/**
	 * Dates of the record being built and of the lookahead line; getLogRecord shifts nextTime into
	 * curTime on each call.
	 */
	private Result curTime = null;
    private Result nextTime = null;
    public StringBuffer tmpRecord;

	public EDiscoveryLogParser() {
	    tmpRecord= new StringBuffer();
		msg = new StringBuffer();
	}

	/**
	 * Single pattern with a colon before the milliseconds, e.g. "2010-06-10 12:48:40:409".
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd HH:mm:ss:SSS" };
	}

	public String getName() {
		// Any version other than exactly "v2.1.1" gets the shorter name.
		if (getVersion().equals("v2.1.1"))
			return "InfoSphere eDiscovery Manager Log";
		else
			return "eDiscovery Manager Log";
	}
	
    public CommonBaseEvent[] parseNext()
	    throws LogParserException {
		boolean pass;
		try {
			// Filling restarts at slot 0; events from the previous batch are reused, not
			// reallocated.
			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {				
				if (currentLine.length() == 0) 
					continue;
				//This is the place where you decide whether to create the CBE or not.
				//Call to LFA exit should be done here.
				if (filterExitClassInstance != null) {
					try {
					// The filter key joins the record's date value, "@" and characters 36 to 47 of
					// the record; substring throws for records shorter than 48 characters, and the
					// outer catch then ends this batch.
					pass = filterExitClassInstance.filter(
							 new StringBuffer(String.valueOf(curTime.getDate())).append("@").append(currentLine.substring(36, 48)).toString()
					);
					if (!pass)
						continue;
					} catch (AdapterException e) {
						throw new LogParserException(ParserUtilities
								.getResourceString("LOG_PARSER_FILTERING_ERROR_",
										currentLine));
					}
				}
				
				if (currentLine.length() > 0) {
					// The slot index advances only when both parsing and event creation return 1;
					// otherwise the next record reuses the same slot.
					if (processEachRecord(currentLine) == 1) {
				        if (createMessageEntry() == 1) {
		                    arrayIndex++;
		                    recordCount++;
		                    // A full batch is returned at once, and the next call resumes reading
		                    // where this one stopped.
		                    if (arrayIndex == MessageArraySize) {	                    	
		                        arrayIndex = 0;
		                        return messages;
		                    }
				        }
					}
				} 
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}
		// Reports a general error when no line was read or no event has been produced so far.
		if (recordCount == 0 || curLineNumber == 0)
			getExceptionHandler().handleException(
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		// An empty batch marks end of file and returns null; a partial one clears the unused tail,
		// so callers see null after the last event.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++) {
				messages[index] = null;
			}
			return messages;
		}
	}    
	
    private String getLogRecord() throws LogParserException {

        String currentLine = null;
        // The record buffer is shared across calls, so it is emptied first.
        tmpRecord.setLength(0);

        // Starts the new record with the dated line that ended the previous call.
        if (nextLine != null) {
            tmpRecord.append(nextLine);
            nextLine = null;
        }

        // The lookahead date becomes this record's date; with no lookahead, curTime stays null
        // until a dated line is read.
        curTime = nextTime;
        nextTime = null;

        try {
            while ((currentLine = readALine()) != null) {

                currentLine = currentLine.trim();

                if (currentLine.length() == 0)
                    continue;

                if (currentLine.startsWith("Timezone")) {
                    continue;
                }
                
                if (currentLine.startsWith("Host")) {
                    // Keeps the trimmed text between the first '(' and the first ')', e.g. "Host
                    // (srv1)" gives "srv1".
                    local = currentLine.substring(currentLine.indexOf('(')+1, currentLine.indexOf(')')).trim();
                    continue;
                }

                // A '[' line starts a record only if its first bracketed text parses as a complete
                // date; otherwise it is dropped, not appended.
                if (currentLine.startsWith("[")) {
                    String temp = currentLine.substring(1, currentLine.indexOf("]"));
                    Result res = findDate(temp);
                    if (res != null && res.isComplete()) {
                        // A second dated line closes the current record and is kept, with its
                        // date, for the next call.
                        if (tmpRecord.length() > 0) {
                            nextLine = currentLine;
                            nextTime = res;
                            break;
                        } else {
                            tmpRecord.append(currentLine);
                            curTime = res;
                        }
                    }
                } else {
                	
                    // Any other non-empty line is a continuation, joined to the record with the
                    // line separator.
                    tmpRecord.append(ParserConstants.LINE_SEPARATOR);
                    tmpRecord.append(currentLine);
                }
            }
        } catch (LogParserException e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                            curLineNumber, currentLine);
        }

        // Returns null once input is exhausted and nothing is pending, which ends the loop in
        // parseNext.
        if (tmpRecord.length() > 0)
            return tmpRecord.toString();
        else
            return null;
    }	

	private int processEachRecord(String currentLine) throws LogParserException {
		// Clears the data, message and situation code left by the previous record.
		reset();
		try {
			if (currentLine.length() > 0) {
				// The message starts at the eighth piece; later pieces are trimmed and rejoined
				// with ']', so " see [a" and " b " give "see [a]b".
				data = currentLine.split("]");
				if (data.length >= 8) {
					msg.append(data[7].trim());
					for (int count = 8; count < data.length; count++) {
						msg.append("]");
						msg.append(data[count].trim());
					}
				}
                // A creation time set by the sensor filter takes precedence over the record's own
                // date.
                if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
                    cbeCreationTime = sensorFilterExitHelper
                            .getCurrentEventCreationTime();
                } else {
                    cbeCreationTime = getFormattedCreationTime(curTime.getDate());
                }
				//[2010-06-10 12:48:40:409]  [ Timezone (UTC)                    	[  Seq#   0]  [     INFO]  [ 21]  [Base86Utils]  [basedecode]  [done repository session init] 

				for (int i=1;i<=6;i++) data[i] = data[i].substring(data[i].indexOf('[')+1).trim();

				// By now data[2] holds the trimmed text after its first '[', e.g. "  [     INFO"
				// becomes "INFO"; a record with fewer than seven pieces throws before this point
				// and is skipped through the catch below.
				if (sensorFilterExitHelper.isSeverityFilterSet()) {
					severity = sensorFilterExitHelper.getCurrentEventSeverity();
				} else {
					setSeverity(data[2]);
			    }
			} 
			// Also runs for an empty record, whose message is empty, so the code stays 0.
			setSituationCode();
			return 1;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
			// Returning 0 makes parseNext skip the record without using an array slot.
			return 0;
		}
	}

	/**
	 * Checks run in order, and later substring matches overwrite earlier ones: "logon failure"
	 * ends as 4, and text matching nothing keeps the 0 set by reset.
	 */
	private void setSituationCode() {
		if (msg != null) {
			temp = msg.toString().toLowerCase();
			if (temp.indexOf(STR_SITUATION_LOGON) >= 0 || temp.indexOf(STR_SITUATION_AUTHENICATING) >= 0
					|| temp.indexOf(STR_SITUATION_STARTING) >= 0)
				situationCode = 1;

			if (temp.indexOf(STR_SITUATION_DONE) >= 0)
				situationCode = 2;

			if (temp.indexOf(STR_SITUATION_CREATED) >= 0)
				situationCode = 3;

			if (temp.indexOf(STR_SITUATION_STOP) >= 0||temp.indexOf(STR_SITUATION_DESTROYED) >= 0||
					 temp.indexOf(STR_SITUATION_LOGOUT) >= 0|| temp.indexOf(STR_SITUATION_ERROR) >= 0 ||
					 temp.indexOf(STR_SITUATION_FAILURE) >= 0|| temp.indexOf(STR_SITUATION_EXCEPTION) >= 0)
				situationCode = 4;
		}
	}

	/**
	 * Codes 1 and 2 give start situations (initiated, completed), 3 a create situation, 4 a stop
	 * situation, and anything else, including 0, an internal LOG report situation.
	 */
	private Situation setSituation(int code) {

		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 2) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 3) {
			CreateSituation cbeCreateSituation = eventFactory
					.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL");
			cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		} else if (code == 4) {
			StopSituation cbeStopSituation = eventFactory
					.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		} else {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}

		return cbeSituation;
	}
	private void setSeverity(String s) {

		s = s.toLowerCase();
		// Matching is by lower-case prefix, e.g. "WARNING" becomes "warning" and gives 30; unknown
		// levels default to 10, as the informational ones do.
		if (s.startsWith(STR_ERROR) || s.startsWith(STR_SEVERE)) {
			severity = 50;
		} else if (s.startsWith(STR_FINEST) || s.startsWith(STR_ALL) || s.startsWith(STR_INFO) || s.startsWith(STR_FINE) || s.startsWith(STR_FINER)) {
			severity = 10;
		} else if (s.startsWith(STR_WARNING) || s.startsWith(STR_WARN)) {
			severity = 30;
		} else {
			severity = 10;
		}
	}

    private int createMessageEntry() throws LogParserException {
        try {
            // Each slot's event is created once and reset with init when reused.
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory
                        .createCommonBaseEvent();
            }
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setCreationTime(cbeCreationTime);
            messages[arrayIndex].setSeverity(severity);

            if (msg.length() > 0) {
                // Messages over 1024 characters are cut for the msg field, and the full text is
                // kept in a "message" extended data element.
                if (msg.length() > 1024) {
                    messages[arrayIndex]
                            .setMsg(msg.substring(0, 1024).trim());
                    messages[arrayIndex].addExtendedDataElement(
                            createStringEDE("message", msg.toString()
                                    .trim()));
                } else
                    messages[arrayIndex].setMsg(msg.toString().trim());
            }

            messages[arrayIndex].setSourceComponentId(getSourceComponent());
            messages[arrayIndex].setPriority((short) 0);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeCreationTime));            
            messages[arrayIndex].setSituation(setSituation(situationCode));

            addExtendedDataElements();
        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                            curLineNumber, currentLine);
        }        
        // Returns 1 on every path, including after the exception handler was called.
        return 1;
    }
	
	private void addExtendedDataElements() {
		// Uses data[1] and data[4] to data[6] as cleaned in processEachRecord; data[2] went to
		// severity and data[3] to the thread id.
		if (data[1] != null) 			
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Seq#", data[1]));

		if (data[4] != null)			
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Event", data[4]));

		if (data[5] != null)			
			messages[arrayIndex].addExtendedDataElement(createStringEDE("ClassName", data[5]));

		if (data[6] != null)			
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Method", data[6]));

	}

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification srcComponent = eventFactory
		.createComponentIdentification();													
		srcComponent.init();
		
        // Only "v2.1" gets the plain product names; every other version, not just "v2.1.1", is
        // labelled InfoSphere.
        if (getVersion().equals("v2.1")) {
			srcComponent.setComponent("eDiscovery Manager");
			srcComponent.setComponentType("eDiscovery Manager");
			srcComponent.setSubComponent("eDiscovery Manager  v2.1 Log");
        }
        else {
			srcComponent.setComponent("InfoSphere eDiscovery Manager");
			srcComponent.setComponentType("InfoSphere eDiscovery Manager");
			srcComponent.setSubComponent("InfoSphere eDiscovery Manager v2.1.1 Log");
        }

		// The location comes from the last Host line seen, so it is null if no such line came
		// before this record.
		srcComponent.setLocation(local);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setComponentIdType("ProductName");	
		srcComponent.setThreadId(data[3]);	
		
		return srcComponent;
	}	
	
	private void reset() {
		data = null;
		// msg is one buffer reused for all records, so it is emptied rather than replaced.
		msg.delete(0, msg.length());
		situationCode = 0;

	}
}
