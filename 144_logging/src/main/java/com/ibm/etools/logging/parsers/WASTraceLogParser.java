/*
 * Turns a text trace log into Common Base Events, with subclasses supplying the level, message id,
 * advanced-format check and default version. parseNext drives the work: it finds each record's
 * bracketed timestamp with parseDate, which also consumes any environment header through
 * parseHeader. It then cuts the line into thread, level, UOW, source and message with the parse
 * methods, and builds events with createMessage or createNewMessage into the shared messages
 * array. Per-record state lives in fields cleared by reset, while header values, the root event
 * and the one-line read-ahead buffer span records. preParse must run before parseNext so that
 * jccLogParser exists.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.lang.reflect.Array;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AssociatedEvent;
import org.eclipse.hyades.logging.events.cbe.AssociationEngine;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Every parse step reads and rewrites shared instance fields, chiefly curLine, so the methods only
 * give correct results in the order parseNext calls them.
 */
public abstract class WASTraceLogParser extends AbstractLogParser {

    public static final String WASTraceLogParserCopyright = "Licensed Material - Property of Example Corp.\n\n(C) Copyright Example Corp. 2003, 2005  - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Markers found by parseUOW and parseSource in an advanced line; the unit of work is the text
     * between them, so UOW= has to appear before source= on the line.
     */
    protected static final String UOWFIELDPREFIX = "UOW=";
    protected static final String SOURCEFIELDPREFIX = "source=";

    protected static final String ORGFIELDPREFIX = "org=";
    protected static final String PRODFIELDPREFIX = "prod=";
    protected static final String COMPONENTFIELDPREFIX = "component=";

    /**
     * Category labels, protected so subclasses can use them; whatever ends up in category is
     * emitted by createMessage and createNewMessage only when Type is non-zero.
     */
    protected static final String TRACE_CATEGORY_EXIT = "EXIT A METHOD";
    protected static final String TRACE_CATEGORY_ENTRY = "ENTRY TO A METHOD";
    protected static final String TRACE_CATEGORY_AUDIT = "AUDIT";
    protected static final String TRACE_CATEGORY_DUMP = "DUMP";
    protected static final String TRACE_CATEGORY_DEBUG = "DEBUG";
    protected static final String TRACE_CATEGORY_EVENT = "EVENT";
    protected static final String TRACE_CATEGORY_FATAL = "FATAL";
    protected static final String TRACE_CATEGORY_INFO = "INFORMATIONAL";
    protected static final String TRACE_CATEGORY_TERMINATE = "TERMINATE";
    protected static final String TRACE_CATEGORY_WARNING = "WARNING";
    protected static final String TRACE_CATEGORY_ERROR = "ERROR";
    protected static final String TRACE_CATEGORY_UNCONDITIONAL = "UNCONDITIONAL";
    protected static final String TRACE_CATEGORY_SYSTEMOUT = "SYSTEM OUT";
    protected static final String TRACE_CATEGORY_SYSTEMERR = "SYSTEM ERR";
	protected static final String TRACE_CATEGORY_UNKNOWN = "UNKNOWN";

    
    /**
     * Set by parseHeader from the line after the start-of-environment marker; process falls back
     * to Unknown when the process id part is missing, and serverName is then null or the text
     * after the process name marker.
     */
    protected String process = null;
    protected String version = null;
	/**
	 * Short form such as 5.1.1 taken from version, or the subclass default; it is part of every
	 * correlator context element name.
	 */
	protected String versionNumber = null;
    protected String serverName = null;
	/**
	 * Environment values copied from the header block; parseHeader clears them when a new header
	 * starts, and a null value keeps the matching token out of RootHeader.
	 */
	protected String operatingSystem = null;
	protected String javaVersion = null;
	protected String wasRoot = null;
	protected String userRoot = null;
	protected String javaHome = null;
	protected String extDirs = null;
	protected String classpath = null;
	protected String libPath = null;
	protected String traceSpec = null;
	protected String serverRoot = null;

	/**
	 * Per-record values, cleared by reset before each record and filled by the parse methods; the
	 * event builders read them to fill the event.
	 */
	protected StringBuffer creationTime = null;
	protected String thread = null;
    protected String source = null;
	protected String category = null;
	protected String messageID = null;

	protected String message = null;
	protected String UOW = null;
	/**
	 * Values of parm1=, parm2= and so on in order, so index 0 holds parm1; null when the record
	 * has no parm1= text.
	 */
	protected String[] parmArray = null;


	/**
     * If the advancedFormat flag is true, then
     * this log is an advanced log, and requires specific parsing.
     */
	protected boolean advancedFormat = false;
	/**
	 * Timestamp of the advanced record being parsed, copied from cbedateandtime before its fields
	 * are cut; createNewMessage uses it for creation time and sequence number.
	 */
	protected String prev_cbedateandtime = null;
    /**
     * Becomes true once parseNext gets past its end-of-input check; parseHeader only calls
     * checkForAdvancedFormat after that.
     */
    protected boolean mainRoutineStarted = false;
	/**
	 * Severity put on each event; 0 is the value reset gives it.
	 */
	protected short Type = 0;

    /**
     * Path set by handleDispatchByURI from parm1 and emitted as the file element.
     */
    protected String file = null;
	/**
	 * When true, parseNext calls parseMessageID between parseSource and parseRemainder, in both
	 * formats.
	 */
	protected boolean msgIDPresent = false;
    /**
     * Component name put on every event, built by parseHeader from a fixed label followed by
     * version.
     */
    protected String sourceId = null;

	/**
	 * Start as empty elements from the factory; parseHeader replaces each one whose header value
	 * was found, and only tokens whose value is non-null are attached under RootHeader.
	 */
	protected ExtendedDataElement operatingSystemToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement javaVersionToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement wasRootToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement userRootToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement serverRootToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement javaHomeToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement extDirsToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement classpathToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement libPathToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement traceSpecToken = eventFactory.createExtendedDataElement();
	protected ExtendedDataElement headerToken = null;
	/**
	 * Set true when the first event receives RootHeader; nothing in this class sets it back, so a
	 * later header refreshes the tokens but does not emit a second RootHeader.
	 */
	protected boolean headerTokensEmitted = false;
	/**
	 * True from construction and again after each header; the next event built becomes the root
	 * event and clears it.
	 */
	protected boolean isRootEvent = true;
	/**
	 * Root event that later events reference through getAssociatedEvent, and the slot of messages
	 * it was built in; createMessage checks this slot before reusing it.
	 */
	protected CommonBaseEvent rootEvent = null;
	protected int rootIndex;
	/**
	 * One-line read-ahead buffer: parseNext reads ahead for stack-trace lines, and when the line
	 * read is not one it sets isLineAlreadyRead so the next getNextLine call returns tempLine
	 * instead of reading again.
	 */
	private String tempLine = "";
	private boolean isLineAlreadyRead = false;
	
	/**
	 * Advanced event kept open so following stack-frame records can be appended to its message; it
	 * is stored in messages when the next other record arrives or when parseNext's loop ends.
	 */
	private boolean isAdvancedMessageCreated = false;
	private CommonBaseEvent tempAdvancedEvent = null ;

	/**
	 * Shared association object: each new root event adds its global instance id here together
	 * with a fresh Root engine.
	 */
	protected AssociatedEvent associatedRootEvent = eventFactory.createAssociatedEvent();

  /**
   * Created by preParse; parseRemainder hands it records containing the jcc marker, and the event
   * builders let it add its data when isJccRecord is set, which reset clears.
   */
  private JCCLogParser jccLogParser = null;
  private boolean isJccRecord = false;
	/**
	 * Correlators cut from the message text by the event builders and turned into context data
	 * elements; reset clears them before each record.
	 */
	private String db2Correlator = null;
	private String pmiRequestMetricsParentCorrelator = null;
	private String pmiRequestMetricsCurrentCorrelator = null;

	/**
	 * Counts reads made by getNextLine; originalLine holds the raw text of the last line read and
	 * is passed, with curLineNumber, to the exception handler.
	 */
	private long lineNumber = 1;
	private String originalLine;
	
 	/**
 	 * Set when parseNext finds no more input; the next call then skips blank lines before parsing.
 	 * cbedateandtime holds the formatted time of the current record, set by parseDate in mode 0
 	 * and cleared by reset.
 	 */
 	private boolean isEndOfFile = false;
 	String cbedateandtime = "";
    

    /**
     * Default constructor
     */
    public WASTraceLogParser() {
    }


    /**
     * Gets the list default date formats for this parser.
     * 
     * @return a list of default date formats. The order in which the list is represented is
     *         important. The date format that matches the input is the first date format that is
     *         used as it comes before the rest.
     */
    public String[] getDefaultDateFormats() {
        // One pattern: two-digit month, day and year, then hours, minutes, seconds and
        // milliseconds separated by colons, then a time zone.
        return new String[] { "MM/dd/yy HH:mm:ss:SSS z" };
    }


	public void preParse ( ) throws LogParserException
	{
		// Base setup runs first, then the helper parseRemainder needs is created; until this runs
		// jccLogParser is null, so a jcc record met before it would fail.
		super.preParse ( );
		jccLogParser = new JCCLogParser ( this );
	}
  
 
 /**
     * Method parseNext.
     * Main parsing routine that drives the parsing process.
     * @return CommonBaseEvent[] the array of Common Base Events parsed, null if no events parsed
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {

                // Fills the shared messages array starting at slot 0 and returns it as soon as it
                // wraps full, or at end of input with unused slots nulled; null means no event was
                // produced. The returned array is the messages field itself, so the next call
                // overwrites its slots.
                CommonBaseEvent [] temp = null;
                try	
		{
                     arrayIndex = 0;
  		  
		    // After an earlier call found no more events, any open advanced event flag is dropped
		    // and blank lines are skipped, so curLine holds the next non-empty line or null.
		    if ( isEndOfFile )
		    {
		        isAdvancedMessageCreated = false;
		        
		        while ( true )
	            	{
			    curLine = getNextLine ( );
			    if ( curLine == null ) break;
			    curLine = curLine.trim ( );
			    if ( curLine.length ( ) != 0 ) break;
			}
		    }
		  
       		    if ( curLine == null )
                    {
			    // Reaching the end before any record was parsed is reported before null is
			    // returned.
			    if ( recordCount == 0 )
				getExceptionHandler ( ).handleException ( LogParserUtilities.getResourceString ( "LOG_PARSER_MULTIPLE_CAUSES_ERROR_" ) ) ;
			      
			    isEndOfFile = true;
			    setEndOfFile ( );
			    return null;
		     }
		     
		     isEndOfFile = false;

                // From here on parseHeader may call checkForAdvancedFormat.
                mainRoutineStarted = true;            
		 while ( true )
		{
		    // curLine normally holds the first line of the next record, left there by
		    // parseRemainder; parseDate below skips any lines that come before a timestamp.
		    if ( ( curLine == null ) ) break;

                    // Simple format only: a following line qualifies when it has the SystemErr R
                    // marker after column 0 and the text after it, trimmed, starts with 'at '. The
                    // first line that fails the test is kept in tempLine and returned by the next
                    // getNextLine call.
                    if ( advancedFormat == false )
			{
			 // append following "SystemErr R at ..." stack trace lines to the current line
			 while ( true )
			 {
			    tempLine = getNextLine ( );		    
    
    			    if ( tempLine == null ) break;
     
			    int index = tempLine.indexOf ( "SystemErr R" );
			    // Index 0 is treated like no marker, so a line that begins with the marker is
			    // never merged.
			    if ( index  <= 0 )
			  {
			    isLineAlreadyRead = true;
			    break;
			  }
    
			    // E.g. '... SystemErr R   at a.B.c(B.java:5)' yields 'at a.B.c(B.java:5)', which
			    // is appended after a newline, while '... SystemErr R java.io.IOException' ends
			    // the merge and is pushed back.
			    String tempMsg = tempLine.substring ( index + "SystemErr R".length ( ) );
    			    tempMsg = tempMsg.trim ( );
    			   
			    if ( ! tempMsg.startsWith ( "at " ) )
			    {
				isLineAlreadyRead = true;
				break;
			    }
			    
			    String curLine = this.curLine;
	                    this.curLine = curLine + "\n" + tempMsg;			    	
			    if ( tempLine == null ) break;	 		
			}
			 
		}
		
		      // Per-record fields are cleared first so values of the previous record cannot leak
		      // into this one; parseDate in mode 0 then strips the timestamp and sets
		      // cbedateandtime, and false means input ran out.
		      reset();
		      if ( parseDate ( 0 , 0 ) == true ) 
		      {
		         // Remembered so the return test below can tell a wrap back to slot 0 from a
		         // record that stored nothing.
		         int beforeIndex = arrayIndex;
		      
                         if(advancedFormat){
		                 // Advanced lines are cut in the order thread, level, UOW, source;
		                 // parseUOW needs the UOW= marker still in curLine, and parseSource then
		                 // cuts curLine at source=.
		                 prev_cbedateandtime = cbedateandtime;
                       
                           parseThread ( );        
                           parseLevel ( );        
                           parseUOW ( );        

                           parseSource ( );    

		                 if(msgIDPresent)
		                      parseMessageID();

		                  parseRemainder ( );                

		            // A record whose message starts with 'at ' is treated as another stack frame
		            // of the open event: its text is appended to that event's message and no new
		            // event is made; with no open event it starts one.
		            if(message.startsWith("at "))
		            {
		                 if(isAdvancedMessageCreated)
		                 {
		                    String msg = tempAdvancedEvent.getMsg();
		                    
		                    msg = msg + "\n" + message;
		                    msg = msg.trim();

if(msg.indexOf("Database type:")>=0)System.out.println(msg);
		                    // Same limit as createMessage: the first 1024 characters go in msg and
		                    // the full text replaces any earlier message element, so repeated
		                    // appends leave only one such element.
		                    if ( msg.length ( ) > 1024 )
		                    {
		                        String  temp1 = msg.substring ( 0, 1024);
		                        
		                        tempAdvancedEvent.setMsg (temp1 );
		                        tempAdvancedEvent.removeExtendedDataElements( "message" );
		                        tempAdvancedEvent.addExtendedDataElement ( createStringEDE ("message", msg));
		                   }
		                   else if (msg.length() > 0) 
		                       tempAdvancedEvent.setMsg ( msg );
		                  }
		                  else
		                  {
		                      tempAdvancedEvent =  createNewMessage();
		                      isAdvancedMessageCreated = true;
		                  }
		            
		            }
		            else
		            {
		                  // Any other record closes the open event: it is stored in the current
		                  // slot and counted, and then a new open event is started from this
		                  // record.
		                  if(isAdvancedMessageCreated)
		                  {
		                        messages[arrayIndex] = tempAdvancedEvent;
		                          arrayIndex++;
                                  recordCount++;
						

                                // wrap around when the array is full
                                  if (arrayIndex == MessageArraySize)
                                  {
                                        // Wrapping to 0 is what triggers the return below: with
                                        // arrayIndex at MessageArraySize - 1, one more event makes
                                        // it MessageArraySize, then 0, while beforeIndex was
                                        // non-zero.
                                        arrayIndex = 0;
                                  }             
		                  
		                        isAdvancedMessageCreated = false;
		                        tempAdvancedEvent = null;
		                  }
		                  
		                  tempAdvancedEvent = createNewMessage();
		                  isAdvancedMessageCreated = true;
		                
		             }
		                  
		          }                  
	                  else
		          {
                           // Simple lines are cut in the order thread, source, level;
                           // createMessage writes straight into messages[arrayIndex], so each
                           // simple record yields its event at once.
                           parseThread ( );        				

                           parseSource ( );    		

                           parseLevel ( );        

		                 if(msgIDPresent)
		                      parseMessageID();

		                  parseRemainder ( ); 
				createMessage();
				arrayIndex++;
                
                                  recordCount++;

                            		// wrap around when the array is full
                                  if (arrayIndex == MessageArraySize)
                                  {
                                        arrayIndex = 0;
                                  }             
				                  
	                  }		      			      				      
		      
		      
		      	 		// return the array once it has been filled
                               if (arrayIndex == 0 && arrayIndex != beforeIndex) 
                               {
				    // Returning here leaves curLine on the next record's first line and
				    // isEndOfFile false, so the next call resumes from it; an open advanced event
				    // also carries over into that call.
				    return messages;
                               }             
				                  
		      
		      
		      }
		    
		}

		// Input ended, so the still-open advanced event is stored in the current slot.
		if(isAdvancedMessageCreated)
		{
		    messages[arrayIndex] = tempAdvancedEvent;
                    arrayIndex++;
                    recordCount++;
		}
		    
		// Having counted no line, or produced no record, is reported through the exception
		// handler, and whatever was stored is still returned below.
		if ( ( curLineNumber == 0 ) || ( recordCount == 0 ) )
		    getExceptionHandler ( ).handleException ( LogParserUtilities.getResourceString ( "LOG_PARSER_MULTIPLE_CAUSES_ERROR_" ) ) ;
  
                } 
		catch ( Throwable throwable ) 
		{
                    // Any failure inside the loop is reported with the raw line and ends this
                    // call's loop; slots already filled are still returned below.
                    this.getExceptionHandler ( ).handleException
				(throwable, LogParserUtilities.getResourceString ( "LOG_PARSER_MULTIPLE_CAUSES_ERROR_" ), curLineNumber, originalLine);
		} 
              
	      // Nulls the slots past the last stored event so the caller does not see events an
	      // earlier call left in the array.
	      if ( arrayIndex != 0 )
	      {
			// clear the unused slots
   			for ( int i = arrayIndex ; i < MessageArraySize ; i++ )
			      messages [ i ] = null;
			      
                      temp = this.messages;
	      }
	      else temp = null;

	      // An empty result marks the end, so the next call starts by searching for a non-blank
	      // line.
	      if ( temp == null )
	      {
	              isEndOfFile = true;
		      setEndOfFile ( );
	      }

	      return temp;
  
   }       

    /**
     * Checks for dotted date. Dotted dates are not recognized by this parser.
     * @param timeStamp the time stamp.
     * @return always false.
     */
    protected boolean checkForDottedDate(String timeStamp) {
        return false;
    }    
    
    /**
     * Method parseLevel.
     */
    protected abstract void parseLevel();

    /**
     * Method parseMessageID.
     */
    protected abstract void parseMessageID();

    /**
     * Method checkForAdvancedFormat.
     */

    protected abstract void checkForAdvancedFormat();

    /**
     * Supplies versionNumber when the version text has no digit.digit.digit pattern, and replaces
     * version itself when that text is empty.
     */
    protected abstract String getDefaultWASVersionNumber();

	/**
	 * parseHeader method
	 */
	protected boolean parseHeader ( ) throws LogParserException
	{
		// Returns true only when the start and end environment markers were both seen, with
		// curLine left on the line after the end marker; without the start marker it returns false
		// at once and leaves curLine as it was.
		boolean returnVal = false;
		// the header starts with the "Start Display Current Environment" marker
		try
		{
			// This loop runs at most once: it either breaks on the start marker or returns.
			while ( true )
			{
			   if ( curLine.indexOf ( "Start Display Current Environment" ) != -1 )
			   		break;
		    else 
		    {
	 			return returnVal;
	        }
		}
	    	
		// The line after the start marker is the version line; a header that ends the input
		// returns false.
		curLine = getNextLine ( );
        if ( curLine == null ) return false;

	    // Values of an earlier header are cleared so a key missing from this header does not carry
	    // over.
	    operatingSystem = null;
	    javaVersion = null;
		wasRoot = null;
		userRoot = null;
		serverRoot = null;
		javaHome = null;
		extDirs = null;
		classpath = null;
		libPath = null;
		traceSpec = null;

	
	    // Version line layout: first marker, version text, the process name marker, server name,
	    // the process id marker, process id. The offsets 9, 25 and 14 are the lengths of those
	    // three markers, so each substring starts right after its marker.
	    int websphereLoc = curLine.indexOf( "WebSphere" );
		int runningLoc = curLine.indexOf( "running with process name" );
   	    int andLoc = curLine.indexOf( "and process id" );
	
	    // Without the first marker, version keeps its earlier value, null on a first header, and
	    // only serverName and process are set.
	    if( websphereLoc != -1)
	    {
		      if( runningLoc != -1 )
		      {
				  	  this.version = curLine.substring(websphereLoc + 9, runningLoc).trim();
				  	  if( andLoc != -1 )
				  	  {
					  	      this.serverName = curLine.substring(runningLoc + 25, andLoc).trim();
			   		      this.process = curLine.substring(andLoc + 14).trim();
				  	  }
				  	  else
				  	  {
			   		      this.serverName = curLine.substring(runningLoc + 25).trim();
			   		      this.process = "Unknown";
				  	  }
		      }	
	   	      else 
		      {
			      this.version = curLine.substring(websphereLoc + 9).trim();
			      this.serverName = null;
			      this.process = "Unknown";
		      }
	   }	
	   else 
	   {
	      	this.serverName = null;
	   	  	this.process = "Unknown";
   	   }
   	
	   //	Extract versionNumber.
       this.versionNumber = getDefaultWASVersionNumber();
       
       // Scans the periods for the first digit.digit.digit pattern and keeps those five
       // characters; e.g. for '5.1.1 cf1' the period at index 1 has '5' before it, '1' after, '.'
       // two after and '1' three after, so versionNumber becomes substring(0, 5), '5.1.1'. With no
       // match the default stays.
       if (this.version != null && this.version.length() != 0)
       {
    	   for (int periodIndex = -1; (periodIndex = this.version.indexOf('.', periodIndex + 1)) != -1;)
    	   {
    		   //	Verify that:
    		   //	1. the next character preceding the period is a number character
    		   //	2. the next character following the period is a number character
    		   //	3. the next next character following the period is a period character
    		   //	4. a number character follows the next next next character following the period
    		   if (isNum (this.version, periodIndex - 1) && isNum (this.version, periodIndex + 1) &&
       			   isChar(this.version, periodIndex + 2, '.') && isNum (this.version, periodIndex + 3))
    		   {
    			   this.versionNumber = this.version.substring(periodIndex - 1, periodIndex + 4);
    			   break;
    		   }
    	   }
       }
       else
       {
    	   	// An empty or missing version text is replaced by the default number.
    	   	this.version = getDefaultWASVersionNumber();
       }
      
       sourceId = "IBM WebSphere Application Server " + this.version;

	  
			curLine = getNextLine ( );

		// Reads the block up to the end marker; each known prefix is cut off by its length and the
		// rest trimmed, e.g. 'Java version = x' gives 'x'. The Java Home and Classpath prefixes
		// are 11 characters but cut at 12, which drops the following space as well.
		while ( true )
		{
		    if ( curLine == null ) break;
		    // end of the header section
		    if(curLine.indexOf ( "End Display Current Environment" ) != -1 )
		    {
		    	// Moving past the end marker leaves curLine on the first line after the header, as
		    	// parseDate expects.
		    	curLine = getNextLine ( );
				returnVal = true;
				break;
		    }		
		    
		    if ( curLine.startsWith ( "Host Operating System is" ) )
		        operatingSystem = curLine.substring ( 24 ).trim();
		    else if ( curLine.startsWith ( "Java version =" ) )
		        javaVersion = curLine.substring ( 14 ).trim();
		    else if ( curLine.startsWith ( "was.install.root =" ) )
		        wasRoot = curLine.substring ( 18 ).trim();
		    else if ( curLine.startsWith ( "server.root =" ) )
			serverRoot = curLine.substring ( 13 ).trim();
		    else if ( curLine.startsWith ( "user.install.root =" ) )
			userRoot = curLine.substring ( 19 ).trim();
		    else if ( curLine.startsWith ( "Java Home =" ) )
			javaHome = curLine.substring ( 12 ).trim();
		    else if ( curLine.startsWith ( "ws.ext.dirs =" ) )
			extDirs = curLine.substring ( 13 ).trim();
		    else if ( curLine.startsWith ( "Classpath =" ) )
			classpath = curLine.substring ( 12 ).trim();
		    else if ( curLine.startsWith ( "Java Library path =" ) )
			libPath = curLine.substring ( 19 ).trim();

		    else if ( curLine.startsWith ( "Current trace specification =" ) )
			traceSpec = curLine.substring ( 29 ).trim();

		 	// Lines inside the block that match no prefix are skipped.
		 	curLine = getNextLine ( );
		}	

		// Only a complete header rebuilds the tokens; one cut short by end of input leaves the
		// tokens of the previous header.
		if ( returnVal )
		{
		   // checkForAdvancedFormat runs while curLine is the first line after the header, and
		   // only once parseNext has started.
		   if ( ( mainRoutineStarted == true ) && ( curLine != null ) )
		           checkForAdvancedFormat();
		   
		  if ( operatingSystem != null )
		 	operatingSystemToken = createStringEDE ( "operating_system", operatingSystem );
		  if ( javaVersion != null )
		 	javaVersionToken = createStringEDE ( "java_version", javaVersion );
		  if ( wasRoot != null )
		 	wasRootToken = createStringEDE ( "was_install_root", wasRoot );
		  if ( userRoot != null )
		 	userRootToken = createStringEDE ( "user_install_root", userRoot );
		  if ( serverRoot != null )
		 	serverRootToken = createStringEDE ( "server_root" , serverRoot );
		  if ( javaHome != null )
		 	javaHomeToken = createStringEDE ( "java_home", javaHome );
		  if ( extDirs != null )
		 	extDirsToken = createStringEDE ( "ws_ext_dirs" , extDirs );
		  if ( classpath != null )
		 	classpathToken = createStringEDE ( "classpath", classpath );
		  if ( libPath != null )
		 	libPathToken = createStringEDE ( "java_library_path", libPath );
		  if ( traceSpec != null )
		 	traceSpecToken = createStringEDE ( "trace_specification", traceSpec );
		}          

		  // Any header whose start marker was found marks the next event as a new root, even one
		  // cut short by end of input.
		  isRootEvent = true;

	} catch (Exception e) {
			// format of line was invalid. Continue parsing. Trap Exception
        this.getExceptionHandler().handleException (
			e ,
			LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
			curLineNumber,
			curLine);
	} 
	return returnVal;
  }

    
    /**
     * Parses the source portion of the trace entry.
     */
    protected void parseSource()
                        throws LogParserException {
        // Advanced: source is the word after 'source=', and curLine is cut to begin at that word,
        // so it still starts with the source name afterwards. Simple: source is the first word,
        // curLine becomes the rest trimmed with a newline added, and a line with no space becomes
        // source whole while curLine becomes just a newline. Errors, such as no space after
        // source=, go to the handler.
        try {
            // parse the source name
            if (advancedFormat) {
                curLine =
                        curLine.substring(curLine
                                .indexOf(SOURCEFIELDPREFIX)
                                + SOURCEFIELDPREFIX.length());
                source = curLine.substring(0, curLine.indexOf(' '));

            } else {
                if (curLine.indexOf(' ') == -1) {
                    source = curLine;
                    curLine = "\n";
                } else {
                    source = curLine.substring(0, curLine.indexOf(' '));
                    curLine = curLine.substring(curLine.indexOf(' '));
                    curLine = curLine.trim();
                    curLine = curLine + "\n";
                }
            }
        } catch (Throwable throwable) {
            this.getExceptionHandler ( ).handleException
				(throwable, LogParserUtilities.getResourceString ( "LOG_PARSER_MULTIPLE_CAUSES_ERROR_" ), curLineNumber, originalLine);
		}
	}

	/**
	 * Method parseDate.  The method extends the parent class
	 * to include additional parsing checks for this log.
	 *
	 * 0 - parse the date, strip it from the line and keep reading lines until one is found
	 * 1 - only check whether the current line starts a new record
	 *
	 * @return boolean 
	 		true if the date was
	 *	 		parsed false if no date was found
	 */
	 
	protected boolean parseDate ( int start , int mode ) throws LogParserException
	{
		// parseNext uses mode 0 to find the start of a record, and parseRemainder uses mode 1 to
		// test whether a continuation line is really the start of the next one; start is passed on
		// to findDate unchanged.
		try
		{
			// continue while date not found and we have lines to parse
			while ( curLine != null )
			{
			// A header block is consumed first; in mode 1 a complete header counts as the start of
			// a new record and ends the continuation.
			if ( ( parseHeader ( ) == true ) && ( mode == 1 ) )
			  return true;
			// if curLine happens to reach the end after parseHeader, exit
			// before beginning parsing
			if( curLine == null ) return false;
				
			// Trim the string
			curLine = curLine.trim ( );
			// curLine is trimmed and given a trailing newline even when mode 1 returns false, so
			// continuation lines reach parseRemainder in this form.
			curLine = curLine + "\n";
									
				// the date stamp is enclosed in brackets at the start of the line
				int firstSB = curLine.indexOf( '[' );
				int secondSB = -1;
				
				// The timestamp must start at column 0: a '[' later in the line is ignored, and
				// without a ']' no date is tried. E.g. '[abc] rest' passes 'abc' to findDate and,
				// in mode 0, leaves ' rest' plus the newline in curLine.
				if(firstSB == 0)
				    secondSB = curLine.indexOf( ']' );  // if it doesn't have a date, there won't be a ']'
				
				if ( secondSB != -1 )
				{
				    String temp = curLine.substring( firstSB + 1 , secondSB );
                               Result res = findDate(temp, start);
                               // Only a complete match counts; a partial one falls through and the
                               // line is treated as having no date.
                               if ( ( (res != null) && res.isContinuousComplete()) ) {
									if( mode == 0 )
									{
							   		   	// Mode 0 stores the formatted time in creationTime and
							   		   	// cbedateandtime and strips the bracketed part; mode 1
							   		   	// leaves the line whole for the next parseDate call in
							   		   	// mode 0.
							   		   	this.creationTime = new StringBuffer(getFormattedCreationTime(res.getDate()));
										cbedateandtime = creationTime.toString();
							    		this.curLine = curLine.substring( secondSB + 1 );
									}
					
				  			  return true;
				  		};

			   }
				
				// only mode 0 moves on to the next line
				if ( mode != 0 ) return false;

               curLine = this.getNextLine ( );
		   }
			  
	  } catch (Exception e) {
	  		// format of line was invalid. Continue parsing - trap this error
			
		if ( mode == 0 )
		{
	        // Errors are reported only in mode 0; in mode 1 the method just returns false, so
	        // parseRemainder takes the line as a continuation.
	        this.getExceptionHandler().handleException (
				e,
	        		LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
                    	curLineNumber,
                    	originalLine);
		}
	  } 
   		return false;
  }

    /**
     * Parses the thread portion of the trace entry.
     */
    protected void parseThread()
            throws LogParserException {
        // The first word of curLine is the thread and curLine keeps the rest, trimmed; without a
        // space the substring call throws, the handler is called and thread stays null as reset
        // left it.
        try {
            curLine = curLine.trim();
            thread = curLine.substring(0, curLine.indexOf(' '));
            curLine = curLine.substring(curLine.indexOf(' '));
            curLine = curLine.trim();
        } catch (Throwable throwable) {
            this.getExceptionHandler().handleException(
                    throwable,
                    LogParserUtilities
                            .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, originalLine);
        }
    }

	/**
	 * Method parseUOW.
	 *
	 * The method is responsible for parsing the UOW within
	 * an advanced trace message. This functionality
	 * is only associated to the advanced trace log.
	 */
	protected void parseUOW ( )
	{
		// Unit of work is the text between 'UOW=' and 'source=', trimmed; e.g. ' UOW= source=x'
		// gives an empty string, which is stored as null. There is no try block here, so a missing
		// marker throws out to parseNext's handler.
		int UOWIndex = curLine.indexOf ( UOWFIELDPREFIX );
		int sourceIndex = curLine.indexOf ( SOURCEFIELDPREFIX );
	
		UOW = curLine.substring ( UOWIndex + UOWFIELDPREFIX.length ( ), sourceIndex ).trim ( );
		if ( UOW.length ( ) == 0 )
			UOW = null;
	}

    /**
     * Parses remainder of a trace record, consuming the continuation lines up to the
     * next record.
     */
    protected void parseRemainder()
            throws LogParserException {
    	
        // Records containing this marker go to jccLogParser whole and take only their own line;
        // dispatch handling is skipped for them.
        String jcc = "[ibm][db2][jcc]";

        if (curLine.indexOf(jcc) != -1) {
          this.isJccRecord = true;
          jccLogParser.parseOneRecord(curLine);
          curLine = this.getNextLine();
  
        } else 
        {
            if (advancedFormat) {
                // Advanced: the text before parm1=, or the whole trimmed line, first becomes
                // message.
                int p1index = curLine.indexOf("parm1=");
                if (p1index != -1) {
                    parseParms(p1index, curLine);
                } else {
                    message = curLine.trim();
                }

                // Continuation lines are gathered until parseDate in mode 1 finds a timestamp or
                // header, so curLine ends on the next record's first line or null. msgBuffer keeps
                // every line, while tempMessage leaves out lines starting with 'at ' and is the
                // only one searched for further parameters.
                curLine = this.getNextLine();
                StringBuffer msgBuffer = new StringBuffer(""), tempMessage = new StringBuffer("");
                while ((curLine != null) && parseDate(0, 1) == false) {
    		   			if( curLine.startsWith("at ") == false)
                               tempMessage.append(LogParserConstants.LINE_SEPARATOR +
                                    " " + curLine);
                        msgBuffer.append(LogParserConstants.LINE_SEPARATOR +
                                " " + curLine);
                        curLine = this.getNextLine();
                    }
                    // message is replaced by the gathered continuation text, each line prefixed
                    // with LINE_SEPARATOR and a space; with no continuation lines it becomes
                    // empty.
                    message = msgBuffer.toString();
                    
                    // If a continuation line held parm1=, parseParms runs again on tempMessage,
                    // which also sets message to the text before that parm1=.
                    p1index = tempMessage.indexOf("parm1=");
                    if (p1index > -1) {
                        parseParms(p1index, tempMessage.toString());
                    }

            } else {
                // Simple: the first line, already ending in a newline, starts the message, and
                // each continuation line is trimmed and joined after LINE_SEPARATOR.
                message = curLine;
                curLine = this.getNextLine();
                while (curLine != null && parseDate(0, 1) == false) {
                    curLine = curLine.trim();
                    message = message.concat(LogParserConstants.LINE_SEPARATOR);
                    message = message.concat(curLine);
                    curLine = this.getNextLine();
                }
		        
            }
        }

		// dispatchByURI detection needs both message and parmArray, so it runs after both are
		// final.
		if ( ! isJccRecord )
			handleDispatchByURI ( );
	}

	protected void parseParms ( int p1index, String curLine )
	{
		// the text before "parm1=" is the message
		String parms = null;
		// Text before parm1= becomes the message, and the rest is split on parm2=, parm3= and so
		// on in turn; e.g. 'start parm1=a parm2=b' gives message 'start' and parmArray {'a', 'b'}.
		message = curLine.substring ( 0, p1index ).trim ( );

		// parse out the parms
		parms = curLine.substring ( p1index + 6 ).trim ( );
		// e.g. parm1=first - parm2=second - parm3=third
		// Use "reflection" to adjust the array's size
		int parmCount = 1;
		boolean foundNextParm;
		do
		{
			try
			{
				// The array is regrown to parmCount slots on each pass and the old entries copied
				// in; when parmArray starts null, as after reset, the copy throws and the empty
				// catch swallows it after the new array is already assigned.
				Class objectType = Class.forName("java.lang.String");
	  		        String [] oldArray = this.parmArray;
	  		        
                      // Use Java's reflection API
                parmArray = (String [])Array.newInstance(objectType, parmCount);

                // Copy elements from the old array into the new array
            for (int j = 0; j < oldArray.length; j++)
                parmArray[j] = oldArray[j];
			}
			catch (Exception e)
			{
			}
			// Each value ends where the next numbered name begins; the last value keeps everything
			// after its own name.
			String nextParmName = "parm" + String.valueOf ( parmCount + 1 );
			int parmIndex = parms.indexOf ( nextParmName + "=" );

			foundNextParm = parmIndex != - 1;
			if ( foundNextParm )
			{
				Array.set ( this.parmArray, parmCount - 1, parms.substring ( 0, parmIndex ).trim ( ) );
				// Skips past 'parmN=' itself, whose length is the name plus one for the '='.
				parms = parms.substring ( parmIndex + nextParmName.length ( ) + 1 );
				parmCount ++;
			}
			else
				Array.set ( this.parmArray, parmCount - 1, parms );
		}
		while ( foundNextParm == true );
	}


	/**
	 * Method handleDispatchByURI.
	 *
	 * This functions extracts the filepath of a JSP/Servlet
	 * and is used for tagging the messages created by
	 * the parser.
	 */
	protected void  handleDispatchByURI ( )
	{
		// Only a message that is exactly dispatchByURI, ignoring case and surrounding spaces, with
		// a non-empty parm1 sets file; otherwise file keeps the null from reset.
		if ( message.trim ( ).equalsIgnoreCase ( "dispatchByURI" ) == true )
		{
			if ( ( parmArray != null ) &&
				 ( parmArray [ 0 ] != null ) &&
				 ( parmArray [ 0 ].length ( ) > 0 ) )

			file = parmArray [ 0 ];
		}
	}

    /**
     * Method reset.
     * 
     * Resets the variables before parsing a record
     */
    protected void reset() {
        // Header values, msgIDPresent, advancedFormat and root state span records and are not
        // touched here.
        thread = null;
        source = null;
        category = null;
        message = null;
        Type = 0;
        messageID = null;
        file = null;
        this.creationTime = null;
        parmArray = null;

        UOW = null;

            // jcc fields
        isJccRecord = false;        
    		db2Correlator = null;
	    	pmiRequestMetricsParentCorrelator = null;
    		pmiRequestMetricsCurrentCorrelator = null;
			cbedateandtime = "";
        
    }

    /*
     * Creates the report situation attached to every event.
     */
    private Situation createSituation() {
        // Each event built here gets a report situation with reasoning scope INTERNAL and report
        // category LOG.
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory
                .createReportSituation();
        cbeReportSituation
                .setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("LOG");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation
                .setSituationType((ReportSituation) cbeReportSituation);

        return (Situation) cbeSituation;
    }

    /**
     * Method createMessage. This method is responsible for creating a cbe message.
     */
    protected void createMessage()
            throws LogParserException {
        try {               
           
           // messages is reused across calls and its events are reinitialised with init(); if this
           // slot still holds the root event, a fresh event is put there first so the root that
           // later events reference is not cleared.
           if(arrayIndex == rootIndex && rootEvent != null && rootEvent.equals(messages[arrayIndex]))
				messages[arrayIndex] = eventFactory.createCommonBaseEvent ( );
						
            if ( messages [ arrayIndex ] == null )  messages [ arrayIndex ] = eventFactory.createCommonBaseEvent ( );
				
                 // init() clears whatever an earlier record left in a reused event.
                 messages [ arrayIndex ].init ( );

                // A message that is itself an event in canonical XML replaces the slot's event as
                // parsed; none of the fields below are added to it, and it cannot become the root.
                if (message.startsWith("<CommonBaseEvent")) {
                    messages[arrayIndex] = EventFormatter.eventFromCanonicalXML(message);
                } else {
				   // Set a globally unique id for this event
				  messages [ arrayIndex ].setGlobalInstanceId ( Guid.generate ( ) );
				  // This second call replaces the id set from Guid.generate with one made by the
				  // factory.
				  messages [ arrayIndex ].setGlobalInstanceId ( eventFactory.createGlobalInstanceId ( ) );


				// The source component identifies the component (application) that produced this event
				messages [ arrayIndex ].setSourceComponentId ( eventFactory.createComponentIdentification ( ) );
				messages [ arrayIndex ].getSourceComponentId ( ).init ( );
				  messages [ arrayIndex ].getSourceComponentId ( ).setComponent (sourceId);
				  messages [ arrayIndex ].getSourceComponentId ( ).setComponentType ( "WebSphereApplicationServer" );
				  messages [ arrayIndex ].getSourceComponentId ( ).setComponentIdType ( "ProductName" );
				  messages [ arrayIndex ].getSourceComponentId ( ).setLocation ( localHostId );
				  messages [ arrayIndex ].getSourceComponentId ( ).setLocationType ( localHostIdFormat );

				// The situation identifies the disposition of the event with respect to processing,
				//   as well as classification of the event data
				messages [ arrayIndex ].setSituation(createSituation ( ));


			    // Create unique event field values
			    StringBuffer idString = new StringBuffer ( localHostId );
		        if( file_path != null ) {
				  idString.append (' ' );
				  idString.append( file_path );
			   }
  		    if( serverName != null ) {
    			  idString.append (' ' );
	    		  idString.append( serverName );
		       }
                idString.append (' ');
				// The sequence number comes from getSequenceNumber applied to this record's
				// timestamp.
				messages [ arrayIndex ].setSequenceNumber(this.getSequenceNumber(cbedateandtime));

				// extract things from the entry that are defined CBE fields
				// thread
				messages [ arrayIndex ].getSourceComponentId ( ).setThreadId ( thread );
				// process name
				messages [ arrayIndex ].getSourceComponentId ( ).setProcessId ( process );
				// component id
				messages [ arrayIndex ].getSourceComponentId ( ).setSubComponent ( source );
				messages [ arrayIndex ].setCreationTime ( cbedateandtime );

				// add the severity
				messages [ arrayIndex ].setSeverity ( Type );

                // only add the category when a severity was set
				if ( Type != 0 )
					messages [ arrayIndex ].addExtendedDataElement ( createStringEDE ( "category", category ) ) ;
				// add the file if it exists
				if ( file != null )
					messages [ arrayIndex ].addExtendedDataElement ( createStringEDE ( "file", file ) ) ;
				// add the UOW if it exists
				if ( UOW != null )
					messages [ arrayIndex ].addExtendedDataElement ( createStringEDE ( "unit_of_work", UOW) ) ;
				// add the parms if they exist
				if ( parmArray != null )
				{
					// Parameters become elements parm1, parm2 and so on by position; empty values
					// are left out but the numbering still follows the array index, so {'a', '',
					// 'c'} gives parm1 and parm3.
					for ( int j = 0; j< parmArray.length ; j++ )
					{
						// don't bother adding if for some reason the parm is empty
						if ( parmArray [ j ].length ( ) != 0 )
						{
						String name = "parm" + String.valueOf ( j + 1 );
						messages [ arrayIndex ].addExtendedDataElement ( createStringEDE ( name, parmArray [ j ] ) );
						}
					}
				}

				// add the RootHeader token as an extended data element on only the first event in the log,
				// all later events get an associated event referencing the root event
				if ( ! headerTokensEmitted )
				{
					// Only header values that were found are added as children of RootHeader.
					headerToken = createStringEDE ( "RootHeader" , "RootHeader" );
					if ( operatingSystem != null ) headerToken.addChild ( operatingSystemToken );
					if ( javaVersion != null ) headerToken.addChild ( javaVersionToken );
					if ( wasRoot != null ) headerToken.addChild ( wasRootToken );
					if ( userRoot != null ) headerToken.addChild ( userRootToken );
					if ( serverRoot != null ) headerToken.addChild ( serverRootToken );
					if ( javaHome != null ) headerToken.addChild ( javaHomeToken );
					if ( extDirs != null ) headerToken.addChild ( extDirsToken );
					if ( classpath != null ) headerToken.addChild ( classpathToken );
					if ( libPath != null ) headerToken.addChild ( libPathToken );
					if ( traceSpec != null ) headerToken.addChild ( traceSpecToken );

					messages [ arrayIndex ].addExtendedDataElement ( headerToken );
					headerTokensEmitted = true;
				}
				else
					messages [ arrayIndex ].addAssociatedEvent(getAssociatedEvent());
			// set the messageID if it was present
			if ( message != null )
		      {	
			    // A message whose tenth character is ':' has its first nine characters taken as
			    // the message id, overriding any id parseMessageID set; e.g. 'ABCD1234E: Started'
			    // gives 'ABCD1234E'.
			    message = message.trim ( );
if(message.indexOf("Database type:")>=0)System.out.println(message);			   
			    if ( message.length ( ) > 9 )
				if ( message.charAt ( 9 ) == ':' )
					messageID = message.substring ( 0, 9 );
				// A usable id fills the message data element with id, type and origin locale;
				// otherwise the element gets an empty id.
				if ( ( messageID != null ) && ( messageID.trim ( ).length ( ) > 0 ) )
				{
					messages [ arrayIndex ].setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
					messages [ arrayIndex ].getMsgDataElement ( ).init ( );
					messages [ arrayIndex ].getMsgDataElement ( ).setMsgId ( messageID.trim ( ) ) ;
					messages [ arrayIndex ].getMsgDataElement ( ).setMsgIdType ( "IBM4.4.1" ) ;
					messages [ arrayIndex ].getMsgDataElement ( ).setMsgLocale ( originLocale ) ;
				}
				else
				{
					messages [ arrayIndex ].setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
					messages [ arrayIndex ].getMsgDataElement ( ).init ( );
					messages [ arrayIndex ].getMsgDataElement ( ).setMsgId ( "" );
				}

				int keyIndex = -1;
				int curLineLength = message.length ( );
				// Request metrics: after the key, the text following 'parent:' and 'current:' up
				// to the next '-' or the end gives the two correlators, e.g. 'PMRM0003I: parent:p1
				// - current:c1' gives p1 and c1; 7 and 8 are the lengths of those labels.
				if ( ( keyIndex = message.indexOf ( "PMRM0003I" ) ) != -1 )
				{
					int parentIndex = message.indexOf ( "parent:", keyIndex );
					int currentIndex = message.indexOf ( "current:", keyIndex );
					int delimiterIndex = -1;
				
					if ( parentIndex != -1 )
					{
						delimiterIndex = message.indexOf ( '-', parentIndex );
						if ( delimiterIndex == -1 ) delimiterIndex = curLineLength;
						pmiRequestMetricsParentCorrelator = message.substring ( parentIndex + 7, delimiterIndex ).trim ( );
					}
					if ( currentIndex != -1 )
					{
						delimiterIndex = message.indexOf ( '-', currentIndex );
						if ( delimiterIndex == -1 ) delimiterIndex = curLineLength;
						pmiRequestMetricsCurrentCorrelator = message.substring ( currentIndex + 8, delimiterIndex ).trim ( );
					}
				}
				else if ((keyIndex = message.indexOf("Correlator")) != -1)
                                {
                                        // Otherwise a message with Correlator, then DB2, then ID:,
                                        // then Transaction yields the trimmed text between ID: and
                                        // Transaction; e.g. 'Correlator DB2 ID: x1 Transaction'
                                        // gives x1.
                                        int db2Index = message.indexOf("DB2", keyIndex);
                                        if (db2Index != -1)
                                        {
                                                int idIndex = message.indexOf("ID:", db2Index);
                                                if (idIndex != -1)
                                                {
                                                        int transactionIndex = message.indexOf("Transaction", idIndex);
                                                        if (transactionIndex != -1)
                                                        {
                                                                db2Correlator =  message.substring(idIndex +3, transactionIndex).trim();
                                                        }
                                                }
                                        }
                                }

			// set the message, to store any messages greater than 1024 bytes
			// in an extended Data Element
           		if (message.length() > 1024) {
                		// E.g. a 1500-character message puts characters 0 to 1023 in msg and all
                		// 1500 in the message element.
                		String temp = message.substring(0, 1024);
                		messages[arrayIndex].setMsg(temp);
                		messages[arrayIndex].addExtendedDataElement(createStringEDE("message", message));
		           }
			// else add message
        		else if (message.length() > 0) {
		                messages[arrayIndex].setMsg(message);
		                }
		            }
            else 
            { 
                // An event with no message at all still gets a message data element with an empty
                // id.
                messages [ arrayIndex ].setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
                messages [ arrayIndex ].getMsgDataElement ( ).init ( );
                messages [ arrayIndex ].getMsgDataElement ( ).setMsgId ( "" );
            }

		// jcc records get extra data from jccLogParser on top of the common fields set above.
		if ( isJccRecord )
			jccLogParser.createMessage( messages[ arrayIndex]);

		if ( (db2Correlator != null) && (db2Correlator.length() >0) )
		{
		    	// Each correlator found becomes a context data element named
		    	// WAS_<versionNumber>_<type>; e.g. versionNumber 5.1.1 gives
		    	// WAS_5.1.1_DB2_Correlator.
		    	ContextDataElement context= eventFactory.createContextDataElement();
			context.setType("DB2_Correlator");
        		context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("DB2_Correlator"));
        		context.setContextValue(db2Correlator);
        		messages[arrayIndex].addContextDataElement (context);
		}
		
		if ( (pmiRequestMetricsParentCorrelator != null) && (pmiRequestMetricsParentCorrelator.length() >0) )
		{
		    	ContextDataElement context= eventFactory.createContextDataElement();
			context.setType("PMI_Parent_Correlator");
        		context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("PMI_Parent_Correlator"));
        		context.setContextValue(pmiRequestMetricsParentCorrelator);
        		messages[arrayIndex].addContextDataElement (context);
		}

		if ( (pmiRequestMetricsCurrentCorrelator != null) && (pmiRequestMetricsCurrentCorrelator.length() >0) )
		{
		    	ContextDataElement context= eventFactory.createContextDataElement();
			context.setType("PMI_Current_Correlator");
        		context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("PMI_Current_Correlator"));
        		context.setContextValue(pmiRequestMetricsCurrentCorrelator);
        		messages[arrayIndex].addContextDataElement (context);
		}
			  // the first event after a header becomes the root event referenced by the later events
			if ( isRootEvent )
			{
				// The root's slot and object are kept, a fresh Root engine is placed on
				// associatedRootEvent and the root's global id is added as a resolved event;
				// isRootEvent stays false until the next header.
				rootIndex = arrayIndex;
				rootEvent = messages [ rootIndex ];

			AssociationEngine associationEngine = eventFactory.createAssociationEngine ( ) ;
			associationEngine.setId ( Guid.generate ( ) );
			associationEngine.setType ( "Root" );
			associationEngine.setName ( "Root" );
			// logger may be null; the engine is traced only when one is set.
			if ( logger != null )
				logger.trace ( associationEngine );
			associatedRootEvent.setAssociationEngineInfo ( associationEngine );

			String resolvedEventsGlobalInstanceId;
			resolvedEventsGlobalInstanceId = rootEvent.getGlobalInstanceId ( );

			// add the resolved event to the associated root event
					associatedRootEvent.addResolvedEvent ( resolvedEventsGlobalInstanceId );
					isRootEvent = false;
		}
                }

        } catch (Exception e) {
            // format of line was invalid. Continue parsing. Trap Exception 
            this.getExceptionHandler().handleException(e ,
                    LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
                    curLineNumber, originalLine);
                }
        }

	protected CommonBaseEvent  createNewMessage() throws LogParserException
	{
	      // Builds the same event as createMessage but as a new object outside messages, for the
	      // open advanced event; it has no canonical XML path, and on an error the partly built
	      // event is still returned.
	      CommonBaseEvent event = eventFactory.createCommonBaseEvent ( );

	      	try
			{
                   // Set a globally unique id for this event
                event.init ( );
                event.setGlobalInstanceId ( Guid.generate ( ) );
                event.setGlobalInstanceId ( eventFactory.createGlobalInstanceId ( ) );

                // The source component identifies the component (application) that produced this event
                event.setSourceComponentId ( eventFactory.createComponentIdentification ( ) );
                event.getSourceComponentId ( ).init ( );
                event.getSourceComponentId ( ).setComponent (sourceId);
                event.getSourceComponentId ( ).setComponentType ( "WebSphereApplicationServer" );
                event.getSourceComponentId ( ).setComponentIdType ( "ProductName" );
                event.getSourceComponentId ( ).setLocation ( localHostId );
                event.getSourceComponentId ( ).setLocationType ( localHostIdFormat );

			   // The situation identifies the disposition of the event with respect to processing,
                     // as well as classification of the event data
                event.setSituation(createSituation ( ));


      			  // Create unique event field values
                StringBuffer idString = new StringBuffer ( localHostId );
        		  if( file_path != null ) {
         			  idString.append (' ' );
					  idString.append( file_path );
				 }
  		         if( serverName != null ) {
    				  idString.append (' ' );
	    			  idString.append( serverName );
		         }
                     idString.append (' ');
                     // The timestamp comes from prev_cbedateandtime, saved by parseNext before the
                     // advanced line's fields were cut.
                     event.setSequenceNumber(this.getSequenceNumber(prev_cbedateandtime));

                // extract things from the entry that are defined CBE fields
                // thread
                event.getSourceComponentId ( ).setThreadId ( thread );
                // process name
                event.getSourceComponentId ( ).setProcessId ( process );
                // component id
                event.getSourceComponentId ( ).setSubComponent ( source );
                event.setCreationTime ( prev_cbedateandtime );

                // add the severity
                event.setSeverity ( Type );

                // only add the category when a severity was set
                if ( Type != 0 )
                    event.addExtendedDataElement ( createStringEDE ( "category", category ) ) ;
                // add the file if it exists
                if ( file != null )
                    event.addExtendedDataElement ( createStringEDE ( "file", file ) ) ;
                // add the UOW if it exists
                if ( UOW != null )
                    event.addExtendedDataElement ( createStringEDE ( "unit_of_work", UOW) ) ;
                // add the parms if they exist
                if ( parmArray != null )
                {
                      for ( int j = 0; j< parmArray.length ; j++ )
                      {
                        // don't bother adding if for some reason the parm is empty
                        if ( parmArray [ j ].length ( ) != 0 )
                        {
                        String name = "parm" + String.valueOf ( j + 1 );
                        event.addExtendedDataElement ( createStringEDE ( name, parmArray [ j ] ) );
                        }
                      }
                }

                // add the RootHeader token as an extended data element on only the first event in the log,
                // all later events get an associated event referencing the root event
                if ( ! headerTokensEmitted )
                {
                    headerToken = createStringEDE ( "RootHeader" , "RootHeader" );
                    if ( operatingSystem != null ) headerToken.addChild ( operatingSystemToken );
                    if ( javaVersion != null ) headerToken.addChild ( javaVersionToken );
                    if ( wasRoot != null ) headerToken.addChild ( wasRootToken );
                    if ( userRoot != null ) headerToken.addChild ( userRootToken );
                    if ( serverRoot != null ) headerToken.addChild ( serverRootToken );
                    if ( javaHome != null ) headerToken.addChild ( javaHomeToken );
                    if ( extDirs != null ) headerToken.addChild ( extDirsToken );
                    if ( classpath != null ) headerToken.addChild ( classpathToken );
                    if ( libPath != null ) headerToken.addChild ( libPathToken );
                    if ( traceSpec != null ) headerToken.addChild ( traceSpecToken );

                      event.addExtendedDataElement ( headerToken );
                    headerTokensEmitted = true;
                }
                else
                    event.addAssociatedEvent(getAssociatedEvent());

                // set the messageID if it was present
                if ( message != null )
                {
                  // Same message id, correlator and 1024-character rules as in createMessage.
                  message = message.trim ( );
                  if ( message.length ( ) > 9 )
                      if ( message.charAt ( 9 ) == ':' )
                          messageID = message.substring ( 0, 9 );
                  if ( ( messageID != null ) && ( messageID.trim ( ).length ( ) > 0 ) )
                  {
                      event.setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
                      event.getMsgDataElement ( ).init ( );
                      event.getMsgDataElement ( ).setMsgId ( messageID.trim ( ) ) ;
                      event.getMsgDataElement ( ).setMsgIdType ( "IBM4.4.1" ) ;
                      event.getMsgDataElement ( ).setMsgLocale ( originLocale ) ;
                  }
                  else
                  {
                      event.setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
                      event.getMsgDataElement ( ).init ( );
                      event.getMsgDataElement ( ).setMsgId ( "" );
                  }

                int keyIndex = -1;
                int curLineLength = message.length ( );
                if ( ( keyIndex = message.indexOf ( "PMRM0003I" ) ) != -1 )
                {
                    int parentIndex = message.indexOf ( "parent:", keyIndex );
                    int currentIndex = message.indexOf ( "current:", keyIndex );
                    int delimiterIndex = -1;
                
                    if ( parentIndex != -1 )
                    {
                        delimiterIndex = message.indexOf ( '-', parentIndex );
                        if ( delimiterIndex == -1 ) delimiterIndex = curLineLength;
                        pmiRequestMetricsParentCorrelator = message.substring ( parentIndex + 7, delimiterIndex ).trim ( );
                    }
                    if ( currentIndex != -1 )
                    {
                        delimiterIndex = message.indexOf ( '-', currentIndex );
                        if ( delimiterIndex == -1 ) delimiterIndex = curLineLength;
                        pmiRequestMetricsCurrentCorrelator = message.substring ( currentIndex + 8, delimiterIndex ).trim ( );
                    }
                }
                else if ((keyIndex = message.indexOf("Correlator")) != -1)
                {
                        int db2Index = message.indexOf("DB2", keyIndex);
                        if (db2Index != -1)
                        {
                                int idIndex = message.indexOf("ID:", db2Index);
                                if (idIndex != -1)
                                {
                                        int transactionIndex = message.indexOf("Transaction", idIndex);
                                        if (transactionIndex != -1)
                                        {
                                                db2Correlator =  message.substring(idIndex +3, transactionIndex).trim();
                                        }
                                }
                        }
                }



                // set the message, to store any messages greater than 1024 bytes
                // in an extended Data Element
                if (message.length() > 1024) {
                        String temp = message.substring(0, 1024);
                        event.setMsg(temp);
                        event.addExtendedDataElement(createStringEDE("message", message));
                   }
                // else add message
                else if (message.length() > 0) {
                        event.setMsg(message);
                        }
				}
                else { 
                    event.setMsgDataElement ( eventFactory.createMsgDataElement ( ) );
                    event.getMsgDataElement ( ).init ( );
                    event.getMsgDataElement ( ).setMsgId ( "" );
                }

	      if ( isJccRecord )
	              jccLogParser.createMessage( event);


	     if ( (db2Correlator != null) && (db2Correlator.length() >0) )
	     {
	             ContextDataElement context= eventFactory.createContextDataElement();
	             context.setType("DB2_Correlator");
	             context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("DB2_Correlator"));
	             context.setContextValue(db2Correlator);
	             event.addContextDataElement (context);
	     }
	     
	     if ( (pmiRequestMetricsParentCorrelator != null) && (pmiRequestMetricsParentCorrelator.length() >0) )
	     {
	             ContextDataElement context= eventFactory.createContextDataElement();
	             context.setType("PMI_Parent_Correlator");
	             context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("PMI_Parent_Correlator"));
	             context.setContextValue(pmiRequestMetricsParentCorrelator);
	             event.addContextDataElement (context);
	     }
	     
	     if ( (pmiRequestMetricsCurrentCorrelator != null) && (pmiRequestMetricsCurrentCorrelator.length() >0) )
	     {
	             ContextDataElement context= eventFactory.createContextDataElement();
	             context.setType("PMI_Current_Correlator");
	             context.setName("WAS".concat("_").concat(versionNumber).concat("_").concat("PMI_Current_Correlator"));
	             context.setContextValue(pmiRequestMetricsCurrentCorrelator);
	             event.addContextDataElement (context);
	     }
	     
	
	       // the first event after a header becomes the root event referenced by the later events
	
	     if ( isRootEvent )
	     {
	     // rootIndex takes arrayIndex at creation time while rootEvent holds the object itself,
	     // which later events reference through getAssociatedEvent.
	     rootIndex = arrayIndex;
	     rootEvent = event;

	     AssociationEngine associationEngine = eventFactory.createAssociationEngine ( ) ;
	     associationEngine.setId ( Guid.generate ( ) );
	     associationEngine.setType ( "Root" );
	     associationEngine.setName ( "Root" );
	     if ( logger != null )
		       	    logger.trace ( associationEngine );
	     associatedRootEvent.setAssociationEngineInfo ( associationEngine );
	
		String resolvedEventsGlobalInstanceId;
		resolvedEventsGlobalInstanceId = rootEvent.getGlobalInstanceId ( );
	
		// add the resolved event to the associated root event
		 associatedRootEvent.addResolvedEvent ( resolvedEventsGlobalInstanceId );
		 isRootEvent = false;
	   }
	    } catch ( Exception e )
	        {
			// format of line was invalid. Continue parsing. Trap Exception
			this.getExceptionHandler ( ).handleException
					( e,LogParserUtilities.getResourceString ( "LOG_PARSER_CBE_ERROR_" ),
		    		curLineNumber,
		    		originalLine);
	
		}
		return event;
	}

	private AssociatedEvent getAssociatedEvent() {
		
		// Each later event gets its own association with a fresh Root engine whose resolved event
		// is the root's global instance id; rootEvent must already be set, as it is once a root
		// event has been built.
		AssociationEngine associationEngine = eventFactory.createAssociationEngine ( ) ;
	        associationEngine.setId ( Guid.generate ( ) );
	        associationEngine.setType ( "Root" );
	        associationEngine.setName ( "Root" );
		AssociatedEvent returnEvent = eventFactory.createAssociatedEvent ( ) ;
		
		returnEvent.setAssociationEngineInfo ( associationEngine );
		String resolvedEventsGlobalInstanceId  = rootEvent.getGlobalInstanceId ( );
		returnEvent.addResolvedEvent ( resolvedEventsGlobalInstanceId );
		return returnEvent;
	}

	public String getNextLine ( ) throws LogParserException
	{
		try
		{
			// A line read ahead by parseNext is handed back once before any new read.
			if (isLineAlreadyRead)
			{
				isLineAlreadyRead = false;
				return tempLine;
			}
			lineNumber ++;
			// originalLine keeps the raw text for error reports in the other methods; a read
			// failure is reported to the handler.
			originalLine = readALine ( );
		}
		catch (Exception e) {
        this.getExceptionHandler().handleException (
        		e,
        		LogParserUtilities.getResourceString("WAS_TRACE_LOG_PARSER_ERROR_"),
            	curLineNumber,
            	originalLine);
			}
			return originalLine;
		}

}
