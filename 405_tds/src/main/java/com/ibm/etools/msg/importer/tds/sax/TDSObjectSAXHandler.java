/*
 * Common SAX handling for one TDS model object, shared by the element, message and complex type
 * handlers. startObject stores the object and makes this handler the reader's content handler.
 * Start tags are traced, except the first one after a reset. The object's own start tag sets its
 * label, uuid, identifier, description and global flag. A TDSPropertyGroup child goes to a
 * property-group handler, which holds the reader until that group closes. At the closing tag
 * matching the object kind, the object is added to the model, the reader goes back to the previous
 * handler and tracing is reset.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSObject;
import com.ibm.etools.msg.importer.tds.model.TDSPropertyGroup;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSObjectSAXHandler
    extends TDSDefaultSAXHandler
    implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl
{
    
    public static final String copyright =
        "Licensed Material - Property of IBM " //$NON-NLS-1$
            + "IA7D (c)Copyright IBM Corp. 2006, 2007 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The object being parsed; every method that reads the object kind needs it set first.
	 */
	protected TDSObject fTDSObject = null;

    /**
     * Created once and reused for every property group of every object this handler parses.
     */
    protected TDSPropertyGroupSAXHandler fTDSPropertyGroupSAXHandler = null;
 

	public TDSObjectSAXHandler(XMLReader parser, MRPSAXTracer tracer, IMSGReport report)
	{	
		super(parser,tracer, report);
		fTDSPropertyGroupSAXHandler = new TDSPropertyGroupSAXHandler(parser,tracer, report);
 	}

 	public void startObject(TDSObject object)
			throws SAXException
	{			
		try
        {
            fTDSObject = object;
            becomeSAXContentHandler();
        }
        catch (Exception e)
        {
            fTDSReport.addException("TDSObjectSAXHandler::startObject", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
 	}
    
 	public void startElement(String uri, String localName, String qname, Attributes attrs)
		throws SAXException
	{ 
 		// The first start after a reset is the opening tag a parent already saw, so tracing begins
 		// with the next one.
 		if (fTrace)
		{ 			
 			fMRPSAXTracer.startElement(getTDSObjectKind(),qname, attrs);
 		}
 		fTrace = true;

 		try
 		{ 			
 			// The property-group handler takes over the reader and then gets the same opening
 			// event to read the group's attributes.
 			if (qname.equals("TDSPropertyGroup")) { //$NON-NLS-1$
                TDSPropertyGroup propertyGroup = (TDSPropertyGroup)fTDSObject.createPropertyGroup();
                // Now lets give this object to the subparser to parse out with SAX
                fTDSPropertyGroupSAXHandler.startObject(propertyGroup);
                fTDSPropertyGroupSAXHandler.startElement(uri, localName, qname, attrs);
 			}
            else if (qname.equals(getTDSObjectKind()))
            {
                fTDSObject.setLabel(attrs);
                fTDSObject.setUuid(attrs);
                fTDSObject.setIdentifier(attrs);
                fTDSObject.setDescription(attrs);
                fTDSObject.setGlobal(attrs);
            }
 		}
 		catch (SAXException e)
 		{
 			throw e;
 		}
 		catch (Exception e)
 		{
 			fTDSReport.addException("TDSObjectSAXHandler::startElement", e); //$NON-NLS-1$
 			throw new SAXException(e);
 		}
		
     }

	/**
	 * Text content of the object's tags is ignored; subclasses that need text override this.
	 */
	public void characters(char[] ch, int offset, int length) throws SAXException
	{
	}

	public void endElement(String uri, String localName, String qname)
		throws SAXException
	{
		fMRPSAXTracer.endElement(getTDSObjectKind(), qname);

		try
		{
			// Only the tag named by the object kind ends the object; other end tags are traced and
			// ignored.
			if (qname.equals(getTDSObjectKind())) {
				fTDSObject.addToModel();
            	// Happens after addToModel, so a failure there leaves this handler in charge of
            	// the reader.
            	restoreSAXContentHandler();
				fTrace = false;
            } 
		}
		catch (Exception e)
		{
			fTDSReport.addException("TDSObjectSAXHandler::endElement", e); //$NON-NLS-1$
			throw new SAXException(e);
		}

	}

    /**
     * Delegates to the stored object, so startObject must have been called first.
     */
    public String getTDSObjectKind()
    {
        return fTDSObject.getTDSObjectKind();
    }
    
    public String getPrintObjectKind()
    {
        return fTDSObject.getPrintObjectKind();
    }

}
