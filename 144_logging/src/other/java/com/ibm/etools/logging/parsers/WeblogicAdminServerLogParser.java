/*
 * Turns a WebLogic admin server log, where each record is a run of angle-bracketed fields that
 * opens with a date, into batches of Common Base Events. parseNext reads lines and uses
 * startOfRecord to find where a record begins. It passes that line to parseRecord, which fills the
 * instance fields and marks the record pending; any other line is added to the pending message
 * text. createMessageEntry turns the pending record into an event only when the next record starts
 * or input ends, then clears the fields with reset. Events go into the inherited messages array,
 * which is reused from call to call.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class WeblogicAdminServerLogParser extends AbstractLogParser
{

//  Class attributes
    private String   currentLine;
    private short    severity_value;
    /**
     * Formatted creation time, or empty when none was found; createMessageEntry sets a creation
     * time only when this is not empty.
     */
    private String	 creationTime_key;
    /**
     * Message text of the pending record: the rest of its first line, then each continuation line
     * followed by a space.
     */
    private StringBuffer extendedMsg = new StringBuffer();
    private String   date;
    private String   severity;
    private String   subComponent;
    private String   location;
    private String   serverName;
    private String   threadId;
    private String   userId;
    private String   transactionId;
    private String   diagnosticContextId;
    private String   rawTimeValue;
    private String	 messageId;
    /**
     * True when four more bracketed fields follow the transaction field; this selects the V9
     * component name.
     */
    private boolean  isWeblogic9;
    /**
     * True while a parsed record waits to become an event, so that its continuation lines can
     * still join its message.
     */
    private boolean  nextEntry = false;
  
	/**
     *Constructor: creates an WeblogicAdminServerLogParser
    */
    public WeblogicAdminServerLogParser()
    {
      super();
      reset();
    }
    
    @Override
	public String[] getDefaultDateFormats() {
		// Pattern for the date inside the first bracket pair: month abbreviation, day, year,
		// 12-hour time with AM/PM, and a zone name.
		return new String[] { "MMM dd, yyyy hh:mm:ss a z" };
	}

    @Override
    public String getName()
    {
        return "Weblogic Adminserver Log";
    }

   
    @Override
    public String getVersion()
    {
      return "5.1.2";
    }
    
    @Override
    public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = null;
		arrayIndex = 0;

		try {
			while ((currentLine = readALine()) != null) {

				currentLine = currentLine.trim();

				if (currentLine.length() == 0) {
					continue;
				}

				// A new record start first flushes the pending one, so each event is built only
				// after all of its continuation lines have been read.
				if (startOfRecord(currentLine)) {
					if (nextEntry) {
						createMessageEntry();
					}
					parseRecord(currentLine);
				} else {
						extendedMsg = extendedMsg.append(currentLine);
						extendedMsg.append(" ");
				}
				
				// The batch is full; the record just parsed stays pending in the fields and
				// becomes the first event of the next call.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			// The last pending record has no start line after it, so it is flushed here at end of
			// input.
			if (nextEntry) {
				createMessageEntry();
			}

		} catch (Throwable e) {
			// A failure is reported with the current line number and text; events already in the
			// batch are still returned below.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_PARSER_ERROR_"),curLineNumber, currentLine);
		}

		if (curLineNumber == 0L || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// A partial batch is padded with nulls so stale events from an earlier call are not
		// returned; an empty batch marks end of file and returns null.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}

			temp = messages;

		} else {
			temp = null;
			setEndOfFile();
		}

		return temp;

	}
   
    /**
     * A line starts a record only if it holds '<' and findDate accepts the text up to the first
     * '>' as a complete date; any other line is continuation text.
     */
    private boolean startOfRecord(String line) {
		//A record starts with a date wrapped between < and >
		if (line.indexOf("<") >= 0) {
			line = line.substring(line.indexOf("<") + 1, line.indexOf(">"));

			Result res = findDate(line, 0, 40);

			if ((res != null) && (res.isContinuousComplete())) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
    
    /**
     * Cuts the line one field at a time: take the text from '<' to the next '>', drop the '<',
     * then move past the '>'. A fourth field containing "BEA-" is the message id; otherwise
     * location, server, thread, user and transaction come first. E.g. "<date> <Warning> <Sub>
     * <host> <srv> <t1> <<WLS Kernel>> <> <BEA-1> <text>" gives user "WLS Kernel", an empty
     * transaction, not V9, message id "BEA-1", and " <text>" as the message.
     */
    private void parseRecord(String cline) throws LogParserException {
        
        try {
        	isWeblogic9 = false;
            if (cline.startsWith("####")) {
            	cline = cline.substring(3);
            }
            
            date = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
            if (date.length() > 1) {
            	date = date.substring(date.indexOf("<")+1);
            }else {
            	date = "";
            }
            
            cline = cline.substring(cline.indexOf(">")+1);
            severity = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
            if (severity.length() > 1) {
            	severity = severity.substring(severity.indexOf("<")+1);
            }else {
            	severity = "";
            }
            findSeverity(severity);

            cline = cline.substring(cline.indexOf(">")+1);
            subComponent = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
            if (subComponent.length() > 1) {
            	subComponent = subComponent.substring(subComponent.indexOf("<")+1);
            }else {
            	subComponent = "";
            }
            
            cline = cline.substring(cline.indexOf(">")+1);
            String temp = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
            if (temp.length() > 1) {
            	temp = temp.substring(temp.indexOf("<")+1);
            }else {
            	temp = "";
            }

            // The fourth field is only inspected here: cline is not advanced, so in the short form
            // the message id is read from this same field below.
            if (temp.indexOf("BEA-") < 0 || temp == "") {
            	
            	location = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
                if (location.length() > 1) {
                	location = location.substring(location.indexOf("<")+1);
                }else {
                	location = "";
                }
                
                cline = cline.substring(cline.indexOf(">")+1);
                serverName = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
                if (serverName.length() > 1) {
                	serverName = serverName.substring(serverName.indexOf("<")+1);
                }else {
                	serverName = "";
                }
                
                cline = cline.substring(cline.indexOf(">")+1);
                threadId = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
                if (threadId.length() > 1) {
                	threadId = threadId.substring(threadId.indexOf("<")+1);
                }else {
                	threadId = "";
                }
                
                cline = cline.substring(cline.indexOf(">")+1).trim();
                int index = cline.indexOf("BEA-");
            	if (cline.indexOf("<<") > 0 && (index > cline.indexOf("<<"))) {
            		cline = cline.substring(cline.indexOf("<")+1);
            	}
            	userId = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
                if (userId.length() > 1) {
                	// A user wrapped in '<<' loses both opening brackets, and the '>>' check below
                	// skips both closing ones, so '<<WLS Kernel>>' yields 'WLS Kernel'.
                	if (userId.indexOf("<<") > -1) {
                		userId = userId.substring(userId.indexOf("<")+2);
                	}else {
                		userId = userId.substring(userId.indexOf("<")+1);
                	}
                }else {
                	userId = "";
                }
                
                if (cline.indexOf(">>") > 0) {
                	cline = cline.substring(cline.indexOf(">")+2);
                }else {
                	cline = cline.substring(cline.indexOf(">")+1);
                }
 
                transactionId = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
                if (transactionId.length() > 1) {
                	transactionId = transactionId.substring(transactionId.indexOf("<")+1);
                }else {
                	transactionId = "";
                }
                
                cline = cline.substring(cline.indexOf(">")+1);
                // In the V9 form, the two fields before the message id are the diagnostic context
                // id and the raw time value.
                if (cline.matches(" <.*> <.*> <.*> <.*")) {
                	isWeblogic9 = true;
	                diagnosticContextId = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
	                if (diagnosticContextId.length() > 1) {
	                	diagnosticContextId = diagnosticContextId.substring(diagnosticContextId.indexOf("<")+1);
	                }else {
	                	diagnosticContextId = "";
	                }
	                
	                cline = cline.substring(cline.indexOf(">")+1);
	                rawTimeValue = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
	                if (rawTimeValue.length() > 0) {
	                	rawTimeValue = rawTimeValue.substring(rawTimeValue.indexOf("<")+1);
	                }else {
	                	rawTimeValue = "";
	                }
	                
	                cline = cline.substring(cline.indexOf(">")+1);
                }
            }
            
            messageId = cline.substring(cline.indexOf("<"),cline.indexOf(">"));
            if (messageId.length() > 1) {
            	messageId = messageId.substring(messageId.indexOf("<")+1);
            }else {
            	messageId = "";
            }

            cline = cline.substring(cline.indexOf(">")+1);
            // Everything after the message id, brackets included, starts the message text.
            extendedMsg.append(cline);
            
            findCreationTime(date);

            nextEntry = true;

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_PARSER_ERROR_"),curLineNumber, currentLine);
		}
    }
    
    /**
     * Builds the pending record's event in the next batch slot, reusing any event object already
     * there after init(), then advances the counters and calls reset.
     */
    private void createMessageEntry() throws LogParserException {
		try {

			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();

			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			
			if (creationTime_key != "") {
				messages[arrayIndex].setCreationTime(creationTime_key);
			}
            
			messages[arrayIndex].setSeverity(severity_value);
			
			if (extendedMsg.length() > 0) {
				// Text longer than 1024 characters is cut to 1024 for msg, and the whole text goes
				// into a "message" extended element; for example, 1500 characters give a
				// 1024-character msg plus all 1500 in the element.
				if (extendedMsg.length() > 1024) {
					messages[arrayIndex].setMsg(extendedMsg.substring(0,1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message",extendedMsg.toString()));
				}else {
					messages[arrayIndex].setMsg(extendedMsg.toString());
				}
			}

            if (isWeblogic9) {
            	sourceComponentId.setComponent("WebLogic AdminServer V9");
            }else {
            	sourceComponentId.setComponent("WebLogic AdminServer V8");
            }
			sourceComponentId.setComponentType("WebLogic Server");
			sourceComponentId.setComponentIdType("ProductName");
			
			if (subComponent != "") {
				sourceComponentId.setSubComponent(subComponent);
			}

			if (location != "") {
				sourceComponentId.setLocation(location);
			}
			sourceComponentId.setLocationType(localHostIdFormat);
			
			if (threadId != "") {
				sourceComponentId.setThreadId(threadId);
			}
			messages[arrayIndex].setSourceComponentId(sourceComponentId);

			MsgDataElement mde = eventFactory.createMsgDataElement();
			mde.init();
			if (messageId != "") {
				mde.setMsgId(messageId);
			}

			messages[arrayIndex].setMsgDataElement(mde);
			messages[arrayIndex].setExtensionName("CommonBaseEvent");
			// The situation is chosen from the full message text, not from the truncated msg.
			messages[arrayIndex].setSituation(createSituation(extendedMsg.toString()));
		
			//Add Log specific details as extended data elements
			if (serverName != "") {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("serverName",serverName));
			}
			if (userId != "") {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("userId",userId));
			}
			if (transactionId != "") {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("transactionID",transactionId));
			}
			if (diagnosticContextId != "") {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("diagnosticContextId",diagnosticContextId));
			}
			if (rawTimeValue != "") {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("rawTimeValue",rawTimeValue));
			}
 
			arrayIndex++;
			recordCount++;
			// reset also clears nextEntry, so the flushed record is not emitted twice.
			reset();

		} catch (Exception e) {

			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_LOG_CBE_RECORD_PARSER_ERROR_"),
					curLineNumber, currentLine);

		}
	}
    
    /**
     * On failure the exception is reported and creationTime_key keeps its previous value.
     */
    private void findCreationTime(String cTime) throws LogParserException {

		try {
			creationTime_key = getFormattedCreationTime(cTime);
		} catch (Exception ex) {

			getExceptionHandler().handleException(ex,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber,
					currentLine);
		}
	}
    
    /**
     * Case-sensitive mapping: Info and Notice give 10, Warning gives 30, Error gives 50; any other
     * text, including an empty field, also gives 10.
     */
    private void findSeverity(String cseverity) {
		if (cseverity.equals("Info") || cseverity.equals("Notice")) {
			severity_value = (short) 10;
		} else if (cseverity.equals("Warning")) {
			severity_value = (short) 30;
		} else if (cseverity.equals("Error")) {
			severity_value = (short) 50;
		} else {
			severity_value = (short) 10;
		}
	}
    
    /**
     * Keyword groups are checked in order. STARTING, Starting, Initializing or deploying give
     * start initiated; initialized, Started or deployed give start completed; Resuming gives stop
     * completed; anything else, or empty text, gives a log report. A message holding both
     * "Starting" and "deployed" is start initiated, because the first group wins.
     */
    private Situation createSituation(String messageString) {
		Situation cbeSituation = eventFactory.createSituation();
		if (messageString != "") {
			if (messageString.indexOf("STARTING") < 0 && messageString.indexOf("Starting") < 0
					&& messageString.indexOf("Initializing") < 0 && messageString.indexOf("deploying") < 0 ) {
				if (messageString.indexOf("initialized") < 0 && messageString.indexOf("Started") < 0
						&& messageString.indexOf("deployed") < 0) {
					if (messageString.indexOf("Resuming") >= 0) {
						StopSituation cbeStopSituation = eventFactory.createStopSituation();
						cbeStopSituation.setReasoningScope("EXTERNAL");
						cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
						cbeStopSituation.setSituationQualifier("STOP COMPLETED");
						cbeSituation.setCategoryName("StopSituation");
						cbeSituation.setSituationType(cbeStopSituation);
					} else {
						ReportSituation cbeReportSituation = eventFactory.createReportSituation();
						cbeReportSituation.setReasoningScope("INTERNAL");
						cbeReportSituation.setReportCategory("LOG");
						cbeSituation.setCategoryName("ReportSituation");
						cbeSituation.setSituationType(cbeReportSituation);
					}
				} else {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("EXTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				}
			} else {
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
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
     * Sets every per-record field back to empty or zero and starts a new message buffer; it is
     * called by the constructor and after each event is built.
     */
    private void reset(){
      creationTime_key="";
      severity_value=0;
      extendedMsg = new StringBuffer();
      date="";
      severity="";
      subComponent="";
      location="";
      threadId="";
      serverName="";
      userId="";
      transactionId="";
      diagnosticContextId="";
      rawTimeValue="";
      messageId="";
      nextEntry = false;
    }
    
}
