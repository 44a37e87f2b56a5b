/*
 * Turns a trace log into Common Base Events, returned in batches through the inherited messages
 * array. parseNext reads one line at a time and routes it by its first character. A "!" line opens
 * a header, "+" lines inside it become key/value fields, and a "=========" line closes it and
 * emits one header event. Outside a header, "(" lines open a record and "+" lines add text to it,
 * both keyed in an insertion-ordered map. Pending records become events in createMessageEntry once
 * 100 are held or the input ends, and the header's system name and process ID apply to events
 * built after they are read.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.Date;
import java.util.LinkedHashMap;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class TEPSV61TraceLogParser extends AbstractLogParser {

	/**
	 * Trimmed line being handled; it is also passed to the exception handler so that errors report
	 * the text that failed.
	 */
	private String currentLine;

	/**
	 * True between a "!" line and the closing "=========" line. It selects how "+" lines are read
	 * and, in createMessageEntry, whether the header fields or the current record become the
	 * event.
	 */
	private boolean headerFlag;

	/**
	 * Set from the header's System Name field; while it is null, events use the inherited local
	 * host identity instead.
	 */
	private String systemName = null;

	private String processId = null;

	/**
	 * Pending records keyed by the text between "(" and the first "-", each mapped to the message
	 * text gathered so far. Putting an existing key again leaves its position unchanged, so events
	 * come out in the order their records began.
	 */
	private LinkedHashMap recordMap = new LinkedHashMap();

	/**
	 * Parallel to headerValues and filled up to headCount, with a fixed capacity of 100 entries.
	 */
	private String[] headerKeys = new String[100];

	private String[] headerValues = new String[100];

	private int headCount = 0;

	/**
	 * Holds Start Date until a Start Time field arrives so the two join into one "date time"
	 * string; it is never stored as a header entry itself.
	 */
	private String headerStartDate;

	/**
	 * Two fields can share one header line separated by three spaces, so a value ends at the first
	 * run of three spaces.
	 */
	private String seperator = "   ";

	/**
	 * Key and text of the record being turned into an event; parseNext sets both just before each
	 * createMessageEntry call for a record.
	 */
	private String eachRecordKey = null;

	private StringBuffer eachRecordMessage = new StringBuffer();

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy/MM/dd HH:mm:ss" };
	}

	/**
	 * Fills messages from slot 0 and returns the array when MessageArraySize events are ready, or
	 * at the end of input with unused slots nulled. Once nothing is left it returns null and marks
	 * end of file. Records still pending in recordMap carry over between calls.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
		// Each call starts at the first slot; event objects already in the array are reused by
		// createMessageEntry.
		arrayIndex = 0;
		try {
			while ((currentLine = readNextLine()) != null) {
				currentLine = currentLine.trim();
				if ((currentLine.length() != 0)) {
					if ((currentLine.startsWith("!") && !headerFlag)) {
						processHeaderFirstLine();
						headerFlag = true;
					} else if ((currentLine.indexOf("=========") >= 0 && headerFlag)) {
						if (headCount != 0) {
							createMessageEntry();
						}
						headerFlag = false;
					} else if ((currentLine.startsWith("+") && headerFlag)) {
						processHeaderLines();
					} else if ((currentLine.startsWith("(") && !headerFlag)) {
						// The map holds at most 100 records. When it is full, every pending record
						// becomes an event, oldest first, before the new record is stored.
						if ((recordMap.size() == 100)) {
							Object[] recordSetArray = recordMap.keySet().toArray();
							for (int i = 0; i < recordSetArray.length; i++) {
								eachRecordKey = (String) recordSetArray[i];
								if (recordMap.containsKey(eachRecordKey)) {
									eachRecordMessage = (StringBuffer) recordMap.get(eachRecordKey);
									createMessageEntry();
									recordMap.remove(eachRecordKey);
								}
								// If the batch fills during the flush, the new record is stored
								// here before returning, because the code below would not run;
								// keys not yet flushed stay in the map for the next call.
								if (arrayIndex == MessageArraySize) {
									arrayIndex = 0;
									StringBuffer recordBuffer = new StringBuffer(
											currentLine);
									recordBuffer.deleteCharAt(0);
									String currentRecordKey = recordBuffer
											.substring(0, recordBuffer.indexOf("-", 0));
									StringBuffer extendedMesageBuffer = new StringBuffer(
											recordBuffer.substring(recordBuffer
													.indexOf("-") + 1));
									recordMap.put(currentRecordKey, extendedMesageBuffer);

									return messages;
								}
							}
						}

						// The key is the text between "(" and the first "-", and the rest of the
						// line starts the message. For "(10.3-1A:f.cpp,42,fn) hi" the key is
						// "10.3" and the buffer holds "1A:f.cpp,42,fn) hi".
						StringBuffer recordBuffer = new StringBuffer(currentLine);
						recordBuffer.deleteCharAt(0);
						String currentRecordKey = recordBuffer.substring(0,
								recordBuffer.indexOf("-", 0));
						StringBuffer extendedMesageBuffer = new StringBuffer(
								recordBuffer.substring(recordBuffer.indexOf("-") + 1));
						recordMap.put(currentRecordKey, extendedMesageBuffer);
					} else if ((currentLine.startsWith("+") && !headerFlag)) {
						processRecordLines();
					}
				}
			}
			// End of file reached; process the records left in the store
			// before returning
			if (recordMap.size() > 0) {
				Object[] recordSetArray = recordMap.keySet().toArray();
				for (int i = 0; i < recordSetArray.length; i++) {
					eachRecordKey = (String) recordSetArray[i];
					if (recordMap.containsKey(eachRecordKey)) {
						eachRecordMessage = (StringBuffer) recordMap.get(eachRecordKey);
						// Here the key is removed before the event is built, the reverse of the
						// order used in the flush at 100 records.
						recordMap.remove(eachRecordKey);
						createMessageEntry();
					}
					// Returning a full batch leaves the remaining keys in the map for the next
					// call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}
		} catch (Throwable e) {
			// Any failure, including an unchecked one, goes to the exception handler along with
			// the line number and text.
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TEPS_TRACE_LOG_RECORD_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
		// recordCount rises only in successful createMessageEntry calls, so this reports input
		// where no line was read or no event was ever built.
		if (curLineNumber == 0L || recordCount == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// Trailing slots are nulled so events left from an earlier, fuller batch are not returned
		// again.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = (CommonBaseEvent) null;
			}
			temp = messages;
		} else {
			temp = (CommonBaseEvent[]) null;
			setEndOfFile();
		}
		return temp;
	}

	public String getName() {
		return "IBM Tivoli Enterprise Portal Server Trace Log";
	}

	/**
	 * Takes the text after the key plus one separator character, then the value up to the
	 * three-space separator or the end of the line. For "System Name: host1   Process ID: 42" the
	 * key "System Name" gives "host1" and the key "Process ID" gives "42". Time values are
	 * reformatted through findCreationTime.
	 */
	private void extractandSetHeaderValues(String key, String line)
			throws LogParserException {
		try {
			String tempValue = null;
			line = line.substring((line.indexOf(key) + key.length()) + 1).trim();
			int spaceIndex = line.indexOf(seperator);
			if (spaceIndex >= 0) {
				tempValue = line.substring(0, line.indexOf(seperator)).trim();
				line = line.substring(line.indexOf(seperator)).trim();
			} else {
				tempValue = line;
			}
			if (key != null && tempValue != null) {
				// Start Date is only held here, so it joins the time only when it is read before
				// Start Time.
				if (key.equals("Start Date")) {
					headerStartDate = tempValue;
				} else {
					if (key.equals("Start Time")) {
						if (headerStartDate != null) {
							tempValue = headerStartDate + " " + tempValue;
							headerStartDate = null;
						}
						tempValue = findCreationTime(tempValue, false);
					} else if (key.equals("UTC Start Time")) {
						tempValue = findCreationTime(tempValue, true);
					} else if (key.equals("System Name")) {
						systemName = tempValue;
					} else if (key.equals("Process ID")) {
						processId = tempValue;
					}
					headerKeys[headCount] = key;
					headerValues[headCount] = tempValue;
					headCount++;
				}
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	/**
	 * Drops the first space-delimited token, then tests two groups independently: one key the line
	 * starts with and one key found anywhere in it, so a single line can yield two fields. Within
	 * each group the first match wins. A line with no space makes substring throw, and the
	 * exception handler reports it.
	 */
	private void processHeaderLines() throws LogParserException {
		try {
			String line = currentLine.substring(currentLine.indexOf(" ", 0));
			line = line.trim();

			if (line.startsWith("System Name")) {
				extractandSetHeaderValues("System Name", line);
			} else if (line.startsWith("Program Name")) {
				extractandSetHeaderValues("Program Name", line);
			} else if (line.startsWith("Task Name")) {
				extractandSetHeaderValues("Task Name", line);
			} else if (line.startsWith("MAC1_ENV Macro")) {
				extractandSetHeaderValues("MAC1_ENV Macro", line);
			} else if (line.startsWith("Start Time")) {
				extractandSetHeaderValues("Start Time", line);
			} else if (line.startsWith("Page Size")) {
				extractandSetHeaderValues("Page Size", line);
			} else if (line.startsWith("Virt Memory")) {
				extractandSetHeaderValues("Virt Memory", line);
			} else if (line.startsWith("UTC Start Time")) {
				extractandSetHeaderValues("UTC Start Time", line);
			} else if (line.startsWith("ITM Process")) {
				extractandSetHeaderValues("ITM Process", line);
			} else if (line.startsWith("Service Point")) {
				extractandSetHeaderValues("Service Point", line);
			} else if (line.startsWith("Executable Name")) {
				extractandSetHeaderValues("Executable Name", line);
			} else if (line.startsWith("KBB_ENVPATH")) {
				extractandSetHeaderValues("KBB_ENVPATH", line);
			} else if (line.startsWith("KBB_RAS1")) {
				extractandSetHeaderValues("KBB_RAS1", line);
			}

			if (line.indexOf("Process ID") >= 0) {
				extractandSetHeaderValues("Process ID", line);
			} else if (line.indexOf("User Name") >= 0) {
				extractandSetHeaderValues("User Name", line);
			} else if (line.indexOf("Start Date") >= 0) {
				extractandSetHeaderValues("Start Date", line);
			} else if (line.indexOf("CPU Count") >= 0) {
				extractandSetHeaderValues("CPU Count", line);
			} else if (line.indexOf("Phys Memory") >= 0) {
				extractandSetHeaderValues("Phys Memory", line);
			} else if (line.indexOf("Page Space") >= 0) {
				extractandSetHeaderValues("Page Space", line);
			} else if (line.indexOf("System Type") >= 0) {
				extractandSetHeaderValues("System Type", line);
			} else if (line.indexOf("ITM Home") >= 0) {
				extractandSetHeaderValues("ITM Home", line);
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	/**
	 * After the leading "!", the text before the first "." is read as hex seconds for the creation
	 * time. The text between that "." and the next "!" is kept as the hex sequence number, and any
	 * text between ">" and "<" becomes the message. These reserved keys are mapped by
	 * createMessageEntry onto the event's own properties instead of extended data.
	 */
	private void processHeaderFirstLine() throws LogParserException {
		try {
			StringBuffer tmpHeaderStartLineBuffer = new StringBuffer(currentLine);

			tmpHeaderStartLineBuffer.deleteCharAt(0);
			int index1 = tmpHeaderStartLineBuffer.indexOf(".", 0);

			if (index1 >= 0) {
				String creationTime = findCreationTime(tmpHeaderStartLineBuffer
						.substring(0, index1), true);
				if (creationTime != null) {
					headerKeys[headCount] = "CreationTime";
					headerValues[headCount] = creationTime;
					headCount++;
				}
			}

			index1 = tmpHeaderStartLineBuffer.indexOf(".");
			int index2 = tmpHeaderStartLineBuffer.indexOf("!", 0);

			if (index1 >= 0 && index2 >= 0) {
				String tmpSequenceNumberString = tmpHeaderStartLineBuffer.substring(
						index1 + 1, index2);
				if (tmpSequenceNumberString != null) {
					headerKeys[headCount] = "SequenceNumber";
					headerValues[headCount] = tmpSequenceNumberString;
					headCount++;
				}

			}

			index1 = tmpHeaderStartLineBuffer.indexOf(">");
			index2 = tmpHeaderStartLineBuffer.indexOf("<");
			if (index1 >= 0 && index2 >= 0) {
				String tmpMessageString = tmpHeaderStartLineBuffer.substring(index1 + 1,
						index2);
				if (tmpMessageString != null) {
					headerKeys[headCount] = "Message";
					headerValues[headCount] = tmpMessageString;
					headCount++;
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * With isMillis set, the string is parsed as hex seconds and scaled, so "10" gives 16 s, i.e.
	 * 16000 ms; otherwise the inherited getCreationTime parses it. A hex value of zero keeps the
	 * current time. The chosen Date is formatted by getFormattedCreationTime.
	 */
	private String findCreationTime(String creationTimeString, boolean isMillis) {
		long dateLong = 0;
		if (isMillis) {
			dateLong = Long.parseLong(creationTimeString, 16);
			// hex value is in seconds; convert to millis
			dateLong = dateLong * 1000;

		}

		Date cal = new Date();
		if (!isMillis && creationTimeString != null) {
			cal = getCreationTime(creationTimeString);
		} else if (dateLong > 0) {
			cal = new Date(dateLong);
		}
		return getFormattedCreationTime(cal);
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * A read failure is treated like end of input, which ends parseNext's loop and leads to the
	 * final flush.
	 */
	private String readNextLine() {
		try {
			currentLine = readALine();
		} catch (LogParserException e) {
			currentLine = null;
		}
		return currentLine;
	}

	/**
	 * Builds the event in messages[arrayIndex], resetting any existing object with init().
	 * arrayIndex and recordCount advance only when nothing throws, so a failed record's slot is
	 * overwritten by the next event. headerFlag decides whether the header fields or eachRecordKey
	 * and eachRecordMessage supply the content.
	 */
	private void createMessageEntry() throws LogParserException {
		try {
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(eventFactory
					.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");
			messages[arrayIndex].setExtensionName("CommonBaseEvent");

			if (systemName != null) {
				messages[arrayIndex].getSourceComponentId().setLocation(systemName);
				messages[arrayIndex].getSourceComponentId().setLocationType(
						ProductLocationFormatUtil.getLocationType(systemName));
			} else {
				messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
				messages[arrayIndex].getSourceComponentId().setLocationType(
						localHostIdFormat);
			}

			messages[arrayIndex].getSourceComponentId().setComponent(
					"IBM Tivoli Enterprise Portal Server 6.1");
			messages[arrayIndex].getSourceComponentId().setComponentType(
					"http://www.ibm.com/namespaces/autonomic/Tivoli_componentTypes");
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
			messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown");

			if (processId != null) {
				messages[arrayIndex].getSourceComponentId().setProcessId(processId);
			}
			messages[arrayIndex].getSourceComponentId().setApplication(
					"IBM Tivoli Monitoring V6.1");

			// Reserved header keys fill the event's own properties, and every other field becomes
			// a string extended data element. The arrays are then dropped, so the header yields a
			// single event.
			if (headerFlag) {
				for (int i = 0; i < headCount; i++) {
					String key = headerKeys[i];
					String value = headerValues[i];
					if (key.equals("CreationTime")) {
						messages[arrayIndex].setCreationTime(value);
						headerKeys[i] = null;
						headerValues[i] = null;
					} else if (key.equals("SequenceNumber")) {
						messages[arrayIndex].setSequenceNumber(Long.parseLong(value, 16));
						headerKeys[i] = null;
						headerValues[i] = null;
					} else if (key.equals("Message")) {
						messages[arrayIndex].setMsg(value);
						headerKeys[i] = null;
						headerValues[i] = null;
					} else {
						messages[arrayIndex].addExtendedDataElement(createStringEDE(key,
								value));
					}
				}
				headerKeys = null;
				headerValues = null;
			} else if ((eachRecordKey != null && eachRecordMessage.length() > 0)) {
				// The key splits at "." into hex seconds and a hex sequence number; key "10.3"
				// gives a creation time 16000 ms after the epoch and sequence number 3.
				if (eachRecordKey.indexOf(".") >= 0) {
					String tmpCreationTimeString = findCreationTime(eachRecordKey
							.substring(0, eachRecordKey.indexOf(".")), true);
					if (tmpCreationTimeString != null) {
						messages[arrayIndex].setCreationTime(tmpCreationTimeString);
					}
					String tmpSequenceNumber = eachRecordKey.substring(eachRecordKey
							.indexOf(".") + 1);
					if (tmpSequenceNumber != null) {
						messages[arrayIndex].setSequenceNumber(Long
								.parseLong(tmpSequenceNumber, 16));
					}

				}

				// Text before the first ")" holds "thread:file,line,function", and the rest is the
				// message. For "1A:f.cpp,42,fn) hi" this gives thread ID 26 (hex 1A), Source File
				// "f.cpp", Line Number "42", Function Name "fn" and message " hi". Without a ")"
				// no attributes or message are set.
				int attributeMessageIndex = eachRecordMessage.indexOf(")", 0);
				String messageString = eachRecordMessage.substring(attributeMessageIndex + 1);
				if (attributeMessageIndex >= 0) {
					String attributeString = eachRecordMessage.substring(0, attributeMessageIndex);
					int attributeIndex = attributeString.indexOf(":", 0);
					if (attributeIndex >= 0) {
						String tmpThreadId = attributeString.substring(0, attributeIndex);
						long threadIdNum = Long.parseLong(tmpThreadId, 16);
						if (tmpThreadId != null) {
							messages[arrayIndex].getSourceComponentId().setThreadId(String.valueOf(threadIdNum));
						}
					}

					attributeString = attributeString.substring(attributeIndex + 1);
					attributeIndex = attributeString.indexOf(",", 0);
					if (attributeIndex >= 0) {
						String tmpFileName = attributeString.substring(0, attributeIndex);
						if (tmpFileName != null) {
							messages[arrayIndex].addExtendedDataElement(createStringEDE(
									"Source File", tmpFileName));
						}
					}

					attributeString = attributeString.substring(attributeIndex + 1);
					attributeIndex = attributeString.indexOf(",", 0);
					if (attributeIndex >= 0) {
						String tmpLineNumber = attributeString.substring(0, attributeIndex);
						if (tmpLineNumber != null) {
							messages[arrayIndex].addExtendedDataElement(createStringEDE(
									"Line Number", tmpLineNumber));
						}
					}

					attributeString = attributeString.substring(attributeIndex + 1);
					if (attributeString != null) {
						messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"Function Name", attributeString));
					}
					// A message over 1024 characters is cut to 1024 for msg, and the full text is
					// kept in a "message" extended data element.
					if (messageString.length() > 1024) {
						messages[arrayIndex]
								.setMsg(messageString.substring(0, 1024));
						messages[arrayIndex].addExtendedDataElement(createStringEDE(
								"message", messageString.toString()));
					} else {
						messages[arrayIndex].setMsg(messageString.toString());
					}

				}
			}

			// Every event, header or record, is tagged as an internal trace report situation.
			Situation cbeSituation = eventFactory
					.createSituation();
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();

			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("TRACE");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
			messages[arrayIndex].setSituation(cbeSituation);

			arrayIndex++;
			recordCount++;
		} catch (Exception e) {
			getExceptionHandler() .handleException(
							e,
							LogParserUtilities
									.getResourceString("TEPS_TRACE_LOG_CBE_RECORD_PARSER_ERRR_"),
							curLineNumber, currentLine);
		}
	}

	/**
	 * After the leading "+", the text up to the first space is the record key. The trimmed rest is
	 * appended, with a trailing space, to that key's buffer, and an unknown key starts a new
	 * entry. A line without a space is ignored. With "1A:f.cpp,42,fn) hi" pending, "+10.3 more"
	 * makes the buffer "1A:f.cpp,42,fn) himore ".
	 */
	private void processRecordLines() throws LogParserException {
		try {
			StringBuffer tmpExtendedMessageBuffer = new StringBuffer();
			StringBuffer recordBuffer = new StringBuffer(currentLine);
			recordBuffer.deleteCharAt(0);
			int index = recordBuffer.indexOf(" ", 0);
			if (index >= 0) {
				String tmpRecordKey = recordBuffer.substring(0, index);
				String tmpRecordValue = recordBuffer.substring(index).trim();

				if (tmpRecordKey != null && recordMap.containsKey(tmpRecordKey)) {
					tmpExtendedMessageBuffer.append(recordMap.get(tmpRecordKey));
					if (tmpRecordValue != null) {
						tmpExtendedMessageBuffer.append(tmpRecordValue);
						tmpExtendedMessageBuffer.append(" ");
						recordMap.put(tmpRecordKey, tmpExtendedMessageBuffer);
					}
				} else {
					if (tmpRecordValue != null) {
						tmpExtendedMessageBuffer.append(tmpRecordValue);
						tmpExtendedMessageBuffer.append(" ");
						recordMap.put(tmpRecordKey, tmpExtendedMessageBuffer);
					}
				}
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TEPS_TRACE_LOG_RECORD_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	/**
	 * Empties the buffer in place so the same object can be refilled; a null argument is ignored.
	 */
	public void resetBuffer(StringBuffer data) {
		if (data != null) {
			data.replace(0, data.length(), "");
		}
	}

}
