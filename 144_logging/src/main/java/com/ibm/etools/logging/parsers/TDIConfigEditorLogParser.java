/*
 * Turns a TDI Config Editor log into batches of CommonBaseEvent objects. parseNext repeatedly asks
 * getCompleteRecord for one logical record, made of one or more physical lines. parseEachRecord
 * strips the time prefix from that record and extracts the message id, severity, subcomponent and
 * message text. createCbeEventRecord then stores an event in the inherited messages array. The
 * steps share per-record state in fields, which resetRecordBuffers clears after every record.
 * getCompleteRecord reads one line ahead, carrying it in nextLine and nextRecordTime into the
 * following call.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * A parser for the TDI Config Editor log.
 */
public class TDIConfigEditorLogParser extends AbstractLogParser  {

	/**
	 * Text of the logical record being parsed; it is also passed to the exception handler for
	 * context.
	 */
	private String currentRecord; 

	private String creationTime;
	
	private short severity;
	
	private String message;
	
	/**
	 * First line of the next record, read ahead while finding the end of the current one and
	 * consumed at the start of the next getCompleteRecord call.
	 */
	private String nextLine = null;
	
	/**
	 * Date-detection result for the record being built; currentRecordTime.getDate() is the date
	 * text that prefixes an unbracketed record.
	 */
	private Result currentRecordTime = null;
	
	private Result nextRecordTime = null;
			
	private String subComponent;
    
    private String messageId;
    
    /**
     * Matches six uppercase letters, three digits and I, W or E, such as "ABCDEF123E"; the last
     * letter drives parseSeverity.
     */
    private Pattern messageIdPattern;
    
    private Pattern hyphenPattern;
    
    /**
     * Reused by getCompleteRecord and parseEachRecord; each use reassigns it before reading.
     */
    private Matcher matcher;
	    
	private static final String STRING_COMMAND_LINE_PARAMETER = "Command Line Parameters:"; //$NON-NLS-1$
	
	public TDIConfigEditorLogParser() {
        super();
        // Gives the first record the same defaults as every later one: severity 10 and an empty
        // messageId.
        resetRecordBuffers();
        messageIdPattern = Pattern.compile("[A-Z]{6}\\d{3}(I|W|E)"); //$NON-NLS-1$
        hyphenPattern = Pattern.compile("\\-+"); //$NON-NLS-1$
    }
	
    public String[] getDefaultDateFormats() {
    	return new String[]{"HH:mm:ss", //$NON-NLS-1$
                "hh:mm:ss a z"}; //$NON-NLS-1$
    }
	
    public String getName() {
        return "IBM Tivoli Directory Integrator (TDI) Config Editor Log"; //$NON-NLS-1$
    }
		
    public CommonBaseEvent[] parseNext() throws LogParserException {
        // Events fill messages from slot 0 on each call; a batch ends when MessageArraySize events
        // are built or input runs out.
        arrayIndex = 0;
		try {
		    do{
	            currentRecord = getCompleteRecord();
	
	            if (currentRecord == null) {
	            	// An error is reported only if input ends before any line was read or before
	            	// any record produced an event.
	            	if(curLineNumber==0 || recordCount==0)			
	        			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
	            	break;
	            }
	            // Rejected records, such as separator lines or filtered ones, use no slot, so the
	            // loop keeps reading until the batch is full.
	            if(parseEachRecord(currentRecord)){
	                createCbeEventRecord();
	                arrayIndex++;
	                recordCount++;
	            }
	
	            // Cleared after every record, accepted or not, so that no field carries over into
	            // the next record.
	            resetRecordBuffers();
		    }while(arrayIndex!=MessageArraySize);
		    if(arrayIndex==MessageArraySize){
		        arrayIndex = 0;
		        return messages;
		    }
		}
		catch (Exception e) { 
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord); //$NON-NLS-1$		
		}
        // No events in this call means the input is exhausted; callers receive null after end of
        // file is set.
        if(arrayIndex==0){
            setEndOfFile();
            return null;
        }
        // if the array has any trailing nulls.. set those as null
        // so that we dont send any null CBE Events
        for(int index = arrayIndex; index<MessageArraySize; index++)
            messages[index] = null;
        
        return messages;			
	}	
	
	/* a record is either a command line parameter section, or starts with 
	 * a date in square brackets, or starts with a date without brackets.
	 */
	private boolean parseEachRecord(String logMessage) throws LogParserException {
		
		try {			
			// A command-line section has no date of its own, so it takes the time of the dated
			// record read ahead after it.
			if(logMessage.startsWith(STRING_COMMAND_LINE_PARAMETER)){
				currentRecordTime = nextRecordTime;	
				creationTime = getFormattedCreationTime(currentRecordTime.getDate());				  				
			}
			else{
				String strTime = "";
			
				// The time sits in brackets and is dropped here, and strTime stays empty for such
				// records; a record that is only "[...]" is rejected.
				if(logMessage.startsWith("[")){
					int indexOfBracket1 = logMessage.indexOf("]");
					if(logMessage.length() == indexOfBracket1 + 1)
						return false;
					logMessage = logMessage.substring(indexOfBracket1 + 1).trim();					
				}
				else{
					// The record begins with the detected date text plus one separator. For
					// "12:03:44 ABCDEF001I Started" with date "12:03:44", substring(9) leaves
					// "ABCDEF001I Started".
					strTime = currentRecordTime.getDate();
					if(logMessage.length() == strTime.length())
						return false;
					logMessage = logMessage.substring(strTime.length() + 1).trim();						
				}
				
			    matcher = hyphenPattern.matcher(logMessage);
			    // The find must span the whole remaining text, so only a line made wholly of
			    // hyphens, such as "-----", counts as a separator and is skipped.
			    if(matcher.find() && matcher.start()==0 && matcher.end() ==logMessage.length()){
			    	return false;    	
			    }
			    creationTime = getFormattedCreationTime(strTime);				    
			    		
				// find messageId and severity
			    matcher = messageIdPattern.matcher(logMessage);
				// With no match, messageId keeps the empty value set by resetRecordBuffers.
				if(matcher.find()){
					messageId = matcher.group().trim();
				}
			    
				parseSeverity(messageId, logMessage);
			}

			// The filter key joins time and severity, e.g. creationTime + "@50" for an error
			// record.
			if(!isFilterPassed(creationTime+"@"+severity)){
		    	return false;
		    }
		   			
		    // A bracketed prefix left after the time becomes the subcomponent, brackets included:
		    // "[Loader] done" gives subComponent "[Loader]" and message "done".
		    if(logMessage.startsWith("[")){
		    	int indexOfBracket2 = logMessage.indexOf("]");		
		    	subComponent = logMessage.substring(0, indexOfBracket2 + 1).trim();
		    	logMessage = logMessage.substring(indexOfBracket2 + 1).trim();
		    }
		    message = logMessage;
		    
			return true;
        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);	 //$NON-NLS-1$
		}		

		return false; 
	}
		
	/* if a record is of Command Line Parameter format, the whole command line parameter section is treated as a record. 
	 * if a record starts with "[" or contains errcode pattern as "start of a new record", it's treated as a record. 
	 * otherwise all these lines are a part of previous record (it start with different pattern, or does not match the 
	 * auto-detected date format)
	 * 
	 */	
	private String getCompleteRecord() throws LogParserException {
		
		StringBuffer record = new StringBuffer();
        // A line held over from the previous call opens this record.
        if(nextLine!=null){
            record.append(nextLine);
            nextLine=null;
        }
        
        String line = null;
        // The held-over line's date belongs to the record now being built.
        currentRecordTime = nextRecordTime;
        nextRecordTime = null;
        
		Result res = null;
		try {
			while((line = readALine()) != null){			
				line = line.trim();
				
				if(line.length() > 0){				
					// The whole section is concatenated without separators, through the first
					// non-blank line ending in "]", and that line is included.
					if(line.startsWith(STRING_COMMAND_LINE_PARAMETER)){	// command line parameter section
						record.append(line);					
						while((line = readALine()) != null){
							line = line.trim();
							if(line.length()==0)
								continue;
							if(line.endsWith("]")){					 //$NON-NLS-1$			
								record.append(line); 	// the last line of command line parameter
								break;
							}
							else						
								record.append(line);	// command line parameter
							}
						continue;                    
					}                      
					
					// For a bracketed line, the date candidate is the text between "[" and the
					// first "]".
					if(line.startsWith("[")){
						int indexOfBracket = line.indexOf("]");
						res = findDate(line.substring(1, indexOfBracket));										
					}
				    else{
						// Otherwise, the date is looked for before the message id, or else in at
						// most the first 50 characters.
						matcher = messageIdPattern.matcher(line);
						if(matcher.find()){
							res = findDate(line.substring(0, matcher.start()));						    
					    }
                        else{
                            if(line.length()>50){
                                res = findDate(line.substring(0, 50));
                            }
                            else
                                res = findDate(line);
                        }				    
				    }
					
					// A line opens a new record only when a date was found, the result reports
					// isContinuous, and the line starts with that date text, with or without "[".
					if(res != null && res.isContinuous() && (line.startsWith(res.getDate()) || line.startsWith("["+res.getDate()))){ //$NON-NLS-1$		
						if(record.length() == 0){
							record.append(line);
							currentRecordTime = res;	
						}
						else{
							// The line opens the next record, so it is held and this record ends
							// here.
							nextLine = line;
							nextRecordTime = res;
							break;
						}						
					}
					else{	// some log record may span multiple lines, so add them to the current field. 
						// Lines without a leading date continue the current record on a new line.
						record.append(ParserConstants.LINE_SEPARATOR);													
						record.append(line);		
					}	// end of else							
				}// end of if(line.length() > 0)
			}		
		} catch (LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, line);			 //$NON-NLS-1$
			return null;
		}
		
		// null is returned only when input ends with nothing gathered.
		if(record.length() > 0)
			return record.toString();
		else
			return null;
	}
	
	private void parseSeverity(String messageId, String logMessage){
	    if(messageId!=null){
	        // "E" ids give 50 and "W" ids give 30; "I" ids and unmatched ids keep the current
	        // severity, 10 after a reset.
	        if(messageId.endsWith("E")){ //$NON-NLS-1$
	            severity = 50;
	        }
	        else{
	            if(messageId.endsWith("W")){ //$NON-NLS-1$
	                severity = 30;
	            }
	        }
	    }
	    else{
	        // indexOf greater than 0 means "Exception" at the very start of the text does not
	        // raise the severity.
	        if(logMessage.indexOf("Exception")>0){ //$NON-NLS-1$
	            severity = 50;
	        }
	    }
	}
	
	private void resetRecordBuffers() {
		creationTime = null;
		subComponent= null;	
		severity = 10;
		message = null;
		currentRecord = null;
        // Empty rather than null, so that createCbeEventRecord can skip the message data element
        // when no id was found.
        messageId = ""; //$NON-NLS-1$
	}

	private void createCbeEventRecord() throws LogParserException {
		try {			
			CommonBaseEvent cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();

			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTime);
			// The sequence number is derived from the creation time.
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
		    cbeEvent.setSeverity(severity);
			
			// The event message is capped at 1024 characters, and the full text is kept in a
			// "message" extended data element.
			if(message.length() > 1024){
				cbeEvent.setMsg(message.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message", message)); //$NON-NLS-1$
			}
			else{
				cbeEvent.setMsg(message);
			}
			
			cbeEvent.setSourceComponentId(getSourceComponent());					
			cbeEvent.setSituation(getCBESituation());
			if(messageId != null && messageId.length()>0)
			    cbeEvent.setMsgDataElement(getMessageId());
			// parseNext advances arrayIndex after this call returns.
			messages[arrayIndex]=cbeEvent;
		} catch (Exception e) { 
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber - 1, currentRecord); //$NON-NLS-1$
		}
	}	
		
	private ComponentIdentification getSourceComponent(){
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM Tivoli Directory Integrator (TDI) "+getVersion()); //$NON-NLS-1$
		sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
		sourceComponentId.setComponentType("IBM Tivoli Directory Integrator (TDI)"); //$NON-NLS-1$
		// Records without a bracketed subcomponent default to "ConfigEditor".
		if(subComponent!=null && subComponent.length()>0){
			sourceComponentId.setSubComponent(subComponent);			
		}	
		else
			sourceComponentId.setSubComponent("ConfigEditor"); //$NON-NLS-1$
		
		// Location values come from inherited fields.
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		
		return sourceComponentId;
	}
	
	private MsgDataElement getMessageId(){
        MsgDataElement msgDataEle = eventFactory.createMsgDataElement();
        msgDataEle.init();
        msgDataEle.setMsgId(messageId);
        // Every message id is tagged with the same fixed id type.
        msgDataEle.setMsgIdType("IBM5.1.3.1"); //$NON-NLS-1$
        return msgDataEle;
    }
}
