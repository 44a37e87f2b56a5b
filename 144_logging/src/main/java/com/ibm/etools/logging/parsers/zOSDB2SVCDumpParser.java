/*
 * Turns DB2 for z/OS SVC dump text into Common Base Events, filling the inherited messages array
 * one batch per parseNext call. A line with "----" at column 18 sets the creation time for the
 * events that follow it. An unindented line containing LRSN starts a record: its fields go into
 * the per-record buffers through ParseRecord, and setCBE turns them into an event in the current
 * slot. Indented lines gather message text, which setMessage attaches to that event when the next
 * record starts or input ends. isFirstRecord tells whether an event is still waiting for its
 * message.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;

public class zOSDB2SVCDumpParser extends AbstractLogParser {
	private StringBuffer		m_strExRBA;
	private StringBuffer		m_strExLRSN;
	private StringBuffer		m_strExDBID;
	private StringBuffer		m_strExOBID;
	private StringBuffer		m_strExType;
	private StringBuffer		m_strExSubType;
	private StringBuffer		m_strExRestart_RBA;
	private StringBuffer		m_strMessage;
	private boolean				isFirstRecord;
	private Short				severity;
	private String				cbetime = "";

	public zOSDB2SVCDumpParser() {
		super();
		m_strExRBA = new StringBuffer();
		m_strExLRSN = new StringBuffer();
		m_strExDBID = new StringBuffer();
		m_strExOBID = new StringBuffer();
		m_strExType = new StringBuffer();
		m_strExSubType = new StringBuffer();
		m_strExRestart_RBA = new StringBuffer();
		m_strMessage = new StringBuffer();
		isFirstRecord = true;
		severity = null;
	}

	public void resetRecordBuffers() {
		m_strExRBA.delete(0, m_strExRBA.length());
		m_strExLRSN.delete(0, m_strExLRSN.length());
		m_strExDBID.delete(0, m_strExDBID.length());
		m_strExOBID.delete(0, m_strExOBID.length());
		m_strExType.delete(0, m_strExType.length());
		m_strExSubType.delete(0, m_strExSubType.length());
		m_strExRestart_RBA.delete(0, m_strExRestart_RBA.length());
		m_strMessage.delete(0, m_strMessage.length());
		severity = null;
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = null;
		arrayIndex = 0;
		try {
			// Only slot 0 is set to null here; the other slots keep their events from the previous
			// batch and are re-initialised by setCBE.
			if (messages[arrayIndex] != null) {
				messages[arrayIndex] = null;
			}
		}
		catch (Exception e) {
		}
		try {
			while (true) {
				if (curLine == null) {
					curLine = readNextLine();
					if (curLine == null)
						break;
				}
				// A line with "----" at column 18 carries the creation time and date
				int hyphIndex = curLine.indexOf("----");
				if (hyphIndex == 18) {
					parseCreationTime(curLine);
				}
				// An LRSN line that is not indented marks the start of a new record; an indented
				// or parenthesised line continues the current one.
				if (!curLine.startsWith(" ") && curLine.indexOf("LRSN")>=0 ) {
					// The first record of a batch has no earlier event waiting for its message
					// text.
					if (isFirstRecord) {
						isFirstRecord = false;
					}
					else {
						// The previous event is still at messages[arrayIndex], so its gathered
						// text is attached before the index moves on.
						setMessage();
						arrayIndex++;
						recordCount++;
						// When the batch is full, curLine still holds this LRSN line. Setting
						// isFirstRecord lets the next call reparse that line as the first record
						// without finishing any event twice.
						if (arrayIndex == MessageArraySize) {
							arrayIndex = 0;
							isFirstRecord = true;
							return messages;
						}
					}
					// A new record starts here: clear the record buffers.
					resetRecordBuffers();
										
					// append the value before LRSN in ExRBA, this cannot not be extracted from any
					// field, hence appended.
					try {
						// The RBA is the text before LRSN minus the two separating characters. For
						// example, if LRSN starts at index 14, chars 0 to 11 are kept. If LRSN
						// sits at index 0 or 1, substring throws and the RBA stays empty.
						m_strExRBA = new StringBuffer(curLine.substring(0, curLine.indexOf("LRSN")-2));
					}
					catch(Exception e) {
						PrintOnConsole(new StringBuffer("Exception Raised #").append(5100001).append(":").append(e).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
										

					if(1 != ParseRecord(curLine))
						continue;
					// The event is built from the buffers at once, then the buffers are cleared so
					// that later lines of the record start fresh.
					setCBE();
					resetRecordBuffers();
				}
				else if ( curLine.indexOf("(")>=0 && curLine.indexOf(")")>=0) 
					ParseRecord(curLine);
				else if ( curLine.startsWith(" ")) {
					// Continuation lines are appended with no separator; their leading spaces are
					// kept until setMessage trims the text.
					m_strMessage.append(curLine);
				}
				curLine = readNextLine();
			} 
			// End of input: the pending event in the current slot still needs its message and must
			// be counted.
			isFirstRecord = true;
			if (messages[arrayIndex] != null) {
				setMessage();
				arrayIndex++;
				recordCount++;
			}
			// An empty input or input with no LRSN record is reported through the exception
			// handler; the method then goes on.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
			// With nothing collected, end of file is flagged and null is returned instead of an
			// array.
			if (arrayIndex == 0 && m_strExLRSN.toString().trim().equals("")) {
				temp = null;
				setEndOfFile();
				return temp;
			}
			// Unused trailing slots are set to null, so the caller can see where the final,
			// partial batch ends.
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;

			temp = messages;
		} catch (Throwable throwable) {
			getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, curLine);
		} 
		return temp;
	} 

	/**
	 * Any read failure returns null, which parseNext treats the same as end of input.
	 */
	private String readNextLine() {
		try {
			curLine = readALine();
		}
		catch (Exception e) {
			return null;
		}
		return curLine;
	}
	
	/**
	 * The time is the text before the first space, and the date is the text between the first
	 * comma and " ----". They are joined date first to match getDefaultDateFormats. If the first
	 * space is at index 6 or lower, the line is skipped and cbetime keeps its earlier value.
	 */
	private void parseCreationTime(String templine) {
		String creationTime = new String("");
		String creationDate = new String("");		
		
		int spaceIndex = templine.indexOf(' ');		
		if (spaceIndex<=6)
			return;
		creationTime = templine.substring(0, spaceIndex).trim();
		templine = templine.substring(templine.indexOf(',')+1);		
		creationDate = templine.substring(0, templine.indexOf(" ----")).trim();	
		
		cbetime = getFormattedCreationTime(new StringBuffer(creationDate).append(" ").append(creationTime).toString()).toString();			
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "z MM/dd/yyyy HH:mm:ss.SSSSSS" };//$NON-NLS-1$
	}

	/**
	 * Each key is checked on its own, so one line can fill several buffers; values are appended to
	 * what the buffers already hold. Errors go to the exception handler, and 1 is returned
	 * whatever happens.
	 */
	public int ParseRecord(String line) throws LogParserException {
		try {
			if (line.indexOf("LRSN(") >= 0) {
				String m_strValue = extractValue("LRSN", line);
				m_strExLRSN.append(m_strValue);
			}

			if (line.indexOf("DBID(") >= 0) {
				String m_strValue = extractValue("DBID", line);
				m_strExDBID.append(m_strValue);
			}

			if (line.indexOf("OBID(") >= 0) {
				String m_strValue = extractValue("OBID", line);
				m_strExOBID.append(m_strValue);
			}

			if (line.indexOf("TYPE(") >= 0) {
				String m_strValue = extractValue("TYPE", line);
				m_strExType.append(m_strValue);
			}

			if (line.indexOf("SUBTYPE(") >= 0) {
				String m_strValue = extractValue("SUBTYPE", line);
				m_strExSubType.append(m_strValue);
			}

			if (line.indexOf("RESTART_RBA(") >= 0) {
				String m_strValue = extractValue("RESTART_RBA", line);
				m_strExRestart_RBA.append(m_strValue);
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("zOS_DB2_SVC_LOG_PARSER_ERROR_"), curLineNumber, curLine);
		} 
		return 1;
	}
	
	/**
	 * Takes the text between the first "(" and the first ")" after the key. For "DBID(0123)
	 * OBID(0045)" with key DBID, this gives "0123". If there are no parentheses, the substring
	 * call throws and "" is returned.
	 */
	private String extractValue(String key, String line) {
		try {
			String retVal = line.substring(line.indexOf(key)+key.length(), line.length());
			retVal = retVal.substring(retVal.indexOf("(")+1, retVal.indexOf(")"));
			return retVal;
		}
		catch (Exception e) {
			PrintOnConsole(new StringBuffer("Exception Raised #").append(5100000).append(":").append(e).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return "";
	}

	/**
	 * Reuses the event already in the slot, or creates one, and init() clears it before filling.
	 * Extended data elements are added only for buffers that are not empty, so a missing field
	 * leaves no empty element.
	 */
	private int setCBE() throws LogParserException {
		try {
			parseMsgIdAndSeverity();

			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(cbetime);
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setComponentType("IBMDB2UDB");		//$NON-NLS-1$
			messages[arrayIndex].getSourceComponentId().setComponent("IBM DB2 UDB for z/OS");//$NON-NLS-1$
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");	//$NON-NLS-1$
			messages[arrayIndex].getSourceComponentId().setSubComponent("UNKNOWN");			//$NON-NLS-1$

			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");		//$NON-NLS-1$
			if (severity != null) {
				messages[arrayIndex].setSeverity(severity);
			}

			messages[arrayIndex].setSituation(createSituation(null));
            
			// Set the CBE ExtendedDataElements
			ExtendedDataElement	msgEDE = null;
			if( !m_strExLRSN.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_LRSN", m_strExLRSN.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExDBID.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_DBID", m_strExDBID.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExOBID.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_OBID", m_strExOBID.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExType.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_Type", m_strExType.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExSubType.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_SubType", m_strExSubType.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExRestart_RBA.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_Restart_RBA", m_strExRestart_RBA.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}
			if( !m_strExRBA.toString().equals("") ) {
				msgEDE = MonitoringParser.createStringEDE("Ext_RBA", m_strExRBA.toString());
				messages[arrayIndex].addExtendedDataElement(msgEDE);
			}

						
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, curLine);
		}
		return 1;
	}

	/**
	 * Every event gets severity 30; the message text is not examined.
	 */
	private void parseMsgIdAndSeverity() {
		severity = new Short((short) 30);
	}

	/**
	 * Text longer than 1024 chars is cut to its first 1024 chars, untrimmed, as the message. The
	 * full trimmed text is kept in a "message" extended data element. For example, 1500 chars give
	 * a 1024-char message plus the whole text in the element.
	 */
	public void setMessage() {
		// Set the Message
		if (!m_strMessage.toString().equals("")) {
			if (m_strMessage.length() > 1024) {
				messages[arrayIndex].setMsg(m_strMessage.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", m_strMessage.toString().trim()));
			}
			else {
				messages[arrayIndex].setMsg(m_strMessage.toString().trim());
			}
		}
	}

	/**
	 * Builds an INTERNAL, LOG-category report situation.
	 */
	private Situation createSituation(String line) {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");//$NON-NLS-1$
		cbeReportSituation.setReportCategory("LOG");//$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation");//$NON-NLS-1$
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}

	public String getName() {
		return "SVC Dump on zOS for DB2";//$NON-NLS-1$
	}

	public String getVersion() {
		return "5.1.2";//$NON-NLS-1$
	}

	private void PrintOnConsole(String message) {
	}
}
