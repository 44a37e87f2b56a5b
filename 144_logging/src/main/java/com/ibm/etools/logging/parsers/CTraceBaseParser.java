package com.ibm.etools.logging.parsers;

import java.util.HashMap;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;

/**
 * Base for column-based trace parsers: a dashed ruler line sets column starts, which cut both the
 * header line and each value line.
 */
public abstract class CTraceBaseParser extends AbstractLogParser {
	
	public HashMap m_hHeaderHash;
	public String currentLine;	
	public HashMap m_hValuesHash;	
	public HashMap m_hStartIndexHash;	
	public String originalLine;
	public long lineNumber;	
	public String prevLine;
	ExtendedDataElement m_obMsgEDE = null;	
	public String m_strBaseTimeString;

	public CTraceBaseParser() {
		prevLine = "";
		originalLine = "";
		lineNumber = 0;
		m_hHeaderHash = new HashMap();
		m_hStartIndexHash = new HashMap();//to hold the starting points of each column
		m_hValuesHash = new HashMap();
	}

	/**
	 * Header columns that trim to empty are not stored, so header keys may have gaps.
	 */
	public int parseHaeaders(String base, String hdrStr, String sep) //Parsing the extended Data element Headers
			throws LogParserException {
		try {			
			updateStartPoints(base);			
			// The last column runs to the end of the string; the others end where the next column
			// starts.
			for (int headerCount = 0; headerCount < m_hStartIndexHash.size(); headerCount++) {
				String headerString = "";
				if (headerCount == m_hStartIndexHash.size() - 1) {
					headerString = String.valueOf(hdrStr.substring(
							getValueAt(headerCount), hdrStr.length()));
				} else {					
					headerString = String.valueOf(hdrStr.substring(
							getValueAt(headerCount),
							getValueAt(headerCount + 1)));
				}
				headerString = trimAll(headerString, " "); //$NON-NLS-1$
				if (!headerString.equals(""))
					m_hHeaderHash.put(headerCount + "", headerString);
			}
			return 1;
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return -1;
		}
	}
	
	public int parseValues(String str) //Parsing the Values in the log message
			throws LogParserException {
		try {
			try {
				PrintOnConsole(getValueAt(m_hStartIndexHash.size() - 1) + ":"
						+ str.length());
				// Lines shorter than the last header column start are left unparsed, and an empty
				// header table skips parsing.
				if (m_hHeaderHash.size() < 1)
					return 1;
				if (getValueAt(m_hHeaderHash.size() - 1) > str
						.length()) {
					return 1;
				}
			} catch (Exception ee) {
				getExceptionHandler().handleException(
						ee,
						LogParserUtilities
								.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
						curLineNumber, currentLine);
				return 1;
			}			
			for (int valuesCount = 0; valuesCount < m_hStartIndexHash.size(); valuesCount++) {
				String valueString = "";				
				if (valuesCount == m_hStartIndexHash.size() - 1) {					
					valueString = String.valueOf(str.substring(
							getValueAt(valuesCount), str.length()));
				} else { 
					valueString = String.valueOf(str.substring(
							getValueAt(valuesCount),
							getValueAt(valuesCount + 1)));
				}
				valueString = trimAll(valueString, " "); //$NON-NLS-1$
				if (!valueString.equals(""))
					m_hValuesHash.put(valuesCount + "", valueString);
			}
			return 1;
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return 1;
		}
	}

	/**
	 * Start offset of the column at index; an empty table or a missing or bad entry yields 0.
	 */
	public int getValueAt(int index) throws LogParserException {
		try {			
			if (m_hStartIndexHash.size() <= 0)
				return 0;				
			String val = (String) m_hStartIndexHash.get(index + "");
			return Integer.parseInt(val); //converting to integer and send back
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return 0;
		}
	}

	/**
	 * A column starts at each '-' that follows a space or the start of the ruler; for "--- --" the
	 * starts are 0 and 4.
	 */
	public int updateStartPoints(String base) throws LogParserException {
		try {
			int index = 0;
			int len = base.length();
			boolean stFlag = true;
			for (int count = 0; count < len; count++) {
				if (base.charAt(count) == '-' && stFlag) {
					m_hStartIndexHash.put(index + "", count + ""); //$NON-NLS-1$ //$NON-NLS-2$
					stFlag = false;
					index++;
				} else if (base.charAt(count) == ' ') {
					stFlag = true;
				}
			}
			return 1;
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}
		return 1;
	}

	public int createExtElements(CommonBaseEvent msg) //Creating the Extended data elements
			throws LogParserException {
		try {
			int headerCount = 0;
			if (m_hValuesHash.size() == 0)
				return 1;			
			for (; headerCount < m_hValuesHash.size(); headerCount++) {
				String header = (String) m_hHeaderHash.get(headerCount + "");//$NON-NLS-1$
				// A header containing "time", in any case, is kept in m_strBaseTimeString instead
				// of becoming an extended data element.
				if (header.toLowerCase().indexOf("time") < 0) { //$NON-NLS-1$
					m_obMsgEDE = Parser.createStringEDE(header,
							(String) m_hValuesHash.get(headerCount + "")); //$NON-NLS-1$
					msg.addExtendedDataElement(m_obMsgEDE);
					msg.setMsgDataElement(eventFactory.createMsgDataElement());
					msg.getMsgDataElement().init();
					msg.getMsgDataElement().setMsgId("");//sets msgid to empty string //$NON-NLS-1$
				}//end of if
				else {
					m_strBaseTimeString = (String) m_hValuesHash.get(headerCount + "");//$NON-NLS-1$
				}
			}
			return 1;
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}
		return 1;
	}

	/**
	 * This method gets the next line and increments the lineNumber variable
	 * @return the line read, or null if none could be read
	 */
	public String readNextLine() {
		// prevLine keeps the line before this read; a failed read gives null and still counts
		// toward lineNumber.
		prevLine = originalLine;
		try {
			currentLine = readALine();
		} catch (LogParserException e) {
			currentLine = null;			
		}		 
		lineNumber++;	
		originalLine = currentLine;
		return currentLine;
	}

	/**
	 * This method Returns the name of the log parser
	 * @return the parser name
	 */
	public String getName() {
		return "Component trace log"; //$NON-NLS-1$
	}

	/**
	 * This method is used to trim the String str
	 * @param str - String that has to be trimmed
	 * @param sep - Separator stripped from both ends
	 * @return the trimmed string, or an empty string on error
	 */
	public String trimAll(String str, String sep) throws LogParserException {
		try {
			try {
				str.trim();
			} //end of try
			catch (Exception e) {
				getExceptionHandler().handleException(
						e,
						LogParserUtilities
								.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
						curLineNumber, currentLine);
			} //end of catch
			try {
				if (sep.equals(" ")) { //$NON-NLS-1$
					char newchar = '\n';
					char returnchar = '\r';
					// Only a single leading CR or LF per pass is removed, since sep is one
					// character long.
					while ((str.startsWith(String.valueOf(returnchar)))
							|| (str.startsWith(String.valueOf(newchar)))) {
						str = str
								.substring(sep.length(), str.length());
					} //end of while loop				
				} //end of if
			} catch (Exception e) {
				PrintOnConsole("CTRACE BACE 00007_2# " + e);//$NON-NLS-1$
			} 
			// Removes every copy of sep at both ends, for example "  ab " becomes "ab".
			while (str.startsWith(sep)) {
				str = str.substring(sep.length(), str.length());
			}
			while (str.endsWith(sep)) {
				str = str.substring(0, str.length() - sep.length());
			}
			return str;
		} catch (Exception ex) {
			getExceptionHandler().handleException(ex,
					LogParserUtilities
							.getResourceString("ZOS_COMPONENT_TRACE_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return ""; //$NON-NLS-1$
		}
	} //end of trimAll function		

	public void PrintOnConsole(String str) {
	}

	/**
	 * This method returns the version of the parser
	 * @return the parser version
	 */
	public String getVersion() {
		return "Component trace log"; //$NON-NLS-1$
	}
}
