/*
 * Reads a type member's occurrence bounds and member reference from its SAX start tag, on top of
 * the parent handler's shared object handling. Callers pass the member to startObject first, which
 * keeps a typed reference to the parent's current object. startElement then runs the parent's
 * handling and fills in the member only for tags named as the object kind.
 */
package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSTypeMember;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TDSTypeMemberSAXHandler extends TDSObjectSAXHandler implements ContentHandler, DTDHandler, ErrorHandler, ITDSSAXHandlerControl {

    public static final String copyright =
      "Licensed Material - Property of Example Corp " +
      "IA7D " +
      "(c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use," +
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Null until startObject runs, so a startElement call made before it fails inside the try and
     * is reported and wrapped.
     */
    TDSTypeMember fTDSTypeMember = null;

    public TDSTypeMemberSAXHandler(XMLReader xmlreader, MRPSAXTracer mrpsaxtracer, IMSGReport report) {

        super(xmlreader, mrpsaxtracer, report);

    }

    public void startObject(TDSTypeMember tdsTypeMember) throws SAXException {

        try {

            super.startObject(tdsTypeMember);
            fTDSTypeMember = (TDSTypeMember) fTDSObject;

        } catch (Exception e) {
            fTDSReport.addException("TDSTypeMemberSAXHandler::startObject", e); //$NON-NLS-1$
            throw new SAXException(e);
        }
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

        try {

            super.startElement(namespaceURI, localName, qName, atts);

            // Tags with any other name reach only the parent handler.
            if (qName.equals(getTDSObjectKind())) {

                fTDSTypeMember.setMaxOccurs(atts);

                fTDSTypeMember.setMinOccurs(atts);

                fTDSTypeMember.setMemberRef(atts);

            }

        } catch (SAXException se) {
            // Rethrown unwrapped so it is not logged or wrapped twice.
            throw se;
        } catch (Exception e) {
            fTDSReport.addException("TDSTypeMemberSAXHandler::startElement", e); //$NON-NLS-1$
            throw new SAXException(e);
        }

    }

}
