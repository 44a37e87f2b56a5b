package com.ibm.etools.webservice.rt.dad;

import org.apache.soap.util.xml.DOM2Writer;
import org.apache.soap.util.xml.DOMUtils;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parsed result for a resource of an XML DAD descriptor, and other components
 * related to the representation of a remote XML collection using a
 * <code>&lt;DAD&gt;</code> wrapper.
 *
 */
public class DadXmlCollectionDocument
{
  private org.w3c.dom.Document document;

  private String dadString;

  private String rootElementName;

  private String dtdid;

  /**
   * Creates a new DadXmlCollectionDocument instance.
   * @param document the parsed DAD document object.
   */
  public DadXmlCollectionDocument(org.w3c.dom.Document document)
  {
    this.document = document;
    this.dadString = DOM2Writer.nodeToString(document);
    // Runs after dadString is set, so a malformed doctype makes the whole construction fail.
    parseDad();
  }

  /**
   * Returns the parsed DAD.
   * @return the parsed DAD.
   */
  public org.w3c.dom.Document getDocument() { return document; }

  /**
   * Returns the remote collection identifier (an id or URL) contained in the DAD.
   * The remote collection identifier is found in the DAD <code>DOCTYPE</code>
   * element's <code>SYSTEM</code> attribute.
   * @return the remote collection identifier.
   * @see #getRootElementName()
   */
  public String getDtdid() { return dtdid; }

  /**
   * Returns the XML collection root element name.  The root element name is
   * found in the DAD <code>DOCTYPE</code> element content.
   * @return the XML collection root element name.
   * @see #getDtdid()
   */
  public String getRootElementName() { return rootElementName; }

  /**
   * Expects exactly one doctype element whose text has the form !DOCTYPE root SYSTEM "id". For
   * example, !DOCTYPE Order SYSTEM "/dtd/order.dtd" gives root Order and dtdid /dtd/order.dtd.
   */
  private void parseDad()
  throws IllegalArgumentException
  {
    NodeList nl = document.getElementsByTagName(DAD.E_DOCTYPE);
    // Zero or several doctype elements are both rejected.
    if (nl.getLength() != 1)
    {
      throw new IllegalArgumentException("expecting " + DAD.E_DOCTYPE);
    }
    Element elt = (Element)nl.item(0);
    String content = DOMUtils.getChildCharacterData(elt);
    if (content == null)
    {
      throw new IllegalArgumentException("expecting content in " + DAD.E_DOCTYPE);
    }
    content = content.trim();
    final String DOCTYPE = "!DOCTYPE";
    if (!content.startsWith(DOCTYPE))
    {
      throw new IllegalArgumentException("expecting " + DOCTYPE);
    }
    content = content.substring(DOCTYPE.length());
    final String SYSTEM = "SYSTEM";
    // The first occurrence is taken, so a root name containing SYSTEM would be split inside that
    // name.
    int beginSystem = content.indexOf(SYSTEM);
    if (beginSystem == -1)
    {
      throw new IllegalArgumentException("expecting " + SYSTEM);
    }
    rootElementName = content.substring(0, beginSystem).trim();
    dtdid = content.substring(beginSystem + SYSTEM.length()).trim();
    int l = 0;
    final String QUOTE = "&quot;";
    // The escaped form is checked before a bare quote, because the escaped form starts with an
    // ampersand and would otherwise be left unstripped.
    if (dtdid.startsWith(QUOTE))
    {
      l = QUOTE.length();
    }
    else if (dtdid.startsWith("\"")
             || dtdid.startsWith("'"))
    {
      l = 1;
    }
    // The same length is cut from both ends, and the closing character is never checked. A value
    // with no quotes is kept whole.
    dtdid = dtdid.substring(l, dtdid.length() - l);
  }

  /**
   * Returns the raw (canonical) form of this DAD.
   * @return the raw (canonical) form of this DAD.
   */
  public String toString() { return dadString; }
}
