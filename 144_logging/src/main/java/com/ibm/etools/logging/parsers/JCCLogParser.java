package com.ibm.etools.logging.parsers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class JCCLogParser extends AbstractLogParser {

	private static final int LOGTYPE_UNKNOWN = 0;
	private static final int LOGTYPE_MESSAGE_BLOCK = 1;
	private static final int LOGTYPE_LONG_CALL_TRACE = 2;
	private static final int LOGTYPE_SHORT_CALL_TRACE = 3;

	private static final String IBM_DB2_UDB = "DB2_UDB";
	private static final String PRODUCT_NAME = "ProductName";
	private static final String JCC = "JCC";
	private static final String FUNCTION = "Function";
	private static final String DATABASE_NAME = "Database";
	private static final String TRACE_POINT = "Tracepoint";
	private static final String RETURN_VALUE = "Return_value";

	private ArrayList fields = null;
	private int textStartPos = -1;
	private String function = null;
	private String thread = null;
	private boolean startsWithjcc = false;
	private boolean startsWithibm = false;
	private String dbname = null;
	private String hostname = null;
	private String tracePoint = null;
	public boolean getNewLine = true;
	public boolean isT2Zos = false;

	private String message = null;
	private long previousTimeStamp = -1;
	private String returnValue = null;
	private String correlatorID = null;

	private String prodNamePlusVersion = null;
	private String originalLine = null;

    private WASTraceLogParser WASParser = null;

    boolean fromWAS = false;
	private long lineNumber = 1;
    
    /**
     * Constructor for JCCLogParser.
     */
    public JCCLogParser() {
	}
	
	/**
	 * 
	 * @return the default date formats for this parser
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd HH:mm:ss", "yyyy-MM-dd-HH:mm:ss.SSS"};
	}

	public JCCLogParser(WASTraceLogParser WASParser) {
		  super();
		  initialize();
		  this.fromWAS = true;
		  this.WASParser = WASParser;
	}
    /**
     * @see com.ibm.etools.logging.parsers.AbstractLogParser#preParse()
     */
    public void preParse() throws LogParserException {
    	super.preParse();
        initialize();
    }

    /**
     * @see com.ibm.etools.logging.parsers.AbstractLogParser#parseNext()
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {

        CommonBaseEvent []temp = null;
        try {
	        // getNewLine is false when the previous record already read the line that starts the
	        // next one.
	        if(getNewLine) {
	        	curLine = readALine();
	        }
	        else
	        	getNewLine = true;
	    	arrayIndex = 0;
  
	        while (curLine != null) {
	        	int logType = parseOneRecord(curLine);
	        	if (logType == LOGTYPE_UNKNOWN) {
	        		curLine = getNextLine();
	        		continue;
	        	}
	            if (messages[arrayIndex] == null) {
	                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
	            }
	        	messages[arrayIndex].init();

	            // Get the global Id
	            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
	            
	            // Parse the details of the current log file here
	            messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
	            // Call createMessage to initialize the new event
	            createMessage(messages[arrayIndex]);
	
	            // Increment the record count of the number of records found in this call
	            recordCount++;
	            // Increment the array index to the next position for storing the message
	            arrayIndex++;
				// If this array index has reached the size of the array, return the messages
	            if (arrayIndex == MessageArraySize) {
	        		arrayIndex = 0;
	                reset();
	                return messages;
	            }
	            if(getNewLine) {
	            	curLine = getNextLine();
	            }
	            else
		            getNewLine = true;
	            reset();
	        }
        }
        catch(Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }

        // This exception will be thrown when there were no lines read or if there were no records found in this file
        if (curLineNumber == 0 || recordCount == 0)
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

        // If the array index is not = 0, this means the messages array has not been filled yet. Return
        // the messages array and set the last few elements to null
        if (arrayIndex != 0) {
            // Unused slots are nulled so callers see where this batch ends.
            for (int i = arrayIndex; i < MessageArraySize; i++)
                messages[i] = null;

            temp = messages;
            return temp;
        } else
        // If the array index = 0, this means that the messages array was cleared. So, return null and set
        // the end of file record to true
        {
            temp = null;
            setEndOfFile();
            return temp;
        }
    }
    
    /*
     * Attempt to read one log record.
     */
    public int parseOneRecord(String curLine) throws LogParserException {
    	int logType = LOGTYPE_UNKNOWN;
    	
		try {
			
			reset();
			this.curLine = curLine;
			curLine = curLine.trim();

			// Parse the standard set of prefixes at the start of the log line
			if (!parsePrefixes()) {
				return LOGTYPE_UNKNOWN;
			}
			logType = determineLogType();
			// Parse the subset of prefixes and other parts of the log that differ depending on the type of trace
			if (logType == LOGTYPE_MESSAGE_BLOCK) {
				message = getMessageBlock().trim();
			} else if (logType == LOGTYPE_LONG_CALL_TRACE) {
				parseLongCallTraceHeader();
				message = getCallTrace().trim();
			} else {
				parseShortCallTrace();
				if (textStartPos < curLine.length()) {
					message = curLine.substring(textStartPos).trim();
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
		}
		return logType;
	}

    /*
     * Collect the contents of a "long" call trace, which can span several lines
     */
	private String getCallTrace() throws LogParserException {
		StringBuffer msgBuffer = new StringBuffer();
		String freeText = "";
		
		try {
			if (textStartPos < curLine.length()) {
				freeText = curLine.substring(textStartPos);
				msgBuffer.append(freeText);
			}
			curLine = getNextLine();
			if(fromWAS) {
				while (curLine != null) {	
					// Determine where the free text starts in this line of the trace 
					setTextStartPos();
					// Add this line to the message buffer
					if (textStartPos != -1 && textStartPos < curLine.length()) {
						freeText = curLine.substring(textStartPos);
						msgBuffer.append(LogParserConstants.LINE_SEPARATOR);
						msgBuffer.append(freeText);
						// For WAS input an empty free-text line ends the trace after it has been
						// appended.
						if (freeText.trim().length() == 0) {
							break;
						}
					}
					curLine = getNextLine();
				}
			}
			else {
				if (curLine != null) {
					// On z/OS type 2 traces the free text starts at a fixed column 22 instead of
					// after bracket fields.
					if(isT2Zos)
						textStartPos = 22;
					else
						setTextStartPos();
					// Read the following lines until one is found with no free text
					while (curLine != null && textStartPos < curLine.length()) {
						freeText = curLine.substring(textStartPos);
						// Leading U+FFFD replacement characters are dropped so undecodable bytes
						// do not start a message line.
						while(freeText.startsWith("\uFFFD")) {
							freeText = freeText.substring(1);
						}
						freeText = freeText.trim();
						msgBuffer.append(LogParserConstants.LINE_SEPARATOR);
						msgBuffer.append(freeText);
						curLine = getNextLine();
						// An empty free-text line ends the trace unless the next line starts a
						// SEND or RECEIVE BUFFER section; getNewLine=false makes parseNext reuse
						// the already read curLine as the next record.
						if (freeText.trim().length() == 0 && !isT2Zos) {
							if (curLine != null && (curLine.indexOf("SEND BUFFER:") != -1 || curLine.indexOf("RECEIVE BUFFER:") != -1)) {
								continue;
							}
							getNewLine = false;
							break;
						} else if(isT2Zos) {
							// Blank z/OS continuation lines are skipped; a following line that
							// looks like a new record header ends the trace and clears isT2Zos.
							while(curLine != null && 
									((curLine.trim().length() == 0) || 
											curLine.substring(textStartPos).trim().length() == 0)) {
								curLine = getNextLine();
							}
							if (curLine != null && (curLine.indexOf("BEGIN") != -1 ||
									curLine.indexOf("tracepoint") != -1 ||
									curLine.indexOf("Thread:") != -1 ||
									curLine.indexOf("Time:") != -1)) {
								getNewLine = false;
								isT2Zos = false;
								break;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }

		return msgBuffer.toString();
	}

	/*
	 * Collect the contents of an IBM JCC message block.
	 */
	private String getMessageBlock() throws LogParserException {
		boolean reachedLastLine = false;
		int messageblocktype = 0;	// Default
		StringBuffer msgBuffer = new StringBuffer();

		try {

		// Adding 5 skips the word "BEGIN"; whatever follows is the block name, and the block ends
		// at the line holding "END " plus that name.
		int namePos = curLine.indexOf("BEGIN", textStartPos) + 5;
		String blockName = curLine.substring(namePos).trim();
		String blockTerminator = "END ".concat(blockName);
		if (textStartPos < curLine.length()) {
			msgBuffer.append(curLine.substring(textStartPos).trim());
		}
		
		// Block type 1 gathers the host name, type 2 the database name; type 2 switches to 3 after
		// the "Successfully" line so the dbname taken there is not overwritten by a later
		// "databaseName" line.
		if(curLine.indexOf("DRIVER") > 0)
			messageblocktype = 1;
		if (curLine.indexOf("CONNECTS") > 0)
		    messageblocktype = 2;			// Processing type 2 where we might need to do some special processing

		curLine = getNextLine();
		String text = "";
		  

		while (curLine != null && !reachedLastLine) {
				// Determine where the free text starts in this line of the trace 
				setTextStartPos();

				if(messageblocktype == 2) {
					if(curLine.indexOf("Successfully") > 0) {
						messageblocktype = 3;
						dbname = curLine.substring(curLine.indexOf("db2:") +4);
						if(dbname.indexOf("/", dbname.indexOf("//") + 2) > 0)
							dbname = dbname.substring(dbname.indexOf("/", dbname.indexOf("//") + 2) +1);
					}
				}
 				if(messageblocktype == 1) {
					if(curLine.indexOf("host:") > 0) {
						hostname = curLine.substring(curLine.indexOf("host: ")+6);
						hostname = hostname.substring(hostname.indexOf("/") +1);
					}

				}
				if(messageblocktype == 2) {
					if(curLine.indexOf("databaseName") > 0) {
						// 13 is the length of "databaseName" plus one separator char; the value is
						// expected to end two chars before "traceLevel".
						dbname =  curLine.substring(curLine.indexOf("databaseName") + 13, curLine.indexOf("traceLevel") - 2);
					}
				}
				// From WAS, lines without a JCC marker are skipped rather than appended; otherwise
				// such lines are copied whole from position 0.
				if(fromWAS && textStartPos == -1) {
				      curLine = getNextLine();
				      continue;
				}
				// Add this line to the message buffer
			     text = "";
			     if(textStartPos == -1)
			    	 textStartPos = 0;
				if (textStartPos < curLine.length()) {
					text = curLine.substring(textStartPos);
					
				}
				// check for DB2 correlator id
				int correlatorIDIndex = text.indexOf("DB2 Correlator:");
				if (correlatorIDIndex != -1) {
					// 15 and 27 are the lengths of "DB2 Correlator:" and "DB2 Application
					// Correlator:"; the last correlator seen in the block wins.
					correlatorID = text.substring(correlatorIDIndex+15).trim();
				} else {
					correlatorIDIndex = text.indexOf("DB2 Application Correlator:");
					if (correlatorIDIndex != -1) {
						correlatorID = text.substring(correlatorIDIndex+27).trim();
					}
				}
				msgBuffer.append(LogParserConstants.LINE_SEPARATOR);
				msgBuffer.append(text);
				// Stop once we reach the last line in the message block
				if (curLine.indexOf(blockTerminator, textStartPos) != -1) {
					reachedLastLine = true;
					continue;
				}
				curLine = getNextLine();
			}
		}
        catch(Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }

		return msgBuffer.toString();
	}

	/*
	 * Scan the header line of a call trace for specific values to store into the new CBE.
	 */
	private void parseLongCallTraceHeader() throws LogParserException {
		try {
		    
			// Determine which style of call trace this is
			if (curLine.indexOf("Tracepoint:", textStartPos) != -1) {
				// The date and time are the first two space-separated tokens after "called at "
				// (10 chars); they are rewritten into the line as a "[time:millis]" field so
				// parsePrefixes picks them up as an ordinary field.
				int currentIndex = curLine.indexOf("called at", textStartPos);
				function = curLine.substring(textStartPos, currentIndex).trim();
				String tempLine = curLine.substring(currentIndex+10).trim();
				String newDate = "";
				newDate = tempLine.substring(0, tempLine.indexOf(' ')).trim();
				tempLine = tempLine.substring(tempLine.indexOf(' '), tempLine.length()).trim();
				newDate = newDate + " " + tempLine.substring(0, tempLine.indexOf(' ')).trim();			
				
				Date creationDate = getCreationTime(newDate, false);
				if (creationDate != null)
				{
					long currentTimeStamp = 0;
						currentTimeStamp = creationDate.getTime();
					        curLine = curLine.substring(0, textStartPos) + "[time:"
					                        + currentTimeStamp + "]" + curLine.substring(textStartPos);
					        
						// reset the input line and parse the prefixes again in the new place
						reset();
						setTextStartPos();
					        parsePrefixes();
							
				}
				currentIndex = curLine.indexOf("Thread:", textStartPos);
				int forwardIndex = curLine.indexOf("Tracepoint:", textStartPos);
				if (currentIndex != -1 && forwardIndex != -1) {
					currentIndex += 7;
					if (currentIndex < forwardIndex) {
						thread = curLine.substring(currentIndex, forwardIndex).trim();
					}
					// Skips "Tracepoint" plus its colon; the rest of the line is the trace point.
					forwardIndex += TRACE_POINT.length()+1;
					if (forwardIndex < curLine.length()) {
						tracePoint = curLine.substring(forwardIndex).trim();
					}
				}
			} else {
			
				int index = curLine.indexOf("[tracepoint:");
				int closingIndex = curLine.indexOf(']', index);
				if (index != -1) {
					// 12 is the length of "[tracepoint:".
					tracePoint = curLine.substring(index+12, closingIndex);
				}
				int currentIndex = curLine.indexOf('[', closingIndex);
				if (currentIndex != -1) {
					closingIndex = curLine.indexOf(']', currentIndex);
					function = curLine.substring(currentIndex+1, closingIndex).trim();
				}
				String newDate = "";
				currentIndex = curLine.indexOf("[time:");
				closingIndex = curLine.indexOf(']',  currentIndex);
				newDate = curLine.substring(currentIndex+6, closingIndex);
				
				Date creationDate = getCreationTime(newDate, false);
				if (creationDate != null)
				{
					// reset the input line and parse the prefixes again in the new place
					reset();
					setTextStartPos();
				        parsePrefixes();
				}
				currentIndex = curLine.indexOf("[thread:");
				closingIndex = curLine.indexOf(']', currentIndex);
				if (currentIndex != -1 && closingIndex != -1) {
					currentIndex += 8;
					if (currentIndex < closingIndex) {
						thread = curLine.substring(currentIndex, closingIndex).trim();
					}
				}
			}
		}
		catch(Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }

	}

	/*
	 * Scan a short call trace for specific values to be used in the new CBE.
	 */
	private void parseShortCallTrace() throws LogParserException {
		try {
			int currentIndex = curLine.indexOf("called", textStartPos);
			// A line with the dashed separator carries a leading "date time"; it is replaced by
			// "[time:millis]" so the time becomes a bracket field.
			if (curLine.indexOf("------------------------------------------------------------------", textStartPos) != -1) {
				String tempLine = curLine;
				String newDate = "";
				tempLine = tempLine.substring(textStartPos, tempLine.length()).trim();
				newDate = tempLine.substring(0, tempLine.indexOf(' ')).trim();
				tempLine = tempLine.substring(tempLine.indexOf(' '), tempLine.length()).trim();
				newDate = newDate + " " + tempLine.substring(0, tempLine.indexOf(' ')).trim();
				Date creationDate = getCreationTime(newDate, false);
				if (creationDate != null)
				{
					long currentTimeStamp = 0;
						currentTimeStamp = creationDate.getTime();


					        curLine = curLine.replaceFirst(newDate, "[time:" + currentTimeStamp + "]");
					        reset();
						setTextStartPos();
					        parsePrefixes();
				}
			}

			// Check to see if this is a call trace. If not,then the prefixes must be
			// used to parse into the function field
			if (currentIndex != -1) {
				// Text between the prefixes and "called" or "returned" is the function name; after
				// "returned " (9 chars) comes the return value.
				function = curLine.substring(textStartPos, currentIndex).trim();
			} else if (textStartPos < curLine.length()) {
				currentIndex = curLine.indexOf("returned", textStartPos);
				if (currentIndex != -1) {
					function = curLine.substring(textStartPos, currentIndex).trim();
					returnValue = curLine.substring(currentIndex+9).trim();
				}
			}
		}
		catch(Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }
	}

	
	/*
	 * Look in the text following the prefixes for the type of log entry this is
	 */
	private int determineLogType() {

        // detect the beginning of a message block or a tracepoint
        if (curLine.startsWith("[jcc]")) {
        	
        	// These flags tell createMessage how to read a "time:" field: a formatted date for
        	// [jcc] lines, epoch milliseconds for [ibm] lines.
        	startsWithjcc = true;
        	startsWithibm = false;
        // test to see if we have a BEGIN statement
        	if (curLine.indexOf("BEGIN", textStartPos) != -1) { 	
        		return LOGTYPE_MESSAGE_BLOCK;
        	}
            else if (curLine.toLowerCase().indexOf("tracepoint") != -1) {
                if (curLine.indexOf("[Request.") != -1
                        || curLine.indexOf("[Reply.") != -1) {
                    return LOGTYPE_LONG_CALL_TRACE;
                } else if (curLine.indexOf("called") != -1
                        || curLine.indexOf("returned") != -1
                        || curLine.indexOf("Request") != -1
                        || curLine.indexOf("Reply") != -1) {
                    return LOGTYPE_SHORT_CALL_TRACE;
                }
            }
        }
        else if (curLine.startsWith("[ibm]")) {
         	startsWithjcc = false;
        	startsWithibm = true;
            if (curLine.indexOf("BEGIN", textStartPos) != -1) { 	
            	return LOGTYPE_MESSAGE_BLOCK;
            }
                else if (curLine.toLowerCase().indexOf("tracepoint") != -1) {
                    return LOGTYPE_LONG_CALL_TRACE;
                }
                else if (curLine.indexOf("called") != -1
	                        || curLine.indexOf("returned") != -1
	                        ) {
                    return LOGTYPE_SHORT_CALL_TRACE;
	                }
               
            }
	
        // -1 is neither a known log type nor LOGTYPE_UNKNOWN, so parseNext still processes the
        // line, as a short call trace in parseOneRecord.
        return -1;
	}

	/*
	 * Parse the prefixes in the log file and store fields accordingly
	 */
	private boolean parsePrefixes() {
		boolean flag = false;
		
		// determine where these fields end in this line of the trace
		int leftBracketIndex = curLine.indexOf("[ibm][db2][jcc]");
		if (leftBracketIndex == -1) {
			leftBracketIndex = curLine.indexOf("[jcc]");
			if (leftBracketIndex == -1) {
				return false;
			}
			flag = true;
		}
		
		int rightBracketIndex = 0;
		// The offsets 14 and 4 point at the closing ']' of "[ibm][db2][jcc]" (15 chars) and
		// "[jcc]" (5 chars), so the scan for further fields starts after the marker itself.
		if (flag == false)
			rightBracketIndex = leftBracketIndex + 14;
		else
			rightBracketIndex = leftBracketIndex + 4;
		
		// Find the various fields within this line and store them in the array list
		while ((leftBracketIndex = curLine.indexOf('[', rightBracketIndex)) != -1) {
			rightBracketIndex = curLine.indexOf(']', leftBracketIndex);
		    if (rightBracketIndex == -1) {
		        break;
		    }
			if (leftBracketIndex + 1 < rightBracketIndex) {
				// Empty brackets such as "[]" add no field; every other field is kept trimmed for
				// createMessage to classify.
				fields.add(curLine.substring(leftBracketIndex + 1, rightBracketIndex).trim());
			}
		} 
		// After the loop leftBracketIndex is -1 or the last '[' and rightBracketIndex the last ']'
		// (or -1), so the max lands one past the final bracket field; with no fields after the
		// marker it lands one past the marker's ']'.
		textStartPos = Math.max(leftBracketIndex, rightBracketIndex) + 1;
		return true;
	}

	/*
	 * Find the start of the free text in the line of log
	 */
	private void setTextStartPos() {
		boolean flag = false;
		
		// determine where these fields end in this line of the trace
		int leftBracketIndex = curLine.indexOf("[ibm][db2][jcc]");
		if (leftBracketIndex == -1) {
			leftBracketIndex = curLine.indexOf("[jcc]");
			if (leftBracketIndex == -1) {
				// -1 marks a line with no JCC marker; callers test for it before taking a
				// substring.
				textStartPos = -1;
		        return;

			}
			flag = true;
		}
		
		if (leftBracketIndex != -1) {
			int rightBracketIndex = 0;
			if (flag == false)
				rightBracketIndex = leftBracketIndex + 14;
			else
				rightBracketIndex = leftBracketIndex + 4;
			
			while ((leftBracketIndex = curLine.indexOf('[', rightBracketIndex)) != -1) {
				rightBracketIndex = curLine.indexOf(']', leftBracketIndex);
			    if (rightBracketIndex == -1) {
			        break;
			    }
			} 

			// Same end position as parsePrefixes, but no fields are collected, so continuation
			// lines can be measured without disturbing the fields of the current record.
			textStartPos = Math.max(leftBracketIndex, rightBracketIndex) + 1;
			return;
		}
	}
    /**
     * Configures the product info for the JCC logs.
     */
    private void initialize() {
    	// Called from the WAS constructor before fromWAS is set to true, so that flag must be set
    	// afterwards.
    	this.fromWAS = false;
		this.prodNamePlusVersion = JCCLogParser.IBM_DB2_UDB;
    }
    /**
     * Resets all variables after a original source record is transformed
     */
    private void reset() {
        fields = new ArrayList();      
        textStartPos = 0;
        function = null;
        dbname = null;
        hostname = null;
        thread = null;
        tracePoint = null;
        message = null;
        returnValue = null;
        correlatorID = null;
    }
    /**
     * Creates a common base Situation
     */
    private Situation createSituation() {

        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();

        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("LOG");

        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);

        return cbeSituation;
    }

    /*
     * Creates a new CBE and populates it with the parsed data 
     */
    public void createMessage(CommonBaseEvent cbe) throws LogParserException {
		try {
			ComponentIdentification sourceComponentId = cbe.getSourceComponentId();
			sourceComponentId.setComponent(prodNamePlusVersion);
			sourceComponentId.setComponentIdType(PRODUCT_NAME);
			sourceComponentId.setApplication(JCCLogParser.JCC);
			sourceComponentId.setComponentType("IBMDB2UDB");
			sourceComponentId.setSubComponent("Unknown");
				
	        cbe.setSituation(createSituation());
	
	        cbe.setMsgDataElement(eventFactory.createMsgDataElement());
	        cbe.getMsgDataElement().init();
	
	        cbe.getMsgDataElement().setMsgId("");
	        
			Iterator fieldIterator = fields.iterator();
			String field = null;
			long currentTimeStamp = -1;

			// Determine where to store the prefix bracket fields in the CBE
			while (fieldIterator.hasNext()) {
				field = (String) fieldIterator.next();
				if (field.toLowerCase().startsWith("thread:")) {
					thread = field.substring(7);
				} else if (field.toLowerCase().startsWith("time:")) {
					// For WAS input the time is kept as a plain "Time" element, not as the event
					// creation time.
					if(!fromWAS) {
						if(startsWithjcc) {
							String newDate = field.substring(5);
							Date creationDate = getCreationTime(newDate, false);
							currentTimeStamp = creationDate.getTime();
						}
						else if(startsWithibm) {
							currentTimeStamp = Long.parseLong(field.substring(5));
						}
							
						cbe.setCreationTimeAsLong(currentTimeStamp);
						cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
						previousTimeStamp = currentTimeStamp;
					}
					else
						cbe.addExtendedDataElement(createStringEDE("Time", field.substring(5)));
				} else if (field.equals("sqlj") || field.equals("t4") || field.equals("t2uw")  || field.equals("t2zos") || field.equals("harness")) {
					sourceComponentId.setSubComponent(field.toUpperCase());
				} else {
					// check for the delimiter
					int delimiterIndex = field.indexOf('@');
					// A field is split into name and value at the first '@', else ':', else '.'; a
					// field with none of these uses itself as both.
					if (delimiterIndex == -1) {
						delimiterIndex = field.indexOf(':');
						if (delimiterIndex == -1) {
							delimiterIndex = field.indexOf('.');
						}
					}
					if (delimiterIndex != -1) {
						cbe.addExtendedDataElement(createStringEDE(field.substring(0, delimiterIndex).replace(' ', '_'), field.substring(delimiterIndex+1)));
					} else {
						cbe.addExtendedDataElement(createStringEDE(field, field));
					}
				}
			}
	
			// if there was no timestamp, set the previous timestamp
			if (fromWAS == false && currentTimeStamp == -1) {
				if (previousTimeStamp != -1) {
					cbe.setCreationTimeAsLong(previousTimeStamp);
					cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
				} else {
					String creationTime = getFormattedCreationTime("");
					cbe.setCreationTime(creationTime);
					cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
				}
			}
	
			// set the thread id into the CBE
			if (thread != null) {
				sourceComponentId.setThreadId(thread);
			}
			
	
			if (hostname != null) {
				sourceComponentId.setLocation(hostname);
				sourceComponentId.setLocationType("Unknown");
			} else {
				sourceComponentId.setLocation(localHostId);
				sourceComponentId.setLocationType(localHostIdFormat);
			}
			cbe.setSourceComponentId(sourceComponentId);
	        // Fill in the msg field
	        if (message != null) {
	            // If the message is greater than the max size, truncate it
	            // and add the original message as an extended data element
	            if (message.length() > 1024) {
	                cbe.setMsg(message.substring(0, 1024));
	                cbe.addExtendedDataElement(createStringEDE("message", message));
	            } else {
	                cbe.setMsg(message);
	            }
	        }
			// set the IBM correlation (unit of work) id field
			if (correlatorID != null) {
					ContextDataElement contextDataElement = eventFactory.createContextDataElement();
					contextDataElement.setType("DB2_Correlator");
					contextDataElement.setName("JCC");
					contextDataElement.setContextValue(correlatorID);
				cbe.addContextDataElement(contextDataElement);
			}
			// populate the other extended data elements
			if (function != null) {
				cbe.addExtendedDataElement(createStringEDE(FUNCTION, function));
			}
			if (dbname != null) {
				cbe.addExtendedDataElement(createStringEDE(DATABASE_NAME, dbname));
			}
			if (tracePoint != null) {
				cbe.addExtendedDataElement(createStringEDE(TRACE_POINT, tracePoint));
			}
			if (returnValue != null) {
				cbe.addExtendedDataElement(createStringEDE(RETURN_VALUE, returnValue));
			}
		}
		catch(Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("JCC_LOG_PARSER_ERROR_"), curLineNumber, originalLine);
        }
	}

	/**
     * @see com.ibm.etools.logging.parsers.ILogParser#getName()
     */
    public String getName() {
        return "IBM DB2 JCC log";
    }

    /**
     * @see com.ibm.etools.logging.parsers.ILogParser#getVersion()
     */
    public String getVersion() {
        return "5.1.2";
    }
    
    
    private String getNextLine() throws LogParserException {
	  if(fromWAS) {
		   return WASParser.getNextLine();
	  }
	  // From WAS, lines come from the WAS parser and this counter is not advanced; a read failure
	  // is treated as end of input.
	  lineNumber++;
	  try {
		  originalLine = readALine();
	  }catch(LogParserException e) {
		  originalLine = null;
	  }
	  return originalLine;
	}

}
