/*
 * Turns a message definition into a TDSMessage. The base class stores the object and takes over
 * the reader. It also handles property groups and the common attributes, and adds the message to
 * the model at its closing tag. This class also reads the element reference and the message alias
 * from the message's own start tag. Other child tags get only the base handling.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSMessage;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSMessageSAXHandler
    extends TDSObjectSAXHandler
    implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl
{
 
    public static final String copyright =
        "Licensed Material - Property of IBM " //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Same object as fTDSObject, typed as a message; set in startObject.
     */
    TDSMessage fTDSMessage = null;
    
    protected TDSConstraintGroupSAXHandler fTDSConstraintGroupSAXHandler = null;


    public TDSMessageSAXHandler(XMLReader parser, MRPSAXTracer tracer, IMSGReport report)
    {
        super(parser,tracer, report);
        fTDSConstraintGroupSAXHandler = new TDSConstraintGroupSAXHandler(parser,tracer, report);
    }
    
    public void startObject(TDSMessage element) throws SAXException
    {
        try
        {
            super.startObject(element);
			// Cannot fail, since the base stores the TDSMessage passed in.
			fTDSMessage = (TDSMessage)fTDSObject;
        }
        catch (SAXException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            fTDSReport.addException("TDSMessageSAXHandler::startObject", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
    }

    public void startElement(String uri, String localName, String qname, Attributes attrs) throws SAXException
    {
        try
        {
        	// Runs first so the label, uuid and other common attributes are set before the
        	// message-specific ones.
        	super.startElement(uri, localName, qname, attrs);
            // The kind comes from the stored object, so this matches only the message's own start
            // tag.
            if (qname.equals(getTDSObjectKind()))
            {
                fTDSMessage.setElementRef(attrs);
                fTDSMessage.setMessageAlias(attrs);
            }
  		}
  		catch (SAXException e)
  		{
  		      throw e;
  		}
  		catch (Exception e)
  		{
  		      fTDSReport.addException("TDSMessageSAXHandler::startElement", e); //$NON-NLS-1$
  		      throw new SAXException(e);
  		}
	 }
    
}
