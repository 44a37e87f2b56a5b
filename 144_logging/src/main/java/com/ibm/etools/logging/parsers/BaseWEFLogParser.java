/*
 * Parses a log of XML management events into Common Base Events, one event per record that runs
 * from a `<muws-p1-xs:ManagementEvent ` start tag through its `</muws-p1-xs:ManagementEvent>` end
 * tag. Input lines are sliced into `problemRecord`, and `currentLine` keeps whatever text is left,
 * so one line can hold several records and one record can span many lines. Each finished record is
 * handed to `createNewMessage`, which runs the SAX parser over it with a `BaseWEFSAXHandler` aimed
 * at the next reusable slot of `messages`. `preParse` must run before `parseNext` because it
 * creates the buffer, the handler and the parser.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class BaseWEFLogParser extends AbstractLogParser{

	/**
	 * Unconsumed remainder of the line being scanned; it survives between `parseNext` calls, so a
	 * full batch can stop mid-line and resume there.
	 */
	private String currentLine;
	/**
	 * 27 is the length of `<muws-p1-xs:ManagementEvent` without its trailing space, so a cut at
	 * index+27 ends just after the tag name.
	 */
	private int startTagLength;
	/**
	 * 29 is the length of the whole end tag, so a cut at index+29 keeps the end tag inside the
	 * record.
	 */
	private int endTagLength;
	/**
	 * Offset into `problemRecord` where the search for further start tags begins; it moves past
	 * each one found so no tag is counted twice.
	 */
	private int recentStartTagReading;
	private BaseWEFSAXHandler m_oGWefCbeSAXHandler;
	private SAXParser saxParser;
	private StringBuffer problemRecord;
	/**
	 * True from a record's start tag until `createNewMessage` clears it; while false, text without
	 * a start tag is dropped.
	 */
	private boolean problemRecordStartFlag;
	private boolean emptyManagementTagIdentificationFlag;
	
	/**
	 * Sets up the record buffer, the SAX handler and a validating, namespace-aware SAX parser.
	 */
	public void preParse() throws LogParserException{
		super.preParse();
		try {
			problemRecord = new StringBuffer();
			m_oGWefCbeSAXHandler=new BaseWEFSAXHandler(this,eventFactory);
			startTagLength = 27;
			endTagLength = 29;
			recentStartTagReading = 28;
			problemRecordStartFlag=false;
			emptyManagementTagIdentificationFlag=false;
			problemRecord=new StringBuffer();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(true);
			// records come from the log file, so external entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxParser = factory.newSAXParser();
		} catch (Throwable e1) {
			throw new LogParserException(LogParserUtilities.getResourceString("WEFCBE_LOG_PARSER_ERROR_"));
		}
	}

	public String getDefaultLocalHostId() {
		return localHostId;
	}

	public String getDefaultLocalHostIdFormat() {
		return localHostIdFormat;
	}
	
	/**
	 * Fills `messages` from slot 0 up to `MessageArraySize` records and nulls the unused tail;
	 * returns null and marks end of file when no record completed.
	 */
	public CommonBaseEvent[]  parseNext()  throws LogParserException {
		arrayIndex = 0;
		int indexOfProblemEnd=-1;
		int indexOfProblemStart=-1;
		try {  
			// Leftover text from the previous slice or call is scanned before a new line is read.
			while( (currentLine != null) ||  ((currentLine = readALine()) != null)){
				if (currentLine.equals(""))
					if((currentLine = readALine()) == null)
						break;
				recordLoop:
				while(currentLine.length() > 0) {
					
					// Outside a record: the buffer is emptied, and the text up to the end of the
					// tag name moves into it; the rest stays in `currentLine` for the loop.
					if(problemRecordStartFlag == false){
						indexOfProblemStart = (currentLine.indexOf("<muws-p1-xs:ManagementEvent "));
						if( indexOfProblemStart >= 0){
							problemRecord.replace(0,problemRecord.length(),"");
							problemRecord.append(currentLine.substring(0,(indexOfProblemStart+startTagLength)));
							currentLine = currentLine.substring((indexOfProblemStart+startTagLength),currentLine.length());
							problemRecordStartFlag = true;
						}
						else{
							currentLine = "";	
						}
						continue;
					}
					

					if((emptyManagementTagIdentificationFlag == false) && (currentLine.indexOf("/>") >= 0)){
						//checking for end of a probelm record with no corresponding end tags in the current line.
						if(currentLine.indexOf("/>") >= 0){
							if((currentLine.indexOf("/>")+1) == currentLine.indexOf("/>")){
								problemRecord.append(currentLine.substring(0,(currentLine.indexOf("/>")+1)));
								currentLine = currentLine.substring((currentLine.indexOf("/>")+1),currentLine.length());
								createNewMessage();
								continue;
							}
						}
						else{
							emptyManagementTagIdentificationFlag = true;
						}
					}
					
					//checking if there are multiple problem records in a single line
					

					indexOfProblemEnd = currentLine.indexOf("</muws-p1-xs:ManagementEvent>");
					// The text through the end tag is moved into the record, and whatever follows
					// stays in `currentLine` so a second record on the same line is still found.
					if(indexOfProblemEnd >= 0){
						problemRecord.append(currentLine.substring(0,(indexOfProblemEnd+endTagLength)));
						currentLine = currentLine.substring((indexOfProblemEnd+endTagLength),currentLine.length());
						indexOfProblemEnd = -1;
						
						
						// Another start tag inside the record means this end tag may close an
						// inner event; without a later `/>` after it, control returns to
						// `recordLoop` to collect text up to the next end tag.
						if(problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("<muws-p1-xs:ManagementEvent ") >= 0){
						
							// a further start tag means the record is not complete yet, so more end tags are read first
							while(true){
								recentStartTagReading = recentStartTagReading + problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("<muws-p1-xs:ManagementEvent ");
								recentStartTagReading = recentStartTagReading + startTagLength;
								//checking if there's an atempt at creating an empty probelm record
								if(problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("/>") >= 0){				
									if(problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("/>") >= 0){
										if((problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("/>")+1) == problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("/>")){
											recentStartTagReading = recentStartTagReading + problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("/>1");
										}
										else{
											continue recordLoop;
										}
									}
								}
								else{
									continue recordLoop;
								}										
								if(problemRecord.substring(recentStartTagReading,problemRecord.length()).indexOf("<muws-p1-xs:ManagementEvent ") < 0)
									break;
							}
							
							createNewMessage();
							continue;
						}
						else{
							createNewMessage();
							continue;
						}							
					}
					
					// With no end tag on this slice, the whole remainder belongs to the open
					// record and the line is used up.
					problemRecord.append(currentLine);
					currentLine = "";	
				}
				
				// When the batch is full, the unread part of `currentLine` is kept for the next
				// call.
				if(arrayIndex >= MessageArraySize)
					break;
			}
			// Reports when no line was read at all or no record has ever been parsed.
			if ((curLineNumber == 0) || (recordCount == 0))
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		catch(Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
		if (arrayIndex == 0) // nothing was filled in
		{
			setEndOfFile();
			return null;
		}
		for (int i = arrayIndex; i < MessageArraySize; i++)
			messages[i] = null;

		return messages;
	}

	
	/**
	 * Reuses the event in the current slot, gives it a fresh GUID and an empty message data
	 * element, then lets the SAX handler fill it from the buffered record; a parse failure is
	 * reported, but the slot still counts.
	 */
	private void createNewMessage() throws LogParserException{
		if(messages[arrayIndex] == null)
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		messages[arrayIndex].getMsgDataElement().init();
		messages[arrayIndex].getMsgDataElement().setMsgId("");
		m_oGWefCbeSAXHandler.setCurrentEvent(messages[arrayIndex]);
		try{
			saxParser.parse(new StringInputStream(problemRecord.toString()), m_oGWefCbeSAXHandler);
		}
		catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("WEFCBE_RECORD_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
		arrayIndex++;
		recordCount++;
		problemRecordStartFlag = false;
		problemRecord.replace(0,problemRecord.length(),"");
		// The next nested-tag search starts just past the next record's own start tag.
		recentStartTagReading = startTagLength;
		emptyManagementTagIdentificationFlag = false;
	}
	
	public String getName() {
		return "WSDM Event adapter";
	}

	
	public String getVersion() {
		return "1.0";
	}

}
