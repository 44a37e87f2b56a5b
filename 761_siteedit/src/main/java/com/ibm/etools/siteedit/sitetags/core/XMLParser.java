/*
 * Parses the XML at a URI into a DOM document and keeps the result for getDocument. The
 * constructor sets the factory to keep going after fatal errors and to load no DTDs or external
 * entities. The builder is created on the first parse and then reused. Any failure, including
 * builder setup, becomes a ParsingException that carries only the message, and getDocument returns
 * null until a parse succeeds.
 */
package com.ibm.etools.siteedit.sitetags.core;

import com.ibm.etools.siteedit.site.model.ParsingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Parses an XML document. 
 * <p>
 * XMLParser is based <code>javax.xml.parsers.DocumentBuilder</code>.
 * XMLParser currently assumes the XML document is not namespace aware.
 * 
 */
public class XMLParser {

  private DocumentBuilderFactory documentBuilderFactory = null;
  private DocumentBuilder documentBuilder = null;
  private org.w3c.dom.Document document = null;
  
  public XMLParser() {
    documentBuilderFactory = DocumentBuilderFactory.newInstance();
    documentBuilderFactory.setAttribute("http://apache.org/xml/features/continue-after-fatal-error", Boolean.TRUE);
    documentBuilderFactory.setAttribute("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", Boolean.FALSE);
    documentBuilderFactory.setAttribute("http://apache.org/xml/features/nonvalidating/load-external-dtd", Boolean.FALSE);
    // do not resolve external entities
    documentBuilderFactory.setAttribute("http://xml.org/sax/features/external-general-entities", Boolean.FALSE);
    documentBuilderFactory.setAttribute("http://xml.org/sax/features/external-parameter-entities", Boolean.FALSE);
  }

  public void parse(String uri) throws ParsingException {
    try {
      createDocumentBuilderIfNecessary();
      // If the parse throws, the field keeps the earlier document.
      document = documentBuilder.parse(uri);
    } catch (Exception ex) {
      throw new ParsingException(ex.getMessage());
    }
  }

  public org.w3c.dom.Document getDocument() {
    return document;
  }

  /**
   * These settings must be in place before this runs, since the factory reads them when it creates
   * the builder.
   */
  private void createDocumentBuilderIfNecessary() throws ParserConfigurationException {
    if (documentBuilder == null) {
      documentBuilder = documentBuilderFactory.newDocumentBuilder();
    }
  }
}
