package com.ibm.etools.logging.parsers;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * User plug-in parser to parse SAP trace files
 * 
 */
public class SAPTraceFormatterLogParser extends AbstractLogParser {

	/**
     * delimiter between placeholders
     */	char delimiter = '%';
        /**
     * 	Specifies the thread group ID of the log event
     */
    private final char groupid = 'g';

    /**
     * Specifies the creation time as a long value
     */
    private final char longCreationTime = 'p';

    /**
     * message element id
     */
    private final char msgDataElement = 'i';

    /**
     * Specifies the  message data.
     */
    private final char msg = 'm';
    /**
     * Specifies the severity of the log event
     */
    private final char severity = 's';

    /**
     * Specifies the thread ID associated with the log event and this variable
     * will be written to SourceComponentIdentification.threadId field
     */
    private final char thread = 't';

    /**
     * Specifies the main component within the execution context associated with
     * this variable will be written to SourceComponentIdentification.component
     * field
     * 
     */
    private final char component = 'c';

    /**
     * Specifies the name of the function in which the log event was posted for
     * this variable will be written to SourceComponentIdentification.subComponent
     * field
     * 
     */

    private final char subComponent = 'l';

    /**
     * Specifies the site setting for the date
     */

    private final char creationTime = 'd';

    /**
     * Specifies the name of the pattern to start parsing
     */

    String startPattern = "";

    /**
     * Contains defined value per each place holder
     */

    DecidePattern[] decide = null;

	/**
     * gobal buffer to store line read from file
	 */
	private String currentLine = "";

    /**
     * Specifies the name of the pattern
     */

    String pattern = "";
	/**
	 * stores the severity of the current event 
	 */
	short sev = 0;

	/**
	 * stores file header values 
	 */
	private String header = "";

	/**
	 * stores file header status 
	 */
	private boolean headerset = false;
	

	/**
	 * Reads the trace pattern from the configuration table
	 * 
	 */
    public void setConfiguration(Hashtable prop) throws LogParserException {
        super.setConfiguration(prop);
        //get the trace format from the configuration
		pattern = (String) prop.get("trace_pattern");
		// A non-empty "trace_pattern" entry is required. This also makes charAt(0) in
		// setDecidePattern valid.
		if (pattern == null || pattern.equals("")) {
            throw new LogParserException(LogParserUtilities.getResourceString("TRACE_PATTERN_ERROR_"));
		}
    }

	
	/**
	 * main method to read and map trace file to Common Base Event 
	 */
    public CommonBaseEvent[] parseNext() throws LogParserException {
		int index = 0;
		// Each call fills the shared array from slot 0. recordCount keeps counting across calls.
		arrayIndex = 0;
		try {
			while ((currentLine = readALine()) != null) {
                // empty lines and comment lines are collected as file header
                if (currentLine.equals("") || currentLine.indexOf("<!--") > -1) {
					header = header + currentLine;
					continue;
				}

				mapToCBE(currentLine);
				arrayIndex++;
				recordCount++;
                if (arrayIndex >= MessageArraySize) { // if arrayindex reaches
													  // the MessageArraySize,
													  // return the array
					break;
				}
			}// while
		} catch (Exception e) {
			// An exception ends the batch, and the events mapped so far are still returned.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// This is reported when nothing was read or nothing has ever been mapped. Processing still
		// goes on.
		if ((curLineNumber == (long) 0) || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}

		// An empty batch marks end of file, and the caller gets null instead of an array.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// reset the messages array to NULL
		for (index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}

		return messages;
	}


	 /**
     * This is for get the pre-defined parser name
     */	
    public String getName() {

		return "SAP message log";
	}

    /**
     * This is for pre-defined parser version
     */	
    public String getVersion() {

        return "R/6.40";
    }

    /**
     * This is for initialize and prase the trace format pattern 
     */
    public void preParse() throws LogParserException {
        super.preParse();

        // The pattern must be split before the start text and placeholders are read. mapToCBE
        // depends on decide being set.
        pattern(pattern);
        startPattern = getStartPattern().trim();
        decide = getDecidePattern();
    }

    /**
     * this method is for gets the default set of DateFormats 
     */
    public String[] getDefaultDateFormats() {
        return new String[] { "MMM dd, yyyy hh:mm:ss a" };
    }

    /**
     * this method is for map the actual trace file events to Common Base Event 
     */
	public void mapToCBE(String logrec) throws LogParserException {
		try {
			int index = 0;
			int length = 0;
			String endPattern = "";
			String strToBeParesed = "";
			String restString = "";
			char value = ' ';
			// Event objects in the array are reused across batches and reset by init().
			if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			//
			// reinitialize some of the key fields.
			//
			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

            ComponentIdentification srcCompId = eventFactory.createComponentIdentification();
			srcCompId.init();

			// set the source component location, this source component id will
			// be the same throughout this log file.
			srcCompId.setLocation(localHostId);
			srcCompId.setLocationType(localHostIdFormat);

            ReportSituation situation = eventFactory.createReportSituation();
            situation.setReasoningScope("INTERNAL");
            situation.setReportCategory("TRACE");

            Situation situationWrapper = eventFactory.createSituation();
            situationWrapper.setCategoryName("ReportSituation");
            situationWrapper.setSituationType(situation);

            messages[arrayIndex].setSituation(situationWrapper);
			
			// ///////////////////////////////
			//
			// Look for each field and populate that for the underlying object
			//
			// ///////////////////////////////
            if (startPattern != null && !startPattern.equals("")) {
				// This drops as many leading characters as the start text has, without comparing
				// them. A line shorter than that throws, and the exception handler gets it.
				logrec = logrec.substring(startPattern.length(), logrec.length());
			}
			restString = logrec;
			for (index = 0; index < decide.length; index++) {
				strToBeParesed = restString;
				length = decide[index].getLength();
				// The end text is trimmed, so a placeholder followed only by a space, such as "c
				// ", is split on whitespace below.
				endPattern = decide[index].getEndPattern().trim();
				value = decide[index].getValue();

                if (endPattern != null && !endPattern.equals("")) {
					// The field is the text before the first occurrence of the end text, and
					// parsing resumes after it. If the end text is absent, the second substring
					// throws and the line goes to the exception handler.
					restString = strToBeParesed.substring(strToBeParesed.indexOf(endPattern) + endPattern.length(), strToBeParesed.length());
					strToBeParesed = strToBeParesed.substring(0, strToBeParesed.indexOf(endPattern));
				} else if (length > 0) {
					// A width of 0 is not used here; it falls through to whitespace splitting.
					restString = strToBeParesed.substring(length, strToBeParesed.length());
					strToBeParesed = strToBeParesed.substring(0, length - 1);
                } else {
					// With no width or end text, the message takes all remaining text. Other
					// fields take the text up to the first space.
					if (value != 'm') {
						strToBeParesed = strToBeParesed.trim();
						if (strToBeParesed.indexOf(" ") > 0) {
							restString = strToBeParesed.substring(strToBeParesed.indexOf(" ") + 1, strToBeParesed.length());
							strToBeParesed = strToBeParesed.substring(0, strToBeParesed.indexOf(" "));
						}
					}
				}
				strToBeParesed = strToBeParesed.trim();
				// The case labels work only because these fields are final chars initialised with
				// constants.
				switch (value) {
				case longCreationTime:
					try {
						long creationT;
						// 'p' is a numeric long time. Text that does not parse falls back to the
						// same default used when no time is set.
						creationT = Long.parseLong(strToBeParesed);
						messages[arrayIndex].setCreationTimeAsLong(creationT);
					} catch (Exception e) {
						messages[arrayIndex].setCreationTime(getFormattedCreationTime((String) null));
					}
					break;
				case msgDataElement:
                    // A message id is kept only if it has 1 to 255 characters.
                    if (strToBeParesed.length() > 0 && strToBeParesed.length() < 256) {
                        MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
						msgDataElement.init();
						msgDataElement.setMsgId(strToBeParesed);
						msgDataElement.setMsgIdType("Unknown");
						messages[arrayIndex].setMsgDataElement(msgDataElement);
					}
					break;
				case msg:
					if (strToBeParesed.length() > 0) {
						// Messages longer than 1024 characters are cut to 1024. The full text is
						// kept in a "message" extended data element.
						if (strToBeParesed.length() > 1024) {
							messages[arrayIndex].setMsg(strToBeParesed.substring(0, 1024));
                            messages[arrayIndex].addExtendedDataElement(createStringEDE("message", strToBeParesed));
						} else {
							messages[arrayIndex].setMsg(strToBeParesed);
						}
					}
					break;
				case severity:
					if (strToBeParesed.length() > 0) {
                        // Severity: fatal or error gives 60, warning 30, info 10, and any other
                        // non-empty word 0. An empty field leaves the severity unset.
                        if (strToBeParesed.equalsIgnoreCase("fatal") || strToBeParesed.equalsIgnoreCase("error")) {
							sev = 60;
                        } else if (strToBeParesed.equalsIgnoreCase("warning")) {
							sev = 30;
                        } else if (strToBeParesed.equalsIgnoreCase("info")) {
							sev = 10;
                        } else {
							sev = 0;
						}
						messages[arrayIndex].setSeverity(sev);
					}
					break;
				case component:
					if (strToBeParesed.length() > 0) {
                        srcCompId.setComponent(strToBeParesed);
					}
					break;
				case subComponent:
					if (strToBeParesed.length() > 0) {
                        srcCompId.setSubComponent(strToBeParesed);
					}
					break;
				case creationTime:
                    messages[arrayIndex].setCreationTime(getFormattedCreationTime(strToBeParesed));
					break;
				case thread:
                    // A thread id is kept only if it has 1 to 63 characters.
                    if (strToBeParesed.length() > 0 && strToBeParesed.length() < 64) {
                        srcCompId.setThreadId(strToBeParesed);
					}
					break;
				default:
                    ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
					extendedDataElement.init();
                    // 'g' is handled here rather than as a case. Any other unknown letter names
                    // the element by itself, e.g. "x".
                    if (value == 'g') {
						extendedDataElement.setName("GroupId");
					} else {
						extendedDataElement.setName(new StringBuffer().append(value).toString());
					}
                    extendedDataElement.setValuesAsString(strToBeParesed);
                    messages[arrayIndex].addExtendedDataElement(extendedDataElement);
				}
			}

			// Check to see if we did not set the creation time, then set the time
			// to the default as the current time
			if (messages[arrayIndex].getCreationTime() == null || messages[arrayIndex].getCreationTime().equals("")) {
				//use the current time
                messages[arrayIndex].setCreationTime(getFormattedCreationTime((String) null));
			}

			// construct the sequence number based upon the time
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex].getCreationTime()));

			// Update the creator id
			if (srcCompId.getSubComponent() == null || srcCompId.getSubComponent().equals("")) {
				srcCompId.setSubComponent("Unknown");
			}

			if (srcCompId.getComponent() == null || srcCompId.getComponent().equals("")) {
				srcCompId.setComponent("Unknown");
			}

			srcCompId.setComponentIdType("Unknown");
			srcCompId.setComponentType("Unknown");
			messages[arrayIndex].setSourceComponentId(srcCompId);

			// Set ede for HeaderInfo
			if (!headerset) {
                ExtendedDataElement edeheader = eventFactory.createExtendedDataElement();
				edeheader.init();
				edeheader.setName("header");
				edeheader.setValuesAsString(header);
				messages[arrayIndex].addExtendedDataElement(edeheader);
				headerset = true;
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
 	}

	/**
	 * gets the start pattern   
	 * @return startPattern
	 */
	private String getStartPattern() {
		return this.startPattern;
	}

	/**
	 * gets the decide pattern  
	 * @return decidePattern
	 */
	private DecidePattern[] getDecidePattern() {
		return this.decide;
	}

	/**
	 * set the pattern and find the position of the first delimiter
	 * @param pattern
	 */
	private void pattern(String pattern) {
		int j = 0;
		for (j = 0; j < pattern.length(); j++) {
			if (pattern.charAt(j) == delimiter)
				break;
			startPattern = startPattern + pattern.charAt(j);
		}
		setDecidePattern(pattern, j);
		return;
	}

	/**
	 * set the decide pattern
	 * @param pattern
	 */
	private void setDecidePattern(String pattern, int j) {
		String strTemp = "";
		char temp;
		int noofplaceholder = 0;
		StringTokenizer st = new StringTokenizer(pattern, "" + delimiter);

		// A pattern that starts with the delimiter has no leading text, so every token is a
		// placeholder. Otherwise the first token is the start text and is not counted. The pattern
		// must hold at least one delimiter, or the final assignment below indexes -1.
		if (pattern.charAt(0) != delimiter) {
			noofplaceholder = st.countTokens() - 1;
		} else {
			noofplaceholder = st.countTokens();
		}

		decide = new DecidePattern[noofplaceholder];
		int n = 0;
		// Each delimiter closes the placeholder text gathered since the one before it. Example:
		// "[%c %s]%m" gives start "[" and placeholders "c ", "s]" and "m".
		for (int i = j + 1; i < pattern.length(); i++) {
			temp = pattern.charAt(i);
			if (temp == delimiter) {
				decide[n] = new DecidePattern(strTemp);
				strTemp = "";
				n++;
			} else {
				strTemp = strTemp + temp;
			}
		}
		// The last placeholder has no closing delimiter, so it is stored after the loop.
		decide[noofplaceholder - 1] = new DecidePattern(strTemp);
		return;
	}

	/**
	 * Assign string/values to Instance variable
	 */
	private class DecidePattern {
		private String endPattern = "";
		private String strLen = "";
		private char value = ' ';

		public String getEndPattern() {
			return this.endPattern;
		}

		public int getLength() {
			int length = -1;
			// -1 means no width was given.
			if (!strLen.equals(""))
				length = Integer.parseInt(strLen);
			return length;
		}

		public char getValue() {
			return this.value;
		}

		public DecidePattern(String strPattern) {
			this.setPattern(strPattern);
			return;
		}

		public void setValue(char value) {
			this.value = value;
			return;
		}

		public void setPattern(String strPattern) {
			char temp = ' ';
			// Example: "10s]" gives width 10, letter 's' and end text "]". A '-' is ignored, and
			// if there are several letters the last one wins.
			for (int i = 0; i < strPattern.length(); i++) {
				temp = strPattern.charAt(i);
		        if (temp == '-')
					continue;
		        if (temp > '/' && temp < ':')
					strLen = strLen + temp;
		        else if ((temp > '@' && temp < '[') || (temp > '`' && temp < '{'))
					this.setValue(temp);
		        else
					endPattern = endPattern + temp;
			}
			return;
		}// setPattern
	}// DecidePattern
}
