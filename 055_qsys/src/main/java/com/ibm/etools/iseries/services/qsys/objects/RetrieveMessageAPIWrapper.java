/*
 * Retrieves message descriptions from a host message file by calling the QMHRTVM program through
 * ProgramCall. The constructor fills in the fixed parameters once. Each public method then sets
 * the message ID and the selection keyword in slots 3 and 10, and calls run. run parses the
 * returned bytes into a description built by the factory. The last ID parsed is kept, so
 * getFirstMessage followed by repeated getNextMessage calls walks through the file.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.ProgramParameter;
import com.ibm.etools.iseries.comm.ISeriesAPIErrorCodeException;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;

/**
 * A wrapper class for the retrieve message API (QMHRTVM).
 */
public class RetrieveMessageAPIWrapper 
{
    public static String copyright =
    	"(C) Copyright Example Vendor 2008.";

    /**
     * Byte size of the receiver buffer in parms[0], also passed to the program as the receiver
     * length in parms[1].
     */
    private static final int MAX_MESSAGE_SIZE = 5102;

    private AS400                _as400;
    private IQSYSMessageFile 	 _file;
    private String 				 _previousID;
    private IQSYSFactory         _factory;
    private ProgramCall          pgm;
    /**
     * Thirteen program parameters. init fills every slot except 3, 9 and 10, which are set on each
     * call.
     */
    private ProgramParameter[]   parms = new ProgramParameter[13];
    private AS400Bin4 bin4 = new AS400Bin4();
    private AS400Text text7, text8, text10;

    /**
     * Constructor 
     * @param as400	The AS400 system on which to execute the command
     * @param file The message file into which to look
     * @param factory The object factory to use when generating objects 
     */
    public RetrieveMessageAPIWrapper(AS400 as400, IQSYSMessageFile file, IQSYSFactory factory)
    {    	 
        _as400 = as400;
        _file = file;
        _factory = factory;
        
		// Converters for the 7-byte message ID, the 8-byte format name and the 10-byte name and
		// keyword fields.
		text7 =  new AS400Text(7, _as400);
		text8 =  new AS400Text(8, _as400);
		text10 = new AS400Text(10, _as400);

        init();
    }
    
    private void init()
    {
		pgm  = new ProgramCall(_as400);
		
		// Receiver variable
		parms[0] = new ProgramParameter(MAX_MESSAGE_SIZE);

		// Length of receiver variable
		parms[1] = new ProgramParameter(bin4.toBytes(MAX_MESSAGE_SIZE));

		// Format name
		parms[2] = new ProgramParameter(text8.toBytes("RTVM0300"));

		// Message file
		byte[] file = new byte[20];
		// The qualified file name is 20 bytes: the name goes in bytes 0 to 9 and the library in
		// bytes 10 to 19.
		text10.toBytes(_file.getName(),    file, 0);
		text10.toBytes(_file.getLibrary(), file, 10);
		parms[4] = new ProgramParameter(file);

		// Message data
		parms[5] = new ProgramParameter(null);

		// Length of message data
		parms[6] = new ProgramParameter(bin4.toBytes(0));

		// Replace substitution values
		parms[7] = new ProgramParameter(text10.toBytes("*NO"));

		parms[8] = new ProgramParameter(text10.toBytes("*YES"));

		parms[11] = new ProgramParameter(bin4.toBytes(0));
		parms[12] = new ProgramParameter(bin4.toBytes(0));
    }


    public IQSYSMessageDescription getFirstMessage() throws Exception
    {
		// Seven blanks are sent as the ID when selecting with *FIRST.
		parms[3]  = new ProgramParameter(text7.toBytes("       "));
		parms[10] = new ProgramParameter(text10.toBytes("*FIRST"));
    	
		return run();
    }
    
    public IQSYSMessageDescription getNextMessage() throws Exception
    {
    	// No message has been parsed yet, so iteration starts from the first message.
    	if (_previousID == null)
    		return getFirstMessage();
    	
		parms[3]  = new ProgramParameter(text7.toBytes(_previousID));
		parms[10] = new ProgramParameter(text10.toBytes("*NEXT"));
    	
		return run();    	
    }
    
    public IQSYSMessageDescription getMessage(String id) throws Exception
    {
		parms[3]  = new ProgramParameter(text7.toBytes(id));
		parms[10] = new ProgramParameter(text10.toBytes("*MSGID"));    
		return run();
    }
    
    public IQSYSMessageDescription getMessageWithReplacement(String id, String replacement) throws Exception
    {
		parms[3]  = new ProgramParameter(text7.toBytes(id));
		parms[10] = new ProgramParameter(text10.toBytes("*MSGID"));  
		
		// An empty replacement leaves the message-data, length and replace settings at their
		// current values.
		if (replacement.length() > 0)
		{
			AS400Text text = new AS400Text(replacement.length(), _as400);
			parms[5] = new ProgramParameter(text.toBytes(replacement));
			parms[6] = new ProgramParameter(bin4.toBytes(replacement.length()));
			parms[7] = new ProgramParameter(text10.toBytes("*YES"));
		}
		
		return run();
    }
    
    private IQSYSMessageDescription run() throws Exception
    {
        // Error information
        byte[] errorcode = new byte[100];
        // A fresh 100-byte error-code buffer is built on every run, with its leading 4-byte
        // integer set to zero.
        bin4.toBytes(0, errorcode, 0);
        parms[9]  = new ProgramParameter(errorcode, 100);
    	
        // On failure, the first host message becomes an ISeriesAPIErrorCodeException, or a plain
        // Exception is thrown if the program returned no messages.
        if (!pgm.run("/QSYS.LIB/QMHRTVM.PGM", parms))
        {
        	AS400Message[] msgs = pgm.getMessageList();
      	  	if ((msgs != null) && (msgs.length > 0))
                throw new ISeriesAPIErrorCodeException(msgs[0].getID(), msgs[0].getText());
      	  	else
      	  		throw new Exception("Error running host API QMHRTVM");
        }
        
        byte[] retData = parms[0].getOutputData();

        // A zero integer at offset 4 makes the method return null instead of a description.
        if (bin4.toInt(retData, 4) == 0)
        	return null;
        
        int severity = bin4.toInt(retData, 8);
        String id = (String)text7.toObject(retData, 26);
        // Recorded so that a later getNextMessage continues after this ID, whichever method
        // retrieved it.
        _previousID = id;
        
        // Get data length
    	int  replyLength = bin4.toInt(retData, 56);
    	int  textLength  = bin4.toInt(retData, 68);
    	int  helpLength  = bin4.toInt(retData, 80);

    	// Text and help follow the reply bytes, which start at offset 104. For example, with
    	// replyLength 10 and textLength 30, the text is read from offset 114 and the help from
    	// offset 144.
    	String text = ISeriesCodepageConverter.convertHostBytesToClientString(
    			retData, 104 + replyLength, textLength, _as400);
    	String help = ISeriesCodepageConverter.convertHostBytesToClientString(
    			retData, 104 + replyLength + textLength, helpLength, _as400);
    		
        IQSYSMessageDescription message = _factory.createMessageDescription();
        
        message.setID(id);
        message.setText(text);
        message.setHelp(help);
        message.setSeverity(severity);
        message.setFile(_file);
        
        return message;
    }
}
