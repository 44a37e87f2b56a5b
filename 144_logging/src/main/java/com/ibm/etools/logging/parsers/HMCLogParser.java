package com.ibm.etools.logging.parsers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * HMCLogParser is the class that parses an HMC problem log consisting of
 * CriticalProblem and PIProblem (XML) records.
 */
public class HMCLogParser extends AbstractLogParser {

	/**
	 * The tag modes drive the character-by-character state machine in parseRecordAndMakeCBE; nMode
	 * always holds one of these five values.
	 */
	final private int		TAG_NONE	= 0;
	final private int		TAG_START	= 1;
	final private int		TAG_CLOSED	= 2;
	final private int		TAG_ATTRIBUTE	= 3;
	final private int		TAG_TEXT	= 4;

	/**
	 * Kept across records: a record with no problemTimeStamp text reuses the previous record's
	 * value, or falls back when it is still empty.
	 */
	private String creationTime = "";
	
	private String currentLine = "";
	
	private String problemRecord = "";
	private String problemLogPath = "";
	private RandomAccessFile inputReader = null;
	/**
	 * Like creationTime, problemNumber and problemShortDescription carry over from the previous
	 * record when a record lacks those elements.
	 */
	private String problemNumber = "";
	private String problemShortDescription = "";
	private String problemLocalizableText = "";

	/**
	 * Returns the next CommonBaseEvents parsed from the log file
	 * @return array of <code>CommonBaseEvent</code> objects, or null if none were parsed
	 * @exception LogParserException Thrown if parsing fails
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Each call refills the shared messages array from slot 0, so events returned by the
		// previous call are overwritten.
		arrayIndex = 0;
		int indexOfProblemEnd = -1;
		int indexOfProblemStart = -1;
		String problemEndTag = "";
		
		//complete filling the CBE array before return
		try  {
			do {
				
				//read the next line
				currentLine = readALine();
				if (currentLine == null)
					break;
				if (indexOfProblemStart == -1)
				{					
					// A record starts only at "<CriticalProblem " or "<PIProblem " with the
					// trailing space, so a start tag without attributes is never recognised. Text
					// before the tag on the same line is dropped.
					indexOfProblemStart = currentLine.indexOf("<CriticalProblem ");
					// The end tag is chosen to match the start tag found, so a PIProblem record is
					// not closed by a CriticalProblem end tag.
					problemEndTag = "</CriticalProblem>";
					if (indexOfProblemStart < 0)
					{
					    indexOfProblemStart = currentLine.indexOf("<PIProblem ");
					    problemEndTag = "</PIProblem>";
					}
					if (indexOfProblemStart < 0)
						continue;
					problemRecord = currentLine.substring(indexOfProblemStart);
				}else{
					// Only lines after the start line are searched for the end tag, so a record
					// that opens and closes on one line is merged with the following lines.
					indexOfProblemEnd = currentLine.indexOf(problemEndTag); 
					if (indexOfProblemEnd < 0) // We have not reached end of the problem record yet
					{
						// Lines are joined with no separator, so text split across lines runs
						// together.
						problemRecord += currentLine;
						continue;
					}else  // We have reached end of the current problem record
					{
						// Anything after the end tag on the same line is discarded, including a
						// following record's start tag.
						problemRecord += currentLine.substring(0, indexOfProblemEnd + problemEndTag.length());
						parseRecordAndMakeCBE(problemRecord, messages[arrayIndex]);				
						arrayIndex ++;
						recordCount ++;
						indexOfProblemStart = -1;
					}
				}
			} while (arrayIndex < MessageArraySize);
			// Reports an error when nothing was read or no record was ever completed; once any
			// record has been parsed this no longer fires at end of file.
			if ((curLineNumber == 0) || (recordCount == 0)) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE")); //$NON-NLS-1$
			}
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine); //$NON-NLS-1$
		}
		
		// Returning null signals that no further records remain; a partial record left open at end
		// of file is dropped.
		if (arrayIndex == 0) {
			return null;
		}
		else {
			//mark the remaining entries of the array as being null
			for (int index = arrayIndex; index < MessageArraySize;  index++) {
					messages[index] = null;
			}
			return messages;
		}

	} //end of parseNext

	/**
	 * Parses the problem record and creates the corresponding CBE.
	 * @param problemRecord The problem record to be parsed.
	 * @param cbe The common base event to contain the parsed data.
	 * @exception LogParserException Thrown if parsing fails.
	 */
	private void parseRecordAndMakeCBE(String problemRecord, CommonBaseEvent cbe) throws LogParserException {
		
		try {
			//instantiate the CBE
			cbe.init();
			cbe.setGlobalInstanceId(Guid.generate());
			cbe.setMsgDataElement(eventFactory.createMsgDataElement());
			cbe.getMsgDataElement().init();
			cbe.getMsgDataElement().setMsgId("");

			//the localizable text is collected per problem record
			problemLocalizableText = "";
						
			int recordLength = problemRecord.length();
			
			// The following variables are used in the character by character parsing
			char		ch = ' ';
			int 		nMode = 0;
			String	  elementName = "";
			String	  elementValue = "";
			String	  elementText = "";
			String		systemName = "";
			boolean isIgnoreSpace = false;
			boolean isFirst=true;
			boolean isNameSet = false;
			boolean pickupTimeStamp = false;
			boolean pickupProblemNumber = false;
			boolean pickupProblemState = false;
			boolean pickupShortDescription = false;
			boolean pickupLocalizableText = false;
			
			//The first extended data element is the root of the record; tempExtDataElement points to the current
			//extended data element during the crawl through the record. If it has subelements, they always belong to the current element
			ExtendedDataElement topExtDataElement = eventFactory.createExtendedDataElement();
			// tempExtDataElement moves down one level per opening tag and back up to its
			// eContainer on each closing tag; topExtDataElement stays the root.
			ExtendedDataElement tempExtDataElement = topExtDataElement;
			topExtDataElement.init();

						
			for(int i=0; i<recordLength; i++){
				ch = problemRecord.charAt(i);
				
				//'<' of new tag
				if(ch == '<'){
					//-process the previous tag's char data if any exists
					if((nMode == TAG_TEXT) && (elementText.length() > 0))
					{
						ExtendedDataElement tempchild = eventFactory.createExtendedDataElement();
						tempchild.init();
	
						tempchild.setName("TAG_TEXT"); //$NON-NLS-1$
						// Text children are limited to 1024 characters; the rest is discarded.
						if (elementText.length() > 1024)
						{
							elementText = elementText.substring(0,1024);
						}
						tempchild.setValuesAsString(elementText);
						tempExtDataElement.addChild(tempchild);
						if (pickupTimeStamp)
						{
							creationTime = elementText;
							pickupTimeStamp = false;
						}else if (pickupProblemNumber)
						{
							problemNumber = elementText;
							pickupProblemNumber = false;
						}else if (pickupProblemState)
						{
							pickupProblemState = false;
						}
						else if (pickupShortDescription)
						{
							problemShortDescription = elementText;
							pickupShortDescription = false;
						}
						else if (pickupLocalizableText)
						{
							// Every localizableText element is appended with a trailing space, so
							// several of them join into one message.
							problemLocalizableText += elementText + " ";
							pickupLocalizableText = false;
						}
						elementText = "";
						elementName = "";
						elementValue = "";
					}
					nMode = TAG_START;
			
					// The first tag fills the root element itself, so no child is created for it.
					if (isFirst)
					{
					 isFirst = false;	
					}else{  // not the first tag, then we have to first check if the tag is a new tag.
						// charAt(i+1) throws when '<' is the last character; the outer catch then
						// reports the record.
						if (problemRecord.charAt(i+1) != '/') //new tag!!
						{
							//Create a new extended data element as the sub-element of the current one, and make
							//it the current one
							ExtendedDataElement tempchild = eventFactory.createExtendedDataElement();
							tempchild.init();
	
							tempExtDataElement.addChild(tempchild);
							tempExtDataElement = tempchild;
							
							isNameSet = false;
							elementName = "";
							elementValue = "";
							elementText = "";						
						}
					}
				}else if(ch == '/'){
					//closed tag
					if(nMode == TAG_ATTRIBUTE){
						// A '/' inside a quoted value, such as a path, is kept as part of the
						// value rather than closing the tag.
						if(!isIgnoreSpace){

							// The actual attribute copying is done here rather than at the end because the parser is character based.
							// We don't know the length of the attribute name until we reach a separator like space or '>' or '/'.
							//
							// Get the array of values associated with the tag currently being constructed
							String[] values = tempExtDataElement.getValuesAsStringArray();
						
							//trim the attribute right
							elementValue = LogParserUtilities.trimCharRight(elementValue, '>');
							elementValue = elementValue.trim();
							if(elementValue.startsWith("systemName=\"")) //$NON-NLS-1$
							{
								// 12 is the length of systemName=" so only the value remains; e.g.
								// systemName="abc" becomes abc after the closing quote is trimmed.
								systemName = elementValue.substring(12);
								systemName = LogParserUtilities.trimCharRight(systemName, '\"');
							}
							
							//append the new one to the current list of values
							if(elementValue.length() > 0){
								// Values are appended rather than replaced so each attribute is
								// kept as its own entry in order.
								if(values != null){
									String[] newValues = new String[values.length + 1];
									int i1 = 0;
									int i2 = 0;
									for(i1 = 0; i1<values.length; i1++){
										newValues[i2++] = values[i1];
									}
									newValues[i2] = elementValue;
									tempExtDataElement.setValuesAsStringArray(newValues);
								}else{
									String[] n = new String[1];
									n[0] = elementValue;
									tempExtDataElement.setValuesAsStringArray(n);
								}
								
								elementText = "";
								elementName = "";
								elementValue = "";
								
								nMode = TAG_CLOSED;
							}
						}
					}else if(nMode == TAG_TEXT)
					{
						//just add to the tag value
					}else{
						// A '/' outside attributes and text means a closing tag or an
						// empty-element tag; a tag with no name set yet gets the EMPTY_TAG value.
						nMode = TAG_CLOSED;
						if (!isNameSet)
						{
							//set the ede name
							elementName = LogParserUtilities.trimCharLeft(elementName, '<');
							tempExtDataElement.setName(elementName);
							tempExtDataElement.setValuesAsString("EMPTY_TAG"); //$NON-NLS-1$
							isNameSet = true;
						}
						
					}
				}
				
				if(nMode == TAG_START){
					//space -> start collecting the attributes
					if(ch == ' '){
						nMode = TAG_ATTRIBUTE;
						elementValue = "";
						isIgnoreSpace = false;
						
					}else if(ch == '>'){
						//no attributes - look for tag text
						nMode = TAG_TEXT;	
						elementText = "";
						
					}else{
						//collect character as part of tag name
						elementName += ch;
					}
					
					if(nMode != TAG_START){
						//done collecting tag name, so set the ede name
						elementName = LogParserUtilities.trimCharLeft(elementName, '<');
						tempExtDataElement.setName(elementName);
						isNameSet = true;
						// Starting from an empty array lets attributes append without a null check
						// on the first one.
						String[] values = new String[0];
						tempExtDataElement.setValuesAsStringArray(values);																								
						// These flags route the tag's following text into the fields used for
						// creation time, sequence number and message.
						if (elementName.equals("problemTimeStamp"))
						{
							pickupTimeStamp = true;
						}else if (elementName.equals("problemNumber"))
						{
							pickupProblemNumber = true;
						}else if (elementName.equals("problemState"))
						{
							pickupProblemState = true;
						}
						else if (elementName.equals("shortDescription"))
						{
							pickupShortDescription = true;
						}
						else if (elementName.equals("localizableText"))
						{
							pickupLocalizableText = true;
						}						
					}
				}else if(nMode == TAG_TEXT){
					// Seeing '<' in text ends the text; the '<' itself is appended before the text
					// child is stored.
					if(ch == '<'){
						nMode = TAG_NONE;
					}
					elementText += ch;
					if (nMode != TAG_TEXT) // It is already TAG_NONE, ready to handle the next tagName
					{
						//Does the same job as the same code when a tag ends. But Creating extended data element is different.
						
						ExtendedDataElement tempchild = eventFactory.createExtendedDataElement();
						tempchild.init();

						tempchild.setName("TAG_TEXT"); //$NON-NLS-1$
						if (elementText.length() > 1024)
						{
							elementText = elementText.substring(0,1024);
						}
						tempchild.setValuesAsString(elementText);
						tempExtDataElement.addChild(tempchild);
						if (pickupTimeStamp)
						{
							creationTime = elementText;
							pickupTimeStamp = false;
						}else if (pickupProblemNumber)
						{
							problemNumber = elementText;
							pickupProblemNumber = false;
						}else if (pickupProblemState)
						{
							pickupProblemState = false;
						}
						else if (pickupShortDescription)
						{
							problemShortDescription = elementText;
							pickupShortDescription = false;
						}
						else if (pickupLocalizableText)
						{
							problemLocalizableText += elementText + " ";
							pickupLocalizableText = false;
						}
						elementName = "";
						elementValue = "";
						elementText = "";

					}
				}else if(nMode == TAG_ATTRIBUTE){
					// Quotes toggle isIgnoreSpace so spaces inside a quoted value do not end the
					// attribute.
					if(ch == '\"'){
						isIgnoreSpace = !isIgnoreSpace;
					}
						elementValue += ch;
					
						if((ch == ' ') && !isIgnoreSpace){
							//whitespace ends the attribute/value pair
							//
							//The actual attribute copying is done here rather than at the end because the parser is character based.
							//We don't know the length of the attribute name or value until we reach a separator like space or '>' or '/'.
							
							//trim the attribute right
							elementValue = LogParserUtilities.trimCharRight(elementValue, '>');
							elementValue = elementValue.trim();
							if(elementValue.startsWith("systemName=\"")) //$NON-NLS-1$
							{
								systemName = elementValue.substring(12);
								systemName = LogParserUtilities.trimCharRight(systemName, '\"');
							}
							
									
							//append the new one to the current list of values
							if(elementValue.length() > 0){
									String[] values = tempExtDataElement.getValuesAsStringArray();
									if(values != null){
										String[] newValues = new String[values.length + 1];

										int i1 = 0;
										int i2 = 0;
										for(i1 = 0; i1<values.length; i1++){
											newValues[i2++] = values[i1];
										}
										newValues[i2] = elementValue;
										tempExtDataElement.setValuesAsStringArray(newValues);
									}else{
										String[] n = new String[1];
										n[0] = elementValue;
										tempExtDataElement.setValuesAsStringArray(n);
									}
									
									elementText = "";
									elementName = "";
									elementValue = "";
									
							}
						}else if(ch == '>'){
							nMode = TAG_TEXT;
							elementText = "";
						}
						
					// Reached when '>' ends the tag, so the last attribute is stored even without
					// a trailing space.
					if(nMode != TAG_ATTRIBUTE){
						//End attribute parsing, doing parsing here has the same
						//effect as when space or '/' followed last attribute value

						//make sure the attribute value is trimmed of extra '>'s
						elementValue = LogParserUtilities.trimCharRight(elementValue, '>');
						elementValue = elementValue.trim();
						if(elementValue.startsWith("systemName=\"")) //$NON-NLS-1$
						{
							systemName = elementValue.substring(12);
							systemName = LogParserUtilities.trimCharRight(systemName, '\"');
						}
						
									
						//append the new one to the current list of values
						if(elementValue.length() > 0){
								String[] values = tempExtDataElement.getValuesAsStringArray();
								if(values != null){
									String[] newValues = new String[values.length + 1];

									int i1 = 0;
									int i2 = 0;
									for(i1 = 0; i1<values.length; i1++){
										newValues[i2++] = values[i1];
									}
									newValues[i2] = elementValue;
									tempExtDataElement.setValuesAsStringArray(newValues);
								}else{
									String[] n = new String[1];
									n[0] = elementValue;
									tempExtDataElement.setValuesAsStringArray(n);
								}
								
								elementValue = "";	
								elementText = "";
								elementName = "";											
								
						}
						
					}
				}else if(nMode == TAG_CLOSED){
										
					// nMode is TAG_CLOSED in this branch, so this block never runs.
					if(nMode == TAG_TEXT){
						tempExtDataElement.setValuesAsString(elementText);
						if (pickupTimeStamp)
						{
							creationTime = elementText;
							pickupTimeStamp = false;
						}else if (pickupProblemNumber)
						{
							problemNumber = elementText;
							pickupProblemNumber = false;
						}else if (pickupProblemState)
						{
							pickupProblemState = false;
						}
						else if (pickupShortDescription)
						{
							problemShortDescription = elementText;
							pickupShortDescription = false;
						}
						else if (pickupLocalizableText)
						{
							problemLocalizableText += elementText + " ";
							pickupLocalizableText = false;
						}
						
						elementText = "";
						elementName = "";
						elementValue = "";
						
					}
			
					//we return to the level of the parent tag
					EObject obj = tempExtDataElement.eContainer();
					if(obj != null){
						tempExtDataElement = (ExtendedDataElement) obj;
						elementText = "";
						elementName = "";
						elementValue = "";
	
					}
					
					nMode = TAG_NONE;
				}
			}
			
			try {
				// The timestamp is used only when it parses as a long; otherwise the default
				// formatted creation time is set.
				long stamp = Long.parseLong(creationTime);
				cbe.setCreationTimeAsLong(stamp);				
			} catch (Exception e) {
				//the creationTime is not a number, so fall back
				//to the default formatted creation time
				cbe.setCreationTime(getFormattedCreationTime(""));
			}
			cbe.addExtendedDataElement(topExtDataElement);

			try {
				long lProblemNumber = Long.parseLong(problemNumber);
				cbe.setSequenceNumber(lProblemNumber);				
			} catch (Exception e) {
				//the problem number is not a number, so no
				//sequence number is set
			}
			
			// Set the logRecord message as whatever has been captured 
			String msg = "";
			if (problemLocalizableText.length() == 0)
			{
				if (problemShortDescription.length() > 0)
				{
					msg = problemShortDescription;
				}
			}else
			{
				msg = problemLocalizableText;
			}
			
			//Truncate message to 1K, and send the rest of the message as ExtendedDataElement if needed
			if(msg.length() > 1024) {
				cbe.setMsg(msg.substring(0, 1024));
				cbe.addExtendedDataElement(createStringEDE("message", msg));			 //$NON-NLS-1$
			} else {
				cbe.setMsg(msg);
			}
			
						
			//Set the source component identification, located at the system name if one was found
			ComponentIdentification cbeSourceId = eventFactory.createComponentIdentification();
			cbeSourceId.init();
			
			cbeSourceId.setComponent("ESS (Squadrons-S)");
			cbeSourceId.setComponentIdType("ProductName");
			cbeSourceId.setComponentType("EnterpriseStorageServer");
			cbeSourceId.setSubComponent("Unknown");
			// A systemName attribute found anywhere in the record becomes the location; otherwise
			// the local host is used.
			if(systemName.length()>0){
				cbeSourceId.setLocation(systemName);
				cbeSourceId.setLocationType("Unknown");
			} else {
				cbeSourceId.setLocation(localHostId);
				cbeSourceId.setLocationType(localHostIdFormat);
			}
					
			cbe.setSourceComponentId(cbeSourceId);

			//Set the situation for this event
			ReportSituation situationType = eventFactory.createReportSituation();
			situationType.setReportCategory("LOG");
			situationType.setReasoningScope("INTERNAL");
			Situation situation = eventFactory.createSituation();
			situation.setCategoryName("ReportSituation");
			situation.setSituationType(situationType);
			cbe.setSituation(situation);

		} // end of try
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SQUADRONS_HMC_LOG_PARSE_OR_CREATE_MESSAGE_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}
	} // end of parseRecordAndMakeCBE

	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//                                    Version number of parsers
	////////////////////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * Get the name of this log parser.
	 */
	public String getName() {
		return "Squadrons-S"; //$NON-NLS-1$
	}

	/**
	 * Get the version of this log parser.
	 */
	public String getVersion() {
		return "1.0"; //$NON-NLS-1$
	}

	/**
	 * Set the configuration; the problem log path is read from "file_path".
	 */
	public void setConfiguration(Hashtable config) throws LogParserException {
		super.setConfiguration(config);
		try {
			// A missing "file_path" throws a NullPointerException that is passed to the exception
			// handler; the empty path then raises the error below.
			problemLogPath = ((String)config.get("file_path")).trim(); //$NON-NLS-1$
		}
		catch (Throwable e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SQUADRONS_HMC_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}
		
		if ((problemLogPath == null) || problemLogPath.length() == 0) {
			throw new LogParserException(LogParserUtilities.getResourceString("SQUADRONS_LOG_FILE_ERROR")); //$NON-NLS-1$
		}
	}

	/**
	 * Checks the problem log file and opens it for reading.
	 */
	public void preParse() throws LogParserException {
		super.preParse();		
		File probFile = new File(problemLogPath);
		if (!probFile.isFile()) {
			throw new LogParserException(LogParserUtilities.getResourceString("SQUADRONS_INVALID_LOG_FILE_ERROR_", problemLogPath)); //$NON-NLS-1$
		}
		try {
			inputReader = new RandomAccessFile(problemLogPath, "r");
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SQUADRONS_HMC_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}
	}

	protected String readLine()
	{
		try {
			// RandomAccessFile.readLine reads bytes one to one as characters, so multi-byte
			// encodings are not decoded.
			return inputReader.readLine();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		// Null is returned on read failure as well as at end of file, so both end parsing.
		return null;
	}
}
