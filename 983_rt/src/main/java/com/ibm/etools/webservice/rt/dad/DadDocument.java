package com.ibm.etools.webservice.rt.dad;

import org.apache.soap.util.xml.DOM2Writer;

/**
 * Parsed result for a resource of an XML DAD descriptor.
 *
 */
public class DadDocument
{
  private org.w3c.dom.Document document;

  private String dadString;

  /**
   * Creates a new DadDocument instance.
   * @param document the parsed DAD document object.
   */
  public DadDocument(org.w3c.dom.Document document)
  {
    this.document = document;
    // The serialized text is built once at construction, so later changes to the DOM do not show
    // in toString().
    this.dadString = DOM2Writer.nodeToString(document);
  }

  /**
   * Returns the parsed DAD.
   * @return the parsed DAD.
   */
  public org.w3c.dom.Document getDocument() { return document; }

  /**
   * Returns the raw (canonical) form of this DAD.
   * @return the raw (canonical) form of this DAD.
   */
  public String toString() { return dadString; }
}
