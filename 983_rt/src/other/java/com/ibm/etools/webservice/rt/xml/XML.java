/*
 * Static DOM helpers for building elements, parsing text and reading QName-valued attributes. Each
 * QName reader splits the value at its first colon and resolves the prefix against the element
 * through DOMUtils.getNamespaceURIFromPrefix. It returns null when the attribute is absent rather
 * than an empty QName.
 */
package com.ibm.etools.webservice.rt.xml;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.util.xml.DOMUtils;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XML {

  /**
   * Add an empty child element.
   */
  public static Element addElement(
    Element parent,
    String namespace,
    String qualifiedName)
  {
    Document document = parent.getOwnerDocument();
    Element elt = document.createElementNS(namespace, qualifiedName);
    parent.appendChild(elt);
    return elt;
  }

  /**
   * Extract an attribute whose value is a QName.
   */
  public static QName getQNameAttribute(Element e, String name) {
    // For example, "xsd:string" gives prefix "xsd" and local part "string". A value without a
    // colon passes a null prefix, and substring(0) keeps the whole value as the local part.
    if (!e.hasAttribute(name))
      return null;
    String qName = e.getAttribute(name);
    int colon = qName.indexOf(':');
    String prefix = (colon == -1) ? null : qName.substring(0, colon);
    String namespaceURI = DOMUtils.getNamespaceURIFromPrefix(e, prefix);
    String localName = qName.substring(colon + 1);
    return new QName(namespaceURI, localName);
  }

  /**
   * Extract an attribute whose value is a QName.
   */
  public static QName getQNameAttributeNS(Element e, String name) {
    // Reads the attribute by plain name exactly as getQNameAttribute does.
    if (!e.hasAttribute(name))
      return null;
    String qName = e.getAttribute(name);
    int colon = qName.indexOf(':');
    String prefix = (colon == -1) ? null : qName.substring(0, colon);
    String namespaceURI = DOMUtils.getNamespaceURIFromPrefix(e, prefix);
    String localName = qName.substring(colon + 1);
    return new QName(namespaceURI, localName);
  }

  /**
   * Extract a namespace qualified attribute whose value is a QName.
   */
  public static QName getQNameAttributeNS(
		  Element e, 
		  String uri,
		  String name)
  {
	// Looks the attribute up by namespace URI and local name, but resolves the value's prefix the
	// same way.
	if (!e.hasAttributeNS(uri, name))
	    return null;
	String qName = e.getAttributeNS(uri, name);
    int colon = qName.indexOf(':');
    String prefix = (colon == -1) ? null : qName.substring(0, colon);
    String namespaceURI = DOMUtils.getNamespaceURIFromPrefix(e, prefix);
    String localName = qName.substring(colon + 1);
	return new QName(namespaceURI, localName);
  }

  /**
   * Parse a document from a text buffer.
   */
  public static Document parse(String xml) throws Exception {
    StringReader reader = new StringReader(xml);
    InputSource source = new InputSource(reader);
    // The builder comes from Apache SOAP's XMLParserUtils. Parse errors propagate as exceptions.
    DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
    Document document = xdb.parse(source);
    return document;
  }

  /**
   * Remove double or single quotes, if present.
   */
  public static String unquote(String s) {
    if (s == null)
      return null;
    // Trimming happens first, so surrounding whitespace is removed even when no quotes are
    // stripped.
    s = s.trim();
    int l = s.length();
    if (l < 2)
      return s;
    char c = s.charAt(0);
    // Quotes are removed only as a matching pair. For example, "'abc'" becomes "abc", while
    // "'abc\"" and a single quote character come back unchanged.
    if (c != s.charAt(l-1))
      return s;
    if (c != '\'' && c != '\"')
      return s;
    return s.substring(1, l-1);
  }
  
  /**
   * Match an element with a QName.
   */
  public static boolean matchLocalElement(QName name, Node node) {
    boolean match = false;
    // A node without a namespace matches on local name alone, ignoring the QName's namespace.
    // Otherwise QName.matches decides.
    if (node.getNamespaceURI() == null) {
      String localName = node.getLocalName();
      if (localName != null && localName.equals(name.getLocalPart()))
        match = true;
    } else
      match = name.matches(node);
    return match;
  }

  /**
   * A-xmlns
   */
  public static final String A_XMLNS = "xmlns";
  /**
   * U-xmlns
   */
  public static final String U_XMLNS = "http://www.w3.org/2000/xmlns/";
}
