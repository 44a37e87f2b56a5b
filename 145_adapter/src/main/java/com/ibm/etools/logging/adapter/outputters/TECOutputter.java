package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;
import com.tivoli.tec.event_delivery.EDException;
import com.tivoli.tec.event_delivery.TECAgent;
import com.tivoli.tec.event_delivery.TECEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

/**
 * An Outputter which will write CommonBaseEvents out to TEC.
 */
public class TECOutputter extends Outputter implements IOutputter {    
    
    //property keys   
    static private final String KEY_ADAPTER_HOST   = "adapter_host"; //$NON-NLS-1$
    /**
     * These keys are TEC slot names written by convertCBEToTECEvent.
     */
    static private final String KEY_DATE           = "date";         //$NON-NLS-1$
    static private final String KEY_HOSTNAME       = "hostname";     //$NON-NLS-1$
    static private final String KEY_MSG            = "msg";          //$NON-NLS-1$
    static private final String KEY_SEVERITY       = "severity";     //$NON-NLS-1$
    static private final String KEY_SOURCE = "source"; //$NON-NLS-1$
    static private final String KEY_SUB_SOURCE     = "sub_source";   //$NON-NLS-1$

    
    //severity levels     
    static private final String HARMLESS 	= "HARMLESS"; //$NON-NLS-1$
    static private final String WARNING 	= "WARNING";  //$NON-NLS-1$
    static private final String MINOR 		= "MINOR";    //$NON-NLS-1$
    static private final String CRITICAL 	= "CRITICAL"; //$NON-NLS-1$
    static private final String FATAL 		= "FATAL";    //$NON-NLS-1$
    static private final String UNKNOWN 	= "UNKNOWN";  //$NON-NLS-1$
    
    
    //other basic constants
    public final String DEFAULT_CLASS_NAME 	= "CommonBaseEvent"; //$NON-NLS-1$  // TEC event class of origin
    /**
     * This is the class name actually set on every TEC event. DEFAULT_CLASS_NAME is not used.
     */
    public final String DEFAULT_EVENT_NAME 	= "EVENT";  //$NON-NLS-1$
    
    
    
    //TEC Configuration attribute (+) 
    
    //boolean flag, true to set "useConfigFilePathName" property
    private boolean useTECConfigFilePathFlag = false;
    
    //full path name to TEC config file
    private String tecConfigFilePath = "";//$NON-NLS-1$
    
    //We allow specification of fully qualified TEC server name and port numbers
    private String tecServerName = "";//$NON-NLS-1$
    private String tecServerPort = "";//$NON-NLS-1$
    
    //constructor
    public TECOutputter()
    {
        super();
    }

   //TEC Agent 
   private TECAgent    tecAgent;	//TEC Agent
    
	// performance improvements
	private	String	tempStr;	// Temporary String
	/**
	 * This field is reused by convertCBEToTECEvent for each event, so conversion is not safe to
	 * run on several threads at once.
	 */
	private	TECEvent	tecEvent;	// temporary TEC Event


	// end performance improvements

    /**
     * Update Outputter properties
     *
     * @throws AdapterInvalidConfig
     */
    public void update() throws AdapterInvalidConfig
    {
		super.update();
        // The agent is rebuilt on every update, so configuration changes take effect and the
        // previous agent reference is dropped.
        initTECAtent();
    }
    
    /**
     * Builds the TEC agent either from a config file, when the use-config-file property is exactly
     * "true", or from the server and port properties. Every failure logs a severity 60 event
     * before throwing AdapterInvalidConfig. A missing flag property is also treated as invalid.
     */
    public void initTECAtent() throws AdapterInvalidConfig
    {        
        Hashtable properties = getProperties();        
        // if properties are not set, throw invalid outputter error
        if( properties == null || properties.isEmpty() )
        {
        	CommonBaseEvent cbe;
        	cbe = this.getEventFactory().createCommonBaseEvent();
			cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_ERROR_"));//$NON-NLS-1$
			cbe.setSeverity((short)60);
			log(cbe);       
        	throw new AdapterInvalidConfig( Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_ERROR_") );//$NON-NLS-1$
        }
            
        //boolean flag, true to set "useConfigFilePathName" property
        String useConfigFile = (String)properties.get( Messages.getString("IBMGAOutputterTECOutputterUseConfigFileAttributeName") );//$NON-NLS-1$
        if( useConfigFile != null ) 
        {
           // Any value other than "true", including "TRUE", selects the server and port path.
           if(useConfigFile.equals("true")) //$NON-NLS-1$
           {
				setUseConfigFile(true);
			 
				setTECConfigFilePath( (String)properties.get( Messages.getString("IBMGAOutputterTECOutputterConfigFilePathAttributeName") ) );//$NON-NLS-1$
           	  
					// If the path property is absent, the path is null and File throws
					// NullPointerException, which is not caught here.
					File configFile = new File(getTECConfigFilePath());

					//Generate an event to indicate that the file does not exist      
					if (!configFile.exists()) 
					{
						CommonBaseEvent cbe;
						cbe = this.getEventFactory().createCommonBaseEvent();
						cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_ERROR_"));//$NON-NLS-1$
						cbe.setSeverity((short)60);
						log(cbe);
						throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_ERROR_"));//$NON-NLS-1$
					}

					//Generate an event to indicate that the file cannot be read
					if (!configFile.canRead()) 
					{
						CommonBaseEvent cbe;
						cbe = this.getEventFactory().createCommonBaseEvent();
						cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_Read_ERROR_"));//$NON-NLS-1$
						cbe.setSeverity((short)60);
						log(cbe);
						throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_Config_File_Read_ERROR_"));//$NON-NLS-1$
					}
			 
			      	FileReader resourceReader = null;
					try
					{
						resourceReader = new FileReader( getTECConfigFilePath() );
					}
					catch( FileNotFoundException fnfe )
					{
						CommonBaseEvent cbe;
						cbe = this.getEventFactory().createCommonBaseEvent();
						cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",fnfe.toString()));//$NON-NLS-1$
						cbe.setSeverity((short)60);
						log(cbe);
						throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",fnfe.getMessage()));//$NON-NLS-1$
					}

					try
					{
						// Construct the TEC Agent
						tecAgent = new TECAgent(resourceReader, 0, false);
						try
						{
							// The reader is closed only after the agent has been constructed. If
							// the constructor throws EDException, the reader is left open.
							resourceReader.close();
						}
						catch(Exception close)
						{
							CommonBaseEvent cbe;
							cbe = this.getEventFactory().createCommonBaseEvent();
							cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",close.toString()));//$NON-NLS-1$
							cbe.setSeverity((short)60);
							// A failure to close is logged but not fatal, because the agent
							// already exists.
							log(cbe);
						}
					}
					catch( EDException tece )
					{
						CommonBaseEvent cbe;
						cbe = this.getEventFactory().createCommonBaseEvent();
						cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",tece.toString()));//$NON-NLS-1$
						cbe.setSeverity((short)60);
						log(cbe);            
						throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",tece.getMessage()));//$NON-NLS-1$
					}
			}
			else 
			{
				// Missing properties become null and end up as the literal "null" in the generated
				// config text.
				setTECServerName( (String)properties.get( Messages.getString("IBMGAOutputterTECOutputterTECServerAttributeName") ) );//$NON-NLS-1$
				setTECServerPort( (String)properties.get( Messages.getString("IBMGAOutputterTECOutputterTECServerPortAttributeName") ) );//$NON-NLS-1$
            
				//connects to the specified server and port
				try
				{
					// Build the agent configuration in memory from the server name and port
					tecAgent = new TECAgent(new StringReader("ServerLocation=" + getTECServerName() + "\n" + "ServerPort=" + getTECServerPort() + "\n"), 0, false);     //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
				catch( Exception tece )
				{
					CommonBaseEvent cbe;
					cbe = this.getEventFactory().createCommonBaseEvent();
					cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",tece.toString()));//$NON-NLS-1$
					cbe.setSeverity((short)60);
					log(cbe);            
					throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",tece.getMessage()));//$NON-NLS-1$
				}
	      }    
       }
		else
		{
			CommonBaseEvent cbe;
			cbe = this.getEventFactory().createCommonBaseEvent();
			cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_"));//$NON-NLS-1$
			cbe.setSeverity((short)60);
			log(cbe);
			throw new AdapterInvalidConfig(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_"));//$NON-NLS-1$
		}
    }
    
    /**
     * Returns the processed array of CommonBaseEvent objects
     * from the user.
     *
     * @param dataItems an object array
     */    
    public Object[]	processEventItems(Object[] dataItems)
    {        
        //error if null
        if ( dataItems == null ) return null;
        
        // process the cbe events
        return processCBEs( (CommonBaseEvent[])dataItems );        
    }
    
    /**
     * A private function that actually implements the processing of all
     * the CommonBaseEvent objects.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] event)
    {    	       
		// The loop stops at the first exception and returns null, so events later in the batch are
		// not sent. Null entries are skipped. A send result of zero or less is logged at severity
		// 30, but the event still counts as processed.
		if(event == null) return event;

		TECEvent tecEvent = null;
		int	EDresult = 0;
		int countProcessed = 0;

		// iterate through the event objects and:
		// a) get status
		// b) increment progress
		for(int i=0;i<event.length;i++)
		{         
			if( event[i] != null )
			{				
				try
				{ 
                                  		tecEvent = convertCBEToTECEvent(event[i]);
						// If conversion failed, tecEvent is null and this throws, which ends the
						// batch. If update never succeeded, tecAgent is null and also ends the
						// batch this way.
						EDresult = tecAgent.sendEvent(tecEvent.toString(true));
						this.incrementItemsProcessedCount();
						countProcessed++;
					// Log an error message if TECAgent could not send message to the TEC Server
					if(EDresult<=0)
					{
						CommonBaseEvent cbe;
						cbe = this.getEventFactory().createCommonBaseEvent();
						cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Send_Fail_ERROR_"));//$NON-NLS-1$
						cbe.setSeverity((short)30);
						log(cbe);
					}

				}
				catch(Exception exc)
				{
					//The logging of the information of number of events processed
					trace("HyadesGATrace_Component_Processing_End_INFO_",getName(),Integer.toString(countProcessed));//$NON-NLS-1$
					CommonBaseEvent cbe;
					cbe = this.getEventFactory().createCommonBaseEvent();
					cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",exc.toString()));//$NON-NLS-1$
					cbe.setSeverity((short)60);
					log(cbe);
					return null;
				}
				
			}
      } // end for
	//The logging of the information of number of events processed
	trace("HyadesGATrace_Component_Processing_End_INFO_",getName(),Integer.toString(countProcessed));//$NON-NLS-1$
	// return processed list
	return event;   
	}

    /*Convert the CommonBaseEvent to TEC Event*/
    private TECEvent convertCBEToTECEvent(CommonBaseEvent event)
    {
       // Any exception is logged and turned into a null return. The caller then fails when it uses
       // the event.
       ComponentIdentification     source; 
	ComponentIdentification reporter;
	String msgID = ""; //$NON-NLS-1$

	try
	{

	// Check for NULL and return
	if(event == null) return null;                   
        source = event.getSourceComponentId();  
        reporter = event.getReporterComponentId();
					
       tecEvent = new TECEvent();

	// Set the severity     
	tecEvent.setSlot(KEY_SEVERITY, getTECSeverity(event.getSeverity()));

	//set the class name
	tecEvent.setClassName(DEFAULT_EVENT_NAME);

	// Set Adapter host name
	if(reporter!=null) 
	{
	// The adapter host comes from the reporter's location when there is a reporter, otherwise from
	// the source's location. A reporter with a null location does not fall back to the source.
	tempStr = reporter.getLocation();  
	if(tempStr!=null)
	{  	
	tempStr = tempStr.trim(); 
	tecEvent.setSlot(KEY_ADAPTER_HOST, smartQuote(tempStr));
	}
	}
	else if(source!=null)
	{
		tempStr = source.getLocation();
		if(tempStr!=null)
		{  
			tempStr = tempStr.trim(); 
		tecEvent.setSlot(KEY_ADAPTER_HOST, smartQuote(tempStr));
		}
	}
	
	
	// Set sub source name
	if(source!=null) 
	{
	tempStr = source.getSubComponent();  
	if(tempStr !=null)
	{  	
		tempStr = tempStr.trim(); 
		tecEvent.setSlot(KEY_SUB_SOURCE, smartQuote(tempStr));
	}
	}
	// Set source name
	if(source!=null) 
	{
	tempStr = source.getComponent();  
	if(tempStr !=null)
	{  	
		tempStr = tempStr.trim(); 
		tecEvent.setSlot(KEY_SOURCE, smartQuote(tempStr));
	}
	}
	// Set the date slot in TEC format (Event Creation time)
	long dateLong = event.getCreationTimeAsLong();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS"); //$NON-NLS-1$
 	// A creation time of zero or less means unset, so no date slot is written.
 	if(dateLong > 0)
	{
		tecEvent.setSlot(KEY_DATE,smartQuote((formatter.format(new Date(dateLong))).toString()));
    	}

	// Set Message ID
	if(event.getMsgDataElement()!=null)      	
	{
	tempStr = event.getMsgDataElement().getMsgId();    		
	if(tempStr !=null)
	{  	
		msgID = tempStr + ":"; //$NON-NLS-1$
	}
	}

	// Set Adapter Message, prefixed by the message ID if there is one
	tempStr = msgID + event.getMsg();    		
	if(tempStr !=null)
	{  	
		tempStr = tempStr.trim(); 
        	tecEvent.setSlot(KEY_MSG, smartQuote(tempStr)); 	
	}
	
	return tecEvent;

	}
	catch(Exception exc)
	{
		CommonBaseEvent cbe;
		cbe = this.getEventFactory().createCommonBaseEvent();
		cbe.setMsg(Messages.getString("IBMGA_CBE_TECOutputter_Invalid_General_ERROR_",exc.toString()));//$NON-NLS-1$
		cbe.setSeverity((short)60);
		log(cbe);
		return null;
	}
	
	}

		

    /** 
     * A text string can be enclosed by either single or double quotes, but either single or 
     * double quotes internal to the string must be doubled. 
     * <p>
     * Create a string that surrounds the text string with quotes 
     *
     * @param text String to which quotes will be added
     */
    public static String smartQuote(String text) 
    { 
        // Quotes the text for TEC slot syntax. Already quoted text has its inner delimiters
        // doubled. Text containing a space or any of ; { } [ ] ( ) # : ' " is wrapped in single
        // quotes. Other text is returned unchanged. Null or empty text gives ''. For example, it's
        // becomes 'it''s'.
        String     buffer = null;
        
       if(text != null && text.length() > 0) {
            buffer  = text;
            if (buffer.charAt(0) == '\'' && buffer.charAt(buffer.length()-1) == '\'') {
               // This is reached only for a one-character string that is a lone quote. It is
               // wrapped in the other quote kind: ' becomes "'".
               if (buffer.length() < 2) { 
                   buffer = (new StringBuffer("\"").append(buffer).append("\"")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
               } else {
                   buffer = checkImbed(buffer,'\''); 
               }
            }  
            else if (buffer.charAt(0) == '"' && buffer.charAt(buffer.length()-1) == '"') {
               if (buffer.length() < 2) {
               		buffer = (new StringBuffer("'").append(buffer).append("'")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
               } else {
                   buffer = checkImbed(buffer,'"');  
               }
            }   
            else if ((buffer.indexOf(" ")) >= 0 || (buffer.indexOf(";")) >= 0 || //$NON-NLS-1$ //$NON-NLS-2$
                    (buffer.indexOf("{")) >= 0 || (buffer.indexOf("}")) >= 0 ||  //$NON-NLS-1$ //$NON-NLS-2$
                    (buffer.indexOf("[")) >= 0 || (buffer.indexOf("]")) >= 0 ||  //$NON-NLS-1$ //$NON-NLS-2$
                    (buffer.indexOf("(")) >= 0 || (buffer.indexOf(")")) >= 0 ||  //$NON-NLS-1$ //$NON-NLS-2$
                    (buffer.indexOf("#")) >= 0 || (buffer.indexOf(":")) >= 0 ||  //$NON-NLS-1$ //$NON-NLS-2$
                    (buffer.indexOf("'")) >= 0 || (buffer.indexOf("\"")) >= 0)   //$NON-NLS-1$ //$NON-NLS-2$
            {                     
      			buffer = checkImbed((new StringBuffer("'").append(buffer).append("'")).toString(), '\''); //$NON-NLS-1$ //$NON-NLS-2$
            }     
        } else {                             
            buffer = new String("''"); //$NON-NLS-1$
        }	    	
	    return buffer;   	
    } // smartQuote  
  
    //Substring with quotes inside will be enclosed with quotes
    private static String checkImbed(String text, char delimeter) {
      
        StringBuffer buffer = new StringBuffer();

        if(text == null) {
                     buffer.append(""); //$NON-NLS-1$
        } else if (text.length() >= 2) {       
                
                buffer.append(delimeter);
                                
                for (int i = 1; i < text.length() -1; i++) {

                     if (text.charAt(i) == delimeter) {
                            buffer.append(delimeter); 
                     }
                     buffer.append(text.charAt(i));                     
                }                
                buffer.append(delimeter);
        } else {                              
                buffer.append(text);
        }       
        return buffer.toString();  
    } // checkImbed   
    ////////////////////////////////////////////////////////////////////////////////////
    
private String getTECSeverity(short sev)
{
	// Maps CBE severity bands of ten to TEC levels, with 10 to 29 treated as harmless. Values
	// below 10, from 70 up, or negative map to UNKNOWN.
	if(sev>=10 && sev<=29)          // Information
		return HARMLESS;            // HARMLESS
	else if(sev>=30 && sev<=39)     // Warning
		return WARNING;             // WARNING
	else if(sev>=40 && sev<=49)     // Error
		return MINOR;               // MINOR
	else if(sev>=50 && sev<=59)     // Severe
		return CRITICAL;            // CRITICAL
	else if(sev>=60 && sev<=69)     // Fatal
		return FATAL;               // FATAL
        else
            return UNKNOWN;         // UNKNOWN
}

// gets

private boolean useConfigFile()
{
   return useTECConfigFilePathFlag;
}

private void setUseConfigFile(boolean useFile)
{
   useTECConfigFilePathFlag = useFile;
}

// end gets

// accessor methods

private String getTECConfigFilePath()
{
    return tecConfigFilePath;
}

private void setTECConfigFilePath(String path)
{
    tecConfigFilePath = path; 
}

private String getTECServerName()
{
    return tecServerName;
}

private void setTECServerName(String server)
{
    tecServerName =server;
}

private String getTECServerPort()
{
    return tecServerPort;
}

private void setTECServerPort(String port)
{
    tecServerPort = port;
}

// end accessor methods

}
