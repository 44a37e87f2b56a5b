/*
 * Stand-in for Eclipse TPTP's fast XPath matcher of Common Base Events
 * (org.eclipse.tptp.platform.provisional.fastxpath), which no registry serves. Only the members the
 * project calls are present.
 */
package org.eclipse.tptp.platform.provisional.fastxpath;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.util.EventFormatter;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Matches XPath 1.0 expressions against events: an event matches when the expression, evaluated
 * on the event's canonical XML document (element names without namespace), is true (a non-empty
 * node set, a true boolean, a non-zero number or a non-empty string). Expressions are compiled once.
 */
public class FastXPathAPI {
    private final XPath xpath = XPathFactory.newInstance().newXPath();
    private final Map compiled = new HashMap();

    /** Compiles the expression ahead of use; fails when it is no XPath. */
    public void compile(String expression) throws XPathExpressionException {
        expression(expression);
    }

    /** True when the event (a CommonBaseEvent or its XML) matches the expression. */
    public boolean match(Object event, String expression) throws XPathExpressionException {
        String xml = event instanceof CommonBaseEvent ? EventFormatter.toCanonicalXMLString((CommonBaseEvent) event) : String.valueOf(event);
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new XPathExpressionException(e);
        }
        XPathExpression e = expression(expression);
        try {
            return ((org.w3c.dom.NodeList) e.evaluate(document, XPathConstants.NODESET)).getLength() > 0;
        } catch (XPathExpressionException notANodeSet) {
            return ((Boolean) e.evaluate(document, XPathConstants.BOOLEAN)).booleanValue();
        }
    }

    private synchronized XPathExpression expression(String expression) throws XPathExpressionException {
        XPathExpression e = (XPathExpression) compiled.get(expression);
        if (e == null) {
            e = xpath.compile(expression);
            compiled.put(expression, e);
        }
        return e;
    }
}
