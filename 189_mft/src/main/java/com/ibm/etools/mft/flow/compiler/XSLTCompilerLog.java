/*
 * Builds two byte logs, a service log and a user log, for one named file, and writes a whole log
 * to a caller's stream on each generate call. generateServiceLog and generateUserLog apply the
 * same logic to separate buffers. Severity 0 sets the buffer to a localized success line naming
 * the file, 4 to a localized failure line followed by the details, and 1 to the details alone; any
 * other severity writes the buffer as it already is. updateSvcLogWithException only appends a
 * message and a stack trace to the service buffer and writes nothing, so its text reaches a stream
 * only through a later generateServiceLog call.
 */
package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.trace.TraceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class XSLTCompilerLog implements BARConstants, IBARNLConstants
{
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006" +
        " - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use," +
        "duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    /**
     * Both buffers start as ByteBuffer(0) in the constructor and keep their content across calls,
     * so service and user output can differ.
     */
    private ByteBuffer serviceLogBuffer, userLogBuffer;
    /**
     * The file name substituted into the success and failure messages.
     */
    private String   fileName;
    private BARPlugin barPlugin = BARPlugin.getInstance();

    public XSLTCompilerLog(String fName)
    {
        fileName = fName;

        userLogBuffer = new ByteBuffer(0);
        serviceLogBuffer = new ByteBuffer(0);
    }

    // severity: 0 = success summary, 4 = failure summary plus details, 1 = details only
    public void generateServiceLog(OutputStream log_stream, int severity, String details)
    {
        TraceFactory.eINSTANCE.entry(this.getClass(), "generateServiceLog",
                        new Object[]{log_stream, new Integer(severity), details});

        if (severity == 0)
        {
            StringBuffer buffer = new StringBuffer("\n");
            // The message key is resolved through the plugin with fileName as its only argument
            // and wrapped in newlines, giving "\n<message>\n"; getBytes then encodes it with the
            // platform default charset.
            buffer.append(barPlugin.getString("BrokerArchiveFile.success",new String[]{fileName}));
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            serviceLogBuffer.setBuffer(sumMessage);
        }
        else if (severity == 4)
        {
            StringBuffer buffer = new StringBuffer("\n");
            buffer.append(barPlugin.getString("BrokerArchiveFile.failure",new String[]{fileName}));
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            serviceLogBuffer.setBuffer(sumMessage);

            // A null details value at severity 4 leaves only the failure line; otherwise the
            // details and a newline follow it, so fileName "a.xsl" and details "x" give
            // "\n<failure message for a.xsl>\nx\n".
            if (details != null)
            {
                byte[] msgPart = (new StringBuffer(details)).append("\n").toString().getBytes();
                serviceLogBuffer.append(msgPart, msgPart.length);
            }
        }
        else if(severity == 1)
        {
        	StringBuffer buffer = new StringBuffer("\n");
            // Unlike severity 4, this branch has no null check: StringBuffer.append of a null
            // String adds the text "null", so severity 1 with null details yields "\nnull\n".
            buffer.append(details);            
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            serviceLogBuffer.setBuffer(sumMessage);
        }
        
        try
        {
            // Writes all of the buffer's current content; with a severity other than 0, 1 or 4,
            // that is whatever earlier calls left in it.
            log_stream.write(serviceLogBuffer.getBytes());
        }
        catch (IOException e)
        {
        	// The IOException is only reported through FFDC tracing and is not rethrown, so the
        	// caller cannot tell that the write failed.
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
        }

        TraceFactory.eINSTANCE.exit(this.getClass(), "generateServiceLog");
    }

    // severity: 0 = success summary, 4 = failure summary plus details, 1 = details only
    public void generateUserLog(OutputStream log_stream, int severity, String details)
    {
        TraceFactory.eINSTANCE.entry(this.getClass(), "generateUserLog",
                        new Object[]{log_stream, new Integer(severity), details});

        if (severity == 0)
        {
            StringBuffer buffer = new StringBuffer("\n");
            buffer.append(barPlugin.getString("BrokerArchiveFile.success",new String[]{fileName}));
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            userLogBuffer.setBuffer(sumMessage);
        }
        else if (severity == 4)
        {
        	StringBuffer buffer = new StringBuffer("\n");
            buffer.append(barPlugin.getString("BrokerArchiveFile.failure",new String[]{fileName}));
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            userLogBuffer.setBuffer(sumMessage);

            if (details != null)
            {
                byte[] msgPart = (new StringBuffer(details)).append("\n").toString().getBytes();
                userLogBuffer.append(msgPart, msgPart.length);
            }
        }
        else if(severity == 1)
        {
        	StringBuffer buffer = new StringBuffer("\n");
            buffer.append(details);            
            buffer.append("\n");
            byte[] sumMessage = buffer.toString().getBytes();
            userLogBuffer.setBuffer(sumMessage);
        }

        try
        {
            log_stream.write(userLogBuffer.getBytes());
        }
        catch (IOException e)
        {
        	TraceFactory.eINSTANCE.FFDC(this.getClass(), e);
        }

        TraceFactory.eINSTANCE.exit(this.getClass(), "generateUserLog");
    }

    /** Update the service log with xslt compiler exception details
      * Method takes a message string and a generated exception and logs 
      * these to the services log buffer
      * @param message the message to log
      * @param e the generated exception
      */
    public void updateSvcLogWithException (String message, Exception e)
    {
        TraceFactory.eINSTANCE.entry(this.getClass(), "updateSvcLogWithException", new Object[]{message, e});

        // message must not be null, or getBytes throws; no separator is added, so the stack trace
        // text follows the message directly.
        byte[] tempBytes = message.getBytes();
        serviceLogBuffer.append(tempBytes, tempBytes.length);

        //Write exception stack trace into the service log buffer
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The stack trace is captured in memory through a PrintStream, so it can be appended as
        // bytes instead of going to standard error.
        e.printStackTrace(new PrintStream(bos));
        tempBytes = bos.toByteArray();
        serviceLogBuffer.append(tempBytes, tempBytes.length);
        TraceFactory.eINSTANCE.exit(this.getClass(), "updateSvcLogWithException");
	}
}
