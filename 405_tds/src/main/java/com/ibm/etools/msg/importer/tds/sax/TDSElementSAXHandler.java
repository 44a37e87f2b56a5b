/*
 * Turns an element definition into a TDSElement. The base class stores the object, takes over the
 * reader, handles property groups and the common attributes, and adds the element to the model at
 * its closing tag. This class also reads the type reference, nillable flag, default value and
 * interpret-value-as setting from the element's own start tag. Each ConstraintGroup child is
 * created on the element and passed, with its opening event, to a constraint-group handler. That
 * handler holds the reader until the group closes.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSConstraintGroup;
import com.ibm.etools.msg.importer.tds.model.TDSElement;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSElementSAXHandler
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
     * Same object as fTDSObject, typed as an element; set in startObject.
     */
    TDSElement fTDSElement = null;

    /**
     * Created once and reused for every ConstraintGroup under any element this handler parses.
     */
    protected TDSConstraintGroupSAXHandler fTDSConstraintGroupSAXHandler = null;


    public TDSElementSAXHandler(XMLReader parser, MRPSAXTracer tracer, IMSGReport report)
    {
        super(parser,tracer, report);
        fTDSConstraintGroupSAXHandler = new TDSConstraintGroupSAXHandler(parser,tracer, report);
    }
    
    public void startObject(TDSElement element) throws SAXException
    {
        try
        {
            super.startObject(element);
			// Cannot fail, since the base stores the TDSElement passed in.
			fTDSElement = (TDSElement)fTDSObject;
        }
        catch (SAXException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            fTDSReport.addException("TDSElementSAXHandler::startObject", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
    }

    public void startElement(String uri, String localName, String qname, Attributes attrs) throws SAXException
    {
        try
        {
        	// Runs first so tracing and the common attributes are handled before the
        	// element-specific checks below.
        	super.startElement(uri, localName, qname, attrs);
  			// Checked before the object kind, so a ConstraintGroup tag always goes to the
  			// sub-handler.
  			if (qname.equals("ConstraintGroup")) { //$NON-NLS-1$
                TDSConstraintGroup constraintGroup = fTDSElement.createConstraintGroup();
                // Now lets give this object to the subparser to parse out with SAX
                fTDSConstraintGroupSAXHandler.startObject(constraintGroup);
                // The constraint-group handler gets the same opening event, because the parser
                // already gave it to this handler.
                fTDSConstraintGroupSAXHandler.startElement(uri, localName, qname, attrs);
            }				
            else if (qname.equals(getTDSObjectKind()))
            {
                // Only the element's own start tag carries these attributes; for other tags only
                // the base logic applies.
                fTDSElement.setTypeRef(attrs);
                fTDSElement.setIsNillable(attrs);
                fTDSElement.setDefaultValue(attrs);
                fTDSElement.setInterpretValueAs(attrs);
            }
  		  }
  		  catch (SAXException e)
  		  {
  		      throw e;
  		  }
  		  catch (Exception e)
  		  {
  		      fTDSReport.addException("TDSElementSAXHandler::startElement", e); //$NON-NLS-1$
  		      throw new SAXException(e);
  		  }
     }
    
}
