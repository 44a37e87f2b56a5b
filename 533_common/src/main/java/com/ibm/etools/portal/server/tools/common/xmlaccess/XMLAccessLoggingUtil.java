/*
 * Appends XML access traffic to a UTF-8 text log file: a delegate's configuration, the XML
 * document a request builds, and the document a response carries, each headed by a localized label
 * and the current time. executeWithLogging ties these together by writing the request before
 * executing it and the response afterwards, including the response attached to a failed execution.
 * The default log lives in the debug plugin's state location, and clearDefaultLog removes it. If
 * the file cannot be opened, that entry is skipped without raising an error.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegateAttribute;
import com.ibm.icu.util.Calendar;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;

public class XMLAccessLoggingUtil {

    /**
     * Resolves to xmlaccess.log inside the debug plugin's state location; the file does not have
     * to exist yet.
     */
    public static File getDefaultLogFile(){
        IPath path = WPSDebugPlugin.getInstance().getStateLocation();
        path = path.append("xmlaccess.log");
        return path.toFile();
    }
    
    /**
     * Deleting the default log means the next append starts a fresh file.
     */
    public static void clearDefaultLog(){
        File file = getDefaultLogFile();
        if(file.exists()){
            file.delete();
        }
    }
    
    public static void logDelegate( XMLAccessDelegate delegate, File file ) {
        if(delegate == null || file == null){
            return;
        }
        FileOutputStream out = null;
        PrintWriter writer = null;
        try {
            // Append mode keeps earlier entries, because every log call reopens the same file; if
            // opening fails, the method returns before writing anything.
            out = new FileOutputStream(file, true);
            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))); //$NON-NLS-1$
        } catch (IOException e) {
            return;
        }
        if(writer != null){
            // Each delegate entry starts with a blank-separated rule line, then the timestamp, the
            // delegate id and one line per attribute in the form id = value.
            writer.println();
            writer.println("=================================================================="); //$NON-NLS-1$
            writer.println();
            writer.println(Messages.XMLAccessLoggingUtil_0+Calendar.getInstance().getTime());
            writer.println("ID: "+delegate.getId());  //$NON-NLS-1$
            XMLAccessDelegateAttribute[] attribs = delegate.getAttributes();
            for(int i=0; i<attribs.length; i++){
                writer.println(" Attribute: "+attribs[i].getId()+" = "+attribs[i].getStringValue());//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            writer.println();
            // Closing the writer flushes the buffered text to the stream; errors from closing are
            // ignored.
            try { writer.close(); out.close(); } catch (IOException e) {}
        }
    }
    
    public static void logRequest( IXMLAccessRequest request, File file){
        if(request == null || file == null){
            return;
        }
        FileOutputStream out = null;
        PrintWriter writer = null;
        try {
            out = new FileOutputStream(file, true);
            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))); //$NON-NLS-1$
        } catch (IOException e) {
            return;
        }
        if(writer != null){
            writer.println(Messages.XMLAccessLoggingUtil_3+Calendar.getInstance().getTime());
            Document doc = null;
            // Building the document may throw, so the exception and its stack trace go into the
            // log instead of reaching the caller.
            try{
                doc = request.getDocument();
                if(doc != null){
                    XMLDocumentWriter.write(request.getDocument(), writer);
                }else{
                    writer.println("XML Access Delegate returned a null document"); //$NON-NLS-1$
                }
            }catch(Exception e){
                writer.println("XML Access Delegate threw an exception during document creation:"); //$NON-NLS-1$
                e.printStackTrace(writer);
            }
            writer.println();
            try { writer.close(); out.close(); } catch (IOException e) {}
        }
    }
    
    public static void logResponse( XMLAccessResponse response, File file){
        if(response == null || file == null){
            return;
        }
        FileOutputStream out = null;
        PrintWriter writer = null;
        try {
            out = new FileOutputStream(file, true);
            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(out, "UTF-8"))); //$NON-NLS-1$
        } catch (IOException e) {
            return;
        }
        if(writer != null){
            writer.println(Messages.XMLAccessLoggingUtil_4+Calendar.getInstance().getTime());
            // A response without a document is logged with a localized placeholder message instead
            // of XML.
            if(response.getDocument() != null){
                XMLDocumentWriter.write(response.getDocument(), writer);
                writer.println();
            }else{
                writer.println(Messages.XMLAccessLoggingUtil_5);
            }
            try { writer.close(); out.close(); } catch (IOException e) {}
        }
    }
    
    /**
     * With a null file the request runs without logging; otherwise the request is logged first, so
     * it reaches the log even if execute throws.
     */
    public static XMLAccessResponse executeWithLogging( IXMLAccessRequest request, File file ) throws XMLAccessException {
        if(file == null){
            return request.execute();
        }
        logRequest(request, file);
        try{
            XMLAccessResponse response = request.execute();
            logResponse(response, file);
            return response;
        }catch(XMLAccessException xmlae){
            xmlae.log();
            logResponse(xmlae.getResponse(), file);
            throw xmlae;
        }
    }
    
    /**
     * Logs to the plugin's default log file.
     */
    public static XMLAccessResponse executeWithLogging( IXMLAccessRequest request ) throws XMLAccessException {
        return executeWithLogging(request, getDefaultLogFile());
    }
}
