package com.ibm.etools.webservice.rt.wsdl;

import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.StringWriter;

import org.apache.soap.util.xml.DOM2Writer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Holds one documentation block in two forms, a serialized fragment string and a
 * wsdl:documentation element, which the setters keep in step: both null, or both set.
 */
public class Documentation {
  public static final String copyright =
  "(c) Copyright IBM Corporation 2000, 2002.";
  
  /**
   * The xmlFragment contains just the documentation fragments as an XML string.
   * It contains no attribute information from the <wsdl:documentation> element.
   */
  private String xmlFragment;
  
  /**
   * The wsdlElt is a <wsdl:documentation> element holding the fragments.
   */
  private Element wsdlElt;
  
  public Documentation() {
  }
  
  /**
   * Get just the XML fragment, no attributes, without the <wsdl:documentation> element.
   */
  public String getDocumentation() {
    return xmlFragment;
  }
  
  /**
   * Appends a deep copy of the stored element as the last child of the given element; does nothing
   * when no documentation is set.
   */
  public void importDocumentation(Element Element) {
    if (this.wsdlElt == null) {
      return;
    }
    
    // importNode is needed because the stored element belongs to a private document; appending it
    // directly to another document's node would fail.
    Element element = (Element) Element.getOwnerDocument().importNode(this.wsdlElt, true);
    Element.appendChild(element);
  }
  
  /**
   * The Element passed in must be a documentation element in the WSDL or DADX namespace.
   */
  public void setDocumentationElt(Element docElement) throws WORFRuntimeException {
    if (docElement == null) {
      this.xmlFragment = null;
      wsdlElt = null;
      return;
    }
    
    // Accepts a documentation element in the WSDL or DADX namespace; any other namespace or local
    // name is rejected with WORF_MSG_128.
    if (!WSDL.U_WSDL.equals(docElement.getNamespaceURI()) &&
        !"http://schemas.ibm.com/db2/dxx/dadx".equals(docElement.getNamespaceURI()) ||
        !WSDL.E_DOCUMENTATION.equals(docElement.getLocalName())) {
      // Must be a documentation element.
      String[] inserts = new String[] { docElement.getNamespaceURI(), docElement.getLocalName(),
                                        WSDL.U_WSDL, WSDL.E_DOCUMENTATION } ;
      throw new WORFRuntimeException(WORFMessages.getMessage("WORF_MSG_128", inserts));
    }
    
    // Build an XML string with an empty <wsdl:documentation> inside <wsdl:definitions>.
    // The fragment may come in the documentation of the xsd or dadx.
    String docName = WSDL.P_WSDL + ":" + WSDL.E_DEFINITIONS;
    // The wrapper declares the wsdl prefix so that the inner element is created in the WSDL
    // namespace even when the input came from a DADX document.
    String xmlString = "<?xml version='1.0' encoding='UTF-8'?>" +
                       "\r\n" +
                       "<" + docName + " xmlns:" + WSDL.P_WSDL +
                       "=" + "'" + WSDL.U_WSDL +
                       "'" + ">";
                       
    // Now append the inner documentation element:
    xmlString += "<" + WSDL.P_WSDL + ":" + WSDL.E_DOCUMENTATION + ">";                    
                      
    xmlString += ("<" + "/" + WSDL.P_WSDL +
                 ":" + WSDL.E_DOCUMENTATION + ">" +
                 "<" + "/" + docName + ">");
        
    try {
      Document document = XML.parse(xmlString);
      // The first child of definitions is the documentation element only because no whitespace is
      // written between the two tags.
      wsdlElt = (Element) document.getDocumentElement().getFirstChild();
    
      // Now append the children of the docElement
      for (int i = 0; i < docElement.getChildNodes().getLength(); i++) {
        Node node = document.importNode(docElement.getChildNodes().item(i), true);
        wsdlElt.appendChild(node);
      }
      
      // Now append the attributes (if any)
      for (int i = 0; i < docElement.getAttributes().getLength(); i++) {
        Attr att = (Attr)docElement.getAttributes().item(i);
        // The wsdl prefix declaration is skipped because the wrapper document already declares it,
        // so copying it would be redundant.
        if (!att.getName().equals("xmlns:" + WSDL.P_WSDL))
          wsdlElt.setAttribute(att.getName(), att.getNodeValue());
      }
    }
    catch (Exception e) {
      // Any parse or DOM failure is reported as IllegalArgumentException, not
      // WORFRuntimeException.
      e.printStackTrace();
      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_099", e.getMessage()));
    }

    // Now transform the Element to an xml String
    StringWriter sw = new StringWriter();
    // Only the children are serialized, so attributes copied onto the element never appear in the
    // fragment string.
    Node node = wsdlElt.getFirstChild();
    while (node != null) {
      DOM2Writer.serializeAsXML(node, sw);
      node = node.getNextSibling();
    }
    
    // Now put the xmlFragment in its variable
    xmlFragment = sw.toString();
  }
  
  /**
   * Set the xmlFragment as an XML string.
   * The xmlFragment does not include the <wsdl:documentation> and </wsdl:documentation>
   * which surround it.
   */
  public void setXmlFragment(String xmlFragment) throws IllegalArgumentException {
    // A null or empty string clears both forms, the same as passing null to setDocumentationElt.
    if (xmlFragment == null || xmlFragment.length() == 0) {
      this.xmlFragment = null;
      this.wsdlElt = null;
      return;
    }

    // Build an XML string with the fragments inside: <wsdl:documentation>fragments</wsdl:documentation>
    // Build the xml version string
    String docName = WSDL.P_WSDL + ":" + WSDL.E_DOCUMENTATION;
    // The fragment is spliced in unescaped and must be well-formed XML content, such as text or
    // balanced elements.
    String xmlString = "<?xml version='1.0' encoding='UTF-8'?>" +
                       "\r\n" +
                       "<" + docName + " xmlns:" + WSDL.P_WSDL +
                       "=" + "'" + WSDL.U_WSDL +
                       "'" + ">" + xmlFragment +
                       "<" + "/" + docName + ">";
    try {
      wsdlElt = XML.parse(xmlString).getDocumentElement();
      // The field is assigned only after a successful parse, so a failed call leaves the fragment
      // string unchanged.
      this.xmlFragment = xmlFragment;
    }
    catch (Exception e) {
      e.printStackTrace();
      throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_100", e.getMessage()));
    }
  }
}
