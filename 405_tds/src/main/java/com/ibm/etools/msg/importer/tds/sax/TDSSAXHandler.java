package com.ibm.etools.msg.importer.tds.sax;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.tds.model.TDSComplexType;
import com.ibm.etools.msg.importer.tds.model.TDSElement;
import com.ibm.etools.msg.importer.tds.model.TDSMessage;
import com.ibm.etools.msg.importer.tds.model.TDSModel;
import com.ibm.etools.msg.mrp.importer.utils.MRPSAXTracer;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DTDHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Top-level dispatcher for a TDS document: it routes each recognised tag to the delegate for its
 * kind and records parse problems in the report and the model.
 */
public class TDSSAXHandler extends DefaultHandler implements ContentHandler, DTDHandler, ErrorHandler {

    public static final String copyright =
      "Licensed Material - Property of Example Corp " +
      "IA7D " +
      "(c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use," +
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    private TDSModel fTDSModel = null;

    protected XMLReader fXMLReader = null;

    protected MRPSAXTracer fMRPSAXTracer = null;

    protected TDSElementSAXHandler fTDSElementSAXHandler = null;

    protected TDSComplexTypeSAXHandler fTDSComplexTypeSAXHandler = null;

    protected TDSMessageSAXHandler fTDSMessageSAXHandler = null;

    protected IMSGReport fTDSReport = null;

    /**
     * All three delegates share one reader, tracer and report, so the trace output and the report
     * entries from every delegate appear in a single stream.
     */
    public TDSSAXHandler(XMLReader xmlreader, TDSModel tdsmodel, IMSGReport report, boolean trace) {

        super();

        fXMLReader = xmlreader;
        fTDSModel = tdsmodel;
        fTDSReport = report;
        fMRPSAXTracer = new MRPSAXTracer(trace);
        fTDSElementSAXHandler = new TDSElementSAXHandler(fXMLReader, fMRPSAXTracer, fTDSReport);
        fTDSComplexTypeSAXHandler = new TDSComplexTypeSAXHandler(fXMLReader, fMRPSAXTracer, fTDSReport);
        fTDSMessageSAXHandler = new TDSMessageSAXHandler(fXMLReader, fMRPSAXTracer, fTDSReport);

    }

    public void startDocument() throws SAXException {

        fMRPSAXTracer.startDocument();
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

        try {

            // Only the qualified name is compared, so a prefixed tag such as "x:Element" falls
            // through to the ignored branch, and the namespace URI plays no part in dispatch.
            if (qName.equals("Element")) {
                fMRPSAXTracer.startElement(qName, qName, atts);
                // We are sure this is an Element
                TDSElement tdsElement = fTDSModel.createElement(qName);
                // Pass in the TDSObject before the startElement call as it includes the SET for the setTDSObjectKind()
                // method.  All attribute parsing for an Element obvisouly requires that this is done first.
                fTDSElementSAXHandler.startObject(tdsElement);
                fTDSElementSAXHandler.startElement(namespaceURI, localName, qName, atts);
            } else if (qName.equals("ComplexType")) {
                fMRPSAXTracer.startElement(qName, qName, atts);
                // We are sure this is a ComplexType
                TDSComplexType tdsComplexType = fTDSModel.createComplexType(qName);
                // Pass in the TDSObject before the startElement call as it includes the SET for the setTDSObjectKind()
                // method.  All attribute parsing for a ComplexType obvisouly requires that this is done first.
                fTDSComplexTypeSAXHandler.startObject(tdsComplexType);
                fTDSComplexTypeSAXHandler.startElement(namespaceURI, localName, qName, atts);
            } else if (qName.equals("Message")) {
                fMRPSAXTracer.startElement(qName, qName, atts);
                // We are sure this is a Message
                TDSMessage tdsMessage = fTDSModel.createMessage(qName);
                // Pass in the TDSObject before the startElement call as it includes the SET for the setTDSObjectKind()
                // method.  All attribute parsing for a Message obvisouly requires that this is done first.
                fTDSMessageSAXHandler.startObject(tdsMessage);
                fTDSMessageSAXHandler.startElement(namespaceURI, localName, qName, atts);
            } else if (qName.equals("Model")) {
                fMRPSAXTracer.startElement(qName, qName, atts);
            } else {
                // Unknown elements are ignored
            }

        } catch (SAXException se) {
            // A SAXException raised by a delegate is rethrown as is so that it is neither wrapped
            // twice nor reported again; every other exception is logged first and then wrapped.
            throw se;
        } catch (Exception e) {
            fTDSReport.addException("TDSSAXHandler::startElement", e); //$NON-NLS-1$
            throw new SAXException(e);
        }

    }

    public void characters(char[] ch, int start, int length) throws SAXException {
    }

    /**
     * Only the end of "Model" is traced. Ends of "Element", "ComplexType" and "Message" are not
     * forwarded, so the delegates never receive endElement from this handler.
     */
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

        if (qName.equals("Model")) {
            fMRPSAXTracer.endElement(qName, qName);
        }

    }

    public void endDocument() throws SAXException {

        fMRPSAXTracer.endDocument();

        // Parse errors do not stop the parse. They only flag the model, and the failure surfaces
        // here as a bare SAXException once the whole document has been read, after every problem
        // has been reported.
        if (fTDSModel.isModelInError() == true) {
            throw new SAXException();
        }

    }

    /**
     * This handler does not throw, so the parser alone decides whether to continue after a fatal
     * error; in any case the model is flagged and endDocument will fail.
     */
    public void fatalError(SAXParseException se) throws SAXException {

        // Log all SAXParseExceptions (fatality is moot) as errors in the report
        String lineNumber = new Integer(se.getLineNumber()).toString();
        // The report arguments are the exception text and then the line number as a string; error
        // and fatalError share code 1994 and the same argument order.
        fTDSReport.addError(1994, new String[] {se.toString(), lineNumber});

        fTDSModel.setModelInError();

    }

    public void error(SAXParseException se) throws SAXException {

        // Log all SAXParseExceptions (fatality is moot) as errors in the report
        String lineNumber = new Integer(se.getLineNumber()).toString();
        fTDSReport.addError(1994, new String[] {se.toString(), lineNumber});

        fTDSModel.setModelInError();

    }

    /**
     * Warnings are reported under 1993 and do not mark the model, so they never cause endDocument
     * to fail.
     */
    public void warning(SAXParseException se) throws SAXException {

        // Log all SAXParseExceptions (fatality is moot) as warnings in the report
        String lineNumber = new Integer(se.getLineNumber()).toString();
        fTDSReport.addWarning(1993, new String[] {se.toString(), lineNumber});

    }

}
