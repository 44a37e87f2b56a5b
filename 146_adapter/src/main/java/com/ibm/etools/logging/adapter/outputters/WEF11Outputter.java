package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.ac.events.extendedwef1_1.serialization.EventFormatter;
import com.ibm.etools.logging.adapter.util.Messages;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Writes each non-null event as one line of Extended WEF 1.1 XML to a single file, built from the
 * configured directory and file name when update() runs.
 */
public class WEF11Outputter extends Outputter implements IOutputter
{

    // BEGIN: ********   Attributes  *******
    private String directory = null;  // Name of directory of WEF 1.1 log file
    private String fileName = null;    // Name of WEF 1.1 log file
    protected String rawLogFileName = null;  // Full path name of log file
    protected FileWriter fw = null;                //For writing logs into a file
    // END: ********  Attributes  ********
    
    //------------------------------------------------------------------------
    //
    //                        Update Outputter Section
    //
    //------------------------------------------------------------------------
    //   These methods are overridden from the base class to allow the
    //   outputter to set the required user configuration parameters.
    //
    //------------------------------------------------------------------------
    
   
    /* (non-Javadoc)
     * @see org.eclipse.hyades.logging.adapter.IOutputter#update()
     */
    public void update() throws AdapterInvalidConfig
    {
        super.update();

        String directoryName = getDirectory();
        String fName = getFileName();

       Hashtable outputterProperties = getProperties();
       
        if( outputterProperties != null && !outputterProperties.isEmpty() )
        {
           // Once any property is present, both values come only from the properties, so a key
           // that is absent leaves the value null even when a setter gave one before.
           directoryName = (String)(outputterProperties.get(Messages.getString("IBMGAOutputterDirectoryAttributeName")));
           fName = (String)(outputterProperties.get(Messages.getString("IBMGAOutputterFileNameAttributeName")));
        } 

        // The directory and the file name must both be non-empty; neither is changed before this
        // check passes.
        if ( directoryName == null || directoryName.length() == 0 || fName == null || fName.length() == 0)
            // Invalid configuration of parameters
        {
            throw new AdapterInvalidConfig( Messages.getString("IBMWEF11Outputter_Invalid_Config_File_ERROR_") );
        }
        
        //Valid input. Set in class variables
        setDirectory( directoryName );          
        setFileName( fName );
        
        //prepare file for writing
        prepareFile();
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.hyades.logging.adapter.IOutputter#processEventItems(java.lang.Object[])
     */
    public Object[] processEventItems(Object[] msgs)
    {
        if( msgs == null )
            return null;
        else
            return processCBEs( (CommonBaseEvent[]) msgs );
    }
    
    
    //------------------------------------------------------------------------
    //
    //                       Utility Section
    //
    //------------------------------------------------------------------------

    /**
     * Output the WEF11 messages.
     */
    private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events)
    {
        // This counts the events that were written, but the method still returns the whole input
        // array.
        int cbesReturned = 0;
        String outstr = null; 
        
        if (events == null)
        {
            return events;
        }
        
        for (int i = 0; i < events.length; i++)
        {
            // A null slot is skipped, so it is neither written nor counted.
            if (events[i] == null)
                continue;
            
            try 
            {
                //Convert to Extended WEF 1.1 format
                outstr = EventFormatter.toXML( EventFormatter.toManagementEvent(events[i]), true);
                
                // A null result from the formatter is dropped without being counted or logged.
                if (outstr != null)
                {   //log to WEF1.1 file
                    writeToFile (outstr);

                    //Valid WEF 1.1 message written to outputter log file
                    incrementItemsProcessedCount();
                    cbesReturned++;
                }
            }
            catch (IOException ioe)
            {
                //Error writing WEF 1.1 file
                CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
                event.getMsgDataElement().setMsgCatalogId("IBMWEF11Outputter_Write_ERROR_");
                // The tokens are the outputter id, the full file path and the I/O message; this
                // event only goes to the log, and the loop moves on to the next event.
                event.getMsgDataElement().setMsgCatalogTokensAsStrings(new String[]{getUniqueID(), rawLogFileName, ioe.getMessage()});
                event.setSeverity(CommonBaseEvent.COMMONBASEEVENT_SEV_FATAL);
                log(event);
            }
            catch (java.lang.NullPointerException npe)
            {
                //Some field was null
                CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
                event.getMsgDataElement().setMsgCatalogId("IBMWEF11Outputter_GENERAL_ERROR_");
                event.getMsgDataElement().setMsgCatalogTokensAsStrings(new String[]{getUniqueID(), rawLogFileName, npe.toString()});
                event.setSeverity(CommonBaseEvent.COMMONBASEEVENT_SEV_FATAL);
                log(event);
            }
            catch (AdapterException ae)
            {
                //Error creating file
                return events;  //Exception already handled by setFileWriter()
            }
        }
        
        return events;
    }

    /**
     * Write Mgmt Event to file
     */
    protected void writeToFile(String event) throws IOException, AdapterException
    {
        // The writer is opened lazily if prepareFile() has not run or the writer was cleared.
        if (fw == null)
            setFileWriter();
        
        fw.write(event);
        fw.write("\n");            //one event per line
        // Flushing after every event keeps the file current, at the cost of one flush per event.
        fw.flush();
    }
    
    protected void setFileWriter() throws AdapterException
    {
        // Initiates the file writer to specified location
        try
        {
            // A FileWriter built from a path alone truncates any existing file, so each call
            // starts the log empty.
            fw = new FileWriter(rawLogFileName);
        }
        catch (java.io.IOException ioe)
        {
            CommonBaseEvent event = getEventFactory().createCommonBaseEvent();
            event.getMsgDataElement().setMsgCatalogId("IBMWEF11Outputter_File_Create_ERROR_");
            event.getMsgDataElement().setMsgCatalogTokensAsStrings(new String[]{getUniqueID(), rawLogFileName, ioe.getMessage()});
            event.setSeverity(CommonBaseEvent.COMMONBASEEVENT_SEV_FATAL);
            log(event);
            // The failure is both logged as a fatal event and thrown, so the caller must not log
            // it again.
            throw new AdapterException( Messages.getString("IBMWEF11Outputter_File_Create_ERROR_", getUniqueID(), rawLogFileName, ioe.getMessage()) );
        }
    }
    
    //------------------------------------------------------------------------
    //
    //                             Getter/Setter Section
    //
    //------------------------------------------------------------------------
    public final String getDirectory() {return directory;}
    public final String getFileName() { return fileName;}
    
    public final void setDirectory( String directoryName ) {directory = directoryName;}
    public final void setFileName( String aFileName) {fileName = aFileName;}

    // Checks the validity of file location. Creates the file at the specified location.
    protected void prepareFile() throws AdapterInvalidConfig
    {
        // The separator follows the platform, for example "/" or "\\".
        String pathSeparator = System.getProperty("file.separator");

        //Make sure the input directory has file separator
        if (getDirectory().endsWith(pathSeparator))
            rawLogFileName = ( getDirectory() + getFileName() );
        else
            rawLogFileName = ( getDirectory() + pathSeparator + getFileName() );
        
        // If all is well, the following call creates the file at the specified location.
        try
        {
            setFileWriter();
        }
        catch (AdapterException ae)
        {
            // A file that cannot be created is reported as a configuration error, so update()
            // fails.
            throw new AdapterInvalidConfig(ae);
        }
    }
}
