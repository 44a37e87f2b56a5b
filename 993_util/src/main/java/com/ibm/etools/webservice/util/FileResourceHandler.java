/*
 * Parses one file into a DOM document with a validating Parser and turns parser problems into
 * checker results. Fatal errors stop the parse by throwing a SAXException with a formatted
 * message. Errors are recorded at level 3 and warnings at level 2, both as PARSING_ERROR, and the
 * parse goes on. Element positions are read back from node user data, and -1 means no position was
 * stored.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.apache.xerces.dom.NodeImpl;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FileResourceHandler
{
    private File file;

    private String resource;

    private boolean validateXhtml;

    private ArrayList checkList;

    public FileResourceHandler( File file, String resource, ArrayList checkList)
    {
        this.file = file;
        this.resource = resource;
        this.checkList = checkList;
        // Taken once here, so later changes to the global setting do not reach this handler.
        validateXhtml = DADXEnvChecker.validateXhtml;
    }


    /**
     * An inner class, so it writes to the enclosing handler's checkList and reads its resource and
     * validateXhtml fields.
     */
    private class ParsingErrorHandler implements ErrorHandler
    {
        public void fatalError( SAXParseException spe) throws SAXException
        {
            Object[] args = { new Integer( spe.getLineNumber()), new Integer( spe.getColumnNumber()), spe.getSystemId() };
            String msg = MessageFormat.format( DADXEnvChecker.msgResources.getString( "fatalError"), args);
            msg += " " + spe.getMessage();
            // Throwing here aborts the parse; DADXContentChecker.check then turns the message into
            // an EXCEPTION result.
            throw new SAXException( msg);
        }

        public void error( SAXParseException spe) 
		{
			String systemId = spe.getSystemId();
			// When XHTML validation is off, errors whose system id contains "xhtml" are dropped;
			// errors with a null system id are always kept.
			if( !validateXhtml)
			{
				if( systemId != null && systemId.indexOf( "xhtml") != -1)
					return;
			}
			
            Object[] args = { new Integer( spe.getLineNumber()), new Integer( spe.getColumnNumber()), spe.getSystemId() };
            String msg = MessageFormat.format( DADXEnvChecker.msgResources.getString( "nonValidDoc"), args);
            msg += " " + spe.getMessage();
            Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR") + " " + msg);
            checkList.add(new BasicCheckerResult(resource, DADXEnvChecker.PARSING_ERROR, 3, spe.getLineNumber(),
                                                 spe.getColumnNumber(), msg));
		}

        public void warning( SAXParseException spe) 
		{
			String systemId = spe.getSystemId();
			if( !validateXhtml)
			{
				if( systemId != null && systemId.indexOf( "xhtml") != -1)
					return;
			}
            Object[] args = { new Integer( spe.getLineNumber()), new Integer( spe.getColumnNumber()), systemId };
            String msg = MessageFormat.format( DADXEnvChecker.msgResources.getString( "warning"), args);
            msg += " " + spe.getMessage();
            Check_install.printOutput(DADXEnvChecker.msgResources.getString("WARNING") + " " + msg);
            checkList.add(new BasicCheckerResult(resource, DADXEnvChecker.PARSING_ERROR, 2, spe.getLineNumber(),
                                                 spe.getColumnNumber(), msg));
        }
    }


    /**
     * The casts require Parser to be a DOMParser subclass; parse errors reach the checkList
     * through the handler installed before parse is called.
     */
    public Document getDocumentFromResource( boolean validating, String schemaLocation)
    throws Exception
    {
        Document document = null;

        Parser parser = new Parser( validating, schemaLocation);
		((DOMParser) parser).setErrorHandler(new ParsingErrorHandler());
		((DOMParser) parser).parse(file.getAbsolutePath());
		document = ((AbstractDOMParser) parser).getDocument();

        // A parse that produces no document is reported by throwing, so callers never receive
        // null.
        if( document == null)
               throw new Exception( DADXEnvChecker.msgResources.getString( "parsingFailed"));
		return document;
    }

    public int getLineNumber( Element element)
	{
		// Expects a Xerces NodeImpl carrying an Integer under "line"; when none is stored, it
		// returns -1, the same value used for results that have no position.
		Integer line = (Integer) ((NodeImpl) element).getUserData("line");
		return (line == null) ? -1 : line.intValue();
	}	

    public int getColumnNumber( Element element)
	{
        // Same lookup as getLineNumber, under "column", also returning -1 when nothing is stored.
        Integer column = (Integer) ((NodeImpl) element).getUserData("column");
		return (column == null) ? -1 : column.intValue();
	}	
}
