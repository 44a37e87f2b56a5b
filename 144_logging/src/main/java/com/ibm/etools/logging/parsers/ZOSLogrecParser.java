/*
 * Turns z/OS logrec report text into CommonBaseEvent records, filling the inherited messages array
 * in batches. parseNext reads lines and treats a line holding TYPE:, REPORT:, DAY and YEAR as the
 * start of a record. categorizeLogLine routes every other line into fields of the current event or
 * into shared buffers, steered by flags. At the next such line, or at end of input, the pending
 * event is finished and reset() clears that state for the next record. preParse must run first
 * because it creates the buffers, and the static fields carry timestamps and the system name
 * across records and parser instances.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ZOSLogrecParser extends AbstractLogParser {

	/**
	 * Holds the trimmed ERROR DATE text; when the record is finished the time and millisecond
	 * padding are appended, giving the string parseDate formats.
	 */
	private StringBuffer jDate = null;
	/**
	 * True once the last record was finished at end of input, so a later call that again hits end
	 * of input does not finish it a second time.
	 */
	private boolean lastRecord = false;
	/**
	 * Message text for the current record: the SEARCH ARGUMENT ABSTRACT lines, or from COUNT OF
	 * onward in a summary report.
	 */
	private StringBuffer msg = null;
	/**
	 * Collects model, serial and CPU id joined by underscores to form the execution environment.
	 */
	private StringBuffer execEnv = null;
	private String line = null;

	private boolean msgFlag = false;
	/**
	 * At most one of these section flags is true; it names the buffer that takes the following
	 * plain lines.
	 */
	private boolean toiFlag = false;
	private boolean slseFlag = false;
	private boolean recEnvFlag = false;
	private boolean rraFlag = false;
	private boolean hexDumpFlag = false;
	private boolean vraFlag = false;
	/**
	 * Set by a PIDS/ line so later RIDS/ lines no longer replace the component; cleared only when
	 * a record is finished at a header line.
	 */
	private boolean pidsPresent = false;
	/**
	 * True while the current record's header line contained SOFTWARE SUMMARY.
	 */
	private boolean summaryFlag = false;

	private StringBuffer toi = null;
	private StringBuffer slse = null;
	private StringBuffer recEnv = null;
	private StringBuffer rra = null;
	private StringBuffer hexDump = null;
	private StringBuffer vra = null;

	/**
	 * Being static, these values outlive a single parse and are shared by every instance of this
	 * parser.
	 */
	private static String TIMESTAMP_FORMAT = null;
	/**
	 * Date and format of the last record that had one; parseDate reuses them for a record with no
	 * ERROR DATE line.
	 */
	private static String previousRecordTimestamp = null;
	private static String prevRecTimeStampFormat = null;
	private static String timeStamp = null;
	private static String sysName = null;

	/**
	 * Set after parseNext returns null; while it is set, a header line does not finish a record.
	 */
	private boolean isEndOfFile = false;

	public String getName() {
		return "z/OS logrec";
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Creates the buffers that categorizeLogLine and reset use, so it must run before parseNext.
	 */
	public void preParse() throws LogParserException {
		super.preParse();
		jDate = new StringBuffer();
		msg = new StringBuffer();
		execEnv = new StringBuffer();
		toi = new StringBuffer();
		rra = new StringBuffer();
		recEnv = new StringBuffer();
		hexDump = new StringBuffer();
		rra = new StringBuffer();
		vra = new StringBuffer();
		slse = new StringBuffer();
	}

	/**
	 * Returns the messages array once MessageArraySize events are finished, the partly filled
	 * array at end of input, or null once nothing is left.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] tempCBEArray = null;
		arrayIndex = 0;		// arrayIndex starts with 0
		// The working event is the reused slot messages[arrayIndex], so finishing it means only
		// advancing arrayIndex.
		CommonBaseEvent zOSLogrecEntry = getLogrecEntry();

		try {

			while (true) {
				line = readALine();
				if (line == null) {
					// A second call after the final record was finished skips straight to
					// returning null.
					if (lastRecord) {
						if (recordCount == 0) {
							getExceptionHandler().handleException(
								LogParserUtilities.getResourceString(
									"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
						}
					} else {

						// JuliantimeStamp
						if (timeStamp != null) {
							// Pads the fraction to three digits for the SSS field: "10:15:30.12"
							// has "12" after index 9, so one zero gives ".120"; "10:15:30.1" gets
							// two zeros, giving ".100".
							if (timeStamp.substring(9).length() == 2) {
								jDate.append(timeStamp);
								jDate.append(0);
							} else {
								jDate.append(timeStamp);
								jDate.append(0);
								jDate.append(0);
							}
						}
						// parseDate and setCbeMessage must run before setEdFields, because
						// setEdFields ends with reset(), which empties jDate and msg.
						parseDate(zOSLogrecEntry);
						if (zOSLogrecEntry.getCreationTime() == null) {
							zOSLogrecEntry.setCreationTime(
								getFormattedCreationTime(""));
						}
						zOSLogrecEntry.setSeverity((short) 30);

						// Category Name
						zOSLogrecEntry.setSituation(createSituation());

						// SourceComponentId
						setSourceComponentId(zOSLogrecEntry);

						// Msg
						setCbeMessage(zOSLogrecEntry, msg);

						// Extended Data Elements
						setEdFields(zOSLogrecEntry);

						// Counts the event finished at end of input so the code after the loop
						// returns it.
						arrayIndex++;
						recordCount++;
						lastRecord = true;
					}
					// Input with no lines read, or no record at all, is reported here.
					if (curLineNumber == 0 || recordCount == 0) {
						getExceptionHandler().handleException(
							LogParserUtilities.getResourceString(
								"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
					}
					break;
				} 
				// To skip empty lines in the file
				else if (line.trim().length() == 0 ) {
					continue;
				}

				lastRecord = false;
				// Strip the leading control character from the line
				if (!super.isLet(line, 0)) {
					line = line.substring(1);
				}
				line = line.trim();

				// A report header line closes the previous record and opens a new one.
				if (line.indexOf("TYPE:") != -1
					&& line.indexOf("REPORT:") != -1
					&& line.indexOf("DAY") != -1
					&& line.indexOf("YEAR") != -1) {

					summaryFlag = false;

					if (line.indexOf("SOFTWARE SUMMARY") != -1) {
						summaryFlag = true;
					}

					// The post-increment makes the first header finish nothing, since no record is
					// pending yet.
					if ((recordCount++) != 0 && (!isEndOfFile)) {

						arrayIndex++;

						// JuliantimeStamp
						if (timeStamp != null) {
							if (timeStamp.substring(9).length() == 2) {
								jDate.append(timeStamp);
								jDate.append(0);
							} else {
								jDate.append(timeStamp);
								jDate.append(0);
								jDate.append(0);
							}
						}
						// Cleared so a record without its own TIME value does not reuse this one.
						timeStamp = null;

						parseDate(zOSLogrecEntry);
						if (zOSLogrecEntry.getCreationTime() == null) {
							zOSLogrecEntry.setCreationTime(
								getFormattedCreationTime(""));
						}
						zOSLogrecEntry.setSeverity((short) 30);

						// Category Name
						zOSLogrecEntry.setSituation(createSituation());

						// SourceComponentId
						setSourceComponentId(zOSLogrecEntry);

						// CBE message
						setCbeMessage(zOSLogrecEntry, msg);

						// Extended Data ELements
						setEdFields(zOSLogrecEntry);

						// These per-record flags are not cleared by reset(), so they are cleared
						// here.
						pidsPresent = false;
						msgFlag = false;

						// Batch full: returns now, and the next call starts again at slot 0 with a
						// fresh entry.
						if (arrayIndex == MessageArraySize) {
							arrayIndex = 0;	// RESET once return
							return messages;
						}
						// if we are here, we haven't filled in the
						// messages array;
						// we need a refreshed CBE.
						zOSLogrecEntry = getLogrecEntry();
					} else {
						// A header reached after end of file was reported clears the flag and
						// starts collecting a new record.
						isEndOfFile = false;
					}
				} else {
					categorizeLogLine(line, zOSLogrecEntry);
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString(
					"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber,
				line);
		}

		// The end-of-input finish adds one and each header adds one, so a count of exactly 1 means
		// no header line was seen at all.
		if (recordCount == 1) {
			getExceptionHandler().handleException(
				LogParserUtilities.getResourceString(
					"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			return null;
		}

		// Slots past the last finished event are nulled so the caller does not see stale events
		// from an earlier batch.
		if (arrayIndex != 0) {
		    for (int i = arrayIndex; i < MessageArraySize; i++){
				messages[i] = null;
			}
			tempCBEArray = messages;
		} else {
			tempCBEArray = null;
		}

		// Reporting end of file happens only when a call finishes no events.
		if (tempCBEArray == null) {
			super.setEndOfFile();
			isEndOfFile = true;
		}

		return tempCBEArray;
	} // parseNext()

	/**
	 * Reinitialises the event in the current slot, creating it the first time, and gives it a new
	 * GUID, an empty component id and a message element with an empty id.
	 */
	private CommonBaseEvent getLogrecEntry() throws LogParserException {

		try {

			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			messages[arrayIndex].setSourceComponentId(
				eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();

			messages[arrayIndex].setMsgDataElement(
				eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				line);
		}

		return messages[arrayIndex];
	} // getLogrecEntry

	/**
	 * Each check either consumes the line and returns or falls through, so one line such as
	 * "CPU=.. ASID=.. TIME=.." can set several fields.
	 */
	private void categorizeLogLine(String line, CommonBaseEvent event)
		throws LogParserException {
		try {
			int dateOffset = 12;
			int timestampOffset = 5;

			// In a summary report, only lines from the first COUNT OF line onward are kept, with
			// line separators; all other lines are ignored.
			if (summaryFlag) {
				if (line.indexOf("COUNT OF") != -1 || msgFlag) {
					msg.append(line);
					msg.append(LogParserConstants.LINE_SEPARATOR);
					msgFlag = true;
				}
				return;
			} else if (line.indexOf("SYMPTOM") != -1) {
				msgFlag = false;
				return;
			} else if (
				line.indexOf("SEARCH ARGUMENT ABSTRACT") != -1 || msgFlag) {
				// The ABSTRACT line itself only starts capture; later lines are joined without
				// separators, and while capturing they skip every check below.
				if (msgFlag) {
					msg.append(line);
				}
				msgFlag = true;
				return;
			} else if (line.indexOf("ERROR DATE") != -1) {
				// Error Time Stamp
				int dateStartIndex = line.indexOf("ERROR DATE") + dateOffset;
				// The offset is the length of "ERROR DATE" plus two characters.
				String tempDateStr = line.substring(dateStartIndex);

				// The date format is chosen by whether the rest of the line contains a dot;
				// parseDate stores it alongside the date.
				if (tempDateStr.indexOf('.') != -1) {
					TIMESTAMP_FORMAT = "DDD.yyHH:mm:ss.SSS";
				} else {
					TIMESTAMP_FORMAT = "DDD  yyHH:mm:ss.SSS";
				}

				// JuliantimeStamp. It will be parsed in end of the logrec entry
				// have to add 0 for the remaining ms field.
				jDate.append(tempDateStr.trim());
				return;
			}

			int modelOffset = 6;

			// getValue offsets in this method equal the key length, so the value starts right
			// after the key.
			if (line.indexOf("MODEL:") != -1) {
				String model = null;

				if ((model = getValue(line, "MODEL:", modelOffset)) != null) {
					execEnv.append(model);
					execEnv.append("_");
					return;
				}
			}

			int serialOffset = 7;
			// Serial and time share a line; the text after "TIME:" is kept for the record's
			// timestamp.
			if (line.indexOf("SERIAL:") != -1 && line.indexOf("TIME:") != -1) {
				String serial = null;

				if ((serial = getValue(line, "SERIAL:", serialOffset))
					!= null) {
					execEnv.append(serial);
					execEnv.append("_");
				}

				/* JuliantimeStamp */
				int timeStampStartIndex =
					line.indexOf("TIME:") + timestampOffset;
				timeStamp = line.substring(timeStampStartIndex).trim();

				return;
			}

			int jobNameOffset = 8;

			// Falls through, so the same line is also checked for the keys below.
			if (line.indexOf("JOBNAME:") != -1) {
				String jobName = null;

				if ((jobName = getValue(line, "JOBNAME:", jobNameOffset))
					!= null) {
					event.getSourceComponentId().setApplication(jobName);
				}
			}

			int sysNameOffset = 12;

			if (line.indexOf("SYSTEM NAME:") != -1) {
				// Static, so a system name persists into later records that lack this line.
				sysName = getValue(line, "SYSTEM NAME:", sysNameOffset);
				return;
			}

			int cpuIDOffset = 4;

			// With model M, serial S and CPU C the execution environment becomes "M_S_C".
			if (line.indexOf("CPU=") != -1) {
				String cpuID = null;
				if ((cpuID = getValue(line, "CPU=", cpuIDOffset)) != null) {
					execEnv.append(cpuID);
					event.getSourceComponentId().setExecutionEnvironment(
						execEnv.toString().trim());
				}
			}

			int processIDOffset = 5;

			if (line.indexOf("ASID=") != -1) {
				String processID = null;

				if ((processID = getValue(line, "ASID=", processIDOffset))
					!= null) {
					event.getSourceComponentId().setProcessId(processID);
				}
			}
			/* JuliantimeStamp   */
			if (line.indexOf("TIME=") != -1) {
				int timeStampStartIndex =
					line.indexOf("TIME=") + timestampOffset;
				// The text after "TIME=" replaces any value taken from a "TIME:" line.
				timeStamp = line.substring(timeStampStartIndex).trim();
				return;
			}

			// Component ID from PIDS or RIDS
			int componentIDOffset = 5;
			String componentID = null;
			String componentIDValue = null;

			// A PIDS/ component wins over RIDS/ for the rest of the record.
			if (line.indexOf("PIDS/") != -1) {
				componentID = getValue(line, "PIDS/", componentIDOffset);
				event.getSourceComponentId().setComponent(componentID);
				pidsPresent = true;
				return;
			} else if (
				!pidsPresent
					&& line.indexOf("RIDS/") != -1
					&& line.indexOf("#") == -1) {
					
				// A value ABC gives the component LOADMOD='ABC'; lines containing '#' are skipped.
				componentIDValue = getValue(line, "RIDS/", componentIDOffset);
				componentID = "LOADMOD='";
				componentID =
					new StringBuffer(String.valueOf(componentID.concat(componentIDValue)))
						.append("'")
						.toString();
				event.getSourceComponentId().setComponent(componentID);
				return;
			}

			// Subcomponent
			int subComponentOffset = 12;

			// The sub-component is the whole rest of the line, not only its first word.
			if (line.indexOf("SUBFUNCTION:") != -1) {
				int subComponentStartIndex =
					line.indexOf("SUBFUNCTION:") + subComponentOffset;
				event.getSourceComponentId().setSubComponent(
					line.substring(subComponentStartIndex).trim());
				return;
			}
			// CBE extended data elements

			// TOI
			if (line.indexOf("TIME OF ERROR INFORMATION") != -1) {
				// Each section heading switches all capture to its own buffer until another
				// heading appears or the record ends.
				resetFlags();
				toiFlag = true;
				return;
			}
			// SLSE
			else if (line.indexOf("STATUS FROM THE LINKAGE STACK ENTRY")
				!= -1) {
				resetFlags();
				slseFlag = true;
				return;
			}
			// RECOVERY ENVIRONMENT
			else if (line.indexOf("RECOVERY ENVIRONMENT") != -1) {
				resetFlags();
				recEnvFlag = true;
				return;
			}
			// RRA
			else if (line.indexOf("RECOVERY ROUTINE ACTION") != -1) {
				resetFlags();
				rraFlag = true;
				return;
			}
			// HEXDUMP
			else if (line.indexOf("HEXADECIMAL DUMP") != -1) {
				resetFlags();
				hexDumpFlag = true;
				return;
			}
			// VARIABLE RECORDING AREA
			else if (line.indexOf("VARIABLE RECORDING AREA") != -1) {
				resetFlags();
				vraFlag = true;
				return;
			}

			// Setting 'TOI, SLSE, RecEnv, RRA, VRA, HEXDUMP' contents in
			// respecitve string buffers

			if (toiFlag) {
				// Only lines not claimed by an earlier check reach here; with no section flag set
				// they are dropped.
				toi.append(line);
				toi.append(LogParserConstants.LINE_SEPARATOR);
			} else if (slseFlag) {
				slse.append(line);
				slse.append(LogParserConstants.LINE_SEPARATOR);
			} else if (recEnvFlag) {
				recEnv.append(line);
				recEnv.append(LogParserConstants.LINE_SEPARATOR);
			} else if (rraFlag) {
				rra.append(line);
				rra.append(LogParserConstants.LINE_SEPARATOR);
			} else if (hexDumpFlag) {
				hexDump.append(line);
				hexDump.append(LogParserConstants.LINE_SEPARATOR);
			} else if (vraFlag) {
				vra.append(line);
				vra.append(LogParserConstants.LINE_SEPARATOR);
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString(
					"ZOS_LOGREC_PARSER_ERROR_"),
				curLineNumber,
				line);
		}
	} // categorizeLogLine

	/**
	 * A message over 1024 characters is cut to 1024 for msg, and the full text also goes into a
	 * "message" extended data element; 1500 characters give a 1024-character msg and a
	 * 1500-character element.
	 */
	private void setCbeMessage(CommonBaseEvent event, StringBuffer msg)
		throws LogParserException {
		try {
			if (msg.length() > 1024) {

				event.setMsg(
					msg.toString().substring(
						0,
						1024));

				event.addExtendedDataElement(
					createStringEDE(
						"message",
						msg.toString()));
			} else {
				event.setMsg(msg.toString());
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				line);
		}
	} // setCbeMessage

	/**
	 * With no component parsed, component, id type and type all become "Unknown"; otherwise the
	 * fixed types are set, and location falls back to the local host id when no system name was
	 * seen.
	 */
	private void setSourceComponentId(CommonBaseEvent event)
		throws LogParserException {
		try {
			if (event.getSourceComponentId().getComponent() == null) {
				event.getSourceComponentId().setComponent(
					"Unknown");
				event.getSourceComponentId().setComponentIdType(
					"Unknown");
				event.getSourceComponentId().setComponentType(
					"Unknown");
			} else {
				event.getSourceComponentId().setComponentIdType("ComponentName");
				event.getSourceComponentId().setComponentType("OS_MODULE");
			}

			if (event.getSourceComponentId().getSubComponent() == null) {
				event.getSourceComponentId().setSubComponent(
					"Unknown");
			}
			
			if (sysName != null) {
				event.getSourceComponentId().setLocation(sysName);
				event.getSourceComponentId().setLocationType("Hostname");
			} else {
				event.getSourceComponentId().setLocation(localHostId);
				event.getSourceComponentId().setLocationType(localHostIdFormat);
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				line);
		}
	} // setSourceComponentId

	/**
	 * Returns the first space-delimited word after key, or the whole rest if it has no space;
	 * "JOBNAME: ABC STEP" with offset 8 gives "ABC". Callers check that key is present first.
	 */
	public String getValue(String line, String key, int offset) {
		int startIndex = line.indexOf(key) + offset;
		String tempStr = line.substring(startIndex).trim();
		int endIndex = tempStr.indexOf(' ');
		if (endIndex != -1) {
			return tempStr.substring(0, endIndex).trim();
		}

		tempStr = tempStr.substring(0);
		return tempStr != null ? tempStr : null;
	}

	/**
	 * Adds one string element for each non-empty section buffer, in a fixed order.
	 */
	private void setEdFields(CommonBaseEvent message)
		throws LogParserException {
		try {
			if (toi.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"TIME OF ERROR INFORMATION",
						toi.toString()));
			}
			if (vra.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"VARIABLE RECORDING AREA",
						vra.toString()));
			}
			if (rra.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"RECOVERY ROUTINE ACTION",
						rra.toString()));
			}
			if (slse.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"STATUS FROM THE LINKAGE STACK ENTRY",
						slse.toString()));
			}
			if (recEnv.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"RECOVERY ENVIRONMENT",
						recEnv.toString()));
			}
			if (hexDump.length() > 0) {
				message.addExtendedDataElement(
					createStringEDE(
						"HEXADECIMAL DUMP",
						hexDump.toString()));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				line);
		}
		// Runs even after an exception, so the next record never inherits this record's buffers.
		reset();
	} // setEdFields

	/**
	 * Clears only the section flags; msgFlag, pidsPresent and summaryFlag are handled in
	 * parseNext.
	 */
	private void resetFlags() {
		toiFlag = false;
		vraFlag = false;
		rraFlag = false;
		recEnvFlag = false;
		hexDumpFlag = false;
		slseFlag = false;
	} // resetFlags

	/**
	 * Empties every per-record buffer and section flag, but leaves timeStamp and the static fields
	 * alone.
	 */
	private void reset() {

		if (msg.length() > 0) {
			msg.delete(0, msg.length());
		}

		if (execEnv.length() > 0) {
			execEnv.delete(0, execEnv.length());
		}
		if (jDate.length() > 0) {
			jDate.delete(0, jDate.length());
		}
		if (toi.length() > 0) {
			toi.delete(0, toi.length());
		}

		if (rra.length() > 0) {
			rra.delete(0, rra.length());
		}
		if (vra.length() > 0) {
			vra.delete(0, vra.length());
		}
		if (hexDump.length() > 0) {
			hexDump.delete(0, hexDump.length());
		}
		if (slse.length() > 0) {
			slse.delete(0, slse.length());
		}
		if (recEnv.length() > 0) {
			recEnv.delete(0, recEnv.length());
		}
		this.resetFlags();
	} // reset

	/**
	 * Builds a new INTERNAL/LOG report situation for each event.
	 */
	private Situation createSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation =
			eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope(
			"INTERNAL");
		cbeReportSituation.setReportCategory(
			"LOG");
		cbeSituation.setCategoryName(
			"ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);

		return cbeSituation;
	} // createSituation

	/**
	 * The two patterns categorizeLogLine picks between.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {
			"DDD.yyHH:mm:ss.SSS",
			"DDD  yyHH:mm:ss.SSS" };
	}

	/**
	 * Stores the record's date and format for later records, or, when jDate is empty, reuses the
	 * previous record's pair.
	 */
	public void parseDate(CommonBaseEvent message)
		throws LogParserException {
		try {
			String date = new String(jDate.toString());
			if (date != null && date.length() != 0) {
				previousRecordTimestamp = date;
				prevRecTimeStampFormat = TIMESTAMP_FORMAT;
			} else {
				// Nothing to fall back on: returns without setting a creation time, and parseNext
				// then sets one from an empty string.
				if (previousRecordTimestamp == null) {
					return;
				}
				date = previousRecordTimestamp;
				TIMESTAMP_FORMAT = prevRecTimeStampFormat;
			}

			String creationTime = getFormattedCreationTime(date);
			message.setCreationTime(creationTime.toString().trim());

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString(
					"ZOS_LOGREC_PARSER_ERROR_"),
				curLineNumber,
				line);
		}
	} // parseDate
}
