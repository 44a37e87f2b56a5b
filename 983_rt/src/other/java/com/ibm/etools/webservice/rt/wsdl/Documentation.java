package com.ibm.etools.webservice.rt.wsdl;

import com.ibm.etools.webservice.rt.xml.XML;

import java.io.StringWriter;

import org.apache.soap.util.xml.DOM2Writer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds the wsdl:documentation content as both a serialized fragment and a DOM element; both are
 * null together when unset.
 */
public class Documentation
{
  private String xmlFragment;
  private Element wsdlElt;



  public String getDocumentation()
  {
    return xmlFragment;
  }



  /**
   * Does nothing when unset; otherwise appends a deep copy, since nodes must belong to the
   * target's owner document.
   */
  public void importDocumentation( Element elt )
  {
    if ( wsdlElt == null )
      return;
    Document doc = elt.getOwnerDocument();
    Element newElt = (Element)doc.importNode( wsdlElt, true );
    elt.appendChild( newElt );
  }



  /**
   * @param elt wsdl:documentation
   */
  public void setDocumentationElt( Element elt ) throws IllegalArgumentException
  {
    // A null element clears both representations.
    if ( elt == null )
    {
      this.xmlFragment = null;
      this.wsdlElt = null;
      return;
    }

    // Only a wsdl:documentation element in the WSDL namespace is accepted; anything else throws.
    if (  "http://schemas.xmlsoap.org/wsdl/".equals( elt.getNamespaceURI() )
      &&  "documentation".equals( elt.getLocalName() ) )
    {
      // This code creates a simplified document element.
      final String tag = "wsdl" + ":definitions";
      final String source =
        "<?xml version='1.0' encoding='UTF-8'?>\r\n"
      + "<" + tag + " xmlns:" + "wsdl" + "='" + "http://schemas.xmlsoap.org/wsdl/" + "'/>";
      try
      {
        // The parsed document exists only to own the imported copy, so later changes to the
        // caller's element do not affect this one.
        Document sourceDoc = XML.parse( source );
        wsdlElt = (Element)sourceDoc.importNode( elt, true );
      }
      catch ( Exception exc )
      {
        exc.printStackTrace();
        // On failure the previous fragment is kept, but wsdlElt may already hold the new copy if
        // only the cast failed.
        throw new IllegalArgumentException( "Unable to parse document: " + exc. getMessage() );
      }

      // Serialize the child elements of the documentation element.
      StringWriter writer = new StringWriter();
      // Only children are serialized, so the fragment excludes the documentation tags, matching
      // what setXmlFragment takes.
      for ( Node node = wsdlElt.getFirstChild(); node != null; node = node.getNextSibling() )
        DOM2Writer.serializeAsXML( node, writer );
      xmlFragment = writer.toString();

      return;
    }
    throw new IllegalArgumentException( "Wrong namespace or local name" );
  }



  /**
   * This method sets the XML fragment and creates a DOM document.
   * The fragment should be serializable as XML without modification
   * of the document.
   *
   * @param xmlFragment optional XML fragment
   * inside of wsdl:documentation elements.
   * @exception IllegalArgumentException if the xmlFragment is not well-formed XML.
   */
  public void setXmlFragment( String xmlFragment ) throws IllegalArgumentException
  {
    // An empty fragment is treated like null and clears both fields.
    if ( xmlFragment == null || xmlFragment.length() == 0 )
    {
      this.xmlFragment = null;
      this.wsdlElt = null;
      return;
    }

    // Wrap the given xml fragment inside of a wsdl:documentation element.
    final String tag = "wsdl" + ":documentation";
    // The fragment is wrapped so that multiple top-level nodes or plain text still parse as one
    // document.
    final String source =
      "<?xml version='1.0' encoding='UTF-8'?>\r\n"
    + "<" + tag + " xmlns:" + "wsdl" + "='" + "http://schemas.xmlsoap.org/wsdl/" + "'>"
    + xmlFragment
    + "</" + tag + ">";

    // Parse the documentation source.
    try
    {
      Document sourceDoc = XML.parse( source );
      wsdlElt = sourceDoc.getDocumentElement();
      // The fragment is stored only after parsing succeeds, so invalid input leaves the old value.
      this.xmlFragment = xmlFragment;
    }
    catch ( Exception exc )
    {
      exc.printStackTrace();
      throw new IllegalArgumentException( "Unable to parse documentation: " + exc. getMessage() );
    }
  }
}
