package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Log file parser that can be used to see messages logged in the Tivoli format.
 */

public class TivoliXMLLogParser extends AbstractLogParser {

	// The problem record sent to the XML parser.
	private StringBuffer problemRecord;

	int i = 0;

	private String currentLine;

	private int startTagLength;

	private int endTagLength;

	private TivoliXMLSAXHandler m_oTivoliXMLSAXHandler;

	private SAXParser saxParser;

	private boolean problemRecordStartFlag;

	private boolean emptyManagementTagIdentificationFlag;

	/**
	 * Configures this parser using the parameters in the specified properties object.
	 * @param properties - contains the parameters that should be set for the parser
	 * @throws LogParserException - if there is a problem during configuration of
	 *         the parser
	 */

	public void setConfiguration(Hashtable properties) throws LogParserException {
        super.setConfiguration(properties);
	
	   try {

			problemRecord = new StringBuffer();

			m_oTivoliXMLSAXHandler = new TivoliXMLSAXHandler(this, eventFactory, sensorFilterExitHelper);
			startTagLength = 6;// length of "<Trace"
			endTagLength = 8;// length of "</Trace>"

			problemRecordStartFlag = false;
			emptyManagementTagIdentificationFlag = false;
			problemRecord = new StringBuffer();	

			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setValidating(true);
			// do not resolve external entities in the parsed log records
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			saxParser = factory.newSAXParser();

	  } catch (Exception t) {
		 getExceptionHandler().handleException(t, LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
	  }
	}

	/**
	 * @return an array of the date formats that are used by this parser.
	 */

	public String[] getDefaultDateFormats() {
		// The formats differ only in the zone part: space then Z, Z with no space, and space then
		// z.
		return new String[] { "yyyy-MM-dd HH:mm:ss.SSS Z",
				"yyyy-MM-dd HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss.SSS z" };
	}

	/**
	 * @return the local host ID
	 */

	public String getDefaultLocalHostId() {
		return localHostId;
	}

	/**
	 * @return the local host ID format
	 */

	public String getDefaultLocalHostIdFormat() {
		return localHostIdFormat;
	}

    /**
     * returns a CBEs event from the current file location. Returns <code>null</code> if no more
     * events are present in the log file.
     * 
     * @return <code>CBEs[]</code> an array of CommomBaseEvent Objects
     * @throws LogParserException -  if there is a problem in reading the event
     */



	public CommonBaseEvent[] parseNext()
			throws LogParserException {

		// The messages array is reused on every call and filled from slot 0.
		arrayIndex = 0;


		int indexOfProblemEnd = -1;
		int indexOfProblemStart = -1;

		StringBuffer tempSB = null;
		// the loop should end when it fills up the CommonBaseEvent array.

		try {
			do {
				if (currentLine != null) {

					// "" marks a line that has been fully used.
					if (currentLine.equals("")) {
						currentLine = readALine();
						if (currentLine == null) {
							break;
						}
					}

					while ((currentLine != null)
							&& (currentLine.length() > 0)) {
						
						if (problemRecordStartFlag == false) {

							// Only the six characters of "<Trace" are moved into the record, so
							// the rest of the line starts with the space. For example, "  <Trace
							// id=1>" copies "  <Trace" and leaves " id=1>".
							indexOfProblemStart = currentLine.indexOf("<Trace ");

							if (indexOfProblemStart >= 0) 
							{
								// Text buffered from lines before the start tag is dropped, so
								// each record begins at its own start tag.
								problemRecord.replace(0, problemRecord.length(), "");
								tempSB = new StringBuffer(currentLine
										.substring(0, indexOfProblemStart
												+ startTagLength));
								problemRecord.append(tempSB);
								currentLine = currentLine.substring(
										indexOfProblemStart + startTagLength,
										currentLine.length());
								problemRecordStartFlag = true;
								continue;
							} 
							else if (((currentLine.indexOf("Server")) > -1) || 
									((currentLine.indexOf("ProductId")) > -1) || ((currentLine.indexOf("Component")) > -1) || 
									((currentLine.indexOf("ProductInstance")) > -1)) 
							{
								// Header lines are parsed one at a time by the same SAX handler.
								// The line is then marked as used by setting it to "".
								parseHeader(currentLine.trim());			
								currentLine = "";
								continue;
							}
							else
							{
								// Text outside a record is buffered. An end tag seen with no start
								// tag is reported together with the current record count.
								problemRecord.append(currentLine);
								indexOfProblemEnd = currentLine
								.indexOf("</Trace>");
								if (indexOfProblemEnd >= 0) {
									getExceptionHandler()
									.handleException(
											null,
											LogParserUtilities
													.getResourceString("TLX_GENERAL_LOG_PARSER_ERROR_"),
											recordCount, problemRecord
													.toString());
								}
								currentLine = "";
								continue;
							}
							
						}
						else
						{
							if (emptyManagementTagIdentificationFlag == false) 
							{
								if ((currentLine.indexOf("/>")) >= 0)
								{
									if ((currentLine.indexOf("/>")) >= 0) 
									{
										if (((currentLine.indexOf("/>")) + 1) == 
											((currentLine.indexOf("/>"))))
										{
											tempSB = new StringBuffer(currentLine
													.substring(0,
															(currentLine.indexOf("/>")) + 1));
											problemRecord.append(tempSB);
											currentLine = currentLine.substring(
													(currentLine.indexOf("/>")) + 1, currentLine
													.length());						
																
											createNewMessage();
											continue;
										}
									}
									else
										emptyManagementTagIdentificationFlag = true;
								}
							}
						}
							
						// The record is closed after the eight characters of "</Trace>". For
						// example, "a</Trace>b" appends "a</Trace>" and leaves "b".
						indexOfProblemEnd = currentLine
								.indexOf("</Trace>");

						if (indexOfProblemEnd >= 0) {
							tempSB = new StringBuffer(currentLine.substring(0,
									indexOfProblemEnd + endTagLength));
							problemRecord.append(tempSB);
							currentLine = currentLine.substring(
									indexOfProblemEnd + endTagLength,
									currentLine.length());
							indexOfProblemEnd = -1;
							
							if(null != filterExitClassInstance){
								try {
	     							boolean pass = filterExitClassInstance.filter(problemRecord.toString());
	     							if(!pass){
										problemRecordStartFlag = false;
										problemRecord.replace(0, problemRecord.length(), "");
										emptyManagementTagIdentificationFlag = false;
		     							// A rejected record resets the state. The rest of the
		     							// current line after the end tag is not read.
		     							currentLine = readALine();
		     							// skip the filtered-out event
			     						continue;				
									}	
	                    		} catch (AdapterException e) {
	     							
		     						// This is caught by the outer handler below and not thrown to
		     						// the caller.
		     						throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",
			     							problemRecord.toString()));

	                    		} 
							}
							createNewMessage();

						} else {
							// No end tag on this line, so the whole line is buffered and the next
							// line is read.
							problemRecord.append(currentLine);
							currentLine = "";
						}
					}
				} else {

					currentLine = readALine();
					if (currentLine == null) {
						break;
					}
				}

			} while ((arrayIndex < MessageArraySize) && (currentLine != null));

		} catch (Exception exception) {
			getExceptionHandler().handleException(exception,
					LogParserUtilities.getResourceString("TLX_GENERAL_LOG_PARSER_ERROR_"),
					recordCount, problemRecord.toString());
		}


		// This is reported when no line has been read or no record has been completed.
		if ((curLineNumber == 0) || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		

		// Returning null with no events marks the end of the log.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// Trailing slots are cleared so events from an earlier batch are not returned again.
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}

	private void parseHeader(String tempLine) throws LogParserException {
		if ((tempLine.equalsIgnoreCase("<root>")) ||
				(tempLine.equalsIgnoreCase("</root>")))
		{
			// do Nothing for header
		}
		else {
			try {
                StringInputStream oInputStream = new StringInputStream(tempLine);
                saxParser.parse(oInputStream, m_oTivoliXMLSAXHandler);
			} catch (Exception ex) {
				getExceptionHandler().handleException(ex,
						LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
			}
		}
	
	}

	private void createNewMessage() throws LogParserException {
		// The handler fills the event object already placed in this array slot.
		m_oTivoliXMLSAXHandler.setCurrentEvent(messages[arrayIndex]);
		StringInputStream oInputStream;
		StringBuffer tempRecord= new StringBuffer();
		
		try 
		{
			int indexOfCdata = 0;
			int indexOfCdataend = 0;
			int count = 0;
			
			try
			{
			// tempRecord refers to the same buffer as problemRecord, so all edits change the
			// record itself.
			tempRecord = problemRecord;
			// Each CDATA section after the first has the ">" of the previous "]]>" replaced with
			// "&gt;". For example, "]]>" at index 40 has its ">" at 42 replaced. The scan stops at
			// the section whose "]]>" is directly followed by "</LogText>".
			indexOfCdata = tempRecord.indexOf("CDATA");
			while(indexOfCdata!=-1)
			{
				if(count>=1)
				{
					if((tempRecord.indexOf("</LogText>",indexOfCdata))!=-1)
					{
						tempRecord.replace(indexOfCdataend + 2, indexOfCdataend + 3,"&gt;");		
					}
				}
				indexOfCdataend = tempRecord.indexOf("]]>",indexOfCdata+1);
				
				if(((indexOfCdataend+3)) == (tempRecord.indexOf("</LogText>")))
				{
					indexOfCdata = tempRecord.indexOf("CDATA",indexOfCdata+1);
					indexOfCdataend = tempRecord.indexOf("]]>",indexOfCdata+1);
					break;
				}
				indexOfCdata = tempRecord.indexOf("CDATA",indexOfCdata+1);
				count++;
			}
			
			// If another "]]>" follows the last one found, the ">" of the last one found is
			// escaped as well.
			int indexOfend = tempRecord.indexOf("]]>",indexOfCdataend+1);
			if(indexOfend!=-1)
			{
				tempRecord.replace(indexOfCdataend + 2, indexOfCdataend + 3,"&gt;");		
			}
			
			// When the Source element is not self-closing, the next "<" after it becomes "&lt;"
			// before parsing.
			int index=tempRecord.indexOf("<Source");
			if(index>=0)
			{
				int indexLast = tempRecord.indexOf(">" , index);
				int indexEnd = tempRecord.indexOf("/>" , index);
				if(indexEnd+1 != indexLast)
				{
					int indexBegin = tempRecord.indexOf("<" , index+1);
					if(indexBegin>=0)
						tempRecord.replace(indexBegin , indexBegin+1 ,"&lt;");
				}
			}
			}catch(Exception e)
			{
				// parse the record as it stands
			}
			problemRecord = tempRecord;
			oInputStream = new StringInputStream(problemRecord.toString()); 
			saxParser.parse(oInputStream, m_oTivoliXMLSAXHandler);
		} 
		catch (Exception ex) 
		{
			// When parsing fails, the slot and the record count still advance below.
			problemRecord.replace(0, problemRecord.length(), "");
			getExceptionHandler().handleException(ex,
					LogParserUtilities.getResourceString("TLX_LOG_PARSER_ERROR_"));
		}
		// The parse state is reset here so the next record starts clean.
		arrayIndex++;
		recordCount++;
		problemRecordStartFlag = false;
		problemRecord.replace(0,problemRecord.length() , "");
		emptyManagementTagIdentificationFlag = false;
	}

    /**
     * @return the name of this adapter. This method should not 
     * return <code>null</code>.
     */
    public String getName() {

    	//return the name of adapter
        return "WSDM Event adapter";
    }
    
    /**
     * @return the version of this adapter. This method 
     * should not return <code>null</code>.
     */
    public String getVersion() {

    	//return the version of adapter
        return "1.0";
    }

}
