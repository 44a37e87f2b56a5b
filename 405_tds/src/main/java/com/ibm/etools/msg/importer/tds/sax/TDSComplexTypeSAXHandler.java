/*
 * Turns a complex type element and its TypeMember children into a TDSComplexType. startObject lets
 * the base class store the object and take over the reader, then keeps a typed reference to it.
 * startElement runs the base logic first, which covers tracing, property groups and the common
 * attributes. It then reads composition and content from the type's own start tag. Each TypeMember
 * is created on the model and handed to a member handler. The base endElement adds the type to the
 * model and gives the reader back.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSComplexType;
import com.ibm.etools.msg.importer.tds.model.TDSTypeMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSComplexTypeSAXHandler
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
     * Same object as fTDSObject, typed as a complex type; set in startObject and null before it.
     */
    TDSComplexType fTDSComplexType = null;

    /**
     * Built once in the constructor and reused for every TypeMember this handler meets.
     */
    protected TDSTypeMemberSAXHandler fTDSTypeMemberSAXHandler = null;


    public TDSComplexTypeSAXHandler(XMLReader parser, MRPSAXTracer tracer, IMSGReport report)
    {
        super(parser,tracer, report);
        fTDSTypeMemberSAXHandler = new TDSTypeMemberSAXHandler(parser,tracer, report);
    }
    
    public void startObject(TDSComplexType compound) throws SAXException
    {
        try
        {
            super.startObject(compound);
            // The parameter is a TDSComplexType and the base stores it unchanged, so this cast
            // cannot fail.
            fTDSComplexType = (TDSComplexType)fTDSObject;
        }
        catch (SAXException e)
        {
            // SAX errors pass through as they are, so only other failures are reported here and
            // wrapped.
            throw e;
        }
        catch (Exception e)
        {
            fTDSReport.addException("TDSComplexTypeSAXHandler::startObject", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
    }

    public void startElement(String uri, String localName, String qname, Attributes attrs) throws SAXException
    {
        try
        {
            super.startElement(uri, localName, qname, attrs);
            // getTDSObjectKind reads fTDSObject, so startObject must have run before any element
            // arrives.
            if (qname.equals(getTDSObjectKind()))
            {
                fTDSComplexType.setTypeComposition(attrs);
                fTDSComplexType.setTypeContent(attrs);
            }
            else if (qname.equals("TypeMember")) { //$NON-NLS-1$
            	TDSTypeMember  typeMember = (TDSTypeMember)fTDSComplexType.createTypeMember(qname);
            	fTDSTypeMemberSAXHandler.startObject(typeMember);
                // The parser already delivered this start event to this handler, so it is
                // forwarded for the member handler to see its own opening tag.
                fTDSTypeMemberSAXHandler.startElement(uri, localName, qname, attrs);
            }
        }
        catch (SAXException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            fTDSReport.addException("TDSComplexTypeSAXHandler::startElement", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
    }
}
