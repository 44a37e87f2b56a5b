/*
 * Wraps a Xerces DOM parser: parse reads the XML at a path and keeps the resulting Document, which
 * getDocument returns, or null until a parse succeeds.
 */
package com.ibm.etools.siteedit.sitelib.core;

import com.ibm.etools.siteedit.site.model.ParsingException;

import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;

/**
 * Parses an XML file into a DOM document.
 */
public class XMLParser {
    private DOMParser parser;
    private Document xml;    
 
    public XMLParser(){
        xml = null;
        parser  = new DOMParser();
    }
    
    public org.w3c.dom.Document getDocument() {
        return xml;
    }

    public void parse(String path) throws ParsingException {
        try {
            parser.parse(path);
        } catch (Exception e) {
            // Any parser failure becomes a ParsingException with its message only, and the stored
            // document is left as it was.
            throw new ParsingException(e.getMessage());
        }
        xml = ((AbstractDOMParser) parser).getDocument();
    }
}
