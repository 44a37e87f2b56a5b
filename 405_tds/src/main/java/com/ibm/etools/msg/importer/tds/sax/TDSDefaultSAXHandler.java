/*
 * Base for the TDS SAX handlers, holding the reader, tracer and report that every subclass uses.
 * It also implements the handover of the reader's content handler. becomeSAXContentHandler saves
 * the current handler and installs this one. restoreSAXContentHandler reinstates the saved one.
 * Because each handler saves whichever handler was active, nested handlers unwind like a stack
 * when each calls restore once at its closing tag.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class TDSDefaultSAXHandler
    extends DefaultHandler
    implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl
{

    public static final String copyright =
        "Licensed Material - Property of IBM " //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    protected XMLReader fXMLReader = null;	

    protected MRPSAXTracer fMRPSAXTracer = null;	

	protected IMSGReport fTDSReport = null;
    protected ContentHandler fParentHandler = null;
 	/**
 	 * False until a subclass's first start event and reset at its closing tag; subclasses use it
 	 * to skip tracing the forwarded opening tag.
 	 */
 	protected boolean fTrace = false;
 

	public TDSDefaultSAXHandler(XMLReader parser,MRPSAXTracer tracer, IMSGReport report)
	{	
		super();
		fXMLReader 				= parser;
		fMRPSAXTracer 				= tracer;
		fTDSReport	                = report;
 	}

 	public void becomeSAXContentHandler() { 	    
        // Must be read before setContentHandler below, or the saved handler would be this one.
        fParentHandler = fXMLReader.getContentHandler();
	    fXMLReader.setContentHandler(this);
	}
    
	public void restoreSAXContentHandler() { 	
        fXMLReader.setContentHandler(fParentHandler);
        // Cleared so this handler holds no reference to the parent once control is back.
        fParentHandler = null;
    }

}
