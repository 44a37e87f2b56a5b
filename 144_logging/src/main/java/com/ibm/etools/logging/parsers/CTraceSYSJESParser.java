package com.ibm.etools.logging.parsers;

import java.util.Date;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class CTraceSYSJESParser extends CTraceBaseParser 
{
	/* Flags to store the type of the log file */
	private boolean LINE_TYPE_SHORT;
	private boolean LINE_TYPE_LONG;
	private boolean LINE_TYPE_TALLY;

	private String m_strDateString;
	private String m_strCreationTime;
	private StringBuffer m_sbMessage;
	private Situation situation = null;

	/**
	 * Constructor.
	 * Initialize the variables.
	 */
	public CTraceSYSJESParser( ) 
	{
		super( );
	 	prevLine = originalLine;
		currentLine = readNextLine ();
		originalLine = currentLine;
		m_sbMessage = new StringBuffer ();
		LINE_TYPE_SHORT = false;
		LINE_TYPE_LONG = false;
		LINE_TYPE_TALLY = false;
		m_strBaseTimeString = "";
		m_strDateString = "";
	}
	
	/**
	 * Main method which returns the CommonBaseEvent array objects
	 * from the log file content.
	 * 
	 * @return CommonBaseEvent[] containing the CBE Common Base Event array.
	 * 
	 * @exception throws LogParserException 
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException 
	{		
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null; 
		arrayIndex = 0;
		try 
		{
			// Skips lines until a section or record start is found; reachedFirstLineOfHeader also
			// parses header blocks and sets the format flags as a side effect.
			while (currentLine != null && !reachedFirstLineOfHeader())
				readNextLine();
			// If the first pass hit end of input, one more line is read and the scan is repeated;
			// a null from the first read does not always end the file here.
			if(currentLine == null)
			{
				readNextLine();
				while( currentLine != null && !reachedFirstLineOfHeader() )
					 readNextLine();
			}
			while (currentLine != null)
			{
				// Full and summary formats both set LINE_TYPE_LONG; a long record reads ahead up
				// to the next record start, so currentLine already points at the following record
				// when it returns.
				if (LINE_TYPE_LONG)
				{
					if( 1 != parseRecTypeLong( currentLine ) )
					{
						resetRecordBuffers();
						// Skipping without advancing relies on parseRecTypeLong having moved
						// currentLine on; a failed record that did not consume input would repeat.
						continue;
					}
					if( 1 != createMessage() )
					{
						resetRecordBuffers();
						continue;
					}
					resetRecordBuffers();
					arrayIndex++;
					recordCount++;
					// When the batch is full the method returns at once, and the next call carries
					// on from the current currentLine.
					if(arrayIndex == MessageArraySize)
					{
						arrayIndex = 0;
						return messages;	
					}
				}
				else if(LINE_TYPE_TALLY || LINE_TYPE_SHORT)
				{
					super.parseValues(currentLine);
					if( 1 != createMessage() )
					{
						resetRecordBuffers();
						continue;
					}
					resetRecordBuffers();
					arrayIndex++;
					recordCount++;
					if(arrayIndex == MessageArraySize)
					{
						arrayIndex = 0;
						return messages;	
					}
					// Short and tally records are one line each, so the reader is moved on to the
					// next record start here; the long branch does that inside parseRecTypeLong.
					do{
						if(currentLine == null)
						  break;
						else 
						  currentLine = readNextLine();
					   }	  	
				    while (currentLine != null && !reachedFirstLineOfHeader());
				}
			}
			// An error is reported when nothing was read or no record was produced, but the method
			// still goes on to return null and mark end of file.
			if (curLineNumber == 0 || recordCount == 0 ) 
			{
				getExceptionHandler().handleException(LogParserUtilities
						.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}

		}
		catch (Throwable throwable) 
		{
			getExceptionHandler().handleException(throwable,
					(LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE")),
					curLineNumber, currentLine);
		}

		// A partial batch is returned with the unused slots set to null so that stale events from
		// an earlier batch are not passed on; an empty batch means end of file.
		if (arrayIndex != 0)
		{
			for (int i = arrayIndex; i < MessageArraySize; i++) 
				messages[i] = null;
			temp = messages;
			return temp;
		}
		else
		{	
		temp = (CommonBaseEvent[]) null;
		setEndOfFile();
		}
		return temp;
	}  
	
	/***
	 * This method called by parseNext parses the input record. If the line starts
	 * with one of the record types mentioned in recordTypes[], the prefix is removed.
	 * Following lines up to the next header are appended to the message buffer.
	 * @param line String which is to be parsed 
	 * @return returns value 1 after parsing the record.
	 * @throws LogParserException
	 *  */
	public int parseRecTypeLong(String line) throws LogParserException 
	{
		try
		{
			// Lines shorter than two characters throw StringIndexOutOfBoundsException here, which
			// the LogParserException handler below does not catch.
			String inp = line.substring(0,2);
			String[] recordTypes = { "01", "02", "03", "04" };
			for (int i = 0; i < recordTypes.length; i++)
			{
				if (recordTypes[i].equals(inp)) 
				{
					// Drops the two-digit record type and the two characters after it. For
					// example, "01  ABC" becomes "ABC".
					String rest = line.substring(4, line.length());
					line = trimAll(rest," ");
				}
			}
			parseValues(line);
			while ( currentLine!= null ) 
			{
				 currentLine = readNextLine();
				 if(currentLine == null || reachedFirstLineOfHeader() )
					 return 1;
				 // Separator lines starting with "--" and blank lines are left out of the message.
				 if( !currentLine.startsWith("--") && !currentLine .trim() .equals("") )
				 { 
					m_sbMessage.append(currentLine);
					m_sbMessage.append(LogParserConstants.LINE_SEPARATOR);
				 }
			 }
		}
		catch (LogParserException e) 
		{
			getExceptionHandler().handleException(e, (LogParserUtilities.getResourceString("CTRC_SYSJES_LOG_PARSER_ERROR_")),
				curLineNumber, currentLine);
		}
		return 1;
	}
	
	/**
	 * This method creates the message format for cbe, this method
	 * is called after the parsing of the log file content is done.
	 * Each message is stored in the cbe object with its own unique id.
	 * @return int 1 after the CBE values are set.
	 * @throws LogParserException
	 */
	public int createMessage() throws LogParserException 
	{
		try 
		{	
		// Event objects in messages are reused across batches and reset with init(), so they are
		// only created on first use.
		if (messages[arrayIndex] == null) 
		{
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}
		//Resetting the Common Base Event Content
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
		messages[arrayIndex].getSourceComponentId().init();
		messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
		messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
		messages[arrayIndex].getSourceComponentId().setComponentType("IBMMVS");
		messages[arrayIndex].getSourceComponentId().setComponent("z/OS");

		messages[arrayIndex].getSourceComponentId().setSubComponent("SYSJES");
		messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
		messages[arrayIndex].getSourceComponentId().setExecutionEnvironment("zOS");		
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		messages[arrayIndex].getMsgDataElement().init();
		messages[arrayIndex].getMsgDataElement().setMsgId("");
		//setting the extended Data elements for cbe
		createExtElements(messages[arrayIndex]);
		//setting the message attribute for cbe
		if(m_sbMessage.toString().length() > 1024) 
		{
			messages[arrayIndex].setMsg(m_sbMessage.toString().substring(0,1024));
			messages[arrayIndex].addExtendedDataElement(createStringEDE("message", m_sbMessage.toString()));	
		}
		else if (!m_sbMessage.toString( ).trim( ).equals( "" ))
			messages[arrayIndex].setMsg( m_sbMessage.toString() );		
		//setting the Creation time for cbe
		if( trimAll(m_strBaseTimeString ," ").equals("")  )
		{
			m_strCreationTime = new StringBuffer(String.valueOf(m_strDateString))
			.append(" ").append("00:00:00:000000").toString();
		}
		else
		{	
			m_strCreationTime = new StringBuffer(String.valueOf(m_strDateString))
				  .append(" ").append(m_strBaseTimeString).toString();
		}	
			messages[arrayIndex].setCreationTime(findCreationTime(m_strCreationTime).toString());
		// setting the Severity for cbe
		messages[arrayIndex].setSeverity(parseMsgIdAndSeverity());

		// Add a ReportSituation
		
		situation = createSituation( null );
		messages[arrayIndex].setSituation( situation );
		}		
		catch(Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber, currentLine);
		}
		return 1;
	}
	
	private Situation createSituation( String line )
	{

		Situation cbeSituation =
		eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL" );
		cbeReportSituation.setReportCategory("TRACE" );
		cbeSituation.setCategoryName( "ReportSituation" );
		cbeSituation.setSituationType( cbeReportSituation );

		return cbeSituation;
	}
	
	/**
	 * Returns the cbe severity value used for all records.
	 * 
	 * @return fixed cbe severity value.
	 */
	private short parseMsgIdAndSeverity()
	{
		 return 10;
	}
	
	
	/**
	 * This method reset the buffer if any record can not
	 * be parsed. Records should be parsed fully for creating
	 * cbe object.
	 */
	private void resetRecordBuffers( ) 
	{
		m_sbMessage.delete( 0, m_sbMessage.length( ) );
	}
		
	/**
	 * Keeps the text after the first space of the trimmed "**" line as the date. For example, "**
	 * DATE 01/02/03" gives "01/02/03". A line with no space throws and the old date may be partly
	 * overwritten.
	 */
	private boolean UpdateDateString(String line) throws LogParserException 
	{
		try{
			m_strDateString = trimAll(line , " ");
			m_strDateString = m_strDateString .substring(m_strDateString.indexOf(" "), m_strDateString  .length());
			m_strDateString = trimAll(m_strDateString , " ");
		}
		catch(Exception e) 
		{
			getExceptionHandler().handleException(e,(LogParserUtilities.getResourceString("CTRC_SYSJES_LOG_PARSER_ERROR_")),
					curLineNumber, currentLine);
	}
		return true;
	}
	
	/**
	 * Returns default date format strings.
	 * 
	 * @return String[] containing date formats. 
	 */
	public String[ ] getDefaultDateFormats( ) 
	{	
	   String DATE_FORMAT = "MM/dd/yy HH:mm:ss.S";
	   return new String[]{DATE_FORMAT};
	}		
	
	private int parseHeader() throws LogParserException
	{
		  try{
			  String Line = null; 
			  // Reads forward to the "--" line under the column titles; the line before it
			  // (prevLine) is taken as the column names. A date line on the way updates the date.
			  while(currentLine != null )
			  {
				currentLine =  readNextLine();
				// A null line from readNextLine throws here, and the exception handler below
				// reports it.
				Line = trimAll(currentLine ," " );
				currentLine = Line;				
					if(currentLine.startsWith("**") &&!currentLine.startsWith("*****"))
						UpdateDateString(currentLine);
					else if(currentLine.startsWith("--"))
					{
					  Line = trimAll(prevLine , " ");
					  prevLine = Line;
					  parseHaeaders(currentLine, prevLine , " ");
					  return 1;
					}
			  }
		  }	 
		  catch(Exception e) 
		  {
			  getExceptionHandler().handleException(e,(LogParserUtilities.getResourceString("CTRC_SYSJES_LOG_PARSER_ERROR_")),
							curLineNumber, currentLine);
		  }
		  return 1;
	}
	
	/**
	 * Returns true only for a non-indented, non-blank line inside a known format section that is
	 * not made only of dots; header lines are consumed and return false.
	 */
	private boolean reachedFirstLineOfHeader( ) throws LogParserException 
	{
		 try{
			String Line = null;
			Line = trimAll(currentLine ," "); 
		        if(Line.startsWith("--"))
		        {
		        	parseHaeaders(currentLine, prevLine , " ");
		        	return false;
		        }	
				else if (Line.startsWith("**") &&!Line.startsWith("*****"))
				{
					UpdateDateString(currentLine );
					parseHeader();
					return false;
				}
				else if (Line.startsWith("COMP(") ) return false;
				else if (Line.startsWith("COMPONENT TRACE FULL FORMAT"))
				{
					LINE_TYPE_LONG = true;
					LINE_TYPE_SHORT = false;
					LINE_TYPE_TALLY = false;
					parseHeader();
					return false;
				}
				else if (Line.startsWith("COMPONENT TRACE SUMMARY FORMAT"))
				{
					LINE_TYPE_LONG = true;
					LINE_TYPE_SHORT = false;
					LINE_TYPE_TALLY = false;
					parseHeader();
					return false;
				}
				else if (Line.startsWith("COMPONENT TRACE SHORT FORMAT")) 
				{
				    LINE_TYPE_LONG = false;
					LINE_TYPE_SHORT = true;
					LINE_TYPE_TALLY = false;
					parseHeader();
					return false;
				}
				else if (Line.startsWith("COMPONENT TRACE TALLY REPORT"))
				{
					LINE_TYPE_LONG = false;
					LINE_TYPE_SHORT = false;
					LINE_TYPE_TALLY = true;
					parseHeader();
					return false;
				}
				else if ( (LINE_TYPE_LONG || LINE_TYPE_SHORT || LINE_TYPE_TALLY) && (!(currentLine.startsWith(" ")) && !currentLine.trim().equals("")))
				{
					if( trimAll(currentLine ,"." ).equals(""))
						return false;
					else return true;
				}
	     }
		 catch(Exception e)
		 {
			 getExceptionHandler().handleException(e,(LogParserUtilities.getResourceString("CTRC_SYSJES_LOG_PARSER_ERROR_")),
					 curLineNumber, currentLine);
		 }
	return false;
   }	
	/**
	 * This method finds the creation time from the log file
	 * used date formats.
	 * 
	 * @param creationTimeString string containing the creation time found in log file.
	 * @return String containing the formatted cbe creation time.
	 * @throws LogParserException
	 */
	private String findCreationTime(String creationTimeString) throws LogParserException 
	{		
		double nanoSec = 0;
		creationTimeString = creationTimeString.trim();
		try
		{
			// Accepts only a fraction of exactly six digits, such as "12:00:00.123456". The whole
			// ".123456" is parsed as a double, and the last three digits are removed so the date
			// pattern with ".S" can read the rest.
			if(creationTimeString.indexOf(".") >= 0 && creationTimeString.indexOf(".") == creationTimeString.length() - 7)
			{
				nanoSec = Double.parseDouble(creationTimeString.substring(creationTimeString.length() - 7, creationTimeString.length())); 
				creationTimeString = creationTimeString.substring(0,creationTimeString.length() - 3);
			}	
		}
		catch(Exception e) 
		{
			getExceptionHandler().handleException(e,(LogParserUtilities.getResourceString("CTRC_SYSJES_LOG_PARSER_ERROR_")),
							curLineNumber, currentLine);
		}
		Date date = getCreationTime(creationTimeString);
		String cbeTime = getFormattedCreationTime(date.getTime(),nanoSec);
		return cbeTime;
	}
}
